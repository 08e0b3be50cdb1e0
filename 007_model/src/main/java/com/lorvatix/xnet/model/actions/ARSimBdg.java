/*
 * Describes a reader action that carries a replaceable badge number string next to the group id.
 * equals needs the same getId() and the same badge number, and treats two nulls as equal.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ARSimBdg extends XAction {
	
	private static final long serialVersionUID = 1L;

	private String m_BdgNum = null;
	
	public ARSimBdg(int aGId, String aBdgNum) {
		super(aGId);
		
		m_BdgNum = aBdgNum;
	}

	public boolean equals(Object obj){
		
		if(obj == this){
			return true;
		}
		
		if(!(obj instanceof ARSimBdg)){
			return false;
		}
		ARSimBdg otherARSimBdg = (ARSimBdg) obj;
		if(otherARSimBdg.getId() != getId()){
			return false;
		}if(m_BdgNum == null ? otherARSimBdg.m_BdgNum != null : !m_BdgNum.equals(otherARSimBdg.m_BdgNum)){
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
		sb.append("ARSimBdg object:").append(nl);
		sb.append("	GId = " +getId()).append(nl);
		sb.append("	BdgNum = ").append(m_BdgNum).append(nl);
		return sb.toString();
	}
	
	public final ARSimBdg clone() throws CloneNotSupportedException {
	    ARSimBdg act = (ARSimBdg) super.clone();
	    act.m_BdgNum = m_BdgNum;
	    
	    return act;
	}
	
	/**
	 * Changing the number after construction changes how this action compares in equals.
	 */
	public void setBdgNum(String bdgNum){
	    m_BdgNum = bdgNum;
	}

	public XObjectId getXObjectId(){
		return new XObjectId(XNetObjectType.ReaderType,getId());
	}

}
