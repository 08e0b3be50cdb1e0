package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.MessageHolder;

import java.net.InetSocketAddress;

/**
 * An interface that provides the basic functionalities 
 * to send data to a remote host the states of the
 * underlying connection.
 */
public interface IConnection {
	
	/**
	 * Sends a Message to the remote host; this is handled in
	 * an asynchronous manner via a queue.
	 * @param mh The message holder representing the formatted message;
	 * getFullMessage() is called internally.
	 * @throws NotConnectedException if the connection has died or was not 
	 * established.
	 */
	public void sendMessage(MessageHolder mh) throws NotConnectedException;
	
	/**Close THIS socket and cancel its associated event registrations.*/
	public void close();
	
	/** @return the address of the remote host to which we are 
	 * connected to.*/
	public InetSocketAddress getRemoteSocketAddress();
	
}
