package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D Serial flux control</b>
 */
public final class Flux extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	/* String repres. */
	public final static String 	NoneStr 	= "None";
	public final static String 	XonXoffStr  = "XonXoff";
	public final static String 	RtsCtsStr 	= "RtsCts";

	private Flux(final String text)
	{
		setText(text);
	}

	public static Flux valueOf(String str){
		return EnumsUtil.getValueFromString(Flux.class, str);
	}

	/** Nothing */
	public final static Flux None 	 = new Flux(NoneStr);
	/** Xon / Xoff by using ASCII commands */
	public final static Flux XonXoff = new Flux(XonXoffStr);
	/** RTS / CTS by using electrical signals */
	public final static Flux RtsCts  = new Flux(RtsCtsStr);
}
