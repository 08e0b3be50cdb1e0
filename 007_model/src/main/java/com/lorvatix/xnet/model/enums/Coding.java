package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D text coding</b>
 * Represents the ANTAC alarm table text coding. <br/>
 * <i>Beware, we do not support BCD4 and BCD8 - only BCD.</i>
 */
public final class Coding extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private Coding(final String text)
	{
		setText(text);
	}

	public static Coding valueOf(String str){
		return EnumsUtil.getValueFromString(Coding.class, str);
	}

	/**
	 * The text is the same as the constant name. Only plain BCD exists, with no BCD4 or BCD8
	 * value.
	 */
	public static final Coding Hexa  = new Coding("Hexa");
	public static final Coding BCD   = new Coding("BCD");
	public static final Coding ASCII = new Coding("ASCII");
}
