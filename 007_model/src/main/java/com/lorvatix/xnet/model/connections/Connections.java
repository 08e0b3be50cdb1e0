package com.lorvatix.xnet.model.connections;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.users.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Class holding connection information (web or IP) for all modules based on the provided info
 */
public class Connections
{
	private Map<Integer, ModuleConnections> m_moduleConnections = null;

	/**
	 * Constructor.
	 * 
	 * @param moduleConnections Map of ModuleConnections instances keyed by XNet Module GId
	 */
	public Connections(Map<Integer, ModuleConnections> moduleConnections)
	{
		super();
		// A null map becomes an empty one, so lookups and iteration never throw on the map itself.
		m_moduleConnections = moduleConnections != null ? moduleConnections : new HashMap<Integer, ModuleConnections>();
	}

	/**
	 * Get the connection informations for a given module
	 * 
	 * @param modGId Given module's GId
	 * 
	 * @return Provided module's connections. Beware : may be null if NO connections are established with given module!
	 */
	public ModuleConnections getModuleConnections(int modGId)
	{
		// The map is keyed by GId, not by module id.
		return m_moduleConnections.get(modGId);
	}

	/**
	 * Indicates to which modules are we connected to with given user's credentials through WEB interface
	 * 
	 * @param login The user's login to check
	 * 
	 * @return Collection containing all modules to which given user has a WEB connection
	 */
	public Collection<Integer> getConnectedModules(String login)
	{
		// A HashSet collapses duplicate ids, so a user seen on several entries that convert to the
		// same id is listed once.
		Collection<Integer> result = new HashSet<Integer>();
		// For all modules in our map
		for (Map.Entry<Integer, ModuleConnections> entry : m_moduleConnections.entrySet())
		{
			// Get it's connections
			ModuleConnections modCons = entry.getValue();
			// For each connected user
			Collection<User> users = modCons.getConnectedWeb();
			for (User u : users)
			{
				// If his login is the one we're looking for
				if (login.equals(u.getLogin()))
				{
					// Add the current module to the result of the method
					int mid = IdConverter.getMIdFromGId(entry.getKey());
					result.add(mid);
				}
			}
		}
		return result;
	}
}
