/*
 * Records whether call forwarding is active for one server id and which URI calls go to. The flag
 * also has int accessors, so it can be stored or read as 0/1. Cloning copies fields only, which is
 * enough because the URI is an immutable String.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Forwarding state for one server id. equals compares the server id, the URI and the active flag.
 */
public class ForwardStatus implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	private int 	m_serverId = 0;
	private String 	m_uriToForwarding = null;
	private boolean m_active = false;
	
	public ForwardStatus() {
		
	}
	
	public ForwardStatus(int serverId, String forwardUri, boolean active) {
		setServerId(serverId);
		setUriToForwarding(forwardUri);
		setActive(active);
	}
	
	public int getServerId() {
		return m_serverId;
	}
	
	public void setServerId(int serverId) {
		m_serverId = serverId;
	}
	
	public boolean getActive() {
		return m_active;
	}
	
	public void setActive(boolean active) {
		m_active = active;
	}
	
	public int getActiveAsInt() {
		return m_active ? 1 : 0;
	}
	
	public void setActiveAsInt(int active) {
		// Any nonzero value counts as active: 5 and -1 both set true, and getActiveAsInt then
		// returns 1.
		m_active = (0 != active);
	}
	
	public String getUriToForwarding() {
		return m_uriToForwarding;
	}
	
	public void setUriToForwarding(String uri) {
		m_uriToForwarding = uri;
	}
	
	@Override
	public ForwardStatus clone() throws CloneNotSupportedException {
		return (ForwardStatus) super.clone();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this)
			return true;
		
		if(!(obj instanceof ForwardStatus))
			return false;
		
		ForwardStatus other = (ForwardStatus)obj;
		
		if(m_serverId != other.m_serverId)
			return false;
		
		if(!EqualHelp.areEquals(other.m_uriToForwarding, m_uriToForwarding))
			return false;
		
		if(m_active != other.m_active)
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Only the server id feeds the hash. This stays consistent with equals because equal
		// objects must share that id. Entries for the same server with different URIs land in the
		// same bucket.
		return m_serverId;
	}
	
	@Override
	public String toString() {
		// A null URI prints as empty quotes, and the text ends with a platform newline from %n.
		return String.format("Forward status: server id: %d forwardUri: \"%s\"%n",m_serverId,null != m_uriToForwarding ? m_uriToForwarding : "");  //$NON-NLS-1$//$NON-NLS-2$
	}
}
