/*
 * Defines which state changes of an input are considered: all changes, only changes to active, or
 * only changes to inactive. Each is a BasicEnum constant built once with a fixed text, and valueOf
 * maps a string to one through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class InputStateChgType extends BasicEnum 
{
	private static final long serialVersionUID = 1L;

	private InputStateChgType(String value)
	{
		setText(value);
	}
	/**
	 * Delegates to EnumsUtil with this class and an explicit type argument, so the result comes
	 * back already typed as InputStateChgType.
	 */
	public static InputStateChgType valueOf(String value) {
		return EnumsUtil.<InputStateChgType>getValueFromString(InputStateChgType.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Défini le comportement d'une entrée selon changement d'état  */
	public static final InputStateChgType AllStateChgs = new InputStateChgType("AllStatesChgs");
	/**
	 * Stores "ToActiveChg" as the text, the same as the field name. The first constant's text is
	 * "AllStatesChgs", which differs from its field name.
	 */
	public static final InputStateChgType ToActiveChg = new InputStateChgType("ToActiveChg");
	public static final InputStateChgType ToInactiveChg = new InputStateChgType("ToInactiveChg");


}
