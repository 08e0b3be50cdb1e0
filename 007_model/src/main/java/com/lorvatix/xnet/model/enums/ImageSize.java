package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D image size</b>
 * This datatype represents the image size of the OCM5D Server. <br/>
 * It can be converted to and from a one character code.
 */
public final class ImageSize extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private ImageSize(final String text)
	{
		setText(text);
	}

	public static ImageSize valueOf(String str){
		return EnumsUtil.getValueFromString(ImageSize.class, str);
	}
	
	/**
	 * Converts an ImageSize element to a matching character code ('A' if no match found). <br/>
	 * Any new character added here must match exactly what's putted back in {@link ImageSize#getImgSizeFromStr(String)}.
	 */
	public static char getCharFromImgSize(ImageSize img)
	{
		// AUTO and any unlisted size give 'A', and getImgSizeFromStr maps "A" back to AUTO, so
		// every size round-trips. img must not be null.
		char charImg = 'A'; // Default case
		if (img.equals(ImageSize.QCIF)) 	charImg = 'Q';
		else if (img.equals(ImageSize.QVGA)) charImg = 'G';
		else if (img.equals(ImageSize.CIF)) charImg = 'C';
		else if (img.equals(ImageSize.VGA)) charImg = 'V';
		else if (img.equals(ImageSize.HD)) 	charImg = 'H'; 
		else if (img.equals(ImageSize.FULLHD)) 	charImg = 'F'; 
		else if (img.equals(ImageSize.WXGA)) 	charImg = 'W'; 
		else if (img.equals(ImageSize.DCIF)) 	charImg = 'D'; 	
		return charImg;
	}

	/**
	 * Gets an ImageSize element from a String characterizing it. <br/>
	 * Any new character handled here must match exactly what's putted in {@link ImageSize#getCharFromImgSize(ImageSize)}. <br/>
	 * Defaults to ImageSize.AUTO if there's no match.
	 * 
	 * @param charImg Given one char representation
	 */
	public static ImageSize getImgSizeFromStr(String charImg)
	{
		ImageSize img = ImageSize.AUTO; // Default case
		// The match is case sensitive: "q" gives AUTO. charImg must not be null.
		if (charImg.equals("Q")) img = ImageSize.QCIF;
		else if (charImg.equals("G")) img = ImageSize.QVGA;
		else if (charImg.equals("C")) img = ImageSize.CIF;
		else if (charImg.equals("V")) img = ImageSize.VGA;
		else if (charImg.equals("H")) img = ImageSize.HD;
		else if (charImg.equals("F")) img = ImageSize.FULLHD;
		else if (charImg.equals("W")) img = ImageSize.WXGA;
		else if (charImg.equals("D")) img = ImageSize.DCIF;
		return img;
	}

	/**
	 * Gets an ImageSize element from a code corresponding to one char. <br/>
	 * Any new character handled here must match exactly what's putted in {@link ImageSize#getCharFromImgSize(ImageSize)}. <br/>
	 * Defaults to ImageSize.AUTO if there's no match.
	 * 
	 * @param code Given one char's code representation
	 */
	public static ImageSize getImgSizeFromCharCode(int code)
	{
		// For example, code 81 gives "Q", which maps to QCIF. An invalid code point throws
		// IllegalArgumentException. A supplementary code point gives two chars, which maps to
		// AUTO.
		String charCodeStr = String.valueOf(Character.toChars(code));
		return getImgSizeFromStr(charCodeStr);
	}

	/**
	 * Indicates if current element is of strictly greater resolution than given one. <br/>
	 * Only FULLHD, HD, VGA, CIF and QVGA are compared; any other current ImageSize returns true.
	 * 
	 * @param other The ImageSize to compare current one to
	 * @return true if current ImageSize is of greater resolution than other, false if not
	 */
	public boolean isBiggerResolutionThan(ImageSize other)
	{
		// Handle resolutions, highest to lowest
		if (this.equals(FULLHD))
			return !FULLHD.equals(other);
		else if (this.equals(HD))
			return !FULLHD.equals(other) && !HD.equals(other);
		else if (this.equals(VGA))
			return !FULLHD.equals(other) && !HD.equals(other) && !VGA.equals(other);
		else if (this.equals(CIF))
			return !FULLHD.equals(other) && !HD.equals(other) && !VGA.equals(other) && !CIF.equals(other);
		else if (this.equals(QVGA))
			return !FULLHD.equals(other) && !HD.equals(other) && !VGA.equals(other) && !CIF.equals(other) && !QVGA.equals(other);

		// Don't handle stuff like "auto", will always return true here
		return true;
	}

	/** Automatic choice */
	public final static ImageSize AUTO  = new ImageSize("AUTO");

	/** 1920x1080 */
	public final static ImageSize FULLHD  = new ImageSize("FULLHD");
	/**
	 * No pixel size is recorded for WXGA or DCIF. isBiggerResolutionThan does not rank them, so
	 * they always report true there.
	 */
	public final static ImageSize WXGA   = new ImageSize("WXGA");	
	/** 1280x720 */
	public final static ImageSize HD   = new ImageSize("HD");

	/** 640x480 */
	public final static ImageSize VGA   = new ImageSize("VGA");
	/** 352x288 */
	public final static ImageSize CIF  = new ImageSize("CIF");
	/** 320x240 */
	public final static ImageSize QVGA   = new ImageSize("QVGA");
	/**
	 * For example, VGA against CIF gives true, and VGA against VGA gives false. QCIF, AUTO, WXGA
	 * and DCIF as the receiver always give true.
	 */
	public final static ImageSize DCIF   = new ImageSize("DCIF");
	/** 176x144 */
	public final static ImageSize QCIF  = new ImageSize("QCIF");
}
