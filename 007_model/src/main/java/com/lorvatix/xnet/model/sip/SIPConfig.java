/*
 * SIPConfig holds one SIP account setup: server addresses, user identity strings, address white
 * and black lists, and a server certificate file name live in its own fields, while ports, codecs,
 * transport, timers, client certificate and most flags are forwarded to an owned SIPPhoneConfig.
 * setSIPServer or setXellIPServer fills it from a server description, and both mark it as a server
 * config. Boolean settings are also exposed as 0/1 ints. Video settings are stored as a
 * VideoStreamConfig and converted to and from Video by two static routines. clone gives copies
 * their own phone config and their own copies of non-empty lists.
 */
package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.RemoteMaterial;
import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoStreamConfig;
import com.lorvatix.xnet.model.network.Certificate;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

public class SIPConfig extends XNetMaterialObject implements Cloneable
{
    
	private static final long serialVersionUID = 1L;
	// Possible value for id_sipconfig. Attached to config to xelli server connection
	public static final int NO_SERVER_ACCOUNT_ID = 0;
	/**
	 * Used by setXellIPServer as the id_sipconfig value of a config tied to that server
	 * connection.
	 */
	public static final int XELLIP_SERVER_ACCOUNT_ID = 1;
	/**
	 * Has the same value, 0, as NO_SERVER_ACCOUNT_ID, so the two cannot be told apart by value.
	 */
	public static final int STANDALONE_CONFIG_ID = 0;

    private String m_server = null;
    private String m_server2 = null;
    private String m_server3 = null;
    private String m_username = null;
    private String m_userid = null;
    private String m_authentUser = null;
    private String m_userrealm = null;
    /**
     * Set to true by setSIPServer and setXellIPServer; equals does not compare it.
     */
    private boolean m_isServerConfig = false;

    private Collection<String> m_whiteList = null;
    private Collection<String> m_blackList = null;
    /**
     * Created here and only ever replaced by a clone, so the forwarding accessors below can call
     * it without a null check.
     */
    private SIPPhoneConfig m_phoneconfig = new SIPPhoneConfig();
    private String m_serverCertificate = null;
    private boolean m_defaultServer = false;

    public SIPConfig()
    {
    	super(0);
    }

    public SIPConfig(SIPPhoneConfig sp)
    {
    	this();

    	// The given phone config is cloned so later changes by the caller do not reach this
    	// object; if cloning throws, the empty SIPPhoneConfig from the field initializer is kept.
    	try {
    		if (null != sp) {
        		m_phoneconfig = sp.clone();
    		}
    	} catch (CloneNotSupportedException cse) {}
    }

    public void setSIPServer(SIPServer ss)
    {
    	// A null server leaves every field unchanged.
    	if (null != ss) {
    		m_isServerConfig = true;
    		setServer(ss.getAddress());
    		setServer2(ss.getAddress2());
    		setServer3(ss.getAddress3());
        	setLabel(ss.getLabel());
        	setIdSipconfig(ss.getSIPConfigId());
        	setDisableMediaMsgsAsInt(ss.getDisableMediaMsg() ? 1 : 0);

        	// Get core phone net config from SIP Server
        	setOutboundProxy(ss.getOutboundProxy());
        	// setOutboundProxy above has already switched route resolution on for a non-empty
        	// proxy; nothing here switches it off, so an earlier true stays.
        	setRegistrationTimeout(ss.getRegistrationPeriod());
        	setTransport(ss.getTransport());
        	// A null codec config is ignored by setSIPCodecConfigs, so the previous codec settings
        	// remain.
        	setSIPCodecConfigs(ss.getSIPCodecsConfig());
        	// The stream config goes through Video and back, so the stored VideoStreamConfig is a
        	// new object holding the nine copied fields; a null stream config yields the defaults
        	// of Video(0, "").
        	setVideoConfig(getVideoConfigFromStreamConfig(ss.getVideoStreamConfig()));
        	// The server certificate has been set on SIPServer instance ..
        	Certificate cert = ss.getServerCertificate();
        	// Without a certificate the previous file name is kept rather than cleared.
        	if (null != cert) {
        		m_serverCertificate = cert.getFilename();
        	}
        	setSynchroRTPAsInt(ss.getSyncRTP() ? 1 : 0);
    	}
    }

    public void setXellIPServer(RemoteMaterial xserv)
    {
    	// Only the host address and id_sipconfig change; user, codec and port settings stay as
    	// they were.
    	if (null != xserv) {
    		m_isServerConfig = true;
    		setServer(xserv.getHostAddr());
    		setIdSipconfig(XELLIP_SERVER_ACCOUNT_ID);
    	}
    }

    public String getServer() {
		return m_server;
	}
	/**
	 * An empty string is stored as null, so getServer returns null or a non-empty host; for
	 * example setServer("") makes toString skip the whole server block. setServer2 and setServer3
	 * follow the same rule.
	 */
	public void setServer(String server) {
		if ((null != server) && (0 == server.length()))
			m_server = null;
		else
			m_server = server;
	}
	public void setServer2(String s2) {
		if ((null != s2) && (0 == s2.length()))
			m_server2 = null;
		else
			m_server2 = s2;
	}
	public void setServer3(String s) {
		if ((null != s) && (0 == s.length()))
			m_server3 = null;
		else
			m_server3 = s;
	}
	public String getServer2() {
		return m_server2;
	}
	public String getServer3() {
		return m_server3;
	}
	public String getUserid() {
		return m_userid;
	}

	public void setUserid(String u)
	{
		m_userid = u;
	}

	public String getUserrealm() {
		return m_userrealm;
	}
	public void setUserrealm(String u) {
		m_userrealm = u;
	}
	public Collection<String> getWhiteList() {
		return m_whiteList;
	}
	/**
	 * The collection is kept by reference, so later changes made by the caller show up here and in
	 * equals.
	 */
	public void setWhiteList(Collection<String> list) {
		m_whiteList = list;
	}
	public Collection<String> getBlackList() {
		return m_blackList;
	}
	public void setBlackList(Collection<String> list) {
		m_blackList = list;
	}

	/**
	 * From here on most accessors forward straight to m_phoneconfig; only the server, user, list,
	 * server certificate, server and default flags use fields of this class.
	 */
	public int getAudioRtp() 
	{
		return m_phoneconfig.getAudioRtp();
	}
	
	public void setAudioRtp(int rtp) 
	{
		m_phoneconfig.setAudioRtp(rtp);
	}
	
	public int getAudioRtcp()
	{
		return m_phoneconfig.getAudioRtcp();
	}

	public void setAudioRtcp(int rtcp) 
	{
		m_phoneconfig.setAudioRtcp(rtcp);
	}

	public int getVideoRtp() 
	{
		return m_phoneconfig.getVideoRtp();
	}

	public void setVideoRtp(int rtp) 
	{
		m_phoneconfig.setVideoRtp(rtp);
	}

	public int getVideoRtcp() 
	{
		return m_phoneconfig.getVideoRtcp();
	}

	public void setVideoRtcp(int rtcp) 
	{
		m_phoneconfig.setVideoRtcp(rtcp);
	}

	public Collection<Integer> getAudioCodecs()
	{
		return m_phoneconfig.getAudioCodecs();
	}
	public void setAudioCodecs(Collection<Integer> codecs)
	{
		m_phoneconfig.setAudioCodecs(codecs);
	}
	public Collection<Integer> getVideoCodecs()
	{
		return m_phoneconfig.getVideoCodecs();
	}
	public void setVideoCodecs(Collection<Integer> codecs)
	{
		m_phoneconfig.setVideoCodecs(codecs);
	}

	public Collection<Integer> getDtmfCodecs()
	{
		return m_phoneconfig.getDtmfCodecs();
	}
	public void setDtmfCodecs(Collection<Integer> codec)
	{
		m_phoneconfig.setDtmfCodecs(codec);
	}
	
	/**
	 * Null is ignored instead of clearing the codec configs.
	 */
	public void setSIPCodecConfigs(SIPCodecsConfig scc)
	{
		if (null != scc) {
			m_phoneconfig.setSIPCodecConfigs(scc);
		}
	}
	
	public CategoryConfigs getAudioCodecConfigs() {
		return m_phoneconfig.getAudioCodecConfigs();
	}

	public void setAudioCodecConfigs(CategoryConfigs cp) {
		m_phoneconfig.setAudioCodecConfigs(cp);
	}

	public CategoryConfigs getVideoCodecConfigs() {
		return m_phoneconfig.getVideoCodecConfigs();
	}

	public void setVideoCodecConfigs(CategoryConfigs cp) {
		m_phoneconfig.setVideoCodecConfigs(cp);
	}
	
	public CategoryConfigs getDTMFCodecConfigs() {
		return m_phoneconfig.getDtmfCodecConfigs();
	}

	public void setDTMFCodecConfigs(CategoryConfigs cp) {
		m_phoneconfig.setDtmfCodecConfigs(cp);
	}
	
	public void setRegistrationTimeout(int registrationTimeout) 
	{
		m_phoneconfig.setRegistrationTimeout(registrationTimeout);
	}

	public int getRegistrationTimeout() 
	{
		return m_phoneconfig.getRegistrationTimeout();
	}

	public void setSipport(int sipport) 
	{
		m_phoneconfig.setSipport(sipport);
	}

	public int getSipport() 
	{
		return m_phoneconfig.getSipport();
	}


	/**
	 * Any non-zero value means true, and the getter gives back exactly 1 or 0; for example
	 * setDisableMediaMsgsAsInt(5) makes getDisableMediaMsgsAsInt return 1. The other AsInt pairs
	 * work the same way.
	 */
	public void setDisableMediaMsgsAsInt(int disable) {
		m_phoneconfig.setDisableMediaMsg((0 != disable));
	}
	public int getDisableMediaMsgsAsInt() {
		return (m_phoneconfig.getDisableMediaMsg() ? 1 : 0);
	}

	public void setRouteResolutionAsInt(int disable) 
	{
		m_phoneconfig.setRouteResolution((0 != disable));
	}
	public int getRouteResolutionAsInt() 
	{
		return (m_phoneconfig.getRouteResolution() ? 1 : 0);
	}

	public int getDNSLookupAsInt() 
	{
		return (m_phoneconfig.getDNSLookup() ? 1 : 0);
	}

	public void setDNSLookupAsInt(int b) 
	{
		m_phoneconfig.setDNSLookup((0 != b));
	}

	public int getDNSLookupInterval() 
	{
		return m_phoneconfig.getDNSLookupInterval();
	}

	public void setDNSLookupInterval(int i) 
	{
		m_phoneconfig.setDNSLookupInterval(i);
	}

	public Video getVideoConfig() 
	{
		// A new Video is built on each call, so changing the returned object has no effect unless
		// it is passed back to setVideoConfig.
		return getVideoConfigFromStreamConfig(m_phoneconfig.getVideoStreamConfig());
	}

	public void setVideoConfig(Video v) 
	{
		// A null Video stores a freshly built VideoStreamConfig rather than null.
		m_phoneconfig.setVideoStreamConfig(getVideoStreamConfigFromVideo(v));
	}

	public int getIdSipconfig() 
	{
		return m_phoneconfig.getIdSipconfig();
	}

	public void setIdSipconfig(int b) 
	{
		m_phoneconfig.setIdSipconfig(b);
	}


    public boolean getIsServer() {
		return m_isServerConfig;
	}

	public int getIsServerAsInt() {
		return (m_isServerConfig ? 1 : 0);
	}

	public void setIsServerAsInt(int b) {
		m_isServerConfig = (0 != b);
	}


	public String getLabel() 
	{
		return m_phoneconfig.getLabel();
	}

	public void setLabel(String l) 
	{
		m_phoneconfig.setLabel(l);
	}

	public int getPortTcp() 
	{
		return m_phoneconfig.getPortTcp();
	}

	public void setPortTcp(int p) 
	{
		m_phoneconfig.setPortTcp(p);
	}

	public SIPPhoneConfig.Transport getTransport() {
    	return m_phoneconfig.getTransport();
    }

	public void setTransport(SIPPhoneConfig.Transport p) {
    	m_phoneconfig.setTransport(p);
    }

	public int getPortTls() 
	{
		return m_phoneconfig.getPortTls();
	}

	public void setPortTls(int p) 
	{
		m_phoneconfig.setPortTls(p);
	}

	public String getClientCertificate() 
	{
		return m_phoneconfig.getClientCertificate();
	}

	public void setClientCertificate(String c) 
	{
		m_phoneconfig.setClientCertificate(c);
	}

	/**
	 * Unlike the client certificate, key and password, the server certificate is kept in this
	 * class, not in the phone config.
	 */
	public String getServerCertificate() 
	{
		return m_serverCertificate;
	}

	public void setServerCertificate(String c) 
	{
		m_serverCertificate = c;
	}

	public String getClientCertificateKey() 
	{
		return m_phoneconfig.getClientCertificateKey();
	}

	public void setClientCertificateKey(String k) 
	{
		m_phoneconfig.setClientCertificateKey(k);
	}

	public String getClientCertificateKeyPassword() 
	{
		return m_phoneconfig.getClientCertificateKeyPassword();
	}

	public void setClientCertificateKeyPassword(String p) 
	{
		m_phoneconfig.setClientCertificateKeyPassword(p);
	}

	// Synchronize RTP flow between audio and video
	public void setSynchroRTPAsInt(int b) {
		m_phoneconfig.setSyncRTP((0 != b));
	}
	public int getSynchroRTPAsInt() {
		return (m_phoneconfig.getSyncRTP() ? 1 : 0);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		// instanceof lets subclass instances compare equal; any other type gives false.
		if (obj instanceof SIPConfig)
		{
			SIPConfig other = (SIPConfig) obj;
			if (!EqualHelp.areEquals(m_server, other.m_server))
				return false;
			if (!EqualHelp.areEquals(m_server2, other.m_server2))
				return false;
			if (!EqualHelp.areEquals(m_server3, other.m_server3))
				return false;
			if (!EqualHelp.areEquals(m_username, other.m_username))
				return false;
			if (!EqualHelp.areEquals(m_userid, other.m_userid))
				return false;
			if (!EqualHelp.areEquals(m_authentUser, other.m_authentUser))
				return false;
			if (!EqualHelp.areEquals(m_userrealm, other.m_userrealm))
				return false;
			if (!EqualHelp.areEquals(m_whiteList, other.m_whiteList))
				return false;
			if (!EqualHelp.areEquals(m_blackList, other.m_blackList))
				return false;
			// m_isServerConfig and m_defaultServer are left out of the comparison, so configs
			// differing only in those flags are equal.
			if (!EqualHelp.areEquals(m_phoneconfig, other.m_phoneconfig))
				return false;
			if (!EqualHelp.areEquals(m_serverCertificate, other.m_serverCertificate))
				return false;

			return true;
		}
		return false;
	}

	public String getUsername() {return m_username;}
	public void setUsername(String username){m_username = username;}

	public void setRegisterOnStartup(int registerOnStartup) 
	{
		m_phoneconfig.setRegisterOnStartup(registerOnStartup);
	}

	public int getRegisterOnStartup() 
	{
		return m_phoneconfig.getRegisterOnStartup();
	}

	public void setOutboundProxy(String proxy) 
	{
		m_phoneconfig.setOutboundProxy(proxy);
		// By default set selected option if any outbound proxy exists
		if (null != proxy && !proxy.isEmpty()) {
			m_phoneconfig.setRouteResolution(true);
		}
	}

	public String getOutboundProxy() 
	{
		return m_phoneconfig.getOutboundProxy();
	}

	public SIPCodecsConfig getSIPCodecsConfig() {
		return m_phoneconfig.getSIPCodecsConfig();
	}

	/**
	 * The default flag shows up only in toString; equals and clone treat it as a plain field.
	 */
	public boolean getDefaultServer() { return m_defaultServer;}
	public void setDefaultServer(boolean b) { m_defaultServer = b;}

	public int getDefaultServerAsInt() { return (m_defaultServer ? 1 : 0); }
	public void setDefaultServerAsInt(int b) { m_defaultServer = (0 != b); }

	public String getAuthentUser() {return m_authentUser;}
	public void setAuthentUser(String u){m_authentUser = u;}

	public VideoStreamConfig getVideoStreamConfig()
	{
		return m_phoneconfig.getVideoStreamConfig();
	}

	/*
	 * @brief Be CAREFUL ! Clone does not clone the internal resources of the Java Collections !!!!
	 */
	@Override public SIPConfig clone() throws CloneNotSupportedException
	{
		// Fields not replaced below keep whatever super.clone gives them.
		SIPConfig newSipConf = (SIPConfig) super.clone();
		// Be CAREFUL with this clone of collections !!!
		if (m_whiteList != null && m_whiteList.size() > 0) {
			Collection<String> newWhiteList = new HashSet<String>();
			newWhiteList.addAll(m_whiteList);
			newSipConf.setWhiteList(newWhiteList);
		}
		if (m_blackList != null && m_blackList.size() > 0) {
			Collection<String> newBlackList = new HashSet<String>();
			newBlackList.addAll(m_blackList);
			newSipConf.setBlackList(newBlackList);
		}
		// Clone internal subclass
		newSipConf.m_phoneconfig = m_phoneconfig.clone();
		return newSipConf;
	}

	/**
	 * To string
	 * @return string
	 */
	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The platform line separator is used, so the text differs between systems.
		String nl = System.getProperty("line.separator");

		// No line break follows the header, so the first server line is printed on the same line.
		sb.append("SIPConfig (mid=").append(getModuleId()).append("):");
		// The whole server and user block, including the default flag, is printed only when a
		// primary server is set.
		if (m_server != null) {
			sb.append("Server host: ").append(m_server).append(nl);
			if (null != m_server2)
				sb.append("Server host2: ").append(m_server2).append(nl);
			if (null != m_server3)
				sb.append("Server host3: ").append(m_server3).append(nl);
			sb.append("User name: ").append(m_username).append(nl);
			sb.append("User id: ").append(m_userid).append(nl);
			sb.append("Authentication user: ").append(m_authentUser).append(nl);
			if (m_defaultServer)
				sb.append("Default config!").append(nl);
			sb.append(nl);
		}

		if (m_whiteList != null) {
			// The first address has no prefix, the next two are preceded by a comma, and every
			// fourth starts a new tab-indented line without a comma; five addresses a to e print
			// as "a,b,c", then a line with a tab and "d,e".
			int counter = 1;
			sb.append("White List:").append(nl);
			for (String addr : m_whiteList) {
				if (counter % 4 == 0)
					sb.append(nl).append("\t");
				else if (counter > 1)
					sb.append(",");
				sb.append(addr);
				counter++;
			}
			sb.append(nl);
		}
		if (m_blackList != null) {
			// Same layout as the white list.
			int counter = 1;
			sb.append("Black List:").append(nl);
			for (String addr : m_blackList) {
				if (counter % 4 == 0)
					sb.append(nl).append("\t");
				else if (counter > 1)
					sb.append(",");
				sb.append(addr);
				counter++;
			}
			sb.append(nl);
		}
		sb.append("SIP Phone Config:").append(m_phoneconfig).append(nl);

		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		// The id pairs SIPPhoneConfigType with the id from the superclass.
		return new XObjectId(XNetObjectType.SIPPhoneConfigType, getId());
	}

	//
	// Convertion routines
	//

	public static Video getVideoConfigFromStreamConfig(VideoStreamConfig vsc)
	{
		// With a null stream config, the Video keeps the values given by Video(0, "").
		Video v = new Video(0, "");
		// Only the nine listed fields are copied; any other Video property keeps the value from
		// Video(0, "").
		if (null != vsc) {
			v.setDisableDecoding(vsc.getDisableDecoding());
			v.setDisableEncoding(vsc.getDisableEncoding());
			v.setImgSize(vsc.getImgSize());
			v.setNbImgPerSeconds(vsc.getNbImgPerSeconds());
			v.setBandwidthUserDefined(vsc.getBandwidthUserDefined());
			v.setUploadbandwidth(vsc.getUploadbandwidth());
			v.setDownloadBandwidth(vsc.getDownloadBandwidth());
			v.setSourceType(vsc.getSourceType());
			v.setSourceUrl(vsc.getSourceUrl());
		}

		return v;
	}

	public static VideoStreamConfig getVideoStreamConfigFromVideo(Video v)
	{
		// Mirrors getVideoConfigFromStreamConfig, copying the same nine fields in the other
		// direction; a null Video gives a VideoStreamConfig with its constructor defaults.
		VideoStreamConfig vsc = new VideoStreamConfig();
		if (null != v) {
			vsc.setDisableDecoding(v.getDisableDecoding());
			vsc.setDisableEncoding(v.getDisableEncoding());
			vsc.setImgSize(v.getImgSize());
			vsc.setNbImgPerSeconds(v.getNbImgPerSeconds());
			vsc.setBandwidthUserDefined(v.getBandwidthUserDefined());
			vsc.setUploadbandwidth(v.getUploadbandwidth());
			vsc.setDownloadBandwidth(v.getDownloadBandwidth());
			vsc.setSourceType(v.getSourceType());
			vsc.setSourceUrl(v.getSourceUrl());
		}

		return vsc;
	}
}
