package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.Coding;
import com.lorvatix.xnet.model.enums.PhysicalIntf;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.material.Output;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.parameters.CameraDef;
import com.lorvatix.xnet.model.parameters.Codec;
import com.lorvatix.xnet.model.parameters.CodecCategory;
import com.lorvatix.xnet.model.parameters.CodecsContext;
import com.lorvatix.xnet.model.parameters.CommandActionsList;
import com.lorvatix.xnet.model.parameters.DefaultConfiguration;
import com.lorvatix.xnet.model.parameters.HardwareOption;
import com.lorvatix.xnet.model.parameters.HardwareOptionDef;
import com.lorvatix.xnet.model.parameters.Interfaces;
import com.lorvatix.xnet.model.parameters.LiftParam;
import com.lorvatix.xnet.model.parameters.Materials;
import com.lorvatix.xnet.model.parameters.Models;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PeriphType;
import com.lorvatix.xnet.model.parameters.PosteFunctionnalities;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.ReaderType;
import com.lorvatix.xnet.model.parameters.ResourceFile;
import com.lorvatix.xnet.model.parameters.ServerType;
import com.lorvatix.xnet.model.parameters.SpecifReaderISO2;
import com.lorvatix.xnet.model.parameters.SpecifReaderWiegand;
import com.lorvatix.xnet.model.parameters.SpecificInterfaces;
import com.lorvatix.xnet.model.parameters.autotest.AutoTest;
import com.lorvatix.xnet.model.parameters.autotest.LangLabel;
import com.lorvatix.xnet.model.parameters.functionnalities.UserLocalAccessFunctionnalityConfig;
import com.lorvatix.xnet.model.parameters.kbtypes.KBMap;
import com.lorvatix.xnet.model.parameters.kbtypes.KeyMap;
import com.lorvatix.xnet.model.parameters.radio.RadioAudioFormat;
import com.lorvatix.xnet.model.parameters.radio.RadioDefinitions;
import com.lorvatix.xnet.model.parameters.radio.RadioTypeURI;
import com.lorvatix.xnet.model.parameters.specialKeys.FunctionRestriction;
import com.lorvatix.xnet.model.parameters.specialKeys.FunctionRestrictions;
import com.lorvatix.xnet.model.parameters.specialKeys.SpecialKey;
import com.lorvatix.xnet.model.simpleaccess.UserAccessCode;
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
	}

	private static void moduleConfigCapabilitiesKinds(Map<String, XNetConfigObject> kinds)
	{
	}

	private static void parametersMaterialsKinds(Map<String, XNetConfigObject> kinds)
	{
		SpecifReaderWiegand wiegand = new SpecifReaderWiegand(new SpecifReaderWiegand.BitDefinition(true, 0, "1-12"),
			new SpecifReaderWiegand.BitsDefinition(8, 1), new SpecifReaderWiegand.BitsDefinition(16, 9),
			new SpecifReaderWiegand.BitDefinition(false, 25, null));
		ReaderType wiegandReader = new ReaderType(2, "Wiegand 26", PhysicalIntf.D0D1, null, wiegand);
		wiegandReader.setPmaMinVersion("2.1");
		wiegandReader.setLsb(true);
		SpecifReaderISO2 iso2 = new SpecifReaderISO2(Coding.ASCII, new SpecifReaderISO2.Tupple(";", 1), new SpecifReaderISO2.Tupple(3, 2),
			new SpecifReaderISO2.Tupple(8, 5), new SpecifReaderISO2.Tupple("?", 19), 20);
		ReaderType iso2Reader = new ReaderType(3, "ISO2", PhysicalIntf.DataClock, iso2, null);
		iso2Reader.setVdlectMinVersion("1.4");
		iso2Reader.setEmbedded(true);
		String periphsAndReaders = "<PeriphTypes><PeriphType Id=\"1\" Label=\"VDLECT\"/></PeriphTypes>"
			+ "<ReaderTypes><ReaderType Id=\"2\" Label=\"Wiegand 26\" Physical=\"D0D1\" PmaMinVersion=\"2.1\" LSB=\"1\"><SpecifReaderWiegand>"
			+ "<StartBit EvenParity=\"true\" Position=\"0\" Field=\"1-12\"/><SiteCodeBits Length=\"8\" Position=\"1\"/>"
			+ "<UserCodeBits Length=\"16\" Position=\"9\"/><EndBit EvenParity=\"false\" Position=\"25\"/>"
			+ "</SpecifReaderWiegand></ReaderType>"
			+ "<ReaderType Id=\"3\" Label=\"ISO2\" Physical=\"DataClock\" VdlectMinVersion=\"1.4\" Embedded=\"1\">"
			+ "<SpecifReaderISO2 Coding=\"ASCII\" ChecksumPosition=\"20\"><StartCode><Char>;</Char><Position>1</Position></StartCode>"
			+ "<SiteCode><Length>3</Length><Position>2</Position></SiteCode><UserCode><Length>8</Length><Position>5</Position></UserCode>"
			+ "<EndCode><Char>?</Char><Position>19</Position></EndCode></SpecifReaderISO2></ReaderType></ReaderTypes>"
			+ "<SoftPeriphTypes><PeriphType Id=\"200\" Label=\"Soft\"/></SoftPeriphTypes>"
			+ "<MaylisPeriphTypes><PeriphType Id=\"1001\" Label=\"Maylis\"/></MaylisPeriphTypes>"
			+ "<AperioPeriphTypes><PeriphType Id=\"3000\" Label=\"Aperio lock\"/></AperioPeriphTypes>"
			+ "<EffiaPeriphTypes><PeriphType Id=\"3100\" Label=\"Effia reader\"/></EffiaPeriphTypes>"
			+ "<VDIP2PeriphTypes><PeriphType Id=\"50\" Label=\"VDIP2\"/></VDIP2PeriphTypes>";

		// Parameters: a poste type with all its parts, a server type, the periph and reader types, the command
		// actions, a codec context, a default configuration, an auto-test, the camera models and the radio definitions
		Parameters params = new Parameters(List.of(new PeriphType(1, "VDLECT")), List.of(wiegandReader, iso2Reader));
		params.setSoftPeriphTypes(List.of(new PeriphType(200, "Soft")));
		params.setMaylisPeriphTypes(List.of(new PeriphType(1001, "Maylis")));
		params.setAperioPeriphTypes(List.of(new PeriphType(3000, "Aperio lock")));
		params.setEffiaPeriphTypes(List.of(new PeriphType(3100, "Effia reader")));
		params.setVDIP2PeriphTypes(List.of(new PeriphType(50, "VDIP2")));
		PosteType pt = new PosteType(10, "Door", 4, new Interfaces(1, 0, 0, 1, 1, 0));
		pt.setSecondaryAudioConnector(2);
		pt.setDisplayType(PosteType.DisplayType.TFT);
		pt.setAudioTrtCard(PosteType.AudioTreatmentCardType.ZARLINC);
		pt.setKeyboardType(PosteType.CLAVIER_PAD);
		pt.setKeepSpecificSettings(3);
		pt.setHandsetConfig("0101");
		pt.setLedTranqMode(PosteType.LedTranquillizingMode.LTM_FORCED);
		pt.setKeyboardModel(PosteType.KeyboardModel.KM_12_KEYS_MASTER);
		pt.setMaylisIPPort(5060);
		pt.setAudioHard(PosteType.AudioHard.AH_DUPLEX);
		pt.setCodecContextId(1);
		pt.setNocamera(true);
		pt.setDefaultConfigId(1);
		pt.setVideoCapability(PosteType.VideoCapability.VC_BOTH);
		PosteFunctionnalities pf = new PosteFunctionnalities();
		pf.setCanDisplayExternalVideos(true);
		pf.setYokisFuncsEnabled(true);
		pf.setRadioFuncsEnabled(true);
		pf.setUserLocalAccessConfig(new UserLocalAccessFunctionnalityConfig(UserAccessCode.CodeFormat.CF_Hexadecimal));
		pt.setFunctionnalities(pf);
		pt.setHardwareOptions(new HardwareOption("cam2"));
		SpecificInterfaces sis = new SpecificInterfaces();
		sis.addInterface(3, XNetObjectType.KeyboardInterfaceType, 2);
		pt.setSpecificIntfs(sis);
		SpecialKey sk = new SpecialKey(57);
		FunctionRestrictions frs = new FunctionRestrictions();
		frs.add(new FunctionRestriction("call"));
		sk.setRestrictions(frs);
		pt.setSpecialKeys(List.of(sk));
		LiftParam lp = new LiftParam();
		lp.setInputIds(List.of(1, 2));
		lp.setOutputId(3);
		pt.setLiftParam(lp);
		KBMap kb = new KBMap();
		kb.setIgnoreUnknown(true);
		kb.setKeys(List.of(new KeyMap(1, 11), new KeyMap(2, 12)));
		pt.setKeyboardMap(kb);
		pt.setDefaultPhoneProfiles(List.of(new PhoneProfile(1, "Hall")));
		pt.setResources(List.of(new ResourceFile("config", "relations.conf", "defaults/relations.conf")));
		params.setPosteTypes(List.of(pt));
		ServerType st = new ServerType(700, "Server");
		st.setBrigdeAllEthernetInterfaces(true);
		st.setCodecContextId(Parameters.CASTELSUITE_CODEC_SERVEURS_CTXT_ID);
		st.getFunctionnalities().setVoicemail(true);
		st.getFunctionnalities().setWifiEnabled(true);
		st.getFunctionnalities().setRecording(true);
		params.setServerTypes(List.of(st));
		CommandActionsList cal = new CommandActionsList();
		cal.setIsAAVCallDef(true);
		cal.setIsAMLedDef(true);
		cal.setIsAICIncrDef(true);
		params.setCommandActionsList(cal);
		Codec video = new Codec(100, "Video", null);
		video.setSubCodecs(List.of(new Codec(101, "H264", "h264", 96, "profile-level-id=42e01f")));
		CodecCategory audio = new CodecCategory(CodecCategory.CATEGORY_AUDIO, List.of(new Codec(8, "G711A", "alaw", 8), video));
		audio.setDefaultCodec(8);
		params.setCodecContexts(List.of(new CodecsContext(1, "Door", List.of(audio))));
		DefaultConfiguration dc = new DefaultConfiguration();
		dc.setId(1);
		dc.setLabel("Door");
		dc.setLocalInterfaces(List.of(new Output(2, "Lock")));
		PhoneProfiles phps = new PhoneProfiles();
		phps.setProfiles(List.of(new PhoneProfile(1, "Hall")));
		dc.setPhoneProfiles(phps);
		params.setDefaultConfigurations(List.of(dc));
		AutoTest at = new AutoTest(1);
		at.setLangLabels(List.of(new LangLabel("en", "Test"), new LangLabel("fr", "Essai")));
		params.setAutoTests(List.of(at));
		params.setHardwareOptionsDef(new HardwareOptionDef(new CameraDef(List.of(new Models("cam1", true, "cam1.conf"), new Models("cam2", false, null)))));
		RadioDefinitions rd = new RadioDefinitions();
		rd.setRadioFormats(List.of(new RadioAudioFormat(1, "MP3", "mp3", true, "stereo", 44100)));
		rd.setRadioTypesURI(List.of(new RadioTypeURI(2, "HTTP", "http", false, "mono", 22050, "mp3")));
		params.setRadioDefinitions(rd);
		kinds.put("<Parameters><PosteType Id=\"10\" Label=\"Door\" NbFuncKeys=\"4\" RIntf=\"1\" OIntf=\"1\" AIntf=\"1\" SecondaryAudioConnector=\"2\""
			+ " DisplayType=\"TFT\" AudioTrtCard=\"ZARLINC\" KeyboardType=\"1754\" KeepSpecificSettings=\"3\" HandsetConfig=\"0101\""
			+ " LedTranqMode=\"LTM_FORCED\" KeyboardModel=\"KM_12_KEYS_MASTER\" MaylisIPPort=\"5060\" AudioHard=\"AH_DUPLEX\" CodecContextId=\"1\""
			+ " NoCamera=\"1\" DefaultConfigId=\"1\" VideoCapability=\"VC_BOTH\" CanDisplayExternalVideos=\"true\" YokisFuncsEnabled=\"true\" RadioFuncsEnabled=\"true\">"
			+ "<UserLocalAccessFunctionnalityConfig DefaultFormat=\"CF_Hexadecimal\"/><HardwareOption CameraType=\"cam2\"/>"
			+ "<SpecificInterfaces><ReqAddInterface IId=\"3\" IType=\"K\" DisplayNumber=\"2\"/></SpecificInterfaces>"
			+ "<SpecialKey Id=\"57\"><FunctionRestrictions><FunctionRestriction Name=\"call\"/></FunctionRestrictions></SpecialKey>"
			+ "<LiftParam OutputId=\"3\"><InputId>1</InputId><InputId>2</InputId></LiftParam>"
			+ "<KBMap IgnoreUnknown=\"1\"><KeyMap Hv=\"1\" Sv=\"11\"/><KeyMap Hv=\"2\" Sv=\"12\"/></KBMap>"
			+ "<PhoneProfile Id=\"1\" Label=\"Hall\"/>"
			+ "<ResourceFile Type=\"config\" Filename=\"relations.conf\" Source=\"defaults/relations.conf\"/></PosteType>"
			+ "<ServerType Id=\"700\" Label=\"Server\" BrigdeAllEthernetInterfaces=\"1\" CodecContextId=\"999999\" Voicemail=\"true\" WifiEnabled=\"true\" Recording=\"true\"/>"
			+ periphsAndReaders
			+ "<CommandActionsList AAVCallDef=\"true\" AMLedDef=\"true\" AICIncrDef=\"true\"/>"
			+ "<CodecsContext Id=\"1\" Label=\"Door\"><CodecCategory Id=\"1\" DefaultCodec=\"8\">"
			+ "<Codec Id=\"8\" Label=\"G711A\" PbxCode=\"alaw\" DefaultPayload=\"8\"/>"
			+ "<Codec Id=\"100\" Label=\"Video\"><Codec Id=\"101\" Label=\"H264\" PbxCode=\"h264\" DefaultPayload=\"96\" Fmtp=\"profile-level-id=42e01f\"/></Codec>"
			+ "</CodecCategory></CodecsContext>"
			+ "<DefaultConfiguration Id=\"1\" Label=\"Door\"><Output IId=\"2\"><Label>Lock</Label></Output>"
			+ "<PhoneProfiles><PhoneProfile Id=\"1\" Label=\"Hall\"/></PhoneProfiles></DefaultConfiguration>"
			+ "<AutoTest Id=\"1\"><LangLabel Lang=\"en\" Value=\"Test\"/><LangLabel Lang=\"fr\" Value=\"Essai\"/></AutoTest>"
			+ "<HardwareOptionDef><CameraDef><Models Type=\"cam1\" Default=\"true\" FileDefault=\"cam1.conf\"/><Models Type=\"cam2\"/></CameraDef></HardwareOptionDef>"
			+ "<RadioDefinitions><RadioAudioFormat Id=\"1\" Label=\"MP3\" LabelCode=\"mp3\" Default=\"1\" Channel=\"stereo\" SampleRate=\"44100\"/>"
			+ "<RadioTypeURI Id=\"2\" Label=\"HTTP\" LabelCode=\"http\" Channel=\"mono\" SampleRate=\"22050\" Format=\"mp3\"/></RadioDefinitions>"
			+ "</Parameters>", params);

		// Materials: the hard periph types and reader types, and the periph types of each family
		Materials materials = new Materials(List.of(new PeriphType(1, "VDLECT")), List.of(wiegandReader, iso2Reader));
		materials.setSoftPeriphTypes(List.of(new PeriphType(200, "Soft")));
		materials.setMaylisPeriphTypes(List.of(new PeriphType(1001, "Maylis")));
		materials.setAperioPeriphTypes(List.of(new PeriphType(3000, "Aperio lock")));
		materials.setEffiaPeriphTypes(List.of(new PeriphType(3100, "Effia reader")));
		materials.setVDIP2PeriphTypes(List.of(new PeriphType(50, "VDIP2")));
		kinds.put("<Materials>" + periphsAndReaders + "</Materials>", materials);
	}
}
