/*
 * Tests CastelFinder discovery against an equipment process running in the castel-eq network
 * namespace, reached over a veth pair whose local end is castel0. setUp makes the pair with the
 * script only when castel0 is missing and records that, so tearDown removes only what it made. The
 * tests run in @Order sequence and share the CastelFinder singleton, so settings left by one test
 * carry into the next, and each test that starts the finder also stops it. Output of child
 * processes is queued line by line by start() and searched by expect() with a timeout.
 */
package com.lorvatix.ipsearch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.lorvatix.xnet.model.enums.ErrCode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Discovery of the stand-in equipment (namespace castel-eq) over the veth pair made by
 * stubs/castel-equipment/veth-netns.sh: the library here on castel0, and CastelFinder.main inside
 * the namespace.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class CastelFinderTest {
	/**
	 * The path is relative to the working directory, which must be the module folder.
	 */
	private static final String SCRIPT = "../stubs/castel-equipment/veth-netns.sh";
	private static final String MAC_A = "00:50:C2:00:00:0A";
	/**
	 * The comma-separated equipment description is given to the equipment process; the tests check
	 * its MAC, type 1, label and IP.
	 */
	private static final String EQ_A = MAC_A + ",1,Door 1,2.3.4,B,false,10.213.77.10,255.255.255.0,10.213.77.1,admin,admin";
	/**
	 * Child JVMs use the same Java installation as the running tests.
	 */
	private static final String JAVA = System.getProperty("java.home") + "/bin/java";

	/**
	 * True only when this class made the veth pair, so an existing setup is never taken down.
	 */
	private static boolean s_vethMade = false;
	private static Process s_standIn = null;
	private static final BlockingQueue<String> s_standInOut = new LinkedBlockingQueue<String>();

	@BeforeAll
	static void setUp() throws Exception {
		// An existing castel0 is reused as is.
		if (NetworkInterface.getByName("castel0") == null) {
			run(SCRIPT, "up", "local");
			s_vethMade = true;
		}
		// The equipment process runs inside the namespace with the same classpath and is told to
		// use castel1, the namespace end of the pair.
		s_standIn = start(s_standInOut, "ip", "netns", "exec", "castel-eq", JAVA, "-cp", System.getProperty("java.class.path"),
				"com.lorvatix.stubs.equipment.CastelEquipmentStandIn", "castel1", EQ_A);
		// Discovery tests must not start until the equipment process prints "ready", waiting at
		// most 20 seconds.
		expect(s_standInOut, "ready", 20);
	}

	@AfterAll
	static void tearDown() throws Exception {
		// The finder is stopped before its peer is ended.
		CastelFinder.getInstance().stop();
		if (s_standIn != null) {
			// The process is asked to quit through its standard input and is killed if it has not
			// exited within 5 seconds.
			new PrintWriter(s_standIn.getOutputStream(), true).println("quit");
			if (!s_standIn.waitFor(5, TimeUnit.SECONDS))
				s_standIn.destroyForcibly().waitFor();
		}
		if (s_vethMade)
			run(SCRIPT, "down");
	}

	@Test
	@Order(1)
	void broadcastPortFrom5000To65535() {
		CastelFinder finder = CastelFinder.getInstance();
		// Ports from 5000 to 65535 are accepted; 4999 and 65536 are refused.
		assertFalse(finder.enableBroadcast(true, 4999));
		assertTrue(finder.enableBroadcast(true, 5000));
		assertTrue(finder.enableBroadcast(true, 65535));
		assertFalse(finder.enableBroadcast(true, 65536));
		// here a broadcast would leave by the default route: multicast only
		assertTrue(finder.enableBroadcast(false, CastelFinder.BROADCAST_PORT_CIPS));
		assertFalse(finder.is_withBroadcast());
	}

	@Test
	@Order(2)
	void discoveryListenerRefreshAndAgeing() throws Exception {
		CastelFinder finder = CastelFinder.getInstance();
		NetworkInterface veth = NetworkInterface.getByName("castel0");
		// The interface list holds castel0 and leaves out every loopback interface.
		Collection<NetworkInterface> nics = finder.getNetworkInterfaces().values();
		assertTrue(nics.contains(veth));
		for (NetworkInterface nic : nics)
			assertFalse(nic.isLoopback());

		final BlockingQueue<CastelEquipment> found = new LinkedBlockingQueue<CastelEquipment>();
		// Each status change is queued so the test can wait for it with a timeout.
		finder.setListener(new StatusListener() {
			public void statusChanged(CastelEquipment ceq) {
				found.add(ceq);
			}
		});
		finder.setSelectedInterface(veth);
		assertTrue(finder.start("RC4_KEY_PLACEHOLDER"));
		// refused while running
		assertFalse(finder.enableBroadcast(true, CastelFinder.BROADCAST_PORT_CIPS));
		// Broadcast stays off, as test 1 left it, which is why the mode seen below is multicast.
		assertFalse(finder.is_withBroadcast());

		CastelEquipment ce = found.poll(10, TimeUnit.SECONDS);
		assertNotNull(ce, "no equipment found");
		assertEquals(MAC_A, ce.getMac());
		assertEquals("Door 1", ce.getLabel());
		assertEquals(1, ce.getType());
		assertEquals("10.213.77.10", ce.getIpconfig().getIP());
		assertEquals(CastelFinder.TransmissionMode.TM_MULTICAST, ce.getTM());
		// The entry seen less than 3600 seconds ago is in the cache.
		assertEquals(1, finder.getRecentEquipments(3600).size());

		// an entry older than maxAge seconds is dropped from the cache
		Thread.sleep(20);
		// After 20 ms the entry is older than 0 seconds and is dropped, so even the 3600-second
		// query finds an empty cache and returns null, not an empty collection.
		assertNull(finder.getRecentEquipments(0));
		assertNull(finder.getRecentEquipments(3600));

		// refresh asks the equipment again, and its answer fills the cache anew.
		finder.refresh();
		assertNotNull(found.poll(10, TimeUnit.SECONDS), "no answer to refresh");
		assertEquals(MAC_A, finder.getRecentEquipments(3600).iterator().next().getMac());
		finder.stop();
	}

	@Test
	@Order(3)
	void mainPrintsTheEquipmentTable() throws Exception {
		// inside the namespace the veth is the only interface, number 1
		BlockingQueue<String> out = new LinkedBlockingQueue<String>();
		// The argument "1" selects interface number 1, the only one inside the namespace.
		Process main = start(out, "ip", "netns", "exec", "castel-eq", JAVA, "-cp", System.getProperty("java.class.path"),
				"com.lorvatix.ipsearch.CastelFinder", "1");
		try {
			expect(out, "Selected Interface: castel1", 10);
			expect(out, "Nb equipments found: 1", 15);
			String line = expect(out, "mac=" + MAC_A, 5);
			// The IP is padded to a fixed width, hence the spaces after "ip=".
			assertTrue(line.contains("Door 1") && line.contains("ip=    10.213.77.10") && line.contains("mac=" + MAC_A), line);
		} finally {
			// The process is killed whether or not the expectations held, so a failed check leaves
			// nothing running.
			main.destroyForcibly().waitFor();
		}
	}

	@Test
	@Order(4)
	void stopPutsTheStatusBackToIdle() throws Exception {
		CastelFinder finder = CastelFinder.getInstance();
		finder.setSelectedInterface(NetworkInterface.getByName("castel0"));
		assertTrue(finder.start("RC4_KEY_PLACEHOLDER"));
		finder.stop();
		assertEquals(CastelFinder.CastelFinderStatus.CF_STATUS_IDLE, finder.getStatus());
		// Once stopped, the finder accepts broadcast settings again, which it refuses while
		// running.
		assertTrue(finder.enableBroadcast(false, CastelFinder.BROADCAST_PORT_CIPS));
	}

	@Test
	@Order(5)
	void restartDuringAListenerCallKeepsTheFinderRunning() throws Exception {
		CastelFinder finder = CastelFinder.getInstance();
		NetworkInterface veth = NetworkInterface.getByName("castel0");
		// Records the thread of each listener call, so the test can find the thread held during
		// the restart.
		final BlockingQueue<Thread> inCall = new LinkedBlockingQueue<Thread>();
		// Keeps the first listener call blocked until after the restart; once counted down, later
		// calls pass straight through.
		final CountDownLatch release = new CountDownLatch(1);
		final BlockingQueue<CastelEquipment> found = new LinkedBlockingQueue<CastelEquipment>();
		finder.setListener(new StatusListener() {
			public void statusChanged(CastelEquipment ceq) {
				inCall.add(Thread.currentThread());
				try {
					release.await();
				} catch (InterruptedException e) {
					// test ended
				}
				found.add(ceq);
			}
		});
		finder.setSelectedInterface(veth);
		assertTrue(finder.start("RC4_KEY_PLACEHOLDER"));
		Thread old = inCall.poll(10, TimeUnit.SECONDS);
		assertNotNull(old, "no equipment found");

		// The restart happens while the old thread is still inside the listener.
		finder.setSelectedInterfaceAndRestart(veth);
		release.countDown();
		// the old thread ends on its closed socket; the new one gets the answer to the restart
		old.join(5000);
		assertFalse(old.isAlive());
		// Two equipments are expected: one from the call released after the restart, and one from
		// the new thread's answer to the restart.
		assertNotNull(found.poll(10, TimeUnit.SECONDS), "the call held during the restart did not end");
		assertNotNull(found.poll(10, TimeUnit.SECONDS), "no answer to the restart");
		// Earlier results are cleared, so the next poll can only be satisfied by the answer to
		// this refresh.
		found.clear();
		finder.refresh();
		assertNotNull(found.poll(10, TimeUnit.SECONDS), "no answer to refresh after the restart");
		finder.stop();
	}

	private static Process start(final BlockingQueue<String> out, String... cmd) throws Exception {
		// Standard error is merged into standard output, so one reader sees every line.
		final Process p = new ProcessBuilder(Arrays.asList(cmd)).redirectErrorStream(true).start();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
					String line;
					while ((line = br.readLine()) != null)
						out.add(line);
				} catch (Exception e) {
					// process ended
				}
			}
		});
		// The reader thread is a daemon, so a child that never closes its output does not keep the
		// JVM alive.
		reader.setDaemon(true);
		reader.start();
		return p;
	}

	/**
	 * The next line that contains the text, log4j's dated lines skipped.
	 */
	private static String expect(BlockingQueue<String> out, String sText, int iSeconds) throws Exception {
		// One deadline covers the whole search, so skipped lines do not extend the wait.
		long end = System.currentTimeMillis() + iSeconds * 1000L;
		List<String> seen = new ArrayList<String>();
		String line;
		// The poll waits only for the time left; once the deadline has passed, it returns null and
		// the loop ends.
		while ((line = out.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			// Lines that start with an ISO date come from log4j and may repeat the searched text,
			// so they are not taken as a match.
			if (line.contains(sText) && !line.matches("^\\d{4}-\\d\\d-\\d\\dT.*"))
				return line;
			seen.add(line);
		}
		// The failure message lists every line seen, to show what the process printed instead.
		fail("no line with \"" + sText + "\" in " + seen);
		// fail throws, so this return is never reached; Java still requires it.
		return null;
	}

	private static void run(String... cmd) throws Exception {
		// The command's output goes to the test's console, and a non-zero exit fails with the
		// command as the message.
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		assertEquals(0, p.waitFor(), String.join(" ", cmd));
	}

	/** A listener of the status changes alone. */
	private static abstract class StatusListener implements ICastelFinderListener {
		public void requestFailed(String mac, String reject_label, ErrCode rejectType) {
		}
		public void firmwareUpdateStart(String mac, String version) {
		}
		public void firmwareUpdateProgress(String mac, int level, String info) {
		}
		public void firmwareUpdateDone(String mac, int status) {
		}
	}
}
