package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.TonType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EAVCall;
import com.lorvatix.xnet.model.events.EAVCom;
import com.lorvatix.xnet.model.events.EAVForward;
import com.lorvatix.xnet.model.events.EAVNoiseDetection;
import com.lorvatix.xnet.model.events.EAVSIPRegistration;
import com.lorvatix.xnet.model.events.EAVStreamRecording;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.states.sip.ForwardStatus;
import com.lorvatix.xnet.model.states.sip.RegistryStatus;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Keeps the state for Audio materials
 */
public class XAudioState extends XNetMaterialState {

	private static final long serialVersionUID = 1L;
	
	private TonType      			m_tonType = null; 

	// Fields for communication between this material and another terminal on the XNet
	private AudioCall				m_currentComm = null;
	
	// SIP registration status
	private int						m_sipRegistrationStatus = 0;
	private String					m_sipServerName = null;
	
	private String m_forwardTo = null;
	
	// New communications
	private Collection<AudioCall> m_newCalls = null; 
	// Calls not validated yet by the user
	private Collection<AudioCall> m_waitingCalls = null;
	private Collection<AudioCall> m_outgoingCalls = null;

	// Any noise detection of the material?
	private boolean m_gotNoise = false;
	
	// External recording?
	private String m_recordedVia = null;
	private String m_appelId = null;
	
	// SIP registration status per server
	private Map<Integer, Map<String, RegistryStatus>> m_regStatuses = null;

	/**
	 * Forward status for this terminal. Key is forward direction, value is the forward status 
	 */
	private Map<Integer, ForwardStatus> m_forwardStatus = null;
	
	public XAudioState(int gid, String label) {
		super(gid, label, XNetObjectType.AudioType);
	}
	
	public AudioCall getCurrentComm() {
		return m_currentComm;
	}
	
	public TonType getTonType() {
		return m_tonType;
	}

	public void setCurrentComm(AudioCall cc) {
		m_currentComm = cc;
	}
	
	public void setTonType(TonType t) {
		m_tonType = t;
	}

	public int getSipRegistrationStatus() {
		return m_sipRegistrationStatus;
	}

	public void setSipRegistrationStatus(int m_sipRegistrationStatus) {
		this.m_sipRegistrationStatus = m_sipRegistrationStatus;
	}

	public String getSipServerName() {
		return m_sipServerName;
	}

	public void setSipServerName(String sipServerName) {
		this.m_sipServerName = sipServerName;
	}

	public void setForwardTo(String f) {
		m_forwardTo = f;
	}
	
	public String getForwardTo() {
		return m_forwardTo;
	}
	
	public Collection<AudioCall> getNewCalls() {
		return m_newCalls;
	}

	public void setNewCalls(Collection<AudioCall> newCalls) {
		m_newCalls = newCalls;
	}

	public Collection<AudioCall> getWaitingCalls() {
		return m_waitingCalls;
	}

	public void setWaitingCalls(Collection<AudioCall> waitingCalls) {
		this.m_waitingCalls = waitingCalls;
	}

	public Collection<AudioCall> getOutgoingCalls() {
		return m_outgoingCalls;
	}

	public void setOutgoingCalls(Collection<AudioCall> outgoingCalls) {
		m_outgoingCalls = outgoingCalls;
	}

	public String getRecordedVia() {
		return m_recordedVia;
	}

	public void setRecordedVia(String recordedVia) {
		this.m_recordedVia = recordedVia;
	}
	
	/**
	 * Trunk ID for calls on original CCOX MCDU
	 */
	public String getAppelId() {
		return m_appelId;
	}
	
	public void setAppelId(String value) {
		m_appelId = value;
	}
	
	/**
	 * Get SIP registration status for all servers
	 */
	public Map<Integer, Map<String, RegistryStatus>> getRegStatuses() {
		return m_regStatuses;
	}
	
	/**
	 * Set SIP registration status for all servers
	 * @param regStatuses
	 */
	public void setRegStatuses(Map<Integer, Map<String, RegistryStatus>> regStatuses) {
		m_regStatuses = regStatuses;
	}
	
	/**
	 * Get SIP registration status for given server
	 * @param serverId 
	 * @return SIP registration status for given server
	 */
	public Map<String, RegistryStatus> getRegStatus(int serverId) {
		// Returns null both when no statuses were set and when serverId has no entry.
		return (null != m_regStatuses) ? m_regStatuses.get(serverId) : null;
	}
	
	/**
	 * Get forward status for this terminal
	 * @return forward status per forward direction
	 */
	public Map<Integer, ForwardStatus> getForwardStatus() {
		return m_forwardStatus;
	}

	/**
	 * Set forward status for this terminal
	 * @param forwardStatus
	 */
	public void setForwardStatus(Map<Integer, ForwardStatus> forwardStatus) {
		m_forwardStatus = forwardStatus;
	}
	
	/**
	 * Generate the state dependent events of an audio terminal
	 * @param events: event collection to fill with the state events 
	 * (events must be pre-allocated, maybe not empty)
	 */
	@Override
	public void addStateEvents(Collection<XEventReport> events, Date d) {
		// A null collection has nothing to fill, so the method returns without adding events.
		if (events == null)
			return;
		// A terminal whose error is NotVisible reports no state events at all.
		if (StateError.NotVisible.equals(getError()))
			return;
			
		// Current calls
		if(m_currentComm != null) {
			// Only this event uses the caller's date, falling back to now when d is null. Every
			// other event below is stamped with the current time, whatever d is.
			XEventReport r = new XEventReport(	new EAVCom(getId(), false, m_currentComm.getRemoteId()), 
												(d != null) ? d : new Date());
			events.add(r);
		}
	
		// In Calls
		if(null != m_newCalls) {
			EAVCall eavc;
			// Each new call yields one incoming EAVCall. Waiting calls are not reported by this
			// method.
			for(AudioCall ac : m_newCalls) {
				eavc = new EAVCall(getId(), false, ac.getCallId(),
									ac.getRemoteId(),
									EAVCall.CallDirection.In, null, 0);
				events.add(new XEventReport( eavc, new Date() ));
			}
		}
		
		// Out calls
		if(null != m_outgoingCalls) {
			EAVCall eavc;
			for(AudioCall ac : m_outgoingCalls) {
				eavc = new EAVCall(getId(), false, ac.getCallId(),
									ac.getRemoteId(),
									EAVCall.CallDirection.Out, null, 0);
				events.add(new XEventReport( eavc, new Date() ));
			}
		}
		
		// Forward
		EAVForward eavf = new EAVForward(getId(), m_forwardTo);
		events.add(new XEventReport(eavf, new Date()));
		
		// SIP server registration events
		EAVSIPRegistration eavSipReg = new EAVSIPRegistration(getId());
		// Only the exact value 200 counts as registered. The initial 0 and any other value report
		// the terminal as not registered.
		eavSipReg.setRegistered(RegistryStatus.SIP_STATUS_RGISTERED == m_sipRegistrationStatus);
		eavSipReg.setServerName(m_sipServerName);
		events.add(new XEventReport( eavSipReg, new Date() ));
		 
		// Noise detection event
        if (m_gotNoise) {
                EAVNoiseDetection eavAuto = new EAVNoiseDetection(getId(), true);
                events.add(new XEventReport( eavAuto, new Date() ));
        }
        
        // External recording
        EAVStreamRecording eavrecording = new EAVStreamRecording(getId(), (null == m_recordedVia), m_recordedVia);
        events.add(new XEventReport( eavrecording, new Date() ));

	}

	/**
	 * Check if audio terminal has at least one registered SIP account
	 */
	public boolean gotRegisteredSIPAccount() {
		// The field is read once, so the null check and the loops below work on the same map even
		// if setRegStatuses is called meanwhile.
		Map<Integer, Map<String, RegistryStatus>> regs = m_regStatuses;
		
		if(null == regs || regs.isEmpty()) {
			return false;
		}
		
		Collection<Map<String, RegistryStatus>> redundantToStatus = regs.values();
		// One registered account on any server is enough. Inner maps and their values are not
		// null-checked, so a null entry throws.
		for (Map<String, RegistryStatus> m : redundantToStatus) {
			for (RegistryStatus rs : m.values()) {
				if (rs.getRegistered()) {
					return true;
				}
			}
		}
		
		return false;
	}
	
}
