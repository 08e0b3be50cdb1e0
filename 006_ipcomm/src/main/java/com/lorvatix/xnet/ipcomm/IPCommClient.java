package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.MessageHolder;
import com.lorvatix.xnet.ipcomm.prot.ProtocolAdapter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class used by client software to establish connections to a server.
 * */
public class IPCommClient extends IPCommBase {

	private static final Logger log = LogManager.getLogger(IPCommClient.class);
	
	/**
	 * IPCommClient constructor takes a ProtocolAdapter and an ExecutorService
	 * as parameters.
	 * 
	 * @param protAdapter
	 *            The ProtocolAdapter. Can not be null.
	 * @param execServ
	 *            The Executor Service on which all operations are executed.
	 * @throws IOException 
	 * 			  If the underlying services can not start.
	 */
	public IPCommClient(ProtocolAdapter protAdapter,
			ExecutorService execServ) throws IOException {
		super(protAdapter, execServ);
	}

	/**
	 * Opens a connection to the specified destination.
	 * 
	 * @param dest
	 *            The server's address.
	 * @param l
	 *            The IConnectionListener that will recept events for this
	 *            particular connection.
	 * @throws IOException
	 *             If the client can not open a connection to the remote host.
	 * @throws IllegalArgumentException
	 *             If the address or the listener argument is null.
	 * @returns IConnection The newly established connection.
	 */
	public IConnection openConnection(InetSocketAddress dest,
			IConnectionListener l) throws IOException {
		if (dest == null) {
			throw new IllegalArgumentException("The InetSocketAddress " +
					"can not be null.");
		}
		if (l == null) {
			throw new IllegalArgumentException("The IPCommListener " +
					"can not be null.");
		}
		return new ClientConnection(dest, this, l);
	}

	@Override
	protected void handleRemoteMessage(IConnection ic, byte[] remoteMessage) {
		log.debug("handleRemoteMessage() called.");
		// Holds because IPCommClient creates only ClientConnection instances through
		// openConnection.
		ClientConnection cl = (ClientConnection) ic;
		IConnectionListener l = cl.getListener();
		MessageHolder mh = null;
		try {
		    // Runs on the thread that read the data, not on the executor.
		    mh = getProtocolAdapter().createHolderFromFullMessage(remoteMessage);
		    //set the remote host:
		    mh.setRemoteHost(cl.getRemoteSocketAddress());
			// Inner catch, so a listener failure is only logged and not reported as an invalid
			// message format by the outer catch.
			try {
			    l.handleRemoteMessage(cl, mh);
			} catch (Exception ex) {
			    log.error("Exception thrown while processing remote message: ", ex);
			} catch (Error er) {
			    log.error("handleCallBackEvent(): ", er);
			}
        } catch (Exception ex) {
            //We could not extract a MessageHolder from the full message.
            //The protocol adapter will not be able to process the message.
            log.error("Failed to create MessageHolder from full message.", ex);
            try {
                // Delivered straight to the listener, bypassing handleConnectionEvent, so this
                // path leaves the connection open.
                l.handleConnectionEvent(cl, 
                        IConnectionListener.EventType.INVALIDMESSAGEFORMAT);
            } catch (Exception e2) {
                log.error("Exception while forwarding INVALIDMESSAGEFORMAT event: ", e2);
            } catch (Error er) {
                log.error("Error while forwarding INVALIDMESSAGEFORMAT event: ", er);
            }
        }
	}

	
	@Override
	protected void doHandleConnectionEvent(IConnection ic,
			IConnectionListener.EventType type) {
		ClientConnection cc = (ClientConnection) ic; 		
		// Listener code runs on the executor, not on the thread that detected the event.
		getExecService().execute(new ConnectionEventDispatcher(cc, type));
	}
	

	/** Internal.*/
	private static class ConnectionEventDispatcher implements Runnable{

		private ClientConnection m_cl = null;
		private IConnectionListener.EventType m_eventType = null;
		
		public ConnectionEventDispatcher(ClientConnection cl, IConnectionListener.EventType type){
			m_cl = cl;
			m_eventType = type;
		}
		
		/**
		 * Exceptions and Errors from the listener are logged and never leave the task.
		 */
		public void run() {
			IConnectionListener l = m_cl.getListener();
            try {
				l.handleConnectionEvent(m_cl, m_eventType);
			} catch (Exception e2) {
			    log.error("Exception while forwarding event: ", e2);
			} catch (Error er) {
			    log.error("Error while forwarding event: ", er);
			}
		}
	}
	
}
