package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.VideoConnector;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * A video interface holding the Xellip fields, the fields shared with Xnet2, the Xnet2 streaming
 * config and the CSIP settings. clone and equals both reach into the nested adjustment, stream
 * config and CSIP objects.
 */
public class Video extends PhysicalInterface {

	/**
	 * Default value
	 */
	private static final long serialVersionUID = 1L;
	//
	// Default values
	//
	public static final String VIDEO_DEFAULT_LABEL = "video.default.label";
	public static final double XELLIP_DEFAULT_FRAMERATE = 15;

	public static final double X1_MIN_FRAMERATE = 0.0D;
	public static final double X1_MAX_FRAMERATE = 17D;
	public static final int X2_MIN_FRAMERATE = 5;
	public static final int X2_MAX_FRAMERATE = 30;
	public static final int X2_DEFAULT_FRAMERATE = 15;

	/**
	 * The bandwidth setters below store values without applying these bounds.
	 */
	public static final int X1_BANDWIDTH_UP_DOWN_DEFAULT = 1500;
	public static final int X2_BANDWIDTH_UP_DOWN_DEFAULT = 5000;
	public static final int X2_BANDWIDTH_UP_DOWN_MIN = 0;
	public static final int X2_BANDWIDTH_UP_DOWN_MAX = 10000;
	// end default

	public enum VideoSourceType {
		VST_LOCAL,
		VST_RTSP,
		VST_IMAGE,
		VST_USB,
	}

	/*
	 * Configuration. Xellip fields
	 */
	private VideoSourceType m_sourceType = VideoSourceType.VST_LOCAL;
	/**
	 * Null means no source URL. The setter stores whatever checkNotEmpty returns.
	 */
	private String m_sourceUrl = null;
	private ImageSize m_imgSize = ImageSize.CIF;
	private double m_nbImgPerSeconds = XELLIP_DEFAULT_FRAMERATE;
	/**
	 * Contrast value
	 */
	private int m_contrast = 0;
	/**
	 * Luminosity value
	 */
	private int m_luminosity = 0;
	/**
	 * Whether the bandwidth is user defined or not
	 */
	private boolean m_bandwidthUserDefined = false;
	/**
	 * Download bandwidth
	 */
	private int m_downloadBandwidth = 0;
	/**
	 * Upload bandwidth
	 */
	private int m_uploadbandwidth = 0;
	/**
	 * Disable encoding
	 */
	private boolean m_disableEncoding = false;
	/**
	 * Disable decoding
	 */
	private boolean m_disableDecoding = false;

	/*
	 * Configuration. Xellip//Xnet2 shared fields
	 */
	/**
	 * The video connector
	 */
	private VideoConnector m_videoConnector = VideoConnector.COAX;
	/**
	 * The video input connector selected at beginning of zmissions
	 */
	private VideoConnector m_initialVideoInput = null;
	/**
	 * Null means no adjustment is configured. toString prints null and clone keeps it null.
	 */
	private VideoAdjustment m_adjustment = null;
	/**
	 * Whether video as JPEG image is enabled or not
	 */
	private boolean m_videoAsJPEGImage = false;

	/*
	 * Configuration. Xnet2 fields
	 */
	/**
	 * Xnet2 streaming video setting 1 for embedded IPCAM
	 */
	private VideoStreamConfig m_streamConfig = new VideoStreamConfig(ImageSize.HD,
			15.0,
			VideoSourceType.VST_LOCAL);

	/*
	 * Configuration. Xnet2 Call Server on Internet Protocol fields
	 */
	/**
	 * Xnet2 CSIP settings
	 */
	private CSIP m_csip = new CSIP();

	public Video(int gid, String label) {
		super(gid, label);
	}

	/**
	 * Video adjustment sensors configuration
	 *
	 * @return
	 */
	public VideoAdjustment getAdjustment() {
		return m_adjustment;
	}

	/**
	 * Image size used for video
	 *
	 * @return
	 */
	public ImageSize getImgSize() {
		return m_imgSize;
	}

	/**
	 * Number of images by seconds.
	 *
	 * @return
	 */
	public double getNbImgPerSeconds() {
		return m_nbImgPerSeconds;
	}

	/**
	 * The video connector for the device
	 *
	 * @return
	 */
	public VideoConnector getVideoConnector() {
		return m_videoConnector;
	}

	public void setAdjustment(VideoAdjustment adjustment) {
		m_adjustment = adjustment;
	}

	public void setImgSize(ImageSize imgSize) {
		m_imgSize = imgSize;
	}

	/**
	 * Stored as given. Neither the X1 nor the X2 frame rate bounds are applied here.
	 */
	public void setNbImgPerSeconds(double nbImgPerSeconds) {
		m_nbImgPerSeconds = nbImgPerSeconds;
	}

	public void setVideoConnector(VideoConnector connector) {
		m_videoConnector = connector;
	}

	/**
	 * Flag to tell whether as video as jpeg
	 * output is enabled for this video
	 */
	public void setVideoAsJPEGImage(boolean videoAsJPEGImage) {
		m_videoAsJPEGImage = videoAsJPEGImage;
	}

	/**
	 * Flag to tell whether as video as jpeg
	 * output is enabled for this video
	 */
	public boolean getVideoAsJPEGImage() {
		return m_videoAsJPEGImage;
	}

	/**
	 * Flag to tell whether as video as jpeg
	 * output is enabled for this video
	 */
	public void setVideoAsJPEGImageInt(int videoAsJPEGImage) {
		// Any non-zero value means true, and the int getter returns only 1 or 0. Setting 7
		// therefore reads back as 1.
		m_videoAsJPEGImage = (0 != videoAsJPEGImage);
	}

	/**
	 * Flag to tell whether as video as jpeg
	 * output is enabled for this video
	 */
	public int getVideoAsJPEGImageInt() {
		return m_videoAsJPEGImage ? 1 : 0;
	}

	/**
	 * Xnet2 streaming video setting 1 for embedded IPCAM
	 *
	 * @return
	 */
	public VideoStreamConfig getStreamConfig() {
		return m_streamConfig;
	}

	/**
	 * Xnet2 streaming video setting 1 for embedded IPCAM
	 *
	 * @param streamConfig
	 */
	public void setStreamConfig(VideoStreamConfig streamConfig) {
		m_streamConfig = streamConfig;
	}

	/**
	 * Type of the video source.
	 * @return
	 */
	public VideoSourceType getSourceType() {
		return m_sourceType;
	}

	public void setSourceType(VideoSourceType sourceType) {
		m_sourceType = sourceType;
	}

	/**
	 * Url or ip of the source video.
	 * @return
	 */
	public String getSourceUrl() {
		return m_sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		m_sourceUrl = StringHelper.checkNotEmpty(sourceUrl);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Video object :").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);

		sb.append("\tImage size = ").append(m_imgSize).append(nl);
		sb.append("\tNb images per seconds = ").append(m_nbImgPerSeconds).append(nl);
		sb.append("\tContrast = ").append(m_contrast).append(nl);
		sb.append("\tLuminosity = ").append(m_luminosity).append(nl);
		sb.append("\tVideo connector = ").append(m_videoConnector).append(nl);
		sb.append("\tVideo adjustment = ").append(m_adjustment).append(nl);


		if (null != m_initialVideoInput)
			sb.append("\tInitial Video input = ").append(m_initialVideoInput).append(nl);

		if (m_bandwidthUserDefined) {
			sb.append("\tBandwidth user defined:").append(nl);
			sb.append("\tDownloadBandwidth: ").append(m_downloadBandwidth).append(nl);
			sb.append("\tUploadBandwidth: ").append(m_uploadbandwidth).append(nl);
			sb.append("\tDisableEncoding: ").append(m_disableEncoding).append(nl);
			sb.append("\tDisableDecoding: ").append(m_disableDecoding).append(nl);
		}

		sb.append("\tVideo bandwidth user defined = ").append(m_bandwidthUserDefined).append(nl);

		// setSourceType accepts null, so the source type may be absent.
		if (null != m_sourceType)
			sb.append("\tSource type = ").append(m_sourceType).append(nl);
		if (null != m_sourceUrl)
			sb.append("\tSource url = ").append(m_sourceUrl).append(nl);

		// The stream config and CSIP start non-null, but their setters accept null, hence these
		// checks.
		if (null != m_streamConfig) {
			sb.append("\tStreaming video config:").append(nl);
			sb.append(m_streamConfig).append(nl);
		}
		if (null != m_csip) {
			sb.append("\tCSIP:").append(nl);
			sb.append(m_csip).append(nl);
		}

		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		/*
		 * Check super class
		 */
		if (!super.equals(obj)) return false;

		if (!(obj instanceof Video)) return false;

		Video other = (Video) obj;
		if (m_sourceType != other.m_sourceType) return false;
		if (!EqualHelp.areEquals(m_sourceUrl, other.m_sourceUrl)) return false;
		if (m_imgSize != other.m_imgSize) return false;
		if (m_videoConnector != other.m_videoConnector) return false;

		// Comparing bit patterns makes NaN equal NaN and tells 0.0 from -0.0, unlike ==.
		if (Double.doubleToLongBits(m_nbImgPerSeconds) != Double.doubleToLongBits(other.m_nbImgPerSeconds))
			return false;
		if (!EqualHelp.areEquals(m_adjustment, other.m_adjustment)) return false;
		if (!EqualHelp.areEquals(m_initialVideoInput, other.m_initialVideoInput))
			return false;
		// The bandwidth values and codec flags are compared even when bandwidth is not user
		// defined, although toString hides them in that case.
		if (m_bandwidthUserDefined != other.m_bandwidthUserDefined) return false;
		if (m_uploadbandwidth != other.m_uploadbandwidth) return false;
		if (m_downloadBandwidth != other.m_downloadBandwidth) return false;
		if (m_disableDecoding != other.m_disableDecoding) return false;
		if (m_disableEncoding != other.m_disableEncoding) return false;
		if (!EqualHelp.areEquals(m_streamConfig, other.m_streamConfig))
			return false;
		if (!EqualHelp.areEquals(m_csip, other.m_csip)) return false;

		// Contrast and luminosity take no part in equality.
		return true;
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

	/**
	 * The video input connector selected at beginning of zmissions
	 * @return
	 */
	public VideoConnector getInitialVideoInput() {
		return m_initialVideoInput;
	}

	/**
	 * The video input connector selected at beginning of zmissions
	 * @param mInitialVideoInput
	 */
	public void setInitialVideoInput(VideoConnector mInitialVideoInput) {
		this.m_initialVideoInput = mInitialVideoInput;
	}

	public boolean getBandwidthUserDefined() {
		return m_bandwidthUserDefined;
	}

	public void setBandwidthUserDefined(boolean bandwidthUserDefined) {
		m_bandwidthUserDefined = bandwidthUserDefined;
	}

	/**
	 * Whether the bandwidth is user defined or not.
	 * @return The integer value
	 * (1 for <b>true</b> and 0 corresponding to <b>false</b>)
	 */
	public int getBandwidthUserDefinedAsInt() {
		return m_bandwidthUserDefined ? 1 : 0;
	}

	/**
	 * Whether the bandwidth is user defined or not.
	 * @param bandwidthUserDefined The integer value
	 * (non-zero for <b>true</b> and 0 corresponding to <b>false</b>)
	 */
	public void setBandwidthUserDefinedAsInt(int bandwidthUserDefined) {
		// Same mapping as the other int setters: any non-zero value goes in as true, and 1 or 0
		// comes out.
		m_bandwidthUserDefined = (0 != bandwidthUserDefined);
	}

	public int getDownloadBandwidth() {
		return m_downloadBandwidth;
	}

	public void setDownloadBandwidth(int downloadBandwidth) {
		this.m_downloadBandwidth = downloadBandwidth;
	}

	public int getUploadbandwidth() {
		return m_uploadbandwidth;
	}

	public void setUploadbandwidth(int uploadbandwidth) {
		this.m_uploadbandwidth = uploadbandwidth;
	}

	public boolean getDisableEncoding() {
		return m_disableEncoding;
	}

	public void setDisableEncoding(boolean disableEncoding) {
		this.m_disableEncoding = disableEncoding;
	}

	/**
	 * Get value for disabling encoding
	 * @return The integer value
	 * (1 for <b>true</b> and 0 corresponding to <b>false</b>)
	 */
	public int getDisableEncodingAsInt() {
		return m_disableEncoding ? 1 : 0;
	}

	/**
	 * Set value for disabling encoding
	 * @param disableEncoding The integer value
	 * (non-zero for <b>true</b> and 0 corresponding to <b>false</b>)
	 */
	public void setDisableEncodingAsInt(int disableEncoding) {
		m_disableEncoding = (0 != disableEncoding);
	}

	public boolean getDisableDecoding() {
		return m_disableDecoding;
	}

	public void setDisableDecoding(boolean disableDecoding) {
		this.m_disableDecoding = disableDecoding;
	}

	/**
	 * Get value for disabling decoding
	 * @return The integer value
	 * (1 for <b>true</b> and 0 corresponding to <b>false</b>)
	 */
	public int getDisableDecodingAsInt() {
		return m_disableDecoding ? 1 : 0;
	}

	/**
	 * Set value for disabling decoding
	 * @param disableDecoding The integer value
	 * (non-zero for <b>true</b> and 0 corresponding to <b>false</b>)
	 */
	public void setDisableDecodingAsInt(int disableDecoding) {
		m_disableDecoding = (0 != disableDecoding);
	}

	/**
	 * Xnet2 CSIP settings
	 * @return
	 */
	public CSIP getCSIP() {
		return m_csip;
	}

	/**
	 * Xnet2 CSIP settings
	 * @param csip
	 */
	public void setCSIP(CSIP csip) {
		m_csip = csip;
	}

	@Override
	public XNetObjectType getObjectType() {
		return XNetObjectType.VideoType;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.VideoType, getId());
	}


	/**
	 * Declared final, so subclasses cannot change how the nested configs are copied.
	 */
	@Override
	public final Video clone() throws CloneNotSupportedException {
		// After super.clone, the adjustment, stream config and CSIP references are replaced with
		// their clone() results. Edits to those objects on the copy therefore don't go through the
		// original's references. Strings and enums stay shared.
		Video c=(Video)super.clone();
		c.m_adjustment=(m_adjustment != null)? m_adjustment.clone():null;
		c.m_streamConfig=(m_streamConfig != null)? m_streamConfig.clone():null;
		c.m_csip=(m_csip != null)? m_csip.clone():null;
		return c;
	}

}
