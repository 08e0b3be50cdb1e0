/*
 * Checks the material part of the mapping through XMLConverter, using BehaviourXmlTest's static
 * read, write and round-trip helpers. A Module with one periph carrying every interface kind and a
 * bus must be read and written back unchanged. A Module's Address is kept in the model but left
 * out on write. Module resources round-trip, and malformed material XML is rejected with
 * ConverterException.
 */
package com.lorvatix.xnet.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.architecture.ModuleRes;
import com.lorvatix.xnet.model.material.BusConfig;
import com.lorvatix.xnet.model.material.Input;
import com.lorvatix.xnet.model.material.ModuleConfig;
import com.lorvatix.xnet.model.material.PeriphConfig;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;

import org.junit.jupiter.api.Test;

/**
 * Material group of the 2.12.0 mapping through XMLConverter: modules, module resources, periphs, interfaces,
 * buses.
 */
class MaterialXmlTest
{
	@Test
	void moduleRoundTrip() throws Exception
	{
		String xml = "<Module MId=\"3\"><Label>Main door</Label>"
				+ "<Periph PId=\"1\" PType=\"12\" MaterialId=\"m-7\"><Label>Reader 1</Label>"
				+ "<Reader IId=\"1\" ReaderTechno=\"2\" CodeConfirmTempo=\"5\"><Label>Badge</Label></Reader>"
				+ "<Input IId=\"2\" MaylisInputType=\"S\"><Label>Door contact</Label><InpActState>O</InpActState><TmpCompte>3</TmpCompte><ImpInput/>"
				+ "<ImpParams Mode=\"IIM_Unknown\" ScThreshold=\"1.5\" StateThreshold=\"2.5\" OcThreshold=\"3.5\"/>"
				+ "<CounterParam><TransThresh>5</TransThresh><CRAZ/></CounterParam><AllowNegative/></Input>"
				+ "<Output IId=\"3\" OMode=\"BISTABLE\"><Label>Lock</Label></Output>"
				+ "<Audio IId=\"4\" AEC=\"0x1F\" LevelHP=\"40\"><Label>Audio</Label>"
				+ "<SIPIdentity UserName=\"1\"/><HeadSetConfig KeepPosteHPActive=\"true\" KeepRinging=\"true\"/>"
				+ "<CTToneConf><ToneConfig LevelHP=\"50\"/></CTToneConf><OToneConf><ToneConfig LevelHP=\"50\"/></OToneConf><AToneConf><ToneConfig LevelHP=\"50\"/></AToneConf></Audio>"
				+ "<Video IId=\"5\" Luminosity=\"60\"><Label>Camera</Label>"
				+ "<VideoStreamConfig SourceType=\"VST_LOCAL\" ImgSize=\"HD\" NbImgPerSeconds=\"15.0\"/><CSIP/></Video>"
				+ "<Linephone IId=\"6\" VolumePhone=\"7\"><Label>Line</Label></Linephone>"
				+ "<SoftInterface IId=\"7\" CounterInterface=\"true\"><Label>Soft</Label></SoftInterface>"
				+ "<Serial IId=\"8\"><Label>Serial</Label><PortConfiguration/></Serial>"
				+ "<Display IId=\"9\" BackLight=\"3\"><Label>Screen</Label></Display>"
				+ "<Keyboard IId=\"10\" Sensitivity=\"2\"><Label>Keys</Label><KeyToneConf><ToneConfig LevelHP=\"50\"/></KeyToneConf></Keyboard>"
				+ "</Periph>"
				+ "<Bus Name=\"RS1\" Protocol=\"BUS_PROTOCOL_VDIP\" Offset=\"16\" MaxNbPeriphs=\"8\"/>"
				+ "</Module>";
		// A Module root is read as a ModuleConfig, so this cast holds, and the round-trip helper
		// has already compared the rewritten XML with the input.
		ModuleConfig mc = (ModuleConfig) BehaviourXmlTest.assertRoundTrip(xml);
		// MId, PId and IId are local on the wire and global in the objects
		assertEquals(IdConverter.getGlobalId(3, 0, 0), mc.getModule().getId());
		// Periph PId 1 of module MId 3 becomes global id (3, 1, 0), and Input IId 2 of that periph
		// becomes (3, 1, 2) on the next line.
		PeriphConfig pc = mc.getPeriphConfig(IdConverter.getGlobalId(3, 1, 0));
		Input in = (Input) pc.getInterface(IdConverter.getGlobalId(3, 1, 2));
		// The CounterParam child of Input IId 2 marks it as a counter, and its TransThresh of 5
		// becomes the transmission threshold.
		assertTrue(in.isUsedAsCounter());
		assertEquals(5, in.getTransmissionThreshHold());
		BusConfig bus = mc.getBusConfigs().iterator().next();
		// Name RS1 is expected to give bus id 220. Offset 16 and MaxNbPeriphs 8 give end PId 16 +
		// 8 = 24.
		assertEquals(220, bus.getbusId());
		assertEquals(24, bus.getEndPid());
		// The bus's own global id must reduce to the id of module 3, so buses are numbered inside
		// their module.
		assertEquals(IdConverter.getGlobalId(3, 0, 0), IdConverter.getModuleGIdFromGId(bus.getId()));
	}

	@Test
	void moduleAddressIsReadButNotWritten() throws Exception
	{
		XMLConverter c = new XMLConverter();
		// Address is accepted on read and lands in the module's host address.
		ModuleConfig mc = (ModuleConfig) BehaviourXmlTest.read(c, "<Module MId=\"3\" Address=\"10.0.0.9\"><Label>M</Label></Module>");
		assertEquals("10.0.0.9", mc.getModule().getHostAddr());
		// The written XML is the input without the Address attribute, so this exact string
		// comparison fails if write ever starts emitting it.
		assertEquals("<Module MId=\"3\"><Label>M</Label></Module>", BehaviourXmlTest.write(c, mc));
	}

	@Test
	void moduleResourcesRoundTrip() throws Exception
	{
		// An MRes root reads into a ModuleRes, and its ConfigIP and PRes children must survive the
		// round trip.
		ModuleRes res = (ModuleRes) BehaviourXmlTest.assertRoundTrip("<MRes MId=\"3\" DomainId=\"2\"><Label>Main door</Label>"
				+ "<ConfigIP DNSName=\"10.0.0.5\" IP=\"10.0.0.5\"/><PRes PId=\"1\" PType=\"12\"/></MRes>");
		// ConfigIP's address ends up as the resource's host address.
		assertEquals("10.0.0.5", res.getHostAddr());
	}

	@Test
	void badInputIsRejected() throws Exception
	{
		XMLConverter c = new XMLConverter();
		// only RS1 and RS2 are bus names
		assertThrows(ConverterException.class, () -> BehaviourXmlTest.read(c, "<Module MId=\"3\"><Bus Name=\"RS9\"/></Module>"));
		// the mandatory PId is missing
		assertThrows(ConverterException.class, () -> BehaviourXmlTest.read(c, "<Periph PType=\"12\"/>"));
	}
}
