/*
 * Describes one time period by a start and end string, an optional specific day code and optional
 * weekdays. It also holds server and access user-group ids, which it forwards to its two holder
 * objects. A null weekday set stands for no weekday restriction, and both weekday setters store
 * null when the set reports all days. getWeekDaysStr and setWeekDays(String) turn the set into,
 * and back from, a comma list of day indices. equals looks only at the specific day, start, end
 * and weekdays, and clone copies the weekdays and server group ids into new objects.
 */
package com.lorvatix.xnet.model.time;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.access.accessUG.AccessUGHolder;
import com.lorvatix.xnet.model.access.accessUG.IAccessUGHolder;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.BitSet;
import java.util.Collection;

public class Period extends XNetObjectWithLabel implements IServerUGHolder, IAccessUGHolder {

	private static final long serialVersionUID = 1L;

	//#region Constants
	public static final int SPECIFIC_DAY_HOLY_FRIDAY 		= 1;
	public static final int SPECIFIC_DAY_EASTER_MONDAY 		= 2;
	public static final int SPECIFIC_DAY_ASCENSION 			= 3;
	public static final int SPECIFIC_DAY_PENTECOTE_MONDAY 	= 4;
	
	/**
	 * These are the possible values of m_typeOf; new periods start as fixed.
	 */
	public static final String TYPE_OF_FIXED = "1";
	public static final String TYPE_OF_FLYING = "2";
	

	//endregion
	
	//#region Data members
	private int m_specificDay = 0;
	private String m_start = null;
	private String m_end = null;
	private WeekDays m_weekDays = null;
	private String m_typeOf = TYPE_OF_FIXED;
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
	private AccessUGHolder m_accessUGHolder = new AccessUGHolder();
	//endregion
	
	//#region Getters
	public String getEnd()
	{
		return m_end;
	}
	
	public String getStart()
	{
		return m_start;
	}
	//endregion
	
	//#region Setters
	public void setEnd(String end)
	{
		m_end = end; 
	}
	
	public void setStart(String start)
	{
		m_start = start;
	}
	//endregion
	
	public Period()
	{
		// Every constructor gives id 0 to the labelled base object.
		super(0);
	}
	
	public Period(int specificDay) {
		super(0);
		setSpecificDay(specificDay);
	}
	
	public Period(String start, String end)
	{
		super(0);
		m_start = start;
		m_end = end;
	}
	
	public WeekDays getWeekDays() {
		return m_weekDays;
	}

	public void setWeekDays(WeekDays weekDays) {
		// A null argument is ignored and leaves the current weekdays in place.
		if (null != weekDays) {
			m_weekDays = weekDays;
			// When isAllSet(true) reports every day set, null is stored instead, the same form
			// used for no restriction.
			if (m_weekDays.isAllSet(true)) {
				m_weekDays = null;
			}
		}
	}
	
	public String getWeekDaysStr() {
		String weekDays = "";
		
		if (null != m_weekDays) {
			BitSet bits = getWeekDays().getAsBitSet();
			// Only indices 0 to 6 are read, so with bits 1 and 3 set the result is "1,3". When
			// m_weekDays is null, including after a full set was collapsed, the result is "".
			for (int i = 0; i < 7; ++i) {
				if (bits.get(i)) {
					if (!weekDays.isEmpty()) {
						weekDays = weekDays.concat(",");
					}
					weekDays = weekDays.concat(String.valueOf(i));
				}
			}
		}
		
		return weekDays;
	}

	public void setWeekDays(String days) {
		// A null argument throws here; an empty string only clears an existing set.
		if (!days.isEmpty()) {
			if (null == m_weekDays) {
				m_weekDays = new WeekDays();
			}
			// Clearing first makes the string replace the earlier days rather than add to them.
			m_weekDays.clear();
			
			String[] tab = days.split(",");
			
			for (int i = 0; i < tab.length; ++i) {
				// Each token must be a plain integer, so "1, 3" fails on " 3" with
				// NumberFormatException.
				int value = Integer.parseInt(tab[i]);
				
				m_weekDays.setDay(value, true);
			}
			
			// A list that sets every day therefore ends as null, and getWeekDaysStr then returns
			// "".
			if (m_weekDays.isAllSet(true)) {
				m_weekDays = null;
			}
		}
		else if (null != m_weekDays) {
			m_weekDays.clear();
		}
	}
	
	public int getSpecificDay() {
		return m_specificDay;
	}

	public void setSpecificDay(int specificDay) {
		this.m_specificDay = specificDay;
	}

	public String getTypeOf() {
		return m_typeOf;
	}

	public void setTypeOf(String typeOf) {
		this.m_typeOf = typeOf;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Period: ");
		
		// Zero means no specific day, and it is left out of the text.
		if (0 != m_specificDay) {
			sb.append("SpecifcDay: ").append(m_specificDay).append(nl);
		}
		
		if (null != m_start) {
			sb.append("From ( ").append(m_start);
			sb.append(" to ").append(m_end);
			sb.append(" )").append(nl);
		}
		
		if (null != m_weekDays) {
			sb.append("\tWeek Days = ").append(m_weekDays).append(nl);
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) 
			return true;
		
		if (!(obj instanceof Period))
			return false;
		
		Period other = (Period) obj;
		
		if (m_specificDay != other.m_specificDay) {
			return false;
		}
		
		if (!EqualHelp.areEquals(m_start, other.m_start)) {
			return false;
		}
		
		if (!EqualHelp.areEquals(m_end, other.m_end)) {
			return false;
		}
		
		if (!EqualHelp.areEquals(m_weekDays, other.m_weekDays)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	protected Period clone() throws CloneNotSupportedException {
		Period clone = (Period) super.clone();
		// A new holder keeps the clone's server group ids separate from this period's.
		clone.m_serverUGHolder = new ServerUGHolder();
		clone.m_serverUGHolder.setServerUGIds(m_serverUGHolder.getServerUGIds());
		// Weekdays are cloned so that changing them on one copy leaves the other alone.
		if (null != m_weekDays) {
			clone.m_weekDays = m_weekDays.clone();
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
		return new XObjectId(XNetObjectType.PeriodType, getId());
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
}
