/*
 * Holds QR code reading settings: an on/off flag, a video source id, an image size, an
 * images-per-second rate and a comma-separated list of bar code type names. The flag can be read
 * and written as a boolean or as an int. equals looks only at the flag and the video source id,
 * while toString prints every field on its own line. The static gotValidBarCodeTypes checks a name
 * list against a fixed table, ignoring case, and is separate from the setter, which stores any
 * string.
 */
package com.lorvatix.xnet.model.media.qrcode;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/* QRCodeConfig Object
*/
public class QRCodeConfig extends XNetMaterialObject implements Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public bounds for the rate; inside this class only the default is used, to seed
	 * m_nbImgPerSeconds as 1.0.
	 */
	public static final int X2_QR_CODE_FRAMERATE_MIN = 1;
	public static final int X2_QR_CODE_FRAMERATE_MAX = 30;
	public static final int X2_QR_CODE_FRAMERATE_DEFAULT = 1;
	
	/**
	 * Matched without case by isValidBarCodeType; "ALL" is an ordinary entry, so "ALL,EAN-8"
	 * passes too.
	 */
	private static final String[] BAR_CODE_TYPES =
		    { "ALL", "QR-Code", "EAN-8", "UPC-E", "ISBN-10", "UPC-A", "EAN-13", "ISBN-13", "I2/5", "Code-39", "Code-128", "PDF417" };
	
	/* Enable QR code reading */
	private boolean m_enable_qr_code = false; 
	private int m_video_source_id = 0;
	private ImageSize m_imgSize = ImageSize.VGA;
	private double m_nbImgPerSeconds = X2_QR_CODE_FRAMERATE_DEFAULT;
	private String m_barcodeTypes = null;

	public QRCodeConfig(){
		super(0);
	}

	public boolean getEnableQRCode() {
		return m_enable_qr_code;
	}
	
	public void setEnableQRCode(boolean enableQRCode) {
		this.m_enable_qr_code = enableQRCode;
	}

	public int getEnableQRCodeAsInt() {
		return (m_enable_qr_code ? 1 : 0);
	}
	
	/**
	 * Any nonzero value, negatives included, turns reading on; the int getter gives back only 1 or
	 * 0.
	 */
	public void setEnableQRCodeAsInt(int enable) {
		m_enable_qr_code = (enable != 0);
	}
	
	public int getVideoSourceId() {
		return m_video_source_id;
	}

	public void setVideoSourceId(int videoSourceId) {
		this.m_video_source_id = videoSourceId;
	}

	public ImageSize getImgSize() {
		return m_imgSize;
	}

	public double getNbImgPerSeconds() {
		return m_nbImgPerSeconds;
	}

	public String getBarCodeTypes() {
		return m_barcodeTypes;
	}
	
	public void setBarCodeTypes(String barCodeTypes) {
		m_barcodeTypes = barCodeTypes;
	}
	public void setImgSize(ImageSize imgSize) {
		m_imgSize = imgSize;
	}

	public void setNbImgPerSeconds(double nbImgPerSeconds) {
		m_nbImgPerSeconds = nbImgPerSeconds;
	}

	/* Equals override
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == this) 
			return true;
		if(!(obj instanceof QRCodeConfig)) {
			return false;
		}
		QRCodeConfig other = (QRCodeConfig) obj;
		// Image size, rate and bar code types are not compared, so configs that differ only there
		// are equal.
		if (m_enable_qr_code != other.m_enable_qr_code) {
			return false;
		}
		if (m_video_source_id != other.m_video_source_id) {
			return false;
		}
		return true;
	}

	@Override
	public QRCodeConfig 
	clone() throws CloneNotSupportedException {
		
		// Field-by-field copy; the clone shares the same ImageSize and bar code String references.
		return (QRCodeConfig) super.clone();
	}

	@Override
	public String
	toString() {
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty( "line.separator" );

		sb.append( String.format("QR Code config (gid=%d): ", getGId() ) ).append( nl );
		
		if ( m_enable_qr_code ) {
			sb.append( "\tQR Code enabled: video source ID = "  ).append( m_video_source_id ).append( nl );
		} else {
			sb.append( "\tQR Code enabled disabled." ).append( nl );
		}
		
		sb.append( "\tImage size = "  ).append( m_imgSize ).append( nl );
		sb.append( "\tNb images per seconds = "  ).append( m_nbImgPerSeconds ).append( nl );
		sb.append( "\tBar code types = "  ).append( m_barcodeTypes ).append( nl );
		return sb.toString();
	}

	private static boolean isValidBarCodeType(String barCodeType) {
		for (int i=0; i< BAR_CODE_TYPES.length; i++) {
		    // A padded name such as " EAN-8" matches no entry, since only case is ignored.
		    if (BAR_CODE_TYPES[i].equalsIgnoreCase(barCodeType))
		        return true;
		}
		return false;
	}

	public static boolean gotValidBarCodeTypes(String barCodeTypes) {
		boolean valid = false;
		if (null != barCodeTypes) {
			// split drops trailing empty strings, so "QR-Code," gives one entry and passes, while
			// "QR-Code,,EAN-8" keeps an empty middle entry that fails.
			String[] barCodesList = barCodeTypes.split(",");
			// "," splits to no entries and stays invalid; an empty string gives one empty entry
			// and fails in the loop.
			if (barCodesList.length > 0) {
				valid = true;
				for (String barCode : barCodesList) {
					// One unknown name rejects the whole list, e.g. "EAN-8,Code-93" fails on its
					// second entry.
					if (!isValidBarCodeType(barCode)) {
						valid = false;
						break;
					}
				}
			}
		}
		return valid;
	}

	@Override
	public XObjectId getXObjectId() {
		// Builds a new id from the QRCodeConfig type and getId() on each call.
		return new XObjectId(XNetObjectType.QRCodeConfig, this.getId());
	}

}
