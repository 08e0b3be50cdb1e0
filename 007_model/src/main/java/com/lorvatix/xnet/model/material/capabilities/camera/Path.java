/*
 * Describes one device path: a numeric id, a value string and a format string, with the id serving
 * as the key under which DevicePath stores it. Equality requires id, value and format all to
 * match, and the hash uses the id only.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class Path implements Cloneable{
	
	//id
	private int m_id = 0;
	//val
	private String m_val = null;
	//format
	private String m_format;
	
	public Path(){
		
	}
	
	public Path(int id, String val, String format){
		setId(id);
		setVal(val);
		setFormat(format);
	}

	public int getId() {
		return m_id;
	}

	public void setId(int i) {
		m_id = i;
	}

	public String getVal() {
		return m_val;
	}

	public void setVal(String val) {
		m_val=val;
	}
	
	public String getFormat() {
		return m_format;
	}

	public void setFormat(String format) {
		this.m_format = format;
	}

	/**
	 * Two paths with the same id but a different value or format hash alike yet stay unequal, so a
	 * hash-based collection of Paths still tells them apart.
	 */
	@Override
	public int hashCode() {
		return m_id;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj ){
			return true;
		}
		if( ! (obj instanceof Path)){
			return false;
		}
		final Path other = (Path) obj;
		if( other.m_id != m_id ){
			return false;
		}
		if( ! EqualHelp.areEquals(m_val, other.m_val)){
			return false;
		}
		if( ! EqualHelp.areEquals( m_format, other.m_format ) ){
			return false;
		}
		return true;
	}

	@Override
	protected Path clone() {
		Path res = null;
		try {
			res = (Path ) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Path - id :").append(m_id).append(", val : ").append(m_val).append(", format : ").append(m_format).append(nl);
		return sb.toString();
	}
	
}
