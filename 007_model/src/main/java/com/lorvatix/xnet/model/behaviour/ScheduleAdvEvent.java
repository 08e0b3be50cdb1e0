package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.StateException;
import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

/**
 * This class represent a scheduled programme. The programme start time have only
 * one property of a time of day.
 *
 */
public class ScheduleAdvEvent implements AdvEventInterface
{
	private static final long serialVersionUID = 1L;

	private Date				  m_startTime        = null;
	private Date				  m_endTime			  = null;
	private WeekDays			  m_weekDays         = null;
	/**
	 * Null until setFreeDaysGroupsIds is called. The setter keeps the caller's collection itself,
	 * so later changes made through that reference show up here and in equals.
	 */
	private Collection<Integer>   m_freeDaysGroupsIds=null;

	/**
	 * Construct a new ScheduleAdvEvent
	 * @param startTime the programme start time
	 * @param endTime the programme end time
	 * @param weekDays The days of week
	 */
	public ScheduleAdvEvent(Date startTime, Date endTime, WeekDays weekDays) {
		m_startTime = TimeHelper.getDefensiveCopy(startTime);
		m_endTime   = TimeHelper.getDefensiveCopy(endTime);
		m_weekDays        = weekDays;
	}

	/**
	 * Get the endTime of the scheduled programme
	 *
	 * @return the endTime.
	 */
	public Date getEndTime() {
		return TimeHelper.getDefensiveCopy(m_endTime);
	}

	/**
	 * Get the time When the Scheduled programme is running.
	 *
	 * @return the time.
	 */
	public Date getStartTime() {
		return TimeHelper.getDefensiveCopy(m_startTime);
	}

	/**
	 * Get the days when the scheduled programme is valid.
	 *
	 * @return the WeekDays.
	 */
	public WeekDays getWeekDays() {
		return m_weekDays;
	}

	/**
	 * Get the free day groups ids list
	 *
	 * @return the free day groups ids
	 */
	public Collection<Integer> getFreeDaysGroupsIds() {
		return m_freeDaysGroupsIds;
	}

	/**
	 * Set the free day groups ids list
	 *
	 * @param freeDaysGroupIds
	 */
	public void setFreeDaysGroupsIds(Collection<Integer> freeDaysGroupIds) {
		m_freeDaysGroupsIds= freeDaysGroupIds;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl        = System.getProperty("line.separator");
		sb.append("Schedule :").append(nl);
		sb.append("\tStart time = ").append(m_startTime).append(nl);
		sb.append("\tEnd Time = ").append(m_endTime).append(nl);
		sb.append("\tWeek Days = ").append(m_weekDays).append(nl);
		sb.append("\tFree days group ids = ").append(m_freeDaysGroupsIds)
			.append(nl);
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (obj == null || !(obj instanceof ScheduleAdvEvent)) {
			return false;
		}

		ScheduleAdvEvent otherSchedule = (ScheduleAdvEvent)obj;

		if (   !EqualHelp.areEquals(m_startTime, otherSchedule.m_startTime)
			|| !EqualHelp.areEquals(m_endTime  , otherSchedule.m_endTime  )
			|| !EqualHelp.areEquals(m_weekDays       , otherSchedule.m_weekDays)
			|| !EqualHelp.areEquals(m_freeDaysGroupsIds, otherSchedule.m_freeDaysGroupsIds)){
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals however the fields change, since equal
		// objects always hash alike.
		return 10;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public ScheduleAdvEvent clone() throws CloneNotSupportedException {
		// After super.clone the start and end Dates are the same objects in both instances; only
		// the id collection and WeekDays are replaced. The ids go into a new HashSet, so the copy
		// never keeps the original collection type, order or duplicates.
		ScheduleAdvEvent sae = (ScheduleAdvEvent)super.clone();

		if (null != m_freeDaysGroupsIds) {
			Collection<Integer> freeDaysIds = new HashSet<Integer> ();
			freeDaysIds.addAll(m_freeDaysGroupsIds);
			sae.setFreeDaysGroupsIds(freeDaysIds);
		}
		sae.m_weekDays = (m_weekDays != null) ? m_weekDays.clone() : null;
		return sae;
	}

	@Override
	public boolean isRealised(IStatesHolder states) throws StateException {

		// A schedule is never reported as realised from the states holder.
		return false;
	}

	@Override
	public ScheduleAdvEvent convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
		// Trigger.convertElements calls this on every advanced event of a non-schedule trigger, so
		// a ScheduleAdvEvent there makes that call throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeElements(IGIDMatcher matcher) {
		// Nothing is ever removed, so Trigger.removeElements never drops this event.
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
    public Collection<Integer> getEventsRemoteMids(int mid,
            Collection<Integer> remMids) {
	    // Adds no remote module ids; the given collection is passed back as it is.
	    return remMids;
    }
}
