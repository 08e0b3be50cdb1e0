package com.lorvatix.xnet.ipcomm;

/**
 * Thrown to indicate that a connection has been severed.
 */
public class NotConnectedException extends Exception{
	/**
	 * Declared by IConnection.sendMessage. BasicConnection.sendMessage queues unconnected sends
	 * and does not throw it.
	 */
	private static final long serialVersionUID = 834897535971449306L;
	public NotConnectedException(){}
    public NotConnectedException(String e){
        super(e);
    }
    public NotConnectedException(Throwable t){
        super(t);
    }
    public NotConnectedException(String message, Throwable cause){
        super(message,cause);
    }
}
