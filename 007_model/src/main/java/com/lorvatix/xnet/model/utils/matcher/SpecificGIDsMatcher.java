package com.lorvatix.xnet.model.utils.matcher;

import java.util.Collection;
import java.util.HashSet;

/**
 * Matches a given set of gids to test if a given gid belong
 * to that set or not.
 * 
 */
public class SpecificGIDsMatcher implements IGIDMatcher {
	public Collection<Integer> m_gids = null;
	
	public SpecificGIDsMatcher(Collection<Integer> gids) {
		// Copies the gids into a set, so later changes to the caller's collection have no effect
		// and lookups are constant time.
		m_gids = new HashSet<Integer>();
		// With a null collection the set stays empty and nothing matches.
		if (null != gids) {
			m_gids.addAll(gids);
		}
	}
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.utils.matcher.IGIDMatcher#match(int)
	 */
	@Override
	public boolean match(int gid) {
		return m_gids.contains(gid);
	}
}
