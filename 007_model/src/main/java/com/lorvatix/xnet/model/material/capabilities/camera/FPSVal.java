/*
 * Pairs a numeric frame-rate id with its display text, as one entry of the list held by
 * FramePSecond. Equality needs both id and text to match, while the hash uses the id alone, so
 * equal entries always hash alike.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FPSVal implements Cloneable {
	
	//id
	private int m_id = 0;
	//DisplayText
	private String m_displayText = null;
	
	public FPSVal(){
		
	}
	
	public FPSVal(int id, String dt){
		setId(id);
		setDisplayText(dt);
	}

	public int getId() {
		return m_id;
	}

	public void setId(int i) {
		m_id = i;
	}

	public String getDisplayText() {
		return m_displayText;
	}

	public void setDisplayText(String t) {
		m_displayText=t;
	}

	@Override
	public int hashCode() {
		return m_id;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj ){
			return true;
		}
		if( ! (obj instanceof FPSVal ) ){
			return false;
		}
		final FPSVal other = (FPSVal) obj;
		if( other.m_id != m_id ){
			return false;
		}
		if( ! EqualHelp.areEquals(m_displayText, other.m_displayText)){
			return false;
		}
		return true;
	}

	/**
	 * Object.clone copies both fields; the text reference is shared, which is harmless since a
	 * String cannot change. The catch cannot run because the class implements Cloneable, so res is
	 * not null here.
	 */
	@Override
	protected FPSVal clone() {
		FPSVal res = null;
		try {
			res = (FPSVal ) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FPSVal - id :").append(m_id).append(" text: ").append(m_displayText).append(nl);
		return sb.toString();
	}
}
