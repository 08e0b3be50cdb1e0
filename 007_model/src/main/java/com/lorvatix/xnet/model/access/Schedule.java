/*
 * Describes an access time window: start and end Dates, WeekDays, access area ids, free-day group
 * ids, a code-confirm flag and period ids. The dates pass through TimeHelper.getDefensiveCopy in
 * the constructor and again in their getters, while the collections are stored and returned by
 * reference. equals treats a null free-day group collection and an empty one alike. hashCode uses
 * only the start time.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class Schedule {

    // -------------------------------------------------------------------------
    // Constructor

    public Schedule(Date startTime, Date endTime, WeekDays weekDays) {
        // Both dates go through getDefensiveCopy here, and getStartTime and getEndTime call it
        // again on the way out.
        m_startTime = TimeHelper.getDefensiveCopy(startTime);
        m_endTime = TimeHelper.getDefensiveCopy(endTime);
        m_weekDays = weekDays;
    }

    // -------------------------------------------------------------------------
    // Public methods

    public Collection<Integer> getAccessAreas() {
        return m_accessAreas;
    }

    public void setAccessAreas(Collection<Integer> areas) {
        m_accessAreas = areas;
    }

    public Date getEndTime() {
        return TimeHelper.getDefensiveCopy(m_endTime);
    }

    public Date getStartTime() {
        return TimeHelper.getDefensiveCopy(m_startTime);
    }

    public WeekDays getWeekDays() {
        return m_weekDays;
    }

    public boolean isCodeConfirm() {
        return m_codeConfirm;
    }

    public Collection<Integer> getFreeDaysGroupsIds() {
        return m_freeDaysGroupsIds;
    }

    public void setCodeConfirm(boolean b) {
        m_codeConfirm = b;
    }

    public void setFreeDaysGroupsIds(Collection<Integer> collection) {
        m_freeDaysGroupsIds = collection;
    }

    public Collection<Integer> getPeriods() {
        return m_periods;
    }

    public void setPeriods(Collection<Integer> p) {
        m_periods = p;
    }
    
    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the epoch milliseconds; for example, 4294967301
        // ms becomes 5. Schedules with equal start times hash alike whatever their other fields.
        return (int)m_startTime.getTime();
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append("Schedule :").append(nl);
        sb.append("\tAccess Areas : ");
        
        // Access areas start out as an empty list, so when none were set this loop appends nothing
        // and the line stays empty.
        for (Integer aaid:m_accessAreas) {
            sb.append(aaid).append(" ");
        }
        sb.append(nl);
        
        sb.append("\tStart time = ").append(m_startTime).append(nl);
        sb.append("\tEnd Time = ").append(m_endTime).append(nl);
        sb.append("\tWeek Days = ").append(m_weekDays).append(nl);
        sb.append("\tFree days group ids = ").append(m_freeDaysGroupsIds).append(nl);
        sb.append("\tCode confirm = ").append(m_codeConfirm).append(nl);
        
        if (null!=m_periods) {
            sb.append("\tPeriods = ").append(m_periods).append(nl);
        }
        
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Schedule))
            return false;

        Schedule otherSchedule = (Schedule) obj;

        if (!EqualHelp.areEquals(m_accessAreas, otherSchedule.m_accessAreas))
            return false;
        if (!EqualHelp.areEquals(m_startTime, otherSchedule.m_startTime))
            return false;
        if (!EqualHelp.areEquals(m_endTime, otherSchedule.m_endTime))
            return false;
        if (!EqualHelp.areEquals(m_weekDays, otherSchedule.m_weekDays))
            return false;
        // An empty free-day group collection is turned into null on both sides before they are
        // compared. This makes a schedule with [] compare the same as one whose collection was
        // never set.
        Collection<Integer> freeDaysGroupsId1 = (null != m_freeDaysGroupsIds && m_freeDaysGroupsIds
                .size() > 0) ? m_freeDaysGroupsIds : null;
        Collection<Integer> freeDaysGroupsId2 = (null != otherSchedule.m_freeDaysGroupsIds && otherSchedule.m_freeDaysGroupsIds
                .size() > 0) ? otherSchedule.m_freeDaysGroupsIds : null;
        if (!EqualHelp.areEquals(freeDaysGroupsId1, freeDaysGroupsId2))
            return false;
        if (m_codeConfirm != otherSchedule.m_codeConfirm)
            return false;

        // Periods are compared as they are, with no normalisation, so a null value and an empty
        // collection are not made equivalent here the way free-day groups are.
        if (!EqualHelp.areEquals(otherSchedule.m_periods, m_periods))
            return false;
        
        return true;
    }

    // -------------------------------------------------------------------------
    // Private attributes

    private Date m_startTime = null;
    private Date m_endTime = null;
    private WeekDays m_weekDays = null;
    /**
     * For equals, null and empty mean the same thing here.
     */
    private Collection<Integer> m_freeDaysGroupsIds = null;
    private boolean m_codeConfirm = false;
    /**
     * Starts as an empty list, so toString can loop over it without a null check on a freshly
     * built schedule.
     */
    private Collection<Integer> m_accessAreas = new ArrayList<Integer>();
    private Collection<Integer> m_periods = null;

}
