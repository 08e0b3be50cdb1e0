package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.ModifConfig;
import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EMChgCrisis;
import com.lorvatix.xnet.model.events.EMPhoneProfileChanged;
import com.lorvatix.xnet.model.events.EMQuarantine;
import com.lorvatix.xnet.model.events.EMUserLogged;
import com.lorvatix.xnet.model.events.EMVDUCVisible;
import com.lorvatix.xnet.model.events.EXQuarantine;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.material.BusConfig;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.model.states.bus.XBusState;
import com.lorvatix.xnet.model.states.crisis.CrisisLevelState;
import com.lorvatix.xnet.model.states.maylis.MaylisCardStates;
import com.lorvatix.xnet.model.states.maylis.MaylisConnectionState;
import com.lorvatix.xnet.model.states.maylis.MaylisStationStates;
import com.lorvatix.xnet.model.states.monitoring.VideoMonitoring;
import com.lorvatix.xnet.model.states.radio.RadioStateInfo;
import com.lorvatix.xnet.model.states.sip.SIPServerCASTELState;
import com.lorvatix.xnet.model.states.synchronic.SynchronicStatesInfo;
import com.lorvatix.xnet.model.templates.TemplateConfiguration;
import com.lorvatix.xnet.model.utils.filter.ComparatorFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * Etat observable d'un module.
 * 
 */
public class XModuleState extends XSIPServerCASTELState {

	private static final long serialVersionUID = 1L;

	/** Ensemble des etats de connexion possibles */
	public enum Connectionstate {
		CS_CONNECTED, CS_DISCONNECTED, CS_UNKNOWN
	}

	private boolean m_autoTest = false;
	private ModifConfig m_modif = null;

	/**
	 * Ensemble des vducs non connectees.
	 */
	private Collection<NotConnectedVDUC> m_notConnectedVDUCs = null;

	private int m_crisisLevel = 0;
	private CrisisLevelState m_serverCrisisLevel = null;
	
	private AudioCardStatus m_audioCardStatus = null;
	private int m_currentPhoneProfileId = 0;
	private int m_currentPhoneUserId = 0;
	
	private Connectionstate m_notifConnectionstate = null;
	private VideoMonitoring m_videoMonitoring = null;

	private Collection<MaylisConnectionState> m_maylisConnectionStates = null;

	private MaylisCardStates m_maylisCardStates = null;
	private MaylisStationStates m_maylisStationStates = null;

	/** Etat du composant sipserver */
	private SIPServerCASTELState m_sipServerState = null;
	
	/** Type de l'Effia2 */
	private Module.EFFIA2MODETYPE m_effia2ModeType = Module.EFFIA2MODETYPE.E2MT_MINICARDS;

	// gestion des templates
	private TemplateConfiguration m_tc = null;
	
	private EXQuarantine.QuarantineState m_qs = null;
	private SynchronicStatesInfo m_synchronicStatesInfo = null;
	
	/**
	 * Informations sur l'état de la radio.
	 */
	private RadioStateInfo m_radioState = null;

	/**
	 * Constructeur d'un etat de module.
	 * 
	 * @param gId
	 *            identifiant global
	 * @param label
	 *            libelle
	 */
	public XModuleState(int gId, String label) {
		super(gId, label, XNetObjectType.ModuleType);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");

		// The module gid is written before the base-class dump with no separator between them.
		sb.append("ModuleState ( ").append(IdConverter.getElementGIdAsString(getId()));
		sb.append(super.toString());
		sb.append("	ModifConfig = ").append(m_modif).append(nl);

		sb.append("	AutoTest = ").append(m_autoTest).append(nl);

		if (m_notConnectedVDUCs != null) {
			sb.append("	Not connected VDUCs = ").append(nl);
			for (final NotConnectedVDUC mid : m_notConnectedVDUCs) {
				sb.append(mid).append(nl);
			}
		}
		
		sb.append("	Server crisis level : ").append(m_serverCrisisLevel)
		.append(" vduc crisis level : ").append(m_crisisLevel).append(nl);
		if (null != m_audioCardStatus) {
			sb.append("	AudioCardStatus = ").append(m_audioCardStatus).append(nl);
		}
		if(null != m_notifConnectionstate) {
			sb.append("	Notification connection state = ").append(m_notifConnectionstate).append(nl);
		}
		
		if(null != m_videoMonitoring) {
			sb.append(m_videoMonitoring).append(nl);
		}

		if (m_maylisCardStates != null) {
			sb.append(m_maylisCardStates);
		}
		
		// The Effia 2 mode is printed only for VDUC EVO material; for other material types the
		// field keeps its E2MT_MINICARDS default and is not printed.
		if (IdConverter.isVDUCEvo(getConfiguredMaterialType())) {
			sb.append("Effia 2 mode type: ").append(m_effia2ModeType).append(nl);
		}

		if(null != m_qs) {
			sb.append("	Quarantine state : ").append(m_qs).append(nl);
		}
		
		if(m_synchronicStatesInfo != null) {
			sb.append(m_synchronicStatesInfo);
		}
		
		return sb.toString();
	}

	/**
	 * @return true si le module est "autotesting"
	 */
	public boolean isAutoTest() {
		return m_autoTest;
	}

	/**
	 * @return l'etat de cablage du module
	 */
	public ModifConfig getModifConfig() {
		return m_modif;
	}

	/**
	 * Pour indiquer si le module est en cours d'auto test
	 * 
	 * @param b
	 *            true si le module est "autotesting"
	 */
	public void setAutoTest(boolean b) {
		m_autoTest = b;
	}

	/**
	 * Pour indiquer l'etat de cablage du module.
	 * 
	 * @param config
	 *            etat de cablage
	 */
	public void setModifConfig(ModifConfig config) {
		m_modif = config;
	}

	/**
	 * @return l'ensemble des VDUC non connectees
	 */
	public Collection<NotConnectedVDUC> getNotConnectedVDUCs() {
		return m_notConnectedVDUCs;
	}

	/**
	 * Positionne l'ensemble des VDUC non connectees.
	 * 
	 * @param notConnectedVDUCs
	 */
	public void setNotConnectedVDUCs(Collection<NotConnectedVDUC> notConnectedVDUCs) {
		m_notConnectedVDUCs = notConnectedVDUCs;
	}

	public int getCrisisLevel() {
		return m_crisisLevel;
	}

	public void setCrisisLevel(int level) {
		m_crisisLevel = level;
	}

	/**
	 * @return the serverCrisisLevel
	 */
	public CrisisLevelState getServerCrisisLevel() {
		return m_serverCrisisLevel;
	}

	/**
	 * @param crisisLevel the serverCrisisLevel to set
	 */
	public void setServerCrisisLevel(CrisisLevelState crisisLevel) {
		this.m_serverCrisisLevel = crisisLevel;
	}
	
	/**
	 * @return the mAudioCardStatus
	 */
	public AudioCardStatus getAudioCardStatus() {
		return m_audioCardStatus;
	}



	/**
	 * @param mAudioCardStatus the mAudioCardStatus to set
	 */
	public void setAudioCardStatus(AudioCardStatus mAudioCardStatus) {
		this.m_audioCardStatus = mAudioCardStatus;
	}

	/**
	 * @return true si le module est un ip maylis
	 */
	public boolean isIPMaylis() {
		return Module.isIPMaylis(getConfiguredMaterialType());
	}

	/**
	 * @return true si le module est un VDUC
	 */
	public boolean isVDUC() {
		return Module.isVDUCId(getConfiguredMaterialType());
	}

	/**
	 * @return true si le module est un XellIP Post
	 */
	public boolean isXellIPPost() {
		return IdConverter.isXellipEquipment(getConfiguredMaterialType());
	}

	/**
	 * @return true si le module est un GIPC
	 */
	public boolean isGIPC() {
		return IdConverter.isGIPC(getConfiguredMaterialType());
	}
	
	/**
	 * @return true si le module est un GIPC Rack
	 */
	public boolean isGIPCRack() {
		return IdConverter.isGIPCRack(getConfiguredMaterialType());
	}

	/**
	 * @return true si le module est un VDUC EVO
	 */
	public boolean isVDUCEVO() {
		return Module.isVDUCEVO(getConfiguredMaterialType());
	}

	/** Teste si le module est un Xellip1 */
	public boolean isXellip1() {
		return IdConverter.isXellip1(getConfiguredMaterialType());
	}
	
	/** Teste si le module est un Xellip2 */
	public boolean isXellip2() {
		return IdConverter.isXellip2(getConfiguredMaterialType());
	}

	/**
	 * @return true si le module est un Moniteur
	 */
	public boolean isMonitor() {
		return IdConverter.isMoniteurId(getConfiguredMaterialType());
	}

	/**
	 * @return the currentPhoneProfileId
	 */
	public int getCurrentPhoneProfileId() {
		return m_currentPhoneProfileId;
	}

	/**
	 * @param mCurrentPhoneProfileId the currentPhoneProfileId to set
	 */
	public void setCurrentPhoneProfileId(int mCurrentPhoneProfileId) {
		this.m_currentPhoneProfileId = mCurrentPhoneProfileId;
	}

	public int getCurrentPhoneUserId() {
		return m_currentPhoneUserId;
	}

	public void setCurrentPhoneUserId(int mCurrentPhoneUserId) {
		this.m_currentPhoneUserId = mCurrentPhoneUserId;
	}
	
	@Override
	public SIPServerCASTELState getSIPServerState() {
		return m_sipServerState;
	}

	@Override
	public void setSIPServerState(SIPServerCASTELState s) {
		m_sipServerState = s;
	}

	public Module.EFFIA2MODETYPE getEffia2ModeType() {
		return m_effia2ModeType;
	}

	public void setEffia2ModeType(Module.EFFIA2MODETYPE t) {
		m_effia2ModeType = t;
	}

	@Override
	public TemplateConfiguration getTemplateConfiguration() {
		return m_tc;
	}

	@Override
	public void setTemplateConfiguration(TemplateConfiguration t) {
		m_tc = t;
	}

	public EXQuarantine.QuarantineState getQuarantineState() {
		return m_qs;
	}
	
	public void setQuarantineState(EXQuarantine.QuarantineState s) {
		m_qs = s;
	}

	public SynchronicStatesInfo getSynchronicStatesInfo() {
		return m_synchronicStatesInfo;
	}

	public void setSynchronicStatesInfo(SynchronicStatesInfo s) {
		m_synchronicStatesInfo = s;
	}

	@Override
	public void addStateEvents(Collection<XEventReport> events, Date d) {
		// A null target collection is ignored rather than causing a failure, so callers need not
		// check it first.
		if (events == null) {
			return;
		}

		// A hidden module reports nothing at all. Visibility comes from isVisible, so a hidden
		// parent or a NotVisible error suppresses every event below.
		if (isVisible()) {
			// The crisis level event is always the first one added for a visible module, even
			// while the level is still 0.
			events.add(new XEventReport(new EMChgCrisis(getId(),
					m_crisisLevel), d));

            // Null and empty both mean no VDUC event. Each entry gives one EMVDUCVisible carrying
            // the global id built from its mid with pid and iid 0, and the flag true.
            if ((m_notConnectedVDUCs != null) && (m_notConnectedVDUCs.size() > 0)) {
                for (final NotConnectedVDUC ncv : m_notConnectedVDUCs) {
                    events.add(new XEventReport(new EMVDUCVisible(
                            getId(), IdConverter.getGlobalId(ncv.getMid(), 0,
                                    0), true), d));
                }
            }
            
            // Any XellIP post reports both its phone profile and its logged user. Each is sent as
            // 0 when it was never set.
            if(isXellIPPost()) {
            	events.add(new XEventReport(new EMPhoneProfileChanged(getId(),
						m_currentPhoneProfileId), d));
            	events.add(new XEventReport(new EMUserLogged(getId(),
						m_currentPhoneUserId), d));
            }
            
            // Only Xellip2 reports quarantine. An unset state is sent as QS_OFF, so the value
            // passed to the event is never null.
            if(isXellip2()) {
            	events.add(new XEventReport(new EMQuarantine(getId(),
						(null != m_qs ? m_qs : EXQuarantine.QuarantineState.QS_OFF)), d));
            }

		}
	}

	@Override
	public ProductType getProductType() {
		return IdConverter.getProductType(getConfiguredMaterialType());
	}

	public Connectionstate getNotifConnectionstate() {
		return m_notifConnectionstate;
	}

	public void setNotifConnectionstate(Connectionstate s) {
		m_notifConnectionstate = s;
	}

	/**
	 * @return the m_videoMonitoring
	 */
	public VideoMonitoring getVideoMonitoring() {
		return m_videoMonitoring;
	}

	/**
	 * @param vm the m_videoMonitoring to set
	 */
	public void setVideoMonitoring(VideoMonitoring vm) {
		this.m_videoMonitoring = vm;
	}

	/**
	 * @return all the MaylisConnectionState
	 */
	public Collection<MaylisConnectionState> getMaylisConnectionStates() {
		return m_maylisConnectionStates;
	}

	/**
	 * Set the collection of MaylisConnectionState
	 */
	public void setMaylisConnectionStates(Collection<MaylisConnectionState> mcs) {
		m_maylisConnectionStates = mcs;
	}

	public MaylisCardStates getMaylisCardStates() {
		return m_maylisCardStates;
	}
	
	public void setMaylisCardStates(MaylisCardStates s) {
		m_maylisCardStates = s;
	}
	
	public MaylisStationStates getMaylisStationStates() {
		return m_maylisStationStates;
	}

	public void setMaylisStationStates(MaylisStationStates s) {
		this.m_maylisStationStates = s;
	}

	/**
	 * @return les informations liees a la radio contenue dans le module
	 */
	public RadioStateInfo getRadioState() {
		return this.m_radioState;
	}
	
	
	/**
	 * Positionner les infos de l'etat radio.
	 */
	public void setRadioState(RadioStateInfo s) {
		this.m_radioState = s;
	}

	public StateError getMaylisCardsErrorState() {
		// Only this object's own error is tested here, not isVisible, so a module whose parent is
		// hidden still reports its card state.
		final StateError equipmentError = getError();
		if (StateError.NotVisible.equals(equipmentError)) {
			return StateError.NotVisible;
		}

		// With no card states known the answer is NoError, not an unknown state.
		if (null != m_maylisCardStates) {
			return m_maylisCardStates.getMaylisCardsErrorState();
		} else {
			return StateError.NoError;
		}
	}

	/**
	 * Retourne vrai si l'équipement possède, parmi tous ses enfants, un périphérique du type spécifié.<br />
	 *
	 * @param periphType le type de périphérique recherché <br/>
	 * 
	 * @return vrai si l'équipement possède un périphérique du type spécifié.
	 */
	public boolean gotPeriphOfType(final int periphType) {
		
		// The search covers the whole subtree, not just direct children. Non-periph nodes are
		// skipped, but their descendants are still examined.
		final Collection<XNetStateObject> children = getAllChildren();
		
		if(null == children || 0 == children.size()) {
			return false;
		}
		else {
			for(final XNetStateObject xs : children) {
				if(xs instanceof XPeriphState) {
					final XPeriphState xps = (XPeriphState) xs;
					if(xps.getPeriphType() == periphType) {
						return true;
					}
				}
			}
		}
		
		return false;
	}

	public XPeriphState getPeriphState(final int gid) {
		// Ids that are not periph gids are rejected before any tree walk.
		if(!IdConverter.isPeriphGId(gid)) {
			return null;
		}
		
		final Collection<XNetStateObject> children = getAllChildren();
		
		if(null == children || children.isEmpty()) {
			return null;
		}
		else {
			for(final XNetStateObject xs : children) {
				// The match is on id only. A node whose gid passed isPeriphGId is cast without a
				// type check, so it must be an XPeriphState or a ClassCastException is thrown.
				if(xs.getId() == gid) {
					return (XPeriphState) xs;
				}
			}
		}
		
		return null;
	}

	/**
	 * Retourne le bus dans lequel se trouve le périphérique designe par pid.
	 * 
	 * @param pid le pid du périphérique
	 * 
	 * @return le bus dans lequel se trouve le périphérique designe par pid.
	 */
	public XBusState getBusStateForPid(final int pid) {
		// Only direct children are examined, so buses nested deeper are not found.
		final Collection<XNetStateObject>	children = getChildren();
		
		if(null == children) {
			return null;
		}
		else {
			for(final XNetStateObject xs : children) {
				if(xs instanceof XBusState) {
					final XBusState xbs = (XBusState) xs;
					// Each bus must carry a non-null BusConfig, because it is dereferenced without
					// a check.
					final BusConfig bc = xbs.getBusConfig();
					// If several buses manage the pid, the one returned depends on HashSet
					// iteration order.
					if(bc.managesPeriphWithPid(pid)) {
						return xbs;
					}
				}
			}
		}
		
		return null;
	}
	
	public XBusState getBusState(final int busGid) {
		// Direct children only, as in getBusStateForPid. A non-bus child with the same gid is
		// ignored.
		final Collection<XNetStateObject> children = getChildren();

		if(null == children) {
			return null;
		}
		else {
			for(final XNetStateObject xs : children) {
				if(xs instanceof XBusState) {
					if (busGid == xs.getId()) {
						return (XBusState) xs;
					}
				}
			}
		}
		
		return null;
	}

	
	/**
	 * Retourne le libelle de l'objet designe par le GId passe en parametre.
	 * 
	 * @param gid le GId dont on souhaite avoir libelle.
	 * 
	 * @return Retourne le libelle de l'objet designe par le GId passe en parametre. Null si l'objet est inconnu
	 * ou si le gid passe en parametre n'appartient pas au module auquel l'etat est associe.
	 */
	public String getElementLabel(final int gid) {
		// A gid from another module yields null straight away, even if a child with that gid was
		// added.
		final int mid = IdConverter.getMIdFromGId(gid);

		if(mid != getModuleId()) {
			return null;
		}
		else {
			if(gid == getModuleGId()) {
				return getLabel();
			}
			
			// Only direct children are looked up, so the label of a grandchild is not found here.
			// getStateForGid would search deeper.
			final XNetStateObject xs = getChild(gid);
			
			return (xs != null ? xs.getLabel() : null);
		}
	}
	
	/**
	 * Retourne la collection des types configures.
	 * 
	 * @return la collection des types configures.
	 * 
	 */
	public Collection<XNetObjectType> getConfiguredTypes() {
		// A set, so each type appears once. The module's own ModuleType is always included.
		final Collection<XNetObjectType> types = new HashSet<XNetObjectType>();
		
		addConfiguredTypes(types);
		
		return types;
	}
	
	/**
	 * Retourne la collection des etats pour le type defini par t.
	 * 
	 * @param t le type dont on souhaite avoir les etats
	 * 
	 * @return retourne la collection des etats pour le type defini par t. Cela peut etre une collection vide si aucun
	 * etat pour le type souhaite n'existe.<br />
	 * Ne retourne jamais null.<br />
	 */
	public Collection<XNetStateObject> getStatesOfType(final XNetObjectType t) {
		// This module itself is included when t is ModuleType. A null t gives an empty list.
		final Collection<XNetStateObject> xss = new ArrayList<XNetStateObject>();
		
		addStatesOfType(xss, t);
		
		return xss;
	}

	/**
	 * Get the label of the post, according to its Maylis bus address
	 * @param maylisAddress
	 * @return the label, null if not found
	 */
	public String getMaylisPostLabel(final int maylisAddress) {
		
		final int theAddress = maylisAddress;
		// The filter only sees PeriphType nodes, searched depth first across the whole subtree. If
		// two posts share an address, the one returned depends on HashMap iteration order.
		final XNetStateObject child = getFirstMatchingChild(new ComparatorFilter<XNetStateObject>() {

			@Override
			public XNetObjectType getXNetObjectType() {
				return XNetObjectType.PeriphType;
			}

			@Override
			public boolean match(XNetStateObject xs) {
				if(!(xs instanceof XPeriphState)) {
					return false;
				}

				final XPeriphState xps = (XPeriphState) xs;
				if(xps.getMaylisAddress() == theAddress) {
					return true;
				} else {
					return false;
				}
			}
		});

		return (null != child ? child.getLabel() : null);
	}

	/**
	 * Retourne true si l'equipement gere le controle d'acces
	 * @return true si l'equipement gere le controle d'acces
	 */
	public boolean equipmentHandlesAccessControl() {
		return IdConverter.equipmentSupportsAccessControl(getConfiguredMaterialType());
	}
}
