/*
 * Tests how LocalConfigHelper builds a module's local peripheral (peripheral 255) from its poste
 * type's interface counts and default configuration. Interface labels combine a localised word
 * with the module label. The tests also cover how a rebuild treats custom labels, how a module id
 * change moves every interface id, label length limits, reduction to a single SIP account and
 * integer option parsing. The fixtures are a one-type catalogue, a module config on module MID,
 * and an English localiser that returns null for unmapped keys.
 */
package com.lorvatix.xnet.model.material;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.locale.ILocaliser;
import com.lorvatix.xnet.model.material.aec.init.AudioIntegritSettings;
import com.lorvatix.xnet.model.parameters.DefaultConfiguration;
import com.lorvatix.xnet.model.parameters.Interfaces;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.system.OptionConfig;
import com.lorvatix.xnet.model.system.OptionConfigHolder;

/**
 * Local configuration builders and labels.
 */
class LocalConfigHelperTest {

	/**
	 * Module number used by gid and moduleConfig for all ids under test.
	 */
	private static final int MID = 3;
	/**
	 * The only poste type id in the catalogue; 301 is used as an unknown type.
	 */
	private static final int XED_TYPE = 300;

	/** English labels for the local interface keys, as a caller's localiser gives them. */
	private static final ILocaliser LOC = new ILocaliser() {
		// Every overload ignores language and arguments and looks the key up here.
		// "input.default.label" is not mapped, yet input labels come out as "Input…", so the input
		// wording is taken from "standard.label.input".
		private final Map<String, String> m_en = new HashMap<>();
		{
			m_en.put("standard.label.reader", "Reader");
			m_en.put("standard.label.input", "Input");
			m_en.put("standard.label.output", "Output");
			m_en.put("reader.default.label", "Reader");
		}
		@Override public String getLocalised(String key, String lang) { return m_en.get(key); }
		@Override public String getLocalised(String key, String lang, Object[] obj) { return m_en.get(key); }
		@Override public String getLocalised(String key) { return m_en.get(key); }
		@Override public String getLocalised(String key, Object[] obj) { return m_en.get(key); }
		@Override public String getDefaultLanguage() { return "en"; }
	};

	/**
	 * Only peripheral and interface vary; the module is always MID.
	 */
	private static int gid(int pid, int iid) {
		return IdConverter.getGlobalId(MID, pid, iid);
	}

	/** A catalogue with one poste type (1 reader, 2 inputs, 1 output, 1 audio) and its default models. */
	private static Parameters catalogue() {
		// The third count is impedant inputs, left at zero here.
		PosteType pt = new PosteType(XED_TYPE, "XED", 0, new Interfaces(1, 2, 0, 1, 1, 0));
		pt.setDefaultConfigId(5);
		DefaultConfiguration dc = new DefaultConfiguration();
		dc.setId(5);
		// Defaults sit on module 0, peripheral 255, interfaces 7, 1, 2 and 3. There is only one
		// input default, so the builder must make the second input itself.
		dc.setLocalInterfaces(Arrays.<PhysicalInterface>asList(
				new Reader(IdConverter.getGlobalId(0, 255, 7), "reader.default.label", 0, 0),
				new Input(IdConverter.getGlobalId(0, 255, 1), "input.default.label"),
				new Output(IdConverter.getGlobalId(0, 255, 2), "output.default.label"),
				new Audio(IdConverter.getGlobalId(0, 255, 3), "audio.default.label")));
		Parameters params = new Parameters();
		params.setPosteTypes(Arrays.asList(pt));
		params.addDefaultConfiguration(dc);
		return params;
	}

	private static ModuleConfig moduleConfig(String label) {
		// The module id has peripheral and interface 0, and language "en" selects the localiser's
		// labels.
		Module m = new Module(IdConverter.getGlobalId(MID, 0, 0), label);
		m.setLang("en");
		return new ModuleConfig(m);
	}

	@Test
	void buildsTheLocalPeriphOfAPosteFromItsTypeAndDefaults() {
		ModuleConfig mc = moduleConfig("Gate");
		// The relay service-time option of 250 is expected to reach the output's timers.
		OptionConfigHolder och = new OptionConfigHolder(Arrays.asList(new OptionConfig(OptionConfigHolder.MATERIAL_RELAY_SERVICETIME, "250")));

		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, catalogue(), LOC, false, och);

		PeriphConfig local = mc.getPeriphConfig(gid(255, 0));
		assertNotNull(local);
		// Five interfaces: one reader, two inputs, one output and one audio.
		assertEquals(5, local.getInterfaces().size());
		assertEquals("Reader (Gate)", mc.getInterface(gid(255, 7)).getLabel());
		// Inputs are numbered when there are more than one; the second takes interface 8, and
		// audio takes the bare module label.
		assertEquals("Input1 (Gate)", mc.getInterface(gid(255, 1)).getLabel());
		assertEquals("Input2 (Gate)", mc.getInterface(gid(255, 8)).getLabel());
		assertEquals("Output (Gate)", mc.getInterface(gid(255, 2)).getLabel());
		assertEquals("Gate", mc.getInterface(gid(255, 3)).getLabel());
		Output out = (Output) mc.getInterface(gid(255, 2));
		// T5 and T6 both take the 250 option value.
		assertEquals(250, out.getT5());
		assertEquals(250, out.getT6());
	}

	@Test
	void rebuildKeepsCustomLabelsOnlyWhenAskedAndAlwaysReplacesDefaultOnes() {
		Parameters params = catalogue();
		ModuleConfig mc = moduleConfig("Gate");
		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, params, LOC, false, null);
		// One custom label, one label set back to the raw default key, and a module rename.
		mc.getInterface(gid(255, 7)).setLabel("Front door badge");
		mc.getInterface(gid(255, 2)).setLabel("output.default.label");
		mc.getModule().setLabel("Hall");

		// With true, the custom reader label stays, but the output still holds a default key, so
		// it is regenerated with the new module label "Hall".
		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, params, LOC, true, null);
		assertEquals("Front door badge", mc.getInterface(gid(255, 7)).getLabel());
		assertEquals("Output (Hall)", mc.getInterface(gid(255, 2)).getLabel());

		// With false, even the custom label is regenerated.
		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, params, LOC, false, null);
		assertEquals("Reader (Hall)", mc.getInterface(gid(255, 7)).getLabel());
	}

	@Test
	void aPosteWithoutLocalInterfacesLosesItsLocalPeriphAndAnUnknownTypeIsRefused() {
		Parameters params = catalogue();
		// An empty Interfaces means the poste type has no local interfaces.
		PosteType noLocal = new PosteType(XED_TYPE, "XED", 0, new Interfaces());
		noLocal.setDefaultConfigId(5);
		params.setPosteTypes(Arrays.asList(noLocal));
		ModuleConfig mc = moduleConfig("Gate");
		mc.addPeriph(new PeriphConfig(new Periph(gid(255, 0), "local", 0)));

		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, params, LOC, false, null);
		// The pre-existing local peripheral is removed rather than left empty.
		assertNull(mc.getPeriphConfig(gid(255, 0)));

		// Type 301 is not in the catalogue.
		assertThrows(IllegalArgumentException.class,
				() -> LocalConfigHelper.buildCheckLocalPeriphConfig(mc, 301, params, LOC, false, null));
	}

	@Test
	void generatedLabelsAreCutBelowTheLimitWithTheClosingSuffix() {
		String exact = "x".repeat(100);
		// A label of exactly the limit, 100, is returned unchanged.
		assertEquals(exact, MaterialConfigHelper.checkGeneratedLabelSize(exact, 100));

		// The input is 128 characters ("Input (" is 7, 120 m, ")" is 1); the result keeps the
		// start and ends with the truncation suffix while staying under 100.
		String cut = MaterialConfigHelper.checkPeriphInterfaceGeneratedLabelSize("Input (" + "m".repeat(120) + ")");
		assertTrue(cut.length() < 100);
		assertTrue(cut.startsWith("Input (mmm"));
		assertTrue(cut.endsWith(LocalConfigHelper.NAME_TRUCATION_SUFFIX));
	}

	@Test
	void moduleConfigFollowsANewModuleIdAndRelabelsItsLocalInterfaces() {
		ModuleConfig mc = moduleConfig("Gate");
		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, catalogue(), LOC, false, null);
		Periph bus = new Periph(gid(5, 0), "Bus periph", 0);
		// A disabled bus peripheral is added for removeDisabledPeriphs below.
		bus.setDisabled(true);
		mc.addPeriph(new PeriphConfig(bus));

		int newModuleGid = IdConverter.getGlobalId(8, 0, 0);
		mc.changeModuleGId(newModuleGid);
		// Local ids under the old module 3 are no longer found after the move to module 8.
		assertNull(mc.getPeriphConfig(gid(255, 0)));
		assertNotNull(mc.getInterface(IdConverter.getGlobalId(8, 255, 7)));
		// The new id must be a module id, peripheral and interface 0; otherwise
		// InvalidGIdException is thrown.
		assertThrows(InvalidGIdException.class, () -> mc.changeModuleGId(IdConverter.getGlobalId(8, 1, 0)));

		mc.getModule().setLabel("Back");
		Collection<PhysicalInterface> relabelled = mc.updateLocalInterfacesLabel();
		// Four of the five local interfaces take the new module label; a second call with nothing
		// to change returns null.
		assertEquals(4, relabelled.size());
		assertEquals("Reader (Back)", mc.getInterface(IdConverter.getGlobalId(8, 255, 7)).getLabel());
		assertNull(mc.updateLocalInterfacesLabel());

		// The removed peripheral's global id is returned; with none left, null.
		assertEquals(Arrays.asList(IdConverter.getGlobalId(8, 5, 0)), mc.removeDisabledPeriphs());
		assertNull(mc.removeDisabledPeriphs());
	}

	@Test
	void labelsAreLimitedPerLevelAndTheSingleAccountGoesToTheLocalAudio() {
		// A 60-character module label is longer than both the module and the interface limits, so
		// both truncations apply.
		ModuleConfig mc = moduleConfig("M".repeat(60));
		LocalConfigHelper.buildCheckLocalPeriphConfig(mc, XED_TYPE, catalogue(), LOC, false, null);
		mc.limitLabelsSize();
		assertEquals(ModuleConfig.MODULE_LABEL_MAX_LENGTH, mc.getModule().getLabel().length());
		assertEquals(ModuleConfig.PERIPH_INTFS_LABEL_MAX_LENGTH, mc.getInterface(gid(255, 7)).getLabel().length());

		SIPConfig standalone = new SIPConfig();
		standalone.setUsername("standalone");
		SIPConfig server = new SIPConfig();
		// The account marked with XELLIP_SERVER_ACCOUNT_ID is the one expected to reach the local
		// audio.
		server.setIdSipconfig(SIPConfig.XELLIP_SERVER_ACCOUNT_ID);
		server.setUsername("2001");
		mc.setSipConfigs(Arrays.asList(standalone, server));

		// One account remains, and the audio identity takes the server username 2001 and the
		// module label.
		mc.limitToSingleAccount();
		assertEquals(1, mc.getSipConfigs().size());
		Audio au = (Audio) mc.getInterface(gid(255, 3));
		assertEquals("2001", au.getSipIdentity().getUserName());
		assertEquals(mc.getModule().getLabel(), au.getSipIdentity().getLabel());
	}

	@Test
	void aDefaultInterfaceLabelIsLocalisedForItsPlace() {
		Reader local = new Reader(gid(255, 7), "reader.default.label", 0, 0);
		// On a local interface the label becomes "Reader (Gate)", from the localised word and the
		// module label.
		local.checkLabel(XED_TYPE, "Gate", "local", LOC);
		assertEquals("Reader (Gate)", local.getLabel());

		Reader onMaylisPost = new Reader(gid(4, 7), "reader.default.label", 0, 0);
		// On an IP Maylis module the peripheral label is joined with a dash instead: "Reader-Post
		// 4".
		onMaylisPost.checkLabel(IdConverter.MODULE_TYPE_IPMAYLIS, "Rack", "Post 4", LOC);
		assertEquals("Reader-Post 4", onMaylisPost.getLabel());

		Reader custom = new Reader(gid(4, 7), "Car park", 0, 0);
		// A label that is not a default key is left as it is.
		custom.checkLabel(IdConverter.MODULE_TYPE_IPMAYLIS, "Rack", "Post 4", LOC);
		assertEquals("Car park", custom.getLabel());
	}

	@Test
	void audioSettingsAreAppliedUnderTheirOwnLevels() {
		AudioIntegritSettings s = new AudioIntegritSettings();
		s.setLevelHp(61);
		s.setLevelMic(62);
		s.setLevelKtone(63);
		s.setLevelTextToSpeech(64);
		Audio au = new Audio(gid(255, 3), "Gate");
		int loop = au.getLevelLoop();

		// Keytone and text-to-speech levels are copied; the loop level keeps the value it had
		// before.
		s.apply(au);

		assertEquals(63, au.getLevelKeytone());
		assertEquals(64, au.getLevelTextToSpeech());
		assertEquals(loop, au.getLevelLoop());
	}

	@Test
	void integerOptionsAreReadFromTheirStoredText() {
		OptionConfigHolder och = new OptionConfigHolder(Arrays.asList(
				new OptionConfig(OptionConfigHolder.MATERIAL_DOORCONTACT_DELAY, "-3"),
				new OptionConfig(OptionConfigHolder.MATERIAL_DISCOVERY_NIC, "eth0")));
		// The stored text "-3" parses to -3, a missing option gives null, and non-numeric text
		// such as "eth0" throws NumberFormatException.
		assertEquals(-3, och.getIntegerOptionValue(OptionConfigHolder.MATERIAL_DOORCONTACT_DELAY));
		assertNull(och.getIntegerOptionValue(OptionConfigHolder.MATERIAL_EXITBP_DELAY));
		assertThrows(NumberFormatException.class, () -> och.getIntegerOptionValue(OptionConfigHolder.MATERIAL_DISCOVERY_NIC));
	}
}
