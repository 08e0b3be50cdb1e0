package com.lorvatix.xnet.model.media;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoStreamConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * This object contains RTSP information.
 */
public class RTSPConfig extends XNetMaterialObject implements Cloneable {


	private static final long serialVersionUID = 1L;

	/**
	 * X2 bandwidth minimum value.
	 */
	public static final int X2_BANDWIDTH_MIN = 0;

	/**
	 * X2 bandwidth default value.
	 */
	public static final int X2_BANDWIDTH_DEFAULT = 0;

	/**
	 * X2 bandwidth maximum value.
	 */
	public static final int X2_BANDWIDTH_MAX = 42000;

	/**
	 * X2 frame rate minimum value.
	 */
	public static final int X2_FRAMERATE_MIN = 5;

	/**
	 * X2 frame rate maximum value.
	 */
	public static final int X2_FRAMERATE_MAX = 30;

	/**
	 * X2 frame rate default value.
	 */
	public static final int X2_FRAMERATE_DEFAULT = 15;

	/**
	 * RTSP port min value .
	 */
	public static final int RTSP_PORT_MIN = 1;

	/**
	 * RTSP port max value.
	 */
	public static final int RTSP_PORT_MAX = 65535;

	/**
	 * RTSP port default value.
	 */
	public static final int RTSP_PORT_DEFAULT = 554;

	/**
	 * RTSP payload type min.
	 */
	public static final int RTSP_PAYLOAD_TYPE_MIN = 0;

	/**
	 * RTSP payload type max.
	 */
	public static final int RTSP_PAYLOAD_TYPE_MAX = 127;

	/**
	 * RTSP server port number.
	 */
	private int m_port_rtsp;

	/**
	 * URI fragment.
	 */
	private String m_uri_fragment;

	/**
	 * For that audio stream, true to allow anyone to access else false.
	 */
	boolean m_enable_audio_rtsp;

	/**
	 * For this audio stream, codec id.
	 */
	int m_audio_codec_id;

	/**
	 * For this audio stream, payload number.
	 */
	int m_audio_payload_type;

	/**
	 * For that video stream, true to allow anyone to access else false.
	 */
	boolean m_enable_video_rtsp;

	/**
	 * For this video stream, codec id.
	 */
	int m_video_codec_id;

	/**
	 * For this video stream, payload number.
	 */
	int m_video_payload_type;

	/**
	 * Audio level
	 */
	private int m_audiolevel;

	/**
	 * 	X2 video stream configuration.
	 */
	private VideoStreamConfig m_videostream;

	/**
	 * For video stream to serve anyone or if authentication is needed.
	 */
	private boolean m_enable_autentication;

	/**
	 * List of user to authenticate if needed.
	 */
	private Collection<Integer> m_rtspUserIds;


	/**
	 * Constructor.
	 */
	public RTSPConfig() {

		// The gid starts at 0.
		super(0);

		// 554 is the standard RTSP port.
		m_port_rtsp = RTSP_PORT_DEFAULT;
		m_uri_fragment = "/stream"; //$NON-NLS-1$
		// Audio and video streaming start disabled, with codec id and payload type 0.
		// RTSP_PAYLOAD_TYPE_MIN..MAX, 0 to 127, is the range of the 7-bit RTP payload type field.
		m_enable_audio_rtsp = false;
		m_audio_codec_id = 0;
		m_audio_payload_type = 0;
		m_enable_video_rtsp = false;
		m_video_codec_id = 0;
		m_video_payload_type = 0;
		// The audio level starts at 50.
		m_audiolevel = 50;
		// Created here and replaced only by the copy clone makes, since no setter exists; callers
		// change it through getVideoStreamConfig.
		m_videostream = new VideoStreamConfig(ImageSize.HD, X2_FRAMERATE_DEFAULT, Video.VideoSourceType.VST_LOCAL);
		m_enable_autentication = false;
		// Null means there is no user list. toString then omits it and clone keeps it null.
		m_rtspUserIds = null;
	}

	/**
	 * @return the port_rtsp
	 */
	public int getPortRTSP() {
		return m_port_rtsp;
	}

	/**
	 * @param port
	 * 			the port_rtsp to set
	 */
	public void setPortRTSP(final int port) {
		// Stored as given. RTSP_PORT_MIN..MAX, 1 to 65535, is the TCP/UDP port range without 0.
		this.m_port_rtsp = port;
	}

	/**
	 * @return the uriFragment
	 */
	public String getUriFragment() {
		return m_uri_fragment;
	}

	/**
	 * @param fragment
	 * 			the Uri fragment to set
	 */
	public void setUriFragment(final String fragment) {
		this.m_uri_fragment = fragment;
	}

	/**
	 * @return the enable_audio_rtsp
	 */
	public boolean getEnableAudioRTSP() {
		return m_enable_audio_rtsp;
	}

	/**
	 * Set enable audio RTSP.
	 * @param enable
	 * 			true for audio stream to serve anyone.
	 */
	public void setEnableAudioRTSP(final boolean enable) {
		this.m_enable_audio_rtsp = enable;
	}

	/**
	 * @return the enable_audio_rtsp
	 */
	public int getEnableAudioRTSPAsInt() {
		// Gives 1 for true and 0 for false, the inverse of setEnableAudioRTSPAsInt.
		return (m_enable_audio_rtsp ? 1 : 0);
	}

	/**
	 * Set enable audio RTSP.
	 * @param enable
	 * 			non-zero for audio stream to serve anyone.
	 */
	public void setEnableAudioRTSPAsInt(final int enable) {
		// Any non-zero value enables, e.g. 2 or -1, and reading back through the int getter then
		// gives 1.
		this.m_enable_audio_rtsp = (0 != enable);
	}

	/**
	 * @return the audio_codec_id
	 */
	public int getAudioCodecId() {
		return m_audio_codec_id;
	}

	/**
	 * Set audio codec id.
	 * @param codecId
	 * 			audio codec identification
	 */
	public void setAudioCodecId(final int codecId) {
		this.m_audio_codec_id = codecId;
	}

	/**
	 * @return the audio_payload_type.
	 */
	public int getAudioPayloadType() {
		return m_audio_payload_type;
	}

	/**
	 * Set audio payload type.
	 * @param payloadType
	 * 			uint for stream audio.
	 */
	public void setAudioPayloadType(final int payloadType) {
		this.m_audio_payload_type = payloadType;
	}

	/**
	 * @return the m_enable_video_rtsp
	 */
	public boolean getEnableVideoRTSP() {
		return m_enable_video_rtsp;
	}

	/**
	 * @param enable
	 * 			the enableVideoRTSP to set
	 */
	public void setEnableVideoRTSP(final boolean enable) {
		this.m_enable_video_rtsp = enable;
	}

	/**
	 * @return 1 if video RTSP is enabled, else 0
	 */
	public int getEnableVideoRTSPAsInt() {
		return (m_enable_video_rtsp ? 1 : 0);
	}

	/**
	 * @param enable
	 * 			the enableVideoRTSP to set
	 */
	public void setEnableVideoRTSPAsInt(final int enable) {
		// Any non-zero value enables, as with the audio flag.
		this.m_enable_video_rtsp = (0 != enable);
	}

	/**
	 * Get if authentication is needed.
	 * @return True if authentication needed, else false;
	 */
	public boolean getEnableAuthRTSP() {
		return m_enable_autentication;
	}

	/**
	 * Set if authentication is needed.
	 * @param enable
	 * 			true for authentication, else false.
	 */
	public void setEnableAuthRTSP(final boolean enable) {
		this.m_enable_autentication = enable;
	}

	/**
	 * Get if authentication is needed.
	 * @return 1 if authentication needed, else 0;
	 */
	public int getEnableAuthRTSPAsInt() {
		return (m_enable_autentication ? 1 : 0);
	}

	/**
	 * Set if authentication is needed.
	 * @param enable
	 * 			set 1 for authentication, else 0.
	 */
	public void setEnableAuthRTSPAsInt(final int enable) {
		// Any non-zero value enables authentication, and the int getter then returns 1.
		this.m_enable_autentication = (0 != enable);
	}

	/**
	 * @return the video_codec_id
	 */
	public int getVideoCodecId() {
		return m_video_codec_id;
	}

	/**
	 * Set video codec id.
	 * @param codecId
	 * 			video codec identification.
	 */
	public void setVideoCodecId(final int codecId) {
		this.m_video_codec_id = codecId;
	}

	/**
	 * Get video payload type.
	 * @return the video_payload_type
	 */
	public int getVideoPayloadType() {
		return m_video_payload_type;
	}

	/**
	 * Set video payload type.
	 * @param payloadType
	 * 			video payload type.
	 */
	public void setVideoPayloadType(final int payloadType) {
		this.m_video_payload_type = payloadType;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if(!(obj instanceof RTSPConfig)) {
			return false;
		}

		final RTSPConfig other = (RTSPConfig)obj;

		// Equality covers port, URI fragment, enable flags, codec ids and payload types only.
		if (m_port_rtsp != other.m_port_rtsp) {
			return false;
		}

		if (!Objects.equals(this.m_uri_fragment, other.m_uri_fragment)) {
			return false;
		}

		if(this.m_enable_audio_rtsp != other.m_enable_audio_rtsp) {
			return false;
		}

		if(this.m_audio_codec_id != other.m_audio_codec_id) {
			return false;
		}

		if(this.m_enable_video_rtsp != other.m_enable_video_rtsp) {
			return false;
		}

		if(this.m_video_codec_id != other.m_video_codec_id) {
			return false;
		}

		if(this.m_enable_autentication != other.m_enable_autentication) {
			return false;
		}

		if(this.m_audio_payload_type != other.m_audio_payload_type) {
			return false;
		}

		if(this.m_video_payload_type != other.m_video_payload_type) {
			return false;
		}

		return true;
	}

	@Override
	public RTSPConfig clone() throws CloneNotSupportedException {
		// The object copy comes first. Then the video stream config is copied and the user id list
		// is replaced by a new ArrayList holding the same ids, so changing the stream or the ids
		// on one object leaves the other untouched.
		final RTSPConfig clone = (RTSPConfig)super.clone();
		clone.m_videostream = m_videostream.clone();

		// A null list stays null in the clone. A non-null one always becomes an ArrayList,
		// whatever its original type.
		if (null != m_rtspUserIds) {
			clone.m_rtspUserIds = new ArrayList<>();
			clone.m_rtspUserIds.addAll(this.m_rtspUserIds);
		}

		return clone;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		// Uses the platform line separator, so the text differs between operating systems.
		final String nl = System.getProperty("line.separator"); //$NON-NLS-1$

		// The header shows getGId(), while getXObjectId is built from getId().
		sb.append(String.format("RTSP config (gid=%d): ", getGId())).append(nl); //$NON-NLS-1$
		sb.append("\t"); //$NON-NLS-1$
		sb.append("RTSP port = ").append(getPortRTSP()).append(nl); //$NON-NLS-1$
		sb.append("\t"); //$NON-NLS-1$
		sb.append("URI fragment = ").append(this.m_uri_fragment).append(nl); //$NON-NLS-1$
		sb.append("\t"); //$NON-NLS-1$
		// Codec and payload type are printed only when the stream is enabled.
		if (m_enable_audio_rtsp) {
			sb.append("Audio RTSP enabled: codecId = ").append(this.m_audio_codec_id); //$NON-NLS-1$
			sb.append(" - payload type = ").append(this.m_audio_payload_type).append(nl); //$NON-NLS-1$
		} else {
			sb.append("Audio RTSP disabled.").append(nl); //$NON-NLS-1$
		}
		sb.append("\t"); //$NON-NLS-1$
		if (m_enable_video_rtsp) {
			sb.append("Video RTSP enabled: codecId = ").append(this.m_video_codec_id); //$NON-NLS-1$
			sb.append(" - payload type = ").append(this.m_video_payload_type).append(nl); //$NON-NLS-1$
		} else {
			sb.append("Video RTSP disabled.").append(nl); //$NON-NLS-1$
		}
		sb.append("\t"); //$NON-NLS-1$
		sb.append("Audio level = ").append(getAudiolevel()).append(nl); //$NON-NLS-1$
		if (null != m_videostream) {
			sb.append("\t"); //$NON-NLS-1$
			sb.append("VideoStreamConfig = ").append(this.m_videostream).append(nl); //$NON-NLS-1$
		}
		if (m_enable_autentication) {
			sb.append("\t"); //$NON-NLS-1$
			sb.append("Authentication enabled.").append(nl); //$NON-NLS-1$
		}
		if (null != m_rtspUserIds) {
			sb.append("\t"); //$NON-NLS-1$
			sb.append("User ids = ").append(this.m_rtspUserIds).append(nl); //$NON-NLS-1$
		}

		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.RTSPConfig, getId());
	}

	/**
	 * @return the audiolevel
	 */
	public int getAudiolevel() {
		return m_audiolevel;
	}

	/**
	 * @param audiolevel the audiolevel to set
	 */
	public void setAudiolevel(final int audiolevel) {
		this.m_audiolevel = audiolevel;
	}

	/**
	 * @return the videostream
	 */
	public VideoStreamConfig getVideoStreamConfig() {
		// Returns the held instance, so changes made through it alter this config.
		return m_videostream;
	}

	/**
	 * @return the rtspUserIds
	 */
	public Collection<Integer> getRtspUserIds() {
		// Returns the stored collection itself, or null when none was set.
		return m_rtspUserIds;
	}

	/**
	 * @param userIds rtspUserIds to set
	 */
	public void setRtspUserIds(final Collection<Integer> userIds) {
		// Keeps the caller's collection, not a copy; only clone makes a separate list.
		m_rtspUserIds = userIds;
	}
}
