/*
 * Represents a date range with optional start and end times, passing each Date through
 * TimeHelper.getDefensiveCopy both when it is stored and when it is returned. Start and end are
 * fixed at construction, and only the times have setters. equals compares all four values.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Date;

public class DateInterval implements Cloneable
{
    private Date m_start = null;
    private Date m_end = null;
    private Date m_startTime = null;
    private Date m_endTime = null;
    
    public DateInterval(Date start, Date end)
    {
        m_start = TimeHelper.getDefensiveCopy(start);
        m_end = TimeHelper.getDefensiveCopy(end);
    }
    public Date getEnd()
    {
        return TimeHelper.getDefensiveCopy(m_end);
    }
    public Date getStart()
    {
        return TimeHelper.getDefensiveCopy(m_start);
    }
    
    /** Return a readable description
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // A time that is set follows its date in brackets, and an unset time adds nothing.
        sb.append("Interval ( ").append(m_start);
        if(null!=m_startTime)
        {
            sb.append("[").append(m_startTime).append("] ");
        }
        sb.append(" - ").append(m_end);
        if(null!=m_endTime)
        {
            sb.append("[").append(m_endTime).append("] ");
        }
        sb.append(" )").append(nl);
        return sb.toString();
    }
    public Date getStartTime()
    {
        return TimeHelper.getDefensiveCopy(m_startTime);
    }
    public void setStartTime(Date startTime)
    {
        m_startTime = TimeHelper.getDefensiveCopy(startTime);
    }
    public Date getEndTime()
    {
        return TimeHelper.getDefensiveCopy(m_endTime);
    }
    public void setEndTime(Date endTime)
    {
        m_endTime = TimeHelper.getDefensiveCopy(endTime);
    }
    

    @Override
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(!(obj instanceof DateInterval)) return false;
        DateInterval other = (DateInterval) obj;
        
        if(!EqualHelp.areEquals(m_start, other.m_start)) return false;
        if(!EqualHelp.areEquals(m_end, other.m_end)) return false;
        if(!EqualHelp.areEquals(m_startTime, other.m_startTime)) return false;
        if(!EqualHelp.areEquals(m_endTime, other.m_endTime)) return false;
        
        return true;
    }
    
    @Override
    protected DateInterval clone() throws CloneNotSupportedException
    {
        // super.clone copies the four Date references as they are, without calling
        // getDefensiveCopy.
        return (DateInterval)super.clone();
    }
    @Override
    public int hashCode()
    {
        // Uses the start instant in milliseconds cast to int, which keeps its low 32 bits; equal
        // intervals share a start, so their hashes match.
        return (int)m_start.getTime();
    }
}
