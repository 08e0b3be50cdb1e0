/*
 * Defines the categories of a state update as three BasicEnum constants: no update, an error-state
 * update and an internal-state update. Each holds a dotted key as text. Outside code can only use
 * these constants, and valueOf maps a string back to one through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class StateUpdateCategory extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private StateUpdateCategory(String value)
	{
		setText(value);
	}
	/**
	 * Passes the class token so the shared generic helper returns a StateUpdateCategory.
	 */
	public static StateUpdateCategory valueOf(String value) {
		return EnumsUtil.<StateUpdateCategory>getValueFromString(StateUpdateCategory.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Pas d'update */
	public static final StateUpdateCategory NoUpdate = new StateUpdateCategory("state.update.noupdate");
	/**Mise a jour des erreurs */
	public static final StateUpdateCategory ErrorState = new StateUpdateCategory("state.update.error");
	/**Mise a jour des etats */
	public static final StateUpdateCategory InternalState = new StateUpdateCategory("state.update.internal");
}
