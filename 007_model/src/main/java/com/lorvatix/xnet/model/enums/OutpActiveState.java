/*
 * Defines the active state of dry-contact outputs with two BasicEnum constants, "NO State" and "NF
 * State". The private constructor limits instances to these two, and valueOf converts a string to
 * one of them through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**Active State des sorties de type Contact sec  */
public final class OutpActiveState extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private OutpActiveState(String value)
	{
		setText(value);
	}
	/**
	 * Passes the class token so the generic helper works on OutpActiveState and returns that type.
	 */
	public static OutpActiveState valueOf(String value) {
		return EnumsUtil.<OutpActiveState>getValueFromString(OutpActiveState.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	public static final OutpActiveState NOState = new OutpActiveState("NO State");
	public static final OutpActiveState NFState = new OutpActiveState("NF State");
	
}
