package com.lorvatix.stubs.xnetmodule;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.MConnectionState;
import com.lorvatix.xnet.model.enums.XNetElement;
import com.lorvatix.xnet.model.enums.OutputState;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XConnectionStateChg;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.model.pbxs.ConfigPbxs;
import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.modulecomm.ConnectionParameters;
import com.lorvatix.xnet.modulecomm.MCommInterface;
import com.lorvatix.xnet.modulecomm.MCommListener;
import com.lorvatix.xnet.modulecomm.MConnection;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.XModuleCommManager;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.replies.MActionReply;
import com.lorvatix.xnet.modulecomm.replies.MFailedReply;
import com.lorvatix.xnet.modulecomm.replies.MGetElementReply;
import com.lorvatix.xnet.modulecomm.replies.MGetFileReply;
import com.lorvatix.xnet.modulecomm.replies.MOKReply;
import com.lorvatix.xnet.modulecomm.replies.MStateReply;
import com.lorvatix.xnet.modulecomm.replies.states.IntfOutputState;
import com.lorvatix.xnet.modulecomm.requests.MReqAction;
import com.lorvatix.xnet.modulecomm.requests.MReqGetElement;
import com.lorvatix.xnet.modulecomm.requests.MReqGetFile;
import com.lorvatix.xnet.modulecomm.requests.MReqPing;
import com.lorvatix.xnet.modulecomm.requests.MReqPutElement;
import com.lorvatix.xnet.modulecomm.requests.MReqPutFile;
import com.lorvatix.xnet.modulecomm.requests.MReqState;
import com.lorvatix.xnet.modulecomm.requests.MReqTime;
import com.lorvatix.xnet.xnetipcomm.XNetIPComm;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 010's XNetIPComm, loaded and driven as a caller does, against the stand-in module on 127.0.0.1.
 */
public class XNetIPCommTest
{
	/** module id 49: its default reconnection start is 29 s, see ReConnectionThread.getStartDelay */
	private static final int MODULE_GID = IdConverter.getGlobalId(49, 0, 0);
	private static final int OUTPUT_GID = IdConverter.getGlobalId(49, 1, 1);

	private XNetModuleStandIn m_module;
	private MCommInterface m_comm;
	private Module m_rm;
	private final BlockingQueue<MMessage> m_events = new LinkedBlockingQueue<MMessage>();
	private final BlockingQueue<MMessage> m_requests = new LinkedBlockingQueue<MMessage>();

	@AfterEach
	public void tearDown()
	{
		if(null != m_comm)
		{
			m_comm.stop();
		}
		if(null != m_module)
		{
			m_module.stop();
		}
		System.clearProperty(MCommInterface.CRYPTKEYPROPERTY);
	}

	private MConnection connect(String key) throws Exception
	{
		return connect(key, null);
	}

	/** Starts the stand-in and XNetIPComm with the given key property (null: the default key) and connects, to the host address given (null: 127.0.0.1 and the port). */
	private MConnection connect(String key, String hostAddr) throws Exception
	{
		if(null != key)
		{
			System.setProperty(MCommInterface.CRYPTKEYPROPERTY, key);
		}
		int port;
		try(ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()))
		{
			port = s.getLocalPort();
		}
		m_module = new XNetModuleStandIn(new InetSocketAddress("127.0.0.1", port));
		m_comm = XModuleCommManager.getMCommImpl(System.getProperty(MCommInterface.MCOMMCLASSPROPERTY, XNetIPComm.class.getName()));
		m_rm = new Module(MODULE_GID, "stand-in");
		m_rm.setHostAddr(null != hostAddr ? hostAddr : "127.0.0.1:" + port);
		MConnection con = m_comm.openConnection(new ConnectionParameters(m_rm, port, new MCommListener() {
			public void handleMaterialRequest(MMessage request)
			{
				m_requests.add(request);
			}

			public void handleMaterialEvent(MMessage body)
			{
				m_events.add(body);
			}
		}, null));
		awaitState(con, MConnectionState.CONNECTED, 10);
		return con;
	}

	private static void awaitState(MConnection con, MConnectionState state, int seconds) throws InterruptedException
	{
		long end = System.currentTimeMillis() + seconds * 1000L;
		while(!state.equals(con.getState()) && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		assertEquals(state, con.getState());
	}

	private static MMessage send(MConnection con, MMessage req, int seconds) throws Exception
	{
		CompletableFuture<MMessage> f = new CompletableFuture<MMessage>();
		con.sendMessage(req, f::complete);
		return f.get(seconds, TimeUnit.SECONDS);
	}

	/** next event of the module itself (connection state events skipped) */
	private MMessage nextModuleEvent() throws InterruptedException
	{
		while(true)
		{
			MMessage m = m_events.poll(5, TimeUnit.SECONDS);
			if(null == m || !(((MEventNotif) m).getEventList().get(0).getEvent() instanceof XConnectionStateChg))
			{
				return m;
			}
		}
	}

	/** waits for the connection state event of the given state, skipping the others */
	private void awaitStateEvent(MConnectionState state) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		while(System.currentTimeMillis() < end)
		{
			MMessage m = m_events.poll(100, TimeUnit.MILLISECONDS);
			Object ev = (null != m) ? ((MEventNotif) m).getEventList().get(0).getEvent() : null;
			if((ev instanceof XConnectionStateChg) && state.equals(((XConnectionStateChg) ev).getModuleConnectionState()))
			{
				return;
			}
		}
		throw new AssertionError("no " + state + " event");
	}

	@Test
	public void loadsTheImplementationAndConnectsWithTheModuleProtocol() throws Exception
	{
		connect("");
		assertInstanceOf(XNetIPComm.class, m_comm);
		MMessage ev = m_events.poll(5, TimeUnit.SECONDS);
		XConnectionStateChg chg = (XConnectionStateChg) ((MEventNotif) ev).getEventList().get(0).getEvent();
		assertEquals(MConnectionState.CONNECTED, chg.getModuleConnectionState());
		assertEquals("2.12.0", chg.getProtocolVersion());
		assertEquals("2.12.0", chg.getEqptProtocolVersion());
	}

	@Test
	public void anIPv6AddressWithoutPortKeepsItsLastGroup() throws Exception
	{
		// 127.0.0.1 written as IPv6: the connection takes the port of its parameters
		connect("", "::ffff:7f00:1");
	}

	@Test
	public void repliesMatchTheirRequestsAndCarryBinaryData() throws Exception
	{
		MConnection con = connect("");
		byte[] data = new byte[70000];
		for(int i = 0; i < data.length; i++)
		{
			data[i] = (byte) (i * 31);
		}
		MReqPutFile put = new MReqPutFile("adm", ResourceContainer.FilesType.FILES_AUDIO, "bell.wav");
		put.setData(data);
		assertInstanceOf(MOKReply.class, send(con, put, 5));
		// two requests in flight: each reply reaches its own handler
		CompletableFuture<MMessage> got = new CompletableFuture<MMessage>();
		CompletableFuture<MMessage> missing = new CompletableFuture<MMessage>();
		con.sendMessage(new MReqGetFile("adm", ResourceContainer.FilesType.FILES_AUDIO, "bell.wav"), got::complete);
		con.sendMessage(new MReqGetFile("adm", ResourceContainer.FilesType.FILES_AUDIO, "none.wav"), missing::complete);
		MGetFileReply rep = (MGetFileReply) got.get(5, TimeUnit.SECONDS);
		assertEquals("bell.wav", rep.getFilename());
		assertArrayEquals(data, rep.getData());
		assertEquals(ErrCode.FILE_NOT_FOUND, ((MFailedReply) missing.get(5, TimeUnit.SECONDS)).getCode());
		// a message that cannot be converted fails at once, to the caller's handler
		MMessage unknown = new MMessage() {
			public MType getMessageType()
			{
				return MType.REQUEST;
			}
		};
		assertEquals(ErrCode.INVALID_FORMAT, ((MFailedReply) send(con, unknown, 1)).getCode());
	}

	@Test
	public void aKindIsKeptUnderAnElementOfAnotherName() throws Exception
	{
		MConnection con = connect("");
		ConfigPbxs pbxs = new ConfigPbxs();
		pbxs.setCurrentPbxId(2);
		assertInstanceOf(MOKReply.class, send(con, new MReqPutElement("adm", pbxs), 5));
		MGetElementReply rep = (MGetElementReply) send(con, new MReqGetElement("adm", XNetElement.PBXSCONFIG), 5);
		assertEquals(2, ((ConfigPbxs) rep.getReceivedElement()).getCurrentPbxId());
	}

	@Test
	public void eventsAndRequestsOfTheModuleReachTheListener() throws Exception
	{
		MConnection con = connect("");
		List<XAction> acts = new ArrayList<XAction>();
		acts.add(new AOActivate(OUTPUT_GID, false));
		MActionReply rep = (MActionReply) send(con, new MReqAction("adm", acts), 5);
		assertInstanceOf(MOKReply.class, rep.getActionResults().get(0));
		EOChgState chg = (EOChgState) ((MEventNotif) nextModuleEvent()).getEventList().get(0).getEvent();
		assertEquals(OUTPUT_GID, chg.getId());
		assertEquals(OutputState.OutputStateE, chg.getOutputState());

		// pings of the module are not forwarded, other requests are
		m_module.sendRequest(new MReqPing());
		m_module.sendRequest(new MReqTime(null, new Date(1000000000000L)));
		MReqTime req = (MReqTime) m_requests.poll(5, TimeUnit.SECONDS);
		assertEquals(1000000000000L, req.getNewDate().getTime());
		assertNull(m_requests.poll(200, TimeUnit.MILLISECONDS));
	}

	@Test
	public void rc4FramesWithTheDefaultKey() throws Exception
	{
		MConnection con = connect(null);
		List<XAction> acts = new ArrayList<XAction>();
		acts.add(new AOActivate(OUTPUT_GID, false));
		send(con, new MReqAction("adm", acts), 5);
		MReqState req = new MReqState(true);
		req.setReqAllInterfaces(true);
		MStateReply rep = (MStateReply) send(con, req, 5);
		assertEquals(MODULE_GID, rep.getModuleState().getGId());
		assertEquals(GOutputState.GOutputStateE, ((IntfOutputState) rep.getInterfaceState(OUTPUT_GID)).getOutputState());
	}

	@Test
	public void pendingRequestsFailWhenTheModuleDropsThenTheConnectionComesBack() throws Exception
	{
		MConnection con = connect("");
		// not waiting yet: the delay is kept for the next disconnection (29 s otherwise)
		m_comm.setReconnectAttemptDelay(m_rm.getXObjectId(), 1);
		m_module.setReplyDelay(3000);
		CompletableFuture<MMessage> pending = new CompletableFuture<MMessage>();
		con.sendMessage(new MReqState(true), pending::complete);
		awaitStateEvent(MConnectionState.CONNECTED);
		m_module.dropClients();
		assertEquals(ErrCode.NOT_CONNECTED, ((MFailedReply) pending.get(5, TimeUnit.SECONDS)).getCode());
		m_module.setReplyDelay(0);
		awaitStateEvent(MConnectionState.NOTCONNECTED);
		awaitStateEvent(MConnectionState.CONNECTED);

		con.reset();
		awaitStateEvent(MConnectionState.NOTCONNECTED);
		awaitStateEvent(MConnectionState.CONNECTED);
		assertEquals(MConnectionState.CONNECTED, con.getState());

		con.close();
		assertEquals(MConnectionState.STOPPED, con.getState());
	}

	@Test
	public void theServerHandsAClosedConnectionOnToItsClientHandler() throws Exception
	{
		MConnection con = connect("");
		assertEquals(1, m_module.getNbClients());
		con.close();
		long end = System.currentTimeMillis() + 5000;
		while(0 != m_module.getNbClients() && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		assertEquals(0, m_module.getNbClients());
	}

	@Test
	public void aRequestTimesOutAndItsLateReplyIsDropped() throws Exception
	{
		MConnection con = connect("");
		// a negative coefficient makes the countdown expire at the first check (2 s period)
		m_rm.setMsgsTimeoutcoeff(-1);
		m_module.setReplyDelay(3500);
		long start = System.currentTimeMillis();
		MFailedReply f = (MFailedReply) send(con, new MReqState(true), 5);
		assertEquals(ErrCode.TIMEOUT, f.getCode());
		assertTrue(System.currentTimeMillis() - start < 3500);
		m_rm.setMsgsTimeoutcoeff(1);
		m_module.setReplyDelay(0);
		Thread.sleep(3600 - (System.currentTimeMillis() - start));
		// the late reply had no handler any more: the connection stays and serves the next request
		assertEquals(MConnectionState.CONNECTED, con.getState());
		assertInstanceOf(MStateReply.class, send(con, new MReqState(true), 5));
	}
}
