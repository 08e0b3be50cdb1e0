/*
 * Describes a display-interface action: a DisplayActionType and a map of integer-keyed string
 * parameters. The map is built up through addParam and read back as text or as an Integer. It is
 * created on the first non-null value, so getParameters and getParameter return null until then.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.HashMap;
import java.util.Map;

public class DisplayAction extends XAction {

	private static final long serialVersionUID = 1L;

	public DisplayAction(int gid) {
		super(gid);
	}

	/**
	 * Display action types, each with the value used by the firmware.
	 */
	public static enum DisplayActionType {
		
		AD_Luminosity(0),
		AD_Logo(1),
		ADBacckground(2),
		ADRing(3),
		ADTalk(4),
		ADDoor(5);
		
		private final int m_firmwareValue;

		private DisplayActionType(final int val) {
			this.m_firmwareValue = val;
		}// Constructor
		
		public int getFirmwareValue(){
			return this.m_firmwareValue;
		}// getFirmwareValue
		
		@Override
		public String toString() {
			// Printing or concatenating a constant gives its firmware number, so ADRing shows as
			// 3; name() still returns the constant name.
			return String.valueOf(m_firmwareValue);
		}// toString

	}// DisplayActionType

	/**
	 * Null until setType is called, because the constructor does not set it.
	 */
	private DisplayActionType m_type = null;

	private Map<Integer,String> m_parameters = null;
	
	public DisplayActionType getType() {
		return m_type;
	}// getType

	public void setType(DisplayActionType t) {
		this.m_type = t;
	}// setType
	
	public void addParam(int id, String value){
		// Null values are ignored, and adding an id that is already present replaces its earlier
		// value.
		if( null != value ){
			if (null == m_parameters) {
				this.m_parameters =  new HashMap<Integer,String>();
			}
			m_parameters.put(id, value);
		}
	}// addParam

	public void addParam(int id, int value){
		this.addParam(id, String.valueOf(value));
	}// addParam
	
	public Map<Integer,String> getParameters(){
		return m_parameters;
	}// getParameters
	
	/**
	 * Stores the given map itself rather than a copy, so later changes to it show through here and
	 * addParam writes into it.
	 */
	public void setParameters(final Map<Integer,String> p){
		this.m_parameters = p;
	}// setParameters

	public String getParameter(int id){
		String value = null;
		if (null != m_parameters) {
			value = m_parameters.get(id);
		}
		return value;
	}// getParameter
	
	public Integer getIntegerParameter(int id){
		Integer value = null;
		if (null != m_parameters) {
			String valStr = m_parameters.get(id);
			if( null != valStr ){
				// Throws NumberFormatException when the stored text is not a decimal integer, for
				// example a value stored as "abc".
				value = Integer.parseInt(valStr);
			}
		}
		return value;
	}// getIntegerParameter
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.DisplayInterfaceType, getId());
	}// getXObjectId

}// DisplayAction
