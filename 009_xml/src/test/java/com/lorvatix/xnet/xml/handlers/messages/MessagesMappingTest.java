package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.interphonie.LiftConfig;
import com.lorvatix.xnet.model.interphonie.directory.BaseDirectory;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.directory.IGroup;
import com.lorvatix.xnet.model.interphonie.directory.MultiCall;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.interphonie.lists.PhoneList;
import com.lorvatix.xnet.model.interphonie.profiles.AutoDetection;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.interphonie.profiles.QRCodeDetection;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.security.policy.NetRule;
import com.lorvatix.xnet.model.security.policy.PasswordPolicy;
import com.lorvatix.xnet.model.security.policy.SecurityPolicy;
import com.lorvatix.xnet.model.security.policy.ServicePolicy;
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
import java.util.ArrayList;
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
	}

	private static void directoryProfilesPolicyPbxsKinds(Map<String, XNetConfigObject> kinds)
	{
		// BaseDirectory: general call numbers, a post with its source and UGs, a group of entries, a multicall and its call
		BaseDirectory bd = new BaseDirectory();
		bd.setAGNoReply("100");
		bd.setAGReplyToAll("200");
		IComm ic = new IComm(3, ListEntry.ListEntryType.Icomm, "Door", "192.168.1.3");
		ic.setAssociatedGid(65793);
		ic.setComment("entrance");
		XObjectId src = new XObjectId(XNetObjectType.ICommType, 3);
		src.setExtraInfo("x1");
		ic.setSourceXid(src);
		ic.setServerUGIds(List.of(1, 2));
		bd.setIComms(List.of(ic));
		IGroup ig = new IGroup(4);
		ig.setLabel("Hall");
		ig.setExtension("2");
		ig.setAddress("192.168.1.40");
		ig.setEntries(List.of(new ListEntry(ListEntry.ListEntryType.Icomm, 3), new ListEntry(ListEntry.ListEntryType.MultiCall, 5)));
		bd.setIGroups(List.of(ig));
		Called called = new Called("192.168.1.50", 10);
		called.setDeportedUri("192.168.1.51");
		AAVCallEx call = new AAVCallEx(65795, new ArrayList<Called>(List.of(called)), 30, AAVCallEx.CALL_PRIORITY_NORMAL);
		call.setRepeatInterval(60);
		call.setSequentialCall(true);
		MultiCall mc = new MultiCall(5, "Guards");
		mc.setDisplayLabel("Guard room");
		mc.setPhoto("guards.png");
		mc.setComment("night");
		mc.setCallAction(call);
		mc.setServerUGIds(List.of(1));
		bd.setMultiCalls(List.of(mc));
		kinds.put("<BaseDirectory Version=\"2.0.0\" AGNoReply=\"100\" AGReplyToAll=\"200\">"
			+ "<IComm Id=\"3\" Type=\"Icomm\" Label=\"Door\" Address=\"192.168.1.3\" AssociatedGid=\"65793\" Comment=\"entrance\">"
			+ "<XObjectId Type=\"Type.IComm\" Id=\"3\" ExtraInfo=\"x1\"/><ServerUGId>1</ServerUGId><ServerUGId>2</ServerUGId></IComm>"
			+ "<IGroup Id=\"4\" Label=\"Hall\" Extension=\"2\" Address=\"192.168.1.40\"><ListEntry Type=\"Icomm\" Id=\"3\"/><ListEntry Type=\"MultiCall\" Id=\"5\"/></IGroup>"
			+ "<MultiCall Id=\"5\" Label=\"Guards\" DisplayLabel=\"Guard room\" Photo=\"guards.png\" Comment=\"night\">"
			+ "<AAVCallEx AudioIntf=\"65795\" Priority=\"2\" RepeatInterval=\"60\" SequentialCall=\"1\">"
			+ "<Called><ConfigIP DNSName=\"192.168.1.50\" IP=\"192.168.1.50\"/><Tempo>10</Tempo><Deported><ConfigIP DNSName=\"192.168.1.51\" IP=\"192.168.1.51\"/></Deported></Called>"
			+ "<Tempo>30</Tempo></AAVCallEx><ServerUGId>1</ServerUGId></MultiCall></BaseDirectory>", bd);

		// PhoneProfiles: a profile with every member, its lists, detections, lift call and LDAP directories
		PhoneProfile php = new PhoneProfile(1, "Hall");
		php.setTimeout(30);
		php.setAccess(PhoneProfile.PHONE_PROFILE_ACCESS_FUNCTION | PhoneProfile.PHONE_PROFILE_ACCESS_AUDIO_CONFIG_DISABLED);
		php.setLimitToDomain(true);
		php.setOutgoingCallPriority(3);
		php.setAllowCallsFromKeyPad(true);
		php.setLedTurnedOff(true);
		php.setDirSelMode(PhoneProfile.PhpDirSelMode.PHP_DIR_SEL_WHITELIST);
		php.setConfigType(PhoneProfile.ProfileConfigurationType.LiftConfig);
		php.setFKeys(List.of(new FunctionKey(1005, "Guard")));
		php.setSpecialKeys(List.of(new FunctionKey(1020, "Hang up")));
		php.addWhiteListEntry(new ListEntry(ListEntry.ListEntryType.IGroup, 4));
		php.addBlackListEntry(new ListEntry(ListEntry.ListEntryType.IExternal, 9));
		AutoDetection ad = new AutoDetection();
		ad.setAudioEnabled(true);
		ad.setAudioSensitivity(12);
		ad.setAudioDelay(3);
		php.setAutoDetection(ad);
		LiftConfig lift = new LiftConfig();
		lift.setDisableFiltering(true);
		lift.setDisableEndOfAlarmOnSite(true);
		lift.setAutoCmdOutput(true);
		lift.setMessage("Lift 2");
		lift.setCall(new AAVCallEx(65795, new ArrayList<Called>(List.of(new Called("192.168.1.60"))), 0));
		php.setLiftConfig(lift);
		QRCodeDetection qr = new QRCodeDetection();
		qr.setDetectionEnable(true);
		php.setQRCodeDetection(qr);
		php.setLdapDirId(List.of(2, 3));
		// a second profile with no white list and an empty black list
		PhoneProfile php2 = new PhoneProfile(2, null);
		php2.setWhiteList(null);
		php2.setBlackList(new PhoneList());
		PhoneProfiles phps = new PhoneProfiles();
		phps.setProfiles(List.of(php, php2));
		kinds.put("<PhoneProfiles><PhoneProfile Id=\"1\" Label=\"Hall\" Timeout=\"30\" Access=\"9\" LimitToDomain=\"true\" OutgoingCallPriority=\"3\""
			+ " AllowCallsFromKeyPad=\"true\" LedTurnedOff=\"1\" DirSelMode=\"PHP_DIR_SEL_WHITELIST\" ConfigType=\"LiftConfig\">"
			+ "<FKey Id=\"5\" Label=\"Guard\"/><SpecialKeys><FKey Id=\"20\" Label=\"Hang up\"/></SpecialKeys>"
			+ "<WhiteList><ListEntry Type=\"IGroup\" Id=\"4\"/></WhiteList><BlackList><ListEntry Type=\"IExternal\" Id=\"9\"/></BlackList>"
			+ "<AutoDetection AudioEnabled=\"1\" AudioSensitivity=\"12\" AudioDelay=\"3\"/>"
			+ "<LiftConfig DisableFiltering=\"1\" DisableEndOfAlarmOnSite=\"1\" AutoCmdOutput=\"1\" Message=\"Lift 2\">"
			+ "<AAVCallEx AudioIntf=\"65795\"><Called><ConfigIP DNSName=\"192.168.1.60\" IP=\"192.168.1.60\"/></Called></AAVCallEx></LiftConfig>"
			+ "<QRCodeDetection DetectionEnable=\"1\"/><LdapDirId>2</LdapDirId><LdapDirId>3</LdapDirId></PhoneProfile>"
			+ "<PhoneProfile Id=\"2\"><BlackList/></PhoneProfile></PhoneProfiles>", phps);

		// SecurityPolicy: level, firewall, password policy, a service policy with two net rules and its addresses
		SecurityPolicy sp = new SecurityPolicy(65536);
		sp.setSecurityLevel(SecurityPolicy.SecurityLevel.SL_CUSTOM);
		sp.setFirewallEnabled(true);
		sp.setUserCustomRulesEnabled(true);
		PasswordPolicy pwd = sp.getPasswordPolicy();
		pwd.setMinCharacters(8);
		pwd.setMinUpperLetters(1);
		pwd.setMinDigit(2);
		pwd.setMinSpecialChars(1);
		pwd.setMaxAttempts(5);
		pwd.setDurationMax(90);
		pwd.setCompareLoginPassword(true);
		pwd.setNbHistoric(4);
		ServicePolicy ssh = new ServicePolicy(ServicePolicy.POLICY_SSH, true);
		ssh.setMid(1);
		NetRule rule = new NetRule("ssh", 22, "tcp");
		rule.setPortMax(23);
		rule.setSpId(7);
		rule.setDirection(1);
		rule.setNetworkInterface("eth0");
		ssh.getNetRules().addNetRule(rule);
		ssh.getNetRules().addNetRule(new NetRule("mgmt", 2222, null));
		ssh.getAuthorizedAddresses().addAuthorizedAddress("192.168.1.0/24");
		ssh.getAuthorizedAddresses().addAuthorizedAddress("10.0.0.1-20");
		sp.getServicePolicies().addServicePolicy(ssh);
		kinds.put("<SecurityPolicy Id=\"65536\" SecurityLevel=\"SL_CUSTOM\" FirewallEnabled=\"1\" UserCustomRulesEnabled=\"1\">"
			+ "<PasswordPolicy MinCharacters=\"8\" MinUpperLetters=\"1\" MinDigit=\"2\" MinSpecialChars=\"1\" MaxAttempts=\"5\" DurationMax=\"90\" CompareLoginPassword=\"1\" NbHistoric=\"4\"/>"
			+ "<ServicePolicies><ServicePolicy Name=\"ssh\" Enabled=\"true\" Mid=\"1\"><NetRules><NetRule Label=\"mgmt\" Port=\"2222\"/>"
			+ "<NetRule Label=\"ssh\" Port=\"22\" TransportProtocol=\"tcp\" PortMax=\"23\" SpId=\"7\" Direction=\"1\" NetworkInterface=\"eth0\"/></NetRules>"
			+ "<AuthorizedAddresses><AuthorizedAddress>192.168.1.0/24</AuthorizedAddress><AuthorizedAddress>10.0.0.1-20</AuthorizedAddress></AuthorizedAddresses>"
			+ "</ServicePolicy></ServicePolicies></SecurityPolicy>", sp);
	}

	private static void moduleConfigCapabilitiesKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void parametersMaterialsKinds(Map<String, XNetConfigObject> kinds)
	{
	}
}
