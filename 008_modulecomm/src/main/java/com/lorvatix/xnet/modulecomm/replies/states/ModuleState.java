package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.ModifConfig;
import com.lorvatix.xnet.model.autotests.AutoTestState;
import com.lorvatix.xnet.model.enums.MError;
import com.lorvatix.xnet.model.enums.MState;
import com.lorvatix.xnet.model.errors.RelationError;
import com.lorvatix.xnet.model.events.EXQuarantine;
import com.lorvatix.xnet.model.states.AudioCardStatus;
import com.lorvatix.xnet.model.states.NotConnectedVDUC;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.maylis.MaylisCardStates;
import com.lorvatix.xnet.model.states.maylis.MaylisConnectionState;
import com.lorvatix.xnet.model.states.maylis.MaylisStationStates;
import com.lorvatix.xnet.model.states.monitoring.VideoMonitoring;
import com.lorvatix.xnet.model.states.network.EthernetState;
import com.lorvatix.xnet.model.states.network.WifiState;
import com.lorvatix.xnet.model.states.radio.RadioStateInfo;
import com.lorvatix.xnet.model.states.synchronic.SynchronicStatesInfo;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.modulecomm.replies.servmgr.PbxState;

import java.util.Collection;
import java.util.Date;

/* Models the state of a Module (com || state)
 *
 */

public class ModuleState extends XState
{
	
	/**
	 * Sets only the state and the error. The gid starts at 0, and every other field keeps its
	 * declared default until a setter is called.
	 */
	public ModuleState(MState state,MError MError)
	{
		// Module states always start with gid 0 here. A caller that needs another gid must call
		// setGId afterwards.
		super(0);
		this.m_state  = state;
		this.m_MError = MError;
	}
	
	/**
	 * Builds a state from an XModuleState, always with MStateFM and MErrorOK. It then copies only
	 * the fields listed below. Auto test, peripheral lists, relation errors, versions, network,
	 * lift, Maylis, PBX and config states keep their defaults, and the gid stays 0.
	 */
	public ModuleState(XModuleState XMS)
	{
		// Delegating first means state and error come from here, never from XMS. A null XMS throws
		// NullPointerException on the next line.
		this(MState.MStateFM,MError.MErrorOK);
		// Values are stored exactly as XMS returns them. A null one leaves the field empty, and
		// toString then skips it.
		this.m_notConnectedVDUCs = XMS.getNotConnectedVDUCs();
		this.m_crisisLevel       = XMS.getCrisisLevel();
		this.m_type              = XMS.getConfiguredMaterialType();
		this.m_currentPhoneProfile = XMS.getCurrentPhoneProfileId();
		this.m_currentPhoneUser    = XMS.getCurrentPhoneUserId();
		this.m_audioCardStatus     = XMS.getAudioCardStatus();
		this.m_notifConnectionstate = XMS.getNotifConnectionstate();
		this.m_videoMonitoring      = XMS.getVideoMonitoring();
		this.m_qs                   = XMS.getQuarantineState();
		this.m_synchronicStatesInfo = XMS.getSynchronicStatesInfo();
		this.m_radioState		    = XMS.getRadioState();
		// The module date is the moment this object is built, not a value read from XMS.
		this.m_moduleDate           = new Date();
		
		
	}
	
	/**
	 * @return Returns the autoTest.
	 */
	public boolean isAutoTest()
	{
		return(m_autoTest);
	}
	/**
	 * @return Returns the cEPeriphs.
	 */
	public Collection<Integer> getCEPeriphs()
	{
		// Returns the stored collection itself, so changes made by the caller show in this state.
		// It is null until setCEPeriphs is called.
		return(m_CEPeriphs);
	}
	/**
	 * @return Returns the mError.
	 */
	public MError getMError()
	{
		return(m_MError);
	}
	
	/**
	 * @return Returns the modif, null if no modifConfig.
	 */
	public ModifConfig getModif()
	{
		return(m_modif);
	}	
	
	/**
	 * @return Returns the moduleDate.
	 */
	public Date getModuleDate() {
		// Goes through TimeHelper, as setModuleDate does. It is null unless set or built from an
		// XModuleState.
		return(TimeHelper.getDefensiveCopy(m_moduleDate));
	}
	/**
	 * @return Returns the nVPeriphs.
	 */
	public Collection<Integer> getNVPeriphs()
	{
		// Returns the stored collection itself, not a separate one. It is null until setNVPeriphs
		// is called.
		return(m_NVPeriphs);
	}
	
	/**
	 * @return error on relation errors reférenced by system
	 */
	public Collection<RelationError> getRelationErrors() {
		// Returns the stored collection as set, or null if setRelationErrors was never called.
		return(m_relationErrors);
	}
	
	/**
	 * @return Returns the state.
	 */
	public MState getMState()
	{
		return(m_state);
	}
	
	/**
	 * @param autoTest The autoTest to set.
	 */
	public void setAutoTest(boolean autoTest)
	{
		this.m_autoTest = autoTest;
	}
	/**
	 * @param periphs The cEPeriphs to set.
	 */
	public void setCEPeriphs(Collection<Integer> periphs)
	{
		this.m_CEPeriphs = periphs;
	}
	/**
	 * @param error The MError to set.
	 */
	public void setMError(MError error)
	{
		this.m_MError = error;
	}
	/**
	 * @param modif The modif to set.
	 */
	public void setModif(ModifConfig modif)
	{
		this.m_modif = modif;
	}
	/**
	 * @param date The moduleDate to set.
	 */
	public void setModuleDate(Date date) {
		this.m_moduleDate = TimeHelper.getDefensiveCopy(date);
	}
	/**
	 * @param periphs The nVPeriphs to set.
	 */
	public void setNVPeriphs(Collection<Integer> periphs)
	{
		this.m_NVPeriphs = periphs;
	}
	
	/**
	 * store error on relation errors reférenced by system
	 * @param relationErrors
	 */
	public void setRelationErrors(Collection<RelationError> relationErrors) {
		this.m_relationErrors = relationErrors;
	}
	
	/**
	 * @param state The state to set.
	 */
	public void setMState(MState state)
	{
		this.m_state = state;
	}
	

	
	/**
	 * @return Returns the type.
	 */
	public int getType()
	{
		return(m_type);
	}
	
	
	/**
	 * @param type The type to set.
	 */
	public void setType(int type)
	{
		this.m_type = type;
	}
	
	/**
	 * @return Returns the current phone profile.
	 */
	public int getCurrentPhoneProfile() {
		return(m_currentPhoneProfile);
	}
	/**
	 * @param phoneProfile The phoneProfile to set.
	 */
	public void setCurrentPhoneProfile(int phoneProfile)
	{
		this.m_currentPhoneProfile = phoneProfile;
	}
	
	/**
	 * Text for logs. Zero ints and null fields are left out, except crisis level and serial mode,
	 * which are always printed. Versions, fifo levels, module date, PBX, quarantine, radio and
	 * config states never appear.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Uses the platform line separator, so the text differs between Windows and Unix hosts.
		String nl = System.getProperty("line.separator");
		
		sb.append("ModuleState ( ");
		sb.append("Type = ").append(this.m_type);
		sb.append(", MState = ").append(this.m_state);
		sb.append(", MError = ").append(this.m_MError).append(" )").append(nl);
		// A value of 0 is taken to mean no current profile. The same rule holds for the phone user
		// below.
		if (0 != m_currentPhoneProfile ) {
			sb.append("\tcurrent phone profile = ").append(this.m_currentPhoneProfile).append(nl);
		}
		if (0 != m_currentPhoneUser ) {
			sb.append("\tcurrent phone user = ").append(this.m_currentPhoneUser).append(nl);
		}
		sb.append("\tGId = ").append(this.getGId()).append(nl);
		if (this.m_modif != null)
			sb.append("\tModifConfig = ").append(this.m_modif).append(nl);
		if (this.m_autoTest)
			sb.append("\tPerforming AutoTest.").append(nl);
		if (this.m_NVPeriphs != null)
			sb.append("\tNon visible periphs = ").append(this.m_NVPeriphs).append(nl);
		if (this.m_CEPeriphs != null)
			sb.append("\tConfig Error periphs = ").append(this.m_CEPeriphs).append(nl);
		if (this.m_relationErrors != null)
			sb.append("\tRelation Errors = ").append(this.m_relationErrors).append(nl);
		if (this.m_notConnectedVDUCs != null)
		{
			sb.append("\tNot connected VDUCs = ").append(nl);
			// Each VDUC goes on its own line after the heading. An empty collection prints the
			// heading alone.
			for (  NotConnectedVDUC nvc : this.m_notConnectedVDUCs )
			{
				sb.append(nvc).append(nl);
			}
		}
		sb.append("Crisis level = ").append(this.m_crisisLevel);
		if (null != this.m_crisisChangedDate)
		{
			sb.append("Crisis Level changed date = ").append(this.m_crisisChangedDate).append(nl);
		}
		
		sb.append("Serial Mode = ").append(this.m_serialMode);
		if (null != m_audioCardStatus)
		{
			sb.append("\tAudioCardStatus = ").append(this.m_audioCardStatus).append(nl);
		}
		if (null != m_currentAutoTestState)
		{
			sb.append("\tCurrent AutoTest State ").append(this.m_currentAutoTestState).append(nl);
		}
		if (null != m_wifiState)
		{
			sb.append("\tCurrent Wifi State ").append(this.m_wifiState).append(nl);
		}
		if (null != m_ethernetStates)
		{
			// Ethernet states are printed one per line, with no heading.
			for (EthernetState ethn : this.m_ethernetStates)
			{
				sb.append(ethn).append(nl);
			}
		}
		// An uptime of 0 is treated as not known and is not printed.
		if (0 != this.m_uptime)
		{
			sb.append("Uptime: ").append(this.m_uptime).append(nl);
		}
		if (null != m_liftState)
		{
			sb.append(this.m_liftState).append(nl);
		}
		
		if (null != m_notifConnectionstate)
		{
			sb.append("\tNotification connection state = ").append(this.m_notifConnectionstate).append(nl);
		}
		
		if (null != this.m_videoMonitoring)
		{
			sb.append(this.m_videoMonitoring).append(nl);
		}
		
		// The Maylis and synchronic parts are appended with no label or line separator added here.
		if (null != this.m_maylisConnectionStates)
			sb.append(this.m_maylisConnectionStates);
		if (null != this.m_maylisCardStates)
			sb.append(this.m_maylisCardStates);
		if (null != this.m_maylisStationStates)
			sb.append(this.m_maylisStationStates);
		if (null != this.m_synchronicStatesInfo)
			sb.append(this.m_synchronicStatesInfo);
		
		return(sb.toString());
	}

	
	/**
	 * Returns the level of the generic Fifos, used for debug states purpose 
	 * @return the level of the generic Fifos;
	 */
	public int getGenFifoContent() {
		return m_genFifoContent;
	}

	/**
	 * Returns the level of the readers' Fifos, used for debug states purpose 
	 * @return the level of the readers' Fifos;
	 */
	public int getReadersFifoContent() {
		return m_readersFifoContent;
	}

	/**
	 * Sets the level of the generic Fifos, used for debug states purpose
	 * @param m_genFifoContent Level of the gen Fifos
	 */
	public void setGenFifoContent(int m_genFifoContent) {
		this.m_genFifoContent = m_genFifoContent;
	}

	/**
	 * Sets the level of the readers' Fifos, used for debug states purpose
	 * @param m_readersFifoContent Level of the readers Fifos
	 */
	public void setReadersFifoContent(int m_readersFifoContent) {
		this.m_readersFifoContent = m_readersFifoContent;
	}
	
	/**
	 * Both versions default to "0.0.0" until a setter is called, so that value alone does not show
	 * the module reported one.
	 */
	public String getHardVersion() {
		return m_hv;
	}

	public String getSoftVersion() {
		return m_sv;
	}

	public void setHardVersion(String hardVersion) {
		this.m_hv = hardVersion;
	}

	public void setSoftVersion(String softVersion) {
		this.m_sv = softVersion;
	}
	
	public Collection<NotConnectedVDUC> getNotConnectedVDUCs()
	{
		return(this.m_notConnectedVDUCs);
	}
	
	public void setNotConnectedVDUCs(Collection<NotConnectedVDUC> notConnectedVDUCs)
	{
		this.m_notConnectedVDUCs = notConnectedVDUCs;
	}

	

	/**
	 * @return Returns the crisisLevel.
	 */
	public int getCrisisLevel()
	{
		return(this.m_crisisLevel);
	}
	
	
	/**
	 * @return Returns the serial mode.
	 */
	public String getSerialMode()
	{
		// Null until setSerialMode is called. toString then prints the word null.
		return(this.m_serialMode);
	}

	/**
	 * @param crisisLevel The crisisLevel to set.
	 */
	public void setCrisisLevel(int crisisLevel)
	{
		this.m_crisisLevel = crisisLevel;
	}
	
	/**
	 * @param mode The serial mode 
	 */
	public void setSerialMode(String mode)
	{
		this.m_serialMode = mode;
	}
	/**
	 * Set the CrisisLevelChanged date
	 * @param changedDate  The date at which crisis level has been changed as defensive copy 
	 */
	public void setCrisisChangedDate(Date changedDate)
	{
		
		// The changed date is kept apart from setCrisisLevel. Setting the level never updates it.
		this.m_crisisChangedDate = TimeHelper.getDefensiveCopy(changedDate);
	}
	/**
	 * Returns the crisis changed date 
	 * @return The date as defensive copy 
	 */
	public Date getCrisisChangedDate()
	{
		return(TimeHelper.getDefensiveCopy(this.m_crisisChangedDate));
	}

	// store the card's overall status
	public void setAudioCardStatus(AudioCardStatus acs)
	{
		this.m_audioCardStatus = acs;
	}
	
	public AudioCardStatus getAudioCardStatus()
	{
		return(this.m_audioCardStatus);
	}
	
	
	/**
	 * @param currentPhoneUser  The phone current user to set.
	 */
	public void setCurrentPhoneUser(int currentPhoneUser)
	{
		this.m_currentPhoneUser = currentPhoneUser;
	}
	
	/**
	 * @return Returns the phone current user.
	 */
	public int getCurrentPhoneUser()
	{
		return(this.m_currentPhoneUser);
	}
	/**
	 * @param autoTestState  The AutoTest State.
	 */
	public void setCurrentAutoTestState(AutoTestState autoTestState)
	{
		this.m_currentAutoTestState = autoTestState;
	}
	
	/**
	 * @return The current AutoTest State
	 */
	public AutoTestState getCurrentAutoTestState()
	{
		return(this.m_currentAutoTestState);
	}
	
	
	/**
	 * Get the wifi state
	 * @return the wifi state
	 */
	public WifiState getWifiState()
	{
		return this.m_wifiState;
	}
	
	/**
	 * Set the wifi state
	 * @param w state
	 */
	public void setWifiState(WifiState w)
	{
		this.m_wifiState = w;
	}
	
	/**
	 * Set the ethernet state
	 * @param ethernetStates Collection of ethernet states
	 */
	public void setEthernetStates(Collection<EthernetState> ethernetStates)
	{
		this.m_ethernetStates = ethernetStates;
	}

	/**
	 * Get the ethernet state
	 * @return the ethernet state
	 */
	public Collection<EthernetState> getEthernetStates()
	{
		return this.m_ethernetStates;
	}
	
	/**
	 * @return Returns the uptime.
	 */
	public long getUptime()
	{
		return(this.m_uptime);
	}
	/**
	 * @param uptime The uptime to set.
	 */
	public void setUptime(long uptime)
	{
		this.m_uptime = uptime;
	}
	
	/**
	 * @return the m_liftState
	 */
	public LiftState getLiftState() {
		return m_liftState;
	}

	public void setLiftState(LiftState liftState) {
		m_liftState = liftState;
	}
	
	/**
	 * @return the state of the notification connection
	 */
	public XModuleState.Connectionstate getNotifConnectionstate(){
		return m_notifConnectionstate;
	}
	
	public void setNotifConnectionstate(XModuleState.Connectionstate cs){
		m_notifConnectionstate = cs;
	}
	
	/**
	 * @return Monitoring video Inclus dans l'etat du module
	 */
	public VideoMonitoring getVideoMonitoring(){
		return m_videoMonitoring;
	}

	public void setVideoMonitoring(VideoMonitoring videoMonitoring){
		m_videoMonitoring = videoMonitoring;
	}

	/**
	 * @return the m_maylisConnectionStates
	 */
	public Collection<MaylisConnectionState> getMaylisConnectionStates() {
		return m_maylisConnectionStates;
	}

	public void setMaylisConnectionStates(
			Collection<MaylisConnectionState> maylisConnectionStates) {
		m_maylisConnectionStates = maylisConnectionStates;
	}

	/**
	 * @return the m_maylisCardstates
	 */
	public MaylisCardStates getMaylisCardStates() {
		return m_maylisCardStates;
	}

	/**
	 * @param maylisCardStates states to set
	 */
	public void setMaylisCardStates(MaylisCardStates maylisCardStates) {
		m_maylisCardStates = maylisCardStates;
	}

	/**
	 * @return the m_maylisStationStates
	 */
	public MaylisStationStates getMaylisStationStates() {
		return m_maylisStationStates;
	}

	/**
	 * @param maylisStationStates State to set
	 */
	public void setMaylisStationStates(MaylisStationStates maylisStationStates) {
		m_maylisStationStates = maylisStationStates;
	}

	/**
	 * @return the pbxState
	 */
	public PbxState getPbxState() {
		return m_pbxState;
	}

	/**
	 * @param pbxState the pbxState to set
	 */
	public void setPbxState(PbxState pbxState) {
		m_pbxState = pbxState;
	}

	/**
	 * @return the qs
	 */
	public EXQuarantine.QuarantineState getQuarantineState() {
		return m_qs;
	}

	/**
	 * @param qs the qs to set
	 */
	public void setQuarantineState(EXQuarantine.QuarantineState qs) {
		m_qs = qs;
	}

	/**
	 * get the synchronic states info 
	 * @return Synchronic states info
	 */
	public SynchronicStatesInfo getSynchronicStatesInfo() {
		return m_synchronicStatesInfo;
	}

	/**
	 * set the synchronic states
	 * @param info synchronic states to set
	 */
	public void setSynchronicStatesInfo(SynchronicStatesInfo info) {
		m_synchronicStatesInfo = info;
	}

	/**
	 * get the radio state 
	 * @return radio states info
	 */
	public RadioStateInfo getRadioState() {
		return m_radioState;
	}

	/**
	 * set the radio states
	 * @param state radio states to set
	 */
	public void setRadioState(RadioStateInfo state) {
		m_radioState = state;
	}

	/**
	 * get the Configstates info
	 * @return ConfigStates
	 */
	public ConfigStates getConfigStates() {
		return m_configStates;
	}

	/**
	 * set the ConfigStates
	 * @param configStates ConfigStates to set
	 */
	public void setConfigStates(ConfigStates configStates) {
		m_configStates = configStates;
	}
	
	
	/** Current state of module */
	private MState 				m_state = MState.MStateNC;

	
	/** associated error */
	private MError 				m_MError = null;
	
	/** module currently performing an auto test */
	private boolean				m_autoTest = false;

    /****  
     * store module type in the state
     */
	private int m_type = 0;
	
	/** Current phone profile
	 * phone relative 
	 */
	private int m_currentPhoneProfile = 0;
	
	/** Current phone user
	 * phone relative 
	 */
	private int 				m_currentPhoneUser = 0;
	
	/** Current autoTest state
	 */
	private AutoTestState m_currentAutoTestState = null;
	
	
	/** store modifconfig if any */
	private ModifConfig 		m_modif = null;
	
	/** Non Visible periphs */
	private Collection<Integer> m_NVPeriphs 	= null;
	
	/** Periphs in config error */
	private Collection<Integer> m_CEPeriphs 	= null;
	
	/** store error on relation errors reférenced by system */
	private Collection<RelationError> 	m_relationErrors = null;
		
	/** store module date in the state */
	private Date m_moduleDate = null;
	
	/** Store the content level of the Generic Fifos, used for debug states purpose*/
	private int m_genFifoContent = 0;
	
	/** Store the content level of the FIFOs in readers, used for debug states purpose*/
	private int m_readersFifoContent = 0;
	

	/** Hardware version */
	private String m_hv = "0.0.0";
	
	/** software version */
    private String m_sv = "0.0.0";
    
    /** VDUC non connectés **/
    private Collection<NotConnectedVDUC> m_notConnectedVDUCs = null;
    
    /** Niveau de crisis courant */
    private int m_crisisLevel = 0;
    /** Date correspondant au current crisis level */
    private Date m_crisisChangedDate = null;
        
    /** Serial mode */
    private String m_serialMode = null;
    
    /** Etat global audiocard */
    private AudioCardStatus m_audioCardStatus = null;
    
    /**
     * Null until setWifiState is called. toString omits it then.
     */
    private WifiState m_wifiState = null;
    
    private Collection<EthernetState> m_ethernetStates = null;
    
    /**
     * A value of 0 doubles as not set; see toString.
     */
    private long m_uptime = 0;
    
    /** Etat de l'ascenseur */
    private LiftState m_liftState = null;
    
    /** Etat de la connexion avec le serveur de notifications */
    private XModuleState.Connectionstate m_notifConnectionstate = null;
    
    /** Contenu du VideoMonitoring*/
    private VideoMonitoring m_videoMonitoring = null;
    
    /** Etats des connexions MAYLIS */
    private Collection<MaylisConnectionState> m_maylisConnectionStates = null;
    
    /** Etats des cartes MAYLIS */
    private MaylisCardStates m_maylisCardStates = null;
    
    /** Etats des stations MAYLIS */
    private MaylisStationStates m_maylisStationStates = null;
    
    /** Etat de la PABX */
    private PbxState m_pbxState = null;
    
    /** Etat de quarantaine */
    private EXQuarantine.QuarantineState m_qs = null;
    
    /**
     * Filled by the XModuleState constructor, otherwise null until setSynchronicStatesInfo is
     * called.
     */
    private SynchronicStatesInfo m_synchronicStatesInfo = null;
    
    /**
     * Etat radio du module 
     */
    private RadioStateInfo m_radioState = null;
    
    /** ConfigStates */
    private ConfigStates m_configStates = null;
}
