package com.lorvatix.xnet.ipcomm;

/**
 * Interface for a class that processes
 * messages and returns responses that are 
 * sent back down the same socket.
 */
public interface ClientHandler extends IConnectionListener{
	
	/** Called when the connection was closed.*/
	public void cleanup();
}
