/*
 * Exercises SNMPFileUtils, which writes an SNMP agent file from a module state, an equipment
 * configuration, a base configuration and a supervisor list. The write helper always passes the
 * same two supervisors, writes to memory and decodes the bytes as UTF-8, so each test checks
 * substrings of the produced text. The tests cover the base sections, the traps section, community
 * removal and supervisor lookup. canConfigureTraps is also tested on its own because it decides
 * whether the traps section is written at all.
 */
package com.lorvatix.xnet.model.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.enums.SNMPCompType;
import com.lorvatix.xnet.model.snmp.SnmpConfCommunity.CommunityType;
import com.lorvatix.xnet.model.snmp.SnmpConfNotifReceiver.NotifReceiverType;
import com.lorvatix.xnet.model.states.XModuleState;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SNMPFileUtilsTest
{
	private static SNMPSupervisor supervisor(int id, String address, int port)
	{
		SNMPSupervisor s = new SNMPSupervisor(id);
		s.setAddress(address);
		s.setTrapPort(port);
		return s;
	}

	/**
	 * Every receiver is built with the TRAP2SINK type. The expected lines in the first test differ
	 * per version (1, 2 or 3), so the version set here is what selects the directive written.
	 */
	private static SnmpConfNotifReceiver receiver(int version, int supervisorId, String community)
	{
		SnmpConfNotifReceiver r = new SnmpConfNotifReceiver(NotifReceiverType.TRAP2SINK, supervisorId, community);
		r.setVersion(version);
		return r;
	}

	/**
	 * The material type chosen here is what makes 5 and 10000 produce different receiver lines.
	 * The last argument of writeSNMPUnixFile is left null.
	 */
	private static String write(int materialType, SNMPEquipmentConfiguration sec, SNMPBaseConfiguration sbc) throws Exception
	{
		XModuleState xms = new XModuleState(1024, "module");
		xms.setConfiguredMaterialType(materialType);
		// Supervisor-b has trap port 0, and the expected "trapsink supervisor-b" line shows that a
		// zero port is left out of the file.
		List<SNMPSupervisor> supvs = Arrays.asList(supervisor(1, "supervisor-a", 162), supervisor(2, "supervisor-b", 0));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SNMPFileUtils.writeSNMPUnixFile(out, xms, sec, sbc, supvs, null);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The trigger name contains a space and the operator is CompTypeM. The expected monitor line
	 * ends with "Temp_high" and "> 30", so spaces become underscores and CompTypeM is written as
	 * ">". The test frequency of 60 becomes "-r 60".
	 */
	private static SNMPEquipmentConfiguration equipmentWithTraps(String community)
	{
		SNMPTrapsConfiguration stc = new SNMPTrapsConfiguration(1, 1024);
		stc.setCommunity(community);
		stc.setSendTrapOnFailedSNMPAuthentification(true);
		SnmpConfNotifTrigger t = new SnmpConfNotifTrigger();
		t.setName("Temp high");
		t.setOid("tempSensor.0");
		t.setOperator(SNMPCompType.CompTypeM);
		t.setValue(30);
		t.setTestFrequency(60);
		stc.addNotifTrigger(t);
		SNMPEquipmentConfiguration sec = new SNMPEquipmentConfiguration(1024);
		sec.setSNMPTrapsConfig(stc);
		return sec;
	}

	@Test
	void fileHoldsCommunitiesReceiversAndMonitors() throws Exception
	{
		SNMPBaseConfiguration sbc = new SNMPBaseConfiguration(1);
		sbc.setSysContact("admin");
		sbc.setSysLocation("Hall");
		// The read-only community is bound to supervisor 0, and its expected line is "rocommunity
		// pub" with neither a host nor the "ignored" text. The read-write one, bound to supervisor
		// 1, gets "supervisor-a all".
		sbc.addCommunity(new SnmpConfCommunity("pub", CommunityType.ReadOnly, 0, "ignored"));
		sbc.addCommunity(new SnmpConfCommunity("priv", CommunityType.ReadWrite, 1, "all"));
		sbc.addNotifReceiver(receiver(2, 1, "traps"));
		sbc.addNotifReceiver(receiver(1, 2, null));
		sbc.addNotifReceiver(receiver(3, 1, "x"));
		SNMPEquipmentConfiguration sec = equipmentWithTraps("traps");
		// The equipment location is blank, so the expected syslocation is the base value "Hall".
		sec.setSysLocation(" ");

		String text = write(5, sec, sbc);

		assertTrue(text.contains("\nsyscontact admin\nsyslocation Hall\n"));
		assertTrue(text.contains("\nrocommunity pub\nrwcommunity priv supervisor-a all\n"));
		// setSendTrapOnFailedSNMPAuthentification(true) is what gives "authtrapenable 1", and the
		// trap community comes from the equipment trap configuration.
		assertTrue(text.contains("\nauthtrapenable 1\ntrapcommunity traps\n"));
		// Version 2 gives trap2sink with community and port. Version 1 with no community and port
		// 0 gives a bare trapsink. Version 3 on material type 5 gives a trapsess line with
		// host:port.
		assertTrue(text.contains("\ntrap2sink supervisor-a traps 162\ntrapsink supervisor-b\ntrapsess -v2c -Ci -r5 -t1 supervisor-a:162\n"));
		// Only the start of the user line is checked, because what follows it is not fixed by this
		// test.
		assertTrue(text.contains("\ncreateUser agentuser MD5 "));
		// The single trigger produces the last line of the file, with no trailing newline.
		assertTrue(text.endsWith("\nmonitor -r 60 -I -S \"Temp_high\" tempSensor.0 > 30"));
		assertFalse(text.contains("\r"));

		// an Xellip2 equipment keeps informsink for its version 3 receivers
		assertTrue(write(10000, sec, sbc).contains("\ninformsink supervisor-a x 162\n"));
	}

	@Test
	void trapsNeedAReceiverAndACommunity() throws Exception
	{
		SNMPBaseConfiguration sbc = new SNMPBaseConfiguration(1);
		SNMPTrapsConfiguration stc = equipmentWithTraps("c").getSNMPTrapsConfig();
		// No notification receiver yet, so traps cannot be configured. Adding one makes it true. A
		// null community or a null base configuration makes it false again.
		assertFalse(SNMPFileUtils.canConfigureTraps(sbc, stc));
		sbc.addNotifReceiver(receiver(2, 1, null));
		assertTrue(SNMPFileUtils.canConfigureTraps(sbc, stc));
		stc.setCommunity(null);
		assertFalse(SNMPFileUtils.canConfigureTraps(sbc, stc));
		assertFalse(SNMPFileUtils.canConfigureTraps(null, stc));

		// without base configuration: default communities, equipment location, no traps section
		SNMPEquipmentConfiguration sec = equipmentWithTraps("c");
		sec.setSysLocation("Roof");
		// With a null base configuration, the expected file has the default contact
		// "administrateur", the equipment location "Roof", the default "public" read-only
		// community and no traps section.
		String text = write(5, sec, null);
		assertTrue(text.contains("\nsyscontact administrateur\nsyslocation Roof\n"));
		assertTrue(text.contains("\nrocommunity public"));
		assertFalse(text.contains("TRAPS DEFINITIONS"));
	}

	@Test
	void removedCommunitiesLeaveTheFile() throws Exception
	{
		SNMPBaseConfiguration sbc = new SNMPBaseConfiguration(1);
		sbc.addCommunity(new SnmpConfCommunity("first", CommunityType.ReadOnly, 0, null));
		sbc.addCommunity(new SnmpConfCommunity("second", CommunityType.ReadWrite, 0, null));
		SNMPEquipmentConfiguration sec = new SNMPEquipmentConfiguration(1024);

		// removeCommunity takes a list index. Indices 2 and -1 are out of range for two entries
		// and leave the list as it was.
		sbc.removeCommunity(2);
		sbc.removeCommunity(-1);
		assertEquals(2, sbc.getCommunities().size());
		sbc.removeCommunity(0);
		String text = write(5, sec, sbc);
		assertTrue(text.contains("\nrwcommunity second"));
		assertFalse(text.contains("first"));

		// Removing the last community leaves getCommunities null, and the file then holds no
		// community line at all. That is unlike the null-base case, which falls back to "public".
		sbc.removeCommunity(0);
		assertEquals(null, sbc.getCommunities());
		assertFalse(write(5, sec, sbc).contains("community"));
	}

	@Test
	void supervisorIdZeroIsNeverFound()
	{
		// The lookup returns the first supervisor with the requested id, so duplicates resolve to
		// "first". Id 0 gives null even though a supervisor with id 0 is present.
		List<SNMPSupervisor> supvs = Arrays.asList(supervisor(0, "zero", 162), supervisor(3, "first", 162), supervisor(3, "second", 162));
		assertEquals(null, SNMPFileUtils.getSupervisor(0, supvs));
		assertEquals("first", SNMPFileUtils.getSupervisor(3, supvs).getAddress());
		assertEquals(null, SNMPFileUtils.getSupervisor(4, supvs));
	}
}
