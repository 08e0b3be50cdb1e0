/*
 * Defines six comparison operators used for SNMP values: equal, not equal, less, greater,
 * less-or-equal and greater-or-equal. Each is a BasicEnum constant whose text is the operator
 * symbol with a space on each side. valueOf maps a string to one through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class SNMPCompType extends BasicEnum 
{
	private static final long serialVersionUID = 1L;

	private SNMPCompType(String value)
	{
		setText(value);
	}
	/**
	 * Gives EnumsUtil the class object so the generic helper returns an SNMPCompType.
	 */
	public static SNMPCompType valueOf(String value) {
		return EnumsUtil.<SNMPCompType>getValueFromString(SNMPCompType.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Comparaison =  */
	public static final SNMPCompType CompTypeE = new SNMPCompType(" == ");	
	/**Comparaison <>  */
	public static final SNMPCompType CompTypeD = new SNMPCompType(" != ");
	/**Comparaison <  */
	public static final SNMPCompType CompTypeL = new SNMPCompType(" < ");
	/**Comparaison >  */
	public static final SNMPCompType CompTypeM = new SNMPCompType(" > ");
	/**Comparaison <=  */
	public static final SNMPCompType CompTypeLE = new SNMPCompType(" <= ");
	/**Comparaison >=  */
	public static final SNMPCompType CompTypeME = new SNMPCompType(" >= ");

}
