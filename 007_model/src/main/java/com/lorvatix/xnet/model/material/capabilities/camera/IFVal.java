/*
 * Pairs a numeric image-format id with its display text, and maps a display text to an ImageSize.
 * Equality needs the id and text to match; the hash uses the id alone.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class IFVal implements Cloneable{

	//id
	private int m_id=0;
	//DisplayText
	private String m_displayText=null;
	
	public IFVal(){
		
	}
	
	public IFVal(int id, String dt){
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
		if( ! (obj instanceof IFVal)){
			return false;
		}
		final IFVal other = (IFVal) obj;
		if( other.m_id != m_id ){
			return false;
		}
		if( ! EqualHelp.areEquals(m_displayText, other.m_displayText)){
			return false;
		}
		return true;
	}

	@Override
	protected IFVal clone() {
		IFVal res = null;
		try {
			res = (IFVal ) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("IFVal - id :").append(m_id).append(" text: ").append(m_displayText).append(nl);
		return sb.toString();
	}
	
	/**
	 * Maps the one-letter texts G, V, H and F to QVGA, VGA, HD and FULLHD; matching is exact and
	 * case-sensitive, so "g" returns null like any other unknown text. A null argument throws
	 * NullPointerException, as any switch on a null String does.
	 */
	public static ImageSize getImgSizeForDisplayText(String displayText){
		switch(displayText){
		case "G":
			return ImageSize.QVGA;
		case "V":
			return ImageSize.VGA;
		case "H":
			return ImageSize.HD;
		case "F":
			return ImageSize.FULLHD;
		default:
			return null;
		
		}
	}
	
}
