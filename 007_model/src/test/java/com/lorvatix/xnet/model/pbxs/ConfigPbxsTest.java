/*
 * Tests ConfigPbxs: keeping the current PBX when its id changes, filling extension points' DTMF
 * mode from the global mode, and equality that treats empty lists and unset parts alike. Each test
 * builds its own ConfigPbxs, so none shares state.
 */
package com.lorvatix.xnet.model.pbxs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.pbxs.SIPServerConfig.DTMFMode;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ConfigPbxsTest
{
	private static Pbx pbx(int id)
	{
		// Only the id is set; every other field keeps its default.
		Pbx p = new Pbx();
		p.setId(id);
		return p;
	}

	@Test
	void currentPbxFollowsItsNewId()
	{
		ConfigPbxs cp = new ConfigPbxs();
		Pbx p3 = pbx(3);
		Pbx p5 = pbx(5);
		cp.setPbxs(Arrays.asList(p3, p5));
		cp.setCurrentPbxId(3);
		assertSame(p3, cp.getCurrentPbx());

		// The current PBX is renumbered to 7 in both the config and the Pbx object, and stays
		// current and local.
		cp.checkUpdatePbxIdOfCurrentPbx(7);

		assertEquals(7, cp.getCurrentPbxId());
		assertEquals(7, p3.getId());
		assertSame(p3, cp.getCurrentPbx());
		assertSame(p3, cp.getLocalPbx());
		assertEquals(2, cp.getPbxs().size());
		assertTrue(cp.getPbxs().contains(p5));

		// An empty list is stored as null.
		cp.setPbxs(new ArrayList<Pbx>());
		assertNull(cp.getPbxs());
		// With no PBXs the update is ignored and the current id stays 7.
		cp.checkUpdatePbxIdOfCurrentPbx(9);
		assertEquals(7, cp.getCurrentPbxId());
	}

	@Test
	void defaultDtmfModeOfExtensionPointsTakesTheGlobalOne()
	{
		ConfigPbxs cp = new ConfigPbxs();
		SIPServerConfig gen = new SIPServerConfig();
		gen.setDtmfMode(DTMFMode.DM_SIPINFO);
		cp.setGenConfig(gen);
		XellipExtensionPoint byDefault = new XellipExtensionPoint("100");
		XellipExtensionPoint rfc = new XellipExtensionPoint("101");
		rfc.setSimpleDtmfMode(DTMFMode.DM_RFC);
		cp.setExtensionPoints(new ArrayList<>(Arrays.asList(byDefault, rfc)));

		// Only the extension point with no mode of its own takes the global SIP INFO mode; the
		// explicit RFC one is kept.
		cp.replaceDefaultDTMFModeByGlobalMode();
		assertEquals(DTMFMode.DM_SIPINFO, byDefault.getSimpleDtmfMode());
		assertEquals(DTMFMode.DM_RFC, rfc.getSimpleDtmfMode());

		XellipExtensionPoint added = new XellipExtensionPoint("102");
		cp.addXellipExtensionPoint(added);
		// The global mode becomes RFC, while the new extension point takes SIP INFO and the
		// explicit RFC one is kept.
		cp.formatExtensionsDtmfMode(DTMFMode.DM_SIPINFO);
		assertEquals(DTMFMode.DM_RFC, cp.getGenConfig().getDtmfMode());
		assertEquals(DTMFMode.DM_SIPINFO, added.getSimpleDtmfMode());
		assertEquals(DTMFMode.DM_RFC, rfc.getSimpleDtmfMode());
	}

	@Test
	void emptyPartsEqualUnsetOnes()
	{
		ConfigPbxs a = new ConfigPbxs();
		ConfigPbxs b = new ConfigPbxs();
		a.setCallZones(new ArrayList<CallZone>());
		a.setTrunkClients(new ArrayList<TrunkClient>());
		a.setGenConfig(null);
		// Empty lists and a null general config equal a fresh ConfigPbxs.
		assertEquals(a, b);
		b.setTrunkClients(Arrays.asList(new TrunkClient(1)));
		ArrayList<com.lorvatix.xnet.model.enums.XNetObjectType> mismatched = new ArrayList<>();
		// The single differing part, the trunk clients, adds one entry to the mismatch list.
		assertEquals(false, a.isEqual(b, mismatched));
		assertEquals(1, mismatched.size());
	}
}
