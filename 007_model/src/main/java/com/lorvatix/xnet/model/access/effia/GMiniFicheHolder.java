package com.lorvatix.xnet.model.access.effia;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

/**
 * GMiniFiche holder.
 */
public class GMiniFicheHolder implements XNetConfigObject {
	
	/** The mini fiches */
	private Collection<MiniFiche> m_fiches = null;
	
	/**
	 * Instantiates a MiniFicheHolder object.
	 * @param	fiches	the miniFiches.
	 */
	public GMiniFicheHolder(Collection<MiniFiche> fiches){
		// Stores the caller's collection itself, not a copy, so later changes by the caller show
		// through getFiches.
		m_fiches = fiches;
	}
	
	/**
	 * get the list of MiniFiches
	 * @return the list of MiniFiches.
	 */
	public Collection<MiniFiche> getFiches() { return m_fiches; }

	@Override
	public boolean isEqual(Object other, Collection<XNetObjectType> mismatched) {
		return false;
	}
	
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes(){
		return null;
	}
}
