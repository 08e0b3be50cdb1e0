package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Event carrying a call status on a GID. Only the GID takes part in equality and matching. Call
 * ID, remote ID, status, priority and direction are carried data only.
 */
public class EAVCallStatus extends XEvent
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

   
    /**
     * Types of status used by EAVCallStatus events.
     */
    public enum CallStatus
    {
        /**
         * STATUS_ANY is the default status.
         */
        STATUS_ANY,
        STATUS_RINGING,
        STATUS_ERROR,
        STATUS_PUTTINGONHOLD,
        STATUS_PUTONHOLD,
        STATUS_PUTOFFHOLD,
        STATUS_NEWCALL_WITHHIGHERPRIORITY;
    }
    
    
    /**
     * Creating an EAVCallStatus event.
     * 
     * @param gId       the GId used to receive this event.
     */
    public EAVCallStatus(int gId) 
    {
        // The other fields keep their defaults: no call ID or remote ID, STATUS_ANY, priority 0,
        // direction Out.
        super(gId);
    }
    
    /**
     * Creating an EAVCallStatus event.
     * 
     * @param gId       the GId used to receive this event.
     * @param callId    the callId of this call.
     * @param remoteId  the remote Id involved in communication.
     * @param s         the status notified.
     */
    public EAVCallStatus(int gId, String callId, String remoteId, CallStatus s)
    {
        super(gId);
        
        m_callId = callId;
        m_remoteId = remoteId;
        m_status = s;
    }
    
    /**
     * Gets the callId.
     * 
     * @return the callId.
     */
    public String getCallId()
    {
        return m_callId;
    }

    /**
     * Sets the callId.
     * 
     * @param c the callId.
     */
    public void setCallId(String c)
    {
        m_callId = c;
    }

    /**
     * Gets the remoteId.
     * 
     * @return the remoteId.
     */
    public String getRemoteId()
    {
        return m_remoteId;
    }

    /**
     * Sets the remoteId.
     * 
     * @param r the remoteId.
     */
    public void setRemoteId(String r)
    {
        m_remoteId = r;
    }

    /**
     * Gets the priority of this communication.
     * 
     * @return the priority of this communication.
     */
    public int getPriority()
    {
        return m_priority;
    }

    /**
     * Sets the priority of this communication.
     * 
     * @param p the priority of this communication.
     */
    public void setPriority(int p)
    {
        this.m_priority = p;
    }

    /**
     * @return the mStatus
     */
    public CallStatus getStatus()
    {
        return m_status;
    }

    /**
     * @param mStatus the mStatus to set
     */
    public void setStatus(CallStatus mStatus)
    {
        m_status = mStatus;
    }

    /**
     * @return the mDirection
     */
    public EAVCall.CallDirection getDirection()
    {
        return m_direction;
    }

    /**
     * @param mDirection the mDirection to set
     */
    public void setDirection(EAVCall.CallDirection mDirection)
    {
        m_direction = mDirection;
    }

    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Audio objects only, unlike EAVCall, which also accepts video.
        return XNetObjectType.AudioType.equals(t);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof EAVCallStatus))
        {
            return false;
        }

        // Only the superclass fields are compared. Two events on the same GID with different
        // statuses, call IDs or priorities are equal.
        if (!super.equals(obj))
        {
            return false;
        }
        
        
        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this)
        {
            return true;
        }

        if (!(e instanceof EAVCallStatus))
        {
            return false;
        }
        
        // As with equals(), none of this class's own fields take part.
        if (!super.equalsDefinition(e))
        {
            return false;
        }
        
        return true;
    }

    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;

        if (r == null)
        {
            return match;
        }

        XEvent e = r.getEvent();

        if (e instanceof EAVCallStatus)
        {
            EAVCallStatus rep = (EAVCallStatus) e;
            
            // Any status report on the same GID matches, whatever its status or call ID.
            match = (getId() == (rep.getId()));
        }

        return match;
    }

    @Override
    public boolean match(XNetStateObject s)
    {
        // Never matches a state object. EAVCallReceived throws in the same case instead.
        return false;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$

        sb.append("EAVCallStatus event:"); //$NON-NLS-1$
        sb.append(nl);
        
        sb.append("\tGId = "); //$NON-NLS-1$
        sb.append(IdConverter.getElementGIdAsString(getId()));                            
        sb.append(nl);
        
        sb.append("\tCallId: "); //$NON-NLS-1$
        sb.append(m_callId);                            
        sb.append(nl);
        
        sb.append("\tRemote ID: "); //$NON-NLS-1$
        sb.append(m_remoteId);                            
        sb.append(nl);
        
        sb.append("\tStatus: "); //$NON-NLS-1$
        sb.append(m_status);                            
        sb.append(nl);
        
        sb.append("\tPriority: "); //$NON-NLS-1$
        sb.append(m_priority);                            
        sb.append(nl);
        
        // Only the direction is optional in the text. Other fields are always printed, with null
        // values printed as "null".
        if (null != m_direction)
        {
            sb.append("\tDirection: "); //$NON-NLS-1$
            sb.append(m_direction);
            sb.append(nl);
        }
        
        return sb.toString();
    }
    
    @Override
    public EAVCallStatus clone() throws CloneNotSupportedException
    {

        // The string and enum fields are shared with the original by the shallow copy.
        return (EAVCallStatus) super.clone();
    }
    
    @Override
    public XObjectId getXObjectId()
    {
        // Built from getGId(), where the other call events use getId(). Always typed as audio.
        return new XObjectId(XNetObjectType.AudioType, getGId());
    }
    
    // ================================================= ATTRIBUTES
    
    /**
     * CallId notified.
     */
    private String m_callId = null;
    
    /**
     * RemoteId involved in communication.
     */
    private String m_remoteId = null;
    
    /**
     * Priority of this communication.
     */
    private int m_priority = 0;
    
    /** 
     * Status notified.
     */
    private CallStatus m_status = CallStatus.STATUS_ANY;
    
    /**
     * The call direction.
     */
    private EAVCall.CallDirection m_direction = EAVCall.CallDirection.Out;

}
