/*
 * Manages one client connection to a remote equipment: it opens the IP link, sends a connect
 * request, negotiates the protocol version from the reply, and then sends messages and dispatches
 * incoming replies, events and requests. Each outgoing request other than a ping is stored in a
 * pending map keyed by message id, with a countdown. A matching reply removes its entry and goes
 * to the stored handler. A task run every 2 seconds counts entries down, fails expired ones with
 * TIMEOUT, and resets the link after repeated timeouts or after too long in CONNECTING. State
 * changes go through setState, which returns an event notification that callers forward to the
 * listener after leaving the lock. Disconnection fails all pending requests with NOT_CONNECTED and
 * registers the handler for reconnection unless it is STOPPED.
 */
package com.lorvatix.xnet.xnetipcomm;

import com.lorvatix.crypt.CryptingException;
import com.lorvatix.xnet.ipcomm.IConnection;
import com.lorvatix.xnet.ipcomm.IConnectionListener;
import com.lorvatix.xnet.ipcomm.NotConnectedException;
import com.lorvatix.xnet.ipcomm.prot.MessageHolder;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.RemoteMaterial;
import com.lorvatix.xnet.model.VersionsHelper;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.model.enums.MConnectionState;
import com.lorvatix.xnet.model.enums.MaterialConnectionError;
import com.lorvatix.xnet.model.events.XConnectionStateChg;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.modulecomm.ConnectionParameters;
import com.lorvatix.xnet.modulecomm.IMMessageLogger;
import com.lorvatix.xnet.modulecomm.MConnection;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.ModuleCommException;
import com.lorvatix.xnet.modulecomm.ReplyHandler;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.replies.IBinaryDataContainer;
import com.lorvatix.xnet.modulecomm.replies.MConnectReply;
import com.lorvatix.xnet.modulecomm.replies.MFailedReply;
import com.lorvatix.xnet.modulecomm.replies.MOKReply;
import com.lorvatix.xnet.modulecomm.requests.MReqConnect;
import com.lorvatix.xnet.modulecomm.requests.MReqEndConf;
import com.lorvatix.xnet.modulecomm.requests.MReqEndModuleRestitution;
import com.lorvatix.xnet.modulecomm.requests.MReqPing;
import com.lorvatix.xnet.modulecomm.requests.firmware.MReqUpdateFirmware;
import com.lorvatix.xnet.xml.XMLConverter;
import com.lorvatix.xnet.xnetipcomm.prot.XNetMessageBuilder;
import com.lorvatix.xnet.xnetipcomm.prot.XNetMessageHolder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles one connection (event and request and reply handling, reconnection scheduling, Request timeout management, etc..)
 *
 */
class ConnectionHandler implements MConnection
{
	private static final Logger log = LogManager.getLogger(ConnectionHandler.class);
		
	/** number of successive requests timed out before resetting the connection */
	private final static int MAX_NB_SUCCESSIVE_TIMEDOUT = 3;
	/**
	 * Default countdown for a request, counted in runs of the timeout check task; with its
	 * 2-second period, 60 runs is about 120 seconds before the timeout coefficient is applied.
	 */
	private final static int REQ_TIMEOUT = 60; // in timeout check periods
	
	/** all that is used by this connection is described in the Connection Parameters: */
	private ConnectionParameters m_params = null;
	
	/** Connection state. This one is read/write under the "synchronized" block, but some place read it without
	 * synchronization using getStateNonBlocking() method (for performance reasons) */
	private volatile MConnectionState m_state = MConnectionState.NOTCONNECTED;
	
	/** Time spent attempting to connect (reset when connecting, increased with each timer thread used to check requests timeout */
	private int m_connectingSince = 0;
		
	/**
	 * Equipment identifier copied from the parameters at construction; set as the source id on
	 * events and received messages, and used as the key when leaving the reconnection thread.
	 */
	private XObjectId m_materialXid = null;
		
	/**
	 * Address resolved by the latest connection attempt; also set as the remote address of every
	 * message built for sending.
	 */
	private InetSocketAddress m_addr = null;
	
	/** User friendly name */
	private String m_description = null;
		
	/**
	 * Owning module; supplies the IP layer, the executors, the message converters, the protocol
	 * adapter, the cached message data and the reconnection thread.
	 */
	private XNetIPComm m_xNetIPComm = null;
	
	/**
	 * Counter for request message ids; incrementAndGet is called before use, so the first request
	 * gets id 1, the second id 2, and so on.
	 */
	private final AtomicInteger m_requestNumber = new AtomicInteger();
	
	/**
	 * Pending requests keyed by message id. Single put and remove calls are guarded by the
	 * synchronized wrapper, but every iteration and multi-step change also locks the map object
	 * itself.
	 */
	private Map<Integer,ReplyHandlerInfo> m_messageIdToReplyHandlers = Collections.synchronizedMap(new HashMap<Integer,ReplyHandlerInfo>());
	
	/**
	 * Shared by every IP connection this handler opens; receives link events and raw incoming
	 * messages from the IP layer.
	 */
	private IConnectionListener m_ipCommListener = new IPCommListenerImpl();
	
	/**
	 * Version reported by the equipment; m_usedProtocolVersion may differ from it after
	 * handleConnected and selects the converter for all traffic. All three values are cleared when
	 * setState leaves CONNECTED.
	 */
	private String m_materialProtocolVersion = null;
	private String m_usedProtocolVersion = null;
	private String m_adressSeenByEquipment = null;
	/**
	 * Handler used only for the connect request; its object identity lets purgeListenerRequests
	 * find and drop stale connect-request entries.
	 */
	private ReqConnListener m_reqConnListener = new ReqConnListener();
		
	/** maximum time spent "connecting" : after that constant the connection is reset */
	private static final int MAX_CONNECTING_TIME = 120; // counted in timeout check periods
	
	/**
	 * Non-null while the periodic check is scheduled; startConnecting tests it so the task is
	 * scheduled only once, and stopConnection clears it.
	 */
	private RequestTimeoutCheck m_timeoutCheckTask = null;
	/** a schedule is needed to cancel the timeoutCheck task */
	private ScheduledFuture<?> m_timeoutcheckTaskSchedule = null;
	
	/**
	 * Number of consecutive check runs that expired at least one request; it grows by one per run,
	 * however many requests expired, and any received reply sets it back to 0.
	 */
	private int m_nbSuccessiveTimedoutRequests = 0;
	
	// XMLHandlingCompatMode: "1" when possible XML formatting problems must be worked-around,
	//               otherwise no parameter or other values !!
	private Map<String,String> m_xmlParserParameters = new HashMap<String,String>();

	/**
	 * Time and type of the last sent and received messages; they are read only for the debug
	 * report in handleDisconnected.
	 */
	private Date   m_dateLastMessageSent = null;
	private String m_lastMsgSentType     = null;
	private Date   m_dateLastMessageReceived = null;
	private String m_lastMsgRecvdType        = null;
	
	/**
	 * Current IP connection; it is replaced on each tryConnecting, and link events from any other
	 * connection object are ignored by doHandleDisconnectedIfSameConnection.
	 */
	private IConnection m_connection = null;
	
	/** characters that are not valid in XML 1.0 */
	public static final String xml10pattern = "[^\t\r\n -\ud7ff\ue000-\ufffd\ud800\udc00-\udbff\udfff]";
	
	
	/**
	 * Stores the owner and parameters and copies the equipment id once. The description stays null
	 * until an address first resolves in getInetSocketAddress.
	 */
	public ConnectionHandler(XNetIPComm xNetIPComm, ConnectionParameters params)
	{
		m_xNetIPComm = xNetIPComm;
		m_params = params;
		
		RemoteMaterial rm = params.getRemoteMaterial();
		m_materialXid = rm.getXObjectId();
			
		// MODULEGID is passed with every XML parse of incoming messages; the compatibility flag is
		// added to the same map later, when negotiation requires it.
		m_xmlParserParameters.put("MODULEGID", String.valueOf(rm.getId()));
		
	}
	
	private String buildDescription(String hostName, int port)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(m_materialXid).append(":").append(m_params.getRemoteMaterial().getLabel()).
			append(" ").append(hostName).append("[port=").append(port).append("]");
		return sb.toString();
	}
	
	/**
	 * Waits for any state change in progress under this handler's lock before it reads the state.
	 */
	public synchronized MConnectionState getState() {
		return m_state;
	}
	
	// note: non blocking, for performance
	protected MConnectionState getStateNonBlocking() {
		// Reads the volatile field without the lock, so the value can change right after it is
		// read.
		return m_state;
	}
	


	/** message logging is not supported by this connection */
	public void setLogger(IMMessageLogger l)
	{
	}

	public String getDescription() {
		return m_description;
	}


	/**
	 * The state check uses the unlocked read, so the state can change between the check and the
	 * send. Build and send errors do not throw; they come back as an MFailedReply that is passed
	 * synchronously to rh when rh is not null.
	 */
	public void sendMessage(MMessage message, ReplyHandler rh) throws ModuleCommException
	{
		log.debug("sendMessage()");
		MConnectionState state = getStateNonBlocking();
		if(!MConnectionState.CONNECTED.equals(state))
		{
			if(log.isDebugEnabled())
			{
				log.debug("Module " + m_materialXid + " MConnectionState = " + state);
			}
			// not allowed to send / forward messages when not connected 
			throw new ModuleCommException("Not connected");
		}
		MFailedReply failed = doSendMessage(message, rh);
		if( (null != failed) && ( null != rh) )
		{
			rh.handleReply(failed);
		}
	}


	/**
	 * Stopping and removal from the owner happen under the lock; the STOPPED event is forwarded to
	 * the listener only after the lock is released.
	 */
	public void close()
	{
		MEventNotif evNotif = null;
		
		synchronized (this) {
			log.debug("Stopping connection to {}", m_description);
			
			// Cancels the periodic check, closes the link, leaves the reconnection thread and sets
			// STOPPED. After this, setState ignores any further change.
			evNotif = stopConnection(MaterialConnectionError.NOERROR);
			m_xNetIPComm.removeConnection(this);
			
			log.debug("Stopped connection to {}", m_description);
		}
		
		forwardMaterialEvent(evNotif);
	}
	
	/**
	 * Uses the no-delay reconnection. Because this method holds the lock, the event built by
	 * resetConnection is forwarded while the lock is still held.
	 */
	public synchronized void reset() {
		
		log.debug("Resetting connection to {}", m_description);

		resetConnection(true);
		
		log.debug("Reset connection to {}", m_description);
	}
	
	protected final XObjectId getMaterialXid() {
		return m_materialXid;
	}
	
	
	/**
	 * Starts an attempt only from NOTCONNECTED. It resolves the address, replaces the IP
	 * connection and sends the connect request. The reply, or its failure, reaches doHandleReply
	 * through m_reqConnListener. If resolution fails or opening throws, the state stays CONNECTING
	 * until the periodic check exceeds MAX_CONNECTING_TIME and resets the connection.
	 */
	protected final void tryConnecting() {
		
		MEventNotif evNotif = null;
		
		synchronized (this) 
		{
			log.debug("tryConnecting() to {}", m_description);
			
			// Returns early in CONNECTING, CONNECTED or STOPPED, so attempts cannot overlap.
			if (!MConnectionState.NOTCONNECTED.equals(m_state)) 
			{
				return;
			}
			
			// Moving from NOTCONNECTED to CONNECTING builds no event; the call matters because it
			// sets the state and resets the connecting counter.
			evNotif = setState(MConnectionState.CONNECTING, MaterialConnectionError.NOERROR);
			// Drops entries left by earlier connect requests. Otherwise a later timeout or
			// disconnect would fail them into doHandleReply and push this new attempt back to
			// NOTCONNECTED.
			purgeListenerRequests(m_reqConnListener);
			
			InetSocketAddress addr = getInetSocketAddress(m_params.getRemoteMaterial().getHostAddr());
			if(null != addr)
			{
				if (null != m_connection) {
					// Closes the previous link before the new one is opened; any disconnect event
					// the old link sends later no longer matches m_connection and is ignored.
					m_connection.close();
				}
				
				m_addr = addr;
				try
				{
					m_connection = m_xNetIPComm.getIPComm().openConnection(m_addr, m_ipCommListener);
														
					int serverId = IdConverter.getServerId();
					// Carries this side's server id and the proposed version, which is also the
					// newest version known to findExistingProtocolVersionToUse.
					MReqConnect aReqConnect = new MReqConnect(serverId, "2.12.0");
					
					// doSendMessage does not check the state, so the request goes out while
					// CONNECTING. It is stored as pending with m_reqConnListener, which gives it
					// the normal request timeout.
					MFailedReply reqConnFailed = doSendMessage(aReqConnect, m_reqConnListener);
					
					if(null != reqConnFailed)
					{
						// A local build or send failure goes straight to doHandleReply, which sets
						// NOTCONNECTED; that listener call runs while this lock is held.
						m_reqConnListener.handleReply(reqConnFailed);
					}
										
					
				} catch (IOException e1) 
				{
					// Only logged: the state stays CONNECTING and the connecting timer later
					// resets the connection.
					log.error("Exception:" , e1);
				}
			} // ELSE THIS MATERIAL HAS AN INVALID IP ADDRESS
			
		}  // end synchronized
		
		forwardMaterialEvent(evNotif);		
	}
	
	private InetSocketAddress getInetSocketAddress(String hostAddr)
	{
		InetSocketAddress addr = null;
		int usedPort = m_params.getPort();	
		
		String usedHostAddr = hostAddr;
		
		int colonnPos = hostAddr.lastIndexOf(":");
		if( (-1 != colonnPos) && ( (hostAddr.indexOf(":") == colonnPos) || (hostAddr.charAt(colonnPos - 1) == ']') ) )
		{
			String portStr = hostAddr.substring(colonnPos + 1);
			try {
				usedPort = Integer.parseInt(portStr);
				// If the port is out of range, the default port is restored and the whole string,
				// port text included, stays as the host name.
				if( (usedPort > 0) && (usedPort < 65536) )
				{
					usedHostAddr = hostAddr.substring(0, colonnPos);
				}
				else
				{
					log.error("invalid port value: {}", usedPort);
					usedPort = m_params.getPort();
				}
				
			} catch (NumberFormatException e) 
			{
				// parseInt throws before it assigns, so usedPort keeps the default and the whole
				// string stays the host name.
				log.error("Failed to extract port from address {}", portStr);				
			}
		}
		
		try
		{
			// Name resolution may perform a lookup while the caller holds this handler's lock. The
			// description is updated only when resolution succeeds.
			InetAddress inet = InetAddress.getByName(usedHostAddr);
			addr = new InetSocketAddress(inet, usedPort);
			m_description = buildDescription(usedHostAddr, usedPort);

		} catch (UnknownHostException e) 
		{
			log.error("Given address is invalid: {} (port: {})", usedHostAddr, usedPort);
		}
	
		return addr;
	}
	
	
	
	/**
	 * Best called outside of synchronized blocks so that the MEventNotif is
	 * guaranteed to be build with correct state, and also to not trigger
	 * listeners code inside synchronized block.
	 * (note : the m_state member of ConnectionHandler is however set and read within a synchronized context
	 * in order to have coherent connection state management ).
	 *  
	 * @param state the new connection state
	 * @param error reason
	 * @return event to be sent to listeners (forwardMaterialEvent() can be used)
	 */
	private MEventNotif setState(MConnectionState state, MaterialConnectionError error)
	{
		// The event sent to the listener is decided by the old and new states: leaving CONNECTED
		// reports NOTCONNECTED, entering CONNECTED reports CONNECTED with the negotiated versions,
		// and entering STOPPED from any other state reports STOPPED. Other transitions change the
		// state silently.
		MEventNotif evNotif = null;
		XConnectionStateChg stateChg = null;
		log.trace("Module {} connection state set to {}", m_description, state);
		
		synchronized (this) 
		{
			// STOPPED is terminal: once reached, no transition happens and no event is built.
			if(!MConnectionState.STOPPED.equals(m_state))
			{
				if (MConnectionState.CONNECTED.equals(m_state)) 
				{
					if(!MConnectionState.CONNECTED.equals(state))
					{
						// This branch also covers CONNECTED to STOPPED, so that transition is
						// reported as NOTCONNECTED with the given error rather than as STOPPED.
						stateChg = new XConnectionStateChg(m_materialXid, MConnectionState.NOTCONNECTED);
						if (error != null)
						{
							stateChg.setConnectionError(error);
						}
						m_materialProtocolVersion = null;
						m_usedProtocolVersion = null;
						m_adressSeenByEquipment = null;
						// The compatibility flag is removed so that the next negotiation in
						// handleConnected decides it again.
						m_xmlParserParameters.remove("XMLHandlingCompatMode");										
						log.info("Connection {} sending state change event with state {}", m_description, MConnectionState.NOTCONNECTED);		
					}
				} 
				else if(MConnectionState.CONNECTED.equals(state))
				{
					stateChg = new XConnectionStateChg(m_materialXid, state);
					// handleConnected sets these fields before it calls this method, so the event
					// carries the values for the current session.
					stateChg.setProtocolVersion(m_usedProtocolVersion);
					stateChg.setEqptProtocolVersion(m_materialProtocolVersion);
					stateChg.setOurAddressSeenByRemoteEnd(m_adressSeenByEquipment);
					log.info("Connection {} sending state change event with state {}", m_description, state);		
				}
				else if(MConnectionState.STOPPED.equals(state))
				{
					stateChg = new XConnectionStateChg(m_materialXid, state);
					if (error != null) {
						stateChg.setConnectionError(error);
					}
					log.info("Connection {} sending state change event with state {}", m_description, state);								
				}
				
				if(m_state != state)
				{
					m_state = state;	
					log.debug("Connection {} state changed to {}", m_description, m_state);		
				}
				
				if(MConnectionState.CONNECTING.equals(state))
				{
					// Each entry into CONNECTING restarts the count that doCheckConnectingTimer
					// compares with MAX_CONNECTING_TIME.
					m_connectingSince = 0;
				}
			}
		}
		if(null != stateChg)
		{
			// Built outside the lock; it reads only m_materialXid and the parameters, which are
			// not reassigned after construction.
			List<XEventReport> events = new ArrayList<XEventReport>();
			events.add(new XEventReport(stateChg, new Date()));
			evNotif = new MEventNotif(events);
			evNotif.setSrcXid(m_materialXid);
			evNotif.setSourceEquipmentType(m_params.getRemoteMaterial().getMaterialType());
		}

		return evNotif;
	}

	
	/**
	 * 
	 * @param message
	 * @param rh
	 * @return null if successful
	 */ 
	private synchronized MFailedReply doSendMessage(MMessage message, ReplyHandler rh)
	{
		// Runs under the handler lock, so sends are serialized. When no connection object exists
		// yet, nothing is sent and null is still returned.
		MFailedReply result = null;
		log.debug("doSendMessage()");
		
		try
		{
			XNetMessageHolder xmh = buildMessageForSending(message);
			MMessage.MType msgType = message.getMessageType();
			if(log.isDebugEnabled())
			{
				log.debug("Sending request: MessageId = {} msg type = {}  class: {}", xmh.getMessageId(), msgType, message.getClass().getName());				
			}
			
			if (null != m_connection)
			{
				m_connection.sendMessage(xmh);		
				
				// Pings and non-request messages get no pending entry, so they are never timed out
				// or failed on disconnection.
				if (!(message instanceof MReqPing) && MMessage.MType.REQUEST.equals(msgType))
				{
					int timeout = getRequestTimeoutForMessage(message);
					
					// need to notify timed out requests
					synchronized (m_messageIdToReplyHandlers)
					{
						int messageId = xmh.getMessageId();
						// The entry is stored after the send. A reply on another thread is looked
						// up in doHandleRemoteMessage under this handler's lock, which this method
						// holds, so the lookup cannot happen before the entry is stored.
						m_messageIdToReplyHandlers.put(messageId, new ReplyHandlerInfo(rh, timeout));
						
						if(log.isDebugEnabled())										
						{
							log.debug("/////////////////////////////////////////////");
							log.debug(String.format("%n %s: Added replyHandler Id = %d rh = %s timeout = %d", 
									                	m_description, messageId, String.valueOf(rh), timeout));
							log.debug(String.format("Sent request - %d requests waiting for reply." , m_messageIdToReplyHandlers.size()));										
							log.debug("/////////////////////////////////////////////");
						}
					}					
				}
				m_dateLastMessageSent = new Date();
				m_lastMsgSentType     = message.getClass().getName();
			}			
		}
		catch (ConverterException e)
		{
			log.error(String.format("Failed to convert Message %s : ", message.getClass().toString()), e);
			// Each failure is mapped to a code: conversion and encryption give INVALID_FORMAT, no
			// connection gives NOT_CONNECTED, and other I/O gives SYS_ERROR. In every case no
			// pending entry exists, because the put follows the send.
			result = new MFailedReply(ErrCode.INVALID_FORMAT , "Failed to convert the message to XML.");
		} catch (CryptingException e)
		{
			log.error(String.format("Failed to crypt Message %s : ", message.getClass().toString()), e);
			result = new MFailedReply(ErrCode.INVALID_FORMAT, "Failed to crypt the data to send.");
		} catch (NotConnectedException e) {
			result = new MFailedReply(ErrCode.NOT_CONNECTED, "Failed to send due to no connection.");
		} catch (IOException e)
		{
			log.error(String.format("Failed to send Message %s : ", message.getClass().toString()), e);
			result = new MFailedReply(ErrCode.SYS_ERROR, "IOException while building message.");
		} 
		
		return result;
	}
	
	/**
	 * get the timeout to use for the sent message
	 * 
	 * @param m the request message
	 * @return the timeout to use
	 */
	private int getRequestTimeoutForMessage(MMessage m)
	{
		// by default: timeout with that constant :
		int timeout = REQ_TIMEOUT;
		
		// End-of-configuration and end-of-restitution requests get 180 periods, about 6 minutes at
		// 2 seconds each, before the coefficient is applied.
		if( (m instanceof MReqEndConf) || (m instanceof MReqEndModuleRestitution) )
		{
			// those requests take a longer time to have a reply
			timeout = 180;
		}
		else if(m instanceof MReqUpdateFirmware)
		{
			MReqUpdateFirmware reqUpdate = (MReqUpdateFirmware)m;
			Collection<Integer> rsAddrs = reqUpdate.getRSAddresses();
			int periodsPerRsAddress = 15; // timeout allowed per RS address
			if(null != rsAddrs && !rsAddrs.isEmpty())
			{
				// Allows 15 periods per address but never less than the default; for example, 10
				// addresses give max(150, 60) = 150 periods, and 2 addresses give max(30, 60) =
				// 60.
				timeout = Math.max(periodsPerRsAddress * rsAddrs.size(), REQ_TIMEOUT);
			}
			else
			{
				timeout = REQ_TIMEOUT;
			}
		}
		int timeoutcoeff = m_params.getTimeoutCoeff();
		if(0 != timeoutcoeff)
		{
			// A coefficient of 0 leaves the timeout unchanged; for example, with coefficient 3 the
			// default 60 becomes 180 periods, about 6 minutes.
			timeout *= timeoutcoeff;
		}
		
		
		return timeout;
	}
	
	// called when REQCONNECT registered listener is unregistered for any reason 
	// (All requests for this listener are removed because no reply will come (protocol)
	// and the requests map should not continuously grow (preventing memory leaks)
	private void purgeListenerRequests(ReplyHandler rh)
	{
		// Compares handlers by identity, so only entries registered with that exact object are
		// removed.
		log.trace("%n {} !!!!! purgeListenerRequests called for listener {}!!!!%n", m_description, String.valueOf(rh));
		
		synchronized (m_messageIdToReplyHandlers)
		{
			Collection<Map.Entry<Integer,ReplyHandlerInfo>> entries = m_messageIdToReplyHandlers.entrySet();
			Iterator<Map.Entry<Integer,ReplyHandlerInfo>> iter = entries.iterator();				
			while(iter.hasNext())
			{
				Map.Entry<Integer,ReplyHandlerInfo> me = iter.next();
				ReplyHandlerInfo rhi = me.getValue();
				ReplyHandler aRH = rhi.getReplyHandler();
				if(aRH == rh)
				{
					log.debug("%n {} ***** purgeListenerRequests() : Removing replyHandler mapping for request {}", m_description, me.getKey());
					iter.remove();
				}
			}				
		}
	}
	
	
	private XNetMessageHolder buildMessageForSending(MMessage message) throws ConverterException, CryptingException, IOException
	{
		// For requests this draws a new id before conversion, so a request that later fails to
		// convert still uses up a number.
		int messId = getMessageId(message);
		
		XNetMessageBuilder xmb = (XNetMessageBuilder)m_xNetIPComm.getXNetProtocolAdapter().getMessageBuilder(messId);
		
		xmb.setMType(message.getMessageType());
		xmb.setRemoteAddr(m_addr);
		xmb.setCompType(m_xNetIPComm.getCompressionType());
		xmb.setSecurity(m_xNetIPComm.getSecurityType());
		OutputStream out = new BufferedOutputStream(xmb.getDataOutputStream());
		// Pre-serialized bytes for the current protocol version are used when the owner has them;
		// otherwise the message is converted to XML, and the converter is returned even when
		// conversion throws.
		byte[] data = m_xNetIPComm.getCachedMessageData(m_usedProtocolVersion, message);
		if (null != data) {
			out.write(data);
			out.flush();
		} else {
			XMLConverter conv = m_xNetIPComm.getMessageConverter(m_usedProtocolVersion);
			try {
				conv.objectTodata(message, out);
			} finally {
				m_xNetIPComm.returnMessageConverter(conv);
			}
		}
		if(message instanceof IBinaryDataContainer)
		{
			IBinaryDataContainer binCont = (IBinaryDataContainer)message;
			// The binary payload travels separately from the XML body.
			xmb.setbinaryData(binCont.getData());
		}
		return (XNetMessageHolder)xmb.getMessage();
	}
	
	private int getMessageId(MMessage message)
	{
		int messId;
		if(MMessage.MType.REQUEST.equals(message.getMessageType()))
		{
			// For example, after 41 requests the next request gets 42. Replies instead keep the id
			// copied from the message they answer.
			messId = m_requestNumber.incrementAndGet();
		}
		else
		{
			// replies use there previously set id (copied from the "replied to" message)
			messId = message.getMessageId();
		}
		return messId;
	}

	
	// called from the ExecutorService
	private void doHandleRemoteMessage(XNetMessageHolder xmh) 
	{
		// Runs on an executor thread. Decoding, parsing and pending-map lookup happen under the
		// handler lock; listener calls happen after the lock is released. An event body is decoded
		// leniently and cleaned before parsing. A parse failure is retried once in compatibility
		// mode. Any remaining failure turns the message into an MFailedReply and resets the
		// connection.
		MMessage m = null;
		boolean convertionFailed = false;
		MMessage materialEventToForward = null;		
		ReplyHandler foundReplyHandler = null;
		MMessage materialRequestToForward = null;
	
		synchronized (this) 
		{

			XMLConverter conv = m_xNetIPComm.getMessageConverter(m_usedProtocolVersion);
			try
			{
				xmh.prepareMessageForReading();

				// specific handling for events: lenient UTF-8 decoding and removal of non XML characters
				byte[] rawDecryptedMsg = xmh.getMessageBody();
				if (xmh.isAnEvent())
				{
					CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
					// With IGNORE, malformed or unmappable bytes are dropped instead of raising an
					// exception.
					utf8Decoder.onMalformedInput(CodingErrorAction.IGNORE);
					utf8Decoder.onUnmappableCharacter(CodingErrorAction.IGNORE);
					ByteBuffer bytesBuf = ByteBuffer.wrap(rawDecryptedMsg);
					CharBuffer parsed = utf8Decoder.decode(bytesBuf);
					
					String parsedUtf8Str = parsed.toString();
					
					// filter the string to avoid non xml 1.0 valid characters
					String parsedUtf8StrCleaned = parsedUtf8Str.replaceAll(xml10pattern, "");
					
					if(parsedUtf8Str.length() != parsedUtf8StrCleaned.length())
					{
						log.warn(String.format("%s (protocol=%s): filtered Non XML characters in event: before: %s after: %s", 
								                    m_description, conv.getProtocolVersion(), parsedUtf8Str, parsedUtf8StrCleaned));							
					}
					
					rawDecryptedMsg = parsedUtf8StrCleaned.toString().getBytes(StandardCharsets.UTF_8);														
				}
				
				ByteArrayInputStream xmlStream = new ByteArrayInputStream(rawDecryptedMsg);
				try 
				{
					// The retry uses a copy of the parameters with the compatibility flag, so the
					// connection's own map is not changed. reset() rewinds the stream to its
					// start, and a second failure reaches the outer ConverterException handler.
					m = (MMessage)conv.dataToObject(xmlStream, m_xmlParserParameters);						
				} catch(ConverterException e) 
				{
					log.error(String.format("%s (protocol=%s): Message type: %s body = %s", 
							                   m_description, conv.getProtocolVersion(), xmh.getMsgTypeStr(), new String(rawDecryptedMsg, StandardCharsets.UTF_8)) , e);
					Map<String,String> tmpParams = new HashMap<>();
					tmpParams.putAll(m_xmlParserParameters);
					tmpParams.put("XMLHandlingCompatMode", "1");
					xmlStream.reset();
					m = (MMessage)conv.dataToObject(xmlStream, tmpParams);
				}
				// The wire id is copied in so that a reply can be matched to its pending request
				// and a later answer can reuse the id.
				m.setMessageId(xmh.getMessageId());
				
				m.setSrcXid(m_materialXid);	
				m.setSourceEquipmentType(m_params.getRemoteMaterial().getMaterialType());
				m_lastMsgRecvdType = getMessageDisplay(m);
								
				if(m instanceof IBinaryDataContainer)
				{
					IBinaryDataContainer binCont = (IBinaryDataContainer)m;
					binCont.setData(xmh.getBinaryData());
				}
			}
			catch (CharacterCodingException e) 
			{
				log.error(String.format("%s (protocol=%s): Failed to decode event", m_description, conv.getProtocolVersion()), e);
				// Each decoding failure is replaced by an MFailedReply with a code for the failure
				// kind and sets convertionFailed, which triggers a reset below.
				m = new MFailedReply(ErrCode.INVALID_FORMAT, "Failed to decode remote msg!");
				convertionFailed = true;
				m_lastMsgRecvdType = "encoding error";
			}
			catch (CryptingException e) 
			{
				log.error("Message body = " + String.valueOf(xmh.getMessageBody()) , e);
				m = new MFailedReply(ErrCode.CRYPT_ERROR, "Failed to decrypt remote msg!");
				convertionFailed = true;
				m_lastMsgRecvdType = "crypt error";
			}
			catch (ConverterException e) 
			{
				log.error(String.format("%s (protocol=%s): Message body = %s", 
						                   m_description, conv.getProtocolVersion(), new String(xmh.getMessageBody(), StandardCharsets.UTF_8)) , e);
				m = new MFailedReply(ErrCode.INVALID_FORMAT, "Failed to convert remote msg!");
				convertionFailed = true;
				m_lastMsgRecvdType = "xml conversion error";
			}
			// Set for every incoming message, including those that failed to decode.
			m_dateLastMessageReceived = new Date();
			
			try
			{
				MMessage.MType msgType = m.getMessageType();
				if(MMessage.MType.EVENT.equals(msgType))
				{
					log.debug("Remote Event with MessageId = {}", Integer.valueOf(m.getMessageId()));
					materialEventToForward = m;
				}
				else if(MMessage.MType.REPLY.equals(msgType))
				{
					int messId = xmh.getMessageId();
					
					synchronized (m_messageIdToReplyHandlers) 
					{
						// Removing the entry means a duplicate or late reply with the same id
						// finds no handler and is only logged.
						ReplyHandlerInfo rhi = m_messageIdToReplyHandlers.remove(Integer.valueOf(xmh.getMessageId()));
						if(rhi != null)
						{
							foundReplyHandler = rhi.getReplyHandler();
						} else {
							// he we can get it if we reset the connection to a material after failing m_nbSuccessiveTimedoutRequests times (or more) to receive a reply
							log.error(String.format("Eqpt \"%s\": Failed to get a ReplyHandler for message id = %d", 
									 m_description, messId));
						}	
					}
					
					// Any reply, matched or not, clears the successive-timeout count.
					m_nbSuccessiveTimedoutRequests = 0; // received a reply : reset the number of timeouts got					
				}
				else if(MMessage.MType.REQUEST.equals(msgType))
				{
					// should not occur (we are the connection "client" : we do not expect REQUESTS coming ... except REQPING)
					if (!(m instanceof MReqPing))
					{
						materialRequestToForward = m;
					}
				}
			} 
			catch(RuntimeException e1)
			{
				log.error("RuntimeException:" , e1);	
			} 
			catch (Error e1) 
			{
				log.error("Error:" , e1);	
			}
		
			// The converter is returned after dispatch, even when a runtime exception was logged.
			m_xNetIPComm.returnMessageConverter(conv);
		
			if(convertionFailed)
			{
				// getting invalid formatted messages indicates there is something bad : reset the connection
				resetConnection(false);
			}
		}
		
		
		if(null != materialEventToForward)
		{
			// Events, the reply and forwarded requests are delivered after the lock is released,
			// so listener code does not run under this handler's lock.
			forwardMaterialEvent(m);			
		}
		if(null != foundReplyHandler)
		{
			foundReplyHandler.handleReply(m);
		}
		if(null != materialRequestToForward)
		{
			forwardMaterialRequest(m);						
		}		
	}

	
	private String getMessageDisplay(MMessage m)
	{
		if(m instanceof MFailedReply)
		{
			MFailedReply fr = (MFailedReply)m;
			// For example, a timed-out reply is shown as "MFailedReply: reason=TIMEOUT".
			return String.format("%s: reason=%s", fr.getClass().getSimpleName(), String.valueOf(fr.getCode()));
		}
		else
		{
			return m.getClass().getSimpleName();
		}
	}
		
	/**
	 * resets the connection (this method may be called from anywhere)
	 */
	private void resetConnection(boolean noDelay)
	{
		// The link is closed only in CONNECTED; in CONNECTING, the next tryConnecting closes the
		// old link before it opens a new one. handleDisconnected then fails the pending requests,
		// sets NOTCONNECTED and schedules a new attempt.
		MEventNotif evNotif = null;
		log.trace("ResetConnection called");
		
		synchronized (this) 
		{
			if(m_state == MConnectionState.CONNECTED)
			{
				if (null != m_connection) {
					m_connection.close();
				}
			}
			// made after because handleDisconnected should handle all requests mapping removal and requests failing
			evNotif = handleDisconnected(IConnectionListener.EventType.CONNECTIONFAILURE, noDelay);
			log.trace("ResetConnection done");
		}

		forwardMaterialEvent(evNotif);		
	}
	
	protected final synchronized void startConnecting(boolean nodelay) 
	{
		log.trace("startConnecting() to {}", m_description);
		// Registers with the reconnection thread only from NOTCONNECTED; nodelay is passed on to
		// that thread unchanged.
		if (MConnectionState.NOTCONNECTED.equals(m_state)) 
		{
			m_xNetIPComm.getReConnectionThread().setDisconnected(this, nodelay);
		}

		if(null == m_timeoutCheckTask)
		{
			m_timeoutCheckTask = new RequestTimeoutCheck(); 
			// Schedules the check once per handler, first after 2 seconds and then every 2
			// seconds; it stays scheduled until stopConnection cancels it.
			m_timeoutcheckTaskSchedule = m_xNetIPComm.getScheduledExecutorService().
				scheduleAtFixedRate(m_timeoutCheckTask, 2, 2, TimeUnit.SECONDS);				
		}
	}

	
	/**
	 * Called only when a critical error occurs and/or after user requested close() ...
	 */
	private synchronized MEventNotif stopConnection(MaterialConnectionError error)
	{
		MEventNotif evNotif = null;
		
		if(null != m_timeoutCheckTask)
		{
			if(null != m_timeoutcheckTaskSchedule)
			{
				// cancel(true) also interrupts a check that is running at that moment.
				m_timeoutcheckTaskSchedule.cancel(true);
				m_timeoutcheckTaskSchedule = null;					
			}
			m_timeoutCheckTask = null;
		}	
		
		log.debug("Material {} - stopConnection() state: {}", m_description, getState());
		
		if (null != m_connection) {
			m_connection.close();
		}
		
		m_xNetIPComm.getReConnectionThread().removeDisconnected(m_materialXid);
		
		// The state is set last; once it is STOPPED, handleDisconnected no longer calls
		// startConnecting.
		evNotif = setState(MConnectionState.STOPPED, error);
		
		log.debug("After material {} - stopConnection() state = {}", m_description, getState());
		
		return evNotif;
	}
	
	// computes the known protocol version to use: 1.x equipments use 1.36.1, others the most recent known version
	private String findExistingProtocolVersionToUse(String eqptVersion)
	{
		String existingVersion = null;
		// For example, "1.20.3" maps to "1.36.1", while "2.15.0" or "3.0.0" maps to "2.12.0".
		if(eqptVersion.startsWith("1."))
		{
			existingVersion = "1.36.1";
		}
		else
		{
			existingVersion = "2.12.0";
		}
		return existingVersion;
	}
	
	private synchronized MEventNotif handleConnected(String version, String minimumVersion, String remoteLocalAddress)
	{
		// Runs when the connect request succeeds. It records what the equipment reported, leaves
		// the reconnection thread, may replace the version with the configured fromVersion, and
		// then reaches CONNECTED. If no converter exists for the version, it either stops with
		// UNSUPPORTEDPROTOCOL or connects in compatibility mode with the known version.
		MEventNotif evNotif = null;
		
		log.debug("handleConnected (Mid={}, desc={})", m_materialXid, m_description);
		m_materialProtocolVersion = version;
		m_usedProtocolVersion = version;
		m_adressSeenByEquipment = remoteLocalAddress;
		// remove from the list of connections to do
		m_xNetIPComm.getReConnectionThread().removeDisconnected(m_materialXid);
		
		// here we can start from a configured protocol version (if older than the equipment one)
		String finalVersion = version;
		String fromVersion = m_params.getFromVersion();
		if(null != fromVersion)
		{
			try
			{
				// The configured version replaces the equipment version when this comparison
				// returns false; a comparison exception is logged and the equipment version is
				// kept.
				if( !VersionsHelper.isEqualOrSuperiorTo(fromVersion, finalVersion) )
				{
					m_usedProtocolVersion = fromVersion;
				}
			} catch(Exception e) { log.error("Exception:" , e); }			
		}
		
		XMLConverter conv = m_xNetIPComm.getMessageConverter(m_usedProtocolVersion);
		if(conv != null)
		{
			log.info("Connected to (Mid={}, desc={}, protocol={})", m_materialXid, m_description, m_usedProtocolVersion);
			// Reaching CONNECTED here builds the CONNECTED event with the versions set above.
			evNotif = setState(MConnectionState.CONNECTED, MaterialConnectionError.NOERROR);	
			m_xNetIPComm.returnMessageConverter(conv);
		}
		else
		{
			// For example, an MOKReply is treated as protocol "1.0.0"; if no converter exists for
			// it, the known "1.36.1" is chosen.
			String existingVersion = findExistingProtocolVersionToUse(m_usedProtocolVersion);
			
			// do not connect to equipments requiring a newer protocol than the known one
			if( (null != minimumVersion) && !VersionsHelper.isEqualOrSuperiorTo(minimumVersion, existingVersion) )
			{
				log.info("Mid={}, desc={}: Unsupported protocol (version={}) closing the connection!", m_materialXid, m_description, version);
				// stopConnection closes the link and makes the state STOPPED, so this handler
				// makes no further connection attempts.
				evNotif = stopConnection(MaterialConnectionError.UNSUPPORTEDPROTOCOL);					
			}
			else // no minimum protocol version info or known protocol version is sufficient: use it in compatibility mode
			{
				m_usedProtocolVersion = existingVersion;  // "1.36.1" or the most recent protocol version (for 2.x protocols)
				log.info("({}): unknown protocol version ({}) using version \"{}\"", m_description, version, m_usedProtocolVersion);
				// Turns on lenient parsing for every later incoming message; setState removes the
				// flag when the connection leaves CONNECTED.
				m_xmlParserParameters.put("XMLHandlingCompatMode", "1");
				
				log.info("Connected(compatibility) to (Mid={}, desc={}, protocol={})", m_materialXid, m_description, m_usedProtocolVersion);
				evNotif = setState(MConnectionState.CONNECTED, MaterialConnectionError.NOERROR);
			}
			m_xNetIPComm.returnMessageConverter(conv);			
		}
		
		return evNotif;
	}
	
	
	/**
	 * When no active timer thread is present, this one will have to start connecting
	 * when connection is lost (due to unregister, ...)
	 * 
	 * @param type
	 */
	private synchronized MEventNotif handleDisconnected(IConnectionListener.EventType type, boolean noDelay)
	{
		// Reports the last traffic at debug level only if a message was ever received. It moves to
		// NOTCONNECTED unless stopped, fails every pending request with NOT_CONNECTED, and starts
		// a new attempt unless stopped.
		MEventNotif evNotif = null;
		
		if(null != m_dateLastMessageReceived)
		{
			if(log.isDebugEnabled())
			{
				String dateLastMsgReceivedStr = "Never"; 
				String dateLastMsgSentStr     = "Never";
				
				SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss"); 
				
				dateLastMsgReceivedStr = sf.format(m_dateLastMessageReceived);
				if(null != m_dateLastMessageSent)
				{
					dateLastMsgSentStr = sf.format(m_dateLastMessageSent);
				}
				String msg = String.format("DISCONNECTED (Mid=%d - desc=%s - %n" + 
						                                  "[last msg recvd: date = %s, Type=%s] - %n" +
						                                  "[last msg sent: date=%s type=%s]",
						                                  IdConverter.getMIdFromGId(m_materialXid.getId()), 
						                                  m_description,
						                                  dateLastMsgReceivedStr,
						                                  m_lastMsgRecvdType , 
						                                  dateLastMsgSentStr,
						                                  m_lastMsgSentType);
				log.debug(msg);				
			}
		}

		
		if(!MConnectionState.STOPPED.equals(m_state))
		{
			// An event is built only when the previous state was CONNECTED; other states move to
			// NOTCONNECTED silently.
			evNotif = setState(MConnectionState.NOTCONNECTED, MaterialConnectionError.NOERROR);
		}

		
		// need to have all requests sent so far to fail
		MFailedReply failed = new MFailedReply(ErrCode.NOT_CONNECTED, null);
		
		
		// the iteration on the list must be synchronized along with all put and remove operations
		synchronized (m_messageIdToReplyHandlers)
		{
			if(!m_messageIdToReplyHandlers.isEmpty())
			{
				Map<Integer,ReplyHandlerInfo> replyHandlersToCleanup = new HashMap<Integer,ReplyHandlerInfo>();
				replyHandlersToCleanup.putAll(m_messageIdToReplyHandlers);
				// The map is emptied before the handlers are called, so nothing stays pending. The
				// handlers still run while this lock and the map lock are held.
				m_messageIdToReplyHandlers.clear();
				
					
				Collection<Map.Entry<Integer,ReplyHandlerInfo>> replyHandlerInfosEntries = replyHandlersToCleanup.entrySet();
				for(Map.Entry<Integer,ReplyHandlerInfo> me : replyHandlerInfosEntries)
				{
					Integer messageId = me.getKey();
					ReplyHandlerInfo rhi = me.getValue();
					ReplyHandler repH = rhi.getReplyHandler();
					try
					{
						repH.handleReply(failed);							
						log.debug("%n!!! \"{}\" disconnected : request {} failed for rh = {}!!!%n", m_description, messageId, repH);						
					} catch(Exception ex)
					{
						// Any exception from a handler, including a null handler for a request
						// sent without one, is logged so that the remaining handlers are still
						// notified.
						log.error("Exception thrown by listener while handling failure: " , ex);
					}
				} // end for
			}	
		}
		
		if(!MConnectionState.STOPPED.equals(m_state))
		{
			// initiate a new connection attempt
			startConnecting(noDelay);
		} 
		
		return evNotif;
	}
	
	/**
	 * This is called outside of synchronized(this) method block (for performance reasons )
	 * @param e
	 */
	private void forwardMaterialEvent(MMessage e)
	{
		// Ignores null, so callers can pass the result of setState directly. A runtime exception
		// thrown by the listener is logged and never reaches the network or timer thread.
		if(null != e)
		{
			try
			{
				m_params.getListener().handleMaterialEvent(e);
			}
			catch(RuntimeException re)
			{
				log.error("forwardModuleRequest(): Exception thrown while handling event: " , re);
			}
		}
	}
	
	/**
	 * This is called outside of synchronized method block (for performance reasons)
	 *  
	 * @param r
	 */
	private void forwardMaterialRequest(MMessage r)
	{
		try
		{
			// Runtime exceptions from the listener are logged with the request instead of being
			// propagated.
			m_params.getListener().handleMaterialRequest(r);
		}
		catch(RuntimeException re)
		{
			log.error("forwardModuleRequest(): Exception thrown while handling request: " + r , re);
		}				
	}

	
	private void doHandleDisconnectedIfSameConnection(IConnection ic, IConnectionListener.EventType type)
	{
		MEventNotif evNotif = null;
		
		synchronized (this) 
		{
			// Ignores events from a connection that has already been replaced, for example the old
			// link closed by tryConnecting.
			if (ic == m_connection)
			{
				evNotif = handleDisconnected(type, false);
			}
		}
		
		forwardMaterialEvent(evNotif);
	}	
	
	private class IPCommListenerImpl implements IConnectionListener
	{
		public void handleConnectionEvent(IConnection ic, IConnectionListener.EventType type) {
			// Every link event, of any type, is treated as a disconnection.
			log.info("{}: Deconnexion event from ipcommListener!", m_description);
			doHandleDisconnectedIfSameConnection(ic, type);
		}

		public void handleRemoteMessage(IConnection ic, MessageHolder m) 
		{
			if(m instanceof XNetMessageHolder)
			{
				final XNetMessageHolder xmh = (XNetMessageHolder)m;
				
				// Events and other messages run on separate executors, but every task takes the
				// handler lock for parsing. If the needed executor is missing, the message is only
				// logged.
				ExecutorService es = xmh.isAnEvent() ? m_xNetIPComm.getEventsExecService() : m_xNetIPComm.getExecService();
				if(null != es)
				{
					es.execute(new Runnable() {
						@Override
						public void run() 
						{
							doHandleRemoteMessage(xmh);
						} });
				}
				else
				{
					log.error("Failed to find executor service for message: {}", xmh);
				}				
			}
			else if(m != null)
			{
				log.error("Got unexpected remote message of type: {}", m.getClass());
			}
		}
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		// Runs when the garbage collector finalizes the handler; close() stops the connection,
		// removes it from the owner and forwards the STOPPED event.
		close();
		super.finalize();
	}
	
	
	
    
    private void doHandleReply(MMessage reply)
    {
    	// Handles only the outcome of the connect request. MOKReply is treated as protocol 1.0.0
    	// with no minimum, MConnectReply supplies the version data, and any MFailedReply (timeout,
    	// disconnection or send failure) sets NOTCONNECTED. Any other reply type changes nothing.
    	MEventNotif evNotif = null;
    	
		log.trace("doHandleReply(): {}", reply);
		synchronized (this) 
		{
			if(reply instanceof MOKReply) 
			{
				evNotif = handleConnected("1.0.0", null, null);
			}
			else if(reply instanceof MConnectReply)
			{
				MConnectReply rep = (MConnectReply)reply;
				evNotif = handleConnected(rep.getProtocol(), rep.getMinimumProtocol(), rep.getRemoteLocalAddress());						
			}
			else if(reply instanceof MFailedReply) 
			{
				String hostAddr = m_params.getRemoteMaterial().getHostAddr();
				log.debug("Received failed reply while connecting to {}", hostAddr);
				MFailedReply f = (MFailedReply)reply;
				ErrCode err = f .getCode();
				// NOT_CONNECTED is expected when the link drops during the attempt, so only the
				// other codes are logged at info level.
				if (err != ErrCode.NOT_CONNECTED)
				{
					log.info("Error code for failed reply while connecting to {} : {}", hostAddr, err);
				}
				evNotif = setState(MConnectionState.NOTCONNECTED, MaterialConnectionError.NOERROR);
			}			
		}
		forwardMaterialEvent(evNotif);
    }	
	
	
	private class ReqConnListener implements ReplyHandler
	{
		@Override
		public void handleReply(MMessage reply)
		{
			// This object is registered once per handler, so purgeListenerRequests can find its
			// entries by identity.
			doHandleReply(reply);
		}
		
	} // end classe ReqConnListener
	
	
	/**
	 * Auxiliary class used to timeout too long pending requests
	 */
	private static class ReplyHandlerInfo
	{
		/** number of remaining timeout checks */
		private int m_countDown = -1;
		
		private ReplyHandler m_rh = null;
		
		/**
		 * countDown is the number of check periods allowed; a null handler is accepted and checked
		 * only by the timeout task.
		 */
		public ReplyHandlerInfo(ReplyHandler rh, int countDown)
		{
			m_countDown = countDown;
			m_rh = rh;
		}
		
		public boolean isTimedout()
		{
			// Decrements on every call, so it must be called once per check period. A countdown of
			// 60 reports a timeout on the 60th call, and a value of 0 or less on the first call.
			m_countDown--;
			if(m_countDown <= 0)
			{
				return true;
			} else {
				// not yet timed out
				return false;
			} 
		}
		
		public ReplyHandler getReplyHandler() {
			return m_rh;
		}
	}

	private void doCheckConnectingTimer()
	{
		// Uses the unlocked state read and updates the counter without the lock; it runs only on
		// the timer thread.
		MConnectionState ms = getStateNonBlocking();
		if(MConnectionState.CONNECTING.equals(ms))
		{
			m_connectingSince++;
			// Exceeding 120 means a reset on the 121st check in CONNECTING, about 242 seconds
			// after the attempt began.
			if(m_connectingSince > MAX_CONNECTING_TIME)
			{
				log.debug(String.format("Reached max connecting time: reseting connection to \"%s\" ", m_description));	
				resetConnection(false);
			}
		}
	}
	
	private synchronized void doCheckRequestsForTimeout()
	{
		// Runs under the handler lock. Each run counts every pending request down once, fails the
		// expired ones with TIMEOUT and removes them. A fourth consecutive run with expirations
		// triggers a reset.
		boolean needConnectionReset = false;
		Collection<Integer> timedoutKeys = new ArrayList<Integer>();
		
		synchronized (m_messageIdToReplyHandlers)
		{
			int nbRequests = m_messageIdToReplyHandlers.size();
			if(log.isDebugEnabled() && (nbRequests > 1))
			{
				log.debug(String.format("Request Timeout control for \"%s\" : got %d request pending!", 
						                    String.valueOf(m_addr), Integer.valueOf(nbRequests)));                    					
			}
			
			Collection<Map.Entry<Integer,ReplyHandlerInfo>> entries = m_messageIdToReplyHandlers.entrySet();
			for(Map.Entry<Integer,ReplyHandlerInfo> me : entries)
			{
				ReplyHandlerInfo rhi = me.getValue();
				if(rhi.isTimedout())
				{	
					// Keys are collected first because removing entries while iterating the entry
					// set would break the iteration.
					timedoutKeys.add(me.getKey());
				}				
			}

			// remove timed out requests and reply an MFailedReply to them
			if(timedoutKeys.size() > 0)
			{
				MFailedReply failed = new MFailedReply(ErrCode.TIMEOUT, null);
				for(Integer key : timedoutKeys)
				{
					// we are in synchronized block, no need to do two steps to cleanup
					ReplyHandlerInfo rhi = m_messageIdToReplyHandlers.remove(key);
					// requests may have been sent without a reply handler
					if(null != rhi.getReplyHandler())
					{
						rhi.getReplyHandler().handleReply(failed);
					}
					log.info(String.format("%n!!! %s timedout : request %d failed for rh = %s!!!%n", m_description, key, String.valueOf(rhi.getReplyHandler())));						
				}
				// if multiple successive requests timed out: reset the connection
				m_nbSuccessiveTimedoutRequests++;
				// For example, expirations in four consecutive runs with no reply in between raise
				// the count to 4, which is greater than 3, and the reset follows.
				if(m_nbSuccessiveTimedoutRequests > MAX_NB_SUCCESSIVE_TIMEDOUT)
				{
					log.info(String.format("%n!!! %s several timed out requests : resetting the connection!!!%n", m_description));	
					needConnectionReset = true;
				}
			}
		}
		
		if(needConnectionReset)
		{
			// The reset runs outside the map lock but still inside this handler's lock, which
			// resetConnection takes again.
			resetConnection(false);
		}
	}
	
	
	// this task will handle multiple types of timeout control (run every 2 seconds)
	private class RequestTimeoutCheck implements Runnable
	{
		@Override
		public void run()
		{
			// The connecting timer is checked before the pending requests on each 2-second run.
			doCheckConnectingTimer();
			doCheckRequestsForTimeout();
		}
	}


}
