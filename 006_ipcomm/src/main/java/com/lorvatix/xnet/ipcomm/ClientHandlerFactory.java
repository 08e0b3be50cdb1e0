package com.lorvatix.xnet.ipcomm;

/**
 * A factory that creates ClientHandlers.
 */
public interface ClientHandlerFactory {
	/**
     * Called when the server accepts a new connection from a client.
     * @return The ClientHandler associated to the client 
     */
    public ClientHandler getNewClientHandler();
}
