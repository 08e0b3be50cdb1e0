/*
 * Checks, through assertions only, how IdConverter packs a module, periph and interface id into
 * one global id and reads them back. It also covers how XObjectId parses, climbs to its parents
 * and matches, and how equipment type numbers fall into ranges, product types and features.
 * Finally it checks how IdHelper finds free ids and converts them through a map. Each test builds
 * its own ids, so the tests share no state and can run in any order.
 */
package com.lorvatix.xnet.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Input;
import com.lorvatix.xnet.model.material.Periph;
import com.lorvatix.xnet.model.parameters.Interfaces;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.utils.IdHelper;

/**
 * Global ids and equipment classification.
 */
class IdConverterTest {

	@Test
	void aGidIsBuiltSplitClassifiedAndClimbedToTheNetwork() {
		// Module 1000 is 0x3E8, so the expected 0x03E80102 puts the module above periph 1 and
		// interface 2, which take one byte each. The string form then round-trips through parse.
		int readerGid = IdConverter.getGlobalId(1000, 1, 2);
		assertEquals(0x03E80102, readerGid);
		assertEquals(1000, IdConverter.getMIdFromGId(readerGid));
		assertEquals(1, IdConverter.getPIdFromGId(readerGid));
		assertEquals(2, IdConverter.getIIdFromGId(readerGid));
		assertEquals("M1000-P1-I2", IdConverter.getElementGIdAsString(readerGid));

		XObjectId reader = XObjectId.parse(new XObjectId(XNetObjectType.ReaderType, readerGid).toString());
		assertEquals(new XObjectId(XNetObjectType.ReaderType, readerGid), reader);

		// Each getParentXid step is expected to zero the lowest non-zero part: 1000-1-2 gives
		// 1000-1-0, then 1000-0-0, then the network xid.
		XObjectId periph = reader.getParentXid();
		assertEquals(new XObjectId(XNetObjectType.PeriphType, IdConverter.getGlobalId(1000, 1, 0)), periph);
		XObjectId module = periph.getParentXid();
		assertEquals(new XObjectId(XNetObjectType.ModuleType, IdConverter.getGlobalId(1000, 0, 0)), module);
		assertTrue(module.isModuleXId());
		assertEquals(XObjectId.getNetworkXObjectId(), module.getParentXid());

		// Only the module part is replaced, so 1000-1-2 becomes 7-1-2.
		assertEquals(IdConverter.getGlobalId(7, 1, 2), IdConverter.changeMIdInGId(readerGid, 7));
	}

	@Test
	void theThreeGidKindsExcludeEachOtherAndMapToTheirObjectType() {
		// The same module 5 and periph 255 count as a periph with interface 0 and as an interface
		// with interface 3.
		int module = IdConverter.getGlobalId(5, 0, 0);
		int periph = IdConverter.getGlobalId(5, 255, 0);
		int intf = IdConverter.getGlobalId(5, 255, 3);
		assertTrue(IdConverter.isModuleGId(module) && !IdConverter.isPeriphGId(module) && !IdConverter.isInterfaceGId(module));
		assertTrue(!IdConverter.isModuleGId(periph) && IdConverter.isPeriphGId(periph) && !IdConverter.isInterfaceGId(periph));
		assertTrue(!IdConverter.isModuleGId(intf) && !IdConverter.isPeriphGId(intf) && IdConverter.isInterfaceGId(intf));
		assertSame(XNetObjectType.ModuleType, XNetObjectType.getMaterialTypeForGid(module));
		assertSame(XNetObjectType.PeriphType, XNetObjectType.getMaterialTypeForGid(periph));
		assertSame(XNetObjectType.InterfaceType, XNetObjectType.getMaterialTypeForGid(intf));
		// Gid 0 maps to the system type, while interface 3 with module 0 and periph 0 maps to no
		// type at all.
		assertSame(XNetObjectType.SystemType, XNetObjectType.getMaterialTypeForGid(0));
		// no module id and no periph id: none of the three
		assertNull(XNetObjectType.getMaterialTypeForGid(IdConverter.getGlobalId(0, 0, 3)));

		assertEquals(IdConverter.getGlobalId(5, 255, 0), IdConverter.getParentGId(intf));
		assertEquals(module, IdConverter.getParentGId(periph));
		assertEquals(IdConverter.NETWORKGID, IdConverter.getParentGId(module));
		// Periph 255 is treated as local: the interface gid passes isLocalPeriphGid but not the
		// precise form.
		assertTrue(IdConverter.isLocalPeriphGid(intf));
		assertFalse(IdConverter.isPreciselyLocalPeriphGid(intf));
	}

	@Test
	void periphAndInterfaceFieldsAreMaskedToOneByte() {
		// The value 255 in both low parts must not spill into the module part, which still reads
		// 2.
		int gid = IdConverter.getGlobalId(2, 255, 255);
		assertEquals(255, IdConverter.getPIdFromGId(gid));
		assertEquals(255, IdConverter.getIIdFromGId(gid));
		assertEquals(2, IdConverter.getMIdFromGId(gid));
		// The two-argument form takes periph and interface as one value, 0x0102 being periph 1 and
		// interface 2.
		assertEquals(IdConverter.getGlobalId(2, 0x0102), IdConverter.getGlobalId(2, 1, 2));
		// Periph 255 is replaced by the given pid 7, while periph 6 is left unchanged.
		assertEquals(IdConverter.getGlobalId(9, 7, 0), IdConverter.convertLocalPeriphPid(IdConverter.getGlobalId(9, 255, 0), 7));
		assertEquals(IdConverter.getGlobalId(9, 6, 0), IdConverter.convertLocalPeriphPid(IdConverter.getGlobalId(9, 6, 0), 7));
	}

	@Test
	void onlyTheLocalPeriphPidIsConvertedAndRangeEndsAreIncluded() {
		// The interface part survives the conversion, and module 255 with periph 0 is left
		// unchanged. 699, 1019 and 1999 are tested as upper range ends.
		assertEquals(IdConverter.getGlobalId(9, 7, 3), IdConverter.convertLocalPeriphPid(IdConverter.getGlobalId(9, 255, 3), 7));
		assertEquals(IdConverter.getGlobalId(255, 0, 0), IdConverter.convertLocalPeriphPid(IdConverter.getGlobalId(255, 0, 0), 7));
		assertTrue(IdConverter.isMoniteurId(699) && IdConverter.isGIPCRack(1019));
		assertSame(ProductType.GIPC, IdConverter.getProductType(1999));
	}

	@Test
	void softPeriphAndVdipBusRangesIncludeBothEnds() {
		// Soft periphs are pids 31 to 45. Bus 1 takes 1 to 15 and bus 2 takes 129 to 143, that is
		// the bus 1 span plus 128. Each end is tested one step on either side.
		assertFalse(IdConverter.isSoftGid(IdConverter.getGlobalId(1, 30, 0)));
		assertTrue(IdConverter.isSoftGid(IdConverter.getGlobalId(1, 31, 0)));
		assertTrue(IdConverter.isSoftGid(IdConverter.getGlobalId(1, 45, 0)));
		assertFalse(IdConverter.isSoftGid(IdConverter.getGlobalId(1, 46, 0)));
		assertFalse(IdConverter.belongsToVDIPBus1(0));
		assertTrue(IdConverter.belongsToVDIPBus1(1) && IdConverter.belongsToVDIPBus1(15));
		assertFalse(IdConverter.belongsToVDIPBus1(16));
		assertFalse(IdConverter.belongsToVDIPBus2(128));
		assertTrue(IdConverter.belongsToVDIPBus2(129) && IdConverter.belongsToVDIPBus2(143));
		assertFalse(IdConverter.belongsToVDIPBus2(144));
	}

	@Test
	void equipmentTypeRangesAndTheirEnds() {
		assertFalse(IdConverter.isXellipPosteId(99));
		assertTrue(IdConverter.isXellipPosteId(100) && IdConverter.isXellipPosteId(699));
		assertFalse(IdConverter.isXellipPosteId(700));
		assertTrue(IdConverter.isCapipPosteId(2000) && IdConverter.isCapipPosteId(2999));
		assertFalse(IdConverter.isCapipPosteId(3000));
		assertTrue(IdConverter.isXellipServerId(700) && IdConverter.isXellipServerId(999));
		assertFalse(IdConverter.isXellipServerId(1000));
		assertTrue(IdConverter.isXellip2MasterStation(10500) && IdConverter.isXellip2MasterStation(10800));
		assertFalse(IdConverter.isXellip2MasterStation(10801));
		assertTrue(IdConverter.isTFTLite(10120) && IdConverter.isTFTLite(10121));
		assertFalse(IdConverter.isTFTLite(10122));
		assertTrue(IdConverter.isXellipKit(200) && IdConverter.isXellipKit(299) && IdConverter.isXellipKit(10299));
		assertFalse(IdConverter.isXellipKit(300));
		assertFalse(IdConverter.isMaylisPeriphType(1000));
		assertTrue(IdConverter.isMaylisPeriphType(1001) && IdConverter.isMaylisPeriphType(1999));
		assertFalse(IdConverter.isMaylisPeriphType(2000));
	}

	@Test
	void productTypeAndFeaturesFollowTheEquipmentType() {
		// Type 1000 gives IPMAYLIS even though it is not a Maylis periph type, and type 5000 falls
		// in no range and gives null.
		assertSame(ProductType.IPMAYLIS, IdConverter.getProductType(1000));
		assertSame(ProductType.VDUC, IdConverter.getProductType(0));
		assertSame(ProductType.VDUCEVO, IdConverter.getProductType(1));
		assertSame(ProductType.XELLIP_POST, IdConverter.getProductType(2500));
		assertSame(ProductType.XELLIP2_POST, IdConverter.getProductType(12000));
		assertSame(ProductType.GIPC, IdConverter.getProductType(1010));
		assertSame(ProductType.XELLIP_SERVER, IdConverter.getProductType(750));
		assertNull(IdConverter.getProductType(5000));

		// RS1 on Xellip2 only outside the master stations and the TFT lite
		assertTrue(IdConverter.equipmentSupportsRS1(12000));
		// 10600 lies in the master station range and 10120 in the TFT lite range, so neither
		// supports RS1.
		assertFalse(IdConverter.equipmentSupportsRS1(10600));
		assertFalse(IdConverter.equipmentSupportsRS1(10120));
		assertTrue(IdConverter.equipmentSupportsRS485(1) && IdConverter.equipmentSupportsRS2(1));
		assertFalse(IdConverter.equipmentSupportsRS2(0));
		assertTrue(IdConverter.equipmentSupportsMaylisPosts(1000) && IdConverter.equipmentSupportsMaylisPosts(1500));
		assertFalse(IdConverter.equipmentSupportsMaylisPosts(300));
		assertTrue(IdConverter.matchTemplate(300, 12000));
		assertFalse(IdConverter.matchTemplate(300, 0));
		// Both types are servers (700 to 999), but only 750 handles the config.
		assertTrue(IdConverter.serverHandlesDiscreeListeningConfig(750));
		assertFalse(IdConverter.serverHandlesDiscreeListeningConfig(749));
	}

	@Test
	void posteAndPeriphTypePredicatesClassifyTheirMaterial() {
		// The same type 300 changes class with its Interfaces values: a non-zero first value makes
		// it a reader rather than video, and a zero last value makes it audio. Type 500 is a
		// master station.
		PosteType desk = new PosteType(500, "desk", 0, new Interfaces(0, 0, 0, 0, 1, 1));
		assertTrue(desk.isXellipMasterStation());
		assertFalse(desk.isXellipAudio() || desk.isXellipIntercom());
		PosteType video = new PosteType(300, "video", 0, new Interfaces(0, 0, 0, 0, 1, 1));
		assertTrue(video.isXellipVideo() && video.isXellipIntercom());
		assertFalse(video.isXellipAudio());
		PosteType reader = new PosteType(300, "reader", 0, new Interfaces(1, 0, 0, 0, 1, 1));
		assertTrue(reader.isXellipReader());
		assertFalse(reader.isXellipVideo());
		PosteType audio = new PosteType(300, "audio", 0, new Interfaces(0, 0, 0, 0, 1, 0));
		assertTrue(audio.isXellipAudio());
		assertTrue(new PosteType(12000, "x2", 0).equipmentsSupportsLocalAccessControl());
		assertFalse(new PosteType(300, "x1", 0).equipmentsSupportsLocalAccessControl());

		// Type 1001 lies in the Maylis periph range, type 1 on pid 3 is VDIP, and type 0 on the
		// local pid 255 is not.
		assertTrue(new Periph(IdConverter.getGlobalId(4, 2, 0), "post", 1001).isMaylisPoste());
		assertTrue(new Periph(IdConverter.getGlobalId(4, 3, 0), "vdip", 1).isVDIPPeriph());
		assertFalse(new Periph(IdConverter.getGlobalId(4, 255, 0), "local", 0).isVDIPPeriph());
		assertSame(XNetObjectType.PeriphType, new XPeriphState(IdConverter.getGlobalId(4, 3, 0), "vdip", 1).getType());
	}

	@Test
	void xidsParseOnlyTypeUnderscoreIdAndInterfaceKeysMatchAcrossTypes() {
		// Only "Type.<name>_<int>" parses. A non-numeric id, an unknown name, an extra part and a
		// blank string all give null, while a negative id is accepted.
		assertNull(XObjectId.parse("Type.Reader_x"));
		assertNull(XObjectId.parse("Type.Unknown_5"));
		assertNull(XObjectId.parse("Type.Reader_5_6"));
		assertNull(XObjectId.parse(" "));
		assertEquals(new XObjectId(XNetObjectType.ReaderType, -5), XObjectId.parse("Type.Reader_-5"));

		int gid = IdConverter.getGlobalId(3, 1, 4);
		XObjectId output = new XObjectId(XNetObjectType.OutputType, gid);
		Set<XObjectId> keys = new HashSet<>(Arrays.asList(output, new XObjectId(XNetObjectType.PeriphType, gid)));
		// The match is one-way: an interface xid finds the output entry with the same gid, a
		// reader xid finds nothing even though a periph entry shares the gid, and an output does
		// not match an interface.
		assertSame(output, XObjectId.findMatch(new XObjectId(XNetObjectType.InterfaceType, gid), keys));
		assertNull(XObjectId.findMatch(new XObjectId(XNetObjectType.ReaderType, gid), keys));
		assertTrue(new XObjectId(XNetObjectType.InterfaceType, gid).match(output));
		assertFalse(output.match(new XObjectId(XNetObjectType.InterfaceType, gid)));
	}

	@Test
	void gidsAndMidsAreExtractedWithoutZeroesAndNullMeansNone() {
		int g1 = IdConverter.getGlobalId(3, 1, 1);
		int g2 = IdConverter.getGlobalId(3, 1, 2);
		// Gid 0 is dropped and the result is a set. Only 0 or a null input gives null rather than
		// an empty set. Equal mids in addRemoteMid give null, and different mids give a set with
		// the second one.
		Collection<Integer> gids = IdConverter.extractGids(Arrays.asList(new Input(g1, "a"), new Input(g2, "b"), new Input(0, "c")));
		assertEquals(new HashSet<>(Arrays.asList(g1, g2)), gids);
		assertNull(IdConverter.extractGids(null));
		assertEquals(new HashSet<>(Arrays.asList(3)), IdConverter.extractMids(gids, null));
		assertNull(IdConverter.extractMids(Arrays.asList(0), null));
		assertNull(IdConverter.addRemoteMid(3, 3, null));
		assertEquals(new HashSet<>(Arrays.asList(4)), IdConverter.addRemoteMid(3, 4, null));
	}

	@Test
	void nextFreeIdFillsTheFirstGapAndIdsConvertThroughTheMap() {
		// The smallest missing positive id is returned: none gives 1, [2,3] gives 1, [1,2,4,6]
		// gives 3 and [1,2,3] gives 4. Starting from 10, the ids 10 and 11 are skipped to give 12.
		assertEquals(1, IdHelper.getNextFreeId(Arrays.<Integer>asList()));
		assertEquals(1, IdHelper.getNextFreeId(Arrays.asList(2, 3)));
		assertEquals(3, IdHelper.getNextFreeId(Arrays.asList(1, 2, 4, 6)));
		assertEquals(4, IdHelper.getNextFreeId(Arrays.asList(1, 2, 3)));
		assertEquals(12, IdHelper.getNextFreeIdFrom(Arrays.asList(10, 11, 13), 10));

		Map<Integer, Integer> map = new HashMap<>();
		map.put(1, 10);
		map.put(2, 20);
		// Id 5 has no entry in the map and is dropped, the others keep their order, and a null
		// list gives null.
		List<Integer> converted = IdHelper.convertIds(Arrays.asList(2, 5, 1), map);
		assertEquals(Arrays.asList(20, 10), converted);
		assertNull(IdHelper.convertIds(null, map));
	}
}
