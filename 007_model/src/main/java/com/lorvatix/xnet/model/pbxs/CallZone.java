/*
 * Models a call zone as a labelled network object with a parallel flag, a timeout and a sorted set
 * of extension point names. Values come in through the constructor and setters. The zone is
 * identified through an XObjectId of type CallZoneType. Equality covers the inherited state plus
 * the timeout, the parallel flag and the extension points.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.TreeSet;

public class CallZone extends XNetObjectWithLabel {

	private static final long serialVersionUID = 1L;
	private boolean m_parallel=false;
	/**
	 * Starts at 120 until setTimeout is called.
	 */
	private int m_timeout=120;
	private java.util.Collection<String> m_extensionPoints = null;
	
	
	
	
	public CallZone(int id, String label) {
		super(id);
		setLabel(label);
	}

	/**
	 * Names are copied into a TreeSet, so they are kept sorted and without duplicates. A null or
	 * empty argument sets the field to null rather than to an empty set.
	 */
	public void setExtensionPoints(java.util.Collection<String> eps) {
		if ( null != eps && 0 != eps.size() ){
			// Passing back the set from getExtensionPoints returns at once, because clearing it
			// first would also empty the source before addAll reads it.
			if ( eps == m_extensionPoints){
				return;
			}
			if ( null != m_extensionPoints){
				m_extensionPoints.clear();
			}
			else{
				m_extensionPoints = new TreeSet<String>();
			}
			m_extensionPoints.addAll(eps);
		}
		else {
			m_extensionPoints=null;
			
		}
	}
	/**
	 * Returns the stored set itself, so changes made by the caller affect this zone.
	 */
	public Collection<String> getExtensionPoints() {
		return m_extensionPoints;
	}

	public boolean getParallel() {
		return m_parallel;
	}

	public void setParallel(boolean parallel) {
		m_parallel = parallel;
	}

	public int getTimeout() {
		return m_timeout;
	}

	public void setTimeout(int timeout) {
		m_timeout = timeout;
	}
	
	public java.lang.String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		
		sb.append("Call Zone").append(" (")
				.append("id").append(" =  ").append(getId()).append(")").append(nl);
		
		sb.append("label").append(": ").append(getLabel()).append(nl);
		
		sb.append("timeout").append(": ").append(m_timeout).append(nl);
		
		sb.append("Parallele").append(": ").append(m_parallel).append(nl);
		
		sb.append("Postes extensions").append(": ");
		// Each name is followed by ", ", which leaves a trailing separator after the last one.
		if (null != m_extensionPoints) {
			for (String ep : m_extensionPoints) {
				sb.append(ep).append(", ");
			}
		}
		sb.append(nl);
			
		return sb.toString();
	}
	
	/**
	 * The base-class comparison runs first, and the instanceof check then guards the cast for any
	 * object it lets through.
	 */
	public boolean equals(Object obj){
		if ( obj == this){
			return true;
		}
		if ( false == super.equals(obj)){
			return  false;
		}
		
		if ( false == (obj instanceof CallZone)){
			return false;
		}
		CallZone otherCallZone = (CallZone)obj;
		if ( m_timeout != otherCallZone.m_timeout ){
			return false;
		}
		if ( m_parallel != otherCallZone.m_parallel ){
			return false;
		}
		
		if ( false == EqualHelp.areEquals(m_extensionPoints,otherCallZone.m_extensionPoints) ){
			return false;
		}
		return true;
		
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.CallZoneType,getId());
	}

}
