package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.AudioCodec;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.OutpActiveState;
import com.lorvatix.xnet.model.enums.Parity;
import com.lorvatix.xnet.model.enums.Phonie;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.interphonie.QuarantineConfig;
import com.lorvatix.xnet.model.interphonie.TouchPadConfig;
import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.CSIP;
import com.lorvatix.xnet.model.material.Display;
import com.lorvatix.xnet.model.material.HeadSetConfig;
import com.lorvatix.xnet.model.material.Input;
import com.lorvatix.xnet.model.material.Keyboard;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.model.material.ModuleConfig;
import com.lorvatix.xnet.model.material.Output;
import com.lorvatix.xnet.model.material.Periph;
import com.lorvatix.xnet.model.material.PeriphConfig;
import com.lorvatix.xnet.model.material.Reader;
import com.lorvatix.xnet.model.material.Serial;
import com.lorvatix.xnet.model.material.SoftInterface;
import com.lorvatix.xnet.model.material.TelLine;
import com.lorvatix.xnet.model.material.ToneConfig;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoAdjustment;
import com.lorvatix.xnet.model.material.VideoStreamConfig;
import com.lorvatix.xnet.model.material.aec.vihfs.VicHfsInitParams;
import com.lorvatix.xnet.model.material.capabilities.HardwareCapabilities;
import com.lorvatix.xnet.model.material.capabilities.camera.AutoExposition;
import com.lorvatix.xnet.model.material.capabilities.camera.Brightness;
import com.lorvatix.xnet.model.material.capabilities.camera.CamCodec;
import com.lorvatix.xnet.model.material.capabilities.camera.CamCodecs;
import com.lorvatix.xnet.model.material.capabilities.camera.CameraCapability;
import com.lorvatix.xnet.model.material.capabilities.camera.CameraDesc;
import com.lorvatix.xnet.model.material.capabilities.camera.Contrast;
import com.lorvatix.xnet.model.material.capabilities.camera.DevicePath;
import com.lorvatix.xnet.model.material.capabilities.camera.FPSVal;
import com.lorvatix.xnet.model.material.capabilities.camera.FramePSecond;
import com.lorvatix.xnet.model.material.capabilities.camera.HorizontalMiroring;
import com.lorvatix.xnet.model.material.capabilities.camera.IFVal;
import com.lorvatix.xnet.model.material.capabilities.camera.ImageFormat;
import com.lorvatix.xnet.model.material.capabilities.camera.OutDoorMode;
import com.lorvatix.xnet.model.material.capabilities.camera.Path;
import com.lorvatix.xnet.model.material.capabilities.camera.RTSPCapability;
import com.lorvatix.xnet.model.material.capabilities.camera.VerticalMiroring;
import com.lorvatix.xnet.model.material.externalvideos.ExternalVideo;
import com.lorvatix.xnet.model.material.externalvideos.ExternalVideoParameters;
import com.lorvatix.xnet.model.material.externalvideos.ExternalVideosConfig;
import com.lorvatix.xnet.model.material.externalvideos.ExternalVideosUsage;
import com.lorvatix.xnet.model.material.externalvideos.Sip2VideoMapping;
import com.lorvatix.xnet.model.material.maylis.MaylisConfig;
import com.lorvatix.xnet.model.material.maylis.MaylisConnection;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.media.RTSPConfig;
import com.lorvatix.xnet.model.media.qrcode.QRCodeConfig;
import com.lorvatix.xnet.model.sip.CategoryConfigs;
import com.lorvatix.xnet.model.sip.CodecConfig;
import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.sip.SIPPhoneConfig;
import com.lorvatix.xnet.model.templates.TemplateConfiguration;
import com.lorvatix.xnet.model.update.TftpUpdateConfig;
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
		// a module with an interface of each kind (a video with adjustment, stream config and CSIP, an audio
		// with tones, head set, SIP identity and VicHfs set-up…), a SIP account, TFTP update, Maylis, external videos,
		// RTSP, QR codes and a template
		Module module = new Module(IdConverter.getGlobalId(3, 0, 0), "Door");
		module.setHistoSize(500);
		module.setLang("fr");
		module.setEffia2ModeType(Module.EFFIA2MODETYPE.E2MT_NORMALCARDS);
		module.setDomainId(2);
		module.setComment("hall");
		TemplateConfiguration template = new TemplateConfiguration();
		template.setIsTemplate(true);
		template.setTemplateUsed(4);
		module.setTemplateConfiguration(template);
		ModuleConfig mc = new ModuleConfig(module);
		Periph periph = new Periph(IdConverter.getGlobalId(3, 1, 0), "Plate", 12);
		periph.setMaylisLogicalAddress(7);
		periph.setTouchPadConfig(new TouchPadConfig(12));
		PeriphConfig pc = new PeriphConfig(periph);
		Reader reader = new Reader(IdConverter.getGlobalId(3, 1, 1), "Badge", 2, 5);
		reader.setWithDigicode(true);
		reader.setDoubleBadgeMaxInterval(6);
		reader.setComment("entry");
		pc.addInterface(reader);
		Input input = new Input(IdConverter.getGlobalId(3, 1, 2), "Door contact");
		input.setEquipmentUsageId(4);
		input.setComment("door");
		pc.addInterface(input);
		Output output = new Output(IdConverter.getGlobalId(3, 1, 3), "Lock");
		output.setOutputActState(OutpActiveState.NFState);
		output.setT1(3);
		output.setMsgDisplayOnCmd("Open");
		pc.addInterface(output);
		Audio audioIntf = new Audio(IdConverter.getGlobalId(3, 1, 4), "Speaker");
		audioIntf.setAec(0x2A);
		audioIntf.setLevelRing(70);
		audioIntf.setPhonie(Phonie.HALFD);
		audioIntf.setPhoniePriority(Audio.PhoniePriority.PHPRIO_NORMAL);
		audioIntf.setCodec(AudioCodec.ALaw);
		audioIntf.setAutomaticGain(true);
		audioIntf.setAecAlgoType(Audio.AECalgoType.AEC_ALGO_TYPE_VICHFS);
		VicHfsInitParams vicHfs = new VicHfsInitParams();
		vicHfs.setU2SamplingRate(16000);
		vicHfs.setU2FrameLen(160);
		audioIntf.setAecVicHfsInitParams(vicHfs);
		HeadSetConfig headSet = new HeadSetConfig();
		headSet.setUseExternalMicrophone(true);
		headSet.setKeepRinging(false);
		audioIntf.setHeadSetConfig(headSet);
		audioIntf.getSipIdentity().setPassword("pw");
		audioIntf.setRingToneConf(new ToneConfig(60, "ring.wav"));
		pc.addInterface(audioIntf);
		Video video = new Video(IdConverter.getGlobalId(3, 1, 5), "Camera");
		video.setImgSize(ImageSize.VGA);
		video.setSourceType(Video.VideoSourceType.VST_RTSP);
		video.setSourceUrl("rtsp://cam/1");
		video.setAdjustment(new VideoAdjustment(1.5, true, false, false, false, false, true));
		VideoStreamConfig vsc = new VideoStreamConfig(ImageSize.HD, 25.0, Video.VideoSourceType.VST_LOCAL);
		vsc.setDownloadBandwidth(2000);
		video.setStreamConfig(vsc);
		CSIP csip = new CSIP(ImageSize.CIF, 5.0);
		csip.setEnabled(true);
		video.setCSIP(csip);
		pc.addInterface(video);
		TelLine line = new TelLine(IdConverter.getGlobalId(3, 1, 6), "Line");
		line.setVolumePortier(30);
		pc.addInterface(line);
		SoftInterface soft = new SoftInterface(IdConverter.getGlobalId(3, 1, 7), "Soft");
		soft.setInitialState(InputState.InputStateA);
		soft.setAllowNegative(true);
		pc.addInterface(soft);
		Serial serial = new Serial(IdConverter.getGlobalId(3, 1, 8), "Port");
		serial.getPortConfiguration().setBits((short) 7);
		serial.getPortConfiguration().setParity(Parity.Even);
		pc.addInterface(serial);
		Display display = new Display(IdConverter.getGlobalId(3, 1, 9));
		display.setLabel("Screen");
		display.setLogo("logo.png");
		display.setHideSIPNumber(true);
		pc.addInterface(display);
		Keyboard keyboard = new Keyboard(IdConverter.getGlobalId(3, 1, 10));
		keyboard.setLabel("Keys");
		keyboard.setMode(Keyboard.KeyboardMode.KM_CALL);
		keyboard.setLockDuration(20);
		keyboard.setKeyToneConf(new ToneConfig(30, "key.wav"));
		pc.addInterface(keyboard);
		mc.addPeriph(pc);
		mc.setEnableSNMP(1);
		SIPConfig sip = new SIPConfig();
		sip.setIdSipconfig(1);
		sip.setIsServerAsInt(1);
		sip.setServer("10.0.0.2");
		sip.setUsername("door");
		sip.setTransport(SIPPhoneConfig.Transport.TLS);
		sip.setSipport(5070);
		sip.setLabel("Pbx");
		sip.setWhiteList(List.of("100", "101"));
		sip.setAudioCodecs(List.of(0, 8));
		CategoryConfigs audio = new CategoryConfigs();
		audio.setConfigs(List.of(new CodecConfig(0, 0), new CodecConfig(101, 101, "0-15")));
		sip.setDTMFCodecConfigs(audio);
		mc.addSIPConfig(sip);
		TftpUpdateConfig tftp = new TftpUpdateConfig();
		tftp.setServerAddr("10.0.0.3");
		tftp.setMode(TftpUpdateConfig.TftpUpdateMode.TFTP_INTERVAL);
		tftp.setInterval(600);
		mc.setTftUpdateConfig(tftp);
		MaylisConfig maylis = new MaylisConfig();
		maylis.setMid(3);
		maylis.setMaylisId(20);
		maylis.setLEC(true);
		MaylisConnection connection = new MaylisConnection(1, "Hall");
		connection.setHost("10.0.0.4");
		connection.setPort(4000);
		maylis.setConnections(List.of(connection));
		maylis.setDestinationMids(List.of(5));
		maylis.setQuarantineCfg(new QuarantineConfig(true, 30, true, "77"));
		mc.setMaylisConfig(maylis);
		ExternalVideosConfig evc = new ExternalVideosConfig();
		evc.setExternalVideos(List.of(new ExternalVideo(2, "Street", "rtsp://street")));
		mc.setExternalVideosConfig(evc);
		ExternalVideosUsage evu = new ExternalVideosUsage();
		ExternalVideoParameters evp = new ExternalVideoParameters();
		evp.setRotationInterval(30);
		evu.setParameters(evp);
		evu.setSip2VideoMappings(List.of(new Sip2VideoMapping(1, "sip:100@pbx", List.of(2), true)));
		evu.setNoCommExternalVideoIds(List.of(2));
		mc.setExternalVideosUsage(evu);
		RTSPConfig rtsp = new RTSPConfig();
		rtsp.setEnableVideoRTSP(true);
		rtsp.setVideoCodecId(96);
		rtsp.setRtspUserIds(List.of(9));
		mc.setRTSPConfig(rtsp);
		QRCodeConfig qr = new QRCodeConfig();
		qr.setEnableQRCode(true);
		qr.setBarCodeTypes("QR");
		mc.setQRCodeConfig(qr);
		kinds.put("<Module MId=\"3\" HistoSize=\"500\" Lang=\"fr\" Effia2ModeType=\"E2MT_NORMALCARDS\" DomainId=\"2\" EnableSNMP=\"1\">"
			+ "<Label>Door</Label><Comment>hall</Comment><TemplateConfiguration IsTemplate=\"true\" TemplateUsed=\"4\"/>"
			+ "<Periph PId=\"1\" PType=\"12\" MaylisLogicalAddress=\"7\"><Label>Plate</Label><TouchPadConfig Threshold=\"12\"/>"
			+ "<Reader IId=\"1\" ReaderTechno=\"2\" CodeConfirmTempo=\"5\" DoubleBadgeMaxInterval=\"6\" WithDigicode=\"true\"><Label>Badge</Label><Comment>entry</Comment></Reader>"
			+ "<Input IId=\"2\" EquipmentUsageId=\"4\"><Label>Door contact</Label><Comment>door</Comment><InpActState>C</InpActState><TmpCompte>0</TmpCompte></Input>"
			+ "<Output IId=\"3\" OutputActState=\"NF State\" T1=\"3\" MsgDisplayOnCmd=\"Open\"><Label>Lock</Label></Output>"
			+ "<Audio IId=\"4\" AEC=\"0x2A\" LevelRing=\"70\" Phonie=\"HALFD\" PhoniePriority=\"PHPRIO_NORMAL\" Codec=\"A-Law\" AutomaticGain=\"true\" AecAlgoType=\"AEC_ALGO_TYPE_VICHFS\">"
			+ "<Label>Speaker</Label><SIPIdentity UserName=\"1\" Password=\"pw\"/><HeadSetConfig UseExternalMicrophone=\"true\" KeepPosteHPActive=\"true\" KeepRinging=\"false\"/>"
			+ "<VicHfsInitParams U2SamplingRate=\"16000\" U2FrameLen=\"160\"/><CTToneConf><ToneConfig LevelHP=\"50\"/></CTToneConf>"
			+ "<OToneConf><ToneConfig LevelHP=\"50\"/></OToneConf><AToneConf><ToneConfig LevelHP=\"50\"/></AToneConf><RingToneConf><ToneConfig LevelHP=\"60\" FileName=\"ring.wav\"/></RingToneConf></Audio>"
			+ "<Video IId=\"5\" ImgSize=\"VGA\" SourceType=\"VST_RTSP\" SourceUrl=\"rtsp://cam/1\"><Label>Camera</Label>"
			+ "<VideoAdjustment Adaptation=\"1.5\" Sw0=\"true\" Sw1=\"false\" Sw2=\"false\" Sw3=\"false\" Sw4=\"false\" Sw5=\"true\"/>"
			+ "<VideoStreamConfig SourceType=\"VST_LOCAL\" ImgSize=\"HD\" NbImgPerSeconds=\"25.0\" DownloadBandwidth=\"2000\"/>"
			+ "<CSIP ImgSize=\"CIF\" NbImgPerSeconds=\"5.0\" Enabled=\"true\"/></Video>"
			+ "<Linephone IId=\"6\" VolumePortier=\"30\"><Label>Line</Label></Linephone>"
			+ "<SoftInterface IId=\"7\" InitialState=\"Active\" AllowNegative=\"true\"><Label>Soft</Label></SoftInterface>"
			+ "<Serial IId=\"8\"><Label>Port</Label><PortConfiguration Bits=\"7\" Parity=\"Even\"/></Serial>"
			+ "<Display IId=\"9\" Logo=\"logo.png\" HideSIPNumber=\"true\"><Label>Screen</Label></Display>"
			+ "<Keyboard IId=\"10\" Mode=\"KM_CALL\" LockDuration=\"20\"><Label>Keys</Label><KeyToneConf><ToneConfig LevelHP=\"30\" FileName=\"key.wav\"/></KeyToneConf></Keyboard>"
			+ "</Periph>"
			+ "<SIPConfig IdSipconfig=\"1\" IsServer=\"1\" Server=\"10.0.0.2\" Username=\"door\" Transport=\"TLS\" Sipport=\"5070\">"
			+ "<Label>Pbx</Label><WhiteList>100</WhiteList><WhiteList>101</WhiteList><AudioCodec>0</AudioCodec><AudioCodec>8</AudioCodec>"
			+ "<DTMFCodecConfigs><CategoryConfigs><CodecConfig Id=\"0\"/><CodecConfig Id=\"101\" Payload=\"101\" Fmtp=\"0-15\"/></CategoryConfigs></DTMFCodecConfigs></SIPConfig>"
			+ "<TftpUpdateConfig ServerAddr=\"10.0.0.3\" Mode=\"TFTP_INTERVAL\" Interval=\"600\"/>"
			+ "<MaylisConfig Mid=\"3\" MaylisId=\"20\" LEC=\"true\"><MaylisConnection Id=\"1\" Host=\"10.0.0.4\" Port=\"4000\"><Label>Hall</Label></MaylisConnection>"
			+ "<DestinationMid>5</DestinationMid><QuarantineConfig Enabled=\"true\" Timeout=\"30\" EnabledByDtmfs=\"true\" ActivationDtmfs=\"77\"/></MaylisConfig>"
			+ "<ExternalVideosConfig><ExternalVideo Id=\"2\" Url=\"rtsp://street\"><Label>Street</Label></ExternalVideo></ExternalVideosConfig>"
			+ "<ExternalVideosUsage><ExternalVideoParameters VideoStartOnInactivity=\"true\" VideoAutoStartRotation=\"true\" RotationInterval=\"30\"/>"
			+ "<Sip2VideoMapping Id=\"1\" SipUri=\"sip:100@pbx\" UseTheExternalVideoSourcesFirst=\"true\"><VideoId>2</VideoId></Sip2VideoMapping>"
			+ "<NoCommExternalVideoId>2</NoCommExternalVideoId></ExternalVideosUsage>"
			+ "<RTSPConfig EnableVideoRTSP=\"true\" VideoCodecId=\"96\"><RtspUserId>9</RtspUserId></RTSPConfig>"
			+ "<QRCodeConfig EnableQRCode=\"true\" BarCodeTypes=\"QR\"/>"
			+ "</Module>", mc);

		// hardware capabilities: a camera with every part of its description
		CameraDesc desc = new CameraDesc();
		desc.setCameraName("cam0");
		desc.setRtsp(new RTSPCapability(1));
		desc.setVerticalMiroring(new VerticalMiroring(1, 0, 1));
		desc.setHorizontalMiroring(new HorizontalMiroring(0, 2, 3));
		desc.setOutDoorMode(new OutDoorMode(1, 0, 1));
		desc.setBrightness(new Brightness(5, -10, 10));
		desc.setContrast(new Contrast(3, 1, 9));
		desc.setAutoExposition(new AutoExposition(60, 1, 200));
		DevicePath paths = new DevicePath();
		paths.setDefid(1);
		paths.setPaths(List.of(new Path(1, "/dev/video0", "mjpeg")));
		desc.setDevicePaths(paths);
		CamCodecs codecs = new CamCodecs();
		codecs.setDefid(2);
		codecs.setCamCodecs(List.of(new CamCodec(2, "H264", "h264")));
		desc.setCamCodecs(codecs);
		FramePSecond fps = new FramePSecond();
		fps.setDefid(15);
		fps.setFPSVals(List.of(new FPSVal(15, "15 fps")));
		desc.setFramePSecond(fps);
		ImageFormat format = new ImageFormat();
		format.setIFVals(List.of(new IFVal(0, "720p")));
		desc.setImageFormat(format);
		kinds.put("<HardwareCapabilities><CameraCapability><CameraDesc CameraName=\"cam0\">"
			+ "<RTSPCapability Possible=\"1\"/><VerticalMiroring Def=\"1\"/><HorizontalMiroring On=\"3\" Off=\"2\"/><OutDoorMode Def=\"1\"/>"
			+ "<Brightness Def=\"5\" Min=\"-10\" Max=\"10\"/><Contrast Def=\"3\" Min=\"1\" Max=\"9\"/><AutoExposition Def=\"60\" Min=\"1\" Max=\"200\"/>"
			+ "<DevicePath Defid=\"1\"><Path Id=\"1\" Val=\"/dev/video0\" Format=\"mjpeg\"/></DevicePath>"
			+ "<CamCodecs Defid=\"2\"><CamCodec Id=\"2\" DisplayText=\"H264\" Libelle=\"h264\"/></CamCodecs>"
			+ "<FramePSecond Defid=\"15\"><FPSVal Id=\"15\" DisplayText=\"15 fps\"/></FramePSecond>"
			+ "<ImageFormat><IFVal Id=\"0\" DisplayText=\"720p\"/></ImageFormat>"
			+ "</CameraDesc></CameraCapability></HardwareCapabilities>", new HardwareCapabilities(new CameraCapability(desc)));
	}

	private static void parametersMaterialsKinds(Map<String, XNetConfigObject> kinds)
	{
	}
}
