/*
 * Records, for one extension identified by its object id, which call groups, paging groups, call
 * zones and extension points with overflow refer to it, plus an optional state object. Each add
 * method ignores null, creates its sorted set on first use and then inserts. Every getter
 * therefore returns null until something has been added to that set.
 * callObjectIsUsedInOtherObjects only checks whether any of the four sets exists.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

public final class ExtensionUsage {

	private XObjectId m_extXid = null;
	private XNetStateObject m_state = null;
	/**
	 * Extension points that reference this extension through overflow; null until
	 * addXepWithOverflow is first called with a non-null argument.
	 */
	private Collection<XellipExtensionPoint> m_xepWithOverflow = null;
	private Collection<CallGroup> m_callGroups = null;
	private Collection<PagingGroup> m_pagingGroups = null;
	private Collection<CallZone> m_callZones = null;
	
	
	public ExtensionUsage(XObjectId extensionXid) {
		this.setExtXid(extensionXid);
	}
	
	public Collection<CallGroup> getCallGroups() {
		return m_callGroups;
	}

	public Collection<PagingGroup> getPagingGroups() {
		return m_pagingGroups;
	}

	public Collection<CallZone> getCallZones() {
		return m_callZones;
	}
	
	
	public void addCallGroup(CallGroup cg) {
		if (null == cg) {
			return;
		}
		if (null == m_callGroups) {
			// Ordered by label ignoring case, then by id, so a second group whose label differs
			// only in case is added too. A null label throws NullPointerException on add.
			m_callGroups = new TreeSet<CallGroup>(new Comparator<CallGroup>() {
				public int compare(final CallGroup cg1, final CallGroup cg2) {
					int c = cg1.getLabel().compareToIgnoreCase(cg2.getLabel());
					return (0 != c) ? c : Integer.compare(cg1.getId(), cg2.getId());
				}
			});
		}
		
		m_callGroups.add(cg);
	}
	
	public void addPagingGroup(PagingGroup pg) {
		if (null == pg) {
			return;
		}
		if (null == m_pagingGroups) {
			// Uses the same label-then-id order as the call group set. Labels "Lobby" id 3 and
			// "lobby" id 7 are both kept, with id 3 first, while a second entry labelled "LOBBY"
			// with id 3 compares equal and is not added.
			m_pagingGroups = new TreeSet<PagingGroup>(new Comparator<PagingGroup>() {
				public int compare(final PagingGroup cg1, final PagingGroup cg2) {
					int c = cg1.getLabel().compareToIgnoreCase(cg2.getLabel());
					return (0 != c) ? c : Integer.compare(cg1.getId(), cg2.getId());
				}
			});
		}
		
		m_pagingGroups.add(pg);
	}
		
	/**
	 * This overload takes a CallZone and stores it in the set returned by getCallZones, ordered
	 * like the other sets.
	 */
	public void addPagingGroup(CallZone zone) {
		if (null == zone) {
			return;
		}
		if (null == m_callZones) {
			m_callZones = new TreeSet<CallZone>(new Comparator<CallZone>() {
				public int compare(final CallZone cg1, final CallZone cg2) {
					int c = cg1.getLabel().compareToIgnoreCase(cg2.getLabel());
					return (0 != c) ? c : Integer.compare(cg1.getId(), cg2.getId());
				}
			});
		}
		
		m_callZones.add(zone);
	}
	
	public void setState(final XNetStateObject s) {
		this.m_state = s;
	}
	
	public XNetStateObject getState() {
		return m_state;
	}

	public void setExtXid(final XObjectId x) {
		this.m_extXid = x;
	}
	
	public XObjectId getExtXid() {
		return m_extXid;
	}
	
	
	/**
	 * Returns true as soon as any of the four sets has been created. A set is created before its
	 * first insertion and is never reset, so one past add keeps this true.
	 */
	public boolean callObjectIsUsedInOtherObjects() {
		if (null != m_callGroups) {
			return true;
		}
		if (null != m_pagingGroups) {
			return true;
		}
		if (null != m_callZones) {
			return true;
		}
		if (null != m_xepWithOverflow) {
			return true;
		}
		
		return false;
	}
	
	public void addXepWithOverflow(final XellipExtensionPoint x) {
		if (null == x) {
			return;
		}
		if (null == m_xepWithOverflow) {
			m_xepWithOverflow = new TreeSet<XellipExtensionPoint>(new Comparator<XellipExtensionPoint>() {
				public int compare(final XellipExtensionPoint cg1, final XellipExtensionPoint cg2) {
					int c = cg1.getLabel().compareToIgnoreCase(cg2.getLabel());
					return (0 != c) ? c : Integer.compare(cg1.getId(), cg2.getId());
				}
			});
		}
		m_xepWithOverflow.add(x);
	}
	
	public Collection<XellipExtensionPoint> getXepWithOverflow() {
		return m_xepWithOverflow;
	}
	
}
