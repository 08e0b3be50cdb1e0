/*
 * Holds the default vertical mirroring value and the int codes for on and off, initially 0, 1 and
 * 0. Equality compares all three codes; the hash reads only the default.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

public class VerticalMiroring implements Cloneable {

	//VerticalMiroringDefid
	private int m_default=0;
	//On
	private int m_on=1;
	//Off
	private int m_off=0;
	
	public VerticalMiroring(){}
	
	/**
	 * Takes default, off, on in that order, not the declared field order, so off must be passed
	 * before on.
	 */
	public VerticalMiroring(int defVal, int off, int on){
		setDef(defVal);
		setOff(off);
		setOn(on);
	}
	
	public int getDef() {
		return m_default;
	}

	public void setDef(int d) {
		this.m_default=d;
	}

	public int getOn() {
		return m_on;
	}

	public void setOn(int on) {
		m_on=on;
	}

	public int getOff() {
		return m_off;
	}

	public void setOff(int off) {
		m_off=off;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj ){
			return true;
		}
		if( ! (obj instanceof VerticalMiroring)){
			return false;
		}
		final VerticalMiroring other = (VerticalMiroring) obj;
		if( other.m_default != m_default ){
			return false;
		}
		if( other.m_off != m_off ){
			return false;
		}
		if( other.m_on != m_on ){
			return false;
		}
		return true;
	}

	/**
	 * Declared after equals but matched to it: it reads only the default, which equals also
	 * checks, so equal objects share a hash.
	 */
	@Override
	public int hashCode() {
		return m_default;
	}

	@Override
	protected VerticalMiroring clone() {
		VerticalMiroring res = null;
		try {
			res = (VerticalMiroring) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("VerticalMiroring - id :").append(m_default).append(" off: ").append(m_off).append(" on: ").append(m_on).append(nl);
		return sb.toString();
	}
	
}
