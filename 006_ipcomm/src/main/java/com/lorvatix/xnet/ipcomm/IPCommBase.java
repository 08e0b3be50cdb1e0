package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.ProtocolAdapter;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Abstract class used as the base class of either IPCommClient or IPCommServer.
 */
abstract class IPCommBase {

	private ProtocolAdapter m_protocolAdapter = null;
		
	private SocketsController m_socketsController = null;
	
	/** Service that executes code on other threads than the network thread*/
	private ExecutorService m_executorService = null;
	
	
	/**
	 * IPCommBase constructor takes a ProtocolAdapter as a parameter.
	 * @param protAdapter The ProtocolAdapter. Can not be null.
	 * @param execServ The Executor Service on which all operations
	 * are executed.
	 */
	public IPCommBase(ProtocolAdapter protAdapter, ExecutorService execServ) 
		throws IOException{
	    if(protAdapter == null){
	        throw new IllegalArgumentException("The ProtocolAdapter " +
	        		"can not be null.");
	    }
	    m_protocolAdapter = protAdapter;
	    m_socketsController = new SocketsController();
	    // execServ is not checked here; IPCommClient needs it to dispatch connection events.
	    m_executorService = execServ;
	}
	
    
    protected void handleConnectionEvent(IConnection con, 
				IConnectionListener.EventType type) {
    	// Every reported event, INVALIDMESSAGEFORMAT included, closes the connection before the
    	// subclass is told.
    	con.close(); //close the problematic channel.
		doHandleConnectionEvent(con, type);
	}
    
    protected abstract void doHandleConnectionEvent(IConnection con, 
			IConnectionListener.EventType type);
    
    protected abstract void handleRemoteMessage(IConnection ic, 
    		byte[] remoteMessage);
    
    
    /** @return The ProtocolAdapter used by this system*/
    public ProtocolAdapter getProtocolAdapter(){
        return m_protocolAdapter;
    }
    
	/** @return The service that takes care of the socket events.*/
	public SocketsController getSocketsController(){
	    return m_socketsController;
	}
    public ExecutorService getExecService() {
		return m_executorService;
	}
    
    
	/**
	 * Safe to call twice: the controller is nulled after the first close. After stop,
	 * getSocketsController returns null.
	 */
	public void stop() {
		if (null != m_socketsController) {
			m_socketsController.close();
			m_socketsController = null;
		}
	}
}
