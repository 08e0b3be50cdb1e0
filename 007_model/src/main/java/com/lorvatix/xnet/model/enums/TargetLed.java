/*
 * Defines three LED targets as BasicEnum constants, each storing its own field name as text. The
 * private constructor limits instances to these three, and valueOf converts a string to one of
 * them through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class TargetLed extends BasicEnum 
{
	private static final long serialVersionUID = 1L;

	private TargetLed(String value)
	{
		setText(value);
	}
	/**
	 * Delegates to EnumsUtil with the class object and an explicit type argument, giving a typed
	 * TargetLed result.
	 */
	public static TargetLed valueOf(String value) {
		return EnumsUtil.<TargetLed>getValueFromString(TargetLed.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**La led Verte  */
	public static final TargetLed TargetLedT = new TargetLed("TargetLedT");
	/**La led Rouge  */
	public static final TargetLed TargetLedI = new TargetLed("TargetLedI");
	/**La led Green  */
	public static final TargetLed TargetLedO = new TargetLed("TargetLedO");
}
