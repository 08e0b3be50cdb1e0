/*
 * Defines the two numeric operators, addition and subtraction, as BasicEnum constants whose texts
 * are the operator symbols with a space on each side. The class declares Serializable directly,
 * and valueOf maps a string to a constant through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

public final class NumericOperator extends BasicEnum 
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric operator addition
	 */
	public static final NumericOperator NumericOperatorA = new NumericOperator(" + ");	
	/**
	 * Numeric operator subtraction
	 */
	public static final NumericOperator NumericOperatorS = new NumericOperator(" - ");
	
	/**
	 * Private, so only the two constants above exist through construction. Each passes its spaced
	 * symbol, such as " + ", to setText unchanged.
	 */
	private NumericOperator(String value)
	{
		setText(value);
	}
	public static NumericOperator valueOf(String value) {
		return EnumsUtil.<NumericOperator>getValueFromString(NumericOperator.class, value);
	}
}
