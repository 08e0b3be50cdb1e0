/*
 * Models a SIP extension point: a number plus a username kept as the label, password, address,
 * priority, codecs, DTMF modes, music, voicemail, overflow, recording, transport and
 * discreet-listening settings. Voicemail counts as enabled exactly when a VoicemailConfig is
 * attached, and the per-field voicemail setters create one on first use. Server UG ids live in an
 * owned ServerUGHolder that the IServerUGHolder methods forward to and that clone replaces. The
 * point can be turned into a directory IComm with a sip: URI, and its transport string yields a
 * preferred Transport.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.pbxs.SIPServerConfig.DTMFMode;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.sip.SIPPhoneConfig;
import com.lorvatix.xnet.model.sip.SIPPhoneConfig.Transport;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

public final class XellipExtensionPoint extends XNetObjectWithLabel
						implements Cloneable, IObjectWithExtension, IServerUGHolder {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts with id 0 and a DTMF list holding DM_DEFAULT; the field initializer creates the list
	 * before this body runs, so the list exists when DM_DEFAULT is added.
	 */
	public XellipExtensionPoint(String number) {
		super(0);
		m_dtmfModes.add(DTMFMode.DM_DEFAULT);
		setNumber(number);
	}
	
	public int getPriority() {return m_priority;}
	public void setPriority(int priority) {m_priority =priority;}
	
	// As IObjectWithExtension:
	public String getNumber() {return m_number;}
	public void setNumber(String number) {m_number=number;}
	
	/**
	 * The username is not a separate field but the inherited label, so setUsername and setLabel
	 * overwrite each other.
	 */
	public String getUsername() {return getLabel();}
	public void setUsername(String username) {setLabel(StringHelper.checkNotEmpty(username));}

	public String getPassword() {return m_password;}
	public void setPassword(String password) {m_password=StringHelper.checkNotEmpty(password);}

	public String getAddress() {return m_address;}
	/**
	 * The word dynamic, in any letter case, is stored as null, so getAddress returns null for a
	 * dynamic address; for example, setAddress("Dynamic") leaves m_address null.
	 */
	public void setAddress(String address) {
		if ("dynamic".equalsIgnoreCase(address)) {
			m_address=null;
		}
		else {
			m_address=StringHelper.checkNotEmpty(address);
		}
	}
	
	public PbxCodecs getCodecs(){return m_codecs;}
	public void setCodecs(PbxCodecs codecs){m_codecs=codecs;}
	
	/**
	 * Keeps the caller's collection itself rather than a copy, so later changes to it show here. A
	 * null argument is accepted, and both simple-mode methods handle a null list.
	 */
	public void setDtmfModes(Collection<DTMFMode> dtmfModes) {m_dtmfModes = dtmfModes;}
	public Collection<DTMFMode> getDtmfModes() {return m_dtmfModes;}	
	
	/**
	 * Replaces all modes with the single given one. It clears the held collection in place, which
	 * is the caller's own collection if it came from setDtmfModes, or creates a new list when none
	 * is held.
	 */
	public void setSimpleDtmfMode(DTMFMode mode) {
		
		if (null == m_dtmfModes) {
			m_dtmfModes = new ArrayList<SIPServerConfig.DTMFMode>();
		}
		else {
			m_dtmfModes.clear();
		}
		
		m_dtmfModes.add(mode);
	}
	
	/**
	 * Returns the first mode in the collection's iteration order, or DM_DEFAULT when the
	 * collection is null or empty.
	 */
	public DTMFMode getSimpleDtmfMode() {
		
		if (null != m_dtmfModes && !m_dtmfModes.isEmpty()) {
			return m_dtmfModes.iterator().next();
		}
		else {
			return DTMFMode.DM_DEFAULT;
		}
	}
	
	public String getMusic(){return m_music;}
	public void setMusic(String music){m_music=music;}
	
	public void setEnableVoicemail(int enableVoicemail){}	// No-op: voicemail is enabled by setting a voicemail config.
	public int getEnableVoicemail(){return (m_vmail != null) ? 1 : 0;}	
	
	public String getVmpin(){return null != m_vmail ? m_vmail.getPin() : null;}	
	/**
	 * Each voicemail field setter ignores null and otherwise creates an empty VoicemailConfig on
	 * first use. Setting any one field therefore makes getEnableVoicemail return 1.
	 */
	public void setVmpin(String vmpin){
		if (null==vmpin) return;
		if (null==m_vmail) {m_vmail = new VoicemailConfig();}
		m_vmail.setPin(vmpin);
	}
	public String getVmtitle() {return null != m_vmail ? m_vmail.getTitle() : null;}	
	public void setVmtitle(String vmtitle){
		if (null==vmtitle) return;
		if (null==m_vmail) {m_vmail = new VoicemailConfig();}
		m_vmail.setTitle(vmtitle);
	}
	public String getVmemail(){return null!=m_vmail?m_vmail.getEmail():null;}	
	public void setVmemail(String vmemail){
		if (null==vmemail) return;
		if (null==m_vmail) {m_vmail = new VoicemailConfig();}
		m_vmail.setEmail(vmemail);
	}
	public VoicemailConfig getVoicemailConfig() {return m_vmail;}
	public void setVoicemailConfig(VoicemailConfig vmc) {m_vmail = vmc;}
	
	public Overflow getOverflow(){return m_overflow;}
	public void setOverflow(Overflow overflow){m_overflow=overflow;}
	public void setRecordings(EPRecording recordings){m_eprecording=recordings;}
	public EPRecording getRecordings(){return m_eprecording;}
	public void setAssociatedInterface(XObjectId associatedInterface) {m_associatedInterface = associatedInterface;}
	public XObjectId getAssociatedInterface() {return m_associatedInterface;}
	public String getTransport(){return m_transport;}
	/**
	 * Only the whole string is trimmed; the individual comma-separated entries keep any spaces
	 * around them.
	 */
	public void setTransport(String transport){m_transport= null != transport ? transport.trim() : null;}

	/**
	 * @return ID of the associated Maylis config.
	 */
	public int getMaylisId() {return m_maylisId;}
	public void setMaylisId(int id) {m_maylisId = id;}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// Optional parts (music, overflow, voicemail, recordings, transport, a non-zero Maylis id,
		// discreet listening) are printed only when set.
		sb.append("Extension point (id=").append(getId()).append(" number =  ").append(m_number).append(")").append(nl);
		sb.append("label: ").append(getLabel()).append(nl);
		sb.append("Password: ").append(m_password).append(nl);
		sb.append("Address: ").append(m_address).append(nl);
		sb.append("Priority: ").append(m_priority).append(nl);		
		sb.append("Codecs: ");
		if (null!=m_codecs) sb.append(m_codecs);
		sb.append(nl);
		sb.append("Dtmf modes: ");
		if (null != m_dtmfModes) {
			for (DTMFMode mode : m_dtmfModes) {sb.append(mode).append(" ");}
		}
		else {
			sb.append("None!!");
		}
		if (null!=m_music) sb.append("Music: ").append(m_music).append(nl);
		if (null!=m_overflow) sb.append(m_overflow).append(nl);
	    if (null!=m_vmail) sb.append(m_vmail);
		if (null!=m_eprecording) sb.append(m_eprecording).append(nl);
		sb.append("Associated Interface: ").append(m_associatedInterface).append(nl);
		if (null != m_transport) sb.append("Transport:").append(m_transport).append(nl);
		if (0 != m_maylisId) {
			sb.append("Maylis ID:").append(m_maylisId).append(nl);
		}
		if (null != m_dlConfig) sb.append("Discreet listening:").append(m_dlConfig).append(nl);
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		
		if (obj==this)
			return true;
		else if (!(obj instanceof XellipExtensionPoint))
			return false;
		
		XellipExtensionPoint other = (XellipExtensionPoint)obj;
		
		// super.equals runs first, then each field in turn. The associated interface and the
		// server UG ids are not compared.
		if (!super.equals(other)) return false;
		else if (!EqualHelp.areEquals(m_number, other.m_number)) return false;
		else if (!EqualHelp.areEquals(m_password, other.m_password)) return false;
		else if (!EqualHelp.areEquals(m_address, other.m_address)) return false;
		else if (m_priority!=other.m_priority) return false;
		else if (m_maylisId!=other.m_maylisId) return false;
		else if (!EqualHelp.areEquals(m_dtmfModes, other.m_dtmfModes)) return false;
		else if (!EqualHelp.areEquals(m_codecs, other.m_codecs)) return false;
		else if (!EqualHelp.areEquals(m_music, other.m_music)) return false;
		else if (!EqualHelp.areEquals(m_vmail, other.m_vmail)) return false;
		else if (!EqualHelp.areEquals(m_overflow, other.m_overflow)) return false;
		else if (!EqualHelp.areEquals(m_eprecording, other.m_eprecording)) return false;
		else if (!EqualHelp.areEquals(m_transport, other.m_transport)) return false;
		else if (!EqualHelp.areEquals(m_dlConfig, other.m_dlConfig)) return false;
		else return true;		
	}
	
	public XellipExtensionPoint clone() throws CloneNotSupportedException {
		
		// super.clone copies fields shallowly. The nested configs, the DTMF collection and the
		// server UG ids below get their own copies, but the associated interface id stays shared
		// with the original.
		XellipExtensionPoint clone = (XellipExtensionPoint)super.clone();
		
		// Copies the DTMF list so the clone can change its modes without affecting the original; a
		// null list stays null in the clone.
		if (null != m_dtmfModes) clone.m_dtmfModes = new ArrayList<SIPServerConfig.DTMFMode>(m_dtmfModes);
		// After super.clone both objects share one holder. Giving the clone a new holder keeps
		// later add and remove calls on either object apart. getServerUGIds on the next line still
		// reads the original's holder.
		clone.m_serverUGHolder = new ServerUGHolder();
		if (null != getServerUGIds()) clone.m_serverUGHolder.setServerUGIds(new ArrayList<Integer>(getServerUGIds()));
		
		// Each nested config is cloned only when present; a null field is already null in the
		// clone from the shallow copy.
		if (null != m_codecs) clone.setCodecs(m_codecs.clone());
		if (null != m_vmail) clone.setVoicemailConfig(m_vmail.clone());
		if (null != m_overflow) clone.setOverflow(m_overflow.clone());
		if (null != m_eprecording) clone.setRecordings(m_eprecording.clone());
		if (null != m_dlConfig) clone.setDiscreetListeningConfig(m_dlConfig.clone());
		
		return clone;
	}
	
	@Override
	public XObjectId getXObjectId() {
		
		return new XObjectId(XNetObjectType.XellipExtensionPointType, getId());
	}
	
	/**
	 * @return This extension point as an IComm.
	 */
	public IComm getIComm() {

		// Uses the same id and label with a sip: URI; for example, number 201 gives "sip:201", and
		// a null number gives "sip:null" through String.format.
		IComm ic = new IComm(getId(), ListEntry.ListEntryType.Icomm, getLabel(), String.format("sip:%s", m_number));
		ic.setSourceXid(getXObjectId());
		ic.setServerUGIds(getServerUGIds());
		return ic;			
	}	
	
	// IServerUGHolder
	// ---------------
	
	@Override
	public void addServerUGId(int serverUGId) {
		
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		
		m_serverUGHolder.setServerUGIds(ugids);
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {		
		return m_serverUGHolder.gotServerUGIds();
	}
	
	@Override
	public void removeServerUGId(int serverUGId) {
		
		m_serverUGHolder.removeServerUGId(serverUGId);		
	}
	
	/**
	 * @return The preferred transport for this extension point (the first in the list), UDP by default.
	 */
	public Transport getPreferedTransport() {
		
		// UDP is returned when no transport is set or when the first entry matches no known
		// Transport.
		Transport result = Transport.UDP;
		
		if (null != m_transport) {
			// Only the first comma-separated entry counts, matched case-insensitively against each
			// Transport's toString; for example, "udp,tcp" gives UDP. That entry is not trimmed,
			// so "udp ,tcp" yields "udp ", which matches no Transport.
			String[] transportsProtocols = m_transport.split(",");
			// A string made only of commas splits to an empty array, and this check skips it. An
			// empty string splits to one empty entry, which matches nothing and leaves UDP.
			if (transportsProtocols.length > 0) {
				Transport[] knownTransports = SIPPhoneConfig.Transport.values();
				for (Transport t : knownTransports) {
					if (transportsProtocols[0].equalsIgnoreCase(t.toString())) {
						result = t;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	public DiscreetListeningLocalConfig getDiscreetListeningConfig() {return m_dlConfig;}
	public void setDiscreetListeningConfig(DiscreetListeningLocalConfig c) {m_dlConfig = c;}
	
	public String getFullLabel() {
		
		return getFullLabel(getLabel(), getNumber());
	}
	
	/**
	 * Returns the label alone when it equals the extension, otherwise appends the extension in
	 * brackets; for example, ("Reception", "201") gives "Reception (201)" while ("201", "201")
	 * gives "201". The label must not be null, because equals is called on it.
	 */
	public static String getFullLabel(String label, String extension) {
		
		String finalLabel= label;
		if (!finalLabel.equals(extension)) finalLabel =String.format("%s (%s)", finalLabel, extension);
		return finalLabel;		
	}
	
	// Member variables
	// ----------------
	
	private int m_priority=0;
	private String m_number = null;
	private String m_password = null;
	private String m_address = null;
	private PbxCodecs m_codecs = null;
	private Collection<SIPServerConfig.DTMFMode> m_dtmfModes = new ArrayList<SIPServerConfig.DTMFMode>();
	private String m_music=null;
	private VoicemailConfig m_vmail=null;
	private Overflow m_overflow=null;
	private EPRecording m_eprecording=null;
	private XObjectId m_associatedInterface = null;
	/**
	 * Comma-separated transport list whose first entry getPreferedTransport treats as the
	 * preferred one.
	 */
	private String m_transport = null;
	private int m_maylisId = 0;	
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
	private DiscreetListeningLocalConfig m_dlConfig = null;
}
