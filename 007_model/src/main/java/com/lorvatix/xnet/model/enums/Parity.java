/*
 * Defines five serial-line parity modes (None, Even, Odd, Mark and Space) as BasicEnum constants.
 * Each constant's text comes from a matching public String constant, and valueOf converts a string
 * to a Parity through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class Parity extends BasicEnum
{
	private static final long serialVersionUID = 1L;
	
	private Parity(String value)
	{
		setText(value);
	}
	public static Parity valueOf(String value) {
		return EnumsUtil.<Parity>getValueFromString(Parity.class, value);
	}


	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	public static final String NoneStr = "None";
	/**
	 * These Str fields are compile-time constants, so unlike the Parity instances they can serve
	 * as switch case labels.
	 */
	public static final String EvenStr = "Even";
	public static final String OddStr = "Odd";
	public static final String MarkStr = "Mark";
	public static final String SpaceStr = "Space";


	/**
	 * Built from NoneStr, so this constant's text is always the same string as that field. Even is
	 * built from EvenStr ("Even") in the same way.
	 */
	public static final Parity None = new Parity(NoneStr);
	public static final Parity Even = new Parity(EvenStr);
	public static final Parity Odd = new Parity(OddStr);
	public static final Parity Mark = new Parity(MarkStr);
	public static final Parity Space = new Parity(SpaceStr);
}
