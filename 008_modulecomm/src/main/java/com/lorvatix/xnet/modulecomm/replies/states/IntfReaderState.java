/*
 * Describes a reader entity by gid: a disabled flag, a locked flag and two optional lists of
 * blocked badge strings. The boolean and int accessors for the lock read and write the same field,
 * and toString shows each list only when it is not null.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

import java.util.Collection;

/**
 * Base class for XNet Reader entity (interface to input)
 * 
 * 
 */
public class IntfReaderState extends XState {

	private boolean m_disabled = false;
	/**
	 * The setter stores the caller's collection reference itself, so later changes to it show
	 * through getBlockedBadges and toString; null means no list was set.
	 */
	private Collection<String> m_blockedBadges = null;
	private Collection<String> m_blockedBadgesAPB = null;
	private boolean m_locked = false;

	public IntfReaderState(int gid) {
		super(gid);
	}

	/* Getters-setters */

	public Collection<String> getBlockedBadges() {
		return m_blockedBadges;
	}

	public Collection<String> getBlockedBadgesAPB() {
		return m_blockedBadgesAPB;
	}

	public boolean isDisabled() {
		return m_disabled;
	}

	public void setBlockedBadges(Collection<String> list) {
		m_blockedBadges = list;
	}

	public void setBlockedBadgesAPB(Collection<String> list) {
		m_blockedBadgesAPB = list;
	}

	public void setDisabled(boolean b) {
		m_disabled = b;
	}

	public boolean isLocked() {
		return m_locked;
	}

	public void setLocked(boolean l) {
		m_locked = l;
	}

	public int getLockedAsInt() {
		return m_locked ? 1 : 0;
	}

	/**
	 * Any non-zero value, such as 2 or -1, locks, and only 0 unlocks, so getLockedAsInt afterwards
	 * gives 1, not the value passed in.
	 */
	public void setLockedAsInt(int l) {
		m_locked = 0 != l;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("ReaderState ( ").append("GId = ").append(getGId());
		sb.append(", disabled = ").append(m_disabled);
		if (m_locked) {
			sb.append(", locked ");
		}
		if (m_blockedBadges != null) {
			sb.append(", blocked badges = ").append(m_blockedBadges);
		}
		if (m_blockedBadgesAPB != null) {
			sb.append(", blocked badges APB = ").append(m_blockedBadgesAPB);
		}
		sb.append(" )").append(nl);

		return sb.toString();
	}
}
