package com.lorvatix.xnet.ipcomm;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * Internal class that takes care of managing client connections.
 * */
class ServerConnection extends BasicConnection{
	
	private ClientHandler m_clientHandler = null;

	/**
	 * Constructor used by the server when a client connects.
	 * @param channel The SocketChannel representing the connection with
	 * the remote host.
	 * @param ipCommBase
	 * @param clHandler The ClientHandler that will deal with this client.
	 * @throws IOException
	 */
	protected ServerConnection(SocketChannel channel, IPCommBase ipCommBase,
			ClientHandler clHandler) throws IOException {
		super(channel, ipCommBase);
		// Stored as given. IPCommServer passes every decoded message from this client to it, on
		// the reading thread.
		m_clientHandler = clHandler;
	}
	
	public ClientHandler getClientHandler(){
		return m_clientHandler;
	}

}
