/*
 * Holds fixed string names as compile-time String constants, with no methods or state. Code reads
 * them by name, either qualified with the interface or unqualified inside any class that
 * implements it. Because every field is a constant expression, the compiler copies the text into
 * each class that uses it, so a changed value only takes effect in callers that are recompiled.
 * Many values are short mixed-case words, and many come in pairs that differ only by a Def or Rep
 * suffix.
 */
package com.lorvatix.xnet.xml;

/**
 * Interface fields are implicitly public, static and final, so the repeated modifiers below change
 * nothing. The values are case-sensitive, so "Id", "Idd" and "I" are three different names.
 */
public interface XMLConstants
{
	/**
	 * The value repeats the constant name in upper case, unlike the mixed-case values that follow.
	 */
	public static final String MODULEGID = "MODULEGID";
	public static final String LoginTAG = "Login";
	public static final String LabelTAG = "Label";
	public static final String ConfigIPTAG = "ConfigIP";
	public static final String AddressTAG = "Address";
	public static final String IPTAG = "IP";
	public static final String MIdTAG = "MId";
	public static final String PIdTAG = "PId";
	public static final String IIdTAG = "IId";
	public static final String GIdTAG = "GId";
	public static final String IdTAG = "Id";
	public static final String ReaderTAG = "Reader";
	public static final String InputTAG = "Input";
	public static final String OutputTAG = "Output";
	public static final String AudioTAG = "Audio";
	public static final String VideoTAG = "Video";
	/**
	 * The value is "Linephone", which does not match the constant's name, so a text search for
	 * "TelLine" will not find this value.
	 */
	public static final String TelLineTAG = "Linephone";
	public static final String SoftInterfaceTAG = "SoftInterface";
	public static final String SerialTAG = "Serial";
	public static final String InpActStateTAG = "InpActState";
	public static final String TmpCompteTAG = "TmpCompte";
	public static final String ImpInputTAG = "ImpInput";
	public static final String MaylisInputType = "MaylisInputType";
	public static final String AllowNegativeTAG = "AllowNegative";
	public static final String CounterParamTAG = "CounterParam";
	public static final String TransThreshTAG = "TransThresh";
	public static final String CRAZTAG = "CRAZ";
	public static final String RIntfTAG = "RIntf";
	public static final String IIntfTAG = "IIntf";
	public static final String ImpIIntfTAG = "ImpIIntf";
	public static final String OIntfTAG = "OIntf";
	public static final String AIntfTAG = "AIntf";
	public static final String VIntfTAG = "VIntf";
	public static final String TIntfTAG = "TIntf";
	public static final String SIntfTAG = "SIntf";
	public static final String YIntfTAG = "YIntf";
	public static final String DIntfTAG = "DIntf";
	public static final String KIntfTAG = "KIntf";
	public static final String StartCodeTAG = "StartCode";
	public static final String SiteCodeTAG = "SiteCode";
	public static final String UserCodeTAG = "UserCode";
	public static final String EndCodeTAG = "EndCode";
	public static final String CharTAG = "Char";
	public static final String PositionTAG = "Position";
	public static final String LengthTAG = "Length";
	/**
	 * From here to EKAccessCodeRefusedDefTAG each value ends in Def. The block starting at
	 * EMConWebRepTAG repeats the same stems with Rep, so adding a new stem to both blocks keeps
	 * that pairing.
	 */
	public static final String EventDefTAG = "EventDef";
	public static final String SecuredTAG = "Secured";
	public static final String BlockingTAG = "Blocking";
	public static final String EMConWebDefTAG = "EMConWebDef";
	public static final String ERBdgAutoDefTAG = "ERBdgAutoDef";
	public static final String ERBdgAutoOnProfDefTAG = "ERBdgAutoOnProfDef";
	public static final String ERBdgRefusedDefTAG = "ERBdgRefusedDef";
	public static final String ERBdgLostDefTAG = "ERBdgLostDef";
	public static final String ERChgBlockDefTAG = "ERChgBlockDef";
	public static final String ERBdgLockDefTAG = "ERBdgLockDef";
	public static final String ERBdgLockOnProfDefTAG = "ERBdgLockOnProfDef";
	public static final String EIChgStateDefTAG = "EIChgStateDef";
	public static final String EIDefImpDefTAG = "EIDefImpDef";
	public static final String EIDisableDefTAG = "EIDisableDef";
	public static final String EICChgValueDefTAG = "EICChgValueDef";
	public static final String EOChgStateDefTAG = "EOChgStateDef";
	public static final String EOChgForceDefTAG = "EOChgForceDef";
	public static final String EAVComDefTAG = "EAVComDef";
	public static final String EAVCallDefTAG = "EAVCallDef";
	public static final String EKAccessCodeAuthorizedDefTAG = "EKAccessCodeAuthorizedDef";
	public static final String EKAccessCodeRefusedDefTAG = "EKAccessCodeRefusedDef";
	public static final String EMConWebRepTAG = "EMConWebRep";
	public static final String ERBdgAutoRepTAG = "ERBdgAutoRep";
	public static final String ERBdgAutoOnProfRepTAG = "ERBdgAutoOnProfRep";
	public static final String ERBdgRefusedRepTAG = "ERBdgRefusedRep";
	public static final String ERBdgLostRepTAG = "ERBdgLostRep";
	public static final String ERChgBlockRepTAG = "ERChgBlockRep";
	public static final String ERBdgLockRepTAG = "ERBdgLockRep";
	public static final String ERBdgLockOnProfRepTAG = "ERBdgLockOnProfRep";
	public static final String EIChgStateRepTAG = "EIChgStateRep";
	public static final String EIDefImpRepTAG = "EIDefImpRep";
	public static final String EIDisableRepTAG = "EIDisableRep";
	public static final String EICChgValueRepTAG = "EICChgValueRep";
	public static final String EOChgStateRepTAG = "EOChgStateRep";
	public static final String EOChgForceRepTAG = "EOChgForceRep";
	public static final String EAVComRepTAG = "EAVComRep";
	public static final String EAVCallRepTAG = "EAVCallRep";
	/**
	 * These two values end in neither Def nor Rep, unlike their Def counterparts above, so they
	 * cannot be produced by swapping the suffix of those counterparts.
	 */
	public static final String EKAccessCodeAuthorizedTAG = "EKAccessCodeAuthorized";
	public static final String EKAccessCodeRefusedTAG = "EKAccessCodeRefused";
     /**
      * From here on, the Def and Rep forms of a stem sit on adjacent lines instead of in separate
      * blocks.
      */
     public static final String EMFilteringChgStateDefTAG = "EMFilteringChgStateDef";
     public static final String EMFilteringChgStateRepTAG = "EMFilteringChgStateRep";
     public static final String EAVCallReceivedDefTAG = "EAVCallReceivedDef";
     public static final String EAVCallReceivedRepTAG = "EAVCallReceivedRep";
	public static final String AMNetwTAG = "AMNetw";
	public static final String AMLedTAG = "AMLed";
	public static final String AMDisableInputsTAG = "AMDisableInputs";
	public static final String AMForceTAG = "AMForce";
	public static final String AMEndForceTAG = "AMEndForce";
	public static final String AMDisableTAG = "AMDisable";
	public static final String AMAutoTestTAG = "AMAutoTest";
	public static final String AMRestarttTAG = "AMRestart";
	public static final String AMResetFifosTAG = "AMResetFifos";
	public static final String AMChgCrisisTAG = "AMChgCrisis";
    public static final String OKReplyTAG = "OKReply";
    public static final String FailedReplyTAG = "FailedReply";
    public static final String ReqStateModuleTAG = "ReqStateModule";
    public static final String ReqStateIntfTAG = "ReqStateIntf";
    public static final String AllIntfsTAG = "AllIntfs";
    public static final String DateTAG = "Date";
    public static final String TimeTAG = "Time";
    public static final String AllEventsTAG = "AllEvents";
    public static final String RemoveEventsTAG = "RemoveEvents";
    public static final String AddEventsTAG = "AddEvents";
    public static final String UpdateEventsTAG = "UpdateEvents";
    public static final String ReqGetElementTAG = "ReqGetElement";
	public static final String UpdateModifFlagTAG = "UpdateModifFlag";
    public static final String ITypeTAG = "IType";
    public static final String RemRelationsTAG = "RemRelations";
    public static final String RelationIdsTAG = "RelationIds";
    public static final String IdsRangeTAG = "IdsRange";
    public static final String NotVisibleTAG = "NotVisible";
    public static final String SdTAG = "Sd";
    public static final String EdTAG = "Ed";
    /**
     * These four constants end in Tag rather than TAG, but like the rest their values carry no
     * suffix, so the field name's spelling never reaches the text.
     */
    public static final String TempoTag = "Tempo";
    public static final String DeportedTag = "Deported";
    public static final String AudioIntfTag = "AudioIntf";
    public static final String VideoIntfTag = "VideoIntf";
    public static final String LogicAdvEventTAG = "LogicAdvEvent";
    public static final String NumericAdvEventTAG = "NumericAdvEvent";
    public static final String EIForceDisableDefTAG = "EIForceDisableDef";
	public static final String EIForceDisableRepTAG = "EIForceDisableRep";
	public static final String EIDoorAlarmDefTAG = "EIDoorAlarmDef";
	public static final String EIDoorAlarmRepTAG = "EIDoorAlarmRep";
	public static final String STimeTAG = "STime";
	public static final String ETimeTAG = "ETime";
    public static final String TroublesTAG = "Troubles";
    public static final String CrisisChangedDateTAG = "CrisisChangedDate";
    public static final String DisplayTAG = "Display";
    public static final String KeyboardTAG = "Keyboard";
    public static final String EServMgrPeerStatusDefTAG = "EServMgrPeerStatusDef";
    public static final String EServMgrPeerStatusRepTAG = "EServMgrPeerStatusRep";
    public static final String EAVStatusDefTAG = "EAVStatusDef";
    public static final String EAVForwardDefTAG = "EAVForwardDef";
    public static final String EAVForwardRepTAG = "EAVForwardRep";
    public static final String NameTAG = "Name";
    public static final String UndeclaredTAG = "Undeclared";
    public static final String PTypeTAG = "PType";
    public static final String MaterialIdTAG = "MaterialId";
    public static final String AutoTestIdTAG = "AutoTestId";
    public static final String StTTAG = "StT";
    public static final String SCTAG = "SC";
    public static final String CCTAG = "CC";
    public static final String ZapExTAG = "ZapEx";
    public static final String LockTAG = "Lock";
	public static final String BGTAG = "BG";
	public static final String GPsTAG = "GPs";
    public static final String GPTAG = "GP";
    public static final String EPsTAG = "EPs";
    public static final String ITAG = "I";
    public static final String IddTAG = "Idd";
    public static final String CLSTAG = "CLS";
	/**
	 * Several constant names from here are written out in upper case while their values are
	 * abbreviated, for example FREEACCESSMODETAG holds "FAMode". The value is the text, not the
	 * name.
	 */
	public static final String ADVANCEDFEATURETAG = "AdvFeature";
	public static final String FREEACCESSMODETAG = "FAMode";
	public static final String FREEACCESSDURATIONTAG = "FADuration";
	public static final String SCHEDULEENDFREEACCESSDURATIONTAG = "SchEndFADuration";
	/**
	 * LIGHTINGMODE, COMPETITION and HEATINGMODE have no TAG suffix in their names, yet they hold
	 * the same kind of short mixed-case value as their neighbours.
	 */
	public static final String LIGHTINGMODE = "LightMode";
	public static final String COMPETITION = "Competition";
       public static final String HEATINGMODE = "HeatMode";
	public static final String NTAG = "N";
	public static final String FTAG = "F";
	public static final String MTAG = "M";
       public static final String ETAG = "E";
       public static final String BusNameTAG = "BusName";
       public static final String RSAddressTAG = "RSAddress";
	public static final String VersionSoftTAG = "VersionSoft";
	public static final String ImpParamsTAG = "ImpParams";
       public static final String TypeTAG = "Type";
       public static final String Param1TAG = "Param1";
       public static final String Param2TAG = "Param2";
	/**
	 * Unlike its neighbours, this holds a dotted three-part version string rather than a word. Its
	 * value "2.0.0" differs from XMLConverter.LATEST_VERSION, which is "2.12.0".
	 */
	public static final String AEC_HEXA_VERSION = "2.0.0";
    public static final String AECTAG = "AEC";
    /**
     * The field name ends in Tag and uses the plural Params, but the value is the singular
     * "NbParam".
     */
    public static final String NbParamsTag ="NbParam";
 	/**
 	 * This is a prefix, not a full name. Appending a number builds names, for example "Param" + 2
 	 * gives "Param2", which equals Param2TAG's value, so built names and fixed constants can
 	 * coincide.
 	 */
 	public static final String ParamTAGPrefix ="Param";		
     public static final String LastACChangeTimeTag = "LastACChangeTime";
    public static final String LastACChangeDateTag = "LastACChangeDate";
     /**
      * This constant is named AMRadioAction but holds "AMRadioStream". RadioStream below holds
      * only "Stream", so the two values share that word without one being the other's name.
      */
     public static final String AMRadioAction = "AMRadioStream";
    public static final String RadioStream = "Stream";
}
