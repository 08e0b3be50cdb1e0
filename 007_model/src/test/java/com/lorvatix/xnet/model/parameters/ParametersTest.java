/*
 * Tests the Parameters catalogue: look-ups of poste, server and peripheral types by id or label,
 * codec-context fallback, merging Materials, deep cloning with label truncation, and default
 * configurations per poste type. It also checks how Interfaces counts turn into interface layouts
 * with running or fixed ids, and the look-ups of codecs, camera models and radio definitions. Most
 * tests share one catalogue whose ids collide on purpose (300 for a poste and a server, 5 for a
 * plain and an Aperio peripheral type) to fix which source wins.
 */
package com.lorvatix.xnet.model.parameters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.parameters.radio.RadioAudioFormat;
import com.lorvatix.xnet.model.parameters.radio.RadioDefinitions;
import com.lorvatix.xnet.model.parameters.radio.RadioTypeURI;

/**
 * Catalogue look-ups.
 */
class ParametersTest {

	/**
	 * Desk 500 carries codec context 7 and external video; id 300 is both a poste and a server;
	 * peripheral type 5 is both plain and Aperio.
	 */
	private static Parameters catalogue() {
		Parameters p = new Parameters();
		PosteType desk = new PosteType(500, "Desk station", 4);
		desk.setCodecContextId(7);
		desk.getFunctionnalities().setCanDisplayExternalVideos(true);
		p.setPosteTypes(Arrays.asList(desk, new PosteType(300, "Door station", 0)));
		p.setServerTypes(Arrays.asList(new ServerType(750, "Server"), new ServerType(300, "Hidden server")));
		p.setCodecContexts(Arrays.asList(new CodecsContext(0, "default", null), new CodecsContext(7, "desk", null)));
		Materials m = new Materials(Arrays.asList(new PeriphType(5, "Hard 5"), new PeriphType(6, "Hard 6")), null);
		m.setAperioPeriphTypes(Arrays.asList(new PeriphType(5, "Aperio 5")));
		m.setMaylisPeriphTypes(Arrays.asList(new PeriphType(1001, "Maylis post")));
		p.merge(m);
		return p;
	}

	@Test
	void aCatalogueAnswersTypeLabelAndContextLookups() {
		Parameters p = catalogue();
		assertEquals("Desk station", p.getPosteOrServerTypeLabel(500));
		assertEquals("Server", p.getPosteOrServerTypeLabel(750));
		// For id 300 the poste label wins over the server label "Hidden server".
		assertEquals("Door station", p.getPosteOrServerTypeLabel(300));
		assertNull(p.getPosteOrServerTypeLabel(301));
		// The label look-up ignores case and returns the same PosteType instance.
		assertSame(p.getPosteType(500), p.getPosteType("DESK STATION"));
		assertEquals(7, p.getCodecContextsForMaterialType(500).getId());
		// An unknown material type falls back to context 0.
		assertEquals(0, p.getCodecContextsForMaterialType(999).getId());
		assertTrue(p.equipmentCanDisplayExternalVideos(500));
		assertFalse(p.equipmentCanDisplayExternalVideos(300));
		// Type 5 is in both lists, and the Aperio label wins; type 6 is only plain.
		assertEquals("Aperio 5", p.getPeriphTypeLabel(5));
		assertEquals("Hard 6", p.getPeriphTypeLabel(6));
		assertTrue(p.isAperioLockType(5) && !p.isAperioLockType(6));
		assertTrue(p.isMaylisEquipmentType(1001));
		// The Maylis label look-up also ignores case.
		assertEquals("Maylis post", p.getMaylisPeriphTypeForLabel("maylis POST").getLabel());
	}

	@Test
	void mergeTakesEveryCollectionAndEmptiesTheSource() {
		Materials m = new Materials(Arrays.asList(new PeriphType(5, "Hard 5")), null);
		m.setEffiaPeriphTypes(Arrays.asList(new PeriphType(3100, "Effia")));
		Parameters p = new Parameters();
		p.merge(m);
		// The Effia types are moved into the catalogue.
		assertEquals("Effia", p.getEffiaPeriphType(3100).getLabel());
		// The source collections are emptied: lists become null and the mapped view becomes empty.
		assertNull(m.getPeriphTypes());
		assertNull(m.getEffiaPeriphType(3100));
		assertTrue(m.getMappedAllPeriphsTypes().isEmpty());
		// Merging null leaves earlier content in place.
		p.merge(null);
		assertEquals("Hard 5", p.getPeriphTypeLabel(5));
	}

	@Test
	void aCloneSharesNoTypeWithItsSourceAndLabelsAreLimitedInPlace() throws CloneNotSupportedException {
		Parameters p = catalogue();
		Parameters c = p.clone();
		// Labels are cut to 4 characters: "Desk station" becomes "Desk" and "Maylis post" becomes
		// "Mayl".
		c.limitPosteTypesLabels(4);
		assertEquals("Desk", c.getPosteTypeLabel(500));
		assertEquals("Mayl", c.getMaylisTypeLabel(1001));
		// The source keeps its full labels and its own functionality flags, so the clone copies
		// types instead of sharing them.
		assertEquals("Desk station", p.getPosteTypeLabel(500));
		assertEquals("Maylis post", p.getMaylisTypeLabel(1001));
		c.getPosteType(500).getFunctionnalities().setCanDisplayExternalVideos(false);
		assertTrue(p.equipmentCanDisplayExternalVideos(500));
	}

	@Test
	void defaultsComeFromThePosteTypesDefaultConfiguration() {
		Parameters p = catalogue();
		PosteType pt = p.getPosteType(300);
		// The door poste has no default configuration id yet.
		assertNull(p.getDefaultSIPConfig(pt));
		DefaultConfiguration dc = new DefaultConfiguration();
		dc.setId(4);
		dc.setSIPConfig(new com.lorvatix.xnet.model.sip.SIPConfig());
		p.addDefaultConfiguration(dc);
		pt.setDefaultConfigId(4);
		// The configuration's own SIPConfig instance is returned, not a copy.
		assertSame(dc.getSIPConfig(), p.getDefaultSIPConfig(pt));
		assertNull(p.getDefaultSIPConfig(null));
		// only the X1 (id 0) configuration is kept by this setter
		p.setX1DefaultConfigurations(Arrays.asList(dc));
		// Configuration 4 is gone after the setter call above.
		assertNull(p.getDefaultConfiguration(4));
	}

	@Test
	void interfaceCountsBecomeSpecificInterfacesWithFixedOrRunningIids() {
		Interfaces intfs = new Interfaces(2, 3, 2, 1, 1, 0);
		// Running ids count up from 1: readers 1–2, plain inputs 3–5, impedant inputs 6–7, output
		// 8 and audio 9, nine in all.
		SpecificInterfaces running = intfs.convertToSpecifics(false);
		assertSame(XNetObjectType.ReaderType, running.getInterfaceType(2));
		assertSame(XNetObjectType.NoImpStateInputType, running.getInterfaceType(5));
		assertSame(XNetObjectType.ImpStateInputType, running.getInterfaceType(6));
		// The first impedant input shows as number 4, after the three plain inputs.
		assertEquals(4, running.getInterface(6).getDisplayNumber());
		assertSame(XNetObjectType.OutputType, running.getInterfaceType(8));
		assertSame(XNetObjectType.AudioType, running.getInterfaceType(9));
		assertEquals(9, running.getNumberOfInterfaces());

		// Fixed ids put readers at 7 and 15, a plain input at 11 and audio at 3, and this layout
		// reports zero impedant inputs.
		SpecificInterfaces local = intfs.convertToSpecifics(true);
		assertSame(XNetObjectType.ReaderType, local.getInterfaceType(7));
		assertSame(XNetObjectType.ReaderType, local.getInterfaceType(15));
		assertSame(XNetObjectType.NoImpStateInputType, local.getInterfaceType(11));
		assertSame(XNetObjectType.AudioType, local.getInterfaceType(3));
		assertEquals(0, local.getNbImpedantInputs());
	}

	@Test
	void codecLookupsReachOneLevelOfSubCodecs() {
		Codec dtmf = new Codec(10, "telephone-event", "rfc2833");
		dtmf.setSubCodecs(Arrays.asList(new Codec(11, "info", "sipinfo")));
		CodecCategory cat = new CodecCategory(CodecCategory.CATEGORY_DTMF,
				new ArrayList<>(Arrays.asList(new Codec(1, "PCMA", "alaw"), dtmf)));
		// The default id 11 belongs to a sub-codec of the DTMF codec.
		cat.setDefaultCodec(11);
		assertEquals("sipinfo", cat.getDefaultCodecPbxCode());
		assertTrue(cat.gotCodec(11));
		assertEquals("info", cat.getCodecLabelForId(11));
		// Label look-up ignores case but does not search sub-codecs, so "info" gives -1.
		assertEquals(1, cat.getIdForCodecLabel("pcma"));
		assertEquals(-1, cat.getIdForCodecLabel("info"));
		// The PBX-code look-up also ignores case.
		assertEquals(10, cat.getIdForPbxCodecLabel("RFC2833"));
		// A category with a null codec list gives 0, not -1.
		assertEquals(0, new CodecCategory(2, null).getIdForCodecLabel("PCMA"));

		CodecsContext ctx = new CodecsContext(3, "ctx", Arrays.asList(cat, new CodecCategory(CodecCategory.CATEGORY_AUDIO,
				Arrays.asList(new Codec(1, "PCMA")))));
		// The DTMF category has two top-level codecs; its sub-codec is not counted.
		assertEquals(2, ctx.getMaxNbCodecsForACategory());
		assertSame(cat, ctx.getCodecCategory(CodecCategory.CATEGORY_DTMF));
	}

	@Test
	void cameraModelsAndRadioDefinitionsAreFoundByTheirCodes() {
		CameraDef cd = new CameraDef(new ArrayList<>(Arrays.asList(new Models("dome", false, "dome.xml"), new Models("box", true, "box.xml"))));
		// "box" is flagged as the default model, and an unknown type throws
		// NoSuchElementException.
		assertEquals("dome.xml", cd.getModelsFromType("dome").getFileDefaultFromModels());
		assertEquals("box.xml", cd.getModelsDefault().getFileDefaultFromModels());
		assertThrows(NoSuchElementException.class, () -> cd.getModelsFromType("bullet"));

		RadioDefinitions rd = new RadioDefinitions();
		rd.setRadioFormats(Arrays.asList(new RadioAudioFormat(1, "MP3", "fmt.mp3", true, "stereo", 44100)));
		rd.setRadioTypesURI(Arrays.asList(new RadioTypeURI(2, "Shoutcast", "uri.shout", false, "mono", 22050, "mp3")));
		// An unknown format code gives -1, and an unknown format id gives a null label.
		assertEquals(1, rd.getFormatIdForcode("fmt.mp3"));
		assertEquals(-1, rd.getFormatIdForcode("fmt.ogg"));
		// For id 2 the "label" returned is the code "uri.shout", not the name "Shoutcast".
		assertEquals("uri.shout", rd.getUriTypeLabel(2));
		assertEquals(2, rd.getUriTypeIdForcode("uri.shout"));
		assertNull(rd.getFormatLabel(9));
	}
}
