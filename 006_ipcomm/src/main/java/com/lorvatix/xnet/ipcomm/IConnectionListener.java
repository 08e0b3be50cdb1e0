package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.MessageHolder;

/**
 * A listener for events relating to a particular connection.
 * */
public interface IConnectionListener {
	
	
	/**Called when a connection-related event occurs.*/
	public void handleConnectionEvent(
			IConnection con, EventType type);
	
	/**
	 * Called when a message is received from the remote host.
	 */
	public void handleRemoteMessage(IConnection con, MessageHolder mh);
	
	/**Models the types of interesting events that can occur.*/
     public static final class EventType{
    	 /**
    	  * Returned by toString; used in log output.
    	  */
    	 private String m_label = null;
        /**(ie, your socket address is invalid)*/
        public static final EventType INVALIDADDRESS = 
            new EventType("Invalid Address.");
        /**(ie, your host name could not be resolved)*/
        public static final EventType UNKNOWNHOST = 
            new EventType("Unknown Host.");
        /**(ie, the MessageAssembler rejected the message for some reason.*/
        public static final EventType INVALIDMESSAGEFORMAT = 
            new EventType("Invalid Message Format.");
        /**(ie, your connection is broken somehow.*/
        public static final EventType CONNECTIONFAILURE = 
            new EventType("Connection Failure.");
        /**(ie, your connection is closed.*/
        public static final EventType CONNECTIONCLOSED = 
            new EventType("Connection Closed.");

        /**
         * Private, so the constants above are the only instances and == comparison is enough.
         */
        private EventType(String label){
            m_label = label;
        }
        public String toString(){
            return m_label;
        }
    }
}
