package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * External server as defined in Xellip's context/MG context.<BR>
 * Example:<BR><pre> 
SERVER "Callserv" "F99B34AF8B5E4AA59AE6506A195DC0B5
    Host  "10.24.6.216"
    Port  "0"
    Baseport  "10700"
    Mode  "Static Routing"
    Prefixes "105" "110" "106"
    ServerBuffer  ""
    FallbackServer  ""
    GroundTarget  ""
    LocalNetwork  "10.0.0.0"
 END SERVER
</pre>

Prefixes are excluded from the information held by this class (and stored in the 
class {@link OutGoingRule} in the list of outgoing rules, ground extension target are not present), as 
well as the networks.
 * 
 *
 */
public class ExternalServer extends ExternalConnection {

	private static final long serialVersionUID = 1L;
	
	/**
	 * SIP types of links to servers: static routes or dynamic dns
	 *
	 */
	public enum ServerLinkType {
		LINK_STATIC,
		LINK_DYNAMIC;
	}
	
	private String m_address = null;
		
	/**
	 * Defaults to 5060, the standard SIP port, until setPort is called.
	 */
	private int m_port = 5060;
		
	/**
	 * Link to the Xellip required id (MG side)
	 */
	private int m_xellipServerId = 0;
	
	/**
	 * Protocol used for this server as defined by {@link XellipUtils}.<BR>
	 * Note that the concept of protocol has another representation under the form of
	 * {@link PbxProtocol} which are more XNet&trade; friendly.<BR>
	 * However, the protocol string is used for operation such as sort (due to ascii ordering)
	 * that is required at the time of generation of the config.xml file.
	 */
	private String m_protocol = "SIP";
	
	/**
	 * Type of link (static routes or dynamic).
	 * Only really valid with SIP protocol but can be used for SAX as well.
	 */
	private ServerLinkType m_linkType = ServerLinkType.LINK_STATIC;
	
	/**
	 * User name to register on the remote server (SIP, MG) or to identify on the remote
	 * server (SAX, IX)
	 */
	private String m_username = null;
	
	/**
	 * Password associated with the username (SIP, SAX or IX)
	 */
	private String m_password = null;
	
	/**
	 * Optional authentication user for SIP proxies 
	 */
	private String m_authenticationUser = null;
	
	/**
	 * Extension holding the user name and password (for MG only)
	 */
	private String m_contactExtension = null;

	/**
	 * List of codecs when back to back to the server
	 */
	private PbxCodecs m_codecs = null;
	
	/**
	 * Only for SIP
	 */
	private String m_outboundProxy = null;
	
	/**
	 * The transport used to communicate with the IP-Pbx.
	 * For example: TCP, UDP,...
	 */
	private String m_transport = null;
	
	/**
	 * Default register expiry, kept unless setExpiry is called.
	 */
	private int m_expiry = 120;
	
	public ExternalServer(final int id) {
		super(id);
	}
	
	/**
	 * @see #m_linkType
	 */
	public void setLinkType(final ServerLinkType linkType) {
		this.m_linkType = linkType;
	}

	/**
	 * @see #m_linkType
	 */
	public ServerLinkType getLinkType() {
		return m_linkType;
	}
	
	public String getUsername() {
		return m_username;
	}

	/**
	 * Null or blank input is ignored and keeps the previous value, so this setter cannot clear the
	 * username.
	 */
	public void setUsername(final String u) {
		if (null != u && 0 != u.trim().length()) {
			m_username = u;
		}
	}

	public String getPassword() {
		return m_password;
	}
	
	/**
	 * Same as setUsername: null or blank leaves the stored password unchanged.
	 */
	public void setPassword(final String p) {
		if (null != p && 0 != p.trim().length()) {
			m_password = p;
		}
	}
	
	/**
	 * Same as setUsername: null or blank leaves the authentication user unchanged.
	 */
	public void setAuthenticationUser(final String a) {
		if (null != a && 0 != a.trim().length()) {
			m_authenticationUser = a;	
		}
	}

	public String getAuthenticationUser() {
		return m_authenticationUser;
	}

	public String getAddress() {
		return m_address;
	}

	public void setAddress(final String mAddress) {
		m_address = mAddress;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(final int mPort) {
		m_port = mPort;
	}

	public void setContactExtension(final String contactExtension) {
		this.m_contactExtension = contactExtension;
	}

	public String getContactExtension() {
		return m_contactExtension;
	}

	public PbxCodecs getCodecs() {
		return m_codecs;
	}

	public void setCodecs(final PbxCodecs mCodecs) {
		m_codecs = mCodecs;
	}

	/**
	 * @see #m_protocol
	 * @param protocol Protocol used for this server as defined by {@link XellipUtils}.<BR>
	 * Note that the concept of protocol has another representation under the form of
	 * {@link PbxProtocol} which are more XNet&trade; friendly.<BR>
	 * However, the protocol string is used for operation such as sort (due to ascii ordering)
	 * that is required at the time of generation of the config.xml file.
	 * 
	 * @see PbxProtocol
	 */
	public void setProtocol(final String protocol) {
		this.m_protocol = protocol;
	}

	/**
	 * @see #m_protocol
	 * 
	 * @return Protocol used for this server as defined by {@link XellipUtils}.<BR>
	 * Note that the concept of protocol has another representation under the form of
	 * {@link PbxProtocol} which are more XNet&trade; friendly.<BR>
	 * However, the protocol string is used for operation such as sort (due to ascii ordering)
	 * that is required at the time of generation of the config.xml file.
	 * 
	 * @see PbxProtocol
	 */
	public String getProtocol() {
		return m_protocol;
	}

	
	public String getOutboundProxy() {
		return m_outboundProxy;
	}

	public void setOutboundProxy(final String outboundProxy) {
		this.m_outboundProxy = outboundProxy;
	}
	
	

	/**
	 * @return the transport
	 */
	public String getTransport() {
		return this.m_transport;
	}

	/**
	 * @param t the transport to set; blank or null clears it
	 */
	public void setTransport(final String t) {
		// Unlike the credential setters, blank or null clears the value, and a kept value is
		// trimmed, e.g. " TCP " is stored as "TCP".
		if (null != t && t.trim().length() > 0) {
			this.m_transport = t.trim();
		} else {
			this.m_transport = null;
		}
	}
	
	/**
	 * Returns the register expiry.
	 */
	public int getExpiry() {
		return m_expiry;
	}

	/**
	 * Sets the register expiry.
	 * @param e
	 */
	public void setExpiry(final int e) {
		this.m_expiry = e;
	}

	// Clonable interface
	@Override
	protected ExternalServer clone() throws CloneNotSupportedException {
		// super.clone already copies the outgoing rules. The codecs are cloned here so the two
		// servers do not share one PbxCodecs.
		final ExternalServer newServer = (ExternalServer) super.clone();

		if (null != this.m_codecs) {
			newServer.m_codecs = this.m_codecs.clone();
		}
		return newServer;
	}
	
	// Equality
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		
		if (!super.equals(obj))
			return false;

		if (!(obj instanceof ExternalServer)) {
			return false;
		}

		final ExternalServer other = (ExternalServer) obj;
		if (!EqualHelp.areEquals(this.m_protocol,  other.m_protocol))
			return false;
		
		if (!EqualHelp.areEquals(this.m_address,  other.m_address))
			return false;
		
		if (this.m_port != other.m_port) {
			return false;
		}
		
		if (this.m_linkType != other.m_linkType) {
			return false;
		}
			
		
		if (!EqualHelp.areEquals(this.m_username,  other.m_username))
			return false;
		
		if (!EqualHelp.areEquals(this.m_password,  other.m_password))
			return false;
		
		if (!EqualHelp.areEquals(this.m_authenticationUser,  other.m_authenticationUser))
			return false;
		
		if (!EqualHelp.areEquals(this.m_contactExtension,  other.m_contactExtension))
			return false;
		
		if (!EqualHelp.areEquals(this.m_codecs,  other.m_codecs))
			return false;
		
		if (!EqualHelp.areEquals(this.m_outboundProxy, other.m_outboundProxy))
			return false;
		
		if (!EqualHelp.areEquals(this.m_transport, other.m_transport)) {
			return false;
		}
		
		if (!EqualHelp.areEquals(this.m_expiry, other.m_expiry)) {
			return false;
		}
		
		return true;

	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");

		sb.append("External Server id=").append(this.getId()).append(" Protocol:").append(m_protocol).append(nl);
		sb.append("\tlabel = ").append(this.getLabel()).append(nl);
		sb.append("\tHost = ").append(m_address).append(nl);
		sb.append("\tPort = ").append(m_port).append(nl);
		
		sb.append("\tLinkType = ").append(m_linkType).append(nl);

		
		if (null != this.m_username) {
			sb.append("\tusername = ").append(this.m_username).append(nl); 	
		}
		
		if (null != this.m_password) {
			sb.append("\tpassword = ").append(this.m_password).append(nl);	
		}
		
		if (null != this.m_contactExtension) {
			sb.append("\tContactExtension = ").append(this.m_contactExtension).append(nl); 
		}
		
		if (null != this.m_codecs) {
			sb.append(this.m_codecs).append(nl);
		}
		
		
		// The rules come from ExternalConnection; the count prints 0 when none are set.
		final Collection<OutGoingRule> rules = this.getOutGoingRules();
		sb.append("\tOutgoing rules: ").append((null == rules) ? 0 : rules.size()).append(nl);
		if (null != rules) {
			for (final OutGoingRule or : rules) {
				sb.append(or).append(nl);
			}
		}
		
		sb.append("\tXellip server id = ").append(this.m_xellipServerId).append(nl);
		
		if (null != this.m_outboundProxy) {
			sb.append("\tOutbound Proxy = ").append(this.m_outboundProxy).append(nl);	
		}
		
		if (null != this.m_transport) {
			sb.append("\tTransport:").append(this.m_transport).append(nl);
		}
		
		sb.append("\tExpiry:").append(this.m_expiry).append(nl);
		
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		// Type ExternalServerType matches the owner id built by ExternalExtension.getOwnerXId,
		// which is how the dispatcher finds this server's external extensions.
		return new XObjectId(XNetObjectType.ExternalServerType, this.getId());
	}

}
