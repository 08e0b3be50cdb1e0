/*
 * Holds one extension result tied to a PBX id: the extension string, a group-call flag and a
 * discreet listening mode that starts as DLM_GLOBAL. The group-call flag can also be read and
 * written as a 0/1 integer. equals compares all four fields, and hashCode uses only the PBX id,
 * which equal objects always share.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class MaylisExtensionRes implements Cloneable {

	private String m_extension = null;
	private int m_pbxId = 0;
	
	private boolean m_isGroupCall = false;
	
	public enum DiscreetListeningMode {
		DLM_GLOBAL,
		DLM_ENABLED,
		DLM_DIABLED;
	}
	
	private DiscreetListeningMode m_discreetListeningMode = DiscreetListeningMode.DLM_GLOBAL;
	
	public MaylisExtensionRes() {
	}
	
	public MaylisExtensionRes(String extension, int pbxid) {
		setExtension(extension);
		setPbxId(pbxid);
	}
	
	public MaylisExtensionRes(String extension, int pbxid, boolean groupCall, DiscreetListeningMode dlm) {
		setExtension(extension);
		setPbxId(pbxid);
		setIsGroupCall(groupCall);
		setDiscreetListeningMode(dlm);
	}
	
	public String getExtension() {
		return m_extension;
	}
	
	public void setExtension(String e) {
		m_extension = e;
	}
	
	public int getPbxId() {
		return m_pbxId;
	}
	
	public void setPbxId(int i) {
		m_pbxId = i;
	}
	
	public boolean getIsGroupCall() {
		return m_isGroupCall;
	}
	
	public void setIsGroupCall(boolean b) {
		m_isGroupCall = b;
	}
	
	/**
	 * Maps true to 1 and false to 0. setIsGroupCallAsInt reads any nonzero value, such as 2 or -1,
	 * as true.
	 */
	public int getIsGroupCallAsInt() {
		return m_isGroupCall ? 1 : 0;
	}
	
	public void setIsGroupCallAsInt(int b) {
		m_isGroupCall = 0 != b;
	}
	
	public DiscreetListeningMode getDiscreetListeningMode() {
		return m_discreetListeningMode;
	}
	
	public void setDiscreetListeningMode(DiscreetListeningMode m) {
		m_discreetListeningMode = m;
	}
	
	@Override
	public String toString() {
		// A null mode prints as empty quotes rather than the word null. The trailing %n ends the
		// text with the platform line separator.
		return String.format("Maylis Extension res: ext:%s pbxid:%d (group call:%s / dl mode:\"%s\")%n",
				m_extension,m_pbxId,String.valueOf(m_isGroupCall),null!=m_discreetListeningMode?
						String.valueOf(m_discreetListeningMode) : "");
	}
	
	@Override
	public boolean equals(Object obj) {

		if (obj==this) return true;
		
		if (!(obj instanceof MaylisExtensionRes))
			return false;
		
		MaylisExtensionRes other = (MaylisExtensionRes)obj;
		
		if (m_pbxId!=other.m_pbxId) return false;
		
		if (m_isGroupCall!=other.m_isGroupCall) return false;

		if (!EqualHelp.areEquals(m_extension, other.m_extension))
			return false;
		
		if (!EqualHelp.areEquals(m_discreetListeningMode, other.m_discreetListeningMode))
			return false;
		
		return true;
	}
	
	@Override
	public MaylisExtensionRes clone() throws CloneNotSupportedException {
		// Object.clone copies the fields one by one. Every field is a String, int, boolean or
		// enum, so the copy shares no mutable state with this object.
		return (MaylisExtensionRes) super.clone();
	}

	@Override
	public int hashCode() {
		return m_pbxId;
	}
}
