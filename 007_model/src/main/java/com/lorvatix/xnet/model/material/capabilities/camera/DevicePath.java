/*
 * Holds a default device id and Path entries keyed by each path's own id. The map comes whole from
 * the constructor or is rebuilt from a collection by setPaths, and getPaths, equality and toString
 * all read it.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DevicePath implements Cloneable{
	
	//DeviceDefid
	private int m_defaultId=0;
	
	//Devices
	//DeviceId -> DeviceVal
	private Map< Integer, Path > m_paths=null;
	
	public DevicePath(){
		
	}
	
	/**
	 * Keeps the caller's map itself, not a copy, so later changes to that map show through
	 * getPaths.
	 */
	public DevicePath(int defaultId, Map<Integer, Path> paths){
		m_defaultId=defaultId;
		m_paths=paths;
	}
	
	public int getDefid() {
		return m_defaultId;
	}

	public void setDefid(int d) {
		this.m_defaultId=d;
	}

	public Collection< Path > getPaths() {
		return null != m_paths ? this.m_paths.values():null;
	}

	/**
	 * Always starts a new map, so null or empty input leaves it empty rather than null; a later
	 * Path with an id already present replaces the earlier one.
	 */
	public void setPaths(Collection<Path> devs) {
		m_paths = new HashMap<>();
		if( null != devs && !devs.isEmpty()){
			for( Path p : devs ){
				m_paths.put(p.getId(), p);
			}
		}
	}

	@Override
	public int hashCode() {
		return m_defaultId;
	}

	@Override
	public boolean equals(Object obj) {
		if( ! (obj instanceof DevicePath)){
			return false;
		}
		final DevicePath other = (DevicePath) obj;
		if( other.m_defaultId != m_defaultId ){
			return false;
		}
		if( ! EqualHelp.areEquals(m_paths, other.m_paths) ){
			return false;
		}
		return true;
	}

	@Override
	protected DevicePath clone() {
		DevicePath res = null;
		try {
			res = (DevicePath) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("DevicePath - defaultId :").append(m_defaultId).append(nl);
		if( null != m_paths ){
			for(Path p : m_paths.values() ){
				sb.append(p).append(nl);
			}
		}
		return sb.toString();
	}
	
	
}
