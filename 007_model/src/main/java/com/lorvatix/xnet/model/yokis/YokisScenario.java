/*
 * Models one scenario as a labelled object with a UUID and the gateway it can be played from. The
 * no-argument constructor gives id 0, which is how YokisButton creates blank scenarios. equals
 * compares only label and UUID. So id and gateway play no part in equality, in YokisButton
 * comparisons or in YokisGateway.removeScenario.
 */
package com.lorvatix.xnet.model.yokis;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Objects;

public class YokisScenario extends XNetObjectWithLabel {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	//------------------------------------------------------------------------
	// Attributes
	//------------------------------------------------------------------------
	/** Scenario UUID **/ 
	private String m_uuid = null;
	
	/** The Yokis Gateway from which the scenario can be played. */
	private YokisGateway m_gateway;
	
	//------------------------------------------------------------------------
	// CTOR
	//------------------------------------------------------------------------
	public YokisScenario() {
		// Id 0 is what blank scenarios created by YokisButton and YokisEquipmentConfig carry.
		super(0);
	}
	
	public YokisScenario(int id) {
		super(id);
	}
	
	//------------------------------------------------------------------------
	// M/M
	//------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetMaterialObject#getXObjectId()
	 */
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.YokisScenarioType, getId());
	}
	
	/**
	 * @return UUID of the scenario 
	 */
	public String getUuid() { 
		return m_uuid; 
	}
	
	/** 
	 * @param uuid set UUID of the scenario
	 */
	public void setUuid(String uuid) { 
		m_uuid = uuid; 
	}
	
	/**
	 * @return the gateway
	 */
	public YokisGateway getGateway() {
		return m_gateway;
	}

	/**
	 * @param gateway the gateway to set
	 */
	public void setGateway(YokisGateway gateway) {
		// Stored by reference; equals does not look at it.
		this.m_gateway = gateway;
	}


	//------------------------------------------------------------------------
	// Operations
	//------------------------------------------------------------------------	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
	    // same objects
        if (obj == this) {
            return true;
        }
        // same type
        if (!(obj instanceof YokisScenario)) {
            return false;
        }
		// Example: scenarios with ids 3 and 7 but the same label and UUID are equal; the same
		// label with different UUIDs, or with one UUID null, is not.
		YokisScenario other = (YokisScenario)obj;
		if (false == Objects.equals(getLabel(), other.getLabel())) {
			return false;
		}
		if (false == Objects.equals(m_uuid, other.m_uuid)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		// Prints label and UUID followed by the platform line separator; a null value shows as the
		// text null.
		sb.append(getLabel()).append(" (UUID: ").append(m_uuid).append(")").append(nl);
		return sb.toString();
	}
}
