package com.lorvatix.xnet.model.access.effia;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

/**
 * Describes the configurable behavior for a specific
 * Network identification code.
 */
public final class NetworkIdConfig implements Cloneable {

	/** Network identifier */
	private String m_networkId 				= null;
	/** Associated Effia Issuers Ids */
	private Collection<String> m_issuerIds	= new HashSet<>();
	
	/** CTor. */
	public NetworkIdConfig() { }
	
	/** CTor.
	 * @param netId The Network Identification code.
	 */
	public NetworkIdConfig(String netId) { setNetworkId(netId); }
	
	/**
	 * Get the Network Identification code.
	 * @return The Id code.
	 */
	public String getNetworkId() { return m_networkId; }
	
	/**
	 * Sets the Network Identification code.
	 * @param networkId The network id (can be null but... what's the point!)
	 */
	public void setNetworkId(String networkId) { m_networkId = networkId; }
	
	/**
	 * Gets the list of associated Effia Issuers.
	 * @return The issuers Id's (can be empty or contain
	 * at least one Id. Never null).
	 */
	public Collection<String> getIssuerIds() { return m_issuerIds; }
	
	/**
	 * Sets all the specified associated IssuersId.
	 * @param issuerIds The new Issuer ids (if null or empty;
	 * all previously associated Issuer Id's will be removed).<br>
	 * It is a defensive copy of the specified collection that is
	 * stored.
	 */
	public void setIssuerIds(Collection<String> issuerIds) {
		// Clearing instead of nulling keeps getIssuerIds non-null, as its contract states.
		if(null == issuerIds || 0 == issuerIds.size()) {
			m_issuerIds.clear();
			return;
		}
		/* defensive copy. */
		m_issuerIds = new HashSet<>(issuerIds);
	}
	
	/** Adds the specified Issuer Id to the list of Issuers.
	 * @param id The new Issuer Id (means nothing if null).
	 */
	public void addIssuerId(String id) {
		// Null ids are ignored here.
		if(null == id) return;
		m_issuerIds.add(id);
	}
	
	@Override
	public final NetworkIdConfig clone() throws CloneNotSupportedException {
		NetworkIdConfig clone = (NetworkIdConfig)super.clone();
		// super.clone() leaves the clone sharing the issuer set. setIssuerIds replaces it with a
		// new HashSet holding the same ids; an empty set gets a new empty HashSet.
		if(m_issuerIds.size() > 0)
			clone.setIssuerIds(m_issuerIds);
		else
			clone.m_issuerIds = new HashSet<>();
		return clone;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof NetworkIdConfig)) return false;
		NetworkIdConfig other = (NetworkIdConfig)obj;
		// Issuer ids are compared as sets, so their order does not matter.
		if(!EqualHelp.areEquals(m_networkId, other.m_networkId)) return false;
		if(!EqualHelp.areEquals(m_issuerIds, other.m_issuerIds)) return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb 	= new StringBuilder();
		String 		  nl 	= System.getProperty("line.separator");
		sb.append(String.format("NetworkIdConfig: %s", m_networkId)).append(nl);
		if(null != m_issuerIds) {
			sb.append("Issuer Ids: ");
			for(String issuerId : m_issuerIds)
				sb.append(issuerId).append(" ");
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42;
	}
}
