/*
 * Checks that SNMPCastelConfFile renders each trap flag of an SNMPTrapsConfiguration as its own
 * quoted 0/1 line, in a fixed order, and that a null configuration produces the same bytes as a
 * freshly built one.
 */
package com.lorvatix.xnet.model.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SNMPCastelConfFileTest
{
	@Test
	void fileDataHoldsOneFlagLineEach()
	{
		SNMPTrapsConfiguration stc = new SNMPTrapsConfiguration(1, 0);
		stc.setSendTrapOnDtmfs(true);
		stc.setSendTrapOnAccessRefused(true);

		// Only the DTMF and access-refused flags were set, so the expected text has exactly those
		// two lines set to 1 and the other two to 0.
		String text = new String(new SNMPCastelConfFile(stc).getFileData(), StandardCharsets.UTF_8);

		assertEquals("ENABLE_TRAP_ON_DTMF=\"1\"\n"
				+ "ENABLE_TRAP_ON_ACCESS_GRANTED=\"0\"\n"
				+ "ENABLE_TRAP_ON_ACCESS_REFUSED=\"1\"\n"
				+ "ENABLE_TRAP_ON_COMMUNICATION_CHANGED=\"0\"\n", text);
		// A configuration with no flags touched and a null configuration must yield identical file
		// text.
		assertEquals(new String(new SNMPCastelConfFile(new SNMPTrapsConfiguration(2, 0)).getFileData(), StandardCharsets.UTF_8),
				new String(new SNMPCastelConfFile(null).getFileData(), StandardCharsets.UTF_8));
	}
}
