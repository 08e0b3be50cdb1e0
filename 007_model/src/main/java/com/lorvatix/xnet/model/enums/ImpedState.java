/*
 * Defines three fixed impedance-state values as BasicEnum constants, each built once with its own
 * field name as its text. The private constructor stops outside code from making more, and valueOf
 * turns a string back into one of these constants through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class ImpedState extends BasicEnum
{
	private static final long serialVersionUID = 1L;
	
	private ImpedState(String value)
	{
		setText(value);
	}
	/**
	 * Passes the class object along with the type witness, so the shared generic helper works on
	 * ImpedState and returns that type without a cast.
	 */
	public static ImpedState valueOf(String value) {
		return EnumsUtil.<ImpedState>getValueFromString(ImpedState.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Défini emplacement des impédances  */
	public static final ImpedState ImpedStateC = new ImpedState("ImpedStateC");
	public static final ImpedState ImpedStateO = new ImpedState("ImpedStateO");
	public static final ImpedState ImpedStateN = new ImpedState("ImpedStateN");


}
