/*
 * Holds a default image-format id and the available formats as IFVal entries keyed by their own
 * ids. The map comes either whole from the constructor, which keeps the caller's instance, or from
 * setIFVals, which builds a new one; the getter, equality and toString all read it.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ImageFormat implements Cloneable{

	//ImageFormatDefid
	private int m_defaultId=0;
	
	//ImageFormats
	//Id -> IFVal
	private Map< Integer, IFVal > m_ifVals=null;
	
	public ImageFormat(){
		
	}
	
	public ImageFormat(int defaultId, Map<Integer, IFVal> ifVals){
		m_defaultId=defaultId;
		m_ifVals=ifVals;
	}
	
	public int getDefid() {
		return this.m_defaultId;
	}

	public void setDefid(int d) {
		this.m_defaultId=d;
	}

	public Collection< IFVal  > getIFVals() {
		return null != m_ifVals ? this.m_ifVals.values() : null;
	}

	/**
	 * Any earlier map is dropped; null or empty input yields an empty map, so getIFVals then
	 * returns an empty view instead of null. Two entries with one id keep only the later.
	 */
	public void setIFVals(Collection<IFVal > devs) {
		m_ifVals = new HashMap<>();
		if( null != devs && !devs.isEmpty() ){
			for( IFVal d : devs ){
				m_ifVals.put(d.getId(), d);
			}
		}
	}

	@Override
	public int hashCode() {
		return m_defaultId;
	}

	@Override
	public boolean equals(Object obj) {
		if( ! (obj instanceof ImageFormat ) ){
			return false;
		}
		final ImageFormat other = (ImageFormat ) obj;
		if( other.m_defaultId != m_defaultId ){
			return false;
		}
		if( ! EqualHelp.areEquals( m_ifVals, other.m_ifVals ) ){
			return false;
		}
		return true;
	}

	@Override
	protected ImageFormat clone() {
		ImageFormat res = null;
		try {
			res = (ImageFormat ) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("ImageFormat - defaultId :").append(m_defaultId).append(nl);
		if( null != m_ifVals ){
			for( IFVal f : m_ifVals.values() ){
				sb.append(f).append(nl);
			}
		}
		return sb.toString();
	}
}
