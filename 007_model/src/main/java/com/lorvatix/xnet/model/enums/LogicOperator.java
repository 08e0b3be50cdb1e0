/*
 * Lists the logic operators OR, AND, NAND, NOR and XOR as BasicEnum constants, each holding its
 * field name as text. The class also declares Serializable directly, and valueOf gets a constant
 * back from a string through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

public final class LogicOperator extends BasicEnum 
	implements Serializable
{
	/**
	 * This fixed serialization version must stay the same, or LogicOperator objects that were
	 * serialized before will not deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Logic operator OR
	 */
	public static final LogicOperator LogicOperatorOR = new LogicOperator("LogicOperatorOR");
	/**
	 * Logic operator AND
	 */
	public static final LogicOperator LogicOperatorAND = new LogicOperator("LogicOperatorAND");
	/**
	 * Logic operator NAND
	 */
	public static final LogicOperator LogicOperatorNAND = new LogicOperator("LogicOperatorNAND");
	/**
	 * Logic operator NOR
	 */
	public static final LogicOperator LogicOperatorNOR = new LogicOperator("LogicOperatorNOR");
	/**
	 * Logic operator XOR
	 */
	public static final LogicOperator LogicOperatorXOR = new LogicOperator("LogicOperatorXOR");
	
	/**
	 * Private, so the five constants above are the only instances that outside code can obtain by
	 * construction. Each one passes its text to setText in BasicEnum.
	 */
	private LogicOperator(String value)
	{
		setText(value);
	}
	public static LogicOperator valueOf(String value) {
		return EnumsUtil.<LogicOperator>getValueFromString(LogicOperator.class, value);
	}
}
