package com.lorvatix.xnet.model.serverUG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Default implementation of elements that belongs to one or more UGs <br>
 * This implementation uses a {@link HashSet} to store UG ID <br>
 * This implementation is {@link Serializable}
 */
public class ServerUGHolder implements IServerUGHolder, Serializable {

	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * list of UG IDs
	 */
	private Collection<Integer> m_serverUGIds = null;

	// -------------------------------------------------------------------
	// Interface implementation

	@Override
	public void addServerUGId(int ugId) {
		// The set is created on first add only, and adding the same ID twice keeps it once.
		if (null == m_serverUGIds) {
			m_serverUGIds = new HashSet<Integer>();
		}
		m_serverUGIds.add(ugId);
	}

	@Override
	public void removeServerUGId(int ugId) {
		if (null != m_serverUGIds) {
			m_serverUGIds.remove(ugId);
		}
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		if (null == ugids || ugids.isEmpty()) {
			// Null and empty input both reset the field to null, so afterwards gotServerUGIds
			// gives false and getServerUGIds gives null.
			m_serverUGIds = null;
		}
		else {
			if (null == m_serverUGIds) {
				m_serverUGIds = new HashSet<Integer>();
			}
			else {
				m_serverUGIds.clear();
			}
			m_serverUGIds.addAll(ugids);
		}
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		// Returns a new list, so callers cannot change the held set through it. Gives null while
		// no ID is held.
		return null != m_serverUGIds ? new ArrayList<Integer>(m_serverUGIds) : null;
	}

	@Override
	public boolean gotServerUGIds() {
		return null != m_serverUGIds && !m_serverUGIds.isEmpty();
	}
}
