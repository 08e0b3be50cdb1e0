/*
 * Describes one access point as a bundle of mutable settings: a reader GID, an optional
 * entry-validation event with its timeout, an optional door-opened event with a gache GID and
 * allowed time, Aperio lock settings and an optional free-access configuration. Callers fill it
 * through setters after construction, and since nothing is synchronized, instances shared between
 * threads need outside locking. equals compares every field while hashCode uses only the id. clone
 * duplicates the nested event and config objects, so a copy can be edited and then compared
 * against the original. extractUsedGids gathers the GIDs the point refers to.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.access.aperio.FreeAccessConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/** Represent a Xsecur access point
 * The public methods are not synchronized.
 * */
public class AccessPoint implements IElementWithId, Cloneable
{
    public static final int APERIO_LOCK_OPEN_DURATION_DEFAULT = 5;
    public static final int APERIO_DOUBLE_BADGE_MAX_INTERVAL_DEFAULT = 10;
    
    /**
     * Set only by the constructor and the only field hashCode reads; equals also compares it, so
     * equal points always hash alike.
     */
    private int m_id = 0;
    /**
     * Zero counts as no reader, and extractUsedGids skips it.
     */
    private int m_readerGid = 0;
    
    //Entry validation
    private XEvent m_validEntryEvent = null;
    /**
     * Paired with m_validEntryEvent; toString prints it only when that event is non-null.
     */
    private int m_validEntryTimeout = 0;

    //door opened by gache
    private int m_gacheGId = 0;
    /**
     * When null, toString also hides the gache GID and the allowed time, since all three print in
     * one block.
     */
    private XEvent m_doorOpenedEvent = null;
    private int m_doorOpenedAllowedTime = 0;
    
    // aperio lock
    private boolean m_isAperio = false;
    /**
     * Both Aperio values are printed by toString whatever m_isAperio holds, and both take part in
     * equals.
     */
    private int m_unlockDuration = 0; 
    private int m_doubleBdgMaxInterval = 0;
    
    //free access config
    private FreeAccessConfig m_freeAccessConfig = null;



    public AccessPoint(int id, int readrGid)
    {
        m_id = id;
        m_readerGid = readrGid;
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
    public int getReaderGid()
    {
        return m_readerGid;
    }
    public void setReaderGid(int readerGid)
    {
        m_readerGid = readerGid;
    }
    public XEvent getValidEntryEvent()
    {
        return m_validEntryEvent;
    }
    /**
     * Sets the event and timeout together; the one-argument overload below changes only the event
     * and keeps the previous timeout.
     */
    public void setValidEntryEvent(XEvent validEntryEvent, int timeout)
    {
        m_validEntryEvent = validEntryEvent;
        m_validEntryTimeout = timeout;
    }
    public void setValidEntryEvent(XEvent validEntryEvent)
    {
        m_validEntryEvent = validEntryEvent;
    }
    public int getValidEntryTimeout()
    {
        return m_validEntryTimeout;
    }
    public void setValidEntryTimeout(int validEntryTimeout)
    {
        m_validEntryTimeout = validEntryTimeout;
    }
    /** Return a readable description
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append("Access Point (Id=").append(m_id).append(")").append(nl);
        sb.append("\tReader = ").append(m_readerGid).append(nl);
        // Validation details print only when an event is present, so a timeout set without an
        // event is left out.
        if(null!=m_validEntryEvent)
        {
            sb.append("\tEntry validation: ").append(m_validEntryEvent).append(nl);
            sb.append("\tEntry Validation timeout: ").append(m_validEntryTimeout).append(nl);
        }
        if(null!=m_doorOpenedEvent)
        {
            sb.append("\tGache GID = ").append(m_gacheGId).append(nl);
            sb.append("\tm_doorOpenedEvent: ").append(m_doorOpenedEvent).append(nl);
            sb.append("\tm_doorOpenedAllowedTime=").append(m_doorOpenedAllowedTime).append(nl);
        }
        sb.append("\tAperio lock open duration = ").append(m_unlockDuration).append(nl);
        sb.append("\tAperio double badge max interval = ").append(m_doubleBdgMaxInterval).append(nl);
        
        if(null!=m_freeAccessConfig)
        {
            sb.append(m_freeAccessConfig.toString());
        }
        
        return sb.toString();
    }
    @Override
    public int hashCode()
    {
        return m_id;
    }
    public int getGacheGId()
    {
        return m_gacheGId;
    }
    public void setGacheGId(int gacheGId)
    {
        m_gacheGId = gacheGId;
    }
    public XEvent getDoorOpenedEvent()
    {
        return m_doorOpenedEvent;
    }
    public void setDoorOpenedEvent(XEvent doorOpenedEvent)
    {
        m_doorOpenedEvent = doorOpenedEvent;
    }
    public int getDoorOpenedAllowedTime()
    {
        return m_doorOpenedAllowedTime;
    }
    public void setDoorOpenedAllowedTime(int doorOpenedAllowedTime)
    {
        m_doorOpenedAllowedTime = doorOpenedAllowedTime;
    }
    public FreeAccessConfig getFreeAccessConfig()
    {
        return m_freeAccessConfig;
    }
    
    public boolean getIsAperio()
    {
        return m_isAperio;
    }
    public void setIsAperio(boolean b)
    {
        m_isAperio = b;
    }
    public int getIsAperioAsInt()
    {
        return m_isAperio?1:0;
    }
    /**
     * Any nonzero value means true, so setIsAperioAsInt(2) followed by getIsAperioAsInt() returns
     * 1.
     */
    public void setIsAperioAsInt(int b)
    {
        m_isAperio = b!=0;
    }

    public void setFreeAccessConfig(FreeAccessConfig afa)
    {
        m_freeAccessConfig = afa;
    }
    public int getUnlockDuration()
    {
        return m_unlockDuration;
    }
    public void setUnlockDuration(int duration)
    {
        m_unlockDuration = duration;
    }
    
    public int getDoubleBdgMaxInterval()
    {
        return m_doubleBdgMaxInterval;
    }
    public void setDoubleBdgMaxInterval(int doubleBdgMaxInterval)
    {
        m_doubleBdgMaxInterval = doubleBdgMaxInterval;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(!(obj instanceof AccessPoint)) return false;
        AccessPoint other = (AccessPoint) obj;
        
        // Fields are checked one by one and the first difference returns false; the nullable
        // object fields are compared with EqualHelp.areEquals.
        if(other.m_id!=m_id) return false;
        if(other.m_readerGid!=m_readerGid) return false;
        if(!EqualHelp.areEquals(other.m_validEntryEvent, m_validEntryEvent)) return false;
        if(other.m_validEntryTimeout!=m_validEntryTimeout) return false;
        if(other.m_gacheGId!=m_gacheGId) return false;
        if(other.m_doorOpenedAllowedTime!=m_doorOpenedAllowedTime) return false;
        if(m_isAperio!=other.m_isAperio) return false;
        if(!EqualHelp.areEquals(other.m_doorOpenedEvent, m_doorOpenedEvent)) return false;
        if(!EqualHelp.areEquals(other.m_freeAccessConfig, m_freeAccessConfig)) return false;
        if(m_unlockDuration != other.m_unlockDuration) return false;
        if(m_doubleBdgMaxInterval != other.m_doubleBdgMaxInterval) return false;
        
        return true;
    }
    
    @Override
    public AccessPoint clone() throws CloneNotSupportedException
    {
        // super.clone copies the primitive fields and the references; each non-null event and the
        // free-access config is then replaced by the result of its own clone().
        AccessPoint ap = (AccessPoint)super.clone();
        if(null!=m_validEntryEvent) ap.m_validEntryEvent = m_validEntryEvent.clone();
        if(null!=m_doorOpenedEvent) ap.m_doorOpenedEvent = m_doorOpenedEvent.clone();
        if(null!=m_freeAccessConfig) ap.m_freeAccessConfig = m_freeAccessConfig.clone();
        return ap;
    }
    
    /**
     * Adds the reader GID and gache GID when nonzero, and the GID of each non-null event, in that
     * order; zero GIDs count as unset. Whether duplicates survive depends on the caller's
     * collection: with a List, an event sharing the reader's GID adds that value twice.
     */
    public void extractUsedGids(Collection<Integer> gids)
    {
        if(0!=m_readerGid) gids.add(m_readerGid);
        if(null!=m_validEntryEvent) gids.add(m_validEntryEvent.getGId());
        if(0!=m_gacheGId) gids.add(m_gacheGId);
        if(null!=m_doorOpenedEvent) gids.add(m_doorOpenedEvent.getGId());
    }
}
