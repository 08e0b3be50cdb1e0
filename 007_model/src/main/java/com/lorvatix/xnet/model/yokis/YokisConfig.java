package com.lorvatix.xnet.model.yokis;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class YokisConfig extends XNetMaterialObject implements Cloneable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Buttons are numbered 1 to this value, so 6 gives ids 1..6.
	 */
	public static final int MONITOR_MAX_BUTTONS = 6;
	
	//------------------------------------------------------------------------
	// Attributes
	//------------------------------------------------------------------------
	
	/** The yokis gateway through which scenarios are being played */
	private YokisGateway m_yokis_gateway = null;
	
	/**
	 * The scenario S (yokis scenario: that has the defined UUID) 
	 * has been assigned to button: (index 1-6).
	 */
	private Map<Integer, YokisScenario> m_buttons_scenario = new HashMap<Integer, YokisScenario>();
	
	//------------------------------------------------------------------------
	// Ctor
	//------------------------------------------------------------------------
	public YokisConfig(int gid, YokisGateway yg) {
		super(gid);
		setYokisGateway(yg);
	}
	
	public YokisConfig(int gid) {
		super(gid);
	}
	
	//------------------------------------------------------------------------
	// M/M
	//------------------------------------------------------------------------
	/**
	 * @return the yokis gateway
	 */
	public YokisGateway getYokisGateway() {
		return m_yokis_gateway;
	}
	
	/**
	 * @param g set the gateway on which the scenario is being played
	 */
	public void setYokisGateway(YokisGateway g) {
		m_yokis_gateway = g;
	}
	
	/**
	 * Method to affect a scenario to a button
	 * @param yokisScenario the scenario to affect
	 * @param buttonId the button to affect : (indexed from 1-6)
	 */
	public void putScenarioButton(YokisScenario yokisScenario, int buttonId) {
		// The id is not checked against 1..MONITOR_MAX_BUTTONS, and a null scenario is stored as
		// given.
		m_buttons_scenario.put(buttonId, yokisScenario);
	}
	
	/**
	 * Method to unaffect a scenario to a button
	 * @param buttonId the button to unaffect : (indexed from 1-6)
	 */
	public void removeScenarioButton(int buttonId) {
		m_buttons_scenario.remove(buttonId);
	}
	
	/**
	 * Method to unaffect all scenario to all button
	 */
	public void removeAllScenarioButton() {
		m_buttons_scenario.clear();
	}
	
	/**
	 * Get a list of scenarios on their associate button
	 */
	public Map<Integer, YokisScenario> getButtonScenario() {
		// Returns the live map, so changes made by the caller change this config.
		return m_buttons_scenario;
	}
	
	/**
	 * Returns null rather than an empty list when no button has a scenario. Order follows HashMap
	 * iteration, not button order.
	 */
	public Collection<Integer> getButtonScenarioIds() {
		Collection<Integer> ysIds = null;
		if (null != m_buttons_scenario) {
			for (Map.Entry<Integer, YokisScenario> entry : m_buttons_scenario.entrySet()) {
				if (null == ysIds) {
					ysIds = new ArrayList<Integer>();
				}
				ysIds.add(entry.getValue().getId());
			}
		}
		return ysIds;
	}
	
	/**
	 * Set the scenarios on their associate button
	 */
	public void setButtonsScenario(Map<Integer, YokisScenario> m) {
		// Stores the caller's map by reference; a null map makes getScenarioForButtonId return
		// null.
		m_buttons_scenario = m;
	}
	
	/**
	 * Method to get the scenario from the button's id
	 * @param buttonId the button's id 
	 * @return The scenario set for the requested button or null
	 */
	public YokisScenario getScenarioForButtonId(int buttonId) {
		YokisScenario ys = null;
		if (null != m_buttons_scenario) {
			ys = m_buttons_scenario.get(buttonId);
		}
		return ys;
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
		if (!(obj instanceof YokisConfig)) {
			return false;
		}
		// different gateway
		YokisConfig other = (YokisConfig)obj;
		// Gateways are compared by reference, not by content.
		if (m_yokis_gateway != other.m_yokis_gateway) {
			return false;
		}
		// different buttons association
		if (null != m_buttons_scenario) {
			// Button maps are compared with Map.equals, which compares entries through
			// YokisScenario.equals (label and UUID).
			if (!m_buttons_scenario.equals(other.m_buttons_scenario)) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public YokisConfig clone() throws CloneNotSupportedException {
		YokisConfig clone = (YokisConfig)super.clone();
		if (null != m_buttons_scenario) {
			clone.m_buttons_scenario = new HashMap<Integer, YokisScenario>(m_buttons_scenario);
		}
		// TODO: properly clone the entire structure
		return clone;
	}
	
	@Override
	public String toString() {
		// Every section ends with the platform line separator, including the last.
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("Yokis config (gid=%d): ", getGId()))
			.append(nl);
		sb.append("\tYokis Gateway = ").append(m_yokis_gateway).append(nl);
		sb.append("\tButtons/Scenario = ").append(m_buttons_scenario).append(nl);
		
		return sb.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetMaterialObject#getXObjectId()
	 */
	@Override
	public XObjectId getXObjectId() {
		// The id uses getId() while toString reports getGId().
		return new XObjectId(XNetObjectType.YokisConfigType, getId());
	}
}
