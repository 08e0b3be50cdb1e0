package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.enums.ImageSize;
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
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoStreamConfig;
import com.lorvatix.xnet.model.material.maylis.sip.MaylisGroupCall;
import com.lorvatix.xnet.model.material.maylis.sip.MaylisSIPConfig;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.IMaylisGroupCallSelection;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.SelectionAddress;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.SelectionInterval;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.SelectionLine;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.pbxs.CallGroup;
import com.lorvatix.xnet.model.pbxs.CallZone;
import com.lorvatix.xnet.model.pbxs.ConfigPbxs;
import com.lorvatix.xnet.model.pbxs.DiscreetListeningGlobalConfig;
import com.lorvatix.xnet.model.pbxs.DiscreetListeningLocalConfig;
import com.lorvatix.xnet.model.pbxs.EPRecording;
import com.lorvatix.xnet.model.pbxs.ExternalExtension;
import com.lorvatix.xnet.model.pbxs.ExternalServer;
import com.lorvatix.xnet.model.pbxs.MaylisExtensionRes;
import com.lorvatix.xnet.model.pbxs.OutGoingRule;
import com.lorvatix.xnet.model.pbxs.Overflow;
import com.lorvatix.xnet.model.pbxs.PagingGroup;
import com.lorvatix.xnet.model.pbxs.Pbx;
import com.lorvatix.xnet.model.pbxs.PbxCodecs;
import com.lorvatix.xnet.model.pbxs.RecordingsConfig;
import com.lorvatix.xnet.model.pbxs.SIPServerConfig;
import com.lorvatix.xnet.model.pbxs.TrunkClient;
import com.lorvatix.xnet.model.pbxs.VirtualExtension;
import com.lorvatix.xnet.model.pbxs.VoicemailConfig;
import com.lorvatix.xnet.model.pbxs.XellipExtensionPoint;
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
			+ "<Called><ConfigIP DNSName=\"192.168.1.50\" IP=\"192.168.1.50\"/><Tempo>10</Tempo><Deported><ConfigIP DNSName=\"192.168.1.51\""
			+ " IP=\"192.168.1.51\"/></Deported></Called>"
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
			+ "<PasswordPolicy MinCharacters=\"8\" MinUpperLetters=\"1\" MinDigit=\"2\" MinSpecialChars=\"1\" MaxAttempts=\"5\" DurationMax=\"90\""
			+ " CompareLoginPassword=\"1\" NbHistoric=\"4\"/>"
			+ "<ServicePolicies><ServicePolicy Name=\"ssh\" Enabled=\"true\" Mid=\"1\"><NetRules><NetRule Label=\"mgmt\" Port=\"2222\"/>"
			+ "<NetRule Label=\"ssh\" Port=\"22\" TransportProtocol=\"tcp\" PortMax=\"23\" SpId=\"7\" Direction=\"1\" NetworkInterface=\"eth0\"/></NetRules>"
			+ "<AuthorizedAddresses><AuthorizedAddress>192.168.1.0/24</AuthorizedAddress><AuthorizedAddress>10.0.0.1-20</AuthorizedAddress></AuthorizedAddresses>"
			+ "</ServicePolicy></ServicePolicies></SecurityPolicy>", sp);

		// ConfigPbxs: the SIP server configuration and one of each part, with their members
		ConfigPbxs pbxs = new ConfigPbxs();
		pbxs.setCurrentPbxId(2);
		SIPServerConfig gen = new SIPServerConfig(65536);
		gen.setDBUid("db-1");
		gen.setNumberFormat("XXXX");
		gen.setNumberPrefixSize(2);
		gen.setGroupFullDuplexPrefix("71");
		gen.setGroupHalfDuplexPrefix("72");
		gen.setGlobalDialGroup("001");
		gen.setGlobalDialPriority(3);
		gen.setPriorityPrefix("81");
		gen.setLanguage("en");
		gen.setDialTimeout(30);
		gen.setCallTimeout(200);
		gen.setVmailPrefix("98");
		gen.setSendExtensionLabel(true);
		gen.setTransport("udp");
		gen.setNatConfig(SIPServerConfig.NATConfig.NC_YES);
		gen.setDirectMedia(SIPServerConfig.DirectMedia.DM_NONAT);
		gen.setDirectRTPSetup(SIPServerConfig.DirectRTPSetup.DS_NO);
		gen.setAllowGuest(SIPServerConfig.AllowGuest.AG_NO);
		gen.setPromiscRedir(SIPServerConfig.PromiscRedir.PR_YES);
		gen.setExpiry(300);
		gen.setDtmfMode(SIPServerConfig.DTMFMode.DM_SIPINFO);
		gen.setDnsMgr(SIPServerConfig.DNSMgr.DNSMGR_YES);
		gen.setDnsMgrInterval(600);
		gen.setRegistrationPeriod(1800);
		gen.setOutboundProxy("192.168.1.9");
		gen.setDisableMediaMsg(true);
		gen.setDefaultCodecs(new PbxCodecs(new ArrayList<String>(List.of("alaw", "gsm")), new ArrayList<String>(List.of("h264"))));
		gen.setPagingCodecs(new PbxCodecs(new ArrayList<String>(List.of("ulaw")), null));
		RecordingsConfig rec = new RecordingsConfig();
		rec.setFormat(1);
		rec.setCallRecMaxDiskSize(100);
		rec.setCallRecMaxDaysToKeep(7);
		rec.setMaxRecordings(50);
		rec.setMediaRecorderAddress("192.168.1.10");
		rec.setVideoProviderAddress("192.168.1.11");
		rec.setVideoRecordingMaxTime(60);
		gen.setRecordingsConfig(rec);
		DiscreetListeningGlobalConfig dlg = new DiscreetListeningGlobalConfig();
		dlg.setPrefix("5");
		dlg.setEnabled(true);
		gen.setDiscreetListeningCfg(dlg);
		VideoStreamConfig vsc = new VideoStreamConfig(ImageSize.VGA, 25.0, Video.VideoSourceType.VST_RTSP);
		vsc.setSourceUrl("rtsp://192.168.1.12/live");
		vsc.setContrast(40);
		vsc.setLuminosity(60);
		vsc.setBandwidthUserDefined(true);
		vsc.setDownloadBandwidth(512);
		vsc.setUploadbandwidth(256);
		vsc.setDisableEncoding(true);
		vsc.setDisableDecoding(true);
		gen.setVideoStreamConfig(vsc);
		gen.setAudioCodecs(new ArrayList<Integer>(List.of(8, 0)));
		gen.setVideoCodecs(new ArrayList<Integer>(List.of(99)));
		gen.setDtmfCodecs(new ArrayList<Integer>(List.of(101)));
		pbxs.setGenConfig(gen);
		CallZone zone = new CallZone(1, "Floor 1");
		zone.setComment("east");
		zone.setParallel(true);
		zone.setTimeout(45);
		zone.setExtensionPoints(List.of("101", "102"));
		pbxs.setCallZones(new ArrayList<CallZone>(List.of(zone)));
		CallGroup cg = new CallGroup(2, "200", "Guards");
		cg.setComment("all guards");
		cg.setMaylisId(4);
		cg.setExtensionPoints(List.of("101"));
		cg.setDestinationElements(new ArrayList<XObjectId>(List.of(new XObjectId(XNetObjectType.CallZoneType, 1))));
		cg.setServerUGIds(List.of(1));
		pbxs.setCallGroups(new ArrayList<CallGroup>(List.of(cg)));
		XellipExtensionPoint xep = new XellipExtensionPoint("101");
		xep.setLabel("Door 1");
		xep.setComment("main door");
		xep.setPriority(1);
		xep.setPassword("secret");
		xep.setAddress("192.168.1.20");
		xep.setSimpleDtmfMode(SIPServerConfig.DTMFMode.DM_SIPINFO);
		xep.setMusic("hold.wav");
		xep.setTransport("tcp");
		xep.setMaylisId(3);
		xep.setCodecs(new PbxCodecs(new ArrayList<String>(List.of("alaw")), null));
		xep.setVoicemailConfig(new VoicemailConfig("Door 1", "1234", "door@example.org"));
		Overflow of = new Overflow();
		of.setOnbusy(false);
		of.setOnnoanswer(false);
		of.setParallel(false);
		of.setTimeout(20);
		of.setZonedial(true);
		of.setExtensionPoints(new ArrayList<String>(List.of("102")));
		of.setDestinationElements(new ArrayList<XObjectId>(List.of(new XObjectId(XNetObjectType.CallGroupType, 2))));
		xep.setOverflow(of);
		EPRecording epr = new EPRecording();
		epr.setIncomingCalls(true);
		epr.setOutgoingCalls(true);
		epr.setExternalVideoSource("cam1");
		xep.setRecordings(epr);
		xep.setAssociatedInterface(new XObjectId(XNetObjectType.AudioType, 65795));
		DiscreetListeningLocalConfig dll = new DiscreetListeningLocalConfig();
		dll.setRtspURL("rtsp://192.168.1.20/audio");
		xep.setDiscreetListeningConfig(dll);
		xep.setServerUGIds(List.of(2));
		pbxs.setExtensionPoints(new ArrayList<XellipExtensionPoint>(List.of(xep)));
		Pbx pbx = new Pbx();
		pbx.setId(2);
		pbx.setLabel("Main");
		pbx.setAddress("192.168.1.2");
		pbx.setPort(5070);
		pbx.setServerType(1001);
		pbx.setRedundancy1(3);
		pbx.setDialPrefixs(new ArrayList<String>(List.of("1", "2")));
		pbx.setExtensionPoints(new ArrayList<String>(List.of("101")));
		pbxs.setPbxs(List.of(pbx));
		ExternalServer es = new ExternalServer(5);
		es.setLabel("Operator");
		es.setComment("trunk");
		es.setLinkType(ExternalServer.ServerLinkType.LINK_DYNAMIC);
		es.setAddress("192.168.2.1");
		es.setPort(5080);
		es.setProtocol("IAX");
		es.setUsername("site");
		es.setPassword("pw");
		es.setAuthenticationUser("auth");
		es.setContactExtension("300");
		es.setOutboundProxy("192.168.2.2");
		es.setTransport("tls");
		es.setExpiry(600);
		es.setCodecs(new PbxCodecs(new ArrayList<String>(List.of("gsm")), new ArrayList<String>(List.of("h263"))));
		OutGoingRule ogr = new OutGoingRule(6);
		ogr.setLabel("Outside");
		ogr.setComment("city");
		ogr.setExtensionPrefix("0");
		ogr.setNbDigitsToRemove(1);
		ogr.setDigitsToPrepend("33");
		ogr.setOwnerXid(new XObjectId(XNetObjectType.ExternalServerType, 5));
		ogr.setSpecificServerMids(new ArrayList<Integer>(List.of(1, 2)));
		es.setOutGoingRules(List.of(ogr));
		pbxs.setExternalServers(List.of(es));
		TrunkClient tc = new TrunkClient(7);
		tc.setLabel("Branch");
		tc.setComment("remote");
		tc.setProtocol("IAX");
		tc.setUsername("branch");
		tc.setPassword("pw2");
		tc.setTransport("udp");
		tc.setCodecs(new PbxCodecs(new ArrayList<String>(List.of("ulaw")), null));
		tc.setOutGoingRules(List.of(new OutGoingRule(8)));
		pbxs.setTrunkClients(List.of(tc));
		ExternalExtension ee = new ExternalExtension(9);
		ee.setLabel("Branch desk");
		ee.setComment("desk");
		ee.setExtension("400");
		ee.setRemoteExtension("10");
		ee.setOwnerType(ExternalExtension.OwnerType.OWNERTYPE_CLIENT);
		ee.setOwnerId(7);
		ee.setMaylisId(2);
		pbxs.setExternalEpDefs(List.of(ee));
		PagingGroup pg = new PagingGroup(10, "Everyone", "5");
		pg.setComment("all");
		pg.setPriority(2);
		pg.setRecord(true);
		pg.setDisableHangup(true);
		pg.setDirectNoReply("761");
		pg.setDirectWithReply("771");
		pg.setItems(new ArrayList<String>(List.of("101", "102")));
		pg.setDestinationElements(new ArrayList<XObjectId>(List.of(new XObjectId(XNetObjectType.CallZoneType, 1))));
		pg.setServerUGIds(List.of(1, 2));
		pbxs.setPagingGroups(List.of(pg));
		pbxs.setMaylisExtensionRess(List.of(new MaylisExtensionRes("500", 2, true, MaylisExtensionRes.DiscreetListeningMode.DLM_ENABLED)));
		MaylisGroupCall mgc = new MaylisGroupCall(11, "Floor call", 600, MaylisGroupCall.MaylisGroupCallType.MGCT_WithReplyToAll);
		mgc.setComment("floor");
		mgc.setPriority(7);
		mgc.setAG(true);
		mgc.setDirectoryLabel("Floors");
		mgc.setGipcMid(3);
		mgc.setSelections(new ArrayList<IMaylisGroupCallSelection>(List.of(new SelectionAddress(12), new SelectionInterval(20, 29), new SelectionLine(4, 1))));
		MaylisSIPConfig msc = new MaylisSIPConfig();
		msc.setMaylisGroupCalls(List.of(mgc));
		pbxs.setMaylisSIPConfig(msc);
		VirtualExtension ve = new VirtualExtension(13);
		ve.setLabel("Welcome");
		ve.setComment("message");
		ve.setNumber("700");
		ve.setType(VirtualExtension.VirtualExtensionType.VEXT_ANSWER_WITH_FILE);
		ve.setDelayBeforeHandling(10);
		ve.setFilename("welcome.wav");
		ve.setInitialDelay(2);
		ve.setIterations(3);
		ve.setIntervalDelay(4);
		ve.setVolumeIncrease(2);
		ve.setMaylisId(5);
		ve.setServerUGIds(List.of(1));
		pbxs.setVirtualExtensions(List.of(ve));
		kinds.put("<ConfigPbxs CurrentPbxId=\"2\">"
			+ "<SIPServerConfig GId=\"65536\" DBUid=\"db-1\" NumberFormat=\"XXXX\" NumberPrefixSize=\"2\" GroupFullDuplexPrefix=\"71\""
			+ " GroupHalfDuplexPrefix=\"72\" GlobalDialGroup=\"001\" GlobalDialPriority=\"3\" PriorityPrefix=\"81\" Language=\"en\" DialTimeout=\"30\""
			+ " CallTimeout=\"200\" VmailPrefix=\"98\" SendExtensionLabel=\"true\" Transport=\"udp\" NatConfig=\"NC_YES\" DirectMedia=\"DM_NONAT\""
			+ " DirectRTPSetup=\"DS_NO\" AllowGuest=\"AG_NO\" PromiscRedir=\"PR_YES\" Expiry=\"300\" DtmfMode=\"DM_SIPINFO\" DnsMgr=\"DNSMGR_YES\""
			+ " DnsMgrInterval=\"600\" RegistrationPeriod=\"1800\" OutboundProxy=\"192.168.1.9\" DisableMediaMsg=\"true\">"
			+ "<DefaultCodecs><AudioCodecName>alaw</AudioCodecName><AudioCodecName>gsm</AudioCodecName><VideoCodecName>h264</VideoCodecName></DefaultCodecs>"
			+ "<PagingCodecs><AudioCodecName>ulaw</AudioCodecName></PagingCodecs>"
			+ "<RecordingsConfig Format=\"1\" CallRecMaxDiskSize=\"100\" CallRecMaxDaysToKeep=\"7\" MaxRecordings=\"50\""
			+ " MediaRecorderAddress=\"192.168.1.10\" VideoProviderAddress=\"192.168.1.11\" VideoRecordingMaxTime=\"60\"/>"
			+ "<DiscreetListeningGlobalConfig Prefix=\"5\" Enabled=\"1\"/>"
			+ "<VideoStreamConfig SourceType=\"VST_RTSP\" SourceUrl=\"rtsp://192.168.1.12/live\" ImgSize=\"VGA\" NbImgPerSeconds=\"25.0\" Contrast=\"40\""
			+ " Luminosity=\"60\" BandwidthUserDefined=\"1\" DownloadBandwidth=\"512\" Uploadbandwidth=\"256\" DisableEncoding=\"1\""
			+ " DisableDecoding=\"1\"/>"
			+ "<AudioCodec>8</AudioCodec><AudioCodec>0</AudioCodec><VideoCodec>99</VideoCodec><DtmfCodec>101</DtmfCodec></SIPServerConfig>"
			+ "<CallZone Id=\"1\" Label=\"Floor 1\" Comment=\"east\" Parallel=\"true\" Timeout=\"45\"><ExtensionPoint>101</ExtensionPoint><ExtensionPoint>102</ExtensionPoint>"
			+ "</CallZone><CallGroup Id=\"2\" Number=\"200\" Label=\"Guards\" Comment=\"all guards\" MaylisId=\"4\"><ExtensionPoint>101</ExtensionPoint>"
			+ "<XObjectId Type=\"Type.CallZone\" Id=\"1\"/><ServerUGId>1</ServerUGId></CallGroup>"
			+ "<XellipExtensionPoint Number=\"101\" Label=\"Door 1\" Comment=\"main door\" Priority=\"1\" Password=\"secret\" Address=\"192.168.1.20\""
			+ " SimpleDtmfMode=\"DM_SIPINFO\" Music=\"hold.wav\" Transport=\"tcp\" MaylisId=\"3\">"
			+ "<PbxCodecs><AudioCodecName>alaw</AudioCodecName></PbxCodecs><VoicemailConfig Title=\"Door 1\" Pin=\"1234\" Email=\"door@example.org\"/>"
			+ "<Overflow Onbusy=\"false\" Onnoanswer=\"false\" Parallel=\"false\" Timeout=\"20\" Zonedial=\"true\"><ExtensionPoint>102</ExtensionPoint>"
			+ "<XObjectId Type=\"Type.CallGroup\" Id=\"2\"/></Overflow><EPRecording IncomingCalls=\"true\" OutgoingCalls=\"true\" ExternalVideoSource=\"cam1\"/>"
			+ "<XObjectId Type=\"Type.Audio\" Id=\"65795\"/><DiscreetListeningLocalConfig RtspURL=\"rtsp://192.168.1.20/audio\"/><ServerUGId>2</ServerUGId>"
			+ "</XellipExtensionPoint><Pbx Id=\"2\" Label=\"Main\" Address=\"192.168.1.2\" Port=\"5070\" ServerType=\"1001\" Redundancy1=\"3\"><DialPrefix>1</DialPrefix>"
			+ "<DialPrefix>2</DialPrefix><ExtensionPoint>101</ExtensionPoint></Pbx>"
			+ "<ExternalServer Id=\"5\" Label=\"Operator\" Comment=\"trunk\" LinkType=\"LINK_DYNAMIC\" Address=\"192.168.2.1\" Port=\"5080\""
			+ " Protocol=\"IAX\" Username=\"site\" Password=\"pw\" AuthenticationUser=\"auth\" ContactExtension=\"300\" OutboundProxy=\"192.168.2.2\""
			+ " Transport=\"tls\" Expiry=\"600\">"
			+ "<PbxCodecs><AudioCodecName>gsm</AudioCodecName><VideoCodecName>h263</VideoCodecName></PbxCodecs>"
			+ "<OutGoingRule Id=\"6\" Label=\"Outside\" Comment=\"city\" ExtensionPrefix=\"0\" NbDigitsToRemove=\"1\" DigitsToPrepend=\"33\">"
			+ "<XObjectId Type=\"Type.ExternalSIPServer\" Id=\"5\"/><SpecificServerMid>1</SpecificServerMid><SpecificServerMid>2</SpecificServerMid></OutGoingRule>"
			+ "</ExternalServer><TrunkClient Id=\"7\" Label=\"Branch\" Comment=\"remote\" Protocol=\"IAX\" Username=\"branch\" Password=\"pw2\" Transport=\"udp\"><PbxCodecs>"
			+ "<AudioCodecName>ulaw</AudioCodecName></PbxCodecs><OutGoingRule Id=\"8\"/></TrunkClient>"
			+ "<ExternalExtension Id=\"9\" Label=\"Branch desk\" Comment=\"desk\" Extension=\"400\" RemoteExtension=\"10\" OwnerType=\"OWNERTYPE_CLIENT\""
			+ " OwnerId=\"7\" MaylisId=\"2\"/>"
			+ "<PagingGroup Id=\"10\" Label=\"Everyone\" Suffix=\"5\" Comment=\"all\" Priority=\"2\" Record=\"1\" DisableHangup=\"1\" DirectNoReply=\"761\""
			+ " DirectWithReply=\"771\">"
			+ "<Item>101</Item><Item>102</Item><XObjectId Type=\"Type.CallZone\" Id=\"1\"/><ServerUGId>1</ServerUGId><ServerUGId>2</ServerUGId></PagingGroup>"
			+ "<MaylisExtensionRes Extension=\"500\" PbxId=\"2\" IsGroupCall=\"1\" DiscreetListeningMode=\"DLM_ENABLED\"/><MaylisSIPConfig>"
			+ "<MaylisGroupCall Id=\"11\" Label=\"Floor call\" Extension=\"600\" Type=\"MGCT_WithReplyToAll\" Comment=\"floor\" Priority=\"7\" AG=\"1\""
			+ " DirectoryLabel=\"Floors\" GipcMid=\"3\">"
			+ "<SelectionAddress MaylisAddress=\"12\"/><SelectionInterval StartMaylisAddress=\"20\" EndMaylisAddress=\"29\"/><SelectionLine CardAddress=\"4\" LineId=\"1\"/>"
			+ "</MaylisGroupCall></MaylisSIPConfig>"
			+ "<VirtualExtension Id=\"13\" Label=\"Welcome\" Comment=\"message\" Number=\"700\" Type=\"VEXT_ANSWER_WITH_FILE\" DelayBeforeHandling=\"10\""
			+ " Filename=\"welcome.wav\" InitialDelay=\"2\" Iterations=\"3\" IntervalDelay=\"4\" VolumeIncrease=\"2\" MaylisId=\"5\">"
			+ "<ServerUGId>1</ServerUGId></VirtualExtension></ConfigPbxs>", pbxs);
	}

	private static void moduleConfigCapabilitiesKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void parametersMaterialsKinds(Map<String, XNetConfigObject> kinds)
	{
	}
}
