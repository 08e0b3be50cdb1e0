package com.lorvatix.xnet.model.access.effia;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Effia profile overall configuration.<br>
 * Currently, it represents the list of associated Network Id config
 * for this profile.
 * @see NetworkIdConfig
 */
public final class EffiaProfileConfig implements Cloneable {

	/** Network Id configuration. */
	private Map<String, NetworkIdConfig> m_netIds = null;
	
	/** CTor. */
	public EffiaProfileConfig() { }
	
	/** CTor.
	 * @param netIds The associated Network Ids
	 * config. */
	public EffiaProfileConfig(Collection<NetworkIdConfig> netIds) {
		// Delegates to the final setter, so construction follows the same null and empty rules.
		setNetworkIdConfigs(netIds);
	}
	
	/** Sets all the Network Id configs.
	 * @param netIds The new Network Id configs
	 * list (if null or empty; all previously associated
	 * Network Id's will be removed).<br>	 * It is a defensive copy
	 * of the specified collection that is stored.
	 */
	public final void setNetworkIdConfigs(Collection<NetworkIdConfig> netIds) {
		// A null or empty argument drops every entry and resets the map to null.
		if(null == netIds || netIds.isEmpty()) {
			m_netIds = null;
			return;
		}
		// Only the map is new. The NetworkIdConfig objects are the caller's own instances.
		m_netIds = new HashMap<>();
		// Entries are keyed by network id. When two configs share an id, the later one in
		// iteration order replaces the earlier.
		for(NetworkIdConfig netId : netIds)
			m_netIds.put(netId.getNetworkId(), netId);
	}
	
	/**
	 * Returns all the network Ids.
	 * @return All or any of the configured network Ids or
	 * null if it doesn't contain any.
	 */
	public Collection<NetworkIdConfig> getNetworkIdConfigs() {
		// Returns the map's live values view, so removals through it change this config.
		return (null != m_netIds) ? m_netIds.values() : null;
	}
	
	/**
	 * Adds a network id configuration to the list of managed
	 * by this EffiaProfileConfig objet.
	 * @param netIdConfig Represents a NIC configuration, which
	 * can also customize the associated Effia Issuers.	 * Takes ownership of the object.
	 */
	public void addNetworkIdConfig(NetworkIdConfig netIdConfig) {
		// A null config is ignored. An existing entry with the same network id is replaced.
		if(null == netIdConfig) return;
		if(null == m_netIds) m_netIds = new HashMap<>();
		m_netIds.put(netIdConfig.getNetworkId(), netIdConfig);		
	}

	@Override
	protected EffiaProfileConfig clone() throws CloneNotSupportedException {
		// Each NetworkIdConfig is cloned into a new map, so the copy shares no entries with the
		// original.
		EffiaProfileConfig clone = (EffiaProfileConfig)super.clone();
		if(null != m_netIds) {
			Map<String, NetworkIdConfig> clonedMap = new HashMap<>();
			for(NetworkIdConfig netId : m_netIds.values())
				clonedMap.put(netId.getNetworkId(), netId.clone());
			clone.m_netIds = clonedMap;
		}
		return clone;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof EffiaProfileConfig)) return false;
		EffiaProfileConfig other = (EffiaProfileConfig)obj;
		// Maps are compared entry by entry, keyed by network id.
		if(!EqualHelp.areEquals(m_netIds, other.m_netIds)) return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb 	= new StringBuilder();
		String 		  nl 	= System.getProperty("line.separator");
		sb.append("Effia config:").append(nl);
		// Entries print in HashMap order, which is unspecified.
		if(null != m_netIds) {
			sb.append(String.format("Got %d Network Ids", m_netIds.size())).append(nl);
			for(NetworkIdConfig nidConf : m_netIds.values())
				sb.append(nidConf).append(nl);
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42;
	}
}
