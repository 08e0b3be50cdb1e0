package com.lorvatix.xnet.ipcomm;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Internal class
 * */
public class ClientConnection extends BasicConnection {
	
	private IConnectionListener m_listener = null;
	
	/**
	 * Constructor
	 * @param dest The server's internet address.
	 * @param ipCommBase The parent that knows how to create and parse 
	 * protocol messages.
	 * @param l The ConnectionListener. Can't be null.
	 * @throws IOException
	 */
	public ClientConnection(InetSocketAddress dest, IPCommBase ipCommBase,
			IConnectionListener l) throws IOException {
		super(dest, ipCommBase);
		// Checked only after the superclass has already opened and registered the socket.
		if(l == null){
			throw new IllegalArgumentException("The ConnectionListener " +
					"can not be null.");
		}
		m_listener = l;
	}
	public IConnectionListener getListener() {
		return m_listener;
	}
}
