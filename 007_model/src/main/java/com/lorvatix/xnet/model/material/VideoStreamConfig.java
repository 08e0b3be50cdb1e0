/*
 * Holds the settings of one video stream: image size, frame rate, contrast, luminosity, source
 * type and URL, and a bandwidth block with download and upload values and flags that disable
 * encoding or decoding. Each of the three booleans also has an int accessor pair that maps true to
 * 1 and any nonzero int to true. equals compares every field except contrast and luminosity, and
 * hashCode uses the download bandwidth, which equals compares. getDefault gives CIF at 15 images
 * per second from a local source.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class VideoStreamConfig implements Cloneable, Serializable  {

	private static final long serialVersionUID = 1L;
	
	//The source type
	private Video.VideoSourceType m_sourceType = null;
	
	//The source url
	private String m_sourceUrl = null;
	
	//Image size
	private ImageSize m_imgSize = ImageSize.CIF;
	
	//Nb images per second
	private double m_nbImgPerSeconds = 0;
	
	//Contrast
	private int m_contrast = 0;
	
	//Luminosity
	private int m_luminosity = 0;
	
	/**
	 * These five fields form the bandwidth block. toString prints them only when the user-defined
	 * flag is true, but equals compares them in every case.
	 */
	private boolean m_bandwidthUserDefined = false;
	private int m_downloadBandwidth = 0;
	private int m_uploadbandwidth = 0;
	private boolean m_disableEncoding = false;
	private boolean m_disableDecoding = false;
	
	/**
	 * Leaves the field defaults: CIF, 0 images per second, null source type and URL, and all
	 * bandwidth values zero or false.
	 */
	public VideoStreamConfig() {
		super();
	}

	/**
	 * Goes through the setters, so the stored values pass through any logic those setters hold.
	 */
	public VideoStreamConfig(final ImageSize imgSize, final double imgPerSec, final Video.VideoSourceType sourceType) {
		super();
		setImgSize(imgSize);
		setNbImgPerSeconds(imgPerSec);
		setSourceType(sourceType);
	}	
	
	public ImageSize getImgSize() {
		return m_imgSize;
	}
	
	public double getNbImgPerSeconds() {
		return m_nbImgPerSeconds;
	}
	
	public void setImgSize(final ImageSize imgSize) {
		m_imgSize = imgSize;
	}
	
	public void setNbImgPerSeconds(final double nbImgPerSeconds) {
		m_nbImgPerSeconds = nbImgPerSeconds;
	}	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Video config object :").append(nl);
		sb.append("\tImage size = ").append(m_imgSize).append(nl);
		sb.append("\tNb images per seconds = ").append(m_nbImgPerSeconds).append(nl);
		sb.append("\tContrast = ").append(m_contrast).append(nl);
		sb.append("\tLuminosity = ").append(m_luminosity).append(nl);
		
		// When the flag is false the bandwidth lines are left out even if the values are nonzero.
		if (m_bandwidthUserDefined) {
			sb.append("\tBandwidth user defined:").append(nl);
			sb.append("\tDownloadBandwidth: ").append(m_downloadBandwidth).append(nl);
			sb.append("\tUploadBandwidth: ").append(m_uploadbandwidth).append(nl);
			sb.append("\tDisableEncoding: ").append(m_disableEncoding).append(nl);
			sb.append("\tDisableDecoding: ").append(m_disableDecoding).append(nl);
		}
		
		// Source type and URL are printed only when set, so a default object ends after the
		// luminosity line or the bandwidth block.
		if (null != m_sourceType) {
			sb.append("\tSource type = ").append(m_sourceType).append(nl);
		}
		
		if (null != m_sourceUrl) {
			sb.append("\tSource url = ").append(m_sourceUrl).append(nl);
		}
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof VideoStreamConfig)) {
			return false;
		}
		VideoStreamConfig other = (VideoStreamConfig)obj;
		// Enum values are singletons, so a reference comparison is enough and also handles null.
		if (m_sourceType != other.m_sourceType) return false;
		if (!EqualHelp.areEquals(m_sourceUrl, other.m_sourceUrl)) return false;
		if (m_imgSize != other.m_imgSize) return false;
		
		// Comparing raw bits makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike ==. For
		// example, two configs at 15.0 match, but 0.0 against -0.0 does not.
		if (Double.doubleToLongBits(m_nbImgPerSeconds) != Double.doubleToLongBits(other.m_nbImgPerSeconds)) return false;
		
		if( m_bandwidthUserDefined != other.m_bandwidthUserDefined) return false;
		if( m_uploadbandwidth != other.m_uploadbandwidth) return false;
		if( m_downloadBandwidth != other.m_downloadBandwidth) return false;
		if( m_disableDecoding != other.m_disableDecoding) return false;
		if( m_disableEncoding != other.m_disableEncoding) return false;

		return true;
	}

	@Override
	public VideoStreamConfig clone() throws CloneNotSupportedException {
		// Object.clone copies each field as is, with no deep copy of any field.
		VideoStreamConfig clone = (VideoStreamConfig) super.clone();
		
		return clone;
	}

	public int getContrast() {
		return m_contrast;
	}

	public int getLuminosity() {
		return m_luminosity;
	}

	public void setContrast(int contrast) {
		m_contrast = contrast;
	}

	public void setLuminosity(int luminosity) {
		m_luminosity = luminosity;
	}

	public boolean getBandwidthUserDefined() {
		return m_bandwidthUserDefined;
	}

	public void setBandwidthUserDefined(boolean bandwidthUserDefined) {
		m_bandwidthUserDefined = bandwidthUserDefined;
	}

	public int getBandwidthUserDefinedAsInt() {
		// Gives 1 for true and 0 for false.
		return (m_bandwidthUserDefined? 1: 0);
	}

	public void setBandwidthUserDefinedAsInt(int bandwidthUserDefined) {
		// Any nonzero value counts as true; for example, 2 sets the flag, and the int getter then
		// returns 1.
		m_bandwidthUserDefined = (0!= bandwidthUserDefined);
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

	public boolean getDisableEncoding() {
		return m_disableEncoding;
	}

	public void setDisableEncoding(boolean disableEncoding) {
		m_disableEncoding = disableEncoding;
	}
	
	public int getDisableEncodingAsInt() {
		// Same 1/0 mapping as the user-defined flag.
		return (m_disableEncoding? 1: 0);
	}

	public void setDisableEncodingAsInt(int disableEncoding) {
		// Any nonzero value disables encoding; only 0 clears it.
		m_disableEncoding = (0!=disableEncoding);
	}

	public boolean getDisableDecoding() {
		return m_disableDecoding;
	}

	public void setDisableDecoding(boolean disableDecoding) {
		m_disableDecoding = disableDecoding;
	}

	public int getDisableDecodingAsInt() {
		// Same 1/0 mapping.
		return (m_disableDecoding? 1:0);
	}

	public void setDisableDecodingAsInt(int disableDecoding) {
		// Any nonzero value disables decoding; only 0 clears it.
		m_disableDecoding = (0!=disableDecoding);
	}

	public Video.VideoSourceType getSourceType() {
		return m_sourceType;
	}

	public void setSourceType(Video.VideoSourceType sourceType) {
		m_sourceType = sourceType;
	}

	public String getSourceUrl() {
		return m_sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		// Unlike the other setters, the URL passes through StringHelper.checkNotEmpty before it is
		// stored.
		m_sourceUrl = StringHelper.checkNotEmpty(sourceUrl);
	}

	@Override
	public int hashCode() {
		// Objects that are equal always share a download bandwidth, so they share this hash.
		return m_downloadBandwidth;
	}

	public static VideoStreamConfig getDefault() {
		// Builds a fresh instance on each call, so callers may change it freely.
		return new VideoStreamConfig(ImageSize.CIF, 15d, Video.VideoSourceType.VST_LOCAL);
	}


	
}
