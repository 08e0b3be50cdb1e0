package com.lorvatix.xnet.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.actions.ADLuminosity;
import com.lorvatix.xnet.model.actions.AMAutoTest;
import com.lorvatix.xnet.model.actions.AMNetw;
import com.lorvatix.xnet.model.actions.AMSayMsg;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.TypeBdgAuto;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.events.EAVCall;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.events.EOChgForce;
import com.lorvatix.xnet.model.events.ERBdgAuto;
import com.lorvatix.xnet.model.events.XSystemEvent;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.requests.MReqConfigEvents;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Behaviour group of the 2.12.0 mapping through XMLConverter: actions, event definitions, call compatibility,
 * auto-tests, interface types and system events.
 */
class BehaviourXmlTest
{
	/** GId of module 3, given as the MODULEGID parse parameter as XNetIPComm does. */
	static final int MODULE_GID = 3 << 16;

	static Object read(XMLConverter c, String xml) throws ConverterException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put(XMLConstants.MODULEGID, String.valueOf(MODULE_GID));
		return c.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
	}

	static String write(XMLConverter c, Object o) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		c.objectTodata(o, out);
		return out.toString("UTF-8").replaceFirst("^<\\?xml[^>]*\\?>\\s*", "").trim();
	}

	/** Reads xml, checks it writes back unchanged and returns the object read. */
	static Object assertRoundTrip(String xml) throws Exception
	{
		XMLConverter c = new XMLConverter();
		Object o = read(c, xml);
		assertEquals(xml, write(c, o));
		return o;
	}

	@Test
	void actionListRoundTrip() throws Exception
	{
		String xml = "<ActionList>"
				+ "<ADisplay GId=\"196865\" Type=\"0\" Param1=\"7\" NbParam=\"1\"/>"
				+ "<ADisplay GId=\"196865\" Type=\"1\" Param1=\"logo.png\" NbParam=\"1\"/>"
				+ "<AMSystemAction GId=\"196608\" Type=\"9\"/>"
				+ "<AMSystemAction GId=\"196608\" Type=\"10\"><Param1>Hello</Param1><Param2>fr-FR</Param2></AMSystemAction>"
				+ "<AMSystemAction GId=\"196608\" Type=\"12\"/>"
				+ "<AMSystemAction GId=\"196608\" Type=\"2\"><Param1>x</Param1></AMSystemAction>"
				+ "<AMRadioStream GId=\"196608\" Type=\"7\" Param1=\"40\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"10\" Param1=\"1\"><Stream Id=\"2\" Label=\"Jazz\" StreamURI=\"http://radio.invalid/jazz\" SampleRate=\"44100\"/></AMRadioStream>"
				+ "<AMRadioStream GId=\"196608\" Type=\"1\" Param1=\"1\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"2\" Param1=\"4\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"3\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"4\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"5\" Param1=\"1\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"6\" Param1=\"0\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"8\"/>"
				+ "<AMRadioStream GId=\"196608\" Type=\"9\"/>"
				+ "<AMNetw Stop=\"true\"/>"
				+ "<AMLed ModeLed=\"ModeLedB\" TargetLed=\"TargetLedT\"/>"
				+ "<AMForce FOutputState=\"FOutputStateA\" Delay=\"2\" Tempo=\"5\"/>"
				+ "<AMDisableInputs Stop=\"false\" Delay=\"1\"/>"
				+ "<AMEndForce Delay=\"4\"/>"
				+ "<AMDisable Stop=\"true\"/>"
				+ "<AMResetFifos Blocking=\"true\"/>"
				+ "<AMAutoTest GId=\"196864\" AutoTestId=\"1\" Stop=\"false\"/>"
				+ "<AMChgCrisis GId=\"196608\" Level=\"2\" Delay=\"3\"/>"
				+ "<AAVCall AudioIntf=\"196867\"><ConfigIP DNSName=\"192.168.0.20\" IP=\"192.168.0.20\"/><Tempo>30</Tempo></AAVCall>"
				+ "</ActionList>";
		List<?> actions = (List<?>) assertRoundTrip(xml);
		assertEquals(26, actions.size());
		assertEquals(7, ((ADLuminosity) actions.get(0)).getLuminosity());
		assertEquals(AMSayMsg.Language.LANG_FR_FR, ((AMSayMsg) actions.get(3)).getLang());
		// a module action takes its GId from MODULEGID; AutoTestId 1 is the module numbering of test 152
		assertEquals(MODULE_GID, ((AMNetw) actions.get(16)).getId());
		assertEquals(152, ((AMAutoTest) actions.get(23)).getTestId());
	}

	@Test
	void calledKeepsTheAddressesOfItsConfigIPs() throws Exception
	{
		Called called = (Called) assertRoundTrip("<Called><ConfigIP DNSName=\"10.1.2.3\" IP=\"10.1.2.3\"/><Tempo>15</Tempo>"
				+ "<Deported><ConfigIP DNSName=\"10.1.2.4\" IP=\"10.1.2.4\"/></Deported></Called>");
		assertEquals("10.1.2.3", called.getMainUri());
		assertEquals(15, called.getTempo());
		assertEquals("10.1.2.4", called.getDeportedUri());
	}

	@Test
	void eventDefinitionsAndEvents() throws Exception
	{
		XMLConverter c = new XMLConverter();
		EIChgState def = (EIChgState) read(c, "<EventDef><EIChgStateDef GId=\"196865\" Type=\"TypeChgtInputStateA\"/><Secured/></EventDef>");
		assertEquals(196865, def.getId());
		assertEquals(TypeChgInputState.TypeChgtInputStateA, def.getChgType());
		assertTrue(def.isSecured());
		assertFalse(def.isBlocking());

		assertRoundTrip("<EPVisiPeriph GId=\"196864\" Troubles=\"true\" Undeclared=\"true\" PType=\"12\" MaterialId=\"M-1\" BusName=\"RS1\" RSAddress=\"3\" VersionSoft=\"1.2\"><NotVisible/></EPVisiPeriph>");
		assertRoundTrip("<EMAutotest GId=\"196864\" AutoTestId=\"2\" State=\"AUTT_RUNNING\"/>");
		assertRoundTrip("<InterfaceType Id=\"3\" Label=\"Door\" IType=\"J\"/>");
		XSystemEvent sys = (XSystemEvent) assertRoundTrip("<XSystemEvent MState=\"FM\" MError=\"RE\" AutoTest=\"true\"/>");
		assertEquals(MODULE_GID, sys.getId());
	}

	@Test
	void moduleEventReportsRoundTrip() throws Exception
	{
		String[] reps = { "<ERBdgAutoRep GId=\"196865\" Type=\"NORMAL\" BdgNum=\"00420017\" ProfileId=\"7\" Name=\"Doe\"/>",
				"<EIChgStateRep GId=\"196866\" InputState=\"Active\"/>",
				"<EICChgValueRep GId=\"196866\" Value=\"123\"/>",
				"<EOChgForceRep GId=\"65793\" GOutputState=\"GOutputStateA\"/>",
				"<EAVCallRep GId=\"196867\" Stop=\"true\" RemoteId=\"10.0.0.2\" Direction=\"In\" StopReason=\"Timeout\"/>" };
		StringBuilder xml = new StringBuilder("<EventNotif>");
		for (String rep : reps)
			xml.append("<EventReport><Event>").append(rep).append("</Event><Date>05-06-2024</Date><Time>07:08:09</Time></EventReport>");
		MEventNotif notif = (MEventNotif) assertRoundTrip(xml.append("</EventNotif>").toString());

		ERBdgAuto bdg = (ERBdgAuto) notif.getEventList().get(0).getEvent();
		assertEquals(196865, bdg.getId());
		assertEquals(TypeBdgAuto.NORMAL, bdg.getType());
		assertEquals("00420017", bdg.getBdgNum());
		assertEquals(7, bdg.getProfileId());
		assertEquals("Doe", bdg.getName());
		assertEquals(InputState.InputStateA, ((EIChgState) notif.getEventList().get(1).getEvent()).getInputState());
		assertEquals(123, ((EICChgValue) notif.getEventList().get(2).getEvent()).getValue());
		assertEquals(GOutputState.GOutputStateA, ((EOChgForce) notif.getEventList().get(3).getEvent()).getGOutputState());
		EAVCall call = (EAVCall) notif.getEventList().get(4).getEvent();
		assertTrue(call.isStop());
		assertEquals("10.0.0.2", call.getRemoteId());
		assertEquals(EAVCall.CallDirection.In, call.getDirection());
		assertEquals(EAVCall.CallStopReason.Timeout, call.getStopReason());
	}

	@Test
	void theOtherEventsTravelAsDefinitionsAndReports() throws Exception
	{
		// one row per event class: its ...Def element with every member set, its class, its GId (a module event
		// writes none and takes MODULEGID); the EKAccessCode... reports keep their own tags, so they are defined only
		Object[][] events = { { "<EAVCallStatusDef GId=\"196867\" CallId=\"c1\" RemoteId=\"10.0.0.2\" Status=\"STATUS_RINGING\" Direction=\"In\" Priority=\"2\"/>", "EAVCallStatus", 196867 },
				{ "<EAVCommandDef GId=\"196867\" Command=\"open\"/>", "EAVCommand", 196867 },
				{ "<EAVNoiseDetectionDef GId=\"196867\" GotNoise=\"1\"/>", "EAVNoiseDetection", 196867 },
				{ "<EAVSIPRegistrationDef GId=\"196867\" Registered=\"1\" ServerName=\"pbx\" SipRegAccount=\"2\" ServerCode=\"200\"/>", "EAVSIPRegistration", 196867 },
				{ "<EAVStreamRecordingDef GId=\"196867\" Stop=\"true\" Recorder=\"rec1\"/>", "EAVStreamRecording", 196867 },
				{ "<EFChgStateDef GId=\"5\" StateId=\"2\"/>", "EFChgState", 5 },
				{ "<EIExcludedDef GId=\"196866\" Stop=\"true\"/>", "EIExcluded", 196866 },
				{ "<EMChgCrisisDef Level=\"2\"/>", "EMChgCrisis", MODULE_GID },
				{ "<EMConfigChangedDef Element=\"Element.Users\" SourceMid=\"4\"/>", "EMConfigChanged", MODULE_GID },
				{ "<EMConnectedDef Connected=\"true\"/>", "EMConnected", MODULE_GID },
				{ "<EMDisableDef Disabled=\"true\"/>", "EMDisable", MODULE_GID },
				{ "<EMFirmwareUpdateDef Status=\"UPS_PROGRESS\" Progress=\"40\" Info=\"flashing\" RSAddress=\"3\" DoneStatus=\"1\"/>", "EMFirmwareUpdate", MODULE_GID },
				{ "<EMMaylisConnectionDef ConnectionId=\"2\" NotVisible=\"false\"/>", "EMMaylisConnection", MODULE_GID },
				{ "<EMNetwDef Stop=\"true\"/>", "EMNetw", MODULE_GID },
				{ "<EMPhoneProfileChangedDef ProfileId=\"3\" Type=\"EPCT_START\" Duration=\"120\"/>", "EMPhoneProfileChanged", MODULE_GID },
				{ "<EMQuarantineDef State=\"QS_OFF\" Duration=\"10\"/>", "EMQuarantine", MODULE_GID },
				{ "<EMRadioStateDef State=\"Activated\"/>", "EMRadioState", MODULE_GID },
				{ "<EMRelationCycleDef CycleId=\"4\"><Id>12</Id><Id>13</Id></EMRelationCycleDef>", "EMRelationCycle", MODULE_GID },
				{ "<EMSignalDef><Signal Type=\"MSG_NOTIFY\" Data=\"hello\"/></EMSignalDef>", "EMSignal", MODULE_GID },
				{ "<EMTelecommandDef TeleCommandId=\"6\" Stop=\"1\"/>", "EMTelecommand", MODULE_GID },
				{ "<EMUserLoggedDef UserId=\"7\"/>", "EMUserLogged", MODULE_GID },
				{ "<EMVDUCVisibleDef RemoteVDUC=\"262144\" NotVisible=\"false\"/>", "EMVDUCVisible", MODULE_GID },
				{ "<EMVisiNetwDef NotVisible=\"true\"/>", "EMVisiNetw", MODULE_GID },
				{ "<EPCylinderStateDef GId=\"196864\" State=\"AP_CS_USED\"/>", "EPCylinderState", 196864 },
				{ "<EPEventDef GId=\"196864\" Type=\"PET_BATTERY_LOW\" EventCode=\"7\"/>", "EPEvent", 196864 },
				{ "<EPFreeAccessDef GId=\"196864\" State=\"FAS_START\" BadgeNum=\"00420017\" FAMode=\"SFAM_FORDURATION\" FADuration=\"60\"/>", "EPFreeAccess", 196864 },
				{ "<EPHandleStateDef GId=\"196864\" State=\"AP_HS_USED\"/>", "EPHandleState", 196864 },
				{ "<EPLockStateDef GId=\"196864\" State=\"AP_LS_LOCKED\"/>", "EPLockState", 196864 },
				{ "<EPQuarantineDef GId=\"196864\" State=\"QS_ON\" Duration=\"30\"/>", "EPQuarantine", 196864 },
				{ "<ERActiveScheduleDef GId=\"196865\" GotActiveSchedules=\"1\"/>", "ERActiveSchedule", 196865 },
				{ "<ERBdgAutoMultiDef GId=\"196865\" BadgeMode=\"BEM_TRIPLE\"/>", "ERBdgAutoMulti", 196865 },
				{ "<ESChgStateDef GId=\"196870\" Switch0=\"true\" Switch1=\"true\" Switch2=\"true\" Switch3=\"true\" Switch4=\"true\"/>", "ESChgState", 196870 },
				{ "<ESerialChgStateDef GId=\"196871\" State=\"CALLING\"/>", "ESerialChgState", 196871 },
				{ "<ESerialTransmissionStateDef GId=\"196871\" State=\"FAILEDLASTTRANSACTION\" RequestId=\"9\" Reason=\"Timeout\"/>", "ESerialTransmissionState", 196871 },
				{ "<ETChgStateDef GId=\"196872\" TelLineInfo=\"Code\" ExtraInfo=\"1234\"/>", "ETChgState", 196872 },
				{ "<XStateChgDef GId=\"196608\"/>", "XStateChg", 196608 },
				{ "<EKAccessCodeAuthorizedDef GId=\"196869\"/>", "EKAccessCodeAuthorized", 196869 },
				{ "<EKAccessCodeRefusedDef GId=\"196869\"/>", "EKAccessCodeRefused", 196869 } };
		StringBuilder req = new StringBuilder("<ReqConfigEvents><UpdateEvents>");
		StringBuilder notif = new StringBuilder("<EventNotif>");
		for (Object[] ev : events)
		{
			req.append("<EventDef>").append(ev[0]).append("</EventDef>");
			if (!((String) ev[1]).startsWith("EKAccessCode"))
				notif.append("<EventReport><Event>").append(ev[0]).append("</Event><Date>05-06-2024</Date><Time>07:08:09</Time></EventReport>");
		}
		List<?> defs = new ArrayList<Object>(((MReqConfigEvents) assertRoundTrip(req.append("</UpdateEvents></ReqConfigEvents>").toString())).getUpdateEvents());
		MEventNotif reps = (MEventNotif) assertRoundTrip(notif.append("</EventNotif>").toString());

		for (int i = 0; i < events.length; i++)
		{
			XEvent def = (XEvent) defs.get(i);
			String read = def.getClass().getSimpleName() + " " + def.getId();
			String expected = events[i][1] + " " + events[i][2];
			if (i < reps.getEventList().size())
			{
				XEvent rep = reps.getEventList().get(i).getEvent();
				read += ", " + rep.getClass().getSimpleName() + " " + rep.getId();
				expected += ", " + expected;
			}
			assertEquals(expected, read);
		}
	}

	@Test
	void badInputIsRejected() throws Exception
	{
		XMLConverter c = new XMLConverter();
		// no GId
		assertThrows(ConverterException.class, () -> read(c, "<ADisplay Type=\"0\" NbParam=\"0\"/>"));
		// NbParam announces a parameter that is missing
		assertThrows(ConverterException.class, () -> read(c, "<ADisplay GId=\"1\" Type=\"0\" NbParam=\"1\"/>"));
		// unknown type
		assertThrows(ConverterException.class, () -> read(c, "<AMRadioStream GId=\"1\" Type=\"99\"/>"));
		// a known element that the handler does not accept as a child
		assertThrows(ConverterException.class, () -> read(c, "<AMSystemAction GId=\"1\" Type=\"9\"><Tempo>1</Tempo></AMSystemAction>"));
		assertThrows(ConverterException.class, () -> read(c, "<EventDef><Tempo>1</Tempo></EventDef>"));
		// the mandatory TargetLed attribute is missing
		assertThrows(ConverterException.class, () -> read(c, "<AMLed ModeLed=\"ModeLedB\"/>"));
		// an unknown bus name
		assertThrows(ConverterException.class, () -> read(c, "<EPVisiPeriph GId=\"1\" BusName=\"RS9\"/>"));
	}
}
