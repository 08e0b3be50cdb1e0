/*
 * Holds the CSIP video settings: an on/off flag, an adaptation method, an image size, a frame rate
 * and the download and upload bandwidths, each starting from a default taken from the class
 * constants. Setters store values unchanged, and the enabled flag can also be read or written as
 * an integer. equals compares all six fields, and hashCode uses the download bandwidth alone,
 * which equal objects always share.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Informations sur la configuration de la fonctionnalité CSIP.
 * 
 *
 */
public class CSIP implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Frame-rate bounds and default in images per second: the default is 10, within 0 to 30.
	 */
	public static final int CSIP_X2_MIN_FRAMERATE 					= 0;
	public static final int CSIP_X2_MAX_FRAMERATE 					= 30;
	public static final int CSIP_X2_DEFAULT_FRAMERATE				= 10;
	/**
	 * Bandwidth default of 100, within 0 to 10000; it is the starting value for both directions.
	 */
	public static final int CSIP_X2_BANDWIDTH_UP_DOWN_DEFAULT 	    = 100;
	public static final int CSIP_X2_BANDWIDTH_UP_DOWN_MIN           = 0;
	public static final int CSIP_X2_BANDWIDTH_UP_DOWN_MAX           = 10000;
	
	public static enum AdaptationMethod {
		AM_CASTELCLOUD, AM_CASTELSIP
	};
	
	private AdaptationMethod m_method = AdaptationMethod.AM_CASTELCLOUD;
	private ImageSize m_imgSize = ImageSize.QCIF;
	private double m_nbImgPerSeconds = CSIP_X2_DEFAULT_FRAMERATE;
	private boolean m_enabled = false;
	
	/** Bande passante en dl/ul */
	private int m_downloadBandwidth = CSIP_X2_BANDWIDTH_UP_DOWN_DEFAULT;
	private int m_uploadbandwidth = CSIP_X2_BANDWIDTH_UP_DOWN_DEFAULT;
	
	public CSIP() {
		
	}
	
	/**
	 * Goes through the setters and leaves enabled false, the method CASTELCLOUD and both
	 * bandwidths at 100.
	 */
	public CSIP(ImageSize is, double imgPerSec) {
		setImgSize(is);
		setNbImgPerSeconds(imgPerSec);
	}
	
	/** 
	 * @return true si la fonctionnalité CSIP est active
	 */
	public boolean getEnabled() {
		return m_enabled;
	}
	
	/** 
	 * @param b true = CSIP active
	 */
	public void setEnabled(boolean b) {
		m_enabled = b;
	}
	
	/**
	 * @return 1 si la fonctionnalité est active
	 */
	public int getEnabledAsInt() {
		return m_enabled?1:0;
	}
	
	/**
	 * @param b La fonctionnalité est active si b est différent de 0
	 */
	public void setEnabledAsInt(int b) {
		// Any non-zero value enables the feature, e.g. -1 and 5 both read back as 1 from
		// getEnabledAsInt.
		m_enabled = b!=0;
	}
	
	public ImageSize getImgSize() {
		return m_imgSize;
	}
	
	public double getNbImgPerSeconds() {
		return m_nbImgPerSeconds;
	}
	
	public void setImgSize(ImageSize i) {
		m_imgSize = i;
	}
	
	public void setNbImgPerSeconds(double f) {
		m_nbImgPerSeconds = f;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("CSIP config :").append(nl);
		sb.append("\tEnabled = ").append(m_enabled).append(nl);
		sb.append("\tMethod = ").append(m_method).append(nl);
		sb.append("\tImage size = ").append(m_imgSize).append(nl);
		sb.append("\tNb images per seconds = ").append(m_nbImgPerSeconds).append(nl);
		sb.append("\tDownloadBandwidth: ").append(m_downloadBandwidth).append(nl);
		sb.append("\tUploadBandwidth: ").append(m_uploadbandwidth).append(nl);
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (! (obj instanceof CSIP))
			return false;
		CSIP other = (CSIP)obj;
		if (m_enabled != other.m_enabled)
			return false;
		if (! EqualHelp.areEquals(m_method, other.m_method))
			return false;
		if (m_imgSize != other.m_imgSize)
			return false;
		// Compares bit patterns instead of using ==, so NaN equals NaN and 0.0 differs from -0.0.
		if (Double.doubleToLongBits(m_nbImgPerSeconds) != Double.doubleToLongBits(other.m_nbImgPerSeconds))
			return false;
		if (m_uploadbandwidth != other.m_uploadbandwidth)
			return false;
		if (m_downloadBandwidth != other.m_downloadBandwidth)
			return false;
		return true;
	}

    /**
     * Clonage SUPERFICIEL
     */
	@Override
	protected CSIP clone() throws CloneNotSupportedException {
		// Field-by-field copy from Object.clone; references such as the image size are shared, not
		// duplicated.
		return (CSIP) super.clone();
	}

	public AdaptationMethod getMethod() {
		return m_method;
	}

	public void setMethod(AdaptationMethod m) {
		m_method = m;
	}

	public int getDownloadBandwidth() {
		return m_downloadBandwidth;
	}

	public void setDownloadBandwidth(int downloadBandwidth) {
		m_downloadBandwidth = downloadBandwidth;
	}

	public int getUploadbandwidth() {
		return m_uploadbandwidth;
	}

	public void setUploadbandwidth(int uploadbandwidth) {
		m_uploadbandwidth = uploadbandwidth;
	}

	@Override
	public int hashCode() {
		// Agrees with equals, since equal objects always have the same download bandwidth; e.g.
		// two configs at 100 both hash to 100.
		return m_downloadBandwidth;
	}
	
	
}
