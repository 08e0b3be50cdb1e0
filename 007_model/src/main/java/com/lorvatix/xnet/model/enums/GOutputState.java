package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D Front trigger type</b>
 * Represents front trigger type. <br/>
 * Our enum naming is identical to the XML tags for readability.
 */
public final class GOutputState extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private GOutputState(final String text)
	{
		setText(text);
	}

	public static GOutputState valueOf(String str)
	{
		return EnumsUtil.getValueFromString(GOutputState.class, str);
	}

	/**
	 * The texts match the XML tags and the field names, for example "GOutputStateE".
	 */
	public final static GOutputState GOutputStateE = new GOutputState("GOutputStateE");
	public final static GOutputState GOutputStateD = new GOutputState("GOutputStateD");
	public final static GOutputState GOutputStateA = new GOutputState("GOutputStateA");
	public final static GOutputState GOutputStateI = new GOutputState("GOutputStateI");
}
