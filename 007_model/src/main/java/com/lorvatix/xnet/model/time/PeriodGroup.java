/*
 * Groups periods under one id and label, and records in a one-letter code which applications use
 * the group. It forwards server and access user-group ids to its two holder objects. The period
 * list is kept null when there are none, and isEmpty and filterGroups treat a null list and an
 * empty one alike. setPeriods copies the given collection, and clone copies each period through
 * Period.clone. equals looks only at the id and the periods.
 */
package com.lorvatix.xnet.model.time;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.access.accessUG.AccessUGHolder;
import com.lorvatix.xnet.model.access.accessUG.IAccessUGHolder;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

public class PeriodGroup extends XNetObjectWithLabel implements Cloneable, IElementWithId, IServerUGHolder, IAccessUGHolder {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These are the codes for m_usedIn; new groups start with "*".
	 */
	public static final String USED_IN_ALL_APP 		= "*";
	public static final String USED_IN_SERVER 		= "S";	
	public static final String USED_IN_ACCESS 		= "A";	
	public static final String USED_IN_MONITOR 		= "M";

	//#region Private attributes
	private Collection<Period> m_periods = null;
	
	private String m_usedIn = PeriodGroup.USED_IN_ALL_APP;
	
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
	
	private AccessUGHolder m_accessUGHolder = new AccessUGHolder();
	//endregion	
		
	public PeriodGroup (int id) {
		super(id);
	}

	public PeriodGroup() {
		super(0);
	}

	public PeriodGroup(int id, Collection<Period> periods) {
		super(id);
		setPeriods(periods);
	}
	
	public Collection<Period> getPeriods() {
		// Returns the live list, or null; changes made through it alter the group.
		return m_periods;
	}
	
	//#region 'Setters'
	public void setPeriods(Collection<Period> periods) {
		// Null or empty input resets the list to null rather than to an empty list.
		if ((null == periods) || (periods.isEmpty())) {
			m_periods = null;
		}
		else {
			//defensive copy
			if ((null == m_periods) || (m_periods == periods)) {
				m_periods = new ArrayList<Period>();
			}
			else {
				m_periods.clear();
			}

			m_periods.addAll(periods);
		}
	}
	
	public void addPeriod(Period period) {
		// Null periods are dropped, and the list is created on the first add.
		if (null != period) {
			if (null == m_periods) {
				m_periods = new ArrayList<Period>();
			}
			m_periods.add(period);
		}
	}
	
	public Collection<Integer> getPeriodsIds() {
		// Returns null, not an empty list, when the list is null; with periods of ids 4 and 7 it
		// returns [4, 7] in list order.
		ArrayList<Integer> idList = null;
		if (null != m_periods) {
			idList = new ArrayList<Integer>();
			
			for (Period p : m_periods) {
				int periodId = p.getId();
				idList.add(periodId);
			}
		}
		
		return idList;
	}

	public String getUsedIn() {
		return m_usedIn;
	}

	public void setUsedIn(String usedIn) {
		this.m_usedIn = usedIn;
	}

	//#endregion
	
	public boolean isEmpty() {
		// Returns true both when the list is null and when it is empty.
		return ((null != m_periods) ? m_periods.isEmpty() : true );
	}
	
	//#region overriden methods
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("PeriodGroup %s (Id=%d):", getLabel(), getId())).append(nl);
		
		if (null != m_periods) {
			for (Period period : m_periods) {
				sb.append(period).append(nl);				
			}
		}
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) 
			return true;
		
		if (!(obj instanceof PeriodGroup))
			return false;
		
		PeriodGroup other = (PeriodGroup) obj;
		
		if (getId() != other.getId()) {
			return false;
		}
		
		// The label and usedIn do not take part; the lists are compared through EqualHelp.
		if (!EqualHelp.areEquals(m_periods, other.m_periods)) {
			return false;
		}
		
		return true;
	}
	//#endregion
	
	@Override
	public PeriodGroup clone() throws CloneNotSupportedException {	
		PeriodGroup clone = (PeriodGroup)super.clone();
		// The clone gets its own server group holder, filled with this group's ids.
		clone.m_serverUGHolder = new ServerUGHolder();
		clone.m_serverUGHolder.setServerUGIds(m_serverUGHolder.getServerUGIds());
		
		if (null != m_periods) {
			// Each period is cloned so the copy shares no Period objects with this group.
			clone.m_periods = new ArrayList<Period>();
			
			for (Period period : m_periods) {
				clone.m_periods.add(period.clone());
			}
		}
		return clone;
	}
	
	//#region Related to IServerUGHolder
	@Override
	public void addServerUGId(int serverUGId) {
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}

	@Override
	public void removeServerUGId(int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
	}
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.PeriodGroupType, getId());
	}
	
	//endregion

	//#region Related to IAccessUGHolder
	@Override
	public void addAccessUGId(int accessUGId) {
		m_accessUGHolder.addAccessUGId(accessUGId);
	}

	@Override
	public void removeAccessUGId(int accessUGId) {
		m_accessUGHolder.removeAccessUGId(accessUGId);		
	}

	@Override
	public void setAccessUGIds(Collection<Integer> ugids) {
		m_accessUGHolder.setAccessUGIds(ugids);
	}

	@Override
	public Collection<Integer> getAccessUGIds() {
		return m_accessUGHolder.getAccessUGIds();
	}

	@Override
	public boolean gotAccessUGIds() {
		return m_accessUGHolder.gotAccessUGIds();
	}
	//endregion
	
	//use to remove 'empty' groups from definition
	public static Collection<PeriodGroup> filterGroups(Collection<PeriodGroup> groups) {
		// Stays null until a non-empty group is found, so a null input, an empty input or one
		// holding only empty groups all give null.
		Collection<PeriodGroup> result = null;
		
		if (null != groups) {
			for (PeriodGroup group : groups) {
				//remove empty groups
				if (!group.isEmpty()) {
					if (null == result) {
						result = new ArrayList<PeriodGroup>();
					}
					result.add(group);
				}
			}
		}
		
		return result;
	}
}
