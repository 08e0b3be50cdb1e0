/*
 * Holds a default contrast value with its allowed minimum and maximum, as plain ints that start at
 * 0, 0 and 6. Equality compares all three values, the hash uses only the default, and clone gives
 * a field-by-field copy.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

public class Contrast implements Cloneable{
	
	//ContrastDefid
	private int m_default=0;
	//Min
	private int m_min=0;
	//Max
	private int m_max=6;
	
	public Contrast(){}
	
	/**
	 * Each argument goes through its setter and is stored as given; nothing here checks that min
	 * <= defVal <= max.
	 */
	public Contrast(int defVal, int min, int max){
		setDef(defVal);
		setMin(min);
		setMax(max);
	}
	
	public int getDef() {
		return m_default;
	}

	public void setDef(int d) {
		this.m_default=d;
	}

	public int getMin() {
		return m_min;
	}

	public void setMin(int min) {
		m_min = min;
	}

	public int getMax() {
		return m_max;
	}

	public void setMax(int max) {
		m_max=max;
	}

	/**
	 * Built from the default alone, which equals also compares, so equal objects always share a
	 * hash.
	 */
	@Override
	public int hashCode() {
		return m_default;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj ){
			return true;
		}
		if( ! (obj instanceof Contrast)){
			return false;
		}
		final Contrast other = (Contrast) obj;
		if( other.m_default != m_default ){
			return false;
		}
		if( other.m_min != m_min){
			return false;
		}
		if( other.m_max != m_max){
			return false;
		}
		return true;
	}

	@Override
	protected Contrast clone() {
		Contrast res = null;
		try {
			res = (Contrast) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Contrast - id :").append(m_default).append(" min: ").append(m_min).append(" max: ").append(m_max).append(nl);
		return sb.toString();
	}
	
	
}
