package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.enums.TonType;
import com.lorvatix.xnet.model.states.AudioCall;
import com.lorvatix.xnet.model.states.material.AudioHandset;
import com.lorvatix.xnet.model.states.sip.ForwardStatus;
import com.lorvatix.xnet.model.states.sip.RegistryStatus;

import java.util.Collection;

/**
 * Base class for XNet Phone entity (interface to input)
 * 
 * 
 */
public class IntfAudioState extends XState {

	/**
	 * Optional fields stay null, false or 0 until they are set. Getters return them unchanged, and
	 * toString leaves out most of the null ones.
	 */
	private TonType m_tonType = null; // optional, Dialing tone or operator
										// (Dialog)
	private boolean m_secret = false; // Autocom setting :
										// secret
	private boolean m_doNotDisturb = false; // Autocom setting : do not disturb
	private int m_sipRegStatus = 0; // Autocom setting : SIP registration status
	private String m_sipRegServer = null; // Autocom setting : SIP registration
											// servers
	private AudioCall m_currentComm = null; // Autocom setting : current
											// communication (null if none)
	private String m_forward = null; // Autocom setting : forward to URI (null
										// if none)
	private Collection<AudioCall> m_newCalls = null;// Autocom setting : new
													// (received) calls (null
													// if none)
	private Collection<AudioCall> m_waitingCalls = null;// Autocom setting :
														// waiting (established
														// but gated) calls
														// (null if none)
	private Collection<AudioCall> m_outgoingCalls = null;// Autocom setting :
															// outgoing (being
															// dialed) calls
															// (null if none)
	private String m_recordedVia = null; // Autocom setting : recorded channel
											// (null if none)
	private String m_appelId = null;
	/**
	 * Registries and forward statuses are replaced only by a usable non-empty collection. Once
	 * set, they cannot be reset to null.
	 */
	private Collection<RegistryStatus> m_registries = null;
	private Collection<ForwardStatus> m_forwardStatus = null;
	private AudioHandset m_audio_handset = null;

	public IntfAudioState(int gid) {
		super(gid);
	}

	/* Getters - Setters */

	public AudioCall getCurrentComm() {
		return m_currentComm;
	}

	public TonType getTonType() {
		return m_tonType;
	}

	public void setCurrentComm(AudioCall c) {
		m_currentComm = c;
	}

	public void setTonType(final TonType type) {
		m_tonType = type;
	}

	public boolean getSecret() {
		return m_secret;
	}

	public void setSecret(boolean secret) {
		m_secret = secret;
	}

	public boolean getDoNotDisturb() {
		return m_doNotDisturb;
	}

	public void setDoNotDisturb(boolean b) {
		m_doNotDisturb = b;
	}

	/**
	 * Sip registration status.
	 * 
	 * @return -1: reg failed 0: not registered 1: registered
	 */
	public int getSipRegStatus() {
		return m_sipRegStatus;
	}

	/**
	 * Any int is stored without a range check, although the getter documents only -1, 0 and 1.
	 */
	public void setSipRegStatus(int i) {
		m_sipRegStatus = i;
	}

	/**
	 * Registrar server name
	 * 
	 * @return Registar name or null if no data
	 */
	public String getSipRegServer() {
		return m_sipRegServer;
	}

	public void setSipRegServer(final String server) {
		m_sipRegServer = server;
	}

	/* Additional */

	/**
	 * Add current communication call (optionnal parameter aka [0..1]). Various
	 * status can give call : dialing, ringing or established. Theses status are
	 * not yet known
	 * 
	 * @param remoteId
	 *            : (mandatory) name/number of remote equipment
	 */
	public void setComRemoteId(String remoteId) {
		// Replaces any current call with a new AudioCall built from the remote id and fixed second
		// and third arguments. Details of the earlier call are lost.
		m_currentComm = new AudioCall(remoteId, "1234", 0);
	}

	public String getComRemoteId() {
		// Null when no current call is held.
		return null != m_currentComm ? m_currentComm.getRemoteId() : null;
	}

	public void setForward(String f) {
		m_forward = f;
	}

	public String getForward() {
		return m_forward;
	}

	public Collection<AudioCall> getNewCalls() {
		return m_newCalls;
	}

	public void setNewCalls(Collection<AudioCall> n) {
		// Keeps the caller's collection itself, so later changes made through that reference show
		// here. Waiting and outgoing calls are stored the same way.
		m_newCalls = n;
	}

	public Collection<AudioCall> getWaitingCalls() {
		return m_waitingCalls;
	}

	public void setWaitingCalls(Collection<AudioCall> w) {
		m_waitingCalls = w;
	}

	public Collection<AudioCall> getOutgoingCalls() {
		return m_outgoingCalls;
	}

	public void setOutgoingCalls(Collection<AudioCall> o) {
		m_outgoingCalls = o;
	}

	public String getRecordedVia() {
		return m_recordedVia;
	}

	public void setRecordedVia(String r) {
		m_recordedVia = r;
	}

	public String getAppelId() {
		return m_appelId;
	}

	public void setAppelId(String i) {
		m_appelId = i;
	}

	public Collection<RegistryStatus> getRegistryStatuses() {
		return m_registries;
	}

	public void setRegistryStatuses(Collection<RegistryStatus> r) {
		// Null, an empty collection, or one whose first entry has server id 0 is ignored, and the
		// previous registries are kept. Only the first entry is checked, so later entries with id
		// 0 are stored.
		if (null != r && !r.isEmpty()
				&& 0 != r.iterator().next().getServerId()) {
			m_registries = r;
		}
	}

	public Collection<ForwardStatus> getForwardStatuses() {
		return m_forwardStatus;
	}

	public void setForwardStatus(Collection<ForwardStatus> fss) {
		// Null or empty input is ignored, and the previous forward statuses are kept.
		if (null != fss && !fss.isEmpty()) {
			m_forwardStatus = fss;
		}
	}

	public AudioHandset getAudioHandset() {
		return m_audio_handset;
	}

	/* Additional getters-setters */

	public void setAudioHandset(AudioHandset a) {
		m_audio_handset = a;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Uses the platform line separator, so the text differs between systems.
		String nl = System.getProperty("line.separator");

		sb.append("AudioState ( ").append("GId = ").append(getGId()).append(")")
				.append(nl);
		sb.append("\tSecret : ").append(m_secret).append(nl);
		sb.append("\tForward : ").append(m_forward).append(nl);
		sb.append("\tDo not disturb : ").append(m_doNotDisturb).append(nl);
		// Case optional test on current communication
		if (m_currentComm != null) {
			sb.append("\tCommunication : ")
					.append(m_currentComm.toString()).append(nl);
		}
		if (m_tonType != null) {
			sb.append("\ttonality = ").append(m_tonType).append(nl);
		}
		sb.append("\tSIP reg status: ").append(m_sipRegStatus).append(
				nl);
		if (null != m_sipRegServer) {
			sb.append("\tSIP server name: ").append(m_sipRegServer).append(nl);
		}
		sb.append(" )").append(nl);

		// The call counts come after the closing " )" and carry no line separator, so they run
		// together on one line.
		if (null != m_newCalls) {
			sb.append("\tNb new calls: " + m_newCalls.size());
		}
		if (null != m_waitingCalls) {
			sb.append("\tNb waiting calls: " + m_waitingCalls.size());
		}
		if (null != m_outgoingCalls) {
			sb.append("\tNb outgoing calls: " + m_outgoingCalls.size());
		}
		if (null != m_recordedVia) {
			sb.append("\tRecorded via : ").append(m_recordedVia).append(nl);
		}
		if (null != m_appelId) {
			sb.append("\tAppel Id : ").append(m_appelId).append(nl);
		}

		return sb.toString();
	}
}
