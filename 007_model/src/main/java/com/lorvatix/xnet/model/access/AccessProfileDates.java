/*
 * Holds a required start and end date for an access profile, kept as private copies. The setters
 * reject null and store a clone, and the getters hand back a clone, so no caller can change the
 * stored dates through a Date it holds. Two instances are equal when both their start dates and
 * their end dates are equal.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Date;

public final class AccessProfileDates
{
    private Date m_startDate = null;
    private Date m_endDate = null;
    
    /**
     * Goes through the setters so the null check and the copy also apply at construction; a null
     * argument makes the constructor throw.
     */
    public AccessProfileDates(Date start, Date end)
    {
        setStartDate(start);
        setEndDate(end);
    }
    /**
     * @return the startDate
     */
    public Date getStartDate()
    {
        return null!=m_startDate?(Date)m_startDate.clone():null;
    }
    /**
     * @param d the startDate to set
     */
    public void setStartDate(Date d)
    {
        // Throws IllegalArgumentException before touching the field, so a rejected call leaves the
        // previous date in place.
        if(null==d) throw new IllegalArgumentException("Start Date can not be null!");
        m_startDate = (Date)d.clone();
    }
    /**
     * @return the endDate
     */
    public Date getEndDate()
    {
        return null!=m_endDate?(Date)m_endDate.clone():null;
    }
    /**
     * @param d the endDate to set
     */
    public void setEndDate(Date d)
    {
        if(null==d) throw new IllegalArgumentException("End Date can not be null!");
        m_endDate = (Date)d.clone();
    }
    /** Return a readable description
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // Both dates are formatted as annual dates by TimeHelper, separated by one space on a
        // single line.
        sb.append("AccessProfile Dates :")
                .append(TimeHelper.displayAnnualDate(m_startDate))
                .append(" ")
                .append(TimeHelper.displayAnnualDate(m_endDate)).append(nl);
        
        return sb.toString();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(!(obj instanceof AccessProfileDates)) return false;
        AccessProfileDates other = (AccessProfileDates)obj;
        
        if(!EqualHelp.areEquals(other.m_startDate, m_startDate)) return false;
        if(!EqualHelp.areEquals(other.m_endDate, m_endDate)) return false;
        
        return true;
    }
    @Override
    public int hashCode()
    {
        assert(false):"hashCode not designed";
        return 42;   
    }
    
}
