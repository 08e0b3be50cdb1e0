/*
 * Defines the two physical interface kinds, D0D1 and Data & Clock, as BasicEnum constants that
 * store their field names as text. The private constructor limits instances to these two, and
 * valueOf maps a string back through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class PhysicalIntf extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private PhysicalIntf(String value)
	{
		setText(value);
	}
	/**
	 * Passes the class token to the shared EnumsUtil helper so the lookup returns a PhysicalIntf.
	 */
	public static PhysicalIntf valueOf(String value) {
		return EnumsUtil.<PhysicalIntf>getValueFromString(PhysicalIntf.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Physical Interfaces D0D1 	  */
	public static final PhysicalIntf D0D1 = new PhysicalIntf("D0D1");
	/**Physical Interfaces Data & Clock	  */
	public static final PhysicalIntf DataClock = new PhysicalIntf("DataClock");


}
