package com.lorvatix.xnet.modulecomm.replies.servmgr;

import com.lorvatix.xnet.model.states.sip.ForwardStatus;
import com.lorvatix.xnet.model.states.sip.PeerStatus;
import com.lorvatix.xnet.model.states.sip.RegistryStatus;
import com.lorvatix.xnet.model.states.sip.SIPServerCASTELState;
import com.lorvatix.xnet.model.states.sip.XellipServerState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * 
 * representation a single pbx state
 * 
 *
 */
public class PbxState {
	
	public enum PbxStatus {
		STOPPED,
		RUNNING
	}
	
	public enum PbxConfigStatus {
		CONFIG_NEW,
		CONFIG_UPTODATE,
		CONFIG_UPDATING
	}
	
	private int m_id;
	private PbxStatus m_status;
	private PbxConfigStatus m_configStatus;
	private SIPServerCASTELState m_internalState;
	private int m_type;
	private String m_versionSoft;
	private XellipServerState.PBXIdentificationStatus m_identificationStatus;

	/**
	 * construct pbxstate 
	 * @param id
	 */
	public PbxState(int id) {
		m_id = 0;
		m_status = PbxStatus.STOPPED;
		m_configStatus = PbxConfigStatus.CONFIG_UPTODATE;
		m_internalState = null;
		m_type = 0;
		m_versionSoft = null;
		m_identificationStatus = XellipServerState.PBXIdentificationStatus.PIS_OK;
		
		setId (id);
	}
	
	/**
	 * set pbx id
	 * @param id
	 */
	public void setId (int id) {
		m_id = id;
	}
	
	/**
	 * get pbx id
	 * @return id
	 */
	public int getId() {
		return m_id;
	}
	
	/**
	 * get pbx instance status
	 */
	public PbxStatus getStatus() {
		return m_status;
	}
	
	/**
	 * set pbx instance status
	 * @param status
	 */
	public void setStatus(PbxStatus status) {
		m_status = status;
	}
	
	/**
	 * get pbx configuration state
	 */
	public PbxConfigStatus getConfigStatus() {
		return m_configStatus;
	}
	
	/**
	 * set pbx configuration status
	 * @param status
	 */
	public void setConfigStatus(PbxConfigStatus status) {
		m_configStatus = status;
	}
	
	/**
	 * set PeerState
	 */
	public void setPeers(Collection<PeerStatus> peers) {
		// The first SIP setter creates the shared server state, and later setters reuse it.
		// Setting peers therefore keeps any registries or forward statuses already set.
		if (null == m_internalState) {
			m_internalState = new SIPServerCASTELState();
		}
		m_internalState.setPeerStatus(peers);
	}
	
	/**
	 * get peers array
	 * @return peers array
	 */
	public Collection<PeerStatus> getPeers() {
		// Null means no SIP setter has run yet, which differs from an empty collection that was
		// set explicitly.
		return (null != m_internalState)? 
				m_internalState.getPeerStatus() : null;
	}
	
	public void setForwardStatus (Collection<ForwardStatus> fss) {
		if (null == m_internalState) {
			m_internalState = new SIPServerCASTELState();
		}
		m_internalState.setForwardStatus(fss);
	}
	
	public Collection<ForwardStatus> getForwardStatus() {
		return (null != m_internalState)? 
				m_internalState.getForwardStatus() : null;
	}
	
	/**
	 * set pbxtype
	 * @param type
	 */
	public void setType (int type) {
		m_type = type;
	}
	
	/**
	 * get pbx type
	 */
	public int getType() {
		return m_type;
	}
	
	/**
	 * set version soft associated with pbx
	 * @param versionSoft
	 */
	public void setVersionSoft(String versionSoft) {
		m_versionSoft = versionSoft;
	}
	
	/**
	 * get version of pbx
	 * @return versionSoft
	 */
	public String getVersionSoft() {
		return m_versionSoft;
	}
	
	/**
	 * set registrystate to pbx
	 */
	public void setRegistries(Collection<RegistryStatus> registries) {
		if (null == m_internalState) {
			m_internalState = new SIPServerCASTELState();
		}
		m_internalState.setRegistries(registries);
	}
	
	/**
	 * get regstry status of PbxState
	 * @return null if no registry state configured
	 */
	public Collection<RegistryStatus> getRegistries() {
		return (null != m_internalState)? 
				m_internalState.getRegistries() : null;
	}
	
	/**
	 * get state of identification state mismatch
	 */
	public XellipServerState.PBXIdentificationStatus getPbxIdentificationStatus() {
		return m_identificationStatus;
	}
	
	/**
	 * set state of identification status 
	 * @param s
	 */
	public void setPbxIdentificationStatus(XellipServerState.PBXIdentificationStatus s) {
		m_identificationStatus = s;
	}
	
	@Override
	public String toString() {
		// The identification status is not printed, and the SIP block appears only once one of the
		// SIP setters has run.
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");	
		sb.append("PbxState (id = ").append(m_id).append(",type=")
		  .append(m_type).append("):").append(nl);
		sb.append("Version soft = ").append(m_versionSoft).append(nl);
		sb.append("Status = ").append(m_status).append(nl);
		sb.append("Config status ").append(m_configStatus).append(nl);
		if (null != m_internalState) {
			sb.append(m_internalState).append(nl);
		}
		return sb.toString();
	}
	
	/**
	 * Equality ignores the software version and the identification status. Two states that differ
	 * only in those compare as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		
		if (!(obj instanceof PbxState)) { 
			return false;
		}
		
		PbxState other = (PbxState) obj;
		
		if (m_id != other.m_id) {
			return false;
		}
		
		if (m_type != other.m_type) {
			return false;
		}
		
		if (m_status != other.m_status) {
			return false;
		}
		
		if (m_configStatus != other.m_configStatus) {
			return false;
		}
		
		if (!EqualHelp.areEquals(other.m_internalState, m_internalState)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Hashes on the id alone. This is consistent with equals because the id is always compared
	 * there.
	 */
	@Override
	public int hashCode()
	{
		return m_id;
	}
	
	/**
	 * @return a copy of the SIP server state, or null if none is set
	 */
	public SIPServerCASTELState getSIPServerState() {
		return (null != m_internalState) ? m_internalState.clone() : null;
	}
}
