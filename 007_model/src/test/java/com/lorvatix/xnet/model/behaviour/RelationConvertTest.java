/*
 * Checks that configurations are converted or duplicated for another equipment. Relations, logic
 * and numeric events and triggers are moved from one module's global ids to another's or mapped
 * through an object map. Phone profiles, directories and architectures are adapted, and module
 * configs and interfaces are duplicated or cloned. Several tests read the source after converting
 * to show that the result is a separate object and the source is unchanged.
 */
package com.lorvatix.xnet.model.behaviour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.AMLoadProfile;
import com.lorvatix.xnet.model.architecture.Architecture;
import com.lorvatix.xnet.model.architecture.ModuleRes;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.model.enums.LogicOperator;
import com.lorvatix.xnet.model.enums.NumericOperator;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.interphonie.directory.BaseDirectory;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.directory.MultiCall;
import com.lorvatix.xnet.model.interphonie.InterphonieConfig;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCall;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.Input;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.model.material.ModuleConfig;
import com.lorvatix.xnet.model.material.Periph;
import com.lorvatix.xnet.model.material.PeriphConfig;
import com.lorvatix.xnet.model.material.Serial;
import com.lorvatix.xnet.model.media.RTSPConfig;

/**
 * Convert or duplicate a configuration for another equipment.
 */
class RelationConvertTest {

	/**
	 * The old and new module ids differ only in their first part, 3 against 8.
	 */
	private static final int OLD_MOD = IdConverter.getGlobalId(3, 0, 0);
	private static final int NEW_MOD = IdConverter.getGlobalId(8, 0, 0);

	private static int gid(int mid, int pid, int iid) {
		return IdConverter.getGlobalId(mid, pid, iid);
	}

	/**
	 * Builds a main event on mainGid OR a negated event on orGid.
	 */
	private static LogicAdvEvent logicOn(int mainGid, int orGid) {
		LogicOperation or = new LogicOperation(LogicOperator.LogicOperatorOR,
				new LogicEvent(new EIChgState(orGid, TypeChgInputState.TypeChgtInputStateA), true));
		return new LogicAdvEvent(new LogicCondition(
				new LogicEvent(new EIChgState(mainGid, TypeChgInputState.TypeChgtInputStateA), false),
				new ArrayList<>(Arrays.asList(or))));
	}

	@Test
	void aRelationIsConvertedFromOneModuleToAnotherWithoutTouchingTheSource() {
		Trigger t = new Trigger();
		// The main event is on module 3, and the OR operand is on module 9, outside the
		// conversion.
		t.addLogAdvEvent(logicOn(gid(3, 255, 1), gid(9, 1, 1)));
		List<XAction> acts = new ArrayList<>(Arrays.<XAction>asList(new AMLoadProfile(OLD_MOD, 2)));
		Relation rel = new Relation(1, "door opens", t, acts);
		rel.setAssoc(new RelAssoc(gid(3, 255, 2)));
		// Maps the old profile 2 to the new profile 5.
		Map<Integer, Integer> profiles = new HashMap<>();
		profiles.put(2, 5);

		Relation conv = Relation.convertRelation(rel, OLD_MOD, NEW_MOD, profiles);

		LogicCondition cond = ((LogicAdvEvent) conv.getTrigger().getAdvEvents().get(0)).getLogicCondition();
		// Only ids on module 3 move, keeping their other parts: (3,255,1) becomes (8,255,1), while
		// (9,1,1) stays as it is.
		assertEquals(gid(8, 255, 1), cond.getLogicEvent().getEvent().getGId());
		assertEquals(gid(9, 1, 1), cond.getLogicOperations().get(0).getLogicEvent().getEvent().getGId());
		AMLoadProfile lp = (AMLoadProfile) conv.getActions().get(0);
		assertEquals(NEW_MOD, lp.getGId());
		// The action's module and its profile are both remapped, and so is the association below.
		assertEquals(5, lp.getProfileId());
		assertEquals(gid(8, 255, 2), conv.getAssoc().getGId());

		// The source relation keeps its module-3 ids and its profile 2.
		LogicCondition orig = ((LogicAdvEvent) rel.getTrigger().getAdvEvents().get(0)).getLogicCondition();
		assertEquals(gid(3, 255, 1), orig.getLogicEvent().getEvent().getGId());
		assertEquals(2, ((AMLoadProfile) rel.getActions().get(0)).getProfileId());
		assertEquals(gid(3, 255, 2), rel.getAssoc().getGId());
	}

	@Test
	void aLogicEventOnOneObjectBecomesAnOrOfItsNewObjectsAndUnmappedEventsDrop() {
		int g1 = gid(3, 1, 1);
		Map<XObjectId, Collection<XObjectId>> map = new HashMap<>();
		// The key is typed NoImpStateInputType, and g1 maps to two new objects.
		map.put(new XObjectId(XNetObjectType.NoImpStateInputType, g1), Arrays.asList(
				new XObjectId(XNetObjectType.NoImpStateInputType, gid(4, 1, 1)),
				new XObjectId(XNetObjectType.NoImpStateInputType, gid(4, 1, 2))));

		// The main event (7,1,1) has no entry in the map, while the negated OR operand g1 does.
		LogicAdvEvent lae = logicOn(gid(7, 1, 1), g1);
		lae.setDelay(3);
		lae.setTempo(4);
		LogicAdvEvent conv = lae.convertElements(map);
		LogicCondition cond = conv.getLogicCondition();
		// the main event is unmapped, so the first converted operand takes its place
		assertEquals(gid(4, 1, 1), cond.getLogicEvent().getEvent().getGId());
		// The not flag comes from the negated operand that replaced the main event.
		assertTrue(cond.getLogicEvent().isNot());
		// The second new object joins the first with OR.
		assertEquals(1, cond.getLogicOperations().size());
		assertSame(LogicOperator.LogicOperatorOR, cond.getLogicOperations().get(0).getOperator());
		assertEquals(gid(4, 1, 2), cond.getLogicOperations().get(0).getLogicEvent().getEvent().getGId());
		// Delay and tempo are copied onto the converted event.
		assertEquals(3, conv.getDelay());
		assertEquals(4, conv.getTempo());

		// When no event maps, the result is null.
		assertNull(logicOn(gid(7, 1, 1), gid(7, 1, 2)).convertElements(map));
	}

	@Test
	void aCounterBecomesTheSumOfItsNewCountersAndATriggerKeepsOnlyConvertedEvents() {
		int g1 = gid(3, 1, 1);
		Map<XObjectId, Collection<XObjectId>> map = new HashMap<>();
		// Counter values use InterfaceType keys in this map.
		map.put(new XObjectId(XNetObjectType.InterfaceType, g1), Arrays.asList(
				new XObjectId(XNetObjectType.InterfaceType, gid(4, 1, 1)),
				new XObjectId(XNetObjectType.InterfaceType, gid(4, 1, 2))));
		// The condition is counter g1 compared to 5 with CompTypeM.
		NumericAdvEvent nae = new NumericAdvEvent(new NumericCondition(new NumericExpression(new EICChgValue(g1), null), CompType.CompTypeM, 5));

		Trigger t = new Trigger();
		t.setAdvEvents(Arrays.<AdvEventInterface>asList(nae, logicOn(gid(7, 1, 1), gid(7, 1, 2))));
		// The logic event has no mapped ids and is dropped, leaving one event.
		Trigger conv = t.convertElements(map);

		assertEquals(1, conv.getAdvEvents().size());
		NumericCondition nc = ((NumericAdvEvent) conv.getAdvEvents().get(0)).getCondition();
		assertSame(CompType.CompTypeM, nc.getCompType());
		assertEquals(5, nc.getValue());
		NumericExpression ne = nc.getNumericExpression();
		// The counter becomes the first new counter, then CompTypeM's operand is the sum with the
		// second through NumericOperatorA.
		assertEquals(gid(4, 1, 1), ne.getEvent().getGId());
		assertSame(NumericOperator.NumericOperatorA, ne.getNumOperations().get(0).getOperator());
		assertEquals(gid(4, 1, 2), ne.getNumOperations().get(0).getEvent().getGId());

		// A trigger with no events converts to null.
		assertNull(new Trigger().convertElements(map));
	}

	@Test
	void aPhoneProfileMovesItsKeysToTheNewPoste() {
		PhoneProfile pp = new PhoneProfile(1, "day");
		pp.setGid(OLD_MOD);
		FunctionKey fk = new FunctionKey(1, "call");
		// The key's call and LED flag both sit on module 3.
		fk.setFunction(new FunctionCall(new AAVCallEx(gid(3, 255, 3), null, 30)));
		fk.setLedStateFlag(gid(3, 255, 1));
		pp.setFKeys(Arrays.asList(fk));

		// Converting to a ModuleType id moves the owner and the key ids to module 8, keeping their
		// other parts.
		pp.convertToPoste(new XObjectId(XNetObjectType.ModuleType, NEW_MOD));

		assertEquals(NEW_MOD, pp.getOwnerXId().getId());
		FunctionKey moved = pp.getFKeys().iterator().next();
		assertEquals(gid(8, 255, 1), moved.getLedStateFlag());
		assertEquals(gid(8, 255, 3), ((FunctionCall) moved.getFunction()).getCall().getGId());
		// A plain gid with a non-zero second part is refused, and so is an XObjectId of
		// PeriphType.
		assertThrows(IllegalArgumentException.class, () -> pp.convertToPoste(gid(8, 1, 0)));
		assertThrows(IllegalArgumentException.class, () -> pp.convertToPoste(new XObjectId(XNetObjectType.PeriphType, NEW_MOD)));
	}

	@Test
	void aDirectoryForAPostDropsThePostAndItsIntercomsAndCallsFromItsAudio() {
		BaseDirectory dir = new BaseDirectory();
		// self has the new id, linked is associated with it, and other is unrelated.
		IComm self = new IComm(NEW_MOD, ListEntry.ListEntryType.Icomm, "me");
		IComm linked = new IComm(17, ListEntry.ListEntryType.Icomm, "linked");
		linked.setAssociatedGid(NEW_MOD);
		IComm other = new IComm(18, ListEntry.ListEntryType.Icomm, "other");
		dir.addIComms(Arrays.asList(self, linked, other));
		MultiCall mc = new MultiCall(1, "all");
		mc.setCallAction(new AAVCallEx(gid(3, 255, 3), null, 30));
		dir.setMultiCalls(Arrays.asList(mc));

		// The post and the intercom associated with it are removed. The multi-call's action moves
		// from (3,255,3) to (8,255,3).
		dir.convertForPost(NEW_MOD);

		assertEquals(Collections.singletonList(other), new ArrayList<>(dir.getIComms()));
		assertEquals(gid(8, 255, 3), dir.getMultiCalls().iterator().next().getCallAction().getId());
	}

	@Test
	void anArchitectureTakesTheLocalAddressesAndAModuleIsDuplicatedUnderItsNewId() {
		ModuleRes withLocal = new ModuleRes(3, "a", "10.0.0.3");
		withLocal.setLocalAddress("127.0.0.3");
		ModuleRes without = new ModuleRes(4, "b", "10.0.0.4");
		Architecture arch = new Architecture(30, Arrays.asList(withLocal, without));
		// Only a module with a local address has its host replaced. The other keeps 10.0.0.4.
		arch.adaptForEquipment();
		assertEquals("127.0.0.3", withLocal.getHostAddr());
		assertEquals("10.0.0.4", without.getHostAddr());

		ModuleConfig mc = new ModuleConfig(new Module(OLD_MOD, "Gate"));
		PeriphConfig pc = new PeriphConfig(new Periph(gid(3, 2, 0), "Keypad", 0));
		pc.addInterface(new Input(gid(3, 2, 1), "Button"));
		mc.addPeriph(pc);
		// The id parts after the module are kept, and the label function is applied to the given
		// module label as well as to each periph and interface label.
		ModuleConfig dup = mc.duplicate(NEW_MOD, "Gate", s -> s + " copy");
		assertEquals("Gate copy", dup.getModule().getLabel());
		assertEquals("Keypad copy", dup.getPeriphConfig(gid(8, 2, 0)).getLabel());
		assertEquals("Button copy", dup.getInterface(gid(8, 2, 1)).getLabel());
		// The source periph keeps its label.
		assertEquals("Keypad", mc.getPeriphConfig(gid(3, 2, 0)).getLabel());
		// Duplicating an input onto an id whose last part is 0 throws.
		assertThrows(InvalidGIdException.class, () -> new Input(gid(3, 2, 1), "x").duplicate(gid(3, 2, 0), "y"));
	}

	@Test
	void anAudioDuplicatedToAnotherPeriphTakesItsSipUserNameAndVdmpModule() {
		Audio audio = new Audio(gid(5, 4, 1), "Audio");
		audio.setVdmpGid(gid(5, 20, 0));
		// The SIP user name becomes "9", the second part of the new id, and the vdmp id moves to
		// module 14 while keeping 20.
		Audio dup = (Audio) audio.duplicate(gid(14, 9, 1), "Audio");
		assertEquals("9", dup.getSipIdentity().getUserName());
		assertEquals(gid(14, 20, 0), dup.getVdmpGid());
	}

	@Test
	void aSerialDuplicatedKeepsItsDeviceTypeWithItsOwnPortConfiguration() {
		Serial serial = new Serial(gid(5, 4, 1), "Vocal");
		serial.setDeviceType(Serial.SerialDeviceType.VOCSERIAL);
		Serial dup = (Serial) serial.duplicate(gid(14, 9, 1), "Vocal copy");
		assertEquals(Serial.SerialDeviceType.VOCSERIAL, dup.getDeviceType());
		// The port configuration is a distinct but equal object.
		assertNotSame(serial.getPortConfiguration(), dup.getPortConfiguration());
		assertEquals(serial.getPortConfiguration(), dup.getPortConfiguration());
	}

	@Test
	void aCopyChangedThroughItsSettingsLeavesTheOriginalAsItWas() throws Exception {
		Audio audio = new Audio(gid(5, 4, 1), "Audio");
		Audio dup = (Audio) audio.duplicate(gid(14, 9, 1), "Audio");
		// A setting changed on the duplicate leaves the source at 0.
		dup.setUseExternalMicrophoneAsInt(1);
		assertEquals(0, audio.getUseExternalMicrophoneAsInt());

		InterphonieConfig ic = new InterphonieConfig(1);
		// The clone has its own auto-answer object, so enabling it leaves the source disabled.
		ic.clone().getAutoAnswer().setEnabled(true);
		assertFalse(ic.getAutoAnswer().getEnabled());

		RTSPConfig rtsp = new RTSPConfig();
		double fps = rtsp.getVideoStreamConfig().getNbImgPerSeconds();
		// Changing the clone's frame rate leaves the source's value as it was.
		rtsp.clone().getVideoStreamConfig().setNbImgPerSeconds(fps + 5);
		assertEquals(fps, rtsp.getVideoStreamConfig().getNbImgPerSeconds());
	}
}
