package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.MessageHolder;
import com.lorvatix.xnet.ipcomm.prot.ProtocolAdapter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class used by software providing services to clients via the TCP/IP network.
 * To use it, this class must be started with a ClientHandlerFactory
 * that will provide an implementation of ClientHandler that will
 * handle the interaction with the client.
 * */
public class IPCommServer extends IPCommBase {

	private static final Logger log = LogManager.getLogger(IPCommServer.class);
	
	private InetSocketAddress m_listeningAddress = null;
	/** Listening socket channel for client connections*/
	private ServerSocketChannel m_serverChannel = null; 
	
	
	private ClientHandlerFactory m_clientHandlerFactory = null;

	/**
	 * Synchronized because removeConnection is public and can be called from any thread.
	 */
	private List<BasicConnection> m_clients = 
		Collections.synchronizedList(new ArrayList<BasicConnection>());

    /**
     * IPCommServer constructor takes a listening address, an ExecutorService
     * and a ProtocolAdapter as parameters.
     * @param listenAddr
     *            The socket to which the server will listen.
     * @param execServ
     *            The Executor Service on which all operations are executed.
     * @param protAdapter
     *            The ProtocolAdapter. Can not be null.
     * @throws IOException 
     * 			  If the underlying services can not start.
     */
    public IPCommServer(InetSocketAddress listenAddr,
            ExecutorService execServ, ProtocolAdapter protAdapter) throws IOException {
        super(protAdapter, execServ);
        if(listenAddr == null){
            throw new IllegalArgumentException(
                    "The InetSocketAddress can not be null.");
        }
        m_listeningAddress = listenAddr;
    }
    
    /**
     * Starts the server.
     * @param f The ClientHandler factory that will create the client handlers.
     * @throws IOException If the underlying system can not be started, or
     * if another server is already running on the same address.
     */
    public void start(ClientHandlerFactory f) throws IOException{
    	if(f == null){
    		throw new IllegalArgumentException("The ClientHandlerFactory " +
    				"can not be null.");
    	}        
    	m_clientHandlerFactory = f;
    	openServerSocket(m_listeningAddress);
    }
    
    /**
     * stop() shuts down the network thread and closes the listening socket.
     */
    public void stop() {
    	log.debug("stop()");
        // Needs start() to have run first, since m_serverChannel is only set there. The controller
        // is shut down before the listening socket is closed.
        super.stop();
        try {
			m_serverChannel.close();
		} catch (IOException e) {
			log.error("While closing listening socket: ", e);
		}
    }

    /**
     * Sets the server as accepting connections on the given interface.
     * 
     * @param dest
     *            The socket to which this server will listen.
     * @throws IOException
     */
    private void openServerSocket(InetSocketAddress dest)
            throws IOException {
    	log.debug("opening server socket...");
        if (dest == null) {
            throw new IllegalArgumentException(
                    "The InetSocketAddress can not be null.");
        }
        m_serverChannel = ServerSocketChannel.open();
        try {
            m_serverChannel.configureBlocking(false);
            // Throws if the address is already in use, which start() reports as an IOException.
            m_serverChannel.socket().bind(dest);
        } catch (IOException e) {
            m_serverChannel.close();
            throw e;
        }
        // The adapter only forwards accept events for the listening channel to
        // doProcessSelectionKey.
        getSocketsController().registerSocketForEvents(
                new SelectionKeyListenerAdapter(),
                SelectionKey.OP_ACCEPT);
    }

    private void doProcessSelectionKey(SelectionKey selKey)
            throws IOException {

    	log.debug("doProcessSelectionKey()");
        if (selKey.isValid() && selKey.isAcceptable()) {
            // a new connection has arrived on the listening socket
            
            ServerSocketChannel ssChannel = 
            	(ServerSocketChannel) selKey.channel();
            SocketChannel sChannel = ssChannel.accept();
            if (sChannel != null) {
            	// A new handler is created for each accepted client.
            	ClientHandler cH = m_clientHandlerFactory.getNewClientHandler();
        		
            	ServerConnection servCon = new ServerConnection(sChannel, 
            			this, cH);
                log.debug("Accepted connection from {}",
                		servCon.getRemoteSocketAddress());

                // Only OP_READ at first. BasicConnection adds OP_WRITE itself when a write cannot
                // complete.
                getSocketsController().registerSocketForEvents(
                        servCon, 
                        // we want to know when we have data to be read.
                        SelectionKey.OP_READ);
                m_clients.add(servCon);
            }
        }
    }
    
    
    public void removeConnection(IConnection ic){
    	if(null == ic){
    		return;
    	}
    	// Via doHandleConnectionEvent the channel is already closed. Closing a closed
    	// SocketChannel has no effect.
    	ic.close();
    	// Removing a connection not in the list does nothing; its ClientHandler is told once.
    	if (m_clients.remove(ic) && (ic instanceof ServerConnection)) {
    		((ServerConnection) ic).getClientHandler().cleanup();
    	}
    }
    
    
    @Override
	protected void doHandleConnectionEvent(IConnection ic,
			IConnectionListener.EventType type) {
		//a client disconnected
		log.debug("Connection event from {} : {}", 
				ic.getRemoteSocketAddress(), type);
		// The connection is dropped and its ClientHandler cleaned up.
		removeConnection(ic);
	}
    

	@Override
	protected void handleRemoteMessage(IConnection con, byte[] remoteMessage) {
		log.debug("handleRemoteMessage() called.");
		ServerConnection servCon = (ServerConnection) con;
	    MessageHolder mh = null;
	    try {
	        // Unlike the client, a message that cannot be decoded closes this connection.
	        mh = getProtocolAdapter().createHolderFromFullMessage(remoteMessage);
	        //set the remote host:
	        mh.setRemoteHost(con.getRemoteSocketAddress());
	    } catch (Exception ex) {
	        //We could not extract a MessageHolder from the full message.
	        //The protocol adapter will not be able to process the message.
	        log.error("Failed to create MessageHolder: close  the connection.");
			//might happen if our protocol adapter does not understand
	        //the message: close the connection to avoid complexity
	        //at this level:
	        removeConnection(con);
	        return;
	    }
		
	    ClientHandler ch = servCon.getClientHandler();
	    // Called directly on the reading thread, not through the executor.
	    ch.handleRemoteMessage(servCon, mh);
	}


	/** Called when a new connection is accepted*/
    private class SelectionKeyListenerAdapter implements
            SelectionKeyListener {
        
		public SelectableChannel getSelectableChannel() {
            return m_serverChannel;
        }

        public void processSelectionKey(SelectionKey selKey)
                throws IOException {
            doProcessSelectionKey(selKey);
        }
    }
}
