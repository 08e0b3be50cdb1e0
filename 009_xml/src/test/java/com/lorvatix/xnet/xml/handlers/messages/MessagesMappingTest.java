package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.advancedparams.AdvancedParams;
import com.lorvatix.xnet.model.advancedparams.GenericGroup;
import com.lorvatix.xnet.model.behaviour.ScheduledProg;
import com.lorvatix.xnet.model.enums.InputActiveState;
import com.lorvatix.xnet.model.enums.Phonie;
import com.lorvatix.xnet.model.enums.SchedulePriority;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.interphonie.AutoAnswer;
import com.lorvatix.xnet.model.interphonie.InterphonieConfig;
import com.lorvatix.xnet.model.interphonie.TouchPadConfig;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCommCommand;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCommand;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionConfigHPMicro;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionEmulateInput;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionForward;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionPhoneBook;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionTransfer;
import com.lorvatix.xnet.model.interphonie.maylis.MaylisProfile;
import com.lorvatix.xnet.model.interphonie.maylis.MaylisProfiles;
import com.lorvatix.xnet.model.interphonie.profiles.AutoDetection;
import com.lorvatix.xnet.model.material.HeadSetConfig;
import com.lorvatix.xnet.model.material.SerialData.MessageData;
import com.lorvatix.xnet.model.material.SerialData.MessagesData;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.media.radio.RadioConfig;
import com.lorvatix.xnet.model.media.radio.RadioParams;
import com.lorvatix.xnet.model.media.radio.RadioProfile;
import com.lorvatix.xnet.model.media.radio.RadioStream;
import com.lorvatix.xnet.model.network.DNSConfig;
import com.lorvatix.xnet.model.network.HostnameConfig;
import com.lorvatix.xnet.model.network.IntfConfig;
import com.lorvatix.xnet.model.network.NetworkConfig;
import com.lorvatix.xnet.model.network.SecurityConfig;
import com.lorvatix.xnet.model.network.WifiInfos;
import com.lorvatix.xnet.model.security.EquipmentSecurityConfig;
import com.lorvatix.xnet.model.security.PasswordMngt;
import com.lorvatix.xnet.model.security.SSHConfig;
import com.lorvatix.xnet.model.simpleaccess.UserAccessCode;
import com.lorvatix.xnet.model.simpleaccess.UserLocalAccess;
import com.lorvatix.xnet.model.synchronic.DegradedACConfig;
import com.lorvatix.xnet.model.synchronic.DoorConfiguration;
import com.lorvatix.xnet.model.synchronic.SynchronicConfig;
import com.lorvatix.xnet.model.synchronic.UGLConfiguration;
import com.lorvatix.xnet.model.yokis.YokisEquipmentConfig;
import com.lorvatix.xnet.model.yokis.YokisGateway;
import com.lorvatix.xnet.model.yokis.YokisScenario;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.enums.UpdateModifFlag;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.replies.MACKReply;
import com.lorvatix.xnet.modulecomm.replies.MActionReply;
import com.lorvatix.xnet.modulecomm.replies.MFailedReply;
import com.lorvatix.xnet.modulecomm.replies.MGetElementReply;
import com.lorvatix.xnet.modulecomm.replies.MGetFilesReply;
import com.lorvatix.xnet.modulecomm.replies.MOKReply;
import com.lorvatix.xnet.modulecomm.replies.MPhysPeriphReply;
import com.lorvatix.xnet.modulecomm.replies.MStateReply;
import com.lorvatix.xnet.modulecomm.replies.servmgr.MServMgrStateReply;
import com.lorvatix.xnet.modulecomm.replies.servmgr.PbxState;
import com.lorvatix.xnet.modulecomm.replies.states.ModuleState;
import com.lorvatix.xnet.modulecomm.requests.MReqConfigEvents;
import com.lorvatix.xnet.modulecomm.requests.MReqGetElement;
import com.lorvatix.xnet.modulecomm.requests.MReqPutElement;
import com.lorvatix.xnet.modulecomm.requests.recordings.MReqGetRecordings;
import com.lorvatix.xnet.xml.XMLConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * X5, messages group (and the event reports of EventReportHandler): 009's message handlers and helpers joined
 * through XNetMapping2-12-0.xml, each XML read and written back the same by XMLConverter.
 */
public class MessagesMappingTest
{
	private static final String DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final XMLConverter m_conv;

	public MessagesMappingTest() throws ConverterException
	{
		m_conv = new XMLConverter("2.12.0");
	}

	private Object read(String xml, String moduleGid) throws ConverterException
	{
		Map<String, String> params = new HashMap<String, String>();
		if(null != moduleGid)
		{
			params.put("MODULEGID", moduleGid);
		}
		return m_conv.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
	}

	private String write(Object o) throws ConverterException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m_conv.objectTodata(o, out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replace(DECL, "");
	}

	private Object roundTrip(String xml) throws ConverterException
	{
		Object o = read(xml, "12");
		assertEquals(xml, write(o));
		return o;
	}

	@Test
	public void messagesReadAndWriteTheSameXml() throws Exception
	{
		SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

		// ModuleStateHandlerHelper: Date+Time, CrisisChangedDate, GId from MODULEGID; IntfStateHandler with
		// InterfaceStatesHandlerHelper: the state's GId from the IntfState attribute
		MStateReply sr = (MStateReply) roundTrip("<StateReply><ModuleState MState=\"FM\" MError=\"OK\" SoftVersion=\"2.1.0\" HardVersion=\"B\">"
			+ "<Date>03-04-2024</Date><Time>10:20:30</Time>"
			+ "<CrisisChangedDate><Date>01-02-2024</Date><Time>08:00:05</Time></CrisisChangedDate></ModuleState>"
			+ "<IntfState GId=\"65793\"><OutputState State=\"GOutputStateE\"/></IntfState></StateReply>");
		ModuleState ms = sr.getModuleState();
		assertEquals(12, ms.getGId());
		assertEquals("03-04-2024 10:20:30", f.format(ms.getModuleDate()));
		assertEquals("01-02-2024 08:00:05", f.format(ms.getCrisisChangedDate()));
		assertEquals(65793, sr.getIntfStates().iterator().next().getGId());

		// ActionReplyHandler keeps the order of OKReply and FailedReply
		MActionReply ar = (MActionReply) roundTrip("<ActionReply><OKReply/><FailedReply ErrCode=\"ErrCodeRES\" Label=\"busy\"/><OKReply/></ActionReply>");
		assertInstanceOf(MOKReply.class, ar.getActionResults().get(0));
		assertEquals("busy", ((MFailedReply) ar.getActionResults().get(1)).getLabel());
		assertInstanceOf(MOKReply.class, ar.getActionResults().get(2));

		// GeneralMessagesHandlerHelper: UpdateModifFlag None when absent
		roundTrip("<ReqGetElement Login=\"adm\" Element=\"Element.LogConfig\" UpdateModifFlag=\"OIds\"/>");
		MReqGetElement ge = (MReqGetElement) read("<ReqGetElement Element=\"Element.LogConfig\"/>", null);
		assertEquals(UpdateModifFlag.None, ge.getUpdateModifFlag());

		// ReqConfigEventsHandler: AllEvents
		MReqConfigEvents ce = (MReqConfigEvents) roundTrip("<ReqConfigEvents><UpdateEvents><AllEvents/></UpdateEvents></ReqConfigEvents>");
		assertEquals(MReqConfigEvents.ConfigEventRequestType.AllEventsRequestType, ce.getRequestType());

		// PhysicalPeriphHandlerHelper: BusName RS2 is bus 230
		MPhysPeriphReply pr = (MPhysPeriphReply) roundTrip("<PhysPeriphReply><PhysicalPeriph PId=\"3\" Type=\"12\" BusName=\"RS2\" RSAddress=\"4\"/></PhysPeriphReply>");
		PhysicalPeriph pp = pr.getPhysicalPeriphs().iterator().next();
		assertEquals(230, pp.getBusId());

		// the pbx states of a ServMgr state reply
		MServMgrStateReply sm = (MServMgrStateReply) roundTrip("<ServMgrStateReply LocalPbxId=\"2\"><PbxState Id=\"2\" Type=\"1\" VersionSoft=\"3.1\" Status=\"RUNNING\"/>"
			+ "<PbxState Id=\"5\" ConfigStatus=\"CONFIG_UPDATING\" PbxIdentificationStatus=\"PIS_NOK\"/></ServMgrStateReply>");
		assertEquals(PbxState.PbxStatus.RUNNING, sm.getPbxStates().iterator().next().getStatus());

		// DateTimeHandlerHelper on the event report date; EventReportHandler with a …Rep tag
		MEventNotif en = (MEventNotif) roundTrip("<EventNotif><EventReport Id=\"5\"><Event><EOChgStateRep GId=\"65793\" OutputState=\"OutputStateD\"/></Event>"
			+ "<Date>05-06-2024</Date><Time>07:08:09</Time></EventReport></EventNotif>");
		XEventReport rep = en.getEventList().get(0);
		assertEquals("05-06-2024 07:08:09", f.format(rep.getDate()));
		assertEquals(65793, ((EOChgState) rep.getEvent()).getId());
		MEventNotif secured = (MEventNotif) read("<EventNotif><EventReport><Event><Secured/><EOChgStateRep GId=\"1\" OutputState=\"OutputStateE\"/></Event>"
			+ "<Date>05-06-2024</Date></EventReport></EventNotif>", null);
		assertTrue(secured.getEventList().get(0).getEvent().isSecured());
	}

	private void assertRefused(String xml, String why)
	{
		ConverterException e = assertThrows(ConverterException.class, () -> read(xml, null));
		assertTrue(e.getMessage().contains(why), e.getMessage());
	}

	@Test
	public void badInputIsRefusedByTheHandlers()
	{
		// a mandatory attribute missing
		assertRefused("<FailedReply Label=\"x\"/>", "ErrCode");
		// children the handlers do not take
		assertRefused("<ActionReply><ReqPing/></ActionReply>", "Unexpected tag: ReqPing");
		assertRefused("<IntfState GId=\"1\"><OKReply/></IntfState>", "Unexpected tag: OKReply");
		assertRefused("<ReqConfigEvents><OKReply/></ReqConfigEvents>", "Unexpected tag: OKReply");
		assertRefused("<EventReport><Event><OKReply/></Event><Date>05-06-2024</Date></EventReport>", "Unexpected tag: OKReply");
		// a module state needs the MODULEGID parse parameter
		assertRefused("<ModuleState MState=\"FM\" MError=\"OK\"><Date>03-04-2024</Date></ModuleState>", "MODULEGID");
		// an unknown bus name
		assertRefused("<PhysicalPeriph PId=\"3\" Type=\"12\" BusName=\"RS9\"/>", "RS9");
	}

	@Test
	public void recordingsFilesAndAckMessagesReadAndWriteTheSameXml() throws Exception
	{
		MReqGetRecordings rg = (MReqGetRecordings) roundTrip("<ReqGetRecordings Login=\"adm\" Part=\"2\"><RecordingsFilter SrcRegex=\"10.*\" StartDate=\"1717570089000\" MaxNb=\"20\"/></ReqGetRecordings>");
		assertEquals(1717570089000L, rg.getFilter().getStartDate().getTime());
		MGetFilesReply fr = (MGetFilesReply) roundTrip("<GetFilesReply><GeneralFileInfo FileName=\"a.wav\" FileSize=\"1024\" Md5=\"ab12\"/>"
			+ "<GeneralFileInfo FileName=\"b.mp3\" FileSize=\"0\" Encoding=\"mp3\"/></GetFilesReply>");
		assertEquals(1024, fr.getFiles().iterator().next().getFileSize());
		MACKReply ack = (MACKReply) roundTrip("<ACKReply><EventId>3</EventId><EventId>7</EventId></ACKReply>");
		assertEquals(List.of(3, 7), ack.getEventIds());
	}

	/**
	 * Each element kind, with its members set, put through MReqPutElement and got through MGetElementReply: written as
	 * the XML given, read back and written again the same.
	 */
	@Test
	public void everyElementKindIsPutAndGotBack() throws Exception
	{
		Map<String, XNetConfigObject> kinds = new LinkedHashMap<String, XNetConfigObject>();
		accessAndUsersKinds(kinds);
		intrusionRelationsArchitectureKinds(kinds);
		timeNotificationsOnvifRecordingsKinds(kinds);
		interphonieNetworkKinds(kinds);
		directoryProfilesPolicyPbxsKinds(kinds);
		moduleConfigCapabilitiesKinds(kinds);
		parametersMaterialsKinds(kinds);
		for(Map.Entry<String, XNetConfigObject> kind : kinds.entrySet())
		{
			String put = "<ReqPutElement Login=\"adm\">" + kind.getKey() + "</ReqPutElement>";
			assertEquals(put, write(new MReqPutElement("adm", kind.getValue())));
			MReqPutElement putRead = (MReqPutElement) roundTrip(put);
			assertEquals(kind.getValue().getClass(), putRead.getConfigObject().getClass());
			String got = "<GetElementReply>" + kind.getKey() + "</GetElementReply>";
			assertEquals(got, write(new MGetElementReply(kind.getValue())));
			MGetElementReply gotRead = (MGetElementReply) roundTrip(got);
			assertEquals(kind.getValue().getClass(), gotRead.getReceivedElement().getClass());
		}
	}

	private static void accessAndUsersKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void intrusionRelationsArchitectureKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void timeNotificationsOnvifRecordingsKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void interphonieNetworkKinds(Map<String, XNetConfigObject> kinds)
	{
		InterphonieConfig interphonie = new InterphonieConfig(3);
		interphonie.setConfigType(InterphonieConfig.InterphonieConfigurationType.DefaultProfile);
		interphonie.setPriority(1);
		interphonie.setCallWaitListSize(10);
		interphonie.setNewCallBeep(true);
		interphonie.setAGLevelHP(40);
		interphonie.setAGLevelMic(60);
		interphonie.setProfileId(2);
		interphonie.setQuarantineProfileId(5);
		interphonie.setDisableHangupOnPaging(true);
		interphonie.setSecuredHangup(InterphonieConfig.SecuredHangupConfig.LiftsOnly);
		interphonie.setEnableLedTranquillizing(true);
		interphonie.setAutoAnswer(new AutoAnswer(true, 4, true));
		kinds.put("<InterphonieConfig Id=\"3\" ConfigType=\"DefaultProfile\" Priority=\"1\" CallWaitListSize=\"10\" NewCallBeep=\"true\""
			+ " AGLevelHP=\"40\" AGLevelMic=\"60\" ProfileId=\"2\" QuarantineProfileId=\"5\" DisableHangupOnPaging=\"1\" SecuredHangup=\"LiftsOnly\""
			+ " EnableLedTranquillizing=\"1\"><AutoAnswer Enabled=\"true\" Delay=\"4\" Secret=\"true\"/></InterphonieConfig>", interphonie);

		MessagesData messages = new MessagesData();
		MessageData request = new MessageData();
		request.setId(1);
		request.setLabel("Open");
		request.setMessage("OPEN");
		messages.setRequests(List.of(request));
		MessageData reply = new MessageData();
		reply.setId(2);
		reply.setLabel("Ack");
		reply.setMsgType(MessageData.MessageDataType.REPLY);
		reply.setMsgFormat(MessageData.MSG_FORMAT_HEXADECIMAL);
		reply.setMessage("06");
		messages.setReplies(List.of(reply));
		MessageData event = new MessageData();
		event.setId(3);
		event.setLabel("Alarm");
		event.setMsgType(MessageData.MessageDataType.EVENT);
		event.setMessage("ALM");
		messages.setEvents(List.of(event));
		kinds.put("<MessagesData><Requests><MessageData Id=\"1\" Label=\"Open\" Message=\"OPEN\"/></Requests>"
			+ "<Replies><MessageData Id=\"2\" Label=\"Ack\" MsgType=\"REPLY\" MsgFormat=\"16\" Message=\"06\"/></Replies>"
			+ "<Events><MessageData Id=\"3\" Label=\"Alarm\" MsgType=\"EVENT\" Message=\"ALM\"/></Events></MessagesData>", messages);

		UserAccessCode code = new UserAccessCode(1, "Doe", "John", UserAccessCode.CodeFormat.CF_Hexadecimal, "1A2B");
		code.setComment("night shift");
		code.setPostXids(List.of(new XObjectId(XNetObjectType.ModuleType, 2)));
		code.setServerUGIds(List.of(7));
		WeekDays weekEnd = new WeekDays();
		weekEnd.setAll(false);
		weekEnd.setSathurday(true);
		weekEnd.setSunday(true);
		ScheduledProg weekEnds = new ScheduledProg(SchedulePriority.Derogation, new GregorianCalendar(2024, Calendar.JANUARY, 6).getTime(),
			new GregorianCalendar(2024, Calendar.DECEMBER, 29).getTime(), new GregorianCalendar(1970, Calendar.JANUARY, 1, 8, 30, 0).getTime());
		weekEnds.setEndTime(new GregorianCalendar(1970, Calendar.JANUARY, 1, 12, 0, 0).getTime());
		weekEnds.setStartYear(2024);
		weekEnds.setEndYear(2025);
		weekEnds.setWeekDays(weekEnd);
		weekEnds.setDayOffGroupIds(List.of(3));
		weekEnds.setPeriods(List.of(5));
		code.setScheduledProgs(List.of(weekEnds));
		UserLocalAccess localAccess = new UserLocalAccess(4, List.of(code, new UserAccessCode(2, null, null, "1234")));
		ScheduledProg always = new ScheduledProg();
		always.setWeekDays(new WeekDays());
		localAccess.setSchedules(List.of(always));
		kinds.put("<UserLocalAccess Id=\"4\"><UserAccessCode Id=\"1\" Name=\"Doe\" FirstName=\"John\" Format=\"CF_Hexadecimal\" Code=\"1A2B\""
			+ " Comment=\"night shift\"><PostXid Type=\"Type.Module\" Id=\"2\"/><ServerUGId>7</ServerUGId>"
			+ "<ScheduledProg Priority=\"sched.prio.derog\" StartYear=\"2024\" EndYear=\"2025\"><Sd>06-01-2024</Sd><Ed>29-12-2024</Ed>"
			+ "<STime>08:30:00</STime><ETime>12:00:00</ETime><WeekDays Monday=\"false\" Tuesday=\"false\" Wednesday=\"false\" Thursday=\"false\""
			+ " Friday=\"false\" Saturday=\"true\" Sunday=\"true\"/><DayOffGroupId>3</DayOffGroupId><PeriodId>5</PeriodId></ScheduledProg></UserAccessCode>"
			+ "<UserAccessCode Id=\"2\" Code=\"1234\"/><ScheduledProg><WeekDays Monday=\"true\" Tuesday=\"true\""
			+ " Wednesday=\"true\" Thursday=\"true\" Friday=\"true\" Saturday=\"true\" Sunday=\"true\"/></ScheduledProg></UserLocalAccess>", localAccess);

		AdvancedParams advanced = new AdvancedParams();
		GenericGroup sip = new GenericGroup("sip");
		sip.setParameter("rport", "yes");
		sip.setParameter("qualify", "30");
		advanced.setGroups(List.of(sip, new GenericGroup("audio")));
		kinds.put("<AdvancedParams><GenericGroup Name=\"sip\"><GenParam Name=\"rport\" Value=\"yes\"/><GenParam Name=\"qualify\" Value=\"30\"/></GenericGroup>"
			+ "<GenericGroup Name=\"audio\"/></AdvancedParams>", advanced);

		EquipmentSecurityConfig security = new EquipmentSecurityConfig();
		security.setMode(EquipmentSecurityConfig.EqptSecurityMode.ESCSM_CHG_PASSWORD);
		security.setSshConf(new SSHConfig(2222, false));
		security.setPassMngt(new PasswordMngt("root", "old", "new"));
		kinds.put("<EquipmentSecurityConfig Mode=\"ESCSM_CHG_PASSWORD\"><SSHConfig Port=\"2222\" ServiceEnabled=\"false\"/>"
			+ "<PasswordMngt Login=\"root\" OldPassword=\"old\" NewPassword=\"new\"/></EquipmentSecurityConfig>", security);

		RadioStream stream = new RadioStream();
		stream.setId(6);
		stream.setLabel("News");
		stream.setStreamURI("http://radio.local/news");
		stream.setSourceType(RadioStream.RS_SourceType.RST_STEREO);
		stream.setSampleRate(44100);
		stream.setLevelcoef(3);
		stream.setDisabled(true);
		stream.setFormatLabel("mp3");
		stream.setFormatId(2);
		stream.setUriTypeLabel("http");
		stream.setUriTypeId(1);
		stream.setMid(1);
		stream.setComment("morning");
		RadioProfile radioProfile = new RadioProfile(2, "Hall", 80, 600, 5, List.of(6, 4));
		radioProfile.setMid(1);
		radioProfile.setComment("entrance");
		RadioParams radioParams = new RadioParams();
		radioParams.setId(1);
		radioParams.setMid(1);
		radioParams.setDefaultProfile(2);
		radioParams.setDefaultLevel(30);
		radioParams.setRadioProfiles(List.of(radioProfile));
		RadioConfig radio = new RadioConfig(16777216);
		radio.setRadioProfiles(radioParams);
		radio.setRadioStreams(List.of(stream));
		kinds.put("<RadioConfig GId=\"16777216\"><RadioParams Id=\"1\" Mid=\"1\" DefaultProfile=\"2\" DefaultLevel=\"30\">"
			+ "<RadioProfile Id=\"2\" Label=\"Hall\" Mid=\"1\" MaxLevel=\"80\" MaxListeningDuration=\"600\" VolumeStep=\"5\" Comment=\"entrance\">"
			+ "<StreamOrder Order=\"0\" StreamId=\"6\"/><StreamOrder Order=\"1\" StreamId=\"4\"/></RadioProfile></RadioParams>"
			+ "<Stream Id=\"6\" Label=\"News\" StreamURI=\"http://radio.local/news\" SourceType=\"RST_STEREO\" SampleRate=\"44100\" Levelcoef=\"3\" Disabled=\"1\""
			+ " FormatLabel=\"mp3\" FormatId=\"2\" UriTypeLabel=\"http\" UriTypeId=\"1\" Mid=\"1\" Comment=\"morning\"/></RadioConfig>", radio);

		SynchronicConfig synchronic = new SynchronicConfig();
		synchronic.setId(1);
		synchronic.setMid(2);
		synchronic.setEnabled(true);
		synchronic.setUGLId(10);
		synchronic.setEquipmentId(20);
		synchronic.setTamperGid(33620225);
		UGLConfiguration ugl = synchronic.getUglConfiguration();
		ugl.setAddress("ugl.local");
		ugl.setPort(4443);
		ugl.setInactivityTimeout(2000);
		ugl.setAuthority("CA");
		ugl.setCertificate("CERT");
		ugl.setPrivateKey("KEY");
		ugl.setAuthChain("CHAIN");
		DegradedACConfig degraded = synchronic.getAcConfig();
		degraded.setURL("https://ac.local/list");
		degraded.setLogin("ac");
		degraded.setPassword("secret");
		degraded.setRefreshPeriod(60);
		degraded.setSSLCertControlType(DegradedACConfig.SSLCertControlType.SCCT_NONE);
		DoorConfiguration door = new DoorConfiguration();
		door.setId(7);
		door.setMid(2);
		door.setLabel("Main door");
		door.setBus(1);
		door.setAddress(3);
		door.setAccessType(DoorConfiguration.AccessType.AT_READER_KEYBOARD);
		door.setRelay(33620226);
		door.setReader1(33620227);
		door.setConfirmReader(33620228);
		door.setConfirmTempo(5);
		door.setDoorContact(33620229);
		door.setExitBP(33620230);
		door.setEntryBP(33620231);
		door.setBBV(33620232);
		door.setLockContact(33620233);
		door.setUpdated(true);
		door.setComment("north");
		synchronic.setDoors(List.of(door));
		kinds.put("<SynchronicConfig Id=\"1\" Mid=\"2\" Enabled=\"1\" UGLId=\"10\" EquipmentId=\"20\" TamperGid=\"33620225\">"
			+ "<UGLConfiguration Address=\"ugl.local\" Port=\"4443\" InactivityTimeout=\"2000\" Authority=\"CA\" Certificate=\"CERT\" PrivateKey=\"KEY\" AuthChain=\"CHAIN\"/>"
			+ "<DegradedACConfig URL=\"https://ac.local/list\" Login=\"ac\" Password=\"secret\" RefreshPeriod=\"60\" SSLCertControlType=\"SCCT_NONE\"/>"
			+ "<DoorConfiguration Id=\"7\" Mid=\"2\" Label=\"Main door\" Bus=\"1\" Address=\"3\" AccessType=\"AT_READER_KEYBOARD\" Relay=\"33620226\""
			+ " Reader1=\"33620227\" ConfirmReader=\"33620228\" ConfirmTempo=\"5\" DoorContact=\"33620229\" ExitBP=\"33620230\" EntryBP=\"33620231\""
			+ " BBV=\"33620232\" LockContact=\"33620233\" Updated=\"true\" Comment=\"north\"/></SynchronicConfig>", synchronic);

		YokisGateway gateway = new YokisGateway(3);
		gateway.setLabel("Gateway");
		gateway.setAddress("192.168.1.50");
		gateway.setUseYnoAccount(true);
		gateway.setYnoUsername("yno");
		gateway.setYnoPassword("pw");
		gateway.setScenarioChanged(true);
		gateway.setComment("garage");
		gateway.setSynchroDate(new GregorianCalendar(2024, Calendar.JUNE, 5, 7, 8, 9).getTime());
		gateway.setServerUGIds(List.of(4));
		YokisScenario lights = new YokisScenario(8);
		lights.setLabel("Lights");
		lights.setUuid("u-8");
		lights.setComment("all on");
		lights.setGateway(gateway);
		YokisScenario shutters = new YokisScenario(9);
		shutters.setLabel("Shutters");
		shutters.setUuid("u-9");
		YokisEquipmentConfig yokis = new YokisEquipmentConfig();
		yokis.setLabel("Home");
		yokis.setAddress("192.168.1.50");
		yokis.setLogin("admin");
		yokis.setPassword("yokis");
		yokis.setLocalConfig(true);
		yokis.setScenarios(List.of(lights));
		yokis.setYokisButtons(List.of(new YokisEquipmentConfig.YokisButton(1, shutters)));
		kinds.put("<YokisEquipmentConfig Label=\"Home\" Address=\"192.168.1.50\" Login=\"admin\" Password=\"yokis\" LocalConfig=\"1\">"
			+ "<YokisScenario Id=\"8\" Label=\"Lights\" Uuid=\"u-8\" Comment=\"all on\"><YokisGateway Id=\"3\" Label=\"Gateway\" Address=\"192.168.1.50\""
			+ " UseYnoAccount=\"1\" YnoUsername=\"yno\" YnoPassword=\"pw\" ScenarioChanged=\"true\" Comment=\"garage\"><Date>05-06-2024</Date>"
			+ "<Time>07:08:09</Time><ServerUGId>4</ServerUGId></YokisGateway></YokisScenario>"
			+ "<YokisButton BpId=\"1\"><YokisScenario Id=\"9\" Label=\"Shutters\" Uuid=\"u-9\"/></YokisButton></YokisEquipmentConfig>", yokis);

		MaylisProfile maylisProfile = new MaylisProfile(3, "Lobby");
		maylisProfile.setLevelHP(20);
		maylisProfile.setLevelMic(50);
		maylisProfile.setLevelRing(70);
		maylisProfile.setLevelRingBack(100);
		maylisProfile.setPhonie(Phonie.DUPLEX);
		maylisProfile.setCommTimeout(300);
		maylisProfile.setCallTimeout(30);
		maylisProfile.setEec(1);
		maylisProfile.setDtmfRelayStationInComm("#");
		maylisProfile.setDiscreetListeningEnabled(true);
		maylisProfile.setComment("ground floor");
		maylisProfile.setAutoAnswer(new AutoAnswer(true, 2, false));
		AutoDetection detection = new AutoDetection();
		detection.setAudioEnabled(true);
		detection.setAudioSensitivity(11);
		detection.setAudioDelay(3);
		maylisProfile.setAutoDetection(detection);
		maylisProfile.setTouchPadConfig(new TouchPadConfig(40));
		// the holder keeps the keys by id in a HashMap: ids 1000 to 1007 come out in this order
		FunctionKey hpMicroKey = new FunctionKey(1000);
		FunctionConfigHPMicro hpMicro = new FunctionConfigHPMicro(33620226);
		HeadSetConfig headSet = new HeadSetConfig();
		headSet.setUseExternalMicrophone(true);
		headSet.setKeepPosteHPActive(false);
		headSet.setKeepRinging(false);
		hpMicro.setHeadSetConf(headSet);
		hpMicroKey.setFunction(hpMicro);
		FunctionKey doorKey = new FunctionKey(1001, "Door");
		doorKey.setConfirm(true);
		doorKey.setLedStateFlag(33620227);
		doorKey.setActiveState(InputActiveState.ClosedState);
		FunctionKey commKey = new FunctionKey(1002, "Secret");
		FunctionCommCommand comm = new FunctionCommCommand(FunctionCommCommand.FunctionCommCommandType.Secret);
		comm.setGId(33620228);
		commKey.setFunction(comm);
		FunctionKey emulateKey = new FunctionKey(1003);
		emulateKey.setFunction(new FunctionEmulateInput(33620229));
		FunctionKey forwardKey = new FunctionKey(1004);
		forwardKey.setFunction(new FunctionForward(33620230, "sip:desk@site"));
		FunctionKey transferKey = new FunctionKey(1005);
		transferKey.setFunction(new FunctionTransfer(33620231, "sip:guard@site"));
		FunctionKey phoneBookKey = new FunctionKey(1006);
		FunctionPhoneBook phoneBook = new FunctionPhoneBook(33620232);
		phoneBook.setPrefix("0");
		phoneBook.setMode(FunctionPhoneBook.PhonebookSearchMode.PSM_DTMF);
		phoneBookKey.setFunction(phoneBook);
		FunctionKey commandKey = new FunctionKey(1007);
		FunctionCommand command = new FunctionCommand(List.of(new AOActivate(65793, false)));
		commandKey.setFunction(command);
		maylisProfile.setFKeys(List.of(hpMicroKey, doorKey, commKey, emulateKey, forwardKey, transferKey, phoneBookKey, commandKey));
		MaylisProfiles maylis = new MaylisProfiles();
		maylis.setProfiles(List.of(maylisProfile));
		kinds.put("<MaylisProfiles><MaylisProfile Id=\"3\" Label=\"Lobby\" LevelHP=\"20\" LevelMic=\"50\" LevelRing=\"70\" LevelRingBack=\"100\" Phonie=\"DUPLEX\""
			+ " CommTimeout=\"300\" CallTimeout=\"30\" Eec=\"1\" DtmfRelayStationInComm=\"#\" DiscreetListeningEnabled=\"true\" Comment=\"ground floor\">"
			+ "<AutoAnswer Enabled=\"true\" Delay=\"2\" Secret=\"false\"/><AutoDetection AudioEnabled=\"1\" AudioSensitivity=\"11\" AudioDelay=\"3\"/>"
			+ "<TouchPadConfig Threshold=\"40\"/><FKey Id=\"0\"><FunctionConfigHPMicro GId=\"33620226\"><HeadSetConfig UseExternalMicrophone=\"1\""
			+ " KeepPosteHPActive=\"0\" KeepRinging=\"0\"/></FunctionConfigHPMicro></FKey>"
			+ "<FKey Id=\"1\" Label=\"Door\" Confirm=\"1\" LedStateFlag=\"33620227\" InpActState=\"C\"/>"
			+ "<FKey Id=\"2\" Label=\"Secret\"><FunctionCommCommand Type=\"Secret\" GId=\"33620228\"/></FKey>"
			+ "<FKey Id=\"3\"><FunctionEmulateInput GId=\"33620229\"/></FKey><FKey Id=\"4\"><FunctionForward GId=\"33620230\" To=\"sip:desk@site\"/></FKey>"
			+ "<FKey Id=\"5\"><FunctionTransfer GId=\"33620231\" To=\"sip:guard@site\"/></FKey>"
			+ "<FKey Id=\"6\"><FunctionPhoneBook GId=\"33620232\" Prefix=\"0\" Mode=\"PSM_DTMF\"/></FKey>"
			+ "<FKey Id=\"7\"><FunctionCommand SimpleCommand=\"true\"><AOActivate GId=\"65793\" Stop=\"false\"/></FunctionCommand></FKey>"
			+ "</MaylisProfile></MaylisProfiles>", maylis);

		NetworkConfig network = new NetworkConfig();
		network.setHostName("door1");
		network.setDomainName("site.local");
		network.setIntfWithDefaultGateway("eth0");
		HostnameConfig hostname = new HostnameConfig();
		hostname.setHostname("door1");
		network.setHostnameConfig(hostname);
		DNSConfig dns = new DNSConfig();
		dns.setNameServers(List.of("192.168.1.1", "8.8.8.8"));
		dns.setSearchDomains(List.of("site.local"));
		network.setDNSConfig(dns);
		IntfConfig eth0 = new IntfConfig("eth0");
		eth0.setMac("00:11:22:33:44:55");
		eth0.setIP("192.168.1.20");
		eth0.setMask("255.255.255.0");
		eth0.setGateway("192.168.1.1");
		eth0.setBroadcast("192.168.1.255");
		eth0.setIPCfg("192.168.1.21");
		eth0.setMaskCfg("255.255.0.0");
		eth0.setGatewayCfg("192.168.1.254");
		eth0.setIsBridgedBy("br0");
		eth0.setStp(true);
		eth0.setEthAutoneg(true);
		eth0.setEthMode("full");
		eth0.setEthSpeed(100);
		eth0.setUseVlan(true);
		eth0.setVlanTag(10);
		eth0.setVlanPriority(3);
		eth0.setEthConnected(true);
		SecurityConfig eap = new SecurityConfig();
		eap.setMode(SecurityConfig.SecurityMode.SM_WPA_EAP);
		eap.setAuth(SecurityConfig.AuthenticationType.AT_EAP_TLS);
		eap.setSSID("corp");
		eap.setEncryptionKey("key");
		eap.setIdentity("door1");
		eap.setPassword("pw");
		eap.setCaCert("ca");
		eap.setClCert("cl");
		eap.setPrivateKey("pk");
		eap.setPrivateKeyPassword("pkpw");
		eth0.setSecurityConfig(eap);
		network.setIntfConfigs(List.of(eth0));
		IntfConfig wlan0 = new IntfConfig("wlan0");
		wlan0.setIntfType(IntfConfig.IntfType.INTF_TYPE_WIFI);
		wlan0.setUseDHCP(true);
		wlan0.setIsBridge(true);
		wlan0.setDisabled(true);
		network.setAvahiIntfConfigs(List.of(wlan0));
		WifiInfos wifi = new WifiInfos();
		wifi.setMac("66:77:88:99:AA:BB");
		wifi.setEssid("corp");
		wifi.setMode("Managed");
		wifi.setFrequency("2.412 GHz");
		wifi.setChannel(1);
		wifi.setQualityLevel(0.5f);
		wifi.setSignalLevel(-40);
		wifi.setM_noiseLevel(-90);
		wifi.setM_enkryption("on");
		network.setWifiInfos(wifi);
		kinds.put("<NetworkConfig HostName=\"door1\" DomainName=\"site.local\" IntfWithDefaultGateway=\"eth0\"><HostnameConfig Hostname=\"door1\"/>"
			+ "<DNSConfig><NameServer>192.168.1.1</NameServer><NameServer>8.8.8.8</NameServer><SearchDomain>site.local</SearchDomain></DNSConfig>"
			+ "<IntfConfig Name=\"eth0\" Mac=\"00:11:22:33:44:55\" IP=\"192.168.1.20\" Mask=\"255.255.255.0\" Gateway=\"192.168.1.1\" Broadcast=\"192.168.1.255\""
			+ " IPCfg=\"192.168.1.21\" MaskCfg=\"255.255.0.0\" GatewayCfg=\"192.168.1.254\" IsBridgedBy=\"br0\" Stp=\"1\" EthAutoneg=\"1\" EthMode=\"full\""
			+ " EthSpeed=\"100\" UseVlan=\"1\" VlanTag=\"10\" VlanPriority=\"3\" EthConnected=\"1\"><SecurityConfig Mode=\"SM_WPA_EAP\" Auth=\"AT_EAP_TLS\""
			+ " SSID=\"corp\" EncryptionKey=\"key\" Identity=\"door1\" Password=\"pw\" CaCert=\"ca\" ClCert=\"cl\" PrivateKey=\"pk\" PrivateKeyPassword=\"pkpw\"/>"
			+ "</IntfConfig><AvahiInterfaces><IntfConfig Name=\"wlan0\" IntfType=\"INTF_TYPE_WIFI\" UseDHCP=\"true\" IsBridge=\"1\" Disabled=\"1\"/></AvahiInterfaces>"
			+ "<WifiInfos Mac=\"66:77:88:99:AA:BB\" Essid=\"corp\" Mode=\"Managed\" Frequency=\"2.412 GHz\" Channel=\"1\" QualityLevel=\"0.5\" SignalLevel=\"-40\""
			+ " NoiseLevel=\"-90\" Enkryption=\"on\"/></NetworkConfig>", network);
	}

	private static void directoryProfilesPolicyPbxsKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void moduleConfigCapabilitiesKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void parametersMaterialsKinds(Map<String, XNetConfigObject> kinds)
	{
	}
}
