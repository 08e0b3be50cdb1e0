/*
 * Defines three audio codec singletons whose texts are the public String constants; valueOf maps
 * such a string back to its constant through EnumsUtil, and equality is by identity.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * OCM5D Audio codec.
 */
public final class AudioCodec extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	/* String repres. */
	public final static String ALawStr 	= "A-Law";
	public final static String ULawStr 	= "U-Law";
	public final static String GsmStr  	= "GSM";

	private AudioCodec(String text)
	{
		setText(text);
	}

	public static AudioCodec valueOf(String str)
	{
		return EnumsUtil.getValueFromString(AudioCodec.class, str);
	}

	public final static AudioCodec ALaw = new AudioCodec(ALawStr);
	public final static AudioCodec ULaw = new AudioCodec(ULawStr);
	public final static AudioCodec Gsm  = new AudioCodec(GsmStr);
}
