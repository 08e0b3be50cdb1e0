package com.lorvatix.xnet.model.connections;

import com.lorvatix.xnet.model.users.User;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Encapsulates the user's "web" and "host" connections on an XNet module
 */
public class ModuleConnections
{

	/** List of web users */
	private Collection<User> m_connectedWeb = null;

	/** List of connected hosts */
	private Collection<ConnectedHost> m_connectedHosts = null;

	/**
	 * Constructor.
	 * 
	 * @param webs List of web users
	 * @param hosts List of connected hosts
	 */
	public ModuleConnections(Collection<User> webs, Collection<ConnectedHost> hosts)
	{
		// Null arguments become empty lists, so both getters never return null. Non-null
		// collections are stored by reference, so later changes by the caller show through.
		m_connectedHosts = hosts != null ? hosts : new ArrayList<ConnectedHost>();
		m_connectedWeb = webs != null ? webs : new ArrayList<User>();
	}

	/**
	 * Get the collection of connected hosts
	 * 
	 * @return Collection of connected hosts
	 */
	public Collection<ConnectedHost> getConnectedHosts()
	{
		return m_connectedHosts;
	}

	/**
	 * Get the collection of connected users
	 * 
	 * @return Collection of connected users
	 */
	public Collection<User> getConnectedWeb()
	{
		return m_connectedWeb;
	}

	@Override
	public String toString()
	{
		String nl = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append("Module Connections:").append(nl);
		// The collections print with their own toString.
		sb.append("Web connections: ").append(m_connectedWeb).append(nl);
		sb.append("IP connections: ").append(m_connectedHosts).append(nl);
		return sb.toString();
	}

}
