package com.lorvatix.xnet.modulecomm.replies.acces;

import java.util.Collection;

/**
 * 
 * representation a zone state
 * 
 *
 */
public class ZaxbState {
	
	private int m_id;
	/**
	 * Held by reference, so later changes made by the caller show here. Null and empty both mean
	 * no badges; toString treats them alike.
	 */
	private Collection<ZaxbBadge> m_badges;

	public ZaxbState () {
		m_id = 0;
		m_badges = null;
	}
	
	public ZaxbState(int id, Collection<ZaxbBadge> bdgs) {
		m_id = 0;
		m_badges = null;
		
		setId (id);
		setBadges (bdgs);
	}

	/**
	 * get single zone id state
	 */
	public int getId() {
		return m_id;
	}

	/**
	 * set zone id
	 * @param id
	 */
	public void setId(int id) {
		m_id = id;
	}

	/**
	 * get badges associated with this zone
	 * @return badges collection
	 */
	public Collection<ZaxbBadge> getBadges() {
		return m_badges;
	}

	/**
	 * set badges to this zone
	 * @param b
	 */
	public void setBadges(Collection<ZaxbBadge> b) {
		m_badges = b;
	}
	
	// Impl Object
	
	@Override
	public String toString() {
	 	StringBuilder sb = new StringBuilder();
	 	
	 	String nl = System.getProperty("line.separator");
	 	sb.append(String.format("ZaxbState of zone %d : ", m_id)).append (nl);
	 	// Null is tested first so that size() is never called on a null collection.
	 	if ( (null == m_badges) || (0 == m_badges.size())) {
	 		sb.append ("No badge in ZAPB!!");
	 	}
	 	else {
	 		for(ZaxbBadge b: m_badges) {
	 			sb.append(b);
	 		}
	 	}
	 	
	 	return sb.toString();
	}
}
