package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D Front relay command type</b>
 * Represents front relay command (Alarm or Input). <br/>
 * Our enum naming is identical to the XML tags for readability.
 */
public final class FOutputState extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private FOutputState(final String text)
	{
		setText(text);
	}

	public static FOutputState valueOf(String str)
	{
		return EnumsUtil.getValueFromString(FOutputState.class, str);
	}

	/**
	 * The texts match the XML tags, so "FOutputStateA" is the alarm command and "FOutputStateI"
	 * the input command.
	 */
	public final static FOutputState FOutputStateA = new FOutputState("FOutputStateA");
	public final static FOutputState FOutputStateI = new FOutputState("FOutputStateI");
}
