/*
 * Groups the SIP server's peer, registry and forwarding status collections into one serializable
 * value. The setters keep the caller's collection reference. clone builds new ArrayLists of cloned
 * elements, so a clone can be edited without affecting the source. equals compares the three
 * collections in turn.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SIPServerCASTELState implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	private Collection<PeerStatus> 		m_peersStatus = null;
	private Collection<RegistryStatus> 	m_registries = null;
	private Collection<ForwardStatus> 	m_forwardStatus = null;
	
	public SIPServerCASTELState () {
		// do nothing
	}
	
	/**
	 * Returns the same collection as getPeerStatus.
	 */
	public Collection<PeerStatus> getClientServersStatus() {
		return m_peersStatus;
	}

	public void setRegistries(Collection<RegistryStatus> regs) {
		m_registries=regs;
	}

	public Collection<RegistryStatus> getRegistries() {
		return m_registries;
	}
	
	/**
	 * The collection is stored as given, so later changes the caller makes to it show up here.
	 */
	public void setPeerStatus(Collection<PeerStatus> peerStatuses) {
		m_peersStatus = peerStatuses;
	}
	
	public Collection<PeerStatus> getPeerStatus() {
		return m_peersStatus;
	}
	
	public Collection<ForwardStatus> getForwardStatus() {
		return m_forwardStatus;
	}
	
	public void setForwardStatus(Collection<ForwardStatus> forwardStatuses) {
		m_forwardStatus=forwardStatuses;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		sb.append("SIPServerCASTELState:").append(nl); //$NON-NLS-1$

		if(null!=m_peersStatus) {
			sb.append(String.format("Got %d peer status.", m_peersStatus.size())); //$NON-NLS-1$
			for(PeerStatus ps:m_peersStatus) {
				// Each peer line shows username, extension and status; a null username prints as
				// null.
				sb.append(String.format("Peer \"%s\" (ext:%s): status: \"%s\"", ps.getUsername(), ps.getExtension(), ps.getStatus())); //$NON-NLS-1$
			}
		}

		// Registries are only counted; their details are not printed.
		if(null!=m_registries) {
			sb.append(String.format("Got %d Registry status.", m_registries.size())); //$NON-NLS-1$
		}
		
		if(null!=m_forwardStatus) {
			sb.append(String.format("Got %d forward status.", m_forwardStatus.size())); //$NON-NLS-1$
			for(ForwardStatus fs:m_forwardStatus) {
				sb.append(fs.toString());
			}
		}
		
		sb.append(nl);
		return sb.toString();
	}
	
	@Override
	public SIPServerCASTELState clone() {
		SIPServerCASTELState clone = null;
		
		try {
			clone = (SIPServerCASTELState)super.clone();
		
			// A null or empty collection is not rebuilt, so the clone keeps the same reference
			// from the field copy. A non-empty collection becomes an ArrayList whatever its
			// original type.
			if(null != m_peersStatus && !m_peersStatus.isEmpty()){
				clone.m_peersStatus=new ArrayList<PeerStatus> ();
				for(PeerStatus ps:m_peersStatus){
					clone.m_peersStatus.add(ps.clone());
				}
			}
			
			if(null != m_registries && !m_registries.isEmpty()){
				clone.m_registries=new ArrayList<RegistryStatus> ();
				for(RegistryStatus rs:m_registries){
					clone.m_registries.add(rs.clone());
				}
			}
			
			if(null != m_forwardStatus && !m_forwardStatus.isEmpty()){
				clone.m_forwardStatus=new ArrayList<ForwardStatus> ();
				for(ForwardStatus fs:m_forwardStatus){
					clone.m_forwardStatus.add(fs.clone());
				}
			}
	
		} catch (CloneNotSupportedException e) {
			// If any element clone throws, the whole result is null rather than a partly copied
			// state, so callers must check for null.
			clone = null;
		}
		
		
		return clone;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this)
			return true;
		
		if(!(obj instanceof SIPServerCASTELState))
			return false;
		
		SIPServerCASTELState other = (SIPServerCASTELState)obj;
		if(!EqualHelp.areEquals(other.m_peersStatus, m_peersStatus))
			return false;
		
		if(!EqualHelp.areEquals(other.m_registries, m_registries))
			return false;
		
		if(!EqualHelp.areEquals(other.m_forwardStatus, m_forwardStatus))
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// With assertions enabled this throws AssertionError; otherwise all instances hash to 42.
		assert(false) : "hashcode not designed"; //$NON-NLS-1$
		return 42;
	}
}
