/*
 * Finds network equipment by sending presence requests over UDP multicast, and optionally
 * broadcast, then collecting the replies. One shared CastelFinder holds all state. start picks a
 * network interface, opens the sockets, starts one DatagramReceiver thread per open socket, and
 * sends the first ReqPresence. Each received datagram is unwrapped by the protocol adapter,
 * converted from XML into an MReqEasyConfig, and sent to a handler by reply type. Presence replies
 * are stored in a map keyed by source MAC, which getRecentEquipments later prunes by age. Outgoing
 * requests take the reverse path through sendMessage. Interface and broadcast settings must be
 * made before start, and stop ends the receiver loops by clearing m_running and closing the
 * sockets.
 */
package com.lorvatix.ipsearch;

import com.lorvatix.crypt.CryptingException;
import com.lorvatix.xnet.ipcomm.InvalidMessageFormatException;
import com.lorvatix.xnet.model.easyconfig.IPConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.conversion.MessageConverter;
import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;
import com.lorvatix.xnet.modulecomm.easyconf.MReqEasyConfig;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepFailed;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepFirmwareUpdateDone;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepFirmwareUpdateProgress;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepFirmwareUpdateStart;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepPresence;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.ReqPresence;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.SetIPConfig;
import com.lorvatix.xnet.xml.XMLConverter;
import com.lorvatix.xnet.xnetipcomm.prot.MessageType;
import com.lorvatix.xnet.xnetipcomm.prot.XNetMessageHolder;
import com.lorvatix.xnet.xnetipcomm.prot.XNetProtocolAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Receiver threads read m_running and call back into this instance. Of the shared state, only the
 * equipment map and the message converter are guarded by locks.
 */
public class CastelFinder {
	private static final Logger					log 							= LogManager.getLogger(CastelFinder.class);
	
	/**
	 * Group that start joins and that sendMessage targets when the multicast socket is open.
	 */
	public final static String					MULTICAST_ADDRESS				= "225.0.0.252";
	public final static int						MULTICAST_PORT					= 49000;
	/**
	 * Port values meant for enableBroadcast; main passes BROADCAST_PORT_CIPS.
	 */
	public final static int						BROADCAST_PORT_CIPS				= 49001;
	public final static int						BROADCAST_PORT_VDIPSERVEUR		= 49002;
	
	/**
	 * Set by start: RUNNING on success, NO_INTERFACE_FOUND when no interface is usable,
	 * PORT_NOT_AVAILABLE on SocketException, SYSTEM_ERROR on any other exception. stop sets it
	 * back to IDLE.
	 */
	public enum CastelFinderStatus {
		CF_STATUS_IDLE,
		CF_STATUS_PORT_NOT_AVAILABLE,
		CF_STATUS_RUNNING,
		CF_STATUS_NO_INTERFACE_FOUND,
		CF_SYSTEM_ERROR
	}
	
	/**
	 * Records which socket a reply arrived on, and tells sendMessage which sockets to use. A null
	 * mode in sendMessage means every open socket.
	 */
	public enum TransmissionMode {
		TM_BROADCAST,
		TM_MULTICAST
	}
	
	private CastelFinderStatus					m_status						= CastelFinderStatus.CF_STATUS_IDLE;
	/**
	 * Separate from m_status. It makes start and stop idempotent and keeps the receiver loops
	 * alive.
	 */
	private boolean 							m_running						= false;
	
	/**
	 * These flags relax the filters in isValidInterface. m_withMulticast also decides whether
	 * start opens the multicast socket.
	 */
	private boolean								m_withIntfUpAndDown				= false;
	private boolean								m_withIntfLoopback				= false;
	private boolean								m_withIntfVirtual 				= true;
	private boolean								m_withMulticast					= true;
	/**
	 * Changed only through enableBroadcast, together with m_broadcastPort.
	 */
	private boolean								m_withBroadcast					= false;
	
	private DatagramSocket 						m_socket						= null;
	private int									m_broadcastPort					= 0;
	private MulticastSocket						m_mc_socket						= null;
	private InetAddress							m_group							= null;
	
	/**
	 * Created lazily by getInstance. main builds its own instance through the private constructor
	 * instead.
	 */
	private static CastelFinder					s_instance						= null;
	
	/**
	 * Created lazily by start. Every use is synchronized on it, because receiver threads and
	 * caller threads both convert messages.
	 */
	private MessageConverter					m_messageConverter				= null;
	private XNetProtocolAdapter					m_adapter						= null;
	
	/**
	 * Colon-separated uppercase hex of the chosen interface. It is used as the source MAC of
	 * outgoing messages and stays null until start finds an interface.
	 */
	private String								m_localMAC						= null;
	
	/**
	 * Key is the device's source MAC. Lookups that are combined with a put, and iteration, are
	 * wrapped in synchronized (m_equipments), because the synchronized wrapper does not make those
	 * atomic.
	 */
	private final Map<String,CastelEquipment>	m_equipments 					= Collections.synchronizedMap(new HashMap<String, CastelEquipment>());
	
	private ICastelFinderListener				m_listener						= null;
	private NetworkInterface					m_selectedInterface				= null;
	
	public final static synchronized CastelFinder getInstance(){
		if (null == s_instance){
			s_instance = new CastelFinder();
		}
		return s_instance;
	}
	
	/**
	 * Returns true when running, including the case where both sockets failed or are disabled;
	 * then nothing is sent or received. Returns false with m_status set when setup throws or no
	 * interface is found.
	 */
	public boolean start(String rc4Key) 
			throws ConverterException
	{
		// A second call does not reconfigure anything, so new settings need stop first.
		if (m_running) {
			log.warn("Start called while already runing!!");
			return true;
		}
		
		if (null == m_messageConverter) {
			m_messageConverter = new XMLConverter();
		}
		if (null == m_adapter) {
			m_adapter = new XNetProtocolAdapter();
		}
		try {
			// An interface chosen by the caller wins. Otherwise getMulticastNetworkInterface picks
			// the first one that passes isValidInterface.
			NetworkInterface nic = m_selectedInterface;
			m_group = InetAddress.getByName(MULTICAST_ADDRESS);
			if(null == nic) nic = getMulticastNetworkInterface(m_group);
			if (null == nic) {
				log.error("Failed to find interface to use");
				m_status = CastelFinderStatus.CF_STATUS_NO_INTERFACE_FOUND;
				return false;
			}

			log.info("Using card Display Name: \"{}\" name: \"{}\"", nic.getDisplayName(), nic.getName());
			log.info("Got MAC {}", convertMACToString(nic.getHardwareAddress()));

			// Empty string when the interface has no hardware address.
			m_localMAC = convertMACToString(nic.getHardwareAddress());
			
			// Kept so that getBroadcastAddresses limits itself to this interface and later
			// restarts reuse it.
			m_selectedInterface = nic;
			
			if (m_withMulticast) {
				// A multicast failure is not fatal: the socket is closed, nulled and skipped, and
				// start goes on to broadcast.
				try {
					m_mc_socket = new MulticastSocket(MULTICAST_PORT);
					m_mc_socket.setNetworkInterface(nic);
					// The argument means "disable", so false leaves loopback on and this host may
					// receive what it sends to the group.
					m_mc_socket.setLoopbackMode(false);
					// TTL 64 lets the requests cross up to 64 router hops.
					m_mc_socket.setTimeToLive(64);
					m_mc_socket.joinGroup(m_group);
					if (m_mc_socket.getReuseAddress())
						m_mc_socket.setReuseAddress(true);
				} catch (Exception e) {
					log.error("Failed to initialise multicast socket on interface \"{}\"", nic.getName());
					log.info("Multicast init failure on nic \"{}\" ", nic.getName(),e);
					if (null != m_mc_socket)
						m_mc_socket.close();
					m_mc_socket = null;
				}
			}
			if (m_withBroadcast) {
				try {
					// Created unbound so that SO_REUSEADDR is set before bind. It binds the
					// wildcard address on m_broadcastPort.
					m_socket = new DatagramSocket(null);
					m_socket.setReuseAddress(true);
					m_socket.bind(new InetSocketAddress(m_broadcastPort));
					m_socket.setBroadcast(true);
				} catch (Exception e) {
					log.error("Failed to initialise broadcast socket on interface {}", nic.getName());
					log.info("Broadcast init failure on nic \"{}\" ", nic.getName(),e);
					if (null != m_socket)
						m_socket.close();
					m_socket = null;
				}
			}
		}
		catch (SocketException e) {
			log.error("Exception:", e);
			m_status = CastelFinderStatus.CF_STATUS_PORT_NOT_AVAILABLE;
			return false;
		}
		catch (Exception e) {
			log.error("Exception:", e);
			m_status = CastelFinderStatus.CF_SYSTEM_ERROR;
			return false;
		}

		// Reached only once an interface was found; either socket may still be null here.
		m_running = true;
		m_status = CastelFinderStatus.CF_STATUS_RUNNING;

		// A null or empty key skips setRC4Security entirely.
		if (null != rc4Key && rc4Key.length() > 0) {
			try {
				m_adapter.setRC4Security(rc4Key.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				log.error("Bad encoding for securtity key:",e);
			}
		}
		
		// Threads start after m_running is true; otherwise their while (m_running) loops would
		// exit at once.
		if (null != m_mc_socket) {
			DatagramReceiver multicastReceiver = new DatagramReceiver(m_mc_socket,TransmissionMode.TM_MULTICAST);
			new Thread(multicastReceiver).start();
		}
		if(null != m_socket) {
			DatagramReceiver broadcastReceiver = new DatagramReceiver(m_socket,TransmissionMode.TM_BROADCAST);
			new Thread(broadcastReceiver).start();
		}

		// First request, so that devices announce themselves without waiting for refresh.
		sendReqPresence();
		
		return true;
	}
	
	/**
	 * m_running is cleared before the sockets close. A receiver blocked in receive then gets an
	 * IOException, sees the flag false and breaks, instead of logging and calling stop again. The
	 * equipment map is kept.
	 */
	public void stop() {
		if (!m_running) return;
		
		m_running = false;
		m_status = CastelFinderStatus.CF_STATUS_IDLE;
		
		if (null != m_socket){
			m_socket.close();
			m_socket = null;
		}
		if (null != m_mc_socket){
			try {
				// Leaves the group before close; a failure is only logged and the socket is still
				// closed.
				m_mc_socket.leaveGroup(m_group);
			} catch (IOException e) {
				log.error("LeaveGroup failed:",e);
			}
			m_mc_socket.close();
			m_mc_socket = null;
		}
	}
	
	/**
	 * maxAge is in seconds and is compared against milliseconds, so with maxAge 10 an entry 12000
	 * ms old is removed (12000 > 10000) while one 9000 ms old is returned. Stale entries are
	 * deleted from the map for good. The result is null, not empty, when nothing is recent.
	 */
	public Collection<CastelEquipment> getRecentEquipments(int maxAge){
		Collection<CastelEquipment> result = null;
		
		// Unlocked fast path: an empty map returns null without taking the lock.
		if (m_equipments.size() > 0) {
			Date now = new Date();

			synchronized (m_equipments) {
				Collection<CastelEquipment> msgs = m_equipments.values();

				// The iterator of values() writes through, so iter.remove deletes the map entry as
				// well.
				for (Iterator<CastelEquipment> iter = msgs.iterator(); iter.hasNext();) {
					CastelEquipment msg = iter.next();

					long diffTime = now.getTime() - msg.getDate().getTime();

					if (diffTime > maxAge * 1000) { // Delete old messages
						iter.remove();
					}
					else {
						if (null == result) result = new ArrayList<>();
						result.add(msg);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Does nothing before start or after stop.
	 */
	public void refresh() {
		if (!m_running) return;
		
		log.info("NNNNNNNNNNN - Refreshing:");
		sendReqPresence();
	}
	
	/**
	 * Sends SetIPConfig with the given login and password, addressed to mac. It goes out on the
	 * transport the device was last seen on. An unknown MAC leaves tm null, so the request goes
	 * out on every open socket.
	 */
	public void changeIPConfig(String mac, IPConfig newConfig, String login, String password) {
		MReqEasyConfig easyConf = new MReqEasyConfig();
		SetIPConfig setIPConf = new SetIPConfig(newConfig);
		setIPConf.setLogin(login);
		setIPConf.setPassword(password);
		
		easyConf.setMessage(setIPConf);
		easyConf.setDstMac(mac);
		easyConf.setSrcMac(m_localMAC);
		
		TransmissionMode tm = null;
		CastelEquipment ce = null;
		synchronized (m_equipments) {
			ce = m_equipments.get(mac);
			if (null != ce) {
				tm = ce.getTM();
			}
		}
		sendMessage(easyConf,tm);
	}
	
	/**
	 * Numbers usable interfaces from 1 in enumeration order, each valid sub-interface right after
	 * its parent. For example, eth0 with sub eth0:1, a rejected lo, then wlan0 gives 1=eth0,
	 * 2=eth0:1, 3=wlan0. Sub-interfaces of a rejected parent are never listed.
	 */
	public Map<Integer,NetworkInterface> getNetworkInterfaces()
			throws SocketException {
		int nicId = 1;
		HashMap<Integer,NetworkInterface> intToNic = new HashMap<Integer,NetworkInterface>();
		Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
		while (nics.hasMoreElements()){
			NetworkInterface nic = nics.nextElement();
			
			if (!isValidInterface(nic)) continue;
			
			intToNic.put(nicId, nic);
			nicId++;
			Enumeration<NetworkInterface> subnics = nic.getSubInterfaces();
			if (null != subnics){
				while (subnics.hasMoreElements()){
					NetworkInterface subnic = subnics.nextElement();
					if (!isValidInterface(subnic)) continue;
					intToNic.put(nicId, subnic);
					nicId++;
				}
			}
		}
		
		return intToNic;
	}
	
	/**
	 * Prints one line per entry to standard output, using the numbers from getNetworkInterfaces.
	 */
	public static void displayNetworkInterfaces(Map<Integer,NetworkInterface> nics){
		for (Map.Entry<Integer, NetworkInterface> nicsSet : nics.entrySet()){
			Integer key = nicsSet.getKey();
			NetworkInterface value = nicsSet.getValue();
			System.out.println(String.format("Network interface %d: %s", key, value.getDisplayName()));
		}
		
	}
	
	public CastelFinderStatus getStatus() {
		return m_status;
	}
	
	public String getLocalMacAddress() {
		return m_localMAC;
	}
	
	/**
	 * start reads this on its next call. The broadcast path of sendMessage reads it on every send.
	 */
	public void setSelectedInterface(NetworkInterface selectedInterface){
		m_selectedInterface = selectedInterface;
	}
	
	/**
	 * Restarts with a null key, so setRC4Security is not called again.
	 */
	public void setSelectedInterfaceAndRestart(NetworkInterface selectedInterface){
		m_selectedInterface = selectedInterface;
		stop();
		try {
			start(null);
		} catch (ConverterException e) {
			log.error("Exception:",e);
		}
	}
	
	public NetworkInterface getSelectedInterface(){
		return m_selectedInterface;
	}
	
	public void setListener(ICastelFinderListener l) {
		m_listener = l;
	}
	
	public boolean is_withIntfUpAndDown() {
		return m_withIntfUpAndDown;
	}

	public void set_withIntfUpAndDown(boolean m_withIntfUpAndDown) {
		this.m_withIntfUpAndDown = m_withIntfUpAndDown;
	}

	public boolean is_withIntfLoopback() {
		return m_withIntfLoopback;
	}

	public void set_withIntfLoopback(boolean m_withIntfLoopback) {
		this.m_withIntfLoopback = m_withIntfLoopback;
	}

	public boolean is_withIntfVirtual() {
		return m_withIntfVirtual;
	}

	public void set_withIntfVirtual(boolean m_withIntfVirtual) {
		this.m_withIntfVirtual = m_withIntfVirtual;
	}
	
	public boolean is_withMulticast() {
		return m_withMulticast;
	}

	public void set_withMulticast(boolean m_withMulticast) {
		this.m_withMulticast = m_withMulticast;
	}

	public boolean is_withBroadcast() {
		return m_withBroadcast;
	}
	
	/**
	 * Refused while running. Only ports 5000 to 65535 are accepted: 49001 returns true, while 4000
	 * returns false and leaves both fields unchanged. enable=false with a valid port also returns
	 * true.
	 */
	public boolean enableBroadcast(boolean enable, int port){
		if (m_status.equals(CastelFinderStatus.CF_STATUS_RUNNING)) return false;
		if (port >= 5000 && port <= 65535) {
			m_withBroadcast = enable;
			m_broadcastPort = port;
			return true;
		}
		else {
			return false;
		}
	}
	
	private CastelFinder() {
		this(null);
	}
	
	private CastelFinder(NetworkInterface nic) {
		m_selectedInterface = nic;
	}
	
	/**
	 * No destination MAC is set, and the null mode sends the request on every open socket.
	 */
	private void sendReqPresence() {
		MReqEasyConfig reqPresence = new MReqEasyConfig();
		reqPresence.setSrcMac(m_localMAC);
		reqPresence.setMessage(new ReqPresence());
		sendMessage(reqPresence,null);
	}
	
	/**
	 * Builds a fresh entry from the reply and dates it now, then decides whether it replaces the
	 * stored entry for the same MAC.
	 */
	private void handleRepPresence(MReqEasyConfig easyConf, RepPresence presence, TransmissionMode tm) {
		log.info("Got repPresence message from MAC {}: {}",easyConf.getSrcMac(),presence);
		
		CastelEquipment ce = new CastelEquipment(easyConf.getSrcMac());
		ce.fill(presence, tm);
		ce.setDate(new Date());
		CastelEquipment oldCe = null;
		
		CastelEquipment cetoKeep = ce;
		
		boolean areEquals = false;
		synchronized (m_equipments) {
			oldCe = m_equipments.get(ce.getMac());
			areEquals = EqualHelp.areEquals(oldCe, ce);
			// When EqualHelp reports both equal and the new reply came less than one second after
			// the old one, the multicast copy wins. For example, old broadcast at t and new
			// multicast at t+300 ms keeps the new one; old multicast and new broadcast at t+300 ms
			// keeps the old one with its older date. At 1500 ms apart the new one replaces it.
			if (areEquals) {
				// Keep the One in multicast, but only if message are quite close.
				// Two kind of multicast messages can be received for the same/various device
				long delta = ce.getDate().getTime() - oldCe.getDate().getTime();
				if (delta > 0 && delta < 1000) {
					if (TransmissionMode.TM_MULTICAST.equals(ce.getTM())) {
						cetoKeep = ce;
					}
					else if (TransmissionMode.TM_MULTICAST.equals(oldCe.getTM())) {
						cetoKeep = oldCe;
					}
				}
			}
			else {
				cetoKeep = ce;
			}
			m_equipments.put(cetoKeep.getMac(), cetoKeep);
		}
		
		// The listener is called outside the lock and always gets the new entry, even when the
		// older one was kept. Its exceptions are logged so the receiver thread keeps running.
		if (null != m_listener){
			try {
				m_listener.statusChanged(ce);
			}
			catch (Exception e) {
				log.error("Received Exception while handling listener status changed: ", e);
			}
		}
	}
	
	/**
	 * This handler and the three firmware handlers below forward fields to the listener on the
	 * receiver thread. Unlike handleRepPresence, they do not catch the listener's exceptions.
	 */
	private void handleRepFailed(MReqEasyConfig easyConf, RepFailed repFailed) {
		log.info("Got repFailed message from MAC {}:",easyConf.getSrcMac());
		if (null != m_listener) {
			m_listener.requestFailed(easyConf.getSrcMac(), easyConf.getDstMac(), repFailed.getErrCode());
		}
	}
	
	private void handleRepFirmwareUpdateStart(MReqEasyConfig easyConf, RepFirmwareUpdateStart fuStart) {
		log.info("Got RepFirmwareUpdateStart message from MAC {}:",easyConf.getSrcMac());
		if (null != m_listener) {
			m_listener.firmwareUpdateStart(easyConf.getSrcMac(), fuStart.getVersion());
		}
	}
	
	private void handleRepFirmwareUpdateProgress(MReqEasyConfig easyConf, RepFirmwareUpdateProgress fuProgress) {
		log.info("Got RepFirmwareUpdateProgress message from MAC {}:",easyConf.getSrcMac());
		if (null != m_listener) {
			m_listener.firmwareUpdateProgress(easyConf.getSrcMac(), fuProgress.getProgress(),fuProgress.getInfo());
		}
	}
	
	private void handleRepFirmwareUpdateDone(MReqEasyConfig easyConf, RepFirmwareUpdateDone fuDone) {
		log.info("Got RepFirmwareUpdateDone message from MAC {}:",easyConf.getSrcMac());
		if (null != m_listener) {
			m_listener.firmwareUpdateDone(easyConf.getSrcMac(), fuDone.getStatus());
		}
	}
	
	/**
	 * Runs on a receiver thread. Errors from decryption, framing or conversion are logged and the
	 * datagram is dropped, leaving the loop running.
	 */
	private void handleReceivedMessage(DatagramPacket p, TransmissionMode tm) {
		
		// Datagrams arriving before start has created the converter are ignored.
		if (null == m_messageConverter)
			return;
		
		log.info("Got message from {} (port:{})", p.getAddress(),p.getPort());
		
		MMessage message = null;
		try {
			ByteArrayOutputStream msgData = new ByteArrayOutputStream();
			// Only getLength bytes are copied, because the receive buffer is reused and may hold
			// leftovers from a longer earlier packet.
			msgData.write(p.getData(),0,p.getLength());

			XNetMessageHolder xmh = m_adapter.createHolderFromFullMessage(msgData.toByteArray());
			
			// May throw CryptingException, which is caught below with the other parse errors.
			xmh.prepareMessageForReading();
			
			ByteArrayInputStream xmlStream = new ByteArrayInputStream(xmh.getMessageBody());
			log.info("Received data: {}",new String(xmh.getMessageBody(), StandardCharsets.UTF_8));
			// Same lock as in sendMessage, so conversions in both directions never overlap.
			synchronized (m_messageConverter) {
				message = (MMessage) m_messageConverter.dataToObject(xmlStream);
			}

			// Decoded messages of any other class are dropped without a log entry.
			if (message instanceof MReqEasyConfig) {
				MReqEasyConfig easyConf = (MReqEasyConfig) message;
				IEasyConfigMessage easyConfMsg = easyConf.getMessage();
				if (easyConfMsg instanceof RepPresence) {
					handleRepPresence(easyConf, (RepPresence) easyConfMsg, tm);
				}
				else if (easyConfMsg instanceof RepFailed) {
					handleRepFailed(easyConf,(RepFailed)easyConfMsg);
				}
				else if (easyConfMsg instanceof RepFirmwareUpdateStart) {
					handleRepFirmwareUpdateStart(easyConf, (RepFirmwareUpdateStart)easyConfMsg);
				}
				else if (easyConfMsg instanceof RepFirmwareUpdateProgress) {
					handleRepFirmwareUpdateProgress(easyConf, (RepFirmwareUpdateProgress)easyConfMsg);
				}
				else if (easyConfMsg instanceof RepFirmwareUpdateDone) {
					handleRepFirmwareUpdateDone(easyConf, (RepFirmwareUpdateDone)easyConfMsg);
				}
				else {
					log.info("Got other message: {}",easyConfMsg);
				}
			}
		}
		catch (CryptingException | ConverterException | InvalidMessageFormatException e){
			log.error(String.format("Exception while handling message from %s:%d", p.getAddress(),p.getPort()),e);
		}
	}
	
	/**
	 * Converts msg to XML under the converter lock, wraps it as a Request through the adapter,
	 * then sends the full message. With tm TM_BROADCAST and both sockets open, only the broadcast
	 * loop runs; with null, both do.
	 */
	private void sendMessage(MReqEasyConfig msg, TransmissionMode tm){
		
		byte[] repData = null;
		try {
			ByteArrayOutputStream baOut = new ByteArrayOutputStream();
			synchronized (m_messageConverter) {
				m_messageConverter.objectTodata(msg, baOut);
			}
			repData = baOut.toByteArray();
		} catch (ConverterException e1) {
			log.error("Received ConverterException while handling going message : ", e1);
		}
		
		// repData stays null after a conversion failure, which skips sending entirely.
		if (repData != null)
		{
			log.info("Sending Message Data ({} bytes)", repData.length);
			XNetMessageHolder msgHolder = m_adapter.createHolderFromBody(0, repData);
			msgHolder.setMessageType(MessageType.Request);
			try {
				msgHolder.prepareMessageForSending();
				byte[] data = msgHolder.getFullMessage();
				if (null != m_mc_socket && (null==tm || TransmissionMode.TM_MULTICAST.equals(tm))) {
					DatagramPacket multiDP = new DatagramPacket(data,data.length,m_group,MULTICAST_PORT);
					try {
						m_mc_socket.send(multiDP);
					} catch (Exception e) {
						log.error("Failed to send on a multicast socket:",e);
					}
				}
				// Each broadcast address is sent to on its own, so a failing address is logged and
				// the rest are still tried.
				if (null != m_socket && (null==tm || TransmissionMode.TM_BROADCAST.equals(tm))) {
					Collection<InetAddress> broadcastAddrs = getBroadcastAddresses();
					for (InetAddress ibrd : broadcastAddrs){
						DatagramPacket uniDP = new DatagramPacket(data,data.length,ibrd,m_broadcastPort);
						try {
							m_socket.send(uniDP);
						} catch (IOException e) {
							log.error("Failed to send on broadcast address {}:", ibrd, e);
						}
					}
				}
			} catch (CryptingException e1) {
				log.error("Received CryptingException while handling going message: ", e1);
			}
		}
	}
	
	/**
	 * Loops on one socket until m_running goes false, tagging each datagram with the mode of its
	 * socket.
	 */
	private class DatagramReceiver implements Runnable {
		private 	DatagramSocket				m_recvSocket	= null;
		private 	TransmissionMode			m_tm			= null;
		
		public DatagramReceiver(DatagramSocket s, TransmissionMode tm) {
			m_recvSocket = s;
			m_tm = tm;
		}

		@Override
		public void run() {
			int bufLength = 66560;
			// A single buffer serves every packet. That works because handleReceivedMessage copies
			// the bytes synchronously before the next receive.
			byte[] buffer = new byte[bufLength];

			while (m_running) {
				DatagramPacket p = new DatagramPacket(buffer, bufLength);

				try {
					m_recvSocket.receive(p);

					handleReceivedMessage(p,m_tm);
				}
				catch (IOException e) {
					// An error while still running and while the socket is open stops the whole
					// finder, closing both sockets and ending both threads. Otherwise the
					// exception comes from shutdown and the loop just ends.
					if (m_running && !m_recvSocket.isClosed()) {
						log.error("Unexpected exit!!", e);
						stop();
					}
					else
						break;
				}
			}
		}
	}
	
	/**
	 * For bytes 0x00, 0x1A, 0xFF it returns "00:1A:FF". %02X prints a negative byte as its
	 * unsigned value, and no colon follows the last byte. A null array gives an empty string.
	 */
	private String convertMACToString(byte[] mac) {
		StringBuilder sb = new StringBuilder();
		if (null != mac) {
			for (int i=0; i<mac.length; i++) {
				sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? ":" : ""));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the first interface passing isValidInterface. Only when none does is the interface
	 * tied to group tried, and it is kept only if it has a hardware address.
	 */
	private NetworkInterface getMulticastNetworkInterface(InetAddress group) throws SocketException
	{
		// Try to find multicast interface
		NetworkInterface finalNic = null;

		Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();

		while (nics.hasMoreElements() && finalNic == null) {
			NetworkInterface nic = nics.nextElement();
			
			if (!isValidInterface(nic)) continue;
			
			finalNic = nic;
		}
		if (null == finalNic) {
			// Try to use the interface associated to that address.
			finalNic = NetworkInterface.getByInetAddress(group);
			if (null != finalNic) {
				byte[] mac = finalNic.getHardwareAddress();
				if (mac == null)
					finalNic = null;
			}
		}
		
		return finalNic;
	}
	
	private Collection<InetAddress> getBroadcastAddresses(){
		Set<InetAddress> listOfBroadcasts = new HashSet<>();
		try {
			// Default Broadcast address
			listOfBroadcasts.add(InetAddress.getByName("255.255.255.255"));
			// Specific selected interface
			if (null == m_selectedInterface){
				Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces();
				getBroadcastAddressesFromInterfaces(list,listOfBroadcasts);
			}
			else {
				getBroadcastAddressesFromInterface(m_selectedInterface, listOfBroadcasts);
			}
		} catch (SocketException | UnknownHostException ex) {
			log.error("Exception:",ex);
		} 
		return listOfBroadcasts;
	}
	
	private void getBroadcastAddressesFromInterfaces(Enumeration<NetworkInterface> list, Collection<InetAddress> broadcasts) throws SocketException {
		if (null == list) return;
	    while (list.hasMoreElements()) {
	        NetworkInterface iface = list.nextElement();
	        if (iface == null) {
	            continue;
	        }
	        getBroadcastAddressesFromInterface(iface, broadcasts);
	    }
	}
	
	/**
	 * Sub-interfaces are visited first, even when the parent itself is rejected. IPv6 addresses
	 * report no broadcast address and are skipped.
	 */
	private void getBroadcastAddressesFromInterface(NetworkInterface nic, Collection<InetAddress> broadcasts)
			throws SocketException {
		NetworkInterface iface = nic;
		if (iface == null)
			return;

		Enumeration<NetworkInterface> subs = iface.getSubInterfaces();
		getBroadcastAddressesFromInterfaces(subs, broadcasts);

		if (!isValidInterface(iface)) return;

		List<InterfaceAddress> iaddrs = iface.getInterfaceAddresses();
		if (null != iaddrs) {
			for (InterfaceAddress iaddr : iaddrs) {
				if (iaddr == null) continue;
				InetAddress broadcast = iaddr.getBroadcast();
				if (broadcast != null) {
					log.info("Found broadcast address: {}",broadcast);
					broadcasts.add(broadcast);
				}
			}
		}
	}
	
	/**
	 * Each check applies only while its flag leaves it active. The multicast check applies only
	 * when multicast is enabled. An interface without a hardware address is always rejected.
	 */
	private boolean isValidInterface(NetworkInterface nic)
			throws SocketException {
		log.info("======= Checking NIC: " + nic.toString());
		
		if (!nic.isUp() && !m_withIntfUpAndDown) {
			log.info("\t=> Rejected: NIC is down!!");
			return false;
		}
		if (nic.isLoopback() && !m_withIntfLoopback) {
			log.info("\t=> Rejected: NIC is loopback");
			return false;
		}  
		if (nic.isVirtual() && !m_withIntfVirtual) {
			log.info("\t=> Rejected: NIC is virtual");
			return false;
		}
		if (m_withMulticast && !nic.supportsMulticast()) {
			log.info("\t=> Rejected: NIC is not multicast");
			return false;
		}
		
		byte[] mac = nic.getHardwareAddress();
		if (mac == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * Lists interfaces, selects the one numbered by the first argument (default 2), enables
	 * broadcast on BROADCAST_PORT_CIPS, and starts. An unknown number falls back to automatic
	 * selection.
	 */
	public static void main(String[] args) {
		Configurator.setLevel("com.lorvatix.ipsearch", Level.DEBUG);
		try {
			log.info("Starting...");
			CastelFinder listener = new CastelFinder();
			Map<Integer,NetworkInterface> nics = listener.getNetworkInterfaces();
			if (nics.isEmpty()) {
				System.out.println("No network interface found, could not run CastelFinder");
			}
			else {
				displayNetworkInterfaces(nics);
				Integer nicId = Integer.parseInt(args.length > 0 ? args[0] : "2");
				NetworkInterface selectedNic = nics.get(nicId);
				if (null != selectedNic) {
					System.out.println(String.format("Selected Interface: %s", selectedNic.getDisplayName()));
					listener.setSelectedInterface(selectedNic);
				}
				else {
					
					System.out.println("No or bad network interface selected, will use mode auto");
				}
				
				listener.enableBroadcast(true, CastelFinder.BROADCAST_PORT_CIPS);
				
				// Polls every 5 seconds forever. getRecentEquipments takes seconds, so 5000 keeps
				// entries up to 5000 s old. The list is printed only when the count changes.
				if (listener.start("RC4_KEY_PLACEHOLDER")) {
					int nbEquipments = 0;
					while (true) {
						Thread.sleep(5000);
						Collection<CastelEquipment> ces = listener.getRecentEquipments(5000);
						if (null != ces){
							if (nbEquipments != ces.size()){
								System.out.println("==============================================================");
								System.out.println(String.format("Nb equipments found: %d", ces.size()));
								for (CastelEquipment ce : ces) {
									System.out.println(String.format("%25s\t\tip=%16s\t\ttype=%5d\t\tmac=%s", ce.getLabel(),ce.getIpconfig().getIP(),ce.getType(),ce.getMac()));
								}
								System.out.println();
								nbEquipments = ces.size();
							}
						}
						else {
							System.out.println("Nb equipments found!");
						}
					}
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (ConverterException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
