/*
 * Describes a reader action that carries a stop flag and a profile number alongside XAction's
 * group id. Two instances are equal when the stop flag, getId() and profile number all match. The
 * reader-type XObjectId is built from getId().
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ARBlockProfile extends XAction {
	
	private static final long serialVersionUID = 1L;

	private int m_profileId = 0;
	
	private boolean m_isStop = false;

	public ARBlockProfile(int aGId, boolean aisStop, int aId) {
		super(aGId);

		m_isStop = aisStop;
		m_profileId = aId;	    
	}

	/**
	 * Checks the stop flag, then getId(), then the profile number, and returns false at the first
	 * mismatch.
	 */
	public boolean equals(Object obj){
		
		if(obj == this){
			return true;
		}
		
		if(!(obj instanceof ARBlockProfile)){
			return false;
		}
		ARBlockProfile otherARBlockProfile = (ARBlockProfile) obj;
		if(otherARBlockProfile.m_isStop != m_isStop){
			return false;
		}if(otherARBlockProfile.getId() != getId()){
			return false;
		}if(otherARBlockProfile.m_profileId != m_profileId){
			return false;
		}
		
		return true;
	}

	public boolean isStop() {
		return m_isStop;
	}
	
	public int getProfileId(){
	    return m_profileId;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ARBlockProfile:").append(nl);
		sb.append("	Stop = ").append(m_isStop).append(nl);
		sb.append("	GId = " +getId()).append(nl);
		sb.append("	Id = ").append(m_profileId).append(nl);
		return sb.toString();
	}
	
	/**
	 * After super.clone(), the copy's profile number and stop flag are set from this object, so
	 * the clone matches it on both fields.
	 */
	public final ARBlockProfile clone() throws CloneNotSupportedException {
	    ARBlockProfile act = (ARBlockProfile) super.clone();
	    act.m_profileId = m_profileId;
	    
	    act.m_isStop = m_isStop;
	    
	    return act;
	}

	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ReaderType,getId());
	}

}
