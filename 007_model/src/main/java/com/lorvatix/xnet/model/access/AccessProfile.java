/*
 * Holds an access profile: an id and a schedule collection given at construction, plus an optional
 * label, Effia config and date range, a ZAPB exception flag and lock rights. The schedules
 * collection is stored by reference, so later changes to the caller's collection show through
 * getSchedules. equals compares the id, both flags, the schedules, the Effia config and the dates,
 * but not the label. hashCode returns the id.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.access.effia.EffiaProfileConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/** Access profile
 *
 */
public class AccessProfile implements IElementWithId
{
    public static final int ACCESS_PROFILE_LABEL_MAX_SIZE =16;

    private int m_id = 0;
    private Collection<Schedule> m_schedules = null;
    
    private String m_label = null;
    
    /** ZAPB exception */
    private boolean m_zapbException = false;
    //Effia config setup
    private EffiaProfileConfig m_effiaConfig = null;
    //Date setup
    private AccessProfileDates m_dates = null;
    //Access lock rights
    private boolean m_lockRights = false;
    
    public AccessProfile(int id, Collection<Schedule> schedules)
    {
        m_id = id;
        m_schedules = schedules;
    }
    /** Get id
     * 
     * @see com.lorvatix.xnet.model.IElementWithId#getId()
     */
    @Override
    public int getId()
    {
        return m_id;
    }
    public Collection<Schedule> getSchedules()
    {
        return m_schedules;
    }
    
    public String getLabel()
    {
        return m_label;
    }
    public void setLabel(String string)
    {
        m_label = string;
    }
    @Override
    public int hashCode()
    {
        return m_id;
    }
    public boolean getZapbException()
    {
        return m_zapbException;
    }
    public void setZapbException(boolean exception)
    {
        m_zapbException = exception;
    }
    public EffiaProfileConfig getEffiaConfig()
    {
        return m_effiaConfig;
    }
    public void setEffiaConfig(EffiaProfileConfig c)
    {
        m_effiaConfig = c;
    }
    public AccessProfileDates getDates()
    {
        return m_dates;
    }
    public void setDates(AccessProfileDates d)
    {
        m_dates = d;
    }
    
    /**
     * @return the lockRights
     */
    public boolean getLockRights()
    {
        return m_lockRights;
    }
    /**
     * @param lockRights the lockRights to set
     */
    public void setLockRights(boolean lockRights)
    {
        m_lockRights = lockRights;
    }
    public int getLockRightsAsInt()
    {
        return m_lockRights?1:0;
    }
    /**
     * Any nonzero value means true; getLockRightsAsInt maps it back to 0 or 1.
     */
    public void setLockRightsAsInt(int lockRights)
    {
        m_lockRights = lockRights!=0;
    }
    /** Return a readable description
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append("AccessProfile :").append(nl);
        sb.append("\tId = ").append(m_id).append(nl);
        sb.append("\tLabel = ").append(m_label).append(nl);
        sb.append("\tSchedules = ").append(m_schedules).append(nl);
        // Flags print only when set, and the Effia and date sections only when present; the
        // lock-rights text has no trailing separator.
        if(m_zapbException)
        {
            sb.append("\tZAPB exception.").append(nl);
        }
        if(null!=m_effiaConfig)
        {
           sb.append(m_effiaConfig);
        }
        if(null!=m_dates)
        {
            sb.append(m_dates.toString());
        }
        if(m_lockRights)
        {
            sb.append("Got lock rights!");
        }
        
        return sb.toString();
    }
    @Override
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(!(obj instanceof AccessProfile)) return false;
        AccessProfile other = (AccessProfile) obj;
        
        // The label is left out, so profiles that differ only in label are equal.
        if(other.m_id!=m_id) return false;
        if(other.m_zapbException!=m_zapbException) return false; 
        if(!EqualHelp.areEquals(other.m_schedules, m_schedules)) return false;
        if(!EqualHelp.areEquals(other.m_effiaConfig, m_effiaConfig)) return false;
        if(!EqualHelp.areEquals(other.m_dates, m_dates)) return false;
        if(other.m_lockRights!=m_lockRights) return false;
        
        return true;
    }
    /**
     * Leaves a null or short enough label alone; otherwise it cuts the label to size characters
     * and then trims it, so the result can be shorter than size: "AB  CD" with size 4 becomes "AB
     * " and then "AB". A negative size with a non-null label makes substring throw.
     */
    public void limitLabelToSize(int size)
    {
        if(null==m_label) return;
        if(m_label.length()<=size) return;
        m_label = m_label.substring(0, size).trim();
    }
}
