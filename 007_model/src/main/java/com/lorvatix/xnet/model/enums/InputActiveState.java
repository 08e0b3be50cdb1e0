/*
 * Defines the two active-state choices for inputs, open and closed, as BasicEnum constants holding
 * readable texts. The class has no public constructor, so callers pick a constant directly or get
 * one from a string through valueOf.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class InputActiveState extends BasicEnum 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Private, so OpenState and ClosedState are the only instances that code outside this class
	 * can get through construction.
	 */
	private InputActiveState(String value)
	{
		setText(value);
	}
	public static InputActiveState valueOf(String value) {
		return EnumsUtil.<InputActiveState>getValueFromString(InputActiveState.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Défini active state sur les inputs  */
	public static final InputActiveState OpenState  = new InputActiveState("Open State");
	public static final InputActiveState ClosedState  = new InputActiveState("Closed State");

}
