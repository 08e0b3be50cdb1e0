/*
 * Runs FindFreeAddresses scans over loopback addresses, both in this JVM and through its main in
 * child JVMs. An address that answers echo requests is not free. A namespace whose loopback
 * ignores echo requests makes every scanned address free. Scans start at the given address and
 * stop at .254.
 */
package com.lorvatix.ipsearch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Scans of loopback addresses only: here every one answers; in a namespace of its own whose
 * loopback ignores echo requests, none does.
 */
public class FindFreeAddressesTest {

	@Test
	void answeringAddressesAreNotFree() {
		// Every scanned loopback address from .250 to .254 answers, so the result is null rather
		// than an empty list.
		assertNull(new FindFreeAddresses().findFreeIPAddresses("127.0.0.250"));
	}

	@Test
	void mainWithNoFreeAddressEndsWithoutException() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"com.lorvatix.ipsearch.FindFreeAddresses", "127.0.0.254").redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor());
		// With nothing free, main still exits with code 0 and prints no exception.
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void mainListsSilentAddressesUpTo254() throws Exception {
		String ns = "castel-ff";
		run("ip", "netns", "add", ns);
		try {
			// Loopback starts down in a new namespace; it is brought up, and then all ICMP echo
			// requests are ignored, so no address answers.
			run("ip", "-n", ns, "link", "set", "lo", "up");
			run("ip", "netns", "exec", ns, "sysctl", "-qw", "net.ipv4.icmp_echo_ignore_all=1");
			Process p = new ProcessBuilder("ip", "netns", "exec", ns, System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), "com.lorvatix.ipsearch.FindFreeAddresses", "127.0.0.252").redirectErrorStream(true).start();
			List<String> free = new ArrayList<String>();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = br.readLine()) != null) {
					// The address begins 14 characters after the match, the length of "found
					// address ", and ends at the next space.
					int i = line.indexOf("found address ");
					if (i >= 0)
						free.add(line.substring(i + 14, line.indexOf(' ', i + 14)));
				}
			}
			assertEquals(0, p.waitFor());
			// scanned once and listed again by main
			assertEquals(List.of("127.0.0.252", "127.0.0.253", "127.0.0.254", "127.0.0.252", "127.0.0.253", "127.0.0.254"), free);
		} finally {
			// The namespace is deleted even when an assertion fails, so the next run can add it
			// again.
			run("ip", "netns", "del", ns);
		}
	}

	private static void run(String... cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		assertEquals(0, p.waitFor(), String.join(" ", cmd));
	}
}
