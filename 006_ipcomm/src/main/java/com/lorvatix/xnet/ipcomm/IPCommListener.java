package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.MessageHolder;

import java.net.InetSocketAddress;

/**
 * An interface used to notifiy about the network events.
 */
public interface IPCommListener {
    /**
     * Called when this client receives a message from the server.
     * Each method call can be executed concurently within other
     * method of the same interface or from a different instance.
     */
    public void handleRemoteMessage(MessageHolder mh);
    
    /**
     * Uses IPCommListener.EventType, a separate class from IConnectionListener.EventType.
     * Constants of the two are never equal.
     */
    public void handleConnectionEvent(InetSocketAddress addr,
            EventType type);
    
    /**Models the types of interesting events that can occur.*/
     public static final class EventType{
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
