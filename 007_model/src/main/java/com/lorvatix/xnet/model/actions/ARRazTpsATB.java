/*
 * Describes a reader action that carries a badge number string along with the group id. Two
 * instances are equal when they have the same getId() and the same badge number, and two null
 * numbers count as equal.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ARRazTpsATB extends XAction {
	
	private static final long serialVersionUID = 1L;

	private String m_BdgNum = null;
	
	public ARRazTpsATB(int aGId, String aBdgNum) {
		super(aGId);
		
		m_BdgNum = aBdgNum;
		
	}

	public boolean equals(Object obj){
		
		if(obj == this){
			return true;
		}
		
		if(!(obj instanceof ARRazTpsATB)){
			return false;
		}
		ARRazTpsATB otherARRazTpsATB = (ARRazTpsATB) obj;
		if(otherARRazTpsATB.getId() != getId()){
			return false;
		}if(otherARRazTpsATB.m_BdgNum == null ? m_BdgNum != null : !otherARRazTpsATB.m_BdgNum.equals(m_BdgNum)){
			return false;
		}
		
		return true;
	}

	public String getBdgNum(){
		return m_BdgNum;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ARRazTpsATB object:").append(nl);
		sb.append("	GId = " +getId()).append(nl);
		sb.append("	BdgNum = ").append(m_BdgNum).append(nl);
		return sb.toString();
	}
	
	public final ARRazTpsATB clone() throws CloneNotSupportedException {
	    ARRazTpsATB act = (ARRazTpsATB) super.clone();
	    // The clone shares the badge string reference; String is immutable, so the two cannot
	    // diverge through it.
	    act.m_BdgNum = m_BdgNum;
	    
	    return act;
	}
	
	public XObjectId getXObjectId(){
		return new XObjectId(XNetObjectType.ReaderType,getId());
	}

}
