/*
 * Stand-in for one or more Castel equipments on a LAN, for running and testing 004's CastelFinder and
 * 001's program without the devices. It speaks the project's own XNet framing (XNetProtocolAdapter)
 * and XML (XMLConverter, protocol 2.12.0): it joins the multicast group 225.0.0.252:49000 on the
 * interface it is given (and listens on a broadcast port when asked), answers each ReqPresence with
 * one RepPresence per equipment, applies a SetIPConfig when its login and password match, answers
 * RepFailed otherwise, and announces a firmware update when told to on its standard input.
 *
 * Usage: CastelEquipmentStandIn <interface name> [--broadcast <port>] [--file <file>] [<equipment> ...]
 * An equipment is "MAC,type,label,versionSoft,versionHard,dhcp,ip,mask,gateway,login,password",
 * one a line in the file. Commands on standard input: "add <equipment>",
 * "firmware <MAC> <version>", "quit"; it keeps running when its standard input is closed.
 * The RC4 key is the system property CRYPTKEYPROPERTY, with the same default as the program; a
 * blank value means no security.
 */
package com.lorvatix.stubs.equipment;

import com.lorvatix.xnet.model.easyconfig.IPConfig;
import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.modulecomm.MCommInterface;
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

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CastelEquipmentStandIn {
	private static final Logger log = LogManager.getLogger(CastelEquipmentStandIn.class);

	public final static String MULTICAST_ADDRESS = "225.0.0.252";
	public final static int MULTICAST_PORT = 49000;
	private final static String DEFAULT_RC4_KEY = "RC4_KEY_PLACEHOLDER";

	/**
	 * One played equipment: what it answers in its RepPresence, and the login and password that
	 * guard its IP configuration.
	 */
	public static class Equipment {
		String m_mac;
		int m_type;
		String m_label;
		String m_versionSoft;
		String m_versionHard;
		IPConfig m_ipConfig;
		String m_login;
		String m_password;
		long m_startTime = System.currentTimeMillis();

		/**
		 * "MAC,type,label,versionSoft,versionHard,dhcp,ip,mask,gateway,login,password"
		 */
		public static Equipment parse(String spec) {
			String[] f = spec.split(",", -1);
			if (f.length != 11)
				throw new IllegalArgumentException("Expected 11 comma separated fields: " + spec);
			Equipment e = new Equipment();
			e.m_mac = f[0].trim().toUpperCase();
			e.m_type = Integer.parseInt(f[1].trim());
			e.m_label = f[2];
			e.m_versionSoft = f[3];
			e.m_versionHard = f[4];
			e.m_ipConfig = new IPConfig(f[6], f[7], f[8]);
			e.m_ipConfig.setDHCP(Boolean.parseBoolean(f[5].trim()));
			e.m_login = f[9];
			e.m_password = f[10];
			return e;
		}
	}

	private final List<Equipment> m_equipments = new ArrayList<Equipment>();
	private final NetworkInterface m_nic;
	private final int m_broadcastPort;
	private final XNetProtocolAdapter m_adapter = new XNetProtocolAdapter();
	private final XMLConverter m_converter;
	private InetAddress m_group = null;
	private MulticastSocket m_mcSocket = null;
	private DatagramSocket m_bcSocket = null;
	private volatile boolean m_running = false;

	/**
	 * @param broadcastPort port to listen on for broadcast requests, 0 for none
	 * @param rc4Key key of the XNet frames, null or blank for none
	 */
	public CastelEquipmentStandIn(NetworkInterface nic, int broadcastPort, String rc4Key) throws Exception {
		m_nic = nic;
		m_broadcastPort = broadcastPort;
		m_converter = new XMLConverter();
		if (null != rc4Key && rc4Key.trim().length() > 0)
			m_adapter.setRC4Security(rc4Key.getBytes("UTF-8"));
	}

	public void addEquipment(Equipment e) {
		synchronized (m_equipments) {
			m_equipments.add(e);
		}
	}

	public void start() throws IOException {
		m_group = InetAddress.getByName(MULTICAST_ADDRESS);
		m_mcSocket = new MulticastSocket(MULTICAST_PORT);
		m_mcSocket.setNetworkInterface(m_nic);
		m_mcSocket.setTimeToLive(64);
		m_mcSocket.joinGroup(new InetSocketAddress(m_group, 0), m_nic);
		if (m_broadcastPort > 0) {
			m_bcSocket = new DatagramSocket(m_broadcastPort);
			m_bcSocket.setBroadcast(true);
		}
		m_running = true;
		startReceiver(m_mcSocket);
		if (null != m_bcSocket)
			startReceiver(m_bcSocket);
		log.info("Stand-in equipment running on {}", m_nic.getName());
	}

	public void stop() {
		m_running = false;
		if (null != m_mcSocket)
			m_mcSocket.close();
		if (null != m_bcSocket)
			m_bcSocket.close();
	}

	private void startReceiver(final DatagramSocket socket) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[66560];
				while (m_running) {
					DatagramPacket p = new DatagramPacket(buffer, buffer.length);
					try {
						socket.receive(p);
						handle(p, socket);
					}
					catch (IOException e) {
						if (m_running)
							log.error("Receive failed", e);
					}
				}
			}
		});
		t.start();
	}

	private void handle(DatagramPacket p, DatagramSocket socket) {
		MReqEasyConfig req = null;
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			data.write(p.getData(), 0, p.getLength());
			XNetMessageHolder xmh = m_adapter.createHolderFromFullMessage(data.toByteArray());
			xmh.prepareMessageForReading();
			Object o;
			synchronized (m_converter) {
				o = m_converter.dataToObject(new ByteArrayInputStream(xmh.getMessageBody()));
			}
			if (!(o instanceof MReqEasyConfig))
				return;
			req = (MReqEasyConfig) o;
		}
		catch (Exception e) {
			log.error("Unreadable message from {}", p.getSocketAddress(), e);
			return;
		}
		// answers go back by multicast, or to the sender of a broadcast request
		SocketAddress replyTo = socket == m_mcSocket ? new InetSocketAddress(m_group, MULTICAST_PORT) : p.getSocketAddress();
		IEasyConfigMessage msg = req.getMessage();
		if (msg instanceof ReqPresence) {
			List<Equipment> equipments;
			synchronized (m_equipments) {
				equipments = new ArrayList<Equipment>(m_equipments);
			}
			for (Equipment e : equipments)
				send(socket, replyTo, e.m_mac, req.getSrcMac(), presenceOf(e));
		}
		else if (msg instanceof SetIPConfig) {
			SetIPConfig set = (SetIPConfig) msg;
			Equipment e = find(req.getDstMac());
			if (null == e)
				return;
			if (e.m_login.equals(set.getLogin()) && e.m_password.equals(set.getPassword()) && null != set.getIpConfig()) {
				synchronized (m_equipments) {
					e.m_ipConfig = set.getIpConfig();
				}
				log.info("{}: new IP configuration {}", e.m_mac, e.m_ipConfig);
				send(socket, replyTo, e.m_mac, req.getSrcMac(), presenceOf(e));
			}
			else {
				send(socket, replyTo, e.m_mac, req.getSrcMac(), new RepFailed(ErrCode.LOGIN_INCORRECT));
			}
		}
	}

	private Equipment find(String mac) {
		synchronized (m_equipments) {
			for (Equipment e : m_equipments) {
				if (e.m_mac.equalsIgnoreCase(mac))
					return e;
			}
		}
		return null;
	}

	private RepPresence presenceOf(Equipment e) {
		RepPresence rep = new RepPresence();
		synchronized (m_equipments) {
			rep.setType(e.m_type);
			rep.setLabel(e.m_label);
			rep.setVersionSoft(e.m_versionSoft);
			rep.setVersionHard(e.m_versionHard);
			rep.setProtocol(m_converter.getProtocolVersion());
			rep.setIpConfig(e.m_ipConfig);
			rep.setUptime((System.currentTimeMillis() - e.m_startTime) / 1000);
		}
		return rep;
	}

	/**
	 * Announces a firmware update of one equipment by multicast: start, progress, done.
	 */
	public void announceFirmwareUpdate(String mac, String version) {
		Equipment e = find(mac);
		if (null == e)
			return;
		SocketAddress group = new InetSocketAddress(m_group, MULTICAST_PORT);
		send(m_mcSocket, group, e.m_mac, null, new RepFirmwareUpdateStart(version));
		RepFirmwareUpdateProgress progress = new RepFirmwareUpdateProgress();
		progress.setProgress(100);
		progress.setInfo(version);
		send(m_mcSocket, group, e.m_mac, null, progress);
		synchronized (m_equipments) {
			e.m_versionSoft = version;
		}
		send(m_mcSocket, group, e.m_mac, null, new RepFirmwareUpdateDone());
	}

	private void send(DatagramSocket socket, SocketAddress to, String srcMac, String dstMac, IEasyConfigMessage msg) {
		MReqEasyConfig easyConf = new MReqEasyConfig();
		easyConf.setSrcMac(srcMac);
		easyConf.setDstMac(dstMac);
		easyConf.setMessage(msg);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			synchronized (m_converter) {
				m_converter.objectTodata(easyConf, out);
			}
			XNetMessageHolder holder = m_adapter.createHolderFromBody(0, out.toByteArray());
			holder.setMessageType(MessageType.Request);
			holder.prepareMessageForSending();
			byte[] data = holder.getFullMessage();
			socket.send(new DatagramPacket(data, data.length, to));
		}
		catch (Exception e) {
			log.error("Failed to send {}", msg, e);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("Usage: CastelEquipmentStandIn <interface name> [--broadcast <port>] [--file <file>] [<equipment> ...]");
			System.exit(1);
		}
		NetworkInterface nic = NetworkInterface.getByName(args[0]);
		if (null == nic) {
			System.err.println("No network interface " + args[0]);
			System.exit(1);
		}
		int broadcastPort = 0;
		List<Equipment> equipments = new ArrayList<Equipment>();
		for (int i = 1; i < args.length; i++) {
			if ("--broadcast".equals(args[i]))
				broadcastPort = Integer.parseInt(args[++i]);
			else if ("--file".equals(args[i])) {
				for (String line : Files.readAllLines(Paths.get(args[++i]), StandardCharsets.UTF_8)) {
					if (line.trim().length() > 0 && !line.startsWith("#"))
						equipments.add(Equipment.parse(line));
				}
			}
			else
				equipments.add(Equipment.parse(args[i]));
		}
		String key = System.getProperty(MCommInterface.CRYPTKEYPROPERTY, DEFAULT_RC4_KEY);
		CastelEquipmentStandIn standIn = new CastelEquipmentStandIn(nic, broadcastPort, key);
		for (Equipment e : equipments)
			standIn.addEquipment(e);
		standIn.start();
		System.out.println("ready on " + nic.getName() + " with " + equipments.size() + " equipment(s)");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			String[] cmd = line.trim().split("\\s+", 2);
			if ("add".equals(cmd[0]) && cmd.length == 2)
				standIn.addEquipment(Equipment.parse(cmd[1]));
			else if ("firmware".equals(cmd[0]) && cmd.length == 2) {
				String[] f = cmd[1].split("\\s+");
				standIn.announceFirmwareUpdate(f[0], f.length > 1 ? f[1] : "");
			}
			else if ("quit".equals(cmd[0])) {
				standIn.stop();
				return;
			}
			else if (cmd[0].length() > 0)
				System.err.println("Unknown command: " + line);
			System.out.println("ok " + line);
		}
		// standard input closed: the receivers go on answering until the process is ended
	}
}
