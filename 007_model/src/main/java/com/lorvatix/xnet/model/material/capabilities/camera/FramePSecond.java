/*
 * Holds a default frame-rate id and the available frame rates as FPSVal entries keyed by their own
 * ids. The constructor adopts a ready map, setFPSVals rebuilds it from a collection, and equality,
 * the getter and toString all read that same map.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FramePSecond implements Cloneable{

	//FrameRateDefid
	private int m_defaultId=0;
	
	//FrameRates
	//Id -> FPSVal
	private Map< Integer, FPSVal > m_fpsVals=null;
	
	public FramePSecond(){
		
	}
	
	public FramePSecond(int defaultId, Map<Integer, FPSVal> fpsVals){
		m_defaultId=defaultId;
		m_fpsVals=fpsVals;
	}
	
	public int getDefid() {
		return this.m_defaultId;
	}

	public void setDefid(int d) {
		this.m_defaultId=d;
	}

	/**
	 * Gives a view backed by the map, not a copy, or null while the map is unset.
	 */
	public Collection< FPSVal  > getFPSVals() {
		return null != m_fpsVals ? this.m_fpsVals.values() : null;
	}

	/**
	 * Starts a fresh map on each call; null or empty input leaves it empty, not null, and entries
	 * sharing an id keep only the last one.
	 */
	public void setFPSVals(Collection<FPSVal > devs) {
		m_fpsVals = new HashMap<>();
		if( null != devs && !devs.isEmpty() ){
			for( FPSVal d : devs ){
				m_fpsVals.put(d.getId(), d);
			}
		}
	}

	@Override
	public int hashCode() {
		return m_defaultId;
	}

	@Override
	public boolean equals(Object obj) {
		if( ! (obj instanceof FramePSecond ) ){
			return false;
		}
		final FramePSecond other = (FramePSecond ) obj;
		if( other.m_defaultId != m_defaultId ){
			return false;
		}
		if( ! EqualHelp.areEquals( m_fpsVals, other.m_fpsVals ) ){
			return false;
		}
		return true;
	}

	@Override
	protected FramePSecond clone() {
		FramePSecond res = null;
		try {
			res = (FramePSecond ) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FramePSecond - defaultId :").append(m_defaultId).append(nl);
		if( null != m_fpsVals ){
			for( FPSVal f : m_fpsVals.values() ){
				sb.append(f).append(nl);
			}
		}
		return sb.toString();
	}
	

}
