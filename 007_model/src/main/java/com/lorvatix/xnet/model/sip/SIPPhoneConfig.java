/*
 * Holds the settings for one SIP phone: RTP and RTCP media ports, audio, video and DTMF codec
 * lists, SIP signalling ports and transport with optional TLS client certificate data,
 * registration options, outbound route, DNS lookup, video stream settings and a label. Most
 * members are plain accessors with no range checks. Codec accessors forward to the single
 * SIPCodecsConfig held in m_codecsConfig. equals compares field by field, clone deep-copies the
 * codec and video stream configs, and toString builds a multi-line summary that masks the key
 * password. The static rtpPortsAreValid checks the audio and video RTP ports against
 * RTP_PORT_MIN..RTP_PORT_MAX, evenness and each other.
 */
package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoStreamConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class SIPPhoneConfig extends XNetMaterialObject implements Cloneable
{		
	private static final long serialVersionUID = 1L;	
	
	public enum Transport {
		UDP,
		TCP,
		TLS
	}
	
	/**
	 * Bounds for the SIP signalling port; setSipport does not check them, so any int is stored.
	 */
	public static final int SIPPORT_MIN_VALUE = 5000;
	public static final int SIPPORT_MAX_VALUE = 65535;
	public static final int REGISTRATION_TIMEOUT_MIN = 1;
	public static final int REGISTRATION_TIMEOUT_MAX = 9999;
	public static final int REGISTRATION_TIMEOUT_DEFAULT = 3600; // 60 mins
	public static final int DEFAULT_SIP_PORT = 5060;
	public static final int DEFAULT_SIP_PORT_TLS = 5061;
	/**
	 * Range used by rtpPortIsValid; both ends are inclusive.
	 */
	public static final int RTP_PORT_MIN = 7000;
	public static final int RTP_PORT_MAX = 65535;
	public static final int DEFAULT_AUDIO_RTP_PORT = 10600;
	public static final int DEFAULT_VIDEO_RTP_PORT = 10700;
	public static final boolean DEFAULT_DNS_LOOKUP = false;
	public static final int DNS_LOOKUP_INTERVAL_MIN = 1;
	public static final int DNS_LOOKUP_INTERVAL_MAX = 9999;
	/**
	 * 20 * 60 gives 1200 seconds.
	 */
	public static final int DNS_LOOKUP_INTERVAL_DEFAULT = 20 * 60; // seconds; = 20 minutes
	
	private String m_dbUid = null;
	// Server ID.
	private XObjectId m_sipSserverXid = null;
	// Media config.
	private int m_audioRtp = DEFAULT_AUDIO_RTP_PORT;
	/**
	 * RTCP ports default to 0 and are printed as is by toString; rtpPortsAreValid does not check
	 * them.
	 */
	private int m_audioRtcp = 0;
	private int m_videoRtp = DEFAULT_VIDEO_RTP_PORT;
	private int m_videoRtcp = 0;
	/**
	 * Created eagerly so the codec accessors work without a prior setSIPCodecConfigs call.
	 */
	private SIPCodecsConfig m_codecsConfig = new SIPCodecsConfig();

	// Network config.	
	private int m_sipport = DEFAULT_SIP_PORT;

    /**
     * TCP defaults to the same port as UDP (DEFAULT_SIP_PORT), while TLS defaults to
     * DEFAULT_SIP_PORT_TLS.
     */
    private int m_portTcp = DEFAULT_SIP_PORT;
    private Transport m_transport = Transport.UDP;
    private int m_portTls = DEFAULT_SIP_PORT_TLS;
    private String m_clientCertificate = null;
    private String m_clientCertificateKey = null;
    private String m_clientCertificateKeyPassword = null;

	// Extra params
	private int m_registrationTimeout = REGISTRATION_TIMEOUT_DEFAULT;
	/**
	 * Kept as an int flag; equals compares it and toString prints it as a number.
	 */
	private int m_registerOnStartup = 1;
	/**
	 * X1 sip route.
	 */
	private String m_outboundProxy = null;
	/**
	 * Route resolution. False by default.
	 */
	private boolean m_routeResolution = false;
	/**
	 * true if SIP Media Messages should be disabled. It is false by default.
	 */
	private boolean m_disableMediaMsg = false;
	
	/**
	 * Whether DNS lookup is enabled.
	 */
	private boolean m_dnsLookup = DEFAULT_DNS_LOOKUP;
	
	/**
	 * If DNS lookup is enabled the interval in seconds that configures the lookup period.
	 */
	private int m_dnsLookupInterval = DNS_LOOKUP_INTERVAL_DEFAULT; // Seconds.
	
	private int m_idSipconfig = 0;
	
	/**
	 * Label of this configuration.
	 */
	private String m_label = null;
	
	/**
	 * Default video stream uses CIF image size and a local video source; it may later be set to
	 * null, which clone and toString handle.
	 */
	private VideoStreamConfig m_videoStreamConfig = new VideoStreamConfig(
			ImageSize.CIF, 15.0, Video.VideoSourceType.VST_LOCAL);
	
	/**
	 * Whether RTP synchronization is enabled.
	 */
	private boolean m_syncRTP = false;
	
	public SIPPhoneConfig()
	{
		super(0);
	}
	
	public int getAudioRtp() {
		return m_audioRtp;
	}
	public void setAudioRtp(int rtp) {
		m_audioRtp = rtp;
	}
	public int getAudioRtcp() {
		return m_audioRtcp;
	}
	public void setAudioRtcp(int rtcp) {
		this.m_audioRtcp = rtcp;
	}
	public int getVideoRtp() {
		return m_videoRtp;
	}
	public void setVideoRtp(int rtp) {
		this.m_videoRtp = rtp;
	}
	public int getVideoRtcp() {
		return m_videoRtcp;
	}
	public void setVideoRtcp(int rtcp) {
		this.m_videoRtcp = rtcp;
	}
	
	/**
	 * A null argument is ignored, so the current codec config stays. Otherwise the reference is
	 * stored as given, and later changes the caller makes to scc show up here.
	 */
	public void setSIPCodecConfigs(SIPCodecsConfig scc)
	{
		if(null != scc)
			m_codecsConfig = scc;
	}

	/**
	 * These six codec accessors read and write the collections held by m_codecsConfig, so they act
	 * on whatever object setSIPCodecConfigs or initFromSIPConfig last installed.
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
	public void setDtmfCodecs(Collection<Integer> codec) {
		m_codecsConfig.setDtmfCodecs(codec);
	}
	
	/**
	 * No check against REGISTRATION_TIMEOUT_MIN/MAX is made here.
	 */
	public void setRegistrationTimeout(int registrationTimeout) {
		m_registrationTimeout = registrationTimeout;
	}

	public int getRegistrationTimeout() {
		return m_registrationTimeout;
	}
	
	public void setSipport(int sipport) {
		this.m_sipport = sipport;
	}

	public int getSipport() {
		return m_sipport;
	}
	
    @Override
    public boolean equals(Object obj) {
    	if (obj == this) return true;
    	// The instanceof test is already false for null, and instances of subclasses pass it.
    	if (obj == null || !(obj instanceof SIPPhoneConfig))
    		return false;
    	SIPPhoneConfig other = (SIPPhoneConfig)obj;
    	
    	if (m_audioRtp != other.m_audioRtp)
    		return false;
    	if (m_audioRtcp != other.m_audioRtcp)
    		return false;
    	if (m_videoRtp != other.m_videoRtp)
    		return false;          
    	if (m_videoRtcp != other.m_videoRtcp)
    		return false;  
    	if (m_registerOnStartup != other.m_registerOnStartup)
    		return false;  
    	if (m_registrationTimeout != other.m_registrationTimeout)
    		return false;          
    	if (m_sipport != other.m_sipport)
    		return false;  
    	// Object-valued fields go through EqualHelp.areEquals; primitives use !=.
    	if (!EqualHelp.areEquals(m_outboundProxy, other.m_outboundProxy))
    		return false;          
    	if (m_routeResolution != other.m_routeResolution)
    		return false;  
    	if (m_disableMediaMsg != other.m_disableMediaMsg)
    		return false; 
    	if (m_dnsLookup != other.m_dnsLookup)
    		return false;
    	if (m_dnsLookupInterval != other.m_dnsLookupInterval)
    		return false;
     	// Codec configs are compared by value through EqualHelp, not by reference.
     	if (!EqualHelp.areEquals(m_codecsConfig, other.m_codecsConfig))
    		return false;
     	if (m_idSipconfig != other.m_idSipconfig)
    		return false;
     	if (!EqualHelp.areEquals(m_videoStreamConfig, other.m_videoStreamConfig))
     		return false;
     	if (!EqualHelp.areEquals(m_label, other.m_label))
     		return false;
      	if (m_portTcp != other.m_portTcp)
    		return false;
       	if (!EqualHelp.areEquals(m_transport, other.m_transport))
    		return false;
      	if (m_portTls != other.m_portTls)
    		return false;
       	if (!EqualHelp.areEquals(m_clientCertificate, other.m_clientCertificate))
    		return false;
      	if (!EqualHelp.areEquals(m_clientCertificateKey, other.m_clientCertificateKey))
    		return false;
      	if (!EqualHelp.areEquals(m_clientCertificateKeyPassword, other.m_clientCertificateKeyPassword))
    		return false;
      	if (m_syncRTP != other.m_syncRTP)
    		return false;
    	return true;
    }

	/**
	 * No range check is made; the value is stored as given.
	 */
	public void setRegisterOnStartup(int registerOnStartup) {
		m_registerOnStartup = registerOnStartup;
	}

	public int getRegisterOnStartup() {
		return m_registerOnStartup;
	}

	/**
	 * Shown as the "X1 SIP route" line in toString when not null.
	 */
	public void setOutboundProxy(String r) {
		m_outboundProxy = r;
	}

	public String getOutboundProxy() {
		return m_outboundProxy;
	}
	
	public boolean getRouteResolution()
	{
		return m_routeResolution;
	}
	public void setRouteResolution(boolean b)
	{
		m_routeResolution = b;
	}
	/**
	 * Not used by equals or toString, and clone copies it as is.
	 */
	public void setDBUid(String dbUid)
	{
		m_dbUid = dbUid;
	}	
	
	public String getDBUid()
	{
		return m_dbUid;
	}
	/**
	 * Not part of equals; toString prints "No server configured!" when it is null.
	 */
	public void setServerXid(XObjectId serverXid)
	{
		m_sipSserverXid = serverXid;
	}
	public XObjectId getServerXid()
	{
		return m_sipSserverXid;
	}	
	public boolean getDisableMediaMsg()
	{
		return m_disableMediaMsg;
	}
	public void setDisableMediaMsg(boolean d)
	{
		m_disableMediaMsg = d;
	}

	public CategoryConfigs getAudioCodecConfigs()
	{
		return m_codecsConfig.getAudioCodecConfigs();
	}
	public void setAudioCodecConfigs(CategoryConfigs ccs)
	{
		m_codecsConfig.setAudioCodecConfigs(ccs);
	}
	public CategoryConfigs getVideoCodecConfigs()
	{
		return m_codecsConfig.getVideoCodecConfigs();
	}
	public void setVideoCodecConfigs(CategoryConfigs ccs)
	{
		m_codecsConfig.setVideoCodecConfigs(ccs);
	}
	public CategoryConfigs getDtmfCodecConfigs()
	{
		return m_codecsConfig.getDtmfCodecConfigs();
	}
	public void setDtmfCodecConfigs(CategoryConfigs ccs)
	{
		m_codecsConfig.setDtmfCodecConfigs(ccs);
	}
	

	public boolean getDNSLookup() {
		return m_dnsLookup;
	}

	public void setDNSLookup(boolean b) {
		m_dnsLookup = b;
	}
	
	public int getDNSLookupInterval()
	{
		return m_dnsLookupInterval;
	}
	
	/**
	 * No check against DNS_LOOKUP_INTERVAL_MIN/MAX is made; the value is meant as seconds.
	 */
	public void setDNSLookupInterval(int i) {
		m_dnsLookupInterval = i;
	}

	public VideoStreamConfig getVideoStreamConfig()
	{
		return m_videoStreamConfig;
	}
	
	public void setVideoStreamConfig(VideoStreamConfig v) {
		m_videoStreamConfig = v;
	}
	
	public int getIdSipconfig()
	{
		return m_idSipconfig;
	}
	
	public void setIdSipconfig(int i)
	{
		m_idSipconfig = i;
	}

	public String getLabel()
	{
		return m_label;
	}
	public void setLabel(String l)
	{
		m_label = l;
	}
	public int getPortTcp() {
		return m_portTcp;
	}

	public void setPortTcp(int p) {
		m_portTcp = p;
	}
	
	public Transport getTransport() {
		return m_transport;
	}

	public void setTransport(Transport p) {
		m_transport = p;
	}

	public int getPortTls() {
		return m_portTls;
	}

	public void setPortTls(int p) {
		this.m_portTls = p;
	}

	public String getClientCertificate() {
		return m_clientCertificate;
	}

	public void setClientCertificate(String c) {
		this.m_clientCertificate = c;
	}

	public String getClientCertificateKey() {
		return m_clientCertificateKey;
	}

	public void setClientCertificateKey(String k) {
		this.m_clientCertificateKey = k;
	}
	
	public String getClientCertificateKeyPassword() {
		return m_clientCertificateKeyPassword;
	}

	/**
	 * Stored as a plain string; toString prints only "****" in its place.
	 */
	public void setClientCertificateKeyPassword(String p) {
		m_clientCertificateKeyPassword = p;
	}
	
	public boolean getSyncRTP()
	{
		return m_syncRTP;
	}
	
	public void setSyncRTP(boolean b)
	{
		m_syncRTP = b;
	}
	
	
    @Override
    public SIPPhoneConfig clone() throws CloneNotSupportedException
    {
    	// super.clone gives a shallow copy, so the mutable members are replaced below. Strings and
    	// the enum need no copy. m_sipSserverXid stays shared between the original and the copy.
    	SIPPhoneConfig newSipConf = (SIPPhoneConfig)super.clone(); 
    	newSipConf.m_codecsConfig = m_codecsConfig.clone();
    	// The video stream config can be null through setVideoStreamConfig, so it is copied only
    	// when present.
    	if(null != m_videoStreamConfig)
    	{
    		newSipConf.m_videoStreamConfig = m_videoStreamConfig.clone();
    	}    	
    	return newSipConf;
    }
    
	@Override
	public String toString()
	{
    	StringBuilder sb = new StringBuilder();
    	// Uses the platform line separator, so the output differs between systems.
    	String nl = System.getProperty("line.separator");
    	// The header ends without a line break, so the next item joins it on the same line, for
    	// example "SIPPhoneConfig (mid=3):SIP config id: 7". The "SIP Server Config:" line below
    	// also runs straight into the server text.
    	sb.append("SIPPhoneConfig (mid=").append(getModuleId()).append("):");
    	// Zero ids and zero ports, null strings and false flags are left out. The audio and video
    	// ports, registration values, SIP port and transport are always printed.
    	if(0 != m_idSipconfig)
    		sb.append("SIP config id: ").append(m_idSipconfig).append(nl);
    	if(null != m_label)
    		sb.append("Label: ").append(m_label).append(nl);
    	sb.append("SIP Server Config:");
    	if(null == m_sipSserverXid)
    		sb.append("No server configured!").append(nl);
    	else
    		sb.append(m_sipSserverXid).append(nl);	
    	sb.append("Media Config:").append(nl);
    	sb.append("Audio: rtp (").append(m_audioRtp).append(") rtcp (").append(m_audioRtcp).append(")").append(nl);
    	sb.append("Video: rtp (").append(m_videoRtp).append(") rtcp (").append(m_videoRtcp).append(")").append(nl);
    	sb.append("Register on startup: ").append(m_registerOnStartup).append(nl);
    	sb.append("Registration timeout: ").append(m_registrationTimeout).append(nl);
    	sb.append("SIP Port: ").append(m_sipport).append(nl);
    	if(null != m_outboundProxy)
    		sb.append("X1 SIP route: ").append(m_outboundProxy).append(nl);
    	if(m_routeResolution)
    		sb.append("Route resolution: ").append(m_routeResolution).append(nl);
    	if(m_disableMediaMsg)
    		sb.append("Media Messages Disabled!").append(nl);
    	// Relies on the codec config's own toString.
    	sb.append(m_codecsConfig).append(nl);
    	// The interval is shown only when DNS lookup is on, as in "DNS lookup enabled: interval:
    	// 1200 seconds".
    	if (m_dnsLookup)
    		sb.append(String.format("DNS lookup enabled: interval: %d seconds", m_dnsLookupInterval)).append(nl);	
    	if(null != m_videoStreamConfig)
    		sb.append("Video stream config: ").append(m_videoStreamConfig).append(nl);
    	if(0 != m_portTcp)
    		sb.append("TCP Port: ").append(m_portTcp).append(nl);
    	sb.append("Transport: ").append(m_transport).append(nl);
    	if(0 != m_portTls)
    		sb.append("TLS Port: ").append(m_portTls).append(nl);
    	if(null != m_clientCertificate)
    		sb.append("TLS client certificate: ").append(m_clientCertificate).append(nl);
    	if(null != m_clientCertificateKey)
    		sb.append("TLS client certificate key: ").append(m_clientCertificateKey).append(nl);
    	// The password itself is never written out.
    	if(null != m_clientCertificateKeyPassword)
    		sb.append("TLS client certificate key password: ").append("****").append(nl);
    	if(m_syncRTP)
    		sb.append("RTP synchro enabled!").append(nl);
    	return sb.toString();
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		// The id combines the SIP phone config type with the id from the base class.
		return new XObjectId(XNetObjectType.SIPPhoneConfigType, getId());
	}
	
	/**
	 * A null sc leaves this object unchanged. Otherwise only the four media ports and the codec
	 * config are taken. The object returned by sc.getSIPCodecsConfig() is stored without cloning,
	 * and all network, registration and label fields keep their values.
	 */
	public void initFromSIPConfig(SIPConfig sc)
	{
		if(null == sc)
		{
			return;
		}
		m_audioRtp = sc.getAudioRtp();
		m_audioRtcp = sc.getAudioRtcp();
		m_videoRtp = sc.getVideoRtp();
		m_videoRtcp = sc.getVideoRtcp();
		m_codecsConfig = sc.getSIPCodecsConfig();	
	}
	
	public SIPCodecsConfig getSIPCodecsConfig()
	{
		return m_codecsConfig;
	}
	
	/**
	 * A port must lie in 7000..65535 and be even. For example, 10600 passes, 10601 fails as odd,
	 * and 6998 fails as below the range.
	 */
	private static boolean rtpPortIsValid(int port)
	{
		if(port < RTP_PORT_MIN || port > RTP_PORT_MAX)
		{
			return false;
		}
		//Check if even.
		if(0 != port % 2)
		{
			return false;
		}
		return true;
	}	
	
	/**
	 * A null config counts as invalid. With the defaults, 10600 and 10700 both pass and differ, so
	 * the result is true. Setting both ports to 10600 gives false. RTCP ports are not checked.
	 */
	public static boolean rtpPortsAreValid(SIPPhoneConfig sipPhConf)
	{
		if(null == sipPhConf)
		{
			return false;
		}
		// Check audio port.
		int audioRtpPort = sipPhConf.getAudioRtp();		
		if(!rtpPortIsValid(audioRtpPort))
		{
			return false;
		}
		// Check video port.
		int videoRtpPort = sipPhConf.getVideoRtp();		
		if(!rtpPortIsValid(videoRtpPort))
		{
			return false;
		}
		// Check that they're different.
		if(audioRtpPort == videoRtpPort)
		{
			return false;
		}
		return true;
	}
	
    /**
     * Builds the same kind of id as getXObjectId, but always with id 0 rather than this object's
     * id.
     */
    public static XObjectId getDefaultConfigXObjectId()
    {
    	return new XObjectId(XNetObjectType.SIPPhoneConfigType, 0);	
    }
}
