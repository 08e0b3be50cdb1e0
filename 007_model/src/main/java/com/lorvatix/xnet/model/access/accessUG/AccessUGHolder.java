/*
 * Keeps a set of access UG ids in a field that stays null until the first add or non-empty set,
 * and null means no ids. Clearing with null or empty input resets the field to null. Reads return
 * a copy or null.
 */
package com.lorvatix.xnet.model.access.accessUG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Default implementation of IAccessUGHolder.
 * @see IAccessUGHolder
 */
public class AccessUGHolder implements IAccessUGHolder, Serializable {

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** Current associated Access UG ids. */
	private Collection<Integer> m_accessUGIds = null;
	
	public AccessUGHolder() {		
	}
	
	@Override
	public void addAccessUGId(int accessUGId) {
		// The set is created lazily, and because it is a HashSet, adding the same id twice stores
		// it once.
		if(null == m_accessUGIds) m_accessUGIds = new HashSet<>();
		m_accessUGIds.add(accessUGId);
	}

	@Override
	public void removeAccessUGId(int accessUGId) {
		if(null == m_accessUGIds) return;
		m_accessUGIds.remove(accessUGId);
	}

	@Override
	public void setAccessUGIds(Collection<Integer> ugids) {		
		// Null or empty input resets the field to null, so getAccessUGIds then returns null rather
		// than an empty list.
		if(null == ugids || ugids.isEmpty()) {
			m_accessUGIds = null;
			return;
		}
		if(null == m_accessUGIds) m_accessUGIds = new HashSet<>();
		else m_accessUGIds.clear();
		m_accessUGIds.addAll(ugids);
	}

	/**
	 * The result is a new ArrayList, so changes a caller makes to it do not reach the stored set.
	 */
	@Override
	public Collection<Integer> getAccessUGIds() { return (null != m_accessUGIds) ? new ArrayList<>(m_accessUGIds) : null; }

	/**
	 * This also catches a set that removals have emptied, since that set stays non-null.
	 */
	@Override
	public boolean gotAccessUGIds() { return (null != m_accessUGIds) && !m_accessUGIds.isEmpty(); }
}
