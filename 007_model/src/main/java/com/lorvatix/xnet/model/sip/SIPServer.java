/*
 * Holds the settings of one SIP server as a labelled model object: up to three host addresses,
 * audio and video RTP/RTCP ports, transport, registration settings, an outbound proxy, codec lists
 * and per-codec configs, a video stream config, and a server certificate with its pass phrase.
 * Every codec accessor delegates to a single SIPCodecsConfig held by the object. initFromSIPConfig
 * copies addresses, transport, codecs and video settings from a SIPConfig. match later tells
 * whether a SIPConfig still names the same server, judged by its addresses and transport. clone
 * gives the copy its own codec config and video stream config.
 */
package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoStreamConfig;
import com.lorvatix.xnet.model.network.Certificate;
import com.lorvatix.xnet.model.utils.StringHelper;

import java.util.Collection;
import java.util.Objects;

public class SIPServer extends XNetObjectWithLabel implements Cloneable {
	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_AUDIO_RTP_PORT = 10600;
	public static final int DEFAULT_VIDEO_RTP_PORT = 10700;

	private String m_address; 
	private String m_address2;
	private String m_address3;
	private int m_audioRtp;
	private int m_audioRtcp;
	private int m_videoRtp;
	private int m_videoRtcp;
	private SIPPhoneConfig.Transport m_transport;
	private int m_registrationPeriod;
	private int m_registerOnStartup;
	private String m_outboundProxy;
	private boolean m_disableMediaMsg;
	private SIPCodecsConfig m_codecsConfig;
	private VideoStreamConfig m_streamConfig;
	private Certificate m_servCert;
	private String m_servCertPassPhrase;
	
	private int m_sipConfigId;
	private boolean m_syncRTP;


	/**
	 * Starts from defaults: audio RTP 10600 and video RTP 10700 with both RTCP ports 0, UDP
	 * transport, a registration period of 3600, registerOnStartup 1, media messages disabled, an
	 * empty codec config, and a CIF, 15.0, local-source video stream config. Addresses, proxy and
	 * certificate stay null until set.
	 */
	public SIPServer(int gid) {
		super(gid);

		m_address = null; 
		m_address2 = null;
		m_address3 = null;
		m_audioRtp = DEFAULT_AUDIO_RTP_PORT;
		m_audioRtcp = 0;
		m_videoRtp = DEFAULT_VIDEO_RTP_PORT;
		m_videoRtcp = 0;
		m_transport = SIPPhoneConfig.Transport.UDP;
		m_registrationPeriod = 3600;
		m_registerOnStartup = 1;
		m_outboundProxy = null;
		m_disableMediaMsg = true;
		// Created here because the codec getters and setters below dereference m_codecsConfig
		// without a null check.
		m_codecsConfig = new SIPCodecsConfig();
		
		m_streamConfig = 
			new VideoStreamConfig(ImageSize.CIF, 15.0, Video.VideoSourceType.VST_LOCAL);
		
		m_servCert = null;
		m_servCertPassPhrase = null;
		
		m_sipConfigId = 0;
		m_syncRTP = false;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.SIPServerType, getId());
	}
	
	public String getAddress() { return m_address; }
	public void setAddress(String address) { m_address = address; }

	public String getAddress2() { return m_address2; }
	public void setAddress2(String address2) { m_address2 = address2; }

	public String getAddress3() { return m_address3; }
	public void setAddress3(String address3) { m_address3 = address3; }

	public int getAudioRtp() { return m_audioRtp; }
	public void setAudioRtp(int mAudioRtp) { m_audioRtp = mAudioRtp; }

	public int getAudioRtcp() { return m_audioRtcp; }
	public void setAudioRtcp(int mAudioRtcp) { m_audioRtcp = mAudioRtcp; }

	public int getVideoRtp() { return m_videoRtp; }
	public void setVideoRtp(int mVideoRtp) { m_videoRtp = mVideoRtp; }

	public int getVideoRtcp() { return m_videoRtcp; }
	public void setVideoRtcp(int mVideoRtcp) { m_videoRtcp = mVideoRtcp; }

	public SIPPhoneConfig.Transport getTransport() { return m_transport; }
	public void setTransport(SIPPhoneConfig.Transport transport) { m_transport = transport; }
	
	public int getRegistrationPeriod() { return m_registrationPeriod; }
	public void setRegistrationPeriod(int period) { m_registrationPeriod = period; }
	
	public void setRegisterOnStartup(int registerOnStartup) {
		m_registerOnStartup = registerOnStartup;
	}
	
	public int getRegisterOnStartup() {
		return m_registerOnStartup;
	}
	
	public void setOutboundProxy(String proxy) {
		m_outboundProxy = proxy;
	}

	public String getOutboundProxy() {
		return m_outboundProxy;
	}
	
	/**
	 * Each codec accessor from here down passes straight through to m_codecsConfig, so replacing
	 * that object with setSIPCodecsConfig or initFromSIPConfig changes what they read and write.
	 */
	public Collection<Integer> getAudioCodecs() {
		return m_codecsConfig.getAudioCodecs();
	}
	
	public void setAudioCodecs(Collection<Integer> codecs) {
		m_codecsConfig.setAudioCodecs(codecs);
	}
	
	public Collection<Integer> getVideoCodecs() {
		return m_codecsConfig.getVideoCodecs();
	}

	public void setVideoCodecs(Collection<Integer> codecs) {
		m_codecsConfig.setVideoCodecs(codecs);
	}
	
	public Collection<Integer> getDtmfCodecs() {
		return m_codecsConfig.getDtmfCodecs();
	}

	public void setDtmfCodecs(Collection<Integer> codecs) {
		m_codecsConfig.setDtmfCodecs(codecs);
	}
	
	public CategoryConfigs getAudioCodecConfigs() {
		return m_codecsConfig.getAudioCodecConfigs();
	}
	
	public void setAudioCodecConfigs(CategoryConfigs configs) {
		m_codecsConfig.setAudioCodecConfigs(configs);
	}

	public CategoryConfigs getVideoCodecConfigs() {
		return m_codecsConfig.getVideoCodecConfigs();
	}
	
	public void setVideoCodecConfigs(CategoryConfigs configs) {
		m_codecsConfig.setVideoCodecConfigs(configs);
	}

	public CategoryConfigs getDtmfCodecConfigs() {
		return m_codecsConfig.getDtmfCodecConfigs();
	}
	
	public void setDtmfCodecConfigs(CategoryConfigs configs) {
		m_codecsConfig.setDtmfCodecConfigs(configs);
	}

	public VideoStreamConfig getVideoStreamConfig() {
		return m_streamConfig;
	}

	/**
	 * Accepts null; toString and clone both check for a null stream config before using it.
	 */
	public void setVideoStreamConfig(VideoStreamConfig streamConfig) {
		m_streamConfig = streamConfig; 
	}		
	
	public boolean getDisableMediaMsg() {
		return m_disableMediaMsg;
	}
	
	public void setDisableMediaMsg(boolean disable) {
		m_disableMediaMsg = disable;
	}
	
	public Certificate getServerCertificate() {
		return m_servCert;
	}

	public void setServCertificate(Certificate certificate) {
		m_servCert = certificate;
	}
	
	public int getSIPConfigId() {
		return m_sipConfigId;
	}
	
	public String getServCertPassPhrase() {
		return m_servCertPassPhrase;
	}
	
	public void setServCertPassPhrase(String passPhrase) {
		m_servCertPassPhrase = passPhrase;
	}

	public boolean getSyncRTP() {
		return m_syncRTP;
	}
	
	public void setSyncRTP(boolean syncRtp) {
		m_syncRTP = syncRtp;
	}	
	
	public void setSIPconfigId(int sipConfigId) {
		m_sipConfigId = sipConfigId;
	}	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// Builds a multi-line summary. The address2, address3, outbound proxy, stream config and
		// certificate lines appear only when those values are set.
		sb.append("SIPServer ").append(getLabel()).append(" (").append(getId()).append(")")
		  .append(nl);
		sb.append("\tSIP config id: ").append(m_sipConfigId).append(nl);
		sb.append("\thost address: ").append(m_address).append(nl);
		if (null != m_address2) {
			sb.append("\thost address2: ").append(m_address2).append(nl);
		}
		if (null != m_address3) {
			sb.append("\thost address3: ").append(m_address3).append(nl);
		}
		sb.append("\tTransport: ").append(m_transport).append(nl);
		sb.append("Register on startup: ").append(m_registerOnStartup).append(nl);
		sb.append("Registration timeout: ").append(m_registrationPeriod).append(nl);
		if (null != m_outboundProxy) {
			sb.append("Outbound proxy: ").append(m_outboundProxy).append(nl);
		}
		if (m_disableMediaMsg) {
			sb.append("Media Messages Disabled!").append(nl);
		}
		sb.append("Audio: ")
		  .append("rtp (").append(m_audioRtp).append(") ")
		  .append("rtcp (").append(m_audioRtcp).append(")")
		  .append(nl);

		sb.append("Video: ")
		  .append("rtp (").append(m_videoRtp).append(") ")
		  .append("rtcp (").append(m_videoRtcp).append(")")
		  .append(nl);

		sb.append(m_codecsConfig).append(nl);

		if (null != m_streamConfig) {
			sb.append("\tVideo config:").append(nl);
			sb.append(m_streamConfig).append(nl);
		}
		if (null != m_servCert) {
			sb.append("Server certificate:")
			  .append(m_servCert.getFilename()).append(nl);
			// The pass phrase line only appears under a certificate, and its value is written as
			// four asterisks, never the phrase itself.
			if (null != m_servCertPassPhrase) {
				sb.append("Server certificate pass phrase:")
				  .append("****").append(nl);
			}
		}
		if (m_syncRTP) {
			sb.append("Syncho RTP enabled!").append(nl);
		}
		return sb.toString();
	}

	@Override
	public SIPServer clone() {
		SIPServer clone = null;
		try {
			// The superclass copy handles the plain fields, then the copy receives its own codec
			// config and, if present, its own stream config, so the two objects no longer share
			// those instances. If CloneNotSupportedException is thrown the method returns null.
			clone = (SIPServer) super.clone();
			clone.m_codecsConfig = m_codecsConfig.clone();
			if (null != m_streamConfig) {
				clone.setVideoStreamConfig(m_streamConfig.clone());
			}
		} catch (CloneNotSupportedException cnse) {
			//Should never happen
		}
		return clone;
	}

	public SIPCodecsConfig getSIPCodecsConfig() {
		return m_codecsConfig;
	}
	
	public void setSIPCodecsConfig(SIPCodecsConfig scc) {
		// A null argument is ignored and the current codec config kept; otherwise a clone is
		// stored, so the caller's object is not the one held here.
		if (null != scc) {
			try {
				m_codecsConfig = scc.clone();
			} catch (CloneNotSupportedException cnse) {
				//Should never happen
			}
		}
	}
	
	/**
	 * Initialize a SIPServer from a SIPConfig.
	 * @param sipConf the SIPConfig to initialize from.
	 */
	public void initFromSIPConfig(SIPConfig sipConf) {
		// A null SIPConfig leaves every field unchanged.
		if (null == sipConf) {
			return;
		}
		
		//Set addresses
		this.m_address = sipConf.getServer();
		// All three addresses are overwritten, with null too when sipConf has none, and the
		// primary address then also becomes the label.
		this.m_address2 = sipConf.getServer2();
		this.m_address3 = sipConf.getServer3();

		//Set label
		this.setLabel(this.m_address);
		
		this.m_transport = sipConf.getTransport();
		
		//Init codecs config
		SIPCodecsConfig scc = sipConf.getSIPCodecsConfig();
		// A null codec config or video stream config from sipConf keeps the current one instead of
		// clearing it. The codec config is stored as returned, without the clone that
		// setSIPCodecsConfig makes.
		if (null != scc) {
			m_codecsConfig = scc;
		}
		
		//Init video stream config
		VideoStreamConfig vsc =
			SIPConfig.getVideoStreamConfigFromVideo(sipConf.getVideoConfig()); 

		if (null != vsc) {
			m_streamConfig = vsc;
		}
	}

	/**
	 * Check that a SIPConfig is "same".
	 * @param sipConf the SIPConfig to compare with.
	 * @return  true if {@link #getAddress()}, {@link #getAddress2()},
	 *             {@link #getAddress3()} and {@link #getTransport()} are equal 
	 *             between this SIPServer and sipConf. 
	 */
	public boolean match(SIPConfig sipConf) {
		// Only the three addresses and the transport are compared, so differences in ports,
		// codecs, proxy or certificate do not stop a match. The addresses are checked in order and
		// the first mismatch returns false.
		if (null == sipConf) {
			return false;
		}
		if (!checkAdressesMatch(m_address, sipConf.getServer())){
			return false;
		}
		if (!checkAdressesMatch(m_address2, sipConf.getServer2())){
			return false;
		}
		if (!checkAdressesMatch(m_address3, sipConf.getServer3())){
			return false;
		}
		// Objects.equals treats two null transports as equal.
		if (!Objects.equals(m_transport, sipConf.getTransport())) {
			return false;
		}
		return true;
	}

	/**
	 * Two addresses match when StringHelper.checkNotEmpty gives null for both, or when both
	 * results are present and equal ignoring case. For example, "Host-A" and "host-a" match. Null
	 * against "host-a" fails in either order, since equalsIgnoreCase(null) is false.
	 */
	private boolean checkAdressesMatch(String address1, String address2){
		boolean match = false;
		String a1Trim = StringHelper.checkNotEmpty(address1);
		String a2Trim = StringHelper.checkNotEmpty(address2);
		if (null == a1Trim) {
			if (null == a2Trim) {
				match = true;
			}
		} else {
			match = a1Trim.equalsIgnoreCase(a2Trim);
		}
		return match;
	}
}
