/*
 * Describes the state of one SIP peer, keyed by its extension: address, port, NAT and dynamic
 * flags, user agent, a Status value, and contact parameters indexed by their key. A blank username
 * or agent is stored as null. An empty set of contact parameters is stored as a null map, so
 * readers see null rather than empty values. clone deep-copies the contact parameters, so the copy
 * can be changed without touching the original.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PeerStatus implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	public enum Status {
		UNMONITORED, UNREACHABLE, UNUSED, OK, INCOMM, LAGGED
	}
	
	private String 		m_extension = null;
	private String 		m_username = null;
	private String 		m_agent = null;
	private String 		m_address = null;
	private boolean 	m_dynamic = false;
	private int 		m_port = 0;
	private boolean 	m_natted = false;
	/**
	 * A new peer starts as UNUSED until a status is set.
	 */
	private Status 		m_status = Status.UNUSED;
	
	/**
	 * Null whenever there are no parameters. Each key maps to at most one parameter, the last one
	 * added with that key.
	 */
	private Map<String, ContactParam> m_contactParams = null;
	
	public PeerStatus(String extension) {
		m_extension=extension;
	}
	
	public String getExtension() {
		return m_extension;
	}
	public void setExtension(String extension) {
		m_extension=extension;
	}
	
	public String getUsername() {
		return m_username;
	}
	public void setUsername(String username) {
		m_username = username;
		
		// A whitespace-only name such as "  " becomes null, so this setter never leaves a blank
		// username behind.
		if(null!=m_username)
			if(0==m_username.trim().length())
				m_username=null;
	}
	
	public String getAgent() {
		return m_agent;
	}
	public void setAgent(String agent) {
		m_agent = agent;
		if(null!=m_agent)
			if(0==m_agent.trim().length())
				m_agent=null;
	}
	
	public String getAddress() {
		return m_address;
	}
	public void setAddress(String address) {
		m_address = address;
	}
	
	public boolean getDynamic() {
		return m_dynamic;
	}
	public void setDynamic(boolean dynamic) {
		m_dynamic = dynamic;
	}
	
	public int getPort() {
		return m_port;
	}
	public void setPort(int port) {
		m_port = port;
	}
	
	public boolean getNatted() {
		return m_natted;
	}
	public void setNatted(boolean natted) {
		m_natted = natted;
	}
	
	public void setStatus(Status status) {
		m_status=status;
	}
	public Status getStatus() {
		return m_status;
	}
	

	public Collection<ContactParam> getContactParams () {
		// Returns the map's live values view, not a copy, or null when no parameters are held.
		return null!= m_contactParams ? m_contactParams.values() : null;
	}
	
	public void setContactParams(Collection<ContactParam> params) {
		
		if( (null==params) || (0==params.size()))
			m_contactParams=null;
		else {
			// The input is copied first because it may be the values view from getContactParams on
			// this same object. Without the copy, clearing the map would empty that view before
			// the loop reads it.
			params = new ArrayList<ContactParam>(params);
			if(null!=m_contactParams)
				m_contactParams.clear();
			else
				m_contactParams = new HashMap<String, ContactParam>();

			// Parameters that share a key overwrite one another, so [a=1, a=2] leaves only a=2.
			for(ContactParam cp:params) {
				m_contactParams.put(cp.getKey(), cp);
			}
		}
	}

	public void addContactParam(ContactParam cp) {
		// A null parameter is ignored. A parameter whose key is already present replaces the old
		// one.
		if(null==cp)
			return;

		if(null==m_contactParams)
			m_contactParams = new HashMap<String, ContactParam>();
		
		m_contactParams.put(cp.getKey(), cp);
		
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
	
		sb.append(m_extension).append("/").append(m_username).append(" "); //$NON-NLS-1$
		sb.append(null!=m_address ? m_address : "(UNSPECIFIED)").append(" "); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("dyn=").append(m_dynamic).append(" "); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("NAT=").append(m_natted).append(" "); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("port=").append(m_port).append(" "); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("status = ").append(m_status).append(nl); //$NON-NLS-1$
		
		if(null!=m_agent)
			sb.append("agent = ").append(m_agent).append(nl); //$NON-NLS-1$
		
		if(null!=m_contactParams){
			sb.append(String.format("Got %d contact params:", m_contactParams.size())).append(nl); //$NON-NLS-1$
			for(ContactParam cp:m_contactParams.values()){
				sb.append(cp.toString());
			}
		}
		
		return sb.toString();
	}
	
	@Override
	public boolean equals (Object obj) {
		if(obj==this)
			return true;
		
		if(!(obj instanceof PeerStatus))
			return false;
		
		PeerStatus other=(PeerStatus)obj;
		
		if(!EqualHelp.areEquals(other.m_extension,m_extension))
			return false;
		
		if(!EqualHelp.areEquals(other.m_username,m_username))
			return false;
		
		if(!EqualHelp.areEquals(other.m_address,m_address))
			return false;
		
		if(m_dynamic != other.m_dynamic)
			return false;
		
		if(m_port != other.m_port)
			return false;
		
		if(m_natted != other.m_natted)
			return false;
		
		if(m_status != other.m_status)
			return false;
		
		if(!EqualHelp.areEquals(other.m_agent,m_agent))
			return false;
		
		if(!EqualHelp.areEquals(other.m_contactParams,m_contactParams))
			return false;
		
		return true;
	}
	
	@Override
	public PeerStatus clone() throws CloneNotSupportedException {
		PeerStatus clone = (PeerStatus)super.clone();
		
		if(null!=m_contactParams) {
			Map<String, ContactParam> clonedParams = new HashMap<String, ContactParam>();
			for(ContactParam cp:m_contactParams.values()) {
				// Each parameter is cloned and re-keyed, so the copy shares no ContactParam
				// objects with this peer.
				ContactParam clonedCP = cp.clone();
				clonedParams.put(clonedCP.getKey(), clonedCP);
			}
			
			clone.m_contactParams=clonedParams;
		}
		
		return clone;
	}
	
	@Override
	public int hashCode() {
		
		// A constant hash keeps equal peers hashing alike, with every peer sharing one bucket.
		return 0;
	}
}
