/*
 * Defines three input states (active, inactive and toggle) as BasicEnum constants whose texts are
 * plain words. Each constant is created once when the class loads, and valueOf passes a string to
 * EnumsUtil to get back an InputState.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class InputState extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private InputState(String value)
	{
		setText(value);
	}
	/**
	 * Uses the class token so the one generic helper in EnumsUtil can serve every BasicEnum
	 * subclass, this one included.
	 */
	public static InputState valueOf(String value) {
		return EnumsUtil.<InputState>getValueFromString(InputState.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**entrée active  */
	public static final InputState InputStateA = new InputState("Active");
	/**entrée inactive */
	public static final InputState InputStateI = new InputState("Inactive");
	/**entrée toggle  */
	public static final InputState InputStateT = new InputState("Toggle");
}
