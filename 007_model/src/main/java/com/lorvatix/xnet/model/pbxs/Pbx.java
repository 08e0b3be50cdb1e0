/*
 * Describes a PBX by wrapping an XELLIPServer that stores its global id, label, host address and
 * material type. The SIP port, dial prefixes, extension points and a redundancy id are kept in
 * this class. getId and setId use IdConverter to convert between the module id seen by callers and
 * the global id held by the server. The collection setters store an empty collection as null, so
 * equals treats empty and null alike.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.RemoteMaterial;
import com.lorvatix.xnet.model.sip.XELLIPServer;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public final class Pbx {
	
	public static final int DEFAULT_SERVER_SIP_PORT = 5060;
	
	private XELLIPServer m_sipServer = new XELLIPServer(0, "");
	private int m_port = DEFAULT_SERVER_SIP_PORT;
	private Collection<String> m_dialPrefix = null;
	private Collection<String> m_extensionPoints = null;
	private int m_redundancy1 = 0;

	public Pbx(){
	}
	
	/**
	 * A null RemoteMaterial leaves every field at its default. Otherwise its id, label, host
	 * address and material type are copied into the SIP server.
	 */
	public Pbx(RemoteMaterial rm){
		
		if (null != rm) {
			m_sipServer.setModuleGId(rm.getId());
			setLabel(rm.getLabel());
			setAddress(rm.getHostAddr());
			setServerType(rm.getMaterialType());
		}
	}
	
	public XELLIPServer getSIPServer() {
		return m_sipServer;
	}
	
	public int getId() {
		// The stored value is a global id. IdConverter.getMIdFromGId extracts the module id that
		// callers work with.
		return IdConverter.getMIdFromGId(m_sipServer.getId());
	}
	
	public void setId(int id) {
		// Before being stored, the module id is turned into a global id by IdConverter.getGlobalId
		// with 0 as its second argument.
		m_sipServer.setModuleGId(IdConverter.getGlobalId(id, 0));
	}
	
	public String getLabel() {
		return m_sipServer.getLabel();
	}
	
	public void setLabel(String label) {
		m_sipServer.setLabel(label);
	}
	
	public String getAddress() {
		return m_sipServer.getHostAddr();
	}
	
	public void setAddress(String address) {
		m_sipServer.setHostAddr(address);
	}
	
	public Collection<String> getDialPrefixs() {
		return m_dialPrefix;
	}
	
	public void setDialPrefixs(Collection<String> prefix) {
		m_dialPrefix = prefix;
		// An empty collection is kept as null, so toString and equals see empty and null prefixes
		// alike.
		if (null != m_dialPrefix && m_dialPrefix.isEmpty()) {
			m_dialPrefix = null;
		}
	}
	
	public Collection<String> getExtensionPoints() {
		return m_extensionPoints;
	}
	
	public void setExtensionPoints(Collection<String> points) {
		m_extensionPoints = points;
		// The same empty-to-null rule as for dial prefixes applies here.
		if (null != points && points.isEmpty())
			m_extensionPoints = null;
	}
	
	public void setPort(int port) {
		m_port = port;
	}
	
	public int getPort() {
		return m_port;
	}
	
	public void setServerType(int serverType) {
		m_sipServer.setMaterialType(serverType);
	}
	
	public int getServerType() {
		return m_sipServer.getMaterialType();
	}
	
	public int getRedundancy1() {
		return m_redundancy1;
	}
	
	public void setRedundancy1(int id) {
		m_redundancy1 = id;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
		
		sb.append("Pbx (id =  ").append(getId()).append(")").append(nl);
		sb.append("label: ").append(getLabel()).append(nl);
		sb.append("type: ").append(getServerType()).append(nl);
		sb.append("Address: ").append(getAddress()).append(nl);
		sb.append("Port: ").append(m_port).append(nl);
		
		sb.append("Dial Prefixes: ");
		if (null != m_dialPrefix) {
			for (String dp:m_dialPrefix) {
				sb.append(dp).append(", ");
			}
		}
		sb.append(nl);
		sb.append("Extension Points: ");
		if (null != m_extensionPoints) {
			for (String ep:m_extensionPoints) {
				sb.append(ep).append(", ");
			}
		}
		sb.append(nl);
		
		// A redundancy id of 0 is left out of the text.
		if (0 != m_redundancy1)
			sb.append("Redundancy 1 id: ").append(m_redundancy1).append(nl);
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this)
			return true;
		
		if (!(obj instanceof Pbx))
			return false;

		Pbx other = (Pbx) obj;
		
		if (!m_sipServer.equals(other.m_sipServer))
			return false;
		
		if (m_port != other.m_port)
			return false;
		
		if (!EqualHelp.areEquals(m_dialPrefix, other.m_dialPrefix))
			return false;

		if (!EqualHelp.areEquals(m_extensionPoints,other.m_extensionPoints))
			return false;

		if (m_redundancy1 != other.m_redundancy1)
			return false;
		
		// The material type is compared again here, read directly from both SIP servers.
		if (m_sipServer.getMaterialType() != other.m_sipServer.getMaterialType())
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {

		// Hashes on the SIP server's global id.
		return m_sipServer.getId();
	}
}
