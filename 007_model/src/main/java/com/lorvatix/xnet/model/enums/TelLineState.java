/*
 * Defines the two hook states of a telephone line, on hook and off hook, as BasicEnum constants.
 * Each is built from a public String constant holding the same text, and valueOf maps a string
 * back to one through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class TelLineState extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private TelLineState(String value)
	{
		setText(value);
	}
	public static TelLineState valueOf(String value) {
		return EnumsUtil.<TelLineState>getValueFromString(TelLineState.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Line state On Hook  */
	public final static String OnHookStr = "OnHook";
	/**Line state Off Hook  */
	public final static String OffHookStr = "OffHook";

	/**
	 * Built from OnHookStr, so its text is exactly "OnHook". The String field can also be used
	 * where a compile-time constant is required.
	 */
	public static final TelLineState OnHook = new TelLineState(OnHookStr);
	public static final TelLineState OffHook = new TelLineState(OffHookStr);

}
