/*
 * Defines whether an output is enabled or disabled as two BasicEnum constants, each storing its
 * own field name as text. Both are created when the class loads, and valueOf maps a string to one
 * of them through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class OutputState extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private OutputState(String value)
	{
		setText(value);
	}
	/**
	 * Delegates to EnumsUtil with the class object and type witness, so no cast is needed at the
	 * call site.
	 */
	public static OutputState valueOf(String value) {
		return EnumsUtil.<OutputState>getValueFromString(OutputState.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**sortie Enable  */
	public static final OutputState OutputStateE = new OutputState("OutputStateE");
	/**sortie Disable  */
	public static final OutputState OutputStateD = new OutputState("OutputStateD");

}
