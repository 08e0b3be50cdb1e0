/*
 * Stand-in for an XNet module (a controller reached over TCP), which this machine does not have: see the class comment.
 */
package com.lorvatix.stubs.xnetmodule;

import com.lorvatix.xnet.ipcomm.ClientHandler;
import com.lorvatix.xnet.ipcomm.IConnection;
import com.lorvatix.xnet.ipcomm.IPCommServer;
import com.lorvatix.xnet.ipcomm.prot.MessageHolder;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.connections.ConnectedHost;
import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.MError;
import com.lorvatix.xnet.model.enums.MState;
import com.lorvatix.xnet.model.enums.OutputState;
import com.lorvatix.xnet.model.enums.XNetElement;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.modulecomm.MCommInterface;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.replies.IBinaryDataContainer;
import com.lorvatix.xnet.modulecomm.replies.MActionReply;
import com.lorvatix.xnet.modulecomm.replies.MConnectListReply;
import com.lorvatix.xnet.modulecomm.replies.MConnectReply;
import com.lorvatix.xnet.modulecomm.replies.MFailedReply;
import com.lorvatix.xnet.modulecomm.replies.MGetElementReply;
import com.lorvatix.xnet.modulecomm.replies.MGetFileReply;
import com.lorvatix.xnet.modulecomm.replies.MOKReply;
import com.lorvatix.xnet.modulecomm.replies.MPhysPeriphReply;
import com.lorvatix.xnet.modulecomm.replies.MStateReply;
import com.lorvatix.xnet.modulecomm.replies.servmgr.MServMgrStateReply;
import com.lorvatix.xnet.modulecomm.replies.states.IntfOutputState;
import com.lorvatix.xnet.modulecomm.replies.states.ModuleState;
import com.lorvatix.xnet.modulecomm.replies.states.XState;
import com.lorvatix.xnet.modulecomm.requests.MReqAction;
import com.lorvatix.xnet.modulecomm.requests.MReqConf;
import com.lorvatix.xnet.modulecomm.requests.MReqConfigEvents;
import com.lorvatix.xnet.modulecomm.requests.MReqConnect;
import com.lorvatix.xnet.modulecomm.requests.MReqConnectList;
import com.lorvatix.xnet.modulecomm.requests.MReqEndConf;
import com.lorvatix.xnet.modulecomm.requests.MReqEndModuleRestitution;
import com.lorvatix.xnet.modulecomm.requests.MReqFileOperation;
import com.lorvatix.xnet.modulecomm.requests.MReqGetElement;
import com.lorvatix.xnet.modulecomm.requests.MReqGetFile;
import com.lorvatix.xnet.modulecomm.requests.MReqPhysPeriph;
import com.lorvatix.xnet.modulecomm.requests.MReqPing;
import com.lorvatix.xnet.modulecomm.requests.MReqPutElement;
import com.lorvatix.xnet.modulecomm.requests.MReqPutFile;
import com.lorvatix.xnet.modulecomm.requests.MReqState;
import com.lorvatix.xnet.modulecomm.requests.MReqTime;
import com.lorvatix.xnet.modulecomm.requests.firmware.MReqUpdateFirmware;
import com.lorvatix.xnet.modulecomm.requests.servmgr.MServMgrReqState;
import com.lorvatix.xnet.xml.XMLConverter;
import com.lorvatix.xnet.xnetipcomm.prot.SecurityType;
import com.lorvatix.xnet.xnetipcomm.prot.XNetMessageBuilder;
import com.lorvatix.xnet.xnetipcomm.prot.XNetMessageHolder;
import com.lorvatix.xnet.xnetipcomm.prot.XNetProtocolAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * STAND-IN for an XNet module (a controller reached over TCP), which this machine does not have. It is not part of
 * the product: it lets 010's XNetIPComm run against 127.0.0.1 for the tests and the README example.
 * <p>
 * Built on 006's IPCommServer, 010's XNetProtocolAdapter/XNetMessageBuilder and 009's XMLConverter, with the
 * client's key rule (system property CRYPTKEYPROPERTY, its default as XNetIPComm has it, a blank value for plain
 * frames). It answers each request with the same message id and keeps what it is told: output states set by
 * actions, elements put, files put, the time set. A state change made by an action is followed by an event.
 */
public class XNetModuleStandIn
{
	private static final Logger log = LogManager.getLogger(XNetModuleStandIn.class);

	/** the same default as XNetIPComm's */
	private static final String DEFAULTRC4KEY = "RC4_KEY_PLACEHOLDER";

	private final XNetProtocolAdapter m_adapter = new XNetProtocolAdapter();
	private final IPCommServer m_server;
	private final XMLConverter m_conv;
	private final byte[] m_key;
	private final ScheduledExecutorService m_timer = Executors.newSingleThreadScheduledExecutor();
	private final AtomicInteger m_notifId = new AtomicInteger();

	/** connections of the clients, learned from their first frame, forgotten on cleanup() */
	private final Set<IConnection> m_clients = Collections.synchronizedSet(new LinkedHashSet<IConnection>());

	// what the module keeps
	private final Map<Integer, GOutputState> m_outputs = new TreeMap<Integer, GOutputState>();
	private final Map<XNetElement, XNetConfigObject> m_elements = new HashMap<XNetElement, XNetConfigObject>();
	private final Map<String, byte[]> m_files = new HashMap<String, byte[]>();
	/** the hosts connected, as their REQCONNECT told */
	private final Map<IConnection, ConnectedHost> m_hosts = new HashMap<IConnection, ConnectedHost>();
	private final long m_startTime = System.currentTimeMillis();
	private long m_timeOffset = 0;
	private final MState m_mstate = MState.MStateFM;

	private volatile long m_replyDelayMs = 0;

	/**
	 * @param addr the address to listen on (127.0.0.1 and a port)
	 */
	public XNetModuleStandIn(InetSocketAddress addr) throws IOException, ConverterException
	{
		String keyStr = System.getProperty(MCommInterface.CRYPTKEYPROPERTY, DEFAULTRC4KEY);
		m_key = keyStr.trim().length() > 0 ? keyStr.getBytes(StandardCharsets.UTF_8) : null;
		m_adapter.setRC4Security(m_key);
		m_conv = new XMLConverter(XMLConverter.LATEST_VERSION);
		m_server = new IPCommServer(addr, null, m_adapter);
		m_server.start(() -> new ModuleClientHandler());
		log.info("XNet module stand-in listening on {} ({})", addr, (null != m_key) ? "RC4" : "plain");
	}

	/** Stops listening and closes the connections of the clients. */
	public void stop()
	{
		dropClients();
		m_server.stop();
		m_timer.shutdownNow();
	}

	/** The module goes away: every client connection is closed (listening goes on). */
	public void dropClients()
	{
		List<IConnection> clients;
		synchronized(m_clients)
		{
			clients = new ArrayList<IConnection>(m_clients);
		}
		for(IConnection con : clients)
		{
			m_server.removeConnection(con);
		}
	}

	/** Replies are sent this many milliseconds after the request (0: at once). */
	public void setReplyDelay(long ms)
	{
		m_replyDelayMs = ms;
	}

	public int getNbClients()
	{
		return m_clients.size();
	}

	/** Sends a request of the module to every client (e.g. a call source asking the server). */
	public void sendRequest(MMessage request)
	{
		sendToClients(request);
	}

	private void sendToClients(MMessage m)
	{
		List<IConnection> clients;
		synchronized(m_clients)
		{
			clients = new ArrayList<IConnection>(m_clients);
		}
		for(IConnection con : clients)
		{
			send(con, m_notifId.incrementAndGet(), m);
		}
	}

	private void send(IConnection con, int id, MMessage m)
	{
		try
		{
			XNetMessageBuilder b = (XNetMessageBuilder) m_adapter.getMessageBuilder(id);
			b.setMType(m.getMessageType());
			b.setSecurity(null != m_key ? SecurityType.RC4 : SecurityType.UnSecured);
			OutputStream out = b.getDataOutputStream();
			synchronized(m_conv)
			{
				m_conv.objectTodata(m, out);
			}
			out.flush();
			if(m instanceof IBinaryDataContainer)
			{
				b.setbinaryData(((IBinaryDataContainer) m).getData());
			}
			con.sendMessage(b.getMessage());
		}
		catch(Exception e)
		{
			log.error("Failed to send " + m.getClass().getSimpleName(), e);
		}
	}

	private void handleFrame(IConnection con, XNetMessageHolder x)
	{
		m_clients.add(con);
		MMessage m;
		try
		{
			x.prepareMessageForReading();
			Map<String, String> params = new HashMap<String, String>();
			params.put("MODULEGID", "0");
			synchronized(m_conv)
			{
				m = (MMessage) m_conv.dataToObject(new ByteArrayInputStream(x.getMessageBody()), params);
			}
		}
		catch(Exception e)
		{
			log.error("Unreadable frame", e);
			if(x.isARequest())
			{
				reply(con, x.getMessageId(), new MFailedReply(ErrCode.INVALID_FORMAT, "unreadable request"));
			}
			return;
		}
		if(!x.isARequest())
		{
			// replies and events of the client are only noted
			log.info("Got {} from the client", m.getClass().getSimpleName());
			return;
		}
		if(m instanceof IBinaryDataContainer)
		{
			((IBinaryDataContainer) m).setData(x.getBinaryData());
		}
		List<MMessage> after = new ArrayList<MMessage>();
		MMessage rep;
		synchronized(this)
		{
			if(m instanceof MReqConnect)
			{
				m_hosts.put(con, new ConnectedHost(((MReqConnect) m).getMid(), con.getRemoteSocketAddress().getAddress().getHostAddress()));
			}
			rep = replyFor(m, after);
		}
		reply(con, x.getMessageId(), rep);
		for(MMessage ev : after)
		{
			sendToClients(ev);
		}
	}

	private void reply(IConnection con, int id, MMessage rep)
	{
		long delay = m_replyDelayMs;
		if(delay > 0)
		{
			m_timer.schedule(() -> send(con, id, rep), delay, TimeUnit.MILLISECONDS);
		}
		else
		{
			send(con, id, rep);
		}
	}

	/** The reply its class calls for; events to send after it are added to after. */
	private MMessage replyFor(MMessage m, List<MMessage> after)
	{
		if(m instanceof MReqConnect)
		{
			return new MConnectReply(XMLConverter.LATEST_VERSION);
		}
		if(m instanceof MReqState)
		{
			return stateReply((MReqState) m);
		}
		if(m instanceof MReqAction)
		{
			List<MMessage> results = new ArrayList<MMessage>();
			List<XEventReport> changes = new ArrayList<XEventReport>();
			for(XAction a : ((MReqAction) m).getActions())
			{
				results.add(doAction(a, changes));
			}
			if(!changes.isEmpty())
			{
				after.add(new MEventNotif(changes));
			}
			return new MActionReply(results);
		}
		if(m instanceof MReqGetElement)
		{
			XNetConfigObject o = m_elements.get(((MReqGetElement) m).getReqElem());
			if(null == o)
			{
				return new MFailedReply(ErrCode.UNKNOWN_RESOURCE, "no such element");
			}
			return new MGetElementReply(o);
		}
		if(m instanceof MReqPutElement)
		{
			XNetConfigObject o = ((MReqPutElement) m).getConfigObject();
			XNetElement e = elementOf(o);
			if(null == e)
			{
				return new MFailedReply(ErrCode.UNKNOWN_RESOURCE, "unknown element " + o.getClass().getSimpleName());
			}
			m_elements.put(e, o);
			return new MOKReply();
		}
		if(m instanceof MReqGetFile)
		{
			MReqGetFile g = (MReqGetFile) m;
			byte[] data = m_files.get(g.getType() + "/" + g.getFile());
			if(null == data)
			{
				return new MFailedReply(ErrCode.FILE_NOT_FOUND, g.getFile());
			}
			MGetFileReply r = new MGetFileReply();
			r.setFilename(g.getFile());
			r.setData(data);
			return r;
		}
		if(m instanceof MReqPutFile)
		{
			MReqPutFile p = (MReqPutFile) m;
			String key = p.getType() + "/" + p.getFilename();
			if(m_files.containsKey(key) && !p.getReplace())
			{
				return new MFailedReply(ErrCode.FILE_EXISTS, p.getFilename());
			}
			m_files.put(key, (null != p.getData()) ? p.getData() : new byte[0]);
			return new MOKReply();
		}
		if(m instanceof MReqFileOperation)
		{
			return fileOperation((MReqFileOperation) m);
		}
		if(m instanceof MReqConnectList)
		{
			return new MConnectListReply(null, new ArrayList<ConnectedHost>(m_hosts.values()));
		}
		if(m instanceof MReqPhysPeriph)
		{
			// no bus peripheral is wired to the stand-in
			return new MPhysPeriphReply(new ArrayList<PhysicalPeriph>());
		}
		if(m instanceof MServMgrReqState)
		{
			MServMgrStateReply r = new MServMgrStateReply();
			r.setDate(moduleDate());
			r.setUptime((System.currentTimeMillis() - m_startTime) / 1000);
			return r;
		}
		if(m instanceof MReqTime)
		{
			m_timeOffset = ((MReqTime) m).getNewDate().getTime() - System.currentTimeMillis();
			return new MOKReply();
		}
		if((m instanceof MReqConf) || (m instanceof MReqConfigEvents) || (m instanceof MReqUpdateFirmware)
			|| (m instanceof MReqEndConf) || (m instanceof MReqEndModuleRestitution) || (m instanceof MReqPing))
		{
			return new MOKReply();
		}
		return new MFailedReply(ErrCode.BAD_PROT, "not served: " + m.getClass().getSimpleName());
	}

	private MMessage doAction(XAction a, List<XEventReport> changes)
	{
		if(a instanceof AOActivate)
		{
			AOActivate act = (AOActivate) a;
			GOutputState newState = act.isStop() ? GOutputState.GOutputStateD : GOutputState.GOutputStateE;
			GOutputState old = m_outputs.put(act.getId(), newState);
			if(newState != old)
			{
				OutputState os = act.isStop() ? OutputState.OutputStateD : OutputState.OutputStateE;
				changes.add(new XEventReport(new EOChgState(act.getId(), os), moduleDate()));
			}
			return new MOKReply();
		}
		return new MFailedReply(ErrCode.UNKNOWN_RESOURCE, "action not served: " + a.getClass().getSimpleName());
	}

	private MStateReply stateReply(MReqState req)
	{
		ModuleState ms = null;
		if(req.isReqModulestate())
		{
			ms = new ModuleState(m_mstate, MError.MErrorOK);
			ms.setModuleDate(moduleDate());
		}
		Collection<XState> intfs = null;
		Collection<Integer> ids = req.isReqAllInterfaces() ? m_outputs.keySet() : req.getIntfIds();
		if(null != ids)
		{
			intfs = new ArrayList<XState>();
			for(Integer gid : ids)
			{
				GOutputState s = m_outputs.get(gid);
				if(null != s)
				{
					IntfOutputState os = new IntfOutputState(gid);
					os.setOutputState(s);
					intfs.add(os);
				}
			}
		}
		return new MStateReply(ms, intfs, null, null);
	}

	private MMessage fileOperation(MReqFileOperation op)
	{
		String prefix = op.getType() + "/";
		switch(op.getOperation())
		{
			case OP_FILE_DELETE:
				if(null == m_files.remove(prefix + op.getFilename()))
				{
					return new MFailedReply(ErrCode.FILE_NOT_FOUND, op.getFilename());
				}
				return new MOKReply();
			case OP_FILE_DELETE_ALL:
				m_files.keySet().removeIf(k -> k.startsWith(prefix));
				return new MOKReply();
			case OP_FILE_RENAME:
				byte[] data = m_files.remove(prefix + op.getFilename());
				if(null == data)
				{
					return new MFailedReply(ErrCode.FILE_NOT_FOUND, op.getFilename());
				}
				m_files.put(prefix + op.getNewFilename(), data);
				return new MOKReply();
			default:
				return new MFailedReply(ErrCode.BAD_PROT, String.valueOf(op.getOperation()));
		}
	}

	/**
	 * The kinds whose element is not named after their class. No element names HardwareCapabilities (a camera's
	 * capabilities travel as a resource file) nor AdvancedParams, so a put of either stays refused.
	 */
	private static final Map<String, XNetElement> ELEMENTS = Map.ofEntries(
		Map.entry("AccessControl", XNetElement.CONTROLEACCES),
		Map.entry("ConfigPbxs", XNetElement.PBXSCONFIG),
		Map.entry("EquipmentSecurityConfig", XNetElement.EQPTSECURITYCONFIG),
		Map.entry("ExclusionConfig", XNetElement.EXCLUSIONCONFIG),
		Map.entry("GFicheHolder", XNetElement.GFichesN),
		Map.entry("GMiniFicheHolder", XNetElement.GMiniFicheN),
		Map.entry("InterphonieConfig", XNetElement.INTERPHONIE),
		Map.entry("IntrusionConfig", XNetElement.INTRUSION),
		Map.entry("MessagesData", XNetElement.SERIALMESSAGES),
		Map.entry("ModuleConfig", XNetElement.MODULE),
		Map.entry("NetworkConfig", XNetElement.NETWORKCONF),
		Map.entry("ONVIFConfig", XNetElement.ONVIFCONFIG),
		Map.entry("RecordingInfoList", XNetElement.RECORDINGS),
		Map.entry("SynchronicConfig", XNetElement.SYNCHRONICCONFIG),
		Map.entry("TimeConfig", XNetElement.TIMECONF),
		Map.entry("UserLocalAccess", XNetElement.SIMPLELOCALACCESS),
		Map.entry("YokisEquipmentConfig", XNetElement.YOKISCONFIG));

	/** "Element.LogConfig" names the class LogConfig, and so on, but for the kinds of ELEMENTS. */
	private static XNetElement elementOf(XNetConfigObject o)
	{
		String name = o.getClass().getSimpleName();
		XNetElement e = ELEMENTS.getOrDefault(name, XNetElement.valueOf("Element." + name));
		return (XNetElement.UNKNOWN == e) ? null : e;
	}

	private Date moduleDate()
	{
		return new Date(System.currentTimeMillis() + m_timeOffset);
	}

	private class ModuleClientHandler implements ClientHandler
	{
		private IConnection m_con = null;

		@Override
		public void handleRemoteMessage(IConnection con, MessageHolder mh)
		{
			m_con = con;
			handleFrame(con, (XNetMessageHolder) mh);
		}

		@Override
		public void handleConnectionEvent(IConnection con, EventType type)
		{
			log.info("Connection event: {}", type);
		}

		@Override
		public void cleanup()
		{
			if(null != m_con)
			{
				m_clients.remove(m_con);
				synchronized(XNetModuleStandIn.this)
				{
					m_hosts.remove(m_con);
				}
			}
			log.info("Client connection closed");
		}
	}

	/**
	 * Runs the stand-in until it is killed.
	 * 
	 * @param args port [address, 127.0.0.1 by default]
	 */
	public static void main(String[] args) throws Exception
	{
		if(args.length < 1)
		{
			System.err.println("usage: XNetModuleStandIn port [address]");
			System.exit(1);
		}
		String host = (args.length > 1) ? args[1] : "127.0.0.1";
		new XNetModuleStandIn(new InetSocketAddress(host, Integer.parseInt(args[0])));
		System.out.println("XNet module stand-in listening on " + host + ":" + args[0]);
		Thread.currentThread().join();
	}
}
