/*
 * Round-trips module messages and every configuration element kind through one converter,
 * comparing written text against literal expected XML. roundTrip reads with MODULEGID 12 and
 * requires the rewrite to match the input, so objects without an XML global id get 12. Tests
 * either parse literal XML and check fields, or build objects first, check the written text, then
 * round-trip it. everyElementKindIsPutAndGotBack gathers expected XML with its object from helper
 * methods into an ordered map and runs each pair through both the put request and the get reply.
 * assertRefused reads without MODULEGID and expects a ConverterException whose message contains a
 * given text.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.access.AccessArea;
import com.lorvatix.xnet.model.access.AccessControl;
import com.lorvatix.xnet.model.access.AccessPoint;
import com.lorvatix.xnet.model.access.AccessProfile;
import com.lorvatix.xnet.model.access.FreeDaysGroup;
import com.lorvatix.xnet.model.access.PersonnalCard;
import com.lorvatix.xnet.model.access.ZAPB;
import com.lorvatix.xnet.model.access.aperio.FreeAccessConfig;
import com.lorvatix.xnet.model.access.effia.MiniFiche;
import com.lorvatix.xnet.model.access.lock.LockConfigGlobal;
import com.lorvatix.xnet.model.access.lock.LockingArea;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.advancedparams.AdvancedParams;
import com.lorvatix.xnet.model.advancedparams.GenericGroup;
import com.lorvatix.xnet.model.architecture.Architecture;
import com.lorvatix.xnet.model.architecture.DomainRes;
import com.lorvatix.xnet.model.architecture.IntrusionZoneRes;
import com.lorvatix.xnet.model.architecture.ModuleRes;
import com.lorvatix.xnet.model.behaviour.MFState;
import com.lorvatix.xnet.model.behaviour.MacroFunction;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.behaviour.Relations;
import com.lorvatix.xnet.model.behaviour.ScheduledProg;
import com.lorvatix.xnet.model.behaviour.macrorelation.MacroRelation;
import com.lorvatix.xnet.model.enums.AudioCodec;
import com.lorvatix.xnet.model.enums.Coding;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.InputActiveState;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.OutpActiveState;
import com.lorvatix.xnet.model.enums.Parity;
import com.lorvatix.xnet.model.enums.Phonie;
import com.lorvatix.xnet.model.enums.PhysicalIntf;
import com.lorvatix.xnet.model.enums.SchedulePriority;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.interfaces.NotificationsConfig;
import com.lorvatix.xnet.model.interphonie.AutoAnswer;
import com.lorvatix.xnet.model.interphonie.InterphonieConfig;
import com.lorvatix.xnet.model.interphonie.LiftConfig;
import com.lorvatix.xnet.model.interphonie.QuarantineConfig;
import com.lorvatix.xnet.model.interphonie.TouchPadConfig;
import com.lorvatix.xnet.model.interphonie.directory.BaseDirectory;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.directory.IGroup;
import com.lorvatix.xnet.model.interphonie.directory.MultiCall;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCommCommand;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCall;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCallDirectory;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCommand;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionConfigHPMicro;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionEmulateInput;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionForward;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionPhoneBook;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionTransfer;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.interphonie.lists.PhoneList;
import com.lorvatix.xnet.model.interphonie.maylis.MaylisProfile;
import com.lorvatix.xnet.model.interphonie.maylis.MaylisProfiles;
import com.lorvatix.xnet.model.interphonie.profiles.AutoDetection;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.interphonie.profiles.QRCodeDetection;
import com.lorvatix.xnet.model.intrusion.AlarmPoint;
import com.lorvatix.xnet.model.intrusion.ExcludedPoint;
import com.lorvatix.xnet.model.intrusion.ExclusionConfig;
import com.lorvatix.xnet.model.intrusion.IntrusionConfig;
import com.lorvatix.xnet.model.intrusion.IntrusionControl;
import com.lorvatix.xnet.model.intrusion.IntrusionZone;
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
import com.lorvatix.xnet.model.material.SerialData.MessageData;
import com.lorvatix.xnet.model.material.SerialData.MessagesData;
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
import com.lorvatix.xnet.model.material.maylis.sip.MaylisGroupCall;
import com.lorvatix.xnet.model.material.maylis.sip.MaylisSIPConfig;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.IMaylisGroupCallSelection;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.SelectionAddress;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.SelectionInterval;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.SelectionLine;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.media.MediaCommand;
import com.lorvatix.xnet.model.media.MediaConfig;
import com.lorvatix.xnet.model.media.RTSPConfig;
import com.lorvatix.xnet.model.media.VDUCMediaConfig;
import com.lorvatix.xnet.model.media.VideoConfig;
import com.lorvatix.xnet.model.media.onvif.ONVIFConfig;
import com.lorvatix.xnet.model.media.onvif.ONVIFScope;
import com.lorvatix.xnet.model.media.qrcode.QRCodeConfig;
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
import com.lorvatix.xnet.model.recordings.Recording;
import com.lorvatix.xnet.model.recordings.RecordingInfoList;
import com.lorvatix.xnet.model.security.EquipmentSecurityConfig;
import com.lorvatix.xnet.model.security.PasswordMngt;
import com.lorvatix.xnet.model.security.SSHConfig;
import com.lorvatix.xnet.model.security.policy.NetRule;
import com.lorvatix.xnet.model.security.policy.PasswordPolicy;
import com.lorvatix.xnet.model.security.policy.SecurityPolicy;
import com.lorvatix.xnet.model.security.policy.ServicePolicy;
import com.lorvatix.xnet.model.simpleaccess.UserAccessCode;
import com.lorvatix.xnet.model.simpleaccess.UserLocalAccess;
import com.lorvatix.xnet.model.sip.CategoryConfigs;
import com.lorvatix.xnet.model.sip.CodecConfig;
import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.sip.SIPPhoneConfig;
import com.lorvatix.xnet.model.states.sip.ForwardStatus;
import com.lorvatix.xnet.model.states.sip.PeerStatus;
import com.lorvatix.xnet.model.states.sip.RegistryStatus;
import com.lorvatix.xnet.model.synchronic.DegradedACConfig;
import com.lorvatix.xnet.model.synchronic.DoorConfiguration;
import com.lorvatix.xnet.model.synchronic.SynchronicConfig;
import com.lorvatix.xnet.model.synchronic.UGLConfiguration;
import com.lorvatix.xnet.model.templates.TemplateConfiguration;
import com.lorvatix.xnet.model.time.NTPConfig;
import com.lorvatix.xnet.model.time.Period;
import com.lorvatix.xnet.model.time.PeriodGroup;
import com.lorvatix.xnet.model.time.TimeConfig;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.update.TftpUpdateConfig;
import com.lorvatix.xnet.model.users.User;
import com.lorvatix.xnet.model.users.Users;
import com.lorvatix.xnet.model.yokis.YokisEquipmentConfig;
import com.lorvatix.xnet.model.yokis.YokisGateway;
import com.lorvatix.xnet.model.yokis.YokisScenario;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.enums.UpdateModifFlag;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.media.VDIPMediaCommand;
import com.lorvatix.xnet.modulecomm.media.VDUCMediaConfigHolder;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Messages group (and the event reports of EventReportHandler): 009's message handlers and helpers joined
 * through XNetMapping2-12-0.xml, each XML read and written back the same by XMLConverter.
 */
public class MessagesMappingTest
{
	/**
	 * The XML declaration the writer emits; write removes it so expected strings can begin at the
	 * root element.
	 */
	private static final String DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final XMLConverter m_conv;

	public MessagesMappingTest() throws ConverterException
	{
		// Under JUnit's default per-method lifecycle each test method gets its own converter.
		m_conv = new XMLConverter("2.12.0");
	}

	/**
	 * A null moduleGid leaves MODULEGID out of the parameters, which lets tests read messages that
	 * do not need it and lets assertRefused show the refusal of a module state without it.
	 */
	private Object read(String xml, String moduleGid) throws ConverterException
	{
		Map<String, String> params = new HashMap<String, String>();
		if(null != moduleGid)
		{
			params.put("MODULEGID", moduleGid);
		}
		// Encodes the string as UTF-8 and returns the object the root tag maps to; callers cast
		// it.
		return m_conv.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
	}

	private String write(Object o) throws ConverterException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m_conv.objectTodata(o, out);
		// If the written declaration differs in any character from DECL, nothing is stripped and
		// every comparison fails.
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replace(DECL, "");
	}

	/**
	 * Always passes "12" as MODULEGID, which is why the module state at the start of
	 * messagesReadAndWriteTheSameXml has GId 12. Only the text is compared; callers check fields
	 * on the returned object.
	 */
	private Object roundTrip(String xml) throws ConverterException
	{
		Object o = read(xml, "12");
		assertEquals(xml, write(o));
		return o;
	}

	@Test
	public void messagesReadAndWriteTheSameXml() throws Exception
	{
		// Dates read from separate Date and Time elements are formatted back with this pattern to
		// compare them as text, e.g. 03-04-2024 with 10:20:30 becomes "03-04-2024 10:20:30".
		SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

		// ModuleStateHandlerHelper: Date+Time, CrisisChangedDate, GId from MODULEGID; IntfStateHandler with
		// InterfaceStatesHandlerHelper: the state's GId from the IntfState attribute
		MStateReply sr = (MStateReply) roundTrip("<StateReply><ModuleState MState=\"FM\" MError=\"OK\" SoftVersion=\"2.1.0\" HardVersion=\"B\">"
			+ "<Date>03-04-2024</Date><Time>10:20:30</Time>"
			+ "<CrisisChangedDate><Date>01-02-2024</Date><Time>08:00:05</Time></CrisisChangedDate></ModuleState>"
			+ "<IntfState GId=\"65793\"><OutputState State=\"GOutputStateE\"/></IntfState></StateReply>");
		ModuleState ms = sr.getModuleState();
		// ModuleState has no GId in its XML, so the 12 passed by roundTrip is what it gets.
		assertEquals(12, ms.getGId());
		assertEquals("03-04-2024 10:20:30", f.format(ms.getModuleDate()));
		assertEquals("01-02-2024 08:00:05", f.format(ms.getCrisisChangedDate()));
		// This GId comes from the IntfState attribute, 65793, not from MODULEGID.
		assertEquals(65793, sr.getIntfStates().iterator().next().getGId());

		// ActionReplyHandler keeps the order of OKReply and FailedReply
		MActionReply ar = (MActionReply) roundTrip("<ActionReply><OKReply/><FailedReply ErrCode=\"ErrCodeRES\" Label=\"busy\"/><OKReply/></ActionReply>");
		// Index 0, 1 and 2 match the XML order OK, Failed, OK, so a reader that grouped by type
		// would fail here.
		assertInstanceOf(MOKReply.class, ar.getActionResults().get(0));
		assertEquals("busy", ((MFailedReply) ar.getActionResults().get(1)).getLabel());
		assertInstanceOf(MOKReply.class, ar.getActionResults().get(2));

		// GeneralMessagesHandlerHelper: UpdateModifFlag None when absent
		roundTrip("<ReqGetElement Login=\"adm\" Element=\"Element.LogConfig\" UpdateModifFlag=\"OIds\"/>");
		// Read without MODULEGID and without an UpdateModifFlag attribute; this case is only read,
		// not written back.
		MReqGetElement ge = (MReqGetElement) read("<ReqGetElement Element=\"Element.LogConfig\"/>", null);
		assertEquals(UpdateModifFlag.None, ge.getUpdateModifFlag());

		// ReqConfigEventsHandler: AllEvents
		MReqConfigEvents ce = (MReqConfigEvents) roundTrip("<ReqConfigEvents><UpdateEvents><AllEvents/></UpdateEvents></ReqConfigEvents>");
		// The empty AllEvents element inside UpdateEvents is what selects this request type.
		assertEquals(MReqConfigEvents.ConfigEventRequestType.AllEventsRequestType, ce.getRequestType());

		// PhysicalPeriphHandlerHelper: BusName RS2 is bus 230
		MPhysPeriphReply pr = (MPhysPeriphReply) roundTrip("<PhysPeriphReply><PhysicalPeriph PId=\"3\" Type=\"12\" BusName=\"RS2\" RSAddress=\"4\"/></PhysPeriphReply>");
		PhysicalPeriph pp = pr.getPhysicalPeriphs().iterator().next();
		// BusName is text in the XML and a number on the object: RS2 is read as bus 230.
		assertEquals(230, pp.getBusId());

		// the pbx states of a ServMgr state reply
		MServMgrStateReply sm = (MServMgrStateReply) roundTrip("<ServMgrStateReply LocalPbxId=\"2\"><PbxState Id=\"2\" Type=\"1\" VersionSoft=\"3.1\" Status=\"RUNNING\"/>"
			+ "<PbxState Id=\"5\" ConfigStatus=\"CONFIG_UPDATING\" PbxIdentificationStatus=\"PIS_NOK\"/></ServMgrStateReply>");
		// The first PbxState (Id 2) has a Status; the second has only configuration and
		// identification statuses, and both must write back unchanged.
		assertEquals(PbxState.PbxStatus.RUNNING, sm.getPbxStates().iterator().next().getStatus());

		// DateTimeHandlerHelper on the event report date; EventReportHandler with a …Rep tag
		MEventNotif en = (MEventNotif) roundTrip("<EventNotif><EventReport Id=\"5\"><Event><EOChgStateRep GId=\"65793\" OutputState=\"OutputStateD\"/></Event>"
			+ "<Date>05-06-2024</Date><Time>07:08:09</Time></EventReport></EventNotif>");
		// The report's Date and Time elements combine into one Date; the event is the first in the
		// list.
		XEventReport rep = en.getEventList().get(0);
		assertEquals("05-06-2024 07:08:09", f.format(rep.getDate()));
		// The EOChgStateRep tag reads into an EOChgState whose id is the GId attribute.
		assertEquals(65793, ((EOChgState) rep.getEvent()).getId());
		// Read only, without MODULEGID: the empty Secured element before the event sets the flag,
		// and the report has a Date but no Time.
		MEventNotif secured = (MEventNotif) read("<EventNotif><EventReport><Event><Secured/><EOChgStateRep GId=\"1\" OutputState=\"OutputStateE\"/></Event>"
			+ "<Date>05-06-2024</Date></EventReport></EventNotif>", null);
		assertTrue(secured.getEventList().get(0).getEvent().isSecured());
	}

	@Test
	public void servMgrStateReplyReadsTheSipStateOfAModule() throws Exception
	{
		// Covers a peer with a contact parameter, a peer with only extension and status, a
		// registry entry and a forward entry; Registered and Active are written "1" while Dynamic
		// is written "true".
		MServMgrStateReply sm = (MServMgrStateReply) roundTrip("<ServMgrStateReply LocalPbxId=\"2\"><PbxState Id=\"2\" Status=\"RUNNING\">"
			+ "<PeerStatus Extension=\"101\" Username=\"door\" Agent=\"VDUC\" Address=\"10.0.0.5\" Dynamic=\"true\" Port=\"5060\" Status=\"OK\">"
			+ "<ContactParam Key=\"transport\" Value=\"udp\"/></PeerStatus><PeerStatus Extension=\"102\" Status=\"UNREACHABLE\"/>"
			+ "<RegistryStatus Channel=\"IAX2\" Domain=\"sip.example.org\" Registered=\"1\" Code=\"200\" RegisteredUser=\"101\" ServerId=\"3\"/>"
			+ "<ForwardStatus ServerId=\"3\" UriToForwarding=\"sip:200@10.0.0.9\" Active=\"1\"/></PbxState></ServMgrStateReply>");
		PbxState pbx = sm.getPbxStates().iterator().next();
		// Both PeerStatus elements are kept, including the one with only Extension and Status.
		assertEquals(2, pbx.getPeers().size());
		PeerStatus peer = pbx.getPeers().iterator().next();
		assertEquals(PeerStatus.Status.OK, peer.getStatus());
		assertEquals("udp", peer.getContactParams().iterator().next().getValue());
		RegistryStatus reg = pbx.getRegistries().iterator().next();
		// The Channel text IAX2 maps to the enum constant of the same name.
		assertEquals(RegistryStatus.ChannelType.IAX2, reg.getChannel());
		assertTrue(reg.getRegistered());
		ForwardStatus fwd = pbx.getForwardStatus().iterator().next();
		assertEquals("sip:200@10.0.0.9", fwd.getUriToForwarding());
		assertTrue(fwd.getActive());
	}

	/**
	 * Reads with no MODULEGID, requires a ConverterException and checks that its message contains
	 * why; the message is printed when the check fails.
	 */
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
		// An element valid elsewhere is still refused when it appears under a parent whose handler
		// does not take it.
		assertRefused("<IntfState GId=\"1\"><OKReply/></IntfState>", "Unexpected tag: OKReply");
		assertRefused("<ReqConfigEvents><OKReply/></ReqConfigEvents>", "Unexpected tag: OKReply");
		// The tag inside Event is checked even though the report's Date is valid.
		assertRefused("<EventReport><Event><OKReply/></Event><Date>05-06-2024</Date></EventReport>", "Unexpected tag: OKReply");
		// a module state needs the MODULEGID parse parameter
		assertRefused("<ModuleState MState=\"FM\" MError=\"OK\"><Date>03-04-2024</Date></ModuleState>", "MODULEGID");
		// an unknown bus name
		assertRefused("<PhysicalPeriph PId=\"3\" Type=\"12\" BusName=\"RS9\"/>", "RS9");
	}

	@Test
	public void mediaMessagesReadAndWriteTheSameXml() throws Exception
	{
		// VDIPMEDIA_START_FORWARD is written as Type="9"; the other setters map one to one onto
		// attributes.
		VDIPMediaCommand cmd = new VDIPMediaCommand(VDIPMediaCommand.VDIPMEDIA_START_FORWARD);
		cmd.setParam("2001");
		cmd.setCallId(4);
		cmd.setSipAddress("sip:2001@10.0.0.2");
		String cmdXml = "<VDIPMediaCommand Type=\"9\" Param=\"2001\" CallId=\"4\" SipAddress=\"sip:2001@10.0.0.2\"/>";
		// The command is written first to pin its text, then round-tripped and compared by equals
		// with the original object.
		assertEquals(cmdXml, write(cmd));
		assertEquals(cmd, roundTrip(cmdXml));

		// AudioCodec 8 and the two commands follow the GId and Label attributes; the commands keep
		// the order given.
		MediaConfig media = new MediaConfig(196868, "Cam");
		media.setAudioCodec(8);
		media.setCommands(List.of(new MediaCommand("*1", "Open"), new MediaCommand("*2", "Light")));
		// The frame rate is written as "25.0", with the decimal, and Switcheable as "1".
		VideoConfig video = new VideoConfig(25.0);
		video.setSwitcheable(true);
		media.setVideoConf(video);
		VDUCMediaConfig config = new VDUCMediaConfig(196867, "Door");
		config.setHost("10.0.0.5");
		config.setForward("2002");
		config.setMediaConfigs(List.of(media));
		// A bare SIPConfig is not empty on output: the expected XML has IdSipconfig 0 and a Video
		// with IId 0, an empty Label, a VideoStreamConfig of VST_LOCAL, HD and 15.0, and an empty
		// CSIP.
		config.setSipConfig(new SIPConfig());
		// The second config has a null label and nothing else set, so only its GId is written.
		VDUCMediaConfigHolder holder = new VDUCMediaConfigHolder(List.of(config, new VDUCMediaConfig(262147, null)));
		String holderXml = "<VDUCMediaConfigHolder><VDUCMediaConfig GId=\"196867\" Label=\"Door\" Host=\"10.0.0.5\" Forward=\"2002\">"
			+ "<MediaConfig GId=\"196868\" Label=\"Cam\" AudioCodec=\"8\"><MediaCommand Code=\"*1\" Label=\"Open\"/><MediaCommand Code=\"*2\" Label=\"Light\"/>"
			+ "<VideoConfig FrameRate=\"25.0\" Switcheable=\"1\"/></MediaConfig><SIPConfig IdSipconfig=\"0\">"
			+ "<Video IId=\"0\"><Label></Label><VideoStreamConfig SourceType=\"VST_LOCAL\" ImgSize=\"HD\" NbImgPerSeconds=\"15.0\"/><CSIP/></Video></SIPConfig></VDUCMediaConfig>"
			+ "<VDUCMediaConfig GId=\"262147\"/></VDUCMediaConfigHolder>";
		// Writing the hand-built holder must give exactly holderXml before the round trip is
		// tried.
		assertEquals(holderXml, write(holder));
		VDUCMediaConfigHolder holderRead = (VDUCMediaConfigHolder) roundTrip(holderXml);
		// List.copyOf turns whatever collections the getters return into lists, so equals compares
		// element by element in order.
		assertEquals(List.copyOf(holder.getConfigs()), List.copyOf(holderRead.getConfigs()));
		MediaConfig mediaRead = holderRead.getConfigs().iterator().next().getMediaConfigs().iterator().next();
		// Index 1 being Light shows that command order survives reading.
		assertEquals("Light", List.copyOf(mediaRead.getCommands()).get(1).getLabel());
		assertTrue(mediaRead.getVideoConf().getSwitcheable());
	}

	@Test
	public void recordingsFilesAndAckMessagesReadAndWriteTheSameXml() throws Exception
	{
		// StartDate is written in milliseconds here and compared as the long 1717570089000.
		MReqGetRecordings rg = (MReqGetRecordings) roundTrip("<ReqGetRecordings Login=\"adm\" Part=\"2\"><RecordingsFilter SrcRegex=\"10.*\" StartDate=\"1717570089000\" MaxNb=\"20\"/></ReqGetRecordings>");
		assertEquals(1717570089000L, rg.getFilter().getStartDate().getTime());
		// The second file has size 0 and an Encoding but no Md5; both attribute sets must write
		// back as given.
		MGetFilesReply fr = (MGetFilesReply) roundTrip("<GetFilesReply><GeneralFileInfo FileName=\"a.wav\" FileSize=\"1024\" Md5=\"ab12\"/>"
			+ "<GeneralFileInfo FileName=\"b.mp3\" FileSize=\"0\" Encoding=\"mp3\"/></GetFilesReply>");
		assertEquals(1024, fr.getFiles().iterator().next().getFileSize());
		// Event ids repeat as EventId elements and read back as a list in the same order.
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
		// A LinkedHashMap keeps the helpers' insertion order, so kinds run in a stable order; each
		// key is the expected inner XML and each value is the object that must produce it. Two
		// identical keys would keep only the later object.
		Map<String, XNetConfigObject> kinds = new LinkedHashMap<String, XNetConfigObject>();
		accessAndUsersKinds(kinds);
		intrusionRelationsArchitectureKinds(kinds);
		timeNotificationsOnvifRecordingsKinds(kinds);
		interphonieNetworkKinds(kinds);
		directoryProfilesPolicyPbxsKinds(kinds);
		moduleConfigCapabilitiesKinds(kinds);
		parametersMaterialsKinds(kinds);
		// Each kind is checked twice: wrapped in a put request and wrapped in a get reply.
		for(Map.Entry<String, XNetConfigObject> kind : kinds.entrySet())
		{
			String put = "<ReqPutElement Login=\"adm\">" + kind.getKey() + "</ReqPutElement>";
			// The put request writes the login as an attribute and the object as its only child.
			assertEquals(put, write(new MReqPutElement("adm", kind.getValue())));
			MReqPutElement putRead = (MReqPutElement) roundTrip(put);
			// Only the class of the read object is compared; the text comparison in roundTrip is
			// what checks its members.
			assertEquals(kind.getValue().getClass(), putRead.getConfigObject().getClass());
			String got = "<GetElementReply>" + kind.getKey() + "</GetElementReply>";
			// The reply has no Login, so only the wrapper tag changes from the put case.
			assertEquals(got, write(new MGetElementReply(kind.getValue())));
			MGetElementReply gotRead = (MGetElementReply) roundTrip(got);
			assertEquals(kind.getValue().getClass(), gotRead.getReceivedElement().getClass());
		}
	}

	private static void accessAndUsersKinds(Map<String, XNetConfigObject> kinds) throws Exception
	{
		// Encryption UECR_NONE is still written as an attribute, and RtspRight is written as "1".
		User user = new User("bob", "secret", "fr", List.of(1));
		user.setRtspRight(true);
		user.setEncyption(User.UserEncryption.UECR_NONE);
		user.addApplication(User.USER_APPLICATION_STR_RTSP);
		kinds.put("<Users><User Login=\"bob\" Password=\"secret\" Language=\"fr\" RtspRight=\"1\" Encryption=\"UECR_NONE\"><Right>1</Right>"
			+ "<UserApplication Type=\"RTSP\"/></User></Users>", new Users(List.of(user)));

		// The constructor's 7 is written as SiteCode; LocalConfig comes out as "1" while the other
		// flags come out as "true".
		AccessControl ac = new AccessControl(7);
		ac.setDoNotUseSpecificCode(true);
		ac.setDoNotUsePassThrough(true);
		ac.setEffiaMode2(true);
		ac.setEffiaMode2Profile(3);
		ac.setLocalConfig(true);
		ac.setSecondarySiteCodes(List.of(8));
		ac.setAccessAreas(List.of(new AccessArea(1, List.of(196865))));
		// No label is set, so the group is written with Label="G2"; the null fixed dates write no
		// FixedDate.
		ac.setFreeDaysGroups(List.of(new FreeDaysGroup(2, List.of(TimeHelper.getAnnualDate(1, 5)), null)));
		// A profile with a null schedule list is written as an empty AccessProfile element.
		ac.setAccessProfiles(List.of(new AccessProfile(3, null)));
		ac.setFiches(List.of(new PersonnalCard(4, null, null)));
		ac.setMiniFiches(List.of(new MiniFiche(5, "ABC")));
		// Badge numbers stay strings, so leading zeros as in 0011 are kept.
		ac.setLostBadges(List.of("0011"));
		ac.setBlockedBadges(List.of("0022"));
		ac.setBlackLists(List.of("0033"));
		// The null exit readers write no ExitReaders element.
		ac.setAPBAreas(List.of(new ZAPB(6, List.of(196865), null)));
		ac.setAccessPoints(List.of(new AccessPoint(7, 196866)));
		ac.setFreeAccessConfig(new FreeAccessConfig());
		ac.setLockConfigGlobal(new LockConfigGlobal());
		ac.setLockingAreas(List.of(new LockingArea(8, List.of(196866))));
		PeriodGroup group = new PeriodGroup(9);
		group.addPeriod(new Period("01-07", "31-08"));
		ac.setPeriodGroups(List.of(group));
		// Unlike the configuration request, AccessControl has no Added… wrapper elements: each
		// part is a direct child.
		kinds.put("<AccessControl SiteCode=\"7\" DoNotUseSpecificCode=\"true\" DoNotUsePassThrough=\"true\" EffiaMode2=\"true\" EffiaMode2Profile=\"3\" LocalConfig=\"1\">"
			+ "<SecondarySiteCode>8</SecondarySiteCode><AccessArea Id=\"1\"><Readers><GId>196865</GId></Readers></AccessArea>"
			+ "<FreeDaysGroup Id=\"2\" Label=\"G2\"><DayOfYear>01-05</DayOfYear></FreeDaysGroup><AccessProfile Id=\"3\"/><F I=\"4\"/><M I=\"5\" N=\"ABC\"/>"
			+ "<LostBadges><N>0011</N></LostBadges><BlockedBadges><N>0022</N></BlockedBadges><BlackLists><N>0033</N></BlackLists>"
			+ "<ZAPB Id=\"6\"><EntryReaders><GId>196865</GId></EntryReaders></ZAPB><AccessPoint Id=\"7\" ReaderGid=\"196866\"/><FreeAccessConfig/>"
			+ "<LockConfigGlobal/><LockingArea Id=\"8\"><Readers><GId>196866</GId></Readers></LockingArea>"
			+ "<PeriodGroup Id=\"9\"><Period Id=\"0\" Start=\"01-07\" End=\"31-08\"/></PeriodGroup></AccessControl>", ac);
	}

	private static void intrusionRelationsArchitectureKinds(Map<String, XNetConfigObject> kinds)
	{
		// The relation has a null trigger, so no Trigger element is written; Stop is "true" here.
		Relations rels = new Relations(List.of(new Relation(1, "Door", null, new ArrayList<XAction>(List.of(new AOActivate(196867, true))))));
		MFState on = new MFState(1, "On");
		on.setActions(new ArrayList<XAction>(List.of(new AOActivate(196867, false))));
		MacroFunction mf = new MacroFunction(5, "Light", List.of(on));
		mf.setComment("hall light");
		rels.setMacroFunctions(List.of(mf));
		MacroRelation mr = new MacroRelation(3, "Night");
		mr.setRelations(new ArrayList<Relation>(List.of(new Relation(21, "Lamp", null, new ArrayList<XAction>(List.of(new AOActivate(196868, false)))))));
		rels.setMacroRelations(List.of(mr));
		// GregorianCalendar months count from 0: month 11 is December, giving DayOfYear 25-12, and
		// month 4 is May, giving FixedDate 08-05-2024.
		FreeDaysGroup free = new FreeDaysGroup(2, List.of(new GregorianCalendar(1970, 11, 25).getTime()),
			List.of(new GregorianCalendar(2024, 4, 8).getTime()));
		free.setLabel("Holidays");
		rels.setFreeDaysGroups(List.of(free));
		// Start and End are strings written as given, here times of day rather than day-month
		// values.
		Period period = new Period("08:00", "18:00");
		period.setId(7);
		period.setLabel("Day");
		period.setComment("weekdays");
		WeekDays days = new WeekDays();
		days.clear();
		days.setMonday(true);
		days.setFriday(true);
		period.setWeekDays(days);
		period.setSpecificDay(Period.SPECIFIC_DAY_ASCENSION);
		period.setTypeOf(Period.TYPE_OF_FLYING);
		period.setServerUGIds(List.of(1));
		// USED_IN_SERVER is written as UsedIn="S"; server groups sit on the period and access
		// groups on the group.
		PeriodGroup group = new PeriodGroup(6, List.of(period));
		group.setLabel("Office");
		group.setComment("office hours");
		group.setUsedIn(PeriodGroup.USED_IN_SERVER);
		group.setAccessUGIds(List.of(3));
		rels.setPeriodGroups(List.of(group));
		// Order under Relations follows the writer: relations, free-days groups, macro functions,
		// macro relations, then period groups, although macro functions were set before free-days
		// groups.
		kinds.put("<Relations><Relation Id=\"1\" Label=\"Door\"><ActionList><AOActivate GId=\"196867\" Stop=\"true\"/></ActionList></Relation>"
			+ "<FreeDaysGroup Id=\"2\" Label=\"Holidays\"><DayOfYear>25-12</DayOfYear><FixedDate>08-05-2024</FixedDate></FreeDaysGroup>"
			+ "<MacroFunction Id=\"5\" Label=\"Light\" Comment=\"hall light\"><MFState Id=\"1\" Label=\"On\"><ActionList>"
			+ "<AOActivate GId=\"196867\" Stop=\"false\"/></ActionList></MFState></MacroFunction>"
			+ "<MacroRelation Id=\"3\" Label=\"Night\"><Relation Id=\"21\" Label=\"Lamp\"><ActionList>"
			+ "<AOActivate GId=\"196868\" Stop=\"false\"/></ActionList></Relation></MacroRelation>"
			+ "<PeriodGroup Id=\"6\" Label=\"Office\" Comment=\"office hours\" UsedIn=\"S\">"
			+ "<Period Id=\"7\" Label=\"Day\" Comment=\"weekdays\" Start=\"08:00\" End=\"18:00\" SpecificDay=\"3\" TypeOf=\"2\">"
			+ "<WeekDays Monday=\"true\" Friday=\"true\"/><ServerUGs><Id>1</Id></ServerUGs></Period><AccessUGs><Id>3</Id></AccessUGs></PeriodGroup></Relations>",
			rels);

		IntrusionZone zone = new IntrusionZone(4, "Hall");
		zone.setComment("ground floor");
		// An alarm point with nothing but its GId is written with no AutoEjection attribute.
		zone.addAlarmPoint(new AlarmPoint(196865));
		IntrusionControl control = new IntrusionControl(196866);
		control.setAlarmPointsGid(List.of(196865));
		zone.setControls(List.of(control));
		IntrusionConfig intrusion = new IntrusionConfig();
		intrusion.setIntrusionZones(List.of(zone));
		kinds.put("<IntrusionConfig><IntrusionZone Id=\"4\" Label=\"Hall\" Comment=\"ground floor\"><AlarmPoint GId=\"196865\"/>"
			+ "<IntrusionControl ReaderGId=\"196866\"><GId>196865</GId></IntrusionControl></IntrusionZone></IntrusionConfig>",
			intrusion);

		// Month 3 is April; the start and end dates and times are split into Sd, Ed, STime and
		// ETime inside DateTimeInterval.
		ExcludedPoint excluded = new ExcludedPoint(196865, new GregorianCalendar(2024, 3, 3, 10, 20, 30).getTime(),
			new GregorianCalendar(2024, 3, 5, 18, 0, 0).getTime());
		ExclusionConfig exclusion = new ExclusionConfig();
		exclusion.setExcludedPoints(List.of(excluded));
		kinds.put("<ExclusionConfig><ExcludedPoint GId=\"196865\"><DateTimeInterval><Sd>03-04-2024</Sd><Ed>05-04-2024</Ed>"
			+ "<STime>10:20:30</STime><ETime>18:00:00</ETime></DateTimeInterval></ExcludedPoint></ExclusionConfig>",
			exclusion);

		// The third argument is written both as DNSName and as IP in ConfigIP, and the label as a
		// Label child rather than an attribute.
		ModuleRes mres = new ModuleRes(3, "Hall", "10.0.0.3");
		mres.setLocalAddress("192.168.0.3");
		Architecture arch = new Architecture(true, 20, List.of(mres));
		// The offsets are written in decimal: 0x20000 is 131072 and 0x200 is 512.
		arch.setMOffset(0x20000);
		arch.setPOffset(0x200);
		arch.setDomainRes(List.of(new DomainRes(1, "Site")));
		IntrusionZoneRes zoneRes = new IntrusionZoneRes(4, "Hall");
		zoneRes.setModuleIds(List.of(3));
		arch.setIntrusionZoneRes(List.of(zoneRes));
		// Module ids of a zone resource are written as MId children.
		kinds.put("<Architecture UseDHCP=\"true\" ReconnectInterval=\"20\" MOffset=\"131072\" POffset=\"512\"><MRes MId=\"3\" LocalAddress=\"192.168.0.3\">"
			+ "<Label>Hall</Label><ConfigIP DNSName=\"10.0.0.3\" IP=\"10.0.0.3\"/></MRes><DomainRes Id=\"1\" Label=\"Site\"/>"
			+ "<IntrusionZoneRes Id=\"4\" Label=\"Hall\"><MId>3</MId></IntrusionZoneRes></Architecture>",
			arch);
	}

	private static void timeNotificationsOnvifRecordingsKinds(Map<String, XNetConfigObject> kinds)
	{
		TimeConfig time = new TimeConfig();
		time.setTZ("Europe/Paris");
		// One Date is split into Date 03-04-2024 and Time 10:20:30 elements; month 3 is April.
		time.setDate(new GregorianCalendar(2024, 3, 3, 10, 20, 30).getTime());
		NTPConfig ntp = new NTPConfig();
		ntp.setServer("pool.ntp.org");
		time.setNTPConfig(ntp);
		kinds.put("<TimeConfig TZ=\"Europe/Paris\"><Date>03-04-2024</Date><Time>10:20:30</Time>"
			+ "<NTPConfig Server=\"pool.ntp.org\"/></TimeConfig>",
			time);

		// Enabled and AutoDisconnect are written as "1"; setMid becomes the MId attribute.
		NotificationsConfig notif = new NotificationsConfig();
		notif.setMid(3);
		notif.setEnabled(true);
		notif.setHost("10.0.0.8");
		notif.setPort(7001);
		notif.setPollingPeriod(30);
		notif.setAsciiSeparator(";");
		notif.setAsciiPollingString("POLL");
		notif.setAutoDisconnect(true);
		kinds.put("<NotificationsConfig MId=\"3\" Enabled=\"1\" Host=\"10.0.0.8\" Port=\"7001\" PollingPeriod=\"30\" AsciiSeparator=\";\" AsciiPollingString=\"POLL\" AutoDisconnect=\"1\"/>",
			notif);

		ONVIFConfig onvif = new ONVIFConfig();
		onvif.setId(196608);
		onvif.setUuid("urn:uuid:1234");
		onvif.setEnableDiscovery(true);
		ONVIFScope scope = new ONVIFScope();
		scope.setUrl("onvif://www.onvif.org/location/hall");
		onvif.setScopes(List.of(scope));
		// Service user ids repeat as ServiceUserId elements in list order, after the scopes.
		onvif.setServiceUserIds(List.of(4, 9));
		kinds.put("<ONVIFConfig GId=\"196608\" Uuid=\"urn:uuid:1234\" EnableDiscovery=\"1\">"
			+ "<ONVIFScope Url=\"onvif://www.onvif.org/location/hall\"/><ServiceUserId>4</ServiceUserId><ServiceUserId>9</ServiceUserId>"
			+ "</ONVIFConfig>",
			onvif);

		RecordingInfoList recordings = new RecordingInfoList();
		recordings.setTotalFilesSize(2048);
		// The Date of 1717570089000 ms is written as Date="1717570089", in seconds, while
		// ReqGetRecordings keeps milliseconds; the four booleans are written "0" or "1".
		recordings.setRecordings(List.of(new Recording(Recording.RecordingType.RT_PAGING, false, true, true, false, "rec1.wav", "101", "102", 2048,
			new Date(1717570089000L))));
		kinds.put("<RecordingInfoList TotalFilesSize=\"2048\">"
			+ "<Recording Type=\"RT_PAGING\" IsDirectory=\"0\" GotAudio=\"1\" GotVideoSrc=\"1\" FileName=\"rec1.wav\" SrcEp=\"101\" DstEp=\"102\" Size=\"2048\" Date=\"1717570089\"/>"
			+ "</RecordingInfoList>",
			recordings);
	}

	private static void interphonieNetworkKinds(Map<String, XNetConfigObject> kinds)
	{
		// NewCallBeep is written "true" while DisableHangupOnPaging and EnableLedTranquillizing
		// are written "1".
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
		// The three arguments are written as Enabled, Delay and Secret on an AutoAnswer child.
		interphonie.setAutoAnswer(new AutoAnswer(true, 4, true));
		kinds.put("<InterphonieConfig Id=\"3\" ConfigType=\"DefaultProfile\" Priority=\"1\" CallWaitListSize=\"10\" NewCallBeep=\"true\""
			+ " AGLevelHP=\"40\" AGLevelMic=\"60\" ProfileId=\"2\" QuarantineProfileId=\"5\" DisableHangupOnPaging=\"1\" SecuredHangup=\"LiftsOnly\""
			+ " EnableLedTranquillizing=\"1\"><AutoAnswer Enabled=\"true\" Delay=\"4\" Secret=\"true\"/></InterphonieConfig>", interphonie);

		MessagesData messages = new MessagesData();
		// The request has no message type set and is written with no MsgType; replies and events
		// carry REPLY and EVENT.
		MessageData request = new MessageData();
		request.setId(1);
		request.setLabel("Open");
		request.setMessage("OPEN");
		messages.setRequests(List.of(request));
		MessageData reply = new MessageData();
		reply.setId(2);
		reply.setLabel("Ack");
		reply.setMsgType(MessageData.MessageDataType.REPLY);
		// The hexadecimal format constant is written as MsgFormat="16".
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

		// Arguments are id, name, first name, format and code; the second code, built without
		// names or format, writes only Id and Code.
		UserAccessCode code = new UserAccessCode(1, "Doe", "John", UserAccessCode.CodeFormat.CF_Hexadecimal, "1A2B");
		code.setComment("night shift");
		// ModuleType is written as Type="Type.Module" on a PostXid element.
		code.setPostXids(List.of(new XObjectId(XNetObjectType.ModuleType, 2)));
		code.setServerUGIds(List.of(7));
		WeekDays weekEnd = new WeekDays();
		// setAll(false) empties the days the same way clear() does elsewhere, leaving only
		// Saturday and Sunday.
		weekEnd.setAll(false);
		weekEnd.setSathurday(true);
		weekEnd.setSunday(true);
		// The dates give day-month values, January 6 as 06-01 and December 29 as 29-12; the time
		// lives on January 1, 1970 and only its 08:30:00 is written.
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
		ScheduledProg always = new ScheduledProg(SchedulePriority.Permanent, new GregorianCalendar(2024, Calendar.JANUARY, 1).getTime(),
			new GregorianCalendar(2024, Calendar.DECEMBER, 31).getTime(), new GregorianCalendar(1970, Calendar.JANUARY, 1, 0, 0, 0).getTime());
		// No start or end year is set on this program, so neither attribute is written, and a new
		// WeekDays writes all seven days.
		always.setWeekDays(new WeekDays());
		localAccess.setSchedules(List.of(always));
		kinds.put("<UserLocalAccess Id=\"4\"><UserAccessCode Id=\"1\" Name=\"Doe\" FirstName=\"John\" Format=\"CF_Hexadecimal\" Code=\"1A2B\""
			+ " Comment=\"night shift\"><PostXid Type=\"Type.Module\" Id=\"2\"/><ServerUGId>7</ServerUGId>"
			+ "<ScheduledProg Priority=\"sched.prio.derog\" StartYear=\"2024\" EndYear=\"2025\"><StartDayOfYear>06-01</StartDayOfYear><EndDayOfYear>29-12</EndDayOfYear>"
			+ "<Time>08:30:00</Time><EndTime>12:00:00</EndTime><WeekDays Saturday=\"true\" Sunday=\"true\"/>"
			+ "<DayOffGroupId>3</DayOffGroupId><PeriodId>5</PeriodId></ScheduledProg></UserAccessCode>"
			+ "<UserAccessCode Id=\"2\" Code=\"1234\"/><ScheduledProg Priority=\"sched.prio.perma\"><StartDayOfYear>01-01</StartDayOfYear>"
			+ "<EndDayOfYear>31-12</EndDayOfYear><Time>00:00:00</Time><WeekDays Monday=\"true\" Tuesday=\"true\""
			+ " Wednesday=\"true\" Thursday=\"true\" Friday=\"true\" Saturday=\"true\" Sunday=\"true\"/></ScheduledProg></UserLocalAccess>", localAccess);

		// Parameters are written in the order they were set, and a group with none is an empty
		// element.
		AdvancedParams advanced = new AdvancedParams();
		GenericGroup sip = new GenericGroup("sip");
		sip.setParameter("rport", "yes");
		sip.setParameter("qualify", "30");
		advanced.setGroups(List.of(sip, new GenericGroup("audio")));
		kinds.put("<AdvancedParams><GenericGroup Name=\"sip\"><GenParam Name=\"rport\" Value=\"yes\"/><GenParam Name=\"qualify\" Value=\"30\"/></GenericGroup>"
			+ "<GenericGroup Name=\"audio\"/></AdvancedParams>", advanced);

		EquipmentSecurityConfig security = new EquipmentSecurityConfig();
		security.setMode(EquipmentSecurityConfig.EqptSecurityMode.ESCSM_CHG_PASSWORD);
		// SSHConfig(2222, false) is written as Port and ServiceEnabled="false".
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
		// The trailing list gives stream ids by position: Order 0 is stream 6 and Order 1 is
		// stream 4. MaxLevel, MaxListeningDuration and VolumeStep are 80, 600 and 5.
		RadioProfile radioProfile = new RadioProfile(2, "Hall", 80, 600, 5, List.of(6, 4));
		radioProfile.setMid(1);
		radioProfile.setComment("entrance");
		RadioParams radioParams = new RadioParams();
		radioParams.setId(1);
		radioParams.setMid(1);
		radioParams.setDefaultProfile(2);
		radioParams.setDefaultLevel(30);
		radioParams.setRadioProfiles(List.of(radioProfile));
		// The number is written as the GId; the params go in RadioParams and each stream in a
		// Stream element.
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
		// The UGL and degraded access parts are changed through the objects the getters return,
		// and the expected XML shows those values, so the getters hand back the config's own
		// parts.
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
		// Interface fields are plain numbers on this object; Updated is written "true".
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
		// The gateway belongs to the scenario and is written nested inside it, with its synchro
		// date split into Date and Time and its server groups after.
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
		// A button wraps the scenario it triggers; the shutters scenario has no gateway and writes
		// only its three attributes.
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
		// the holder keeps the keys by id in a HashMap of 16 buckets: ids 1008 and 1009 come out before 1000 to 1007
		FunctionKey hpMicroKey = new FunctionKey(1000);
		// The head set config goes inside the function; KeepPosteHPActive and KeepRinging are set
		// false and written as "false".
		FunctionConfigHPMicro hpMicro = new FunctionConfigHPMicro(33620226);
		HeadSetConfig headSet = new HeadSetConfig();
		headSet.setUseExternalMicrophone(true);
		headSet.setKeepPosteHPActive(false);
		headSet.setKeepRinging(false);
		hpMicro.setHeadSetConf(headSet);
		hpMicroKey.setFunction(hpMicro);
		// A key with no function is written as attributes only; ClosedState comes out as
		// InpActState="C".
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
		// The expected XML has SimpleCommand="true" on a command built from a list of actions,
		// though no flag is set.
		FunctionCommand command = new FunctionCommand(List.of(new AOActivate(65793, false)));
		commandKey.setFunction(command);
		FunctionKey callKey = new FunctionKey(1008);
		// The zero third argument writes no Tempo; the single Called address is written as both
		// DNSName and IP.
		FunctionCall call = new FunctionCall(new AAVCallEx(65795, new ArrayList<Called>(List.of(new Called("192.168.1.70"))), 0));
		call.setForbidEndCall(true);
		callKey.setFunction(call);
		FunctionKey directoryKey = new FunctionKey(1009);
		FunctionCallDirectory directoryCall = new FunctionCallDirectory(new ListEntry(ListEntry.ListEntryType.IGroup, 4));
		directoryCall.setAuthEndCall(true);
		directoryCall.setRepeatInterval(15);
		directoryKey.setFunction(directoryCall);
		// Ids are written with 1000 taken off, so 1000 becomes 0 and 1009 becomes 9. For the
		// order: 1000 mod 16 is 8 and 1007 mod 16 is 15, while 1008 and 1009 fall in buckets 0 and
		// 1.
		maylisProfile.setFKeys(List.of(hpMicroKey, doorKey, commKey, emulateKey, forwardKey, transferKey, phoneBookKey, commandKey, callKey, directoryKey));
		MaylisProfiles maylis = new MaylisProfiles();
		maylis.setProfiles(List.of(maylisProfile));
		kinds.put("<MaylisProfiles><MaylisProfile Id=\"3\" Label=\"Lobby\" LevelHP=\"20\" LevelMic=\"50\" LevelRing=\"70\" LevelRingBack=\"100\" Phonie=\"DUPLEX\""
			+ " CommTimeout=\"300\" CallTimeout=\"30\" Eec=\"1\" DtmfRelayStationInComm=\"#\" DiscreetListeningEnabled=\"true\" Comment=\"ground floor\">"
			+ "<AutoAnswer Enabled=\"true\" Delay=\"2\" Secret=\"false\"/><AutoDetection AudioEnabled=\"1\" AudioSensitivity=\"11\" AudioDelay=\"3\"/>"
			+ "<TouchPadConfig Threshold=\"40\"/>"
			+ "<FKey Id=\"8\"><FunctionCall ForbidEndCall=\"1\"><AAVCallEx AudioIntf=\"65795\"><Called><ConfigIP DNSName=\"192.168.1.70\" IP=\"192.168.1.70\"/></Called></AAVCallEx></FunctionCall></FKey>"
			+ "<FKey Id=\"9\"><FunctionCallDirectory AuthEndCall=\"1\" RepeatInterval=\"15\"><ListEntry Type=\"IGroup\" Id=\"4\"/></FunctionCallDirectory></FKey>"
			+ "<FKey Id=\"0\"><FunctionConfigHPMicro GId=\"33620226\"><HeadSetConfig UseExternalMicrophone=\"true\""
			+ " KeepPosteHPActive=\"false\" KeepRinging=\"false\"/></FunctionConfigHPMicro></FKey>"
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
		// Every setter maps to an attribute of the same name; booleans such as Stp and UseVlan are
		// written "1", and the security config becomes a child element.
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
		// Interfaces given to setAvahiIntfConfigs are written inside an AvahiInterfaces wrapper;
		// UseDHCP is written "true" while IsBridge and Disabled are written "1".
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
		// The float 0.5f is written as "0.5"; setM_noiseLevel and setM_enkryption map to
		// NoiseLevel and Enkryption.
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
		// BaseDirectory: general call numbers, a post with its source and UGs, a group of entries, a multicall and its call
		BaseDirectory bd = new BaseDirectory();
		// The expected XML carries Version="2.0.0" though no version is set here.
		bd.setAGNoReply("100");
		bd.setAGReplyToAll("200");
		// Arguments are id, type, label and address; the source XObjectId is written as a child
		// with Type="Type.IComm" and its ExtraInfo.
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
		// A group lists its members as ListEntry elements with type and id, in the order given.
		ig.setEntries(List.of(new ListEntry(ListEntry.ListEntryType.Icomm, 3), new ListEntry(ListEntry.ListEntryType.MultiCall, 5)));
		bd.setIGroups(List.of(ig));
		// The 10 is written as a Tempo child of Called, and the deported URI as a Deported element
		// holding its own ConfigIP.
		Called called = new Called("192.168.1.50", 10);
		called.setDeportedUri("192.168.1.51");
		// Tempo 30 and the normal priority, written as Priority="2", become attributes; repeat
		// interval and sequential call follow them.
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
			+ "<AAVCallEx AudioIntf=\"65795\" Tempo=\"30\" Priority=\"2\" RepeatInterval=\"60\" SequentialCall=\"1\">"
			+ "<Called><ConfigIP DNSName=\"192.168.1.50\" IP=\"192.168.1.50\"/><Tempo>10</Tempo><Deported><ConfigIP DNSName=\"192.168.1.51\""
			+ " IP=\"192.168.1.51\"/></Deported></Called>"
			+ "</AAVCallEx><ServerUGId>1</ServerUGId></MultiCall></BaseDirectory>", bd);

		// PhoneProfiles: a profile with every member, its lists, detections, lift call and LDAP directories
		PhoneProfile php = new PhoneProfile(1, "Hall");
		php.setComment("entrance");
		php.setTimeout(30);
		// The two access flags are combined with OR and written as the single decimal Access="9".
		php.setAccess(PhoneProfile.PHONE_PROFILE_ACCESS_FUNCTION | PhoneProfile.PHONE_PROFILE_ACCESS_AUDIO_CONFIG_DISABLED);
		php.setLimitToDomain(true);
		php.setOutgoingCallPriority(3);
		php.setAllowCallsFromKeyPad(true);
		php.setLedTurnedOff(true);
		php.setDirSelMode(PhoneProfile.PhpDirSelMode.PHP_DIR_SEL_WHITELIST);
		php.setConfigType(PhoneProfile.ProfileConfigurationType.LiftConfig);
		// Key id 1005 is written as 5 and special key 1020 as 20; special keys sit inside a
		// SpecialKeys wrapper, plain keys do not.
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
		// A null white list writes nothing, while an empty PhoneList writes an empty BlackList
		// element; a profile built with no list calls, as in parametersMaterialsKinds, writes an
		// empty WhiteList.
		php2.setWhiteList(null);
		php2.setBlackList(new PhoneList());
		PhoneProfiles phps = new PhoneProfiles();
		phps.setProfiles(List.of(php, php2));
		kinds.put("<PhoneProfiles><PhoneProfile Id=\"1\" Label=\"Hall\" Comment=\"entrance\" Timeout=\"30\" Access=\"9\" LimitToDomain=\"true\" OutgoingCallPriority=\"3\""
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
		// The password policy is changed through the object the getter returns, and the expected
		// XML shows those values.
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
		// Label, port and protocol are the constructor arguments; PortMax, SpId, Direction and
		// NetworkInterface follow as attributes.
		NetRule rule = new NetRule("ssh", 22, "tcp");
		rule.setPortMax(23);
		rule.setSpId(7);
		rule.setDirection(1);
		rule.setNetworkInterface("eth0");
		ssh.getNetRules().addNetRule(rule);
		// A null protocol writes no TransportProtocol. The expected XML lists this mgmt rule
		// before the ssh rule added first, so the order checked is the writer's.
		ssh.getNetRules().addNetRule(new NetRule("mgmt", 2222, null));
		// Addresses keep the order they were added, each as an AuthorizedAddress element.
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
		// Most setters on the SIP server config map one to one onto attributes; enum values are
		// written by constant name.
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
		// Audio names become AudioCodecName elements and video names VideoCodecName elements.
		gen.setDefaultCodecs(new PbxCodecs(new ArrayList<String>(List.of("alaw", "gsm")), new ArrayList<String>(List.of("h264"))));
		// The null video list writes no VideoCodecName.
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
		dlg.setEnabledByDefaultForXellip2(true);
		gen.setDiscreetListeningCfg(dlg);
		// Arguments are image size, frames per second and source type; the expected XML writes
		// SourceType first and the rate as "25.0".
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
		// Numeric codec lists are written as repeated AudioCodec, VideoCodec and DtmfCodec
		// elements in list order.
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
		// CallZoneType is written as Type="Type.CallZone".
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
		// Onbusy is never set, yet the expected XML has Onbusy="true" before the attributes set
		// here.
		Overflow of = new Overflow();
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
		// AudioType is written as Type="Type.Audio", after the recordings element.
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
		// ExternalServerType is written as Type="Type.ExternalSIPServer".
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
		// A rule built from an id alone writes only Id.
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
		// The third argument is written as Suffix; Record and DisableHangup come out as "1".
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
		// Arguments become Extension, PbxId, IsGroupCall="1" and DiscreetListeningMode.
		pbxs.setMaylisExtensionRess(List.of(new MaylisExtensionRes("500", 2, true, MaylisExtensionRes.DiscreetListeningMode.DLM_ENABLED)));
		// The 600 is written as the Extension attribute and the type by constant name.
		MaylisGroupCall mgc = new MaylisGroupCall(11, "Floor call", 600, MaylisGroupCall.MaylisGroupCallType.MGCT_WithReplyToAll);
		mgc.setComment("floor");
		mgc.setPriority(7);
		mgc.setAG(true);
		mgc.setDirectoryLabel("Floors");
		mgc.setGipcMid(3);
		// Each selection kind has its own tag: SelectionInterval(20, 29) gives start and end
		// addresses, and SelectionLine(4, 1) gives CardAddress 4 and LineId 1.
		mgc.setSelections(new ArrayList<IMaylisGroupCallSelection>(List.of(new SelectionAddress(12), new SelectionInterval(20, 29), new SelectionLine(4, 1))));
		MaylisSIPConfig msc = new MaylisSIPConfig();
		msc.setMaylisGroupCalls(List.of(mgc));
		pbxs.setMaylisSIPConfig(msc);
		// Type is written by constant name; the other setters map to attributes of the same name.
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
		// Children of ConfigPbxs follow the writer's order: server config, call zones, call
		// groups, extension points, pbxs, external servers, trunk clients, external extensions,
		// paging groups, Maylis extension resources, Maylis SIP config, virtual extensions.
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
			+ "<DiscreetListeningGlobalConfig Prefix=\"5\" Enabled=\"1\" EnabledByDefaultForXellip2=\"true\"/>"
			+ "<VideoStreamConfig SourceType=\"VST_RTSP\" SourceUrl=\"rtsp://192.168.1.12/live\" ImgSize=\"VGA\" NbImgPerSeconds=\"25.0\" Contrast=\"40\""
			+ " Luminosity=\"60\" BandwidthUserDefined=\"true\" DownloadBandwidth=\"512\" Uploadbandwidth=\"256\" DisableEncoding=\"true\""
			+ " DisableDecoding=\"true\"/>"
			+ "<AudioCodec>8</AudioCodec><AudioCodec>0</AudioCodec><VideoCodec>99</VideoCodec><DtmfCodec>101</DtmfCodec></SIPServerConfig>"
			+ "<CallZone Id=\"1\" Label=\"Floor 1\" Comment=\"east\" Parallel=\"true\" Timeout=\"45\"><ExtensionPoint>101</ExtensionPoint><ExtensionPoint>102</ExtensionPoint>"
			+ "</CallZone><CallGroup Id=\"2\" Number=\"200\" Label=\"Guards\" Comment=\"all guards\" MaylisId=\"4\"><ExtensionPoint>101</ExtensionPoint>"
			+ "<XObjectId Type=\"Type.CallZone\" Id=\"1\"/><ServerUGId>1</ServerUGId></CallGroup>"
			+ "<XellipExtensionPoint Number=\"101\" Label=\"Door 1\" Comment=\"main door\" Priority=\"1\" Password=\"secret\" Address=\"192.168.1.20\""
			+ " SimpleDtmfMode=\"DM_SIPINFO\" Music=\"hold.wav\" Transport=\"tcp\" MaylisId=\"3\">"
			+ "<PbxCodecs><AudioCodecName>alaw</AudioCodecName></PbxCodecs><VoicemailConfig Title=\"Door 1\" Pin=\"1234\" Email=\"door@example.org\"/>"
			+ "<Overflow Onbusy=\"true\" Onnoanswer=\"false\" Parallel=\"false\" Timeout=\"20\" Zonedial=\"true\"><ExtensionPoint>102</ExtensionPoint>"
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
		// a module with an interface of each kind (a video with adjustment, stream config and CSIP, an audio
		// with tones, head set, SIP identity and VicHfs set-up…), a SIP account, TFTP update, Maylis, external videos,
		// RTSP, QR codes and a template
		Module module = new Module(IdConverter.getGlobalId(3, 0, 0), "Door");
		// Label and comment are written as child elements, not attributes; EnableSNMP, set later
		// on the ModuleConfig, also comes out as an attribute of Module.
		module.setHistoSize(500);
		module.setLang("fr");
		module.setEffia2ModeType(Module.EFFIA2MODETYPE.E2MT_NORMALCARDS);
		module.setDomainId(2);
		module.setComment("hall");
		TemplateConfiguration template = new TemplateConfiguration();
		template.setIsTemplate(true);
		template.setTemplateUsed(4);
		module.setTemplateConfiguration(template);
		// The module config wraps the module and is written as the Module element, with
		// peripherals and other parts as children.
		ModuleConfig mc = new ModuleConfig(module);
		// The global id built from 3, 1, 0 is written as PId 1, and 12 as PType; the touch pad
		// threshold goes in a child.
		Periph periph = new Periph(IdConverter.getGlobalId(3, 1, 0), "Plate", 12);
		periph.setMaylisLogicalAddress(7);
		periph.setTouchPadConfig(new TouchPadConfig(12));
		PeriphConfig pc = new PeriphConfig(periph);
		// Arguments after the label are written as ReaderTechno 2 and CodeConfirmTempo 5; the
		// interface id comes out as IId 1.
		Reader reader = new Reader(IdConverter.getGlobalId(3, 1, 1), "Badge", 2, 5);
		reader.setWithDigicode(true);
		reader.setDoubleBadgeMaxInterval(6);
		reader.setComment("entry");
		pc.addInterface(reader);
		// Only the usage id and comment are set, yet InpActState C and TmpCompte 0 also appear in
		// the expected XML.
		Input input = new Input(IdConverter.getGlobalId(3, 1, 2), "Door contact");
		input.setEquipmentUsageId(4);
		input.setComment("door");
		pc.addInterface(input);
		Output output = new Output(IdConverter.getGlobalId(3, 1, 3), "Lock");
		// NFState is written as "NF State", with a space.
		output.setOutputActState(OutpActiveState.NFState);
		output.setT1(3);
		output.setMsgDisplayOnCmd("Open");
		pc.addInterface(output);
		Audio audioIntf = new Audio(IdConverter.getGlobalId(3, 1, 4), "Speaker");
		// The AEC value is written as the hex text "0x2A", unlike the architecture offsets, which
		// are written in decimal.
		audioIntf.setAec(0x2A);
		audioIntf.setLevelRing(70);
		audioIntf.setPhonie(Phonie.HALFD);
		audioIntf.setPhoniePriority(Audio.PhoniePriority.PHPRIO_NORMAL);
		// ALaw is written as Codec="A-Law".
		audioIntf.setCodec(AudioCodec.ALaw);
		audioIntf.setAutomaticGain(true);
		audioIntf.setAecAlgoType(Audio.AECalgoType.AEC_ALGO_TYPE_VICHFS);
		VicHfsInitParams vicHfs = new VicHfsInitParams();
		vicHfs.setU2SamplingRate(16000);
		vicHfs.setU2FrameLen(160);
		audioIntf.setAecVicHfsInitParams(vicHfs);
		// KeepPosteHPActive is not set here and is written "true".
		HeadSetConfig headSet = new HeadSetConfig();
		headSet.setUseExternalMicrophone(true);
		headSet.setKeepRinging(false);
		audioIntf.setHeadSetConfig(headSet);
		// The SIP identity is changed through the getter; the expected XML also has UserName="1",
		// which is not set here.
		audioIntf.getSipIdentity().setPassword("pw");
		// Only the ring tone is set; CTToneConf, OToneConf and AToneConf also appear, each with
		// LevelHP 50.
		audioIntf.setRingToneConf(new ToneConfig(60, "ring.wav"));
		pc.addInterface(audioIntf);
		Video video = new Video(IdConverter.getGlobalId(3, 1, 5), "Camera");
		video.setImgSize(ImageSize.VGA);
		video.setSourceType(Video.VideoSourceType.VST_RTSP);
		video.setSourceUrl("rtsp://cam/1");
		// The arguments become Adaptation 1.5 and Sw0 to Sw5, in that order.
		video.setAdjustment(new VideoAdjustment(1.5, true, false, false, false, false, true));
		VideoStreamConfig vsc = new VideoStreamConfig(ImageSize.HD, 25.0, Video.VideoSourceType.VST_LOCAL);
		vsc.setDownloadBandwidth(2000);
		video.setStreamConfig(vsc);
		CSIP csip = new CSIP(ImageSize.CIF, 5.0);
		csip.setEnabled(true);
		video.setCSIP(csip);
		pc.addInterface(video);
		// A TelLine is written with the tag Linephone.
		TelLine line = new TelLine(IdConverter.getGlobalId(3, 1, 6), "Line");
		line.setVolumePortier(30);
		pc.addInterface(line);
		SoftInterface soft = new SoftInterface(IdConverter.getGlobalId(3, 1, 7), "Soft");
		// InputStateA is written as InitialState="Active".
		soft.setInitialState(InputState.InputStateA);
		soft.setAllowNegative(true);
		pc.addInterface(soft);
		Serial serial = new Serial(IdConverter.getGlobalId(3, 1, 8), "Port");
		// The port settings are changed through the getter; bits must be a short.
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
		// setIsServerAsInt(1) is written as IsServer="1".
		sip.setIsServerAsInt(1);
		sip.setServer("10.0.0.2");
		sip.setUsername("door");
		sip.setTransport(SIPPhoneConfig.Transport.TLS);
		sip.setSipport(5070);
		sip.setLabel("Pbx");
		sip.setWhiteList(List.of("100", "101"));
		sip.setAudioCodecs(List.of(0, 8));
		CategoryConfigs audio = new CategoryConfigs();
		// CodecConfig(0, 0) writes only Id, while CodecConfig(101, 101, "0-15") writes Id, Payload
		// and Fmtp; both sit inside DTMFCodecConfigs and CategoryConfigs.
		audio.setConfigs(List.of(new CodecConfig(0, 0), new CodecConfig(101, 101, "0-15")));
		sip.setDTMFCodecConfigs(audio);
		// A Video with id 0 and an empty label is written with IId 0 and an empty Label element,
		// followed by a VideoStreamConfig and an empty CSIP not set here.
		Video sipVideo = new Video(0, "");
		sipVideo.setNbImgPerSeconds(10.0);
		sipVideo.setBandwidthUserDefined(true);
		sipVideo.setDownloadBandwidth(1024);
		sipVideo.setUploadbandwidth(512);
		sipVideo.setDisableEncoding(true);
		sipVideo.setDisableDecoding(true);
		sip.setVideoConfig(sipVideo);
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
		// The same global id written as MId 3 on Module is written as GId 196608 here; two boolean
		// flags not set here also appear as "true".
		ExternalVideoParameters evp = new ExternalVideoParameters(IdConverter.getGlobalId(3, 0, 0));
		evp.setRotationInterval(30);
		evu.setParameters(evp);
		// Arguments become Id, SipUri, one VideoId child per list item and
		// UseTheExternalVideoSourcesFirst.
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
			+ "<Label>Pbx</Label><Video IId=\"0\" NbImgPerSeconds=\"10.0\" BandwidthUserDefined=\"true\" DownloadBandwidth=\"1024\" Uploadbandwidth=\"512\""
			+ " DisableEncoding=\"true\" DisableDecoding=\"true\"><Label></Label><VideoStreamConfig SourceType=\"VST_LOCAL\" ImgSize=\"HD\" NbImgPerSeconds=\"15.0\"/><CSIP/></Video>"
			+ "<WhiteListUri>100</WhiteListUri><WhiteListUri>101</WhiteListUri><AudioCodec>0</AudioCodec><AudioCodec>8</AudioCodec>"
			+ "<DTMFCodecConfigs><CategoryConfigs><CodecConfig Id=\"0\"/><CodecConfig Id=\"101\" Payload=\"101\" Fmtp=\"0-15\"/></CategoryConfigs></DTMFCodecConfigs></SIPConfig>"
			+ "<TftpUpdateConfig ServerAddr=\"10.0.0.3\" Mode=\"TFTP_INTERVAL\" Interval=\"600\"/>"
			+ "<MaylisConfig Mid=\"3\" MaylisId=\"20\" LEC=\"true\"><MaylisConnection Id=\"1\" Host=\"10.0.0.4\" Port=\"4000\"><Label>Hall</Label></MaylisConnection>"
			+ "<DestinationMid>5</DestinationMid><QuarantineConfig Enabled=\"true\" Timeout=\"30\" EnabledByDtmfs=\"true\" ActivationDtmfs=\"77\"/></MaylisConfig>"
			+ "<ExternalVideosConfig><ExternalVideo Id=\"2\" Url=\"rtsp://street\"><Label>Street</Label></ExternalVideo></ExternalVideosConfig>"
			+ "<ExternalVideosUsage><ExternalVideoParameters GId=\"196608\" VideoStartOnInactivity=\"true\" VideoAutoStartRotation=\"true\" RotationInterval=\"30\"/>"
			+ "<Sip2VideoMapping Id=\"1\" SipUri=\"sip:100@pbx\" UseTheExternalVideoSourcesFirst=\"true\"><VideoId>2</VideoId></Sip2VideoMapping>"
			+ "<NoCommExternalVideoId>2</NoCommExternalVideoId></ExternalVideosUsage>"
			+ "<RTSPConfig EnableVideoRTSP=\"true\" VideoCodecId=\"96\"><RtspUserId>9</RtspUserId></RTSPConfig>"
			+ "<QRCodeConfig EnableQRCode=\"true\" BarCodeTypes=\"QR\"/>"
			+ "</Module>", mc);

		// hardware capabilities: a camera with every part of its description
		CameraDesc desc = new CameraDesc();
		desc.setCameraName("cam0");
		desc.setRtsp(new RTSPCapability(1));
		// Only Def="1" is written for this mirroring, while HorizontalMiroring(0, 2, 3) writes Off
		// 2 and On 3 and no Def.
		desc.setVerticalMiroring(new VerticalMiroring(1, 0, 1));
		desc.setHorizontalMiroring(new HorizontalMiroring(0, 2, 3));
		desc.setOutDoorMode(new OutDoorMode(1, 0, 1));
		// Negative values such as Min -10 are written as plain signed numbers.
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
		// The camera description sits two levels down, inside CameraCapability inside
		// HardwareCapabilities.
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
		// Start and end bits take parity, position and a field; the null field on the end bit
		// writes no Field attribute. Site and user codes take length then position.
		SpecifReaderWiegand wiegand = new SpecifReaderWiegand(new SpecifReaderWiegand.BitDefinition(true, 0, "1-12"),
			new SpecifReaderWiegand.BitsDefinition(8, 1), new SpecifReaderWiegand.BitsDefinition(16, 9),
			new SpecifReaderWiegand.BitDefinition(false, 25, null));
		// Only the non-null specification is written inside the reader type; LSB is written as
		// "1".
		ReaderType wiegandReader = new ReaderType(2, "Wiegand 26", PhysicalIntf.D0D1, null, wiegand);
		wiegandReader.setPmaMinVersion("2.1");
		wiegandReader.setLsb(true);
		// A Tupple holds either a character or a length together with a position; ChecksumPosition
		// 20 is written on SpecifReaderISO2.
		SpecifReaderISO2 iso2 = new SpecifReaderISO2(Coding.ASCII, new SpecifReaderISO2.Tupple(";", 1), new SpecifReaderISO2.Tupple(3, 2),
			new SpecifReaderISO2.Tupple(8, 5), new SpecifReaderISO2.Tupple("?", 19), 20);
		ReaderType iso2Reader = new ReaderType(3, "ISO2", PhysicalIntf.DataClock, iso2, null);
		iso2Reader.setVdlectMinVersion("1.4");
		iso2Reader.setEmbedded(true);
		// Shared by Parameters and Materials, which are built from the same periph and reader
		// types and must write this text identically.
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
		// Zero counts are not written: only RIntf, OIntf and AIntf appear with 1, and CIntf 2
		// comes from the setter below.
		Interfaces ptIntfs = new Interfaces(1, 0, 0, 1, 1, 0);
		ptIntfs.setNbContactIntf(2);
		PosteType pt = new PosteType(10, "Door", 4, ptIntfs);
		pt.setSecondaryAudioConnector(2);
		pt.setDisplayType(PosteType.DisplayType.TFT);
		pt.setAudioTrtCard(PosteType.AudioTreatmentCardType.ZARLINC);
		// CLAVIER_PAD is written as KeyboardType="1754".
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
		// The three flags are written as attributes of PosteType, while the local access config
		// becomes a child element.
		PosteFunctionnalities pf = new PosteFunctionnalities();
		pf.setCanDisplayExternalVideos(true);
		pf.setYokisFuncsEnabled(true);
		pf.setRadioFuncsEnabled(true);
		pf.setUserLocalAccessConfig(new UserLocalAccessFunctionnalityConfig(UserAccessCode.CodeFormat.CF_Hexadecimal));
		pt.setFunctionnalities(pf);
		pt.setHardwareOptions(new HardwareOption("cam2"));
		SpecificInterfaces sis = new SpecificInterfaces();
		// Written as ReqAddInterface with IId 3, the keyboard type as IType="K" and DisplayNumber
		// 2.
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
		// A profile built with only id and label writes an empty WhiteList element.
		pt.setDefaultPhoneProfiles(List.of(new PhoneProfile(1, "Hall")));
		pt.setResources(List.of(new ResourceFile("config", "relations.conf", "defaults/relations.conf")));
		params.setPosteTypes(List.of(pt));
		ServerType st = new ServerType(700, "Server");
		st.setBrigdeAllEthernetInterfaces(true);
		// The server codec context constant is written as "999999"; the functionality flags are
		// written as attributes of ServerType.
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
		// A null PbxCode writes no attribute; sub-codecs are nested Codec elements inside their
		// parent.
		Codec video = new Codec(100, "Video", null);
		video.setSubCodecs(List.of(new Codec(101, "H264", "h264", 96, "profile-level-id=42e01f")));
		// The audio category constant is written as Id="1"; DefaultCodec 8 refers to the first
		// codec's id.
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
		// These bare objects still write content: the SIP config its default Video, and the
		// interphonie config an AutoAnswer with false, 0, false.
		dc.setSIPConfig(new SIPConfig());
		dc.setInterphonieConfig(new InterphonieConfig(0));
		dc.setMaylisConfig(new MaylisConfig());
		params.setDefaultConfigurations(List.of(dc));
		AutoTest at = new AutoTest(1);
		at.setLangLabels(List.of(new LangLabel("en", "Test"), new LangLabel("fr", "Essai")));
		params.setAutoTests(List.of(at));
		// The second model, built with false and null, writes only its Type.
		params.setHardwareOptionsDef(new HardwareOptionDef(new CameraDef(List.of(new Models("cam1", true, "cam1.conf"), new Models("cam2", false, null)))));
		RadioDefinitions rd = new RadioDefinitions();
		// Default true is written "1" on the audio format, while the false Default on the URI type
		// writes no attribute.
		rd.setRadioFormats(List.of(new RadioAudioFormat(1, "MP3", "mp3", true, "stereo", 44100)));
		rd.setRadioTypesURI(List.of(new RadioTypeURI(2, "HTTP", "http", false, "mono", 22050, "mp3")));
		params.setRadioDefinitions(rd);
		kinds.put("<Parameters><PosteType Id=\"10\" Label=\"Door\" NbFuncKeys=\"4\" RIntf=\"1\" OIntf=\"1\" AIntf=\"1\" CIntf=\"2\" SecondaryAudioConnector=\"2\""
			+ " DisplayType=\"TFT\" AudioTrtCard=\"ZARLINC\" KeyboardType=\"1754\" KeepSpecificSettings=\"3\" HandsetConfig=\"0101\""
			+ " LedTranqMode=\"LTM_FORCED\" KeyboardModel=\"KM_12_KEYS_MASTER\" MaylisIPPort=\"5060\" AudioHard=\"AH_DUPLEX\" CodecContextId=\"1\""
			+ " NoCamera=\"1\" DefaultConfigId=\"1\" VideoCapability=\"VC_BOTH\" CanDisplayExternalVideos=\"true\" YokisFuncsEnabled=\"true\" RadioFuncsEnabled=\"true\">"
			+ "<UserLocalAccessFunctionnalityConfig DefaultFormat=\"CF_Hexadecimal\"/><HardwareOption CameraType=\"cam2\"/>"
			+ "<SpecificInterfaces><ReqAddInterface IId=\"3\" IType=\"K\" DisplayNumber=\"2\"/></SpecificInterfaces>"
			+ "<SpecialKey Id=\"57\"><FunctionRestrictions><FunctionRestriction Name=\"call\"/></FunctionRestrictions></SpecialKey>"
			+ "<LiftParam OutputId=\"3\"><InputId>1</InputId><InputId>2</InputId></LiftParam>"
			+ "<KBMap IgnoreUnknown=\"1\"><KeyMap Hv=\"1\" Sv=\"11\"/><KeyMap Hv=\"2\" Sv=\"12\"/></KBMap>"
			+ "<PhoneProfile Id=\"1\" Label=\"Hall\"><WhiteList/></PhoneProfile>"
			+ "<ResourceFile Type=\"config\" Filename=\"relations.conf\" Source=\"defaults/relations.conf\"/></PosteType>"
			+ "<ServerType Id=\"700\" Label=\"Server\" BrigdeAllEthernetInterfaces=\"1\" CodecContextId=\"999999\" Voicemail=\"true\" WifiEnabled=\"true\" Recording=\"true\"/>"
			+ periphsAndReaders
			+ "<CommandActionsList AAVCallDef=\"true\" AMLedDef=\"true\" AICIncrDef=\"true\"/>"
			+ "<CodecsContext Id=\"1\" Label=\"Door\"><CodecCategory Id=\"1\" DefaultCodec=\"8\">"
			+ "<Codec Id=\"8\" Label=\"G711A\" PbxCode=\"alaw\" DefaultPayload=\"8\"/>"
			+ "<Codec Id=\"100\" Label=\"Video\"><Codec Id=\"101\" Label=\"H264\" PbxCode=\"h264\" DefaultPayload=\"96\" Fmtp=\"profile-level-id=42e01f\"/></Codec>"
			+ "</CodecCategory></CodecsContext>"
			+ "<DefaultConfiguration Id=\"1\" Label=\"Door\"><Output IId=\"2\"><Label>Lock</Label></Output>"
			+ "<PhoneProfiles><PhoneProfile Id=\"1\" Label=\"Hall\"><WhiteList/></PhoneProfile></PhoneProfiles>"
			+ "<SIPConfig IdSipconfig=\"0\"><Video IId=\"0\"><Label></Label><VideoStreamConfig SourceType=\"VST_LOCAL\" ImgSize=\"HD\" NbImgPerSeconds=\"15.0\"/><CSIP/></Video></SIPConfig>"
			+ "<InterphonieConfig Id=\"0\"><AutoAnswer Enabled=\"false\" Delay=\"0\" Secret=\"false\"/></InterphonieConfig><MaylisConfig/></DefaultConfiguration>"
			+ "<AutoTest Id=\"1\"><LangLabel Lang=\"en\" Value=\"Test\"/><LangLabel Lang=\"fr\" Value=\"Essai\"/></AutoTest>"
			+ "<HardwareOptionDef><CameraDef><Models Type=\"cam1\" Default=\"true\" FileDefault=\"cam1.conf\"/><Models Type=\"cam2\"/></CameraDef></HardwareOptionDef>"
			+ "<RadioDefinitions><RadioAudioFormat Id=\"1\" Label=\"MP3\" LabelCode=\"mp3\" Default=\"1\" Channel=\"stereo\" SampleRate=\"44100\"/>"
			+ "<RadioTypeURI Id=\"2\" Label=\"HTTP\" LabelCode=\"http\" Channel=\"mono\" SampleRate=\"22050\" Format=\"mp3\"/></RadioDefinitions>"
			+ "</Parameters>", params);

		// Materials: the hard periph types and reader types, and the periph types of each family
		Materials materials = new Materials(List.of(new PeriphType(1, "VDLECT")), List.of(wiegandReader, iso2Reader));
		// Built like the periph type lists in Parameters, so the shared fragment is expected
		// between the Materials tags.
		materials.setSoftPeriphTypes(List.of(new PeriphType(200, "Soft")));
		materials.setMaylisPeriphTypes(List.of(new PeriphType(1001, "Maylis")));
		materials.setAperioPeriphTypes(List.of(new PeriphType(3000, "Aperio lock")));
		materials.setEffiaPeriphTypes(List.of(new PeriphType(3100, "Effia reader")));
		materials.setVDIP2PeriphTypes(List.of(new PeriphType(50, "VDIP2")));
		// The expected XML is exactly the shared fragment inside Materials, so Materials writes no
		// other children.
		kinds.put("<Materials>" + periphsAndReaders + "</Materials>", materials);
	}
}
