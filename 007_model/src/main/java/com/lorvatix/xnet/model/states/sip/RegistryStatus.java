/*
 * Holds the registration state of one trunk for a channel type and domain: whether it is
 * registered, the SIP status code, the registered user and the server id. The flag can also be
 * read and written as 0/1. toString skips the code, user and server id while they hold their
 * defaults, and cloning is a plain field copy.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class RegistryStatus implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	public static final int SIP_STATUS_UNKNOWN = 0;
	public static final int SIP_STATUS_RGISTERED = 200; 
	
	public enum ChannelType {
		SIP,IAX,IAX2
	}
	
	private ChannelType 	m_channel = ChannelType.SIP;
	private String 			m_domain = null;
	private boolean 		m_registered = false;
	/**
	 * Stays SIP_STATUS_UNKNOWN (0) until setCode is called; neither constructor sets it.
	 */
	private int				m_code = SIP_STATUS_UNKNOWN; // sip status : from serverr or UNKNOWN.
	private String			m_registeredUser = null;
	private int				m_serverId = 0;

	
	public RegistryStatus() {
	}
	
	/**
	 * The code, registered user and server id keep their defaults of 0, null and 0.
	 */
	public RegistryStatus(ChannelType t, String domain, boolean registered) {
		m_channel = t;
		m_domain = domain;
		m_registered = registered;
	}
	
	public ChannelType getChannel() {
		return m_channel;
	}
	
	public void setChannel(ChannelType channel) {
		m_channel = channel;
	}
	
	public String getDomain() {
		return m_domain;
	}
	
	public void setDomain(String domain) {
		m_domain = domain;
	}

	public boolean getRegistered() {
		return m_registered;
	}
	
	public void setRegisteredAsInt(int registered) {
		// Any nonzero input means registered: setRegisteredAsInt(200) yields true, and
		// getRegisteredAsInt then returns 1.
		m_registered = (0!=registered);
	}
	
	public int getRegisteredAsInt() {
		return m_registered ? 1 : 0;
	}
	
	public void setRegistered(boolean registered) {
		m_registered=registered;
	}
	
	public int getCode() {
		return m_code;
	}
	public void setCode(int code) {
		m_code = code;
	}
	
	public String getRegisteredUser() {
		return m_registeredUser;
	}
	
	public void setRegisteredUser(String user) {
		m_registeredUser = user;
	}
	
	public int getServerId() {
		return m_serverId;
	}
	
	public void setServerId(int serverId) {
		m_serverId = serverId;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");//$NON-NLS-1$
		
		sb.append("RegistryStatus (").append(m_channel).append("/").append(m_domain).append(") : "); //$NON-NLS-1$
		sb.append(m_registered ? "REGISTERED" : "UNREGISTERED").append(nl);; //$NON-NLS-1$
		
		if(SIP_STATUS_UNKNOWN!=m_code)
			sb.append("Code: ").append(m_code).append(nl); //$NON-NLS-1$
		
		if(null!=m_registeredUser)
			sb.append("Registered user: ").append(m_registeredUser).append(nl); //$NON-NLS-1$
		
		// A server id of 0 is treated as unset and left out.
		if(0 != m_serverId)
			sb.append("Server id: ").append(m_serverId).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this)
			return true;
		
		if(!(obj instanceof RegistryStatus))
			return false;
		
		RegistryStatus other = (RegistryStatus)obj;
		
		// Only domain, channel, registered flag and server id are compared. The code and
		// registered user do not affect equality.
		if(!EqualHelp.areEquals(other.m_domain,m_domain))
			return false;
		
		if(m_channel !=  other.m_channel)
			return false;
		
		if(m_registered != other.m_registered)
			return false;
		
		if(m_serverId != other.m_serverId)
			return false;
		
		return true;
	}
	
	@Override
	public RegistryStatus clone() throws CloneNotSupportedException {
		return (RegistryStatus) super.clone();
	}
	
	@Override
	public int hashCode() {
		// Every instance returns 0, which keeps equal objects hashing alike.
		return 0;
	}

}
