/*
 * Checks the behaviour part of the XML mapping. Actions, action requests, event definitions, event
 * notifications and system events are read from text, written back and compared character for
 * character. Every read passes MODULE_GID as the MODULEGID parameter, so elements with no GId
 * attribute come back carrying the module's id. The write helper strips the XML declaration, so
 * expected strings hold only the element. Round trips also check the classes and ids the reader
 * builds. The last test expects a ConverterException for missing attributes, unknown values and
 * unexpected children.
 */
package com.lorvatix.xnet.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.actions.AAVAccept;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.AAVEndCall;
import com.lorvatix.xnet.model.actions.AAVEndTone;
import com.lorvatix.xnet.model.actions.AAVForward;
import com.lorvatix.xnet.model.actions.AAVNoiseAutoDetection;
import com.lorvatix.xnet.model.actions.AAVPlayTone;
import com.lorvatix.xnet.model.actions.AAVQRCodeDetection;
import com.lorvatix.xnet.model.actions.AAVSendDtmf;
import com.lorvatix.xnet.model.actions.AAVStreamRecording;
import com.lorvatix.xnet.model.actions.AAVTone;
import com.lorvatix.xnet.model.actions.AAVTransfer;
import com.lorvatix.xnet.model.actions.AAVVideoMonitoringStop;
import com.lorvatix.xnet.model.actions.ADLuminosity;
import com.lorvatix.xnet.model.actions.AFChgState;
import com.lorvatix.xnet.model.actions.AICGetVal;
import com.lorvatix.xnet.model.actions.AICIncr;
import com.lorvatix.xnet.model.actions.AICPutVal;
import com.lorvatix.xnet.model.actions.AIDisable;
import com.lorvatix.xnet.model.actions.AIForceDisable;
import com.lorvatix.xnet.model.actions.AKKeyPressed;
import com.lorvatix.xnet.model.actions.AMAutoTest;
import com.lorvatix.xnet.model.actions.AMFirmwareUpdate;
import com.lorvatix.xnet.model.actions.AMLoadProfile;
import com.lorvatix.xnet.model.actions.AMLoadQuarantineProfile;
import com.lorvatix.xnet.model.actions.AMMsgNotify;
import com.lorvatix.xnet.model.actions.AMNetw;
import com.lorvatix.xnet.model.actions.AMResetCard;
import com.lorvatix.xnet.model.actions.AMSayMsg;
import com.lorvatix.xnet.model.actions.AMSerialMsgSequence;
import com.lorvatix.xnet.model.actions.AMTelecommand;
import com.lorvatix.xnet.model.actions.AMYokisScenario;
import com.lorvatix.xnet.model.actions.AOEndForce;
import com.lorvatix.xnet.model.actions.AOForce;
import com.lorvatix.xnet.model.actions.APDisable;
import com.lorvatix.xnet.model.actions.APFreeAccess;
import com.lorvatix.xnet.model.actions.APQuarantine;
import com.lorvatix.xnet.model.actions.APReset;
import com.lorvatix.xnet.model.actions.ARBlockBdg;
import com.lorvatix.xnet.model.actions.ARBlockProfile;
import com.lorvatix.xnet.model.actions.ARDisable;
import com.lorvatix.xnet.model.actions.ARLock;
import com.lorvatix.xnet.model.actions.ARRazBdgAPB;
import com.lorvatix.xnet.model.actions.ARRazTpsATB;
import com.lorvatix.xnet.model.actions.ARResetAdvFeatures;
import com.lorvatix.xnet.model.actions.ARRestart;
import com.lorvatix.xnet.model.actions.ARSimBdg;
import com.lorvatix.xnet.model.actions.ASCommute;
import com.lorvatix.xnet.model.actions.ASIChgState;
import com.lorvatix.xnet.model.actions.AServMgr;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.actions.MessageExchanged;
import com.lorvatix.xnet.model.enums.FOutputState;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.TonType;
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
import com.lorvatix.xnet.modulecomm.requests.MReqAction;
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

	/**
	 * Encodes the text as UTF-8 and reads it with MODULEGID set to MODULE_GID (3 << 16, that is
	 * 196608), the id given to elements that have no GId attribute.
	 */
	static Object read(XMLConverter c, String xml) throws ConverterException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put(XMLConstants.MODULEGID, String.valueOf(MODULE_GID));
		return c.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
	}

	/**
	 * Writes through the converter into memory and decodes the bytes as UTF-8 for comparison.
	 */
	static String write(XMLConverter c, Object o) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		c.objectTodata(o, out);
		// The pattern is anchored at the start, so only a leading declaration and the whitespace
		// after it are removed; trim then drops any trailing whitespace.
		return out.toString("UTF-8").replaceFirst("^<\\?xml[^>]*\\?>\\s*", "").trim();
	}

	/** Reads xml, checks it writes back unchanged and returns the object read. */
	static Object assertRoundTrip(String xml) throws Exception
	{
		// Each call uses a fresh converter, and the same instance both reads and writes.
		XMLConverter c = new XMLConverter();
		Object o = read(c, xml);
		assertEquals(xml, write(c, o));
		return o;
	}

	@Test
	void actionListRoundTrip() throws Exception
	{
		// Twenty-six actions. The two ADisplay elements differ by Type, with a number as Param1
		// for type 0 and a file name for type 1. AMSystemAction and AMRadioStream each appear with
		// several Type codes, and some of their parameters are attributes while others are child
		// elements.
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
		// Indexes follow document order: 0 is the first ADisplay, read as ADLuminosity with
		// luminosity 7, and 3 is the AMSystemAction whose Param2 fr-FR gives LANG_FR_FR.
		List<?> actions = (List<?>) assertRoundTrip(xml);
		assertEquals(26, actions.size());
		assertEquals(7, ((ADLuminosity) actions.get(0)).getLuminosity());
		assertEquals(AMSayMsg.Language.LANG_FR_FR, ((AMSayMsg) actions.get(3)).getLang());
		// a module action takes its GId from MODULEGID; AutoTestId 1 is the module numbering of test 152
		assertEquals(MODULE_GID, ((AMNetw) actions.get(16)).getId());
		assertEquals(152, ((AMAutoTest) actions.get(23)).getTestId());
	}

	@Test
	void everyActionGoesThroughAReqAction() throws Exception
	{
		// Each id serves the actions its variable name points to and appears verbatim as a GId
		// attribute in the expected text below.
		int audio = 196867;
		int video = 196868;
		int intf = 196866;
		int reader = 196865;
		int periph = 196864;
		int output = 65793;
		// A Called built from an address alone is written with that address as both DNSName and IP
		// and with no Tempo; the second one carries Tempo 15.
		AAVCallEx callEx = new AAVCallEx(audio, List.of(new Called("10.1.2.3"), new Called("10.1.2.4", 15)), 30, 2);
		// Optional members set through setters appear as the RepeatInterval, SequentialCall, Tempo
		// and Duration attributes; SequentialCall true is written as 1.
		callEx.setRepeatInterval(60);
		callEx.setSequentialCall(true);
		AAVPlayTone playTone = new AAVPlayTone(audio, "bell.wav", 80, true);
		playTone.setTempo(20);
		APQuarantine quarantine = new APQuarantine(periph, true);
		quarantine.setDuration(30);
		// Forty-six actions, in the order of the expected text. The module-level ones are built
		// with MODULE_GID because reading gives them that id back, and the per-index id check
		// compares it. AServMgr with GId 1 and AFChgState with GId 7 carry their own ids in the
		// text.
		List<XAction> sent = List.of(new AAVAccept(audio, "call-7"), callEx, new AAVEndCall(audio, "busy"), new AAVEndTone(audio),
				new AAVForward(audio, "srv1", "2001", false), new AAVNoiseAutoDetection(audio, AAVNoiseAutoDetection.NoiseDetectionState.ON),
				playTone, new AAVQRCodeDetection(video, AAVQRCodeDetection.QrcodeDetectionState.TOGGLE, 10, 2),
				new AAVSendDtmf(audio, "1", "12#"), new AAVStreamRecording(audio, "adm"), new AAVTone(audio, TonType.TonTypeRE, 5),
				new AAVTransfer(audio, "srv1", "2002", "c-9"), new AAVVideoMonitoringStop(video), new AFChgState(7, 2, 3, 4),
				new AICGetVal(intf, 3), new AICIncr(intf, -2), new AICPutVal(intf, 40), new AIDisable(intf, true, 1, 6),
				new AIForceDisable(intf, false, 2, 7), new AKKeyPressed(196869, 4, 1, 2),
				new AMFirmwareUpdate(MODULE_GID, "adm", "pw", "tftp://10.0.0.1/fw.bin"), new AMLoadProfile(MODULE_GID, 3, 600),
				new AMLoadQuarantineProfile(MODULE_GID, 120), new AMMsgNotify(MODULE_GID, "Hello"), new AMResetCard(MODULE_GID, 2),
				new AMSerialMsgSequence(196870, List.of(new MessageExchanged(1, 2), new MessageExchanged(3, 4))),
				new AMTelecommand(MODULE_GID, 5, true), new AMYokisScenario(MODULE_GID, "uuid-1"), new AOEndForce(output, 3),
				new AOForce(output, FOutputState.FOutputStateA, 1, 9), new APDisable(periph, true), new APFreeAccess(periph, true),
				quarantine, new APReset(periph, APReset.ResetType.EEPROM), new ARBlockBdg(reader, "00420017", false, true),
				new ARBlockProfile(reader, true, 7), new ARDisable(reader, true, 2, 8), new ARLock(reader, true), new ARRazBdgAPB(reader),
				new ARRazTpsATB(reader, "00420017"), new ARResetAdvFeatures(reader), new ARRestart(reader, ARRestart.Type.ExternalReader, 5),
				new ARSimBdg(reader, "00420018"), new ASCommute(intf, 2), new ASIChgState(intf, InputState.InputStateI, 4, 1),
				new AServMgr(1, AServMgr.AServMgrActionType.UPDATE_PBXS));
		// module actions carry no GId: it comes back from MODULEGID
		String xml = "<ReqAction Login=\"adm\">"
				+ "<AAVAccept GId=\"196867\" CallId=\"call-7\"/>"
				+ "<AAVCallEx AudioIntf=\"196867\" Tempo=\"30\" Priority=\"2\" RepeatInterval=\"60\" SequentialCall=\"1\">"
				+ "<Called><ConfigIP DNSName=\"10.1.2.3\" IP=\"10.1.2.3\"/></Called>"
				+ "<Called><ConfigIP DNSName=\"10.1.2.4\" IP=\"10.1.2.4\"/><Tempo>15</Tempo></Called></AAVCallEx>"
				+ "<AAVEndCall AudioIntf=\"196867\" VideoIntf=\"196868\" CustomReason=\"busy\"/>"
				+ "<AAVEndTone GId=\"196867\"/>"
				+ "<AAVForward GId=\"196867\" To=\"2001\" SipId=\"srv1\" Active=\"1\"/>"
				+ "<AAVNoiseAutoDetection GId=\"196867\" State=\"ON\"/>"
				+ "<AAVPlayTone GId=\"196867\" File=\"bell.wav\" HPLevel=\"80\" Tempo=\"20\" Repeat=\"1\"/>"
				+ "<AAVQRCodeDetection GId=\"196868\" State=\"TOGGLE\" Delay=\"2\" Tempo=\"10\"/>"
				+ "<AAVSendDtmf GId=\"196867\" Dtmfs=\"12#\" CommId=\"1\"/>"
				+ "<AAVStreamRecording GId=\"196867\" By=\"adm\"/>"
				+ "<AAVTone GId=\"196867\" TonType=\"TonTypeRE\" Tempo=\"5\"/>"
				+ "<AAVTransfer GId=\"196867\" To=\"2002\" SipId=\"srv1\" CId=\"c-9\"/>"
				+ "<AAVVideoMonitoringStop GId=\"196868\"/>"
				+ "<AFChgState GId=\"7\" StateId=\"2\" Delay=\"3\" Tempo=\"4\"/>"
				+ "<AICGetVal GId=\"196866\" MId=\"3\"/>"
				+ "<AICIncr GId=\"196866\" Value=\"-2\"/>"
				+ "<AICPutVal GId=\"196866\" Value=\"40\"/>"
				+ "<AIDisable GId=\"196866\" Stop=\"true\" Delay=\"1\" Tempo=\"6\"/>"
				+ "<AIForceDisable GId=\"196866\" Stop=\"false\" Delay=\"2\" Tempo=\"7\"/>"
				+ "<AKKeyPressed GId=\"196869\" Key=\"4\" Delay=\"1\" Tempo=\"2\"/>"
				+ "<AMFirmwareUpdate Login=\"adm\" Password=\"pw\" URL=\"tftp://10.0.0.1/fw.bin\"/>"
				+ "<AMLoadProfile ProfileId=\"3\" Duration=\"600\"/>"
				+ "<AMLoadQuarantineProfile Duration=\"120\"/>"
				+ "<AMMsgNotify Message=\"Hello\"/>"
				+ "<AMResetCard CardAddress=\"2\"/>"
				+ "<AMSerialMsgSequence GId=\"196870\"><MessageExchanged Request=\"1\" Reply=\"2\"/><MessageExchanged Request=\"3\" Reply=\"4\"/></AMSerialMsgSequence>"
				+ "<AMTelecommand TeleCommandId=\"5\" Stop=\"1\"/>"
				+ "<AMYokisScenario ScenarioUUID=\"uuid-1\"/>"
				+ "<AOEndForce GId=\"65793\" Delay=\"3\"/>"
				+ "<AOForce GId=\"65793\" FOutputState=\"FOutputStateA\" Delay=\"1\" Tempo=\"9\"/>"
				+ "<APDisable GId=\"196864\" Stop=\"true\"/>"
				+ "<APFreeAccess GId=\"196864\" Stop=\"1\"/>"
				+ "<APQuarantine GId=\"196864\" Stop=\"1\" Duration=\"30\"/>"
				+ "<APReset GId=\"196864\" Type=\"EEPROM\"/>"
				+ "<ARBlockBdg GId=\"196865\" BdgNum=\"00420017\" Stop=\"false\" AntiPassBack=\"true\"/>"
				+ "<ARBlockProfile GId=\"196865\" Stop=\"true\" ProfileId=\"7\"/>"
				+ "<ARDisable GId=\"196865\" Stop=\"true\" Delay=\"2\" Tempo=\"8\"/>"
				+ "<ARLock GId=\"196865\" Stop=\"true\"/>"
				+ "<ARRazBdgAPB GId=\"196865\"/>"
				+ "<ARRazTpsATB GId=\"196865\" BdgNum=\"00420017\"/>"
				+ "<ARResetAdvFeatures GId=\"196865\"/>"
				+ "<ARRestart GId=\"196865\" Type=\"ExternalReader\" Duration=\"5\"/>"
				+ "<ARSimBdg GId=\"196865\" BdgNum=\"00420018\"/>"
				+ "<ASCommute GId=\"196866\" Config=\"2\"/>"
				+ "<ASIChgState GId=\"196866\" State=\"Inactive\" Delay=\"1\" Tempo=\"4\"/>"
				+ "<AServMgr GId=\"1\" ActionType=\"UPDATE_PBXS\"/>"
				+ "</ReqAction>";
		XMLConverter c = new XMLConverter();
		// Writing the request must give exactly this text, with Login as its attribute. Boolean
		// spelling differs per element: Stop true is written as true in APDisable but as 1 in
		// APFreeAccess. InputStateI is written as Inactive, and AAVEndCall gains a VideoIntf of
		// 196868 although only the audio id was passed.
		assertEquals(xml, write(c, new MReqAction("adm", sent)));
		// Reading the same text back yields an MReqAction whose action list is compared position
		// by position with what was sent.
		List<XAction> got = ((MReqAction) assertRoundTrip(xml)).getActions();
		// 46 actions in and 46 out, so no element is dropped or merged.
		assertEquals(46, got.size());
		for (int i = 0; i < sent.size(); i++)
		{
			XAction expected = sent.get(i);
			assertEquals(expected.getClass(), got.get(i).getClass());
			// The simple class name is the failure message, so a mismatched id names its action.
			assertEquals(expected.getId(), got.get(i).getId(), expected.getClass().getSimpleName());
		}
	}

	@Test
	void calledKeepsTheAddressesOfItsConfigIPs() throws Exception
	{
		// The Deported element holds a second ConfigIP; its address becomes the deported URI,
		// while the first ConfigIP gives the main URI.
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
		// Read only, not written back: the Secured sibling of the definition sets isSecured, and
		// isBlocking stays false with nothing to set it.
		EIChgState def = (EIChgState) read(c, "<EventDef><EIChgStateDef GId=\"196865\" Type=\"TypeChgtInputStateA\"/><Secured/></EventDef>");
		assertEquals(196865, def.getId());
		assertEquals(TypeChgInputState.TypeChgtInputStateA, def.getChgType());
		assertTrue(def.isSecured());
		assertFalse(def.isBlocking());

		// Exact round trips; the empty NotVisible child must be written back as well.
		assertRoundTrip("<EPVisiPeriph GId=\"196864\" Troubles=\"true\" Undeclared=\"true\" PType=\"12\" MaterialId=\"M-1\" BusName=\"RS1\" RSAddress=\"3\" VersionSoft=\"1.2\"><NotVisible/></EPVisiPeriph>");
		assertRoundTrip("<EMAutotest GId=\"196864\" AutoTestId=\"2\" State=\"AUTT_RUNNING\"/>");
		assertRoundTrip("<InterfaceType Id=\"3\" Label=\"Door\" IType=\"J\"/>");
		// XSystemEvent has no GId attribute, so its id comes from MODULEGID.
		XSystemEvent sys = (XSystemEvent) assertRoundTrip("<XSystemEvent MState=\"FM\" MError=\"RE\" AutoTest=\"true\"/>");
		assertEquals(MODULE_GID, sys.getId());
	}

	@Test
	void moduleEventReportsRoundTrip() throws Exception
	{
		// Event bodies whose element names end in Rep, one per event type checked below.
		String[] reps = { "<ERBdgAutoRep GId=\"196865\" Type=\"NORMAL\" BdgNum=\"00420017\" ProfileId=\"7\" Name=\"Doe\"/>",
				"<EIChgStateRep GId=\"196866\" InputState=\"Active\"/>",
				"<EICChgValueRep GId=\"196866\" Value=\"123\"/>",
				"<EOChgForceRep GId=\"65793\" GOutputState=\"GOutputStateA\"/>",
				"<EAVCallRep GId=\"196867\" Stop=\"true\" RemoteId=\"10.0.0.2\" Direction=\"In\" StopReason=\"Timeout\"/>" };
		StringBuilder xml = new StringBuilder("<EventNotif>");
		// Each body is wrapped in an EventReport with a fixed date and time, which must also be
		// written back unchanged.
		for (String rep : reps)
			xml.append("<EventReport><Event>").append(rep).append("</Event><Date>05-06-2024</Date><Time>07:08:09</Time></EventReport>");
		MEventNotif notif = (MEventNotif) assertRoundTrip(xml.append("</EventNotif>").toString());

		// Reports come back in order, so index i holds the event of the i-th body.
		ERBdgAuto bdg = (ERBdgAuto) notif.getEventList().get(0).getEvent();
		assertEquals(196865, bdg.getId());
		assertEquals(TypeBdgAuto.NORMAL, bdg.getType());
		assertEquals("00420017", bdg.getBdgNum());
		assertEquals(7, bdg.getProfileId());
		assertEquals("Doe", bdg.getName());
		// InputState Active reads as InputStateA; the other enum attributes here are read by their
		// constant names, such as NORMAL, GOutputStateA, In and Timeout.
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
		// one row per event class: its ...Def element with every member set, its class, its GId (a module event's
		// may name another module); the reports of the last five keep their own tags, so they are defined only
		Object[][] events = { { "<EAVCallStatusDef GId=\"196867\" CallId=\"c1\" RemoteId=\"10.0.0.2\" Status=\"STATUS_RINGING\" Direction=\"In\" Priority=\"2\"/>", "EAVCallStatus", 196867 },
				{ "<EAVCommandDef GId=\"196867\" Command=\"open\"/>", "EAVCommand", 196867 },
				{ "<EAVNoiseDetectionDef GId=\"196867\" GotNoise=\"1\"/>", "EAVNoiseDetection", 196867 },
				{ "<EAVSIPRegistrationDef GId=\"196867\" Registered=\"1\" ServerName=\"pbx\" SipRegAccount=\"2\" ServerCode=\"200\"/>", "EAVSIPRegistration", 196867 },
				{ "<EAVStreamRecordingDef GId=\"196867\" Stop=\"true\" Recorder=\"rec1\"/>", "EAVStreamRecording", 196867 },
				{ "<EFChgStateDef GId=\"5\" StateId=\"2\"/>", "EFChgState", 5 },
				{ "<EIExcludedDef GId=\"196866\" Stop=\"true\"/>", "EIExcluded", 196866 },
				{ "<EMChgCrisisDef GId=\"262144\" Level=\"2\"/>", "EMChgCrisis", 262144 },
				{ "<EMConfigChangedDef GId=\"262144\" Element=\"Element.Users\" SourceMid=\"4\"/>", "EMConfigChanged", 262144 },
				{ "<EMConnectedDef GId=\"262144\" Connected=\"true\"/>", "EMConnected", 262144 },
				{ "<EMDisableDef GId=\"262144\" Disabled=\"true\"/>", "EMDisable", 262144 },
				{ "<EMFirmwareUpdateDef GId=\"262144\" Status=\"UPS_PROGRESS\" Progress=\"40\" Info=\"flashing\" RSAddress=\"3\" DoneStatus=\"1\"/>", "EMFirmwareUpdate", 262144 },
				{ "<EMMaylisConnectionDef GId=\"262144\" ConnectionId=\"2\" NotVisible=\"true\"/>", "EMMaylisConnection", 262144 },
				{ "<EMNetwDef GId=\"262144\" Stop=\"true\"/>", "EMNetw", 262144 },
				{ "<EMPhoneProfileChangedDef GId=\"262144\" ProfileId=\"3\" Type=\"EPCT_START\" Duration=\"120\"/>", "EMPhoneProfileChanged", 262144 },
				{ "<EMQuarantineDef GId=\"262144\" State=\"QS_OFF\" Duration=\"10\"/>", "EMQuarantine", 262144 },
				{ "<EMRadioStateDef GId=\"262144\" State=\"Activated\"/>", "EMRadioState", 262144 },
				{ "<EMRelationCycleDef GId=\"262144\" CycleId=\"4\"><Id>12</Id><Id>13</Id></EMRelationCycleDef>", "EMRelationCycle", 262144 },
				{ "<EMSignalDef GId=\"262144\"><Signal Type=\"MSG_NOTIFY\" Data=\"hello\"/></EMSignalDef>", "EMSignal", 262144 },
				{ "<EMTelecommandDef GId=\"262144\" TeleCommandId=\"6\" Stop=\"1\"/>", "EMTelecommand", 262144 },
				{ "<EMUserLoggedDef GId=\"262144\" UserId=\"7\"/>", "EMUserLogged", 262144 },
				{ "<EMVDUCVisibleDef GId=\"262144\" RemoteVDUC=\"327680\" NotVisible=\"true\"/>", "EMVDUCVisible", 262144 },
				{ "<EMVisiNetwDef GId=\"262144\" NotVisible=\"true\"/>", "EMVisiNetw", 262144 },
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
				{ "<EIChgStateDef GId=\"196866\" Type=\"TypeChgtInputStateA\" FrontOnly=\"1\"/>", "EIChgState", 196866 },
				{ "<EICChgValueDef GId=\"196866\" ThreshHold=\"5\" Raz=\"true\"/>", "EICChgValue", 196866 },
				{ "<EAVForwardDef GId=\"196867\" SipId=\"2\" Stop=\"false\"/>", "EAVForward", 196867 },
				{ "<EKAccessCodeAuthorizedDef GId=\"196869\"/>", "EKAccessCodeAuthorized", 196869 },
				{ "<EKAccessCodeRefusedDef GId=\"196869\"/>", "EKAccessCodeRefused", 196869 } };
		// Every definition goes into one configuration request and all but the last five into one
		// notification: 41 rows give 41 definitions and 36 reports.
		StringBuilder req = new StringBuilder("<ReqConfigEvents><UpdateEvents>");
		StringBuilder notif = new StringBuilder("<EventNotif>");
		for (int i = 0; i < events.length; i++)
		{
			req.append("<EventDef>").append(events[i][0]).append("</EventDef>");
			// With 41 rows, events.length - 5 is 36, so rows 0 to 35 are reported.
			if (i < events.length - 5)
				notif.append("<EventReport><Event>").append(events[i][0]).append("</Event><Date>05-06-2024</Date><Time>07:08:09</Time></EventReport>");
		}
		// The update events are copied into a list so they can be taken by index; the check relies
		// on them coming back in document order.
		List<?> defs = new ArrayList<Object>(((MReqConfigEvents) assertRoundTrip(req.append("</UpdateEvents></ReqConfigEvents>").toString())).getUpdateEvents());
		MEventNotif reps = (MEventNotif) assertRoundTrip(notif.append("</EventNotif>").toString());

		for (int i = 0; i < events.length; i++)
		{
			XEvent def = (XEvent) defs.get(i);
			// Class simple name and id are joined into one string, so a single assertion per row
			// shows both on failure.
			String read = def.getClass().getSimpleName() + " " + def.getId();
			String expected = events[i][1] + " " + events[i][2];
			// Only rows below the report count have a report to compare.
			if (i < reps.getEventList().size())
			{
				XEvent rep = reps.getEventList().get(i).getEvent();
				read += ", " + rep.getClass().getSimpleName() + " " + rep.getId();
				// The expected text is doubled, for example "EAVCommand 196867, EAVCommand
				// 196867", so the report must read as the same class and id as its definition.
				expected += ", " + expected;
			}
			assertEquals(expected, read);
		}
	}

	@Test
	void badInputIsRejected() throws Exception
	{
		// Each input below is a separate case, and none may be read without a ConverterException.
		XMLConverter c = new XMLConverter();
		// no GId
		assertThrows(ConverterException.class, () -> read(c, "<ADisplay Type=\"0\" NbParam=\"0\"/>"));
		// NbParam announces a parameter that is missing
		assertThrows(ConverterException.class, () -> read(c, "<ADisplay GId=\"1\" Type=\"0\" NbParam=\"1\"/>"));
		// unknown type
		assertThrows(ConverterException.class, () -> read(c, "<AMRadioStream GId=\"1\" Type=\"99\"/>"));
		// a known element that the handler does not accept as a child
		assertThrows(ConverterException.class, () -> read(c, "<AMSystemAction GId=\"1\" Type=\"9\"><Tempo>1</Tempo></AMSystemAction>"));
		// Tempo is a known element, but EventDef does not accept it as a child.
		assertThrows(ConverterException.class, () -> read(c, "<EventDef><Tempo>1</Tempo></EventDef>"));
		// the mandatory TargetLed attribute is missing
		assertThrows(ConverterException.class, () -> read(c, "<AMLed ModeLed=\"ModeLedB\"/>"));
		// an unknown bus name
		assertThrows(ConverterException.class, () -> read(c, "<EPVisiPeriph GId=\"1\" BusName=\"RS9\"/>"));
	}
}
