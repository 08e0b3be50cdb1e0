package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D ANTAC comparison type</b>
 * Comparison operator used on alarm messages
 */
public final class CompType extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private CompType(final String text)
	{
		setText(text);
	}

	public static CompType valueOf(String str){
		return EnumsUtil.getValueFromString(CompType.class, str);
	}

	/** Equality operator */
	public final static CompType CompTypeE	= new CompType(" = ");
	/** Inequality operator */
	public final static CompType CompTypeD  = new CompType(" != ");
	/** Lesser than operator */
	public final static CompType CompTypeL  = new CompType(" < ");
	/** Greater than operator */
	public final static CompType CompTypeM  = new CompType(" > ");
	/** Lesser or equal to operator */
	public final static CompType CompTypeLE	= new CompType(" <= ");
	/** Greater or equal to operator */
	public final static CompType CompTypeME	= new CompType(" >= ");
}
