package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XAudioState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XVideoState;
import com.lorvatix.xnet.model.utils.StringHelper;

/**
 * Event reporting that a call started or stopped on a GID; m_isStop true means stopped. Equality
 * and matching look only at the GID and the stop flag, plus the direction in full-match mode.
 * Remote ID, call ID, reasons, priority, timeout and sequential flag are carried data only.
 */
public class EAVCall extends XEvent
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Call direction type.
     */
    public enum CallDirection
    {
        /** Any. */
        Any,
        /** InCall. */
        In,
        /** OutCall. */
        Out        
    }
    
    /**
     * Stop reason reported with the event. NotApplicable is the default when no reason is given.
     */
    public enum CallStopReason
    {
        NotApplicable,
        AnyReason,
        /** FromRemote1. */
        Unreachable,
        /** FromRemote2. */
        Refused,
        /** FromLocal. */
        Rejected,
        /** FromRemote3. */
        Timeout,
        /** RemoteOLocal. */
        CallEnd,
        /** FromRemote4. */
        SwitchToComm,
        /** FromLocal1. */
        SwitchToWaitState,
        /** FromLocal,RemoteOLocal. */
        Stopped,
        /** RemoteOLocal,FromRemote. */
        Failure,
        /** NoMatchingCodecsCause. */
        NoMatchingCodecs, 
        /** MorePrioritaryCall. */
        MorePrioritaryCall,
        /** BPAcquittementCause. */
        BPAcquittement,
        /** ListFull. */
        ListFull, 
        /** NoLink. */
        NoLink, 
        /** Quarantined. */
        Quarantined,
        /** Failed media. */
        FailedMedia,
        /** Transfered call. */
        Transfer,
        Unknown
    }
    
    /**
     * Source having stopped the call (from the media plug-in point of view).
     */
    public enum EndCallSource
    {
        /** No source specified (filtering criterion). */
        Any,
        /** The local GID stopped the call. */
        Local,
        /** The remote GID stopped the call. */
        Remote
    }
    
    /**
     * Constructor of an on/off audio call event.
     * 
     * @param gId             the concerned GID.
     * @param stop            on/off.
     */
    public EAVCall(int gId,
                   boolean stop)
    {
        super(gId);

        m_isStop = stop;
    }
    
    /**
     * Constructor of an on/off audio call event.
     *
     * @param gId             the concerned GID.
     * @param stop            on/off.
     * @param r               the stop reason.
     */
    public EAVCall(int gId,
            boolean stop,
            CallStopReason r)
    {
        // Each richer constructor first chains to a simpler one, then sets the extra fields on
        // top.
        this(gId, stop);
        
        // A null reason is stored as given and replaces the NotApplicable default.
        setStopReason(r);
    }
    
    /**
     * Constructor of an on/off audio call event.
     *
     * @param gId                the concerned GID.
     * @param stop               on/off.
     * @param r                  the stop reason.
     * @param customStopReason   the protocol custom stop reason.
     */
    public EAVCall(int gId,
                   boolean stop,
                   CallStopReason r,
                   String customStopReason)
    {
        this(gId, stop, r);
        
        // The custom reason goes through the same StringHelper.checkNotEmpty() step as
        // setCustomStopReason().
        setCustomStopReason(customStopReason);
    }
    
    /**
     * Constructor of an on/off audio call event.
     *
     * @param gId             the concerned GID.
     * @param stop            on/off.
     * @param remId           the remote ID.
     */
    public EAVCall(int gId,
                   boolean stop,
                   String remId)
    {
        this(gId, stop);

        m_remoteId = remId;
    }
    
    /**
     * Constructor of an on/off audio call event.
     * 
     * @param gId          the concerned GID.
     * @param stop         on/off.
     * @param callId       the local call Id.
     * @param remId        the remote MCA.
     * @param d            the call direction.
     * @param r            the stop Reasons type.
     * @param priority     the call priority.
     */
    public EAVCall(int gId,
            boolean stop,
            String callId,
            String remId,
            CallDirection d,
            CallStopReason r,
            int priority)
    {
        // The GID, stop flag and remote ID come from the chained constructor. Direction, reason,
        // call ID and priority are set afterwards.
        this(gId, stop, remId);
        
        setDirection(d);
        setStopReason(r);
        setCallId(callId);
        setPriority(priority);
    }
    
    /**
     * Constructor of an on/off audio call event.
     * 
     * @param gId           the concerned GID.
     * @param stop          on/off.
     * @param callId        the call Id.
     * @param remId         the remote MCA.
     * @param d             the call direction.
     * @param r             the stop Reasons type.
     * @param priority      the call priority.
     * @param fullMatch     If there is a match "full" equal.
     */
    public EAVCall(int gId,
            boolean stop,
            String callId,
            String remId,
            CallDirection d,
            CallStopReason r,
            int priority,
            boolean fullMatch)
    {
        // Only this constructor sets m_fullMatch; every other constructor leaves it false.
        this(gId, stop, remId);

        setDirection(d);
        setStopReason(r);
        setCallId(callId);
        setPriority(priority);
        m_fullMatch = fullMatch;
    }
    
    /**
     * Constructor of an on/off audio call event.
     * 
     * @param gId                the concerned GID.
     * @param stop               on/off.
     * @param callId             the call Id.
     * @param remId              the remote MCA.
     * @param d                  the call direction.
     * @param r                  the stop Reasons type.
     * @param priority           the call priority.
     * @param customStopReason   the protocol custom stop reason.
     */
    public EAVCall(int gId,
            boolean stop,
            String callId,
            String remId,
            CallDirection d,
            CallStopReason r,
            int priority,
            String customStopReason)
    {
        // Builds the full event first, then adds the custom reason through its checking setter.
        this(gId, stop, callId, remId, d, r, priority);

        setCustomStopReason(customStopReason);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof EAVCall))
        {
            return false;
        }

        EAVCall other = (EAVCall) obj;

        // The superclass check runs after the type test, then the stop flag is compared. Events
        // that differ only in direction, IDs, reasons or priority are equal.
        if (!super.equals(obj))
        {
            return false;
        }

        if (other.m_isStop != m_isStop)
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

        if (!(e instanceof EAVCall))
        {
            return false;
        }

        EAVCall other = (EAVCall) e;

        if (!super.equalsDefinition(e))
        {
            return false;
        }

        // Same fields as equals(): the superclass definition plus the stop flag.
        if (other.m_isStop != m_isStop)
        {
            return false;
        }

        return true;
    }
    
    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;

        // A null report never matches.
        if (r == null)
        {
            return match;
        }

        XEvent e = r.getEvent();

        if (e instanceof EAVCall)
        {
            EAVCall rep = (EAVCall) e;

            // Only this event's own flag decides whether the direction must also be equal; the
            // report's flag is ignored.
            if (m_fullMatch)
            {
                match = (getId() == (rep.getId()) && (m_isStop == rep.m_isStop) 
                            && (m_direction == rep.m_direction));
            }
            else
            {
                match = (getId() == (rep.getId())) && (m_isStop == rep.m_isStop);
            }
        }

        return match;
    }

    @Override
    public boolean match(XNetStateObject s)
    {
        // A new comparator is built for each call. Its checks read this event's m_isStop through
        // the inner class.
        return new EAVCallStateComparator().match(this, s);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$

        sb.append("EAVCall event:"); //$NON-NLS-1$
        sb.append(nl);
        
        sb.append("\tGId = "); //$NON-NLS-1$
        sb.append(IdConverter.getElementGIdAsString(getId()));                            
        sb.append(nl);
        
        sb.append("\tStopped: "); //$NON-NLS-1$
        sb.append(m_isStop);                            
        sb.append(nl);
        
        sb.append("\tRemote ID: "); //$NON-NLS-1$
        sb.append(m_remoteId);                            
        sb.append(nl);

        // Optional fields are printed only when set. A timeout or priority of zero counts as unset
        // and is not printed. The remote ID is always printed, including when it is null.
        if (null != m_direction)
        {
            sb.append("\tDirection: "); //$NON-NLS-1$
            sb.append(m_direction);
            sb.append(nl);
        }
        
        if (null != m_endCallSource)
        {
            sb.append("\tEnd Call source: "); //$NON-NLS-1$
            sb.append(m_endCallSource);
            sb.append(nl);
        }
        
        if (null != m_callId)
        {
            sb.append("\tCall Id: "); //$NON-NLS-1$
            sb.append(m_callId);
            sb.append(nl);
        }
        
        if (m_sequential)
        {
            sb.append("\tSequential"); //$NON-NLS-1$
            sb.append(nl);
        }
        if (0 != m_callTimeout)
        {
            sb.append("\tCall timeout = "); //$NON-NLS-1$
            sb.append(m_callTimeout);
            sb.append(nl);
        }
        if (0 != m_priority)
        {
            sb.append("\tPriority = "); //$NON-NLS-1$
            sb.append(m_priority);
            sb.append(nl);
        }

        if (null != m_stopReason)
        {
            sb.append("\tStop reason: "); //$NON-NLS-1$
            sb.append(m_stopReason);
            sb.append(nl);
        }
        
        if (null != m_customStopReason)
        {
            sb.append("\tStop custom reason: "); //$NON-NLS-1$
            sb.append(m_customStopReason);
            sb.append(nl);
        }

        return sb.toString();
    }

    /**
     * Gives the remote ID of the call.
     * @return  the remoteId
     */
    public String getRemoteId()
    {
        return m_remoteId;
    }
    
    /**
     * Sets the remote ID of the call.
     * 
     * @param remId the remote ID of the call. 
     */
    public void setRemoteId(String remId)
    {
        m_remoteId = remId;
    }


    /**
     * Gives the activity of the event.
     * @return  the true if stopped
     */
    public boolean isStop()
    {
        return m_isStop;
    }

    /**
     * Gives the direction for the call.
     * @return the callDirection
     */
    public CallDirection getDirection()
    {
        return m_direction;
    }
    /**
     * Sets the direction for the call
     * @param direction the callDirection to set
     */
    public void setDirection(CallDirection direction)
    {
        m_direction = direction;
    }
    
    /**
     * Sets the stop reason.
     *
     * @param stopReason the stop reason.
     */
    public void setStopReason(CallStopReason stopReason)
    {
        m_stopReason = stopReason;
    }
    
    /**
     * Gives the stop reason.
     *
     * @return the stop reason.
     */
    public CallStopReason getStopReason()
    {
        return m_stopReason;
    }
    
    /**
     * Gives the custom stop reason.
     * <p>
     * Used when the protocol returns custom stop reasons.
     * 
     * @return the custom stop reason. null if not set.
     */
    public String getCustomStopReason()
    {
        return m_customStopReason;
    }
    
    /**
     * Sets the custom stop reason.
     * <p>
     * Used when the protocol returns custom stop reasons.
     * 
     * @param r the custom stop reason.
     */
    public void setCustomStopReason(String r)
    {
        // The custom reason is stored only in the form returned by StringHelper.checkNotEmpty().
        m_customStopReason = StringHelper.checkNotEmpty(r);
    }
    
    /**
     * @return the source ending the call (media plug-in data). Null if not set.
     */
    public EndCallSource getEndCallSource()
    {
        return m_endCallSource;
    }

    /**
     * Sets the source ending the call (media plug-in data).
     * 
     * @param callSource the source ending the call.
     */
    public void setEndCallSource(EndCallSource callSource)
    {
        m_endCallSource = callSource;
    }

    /**
     * Sets the callId.
     * @param id  the callId to set
     */
    public void setCallId(String id)
    {
        m_callId = id;
    }
    /**
     * @return the callId
     */
    public String getCallId()
    {
        return m_callId;
    }
    /**
     * Gives the sequential value of the call.
     * @return true if the call is sequential
     */
    public boolean getSequential()
    {
        return m_sequential;
    }
    
    /**
     * Sets the sequential value of the call.
     * @param s   the sequential value
     */
    public void setSequential(boolean s)
    {
        m_sequential = s;
    }
    

    /**
     * XML use only.
     * 
     * @return the sequentialInt
     */
    public int getSequentialAsInt()
    {
        // Written as 1 for true and 0 for false.
        return m_sequential ? 1 : 0;
    }

    /**
     * XML use only.
     * @param s  the sequential to set
     */
    public void setSequentialAsInt(int s)
    {
        // Any nonzero value means true. For example, 2 is read back as 1 by getSequentialAsInt().
        m_sequential = (s != 0);
    }
    
    /**
     * Gives the timeout value of the call
     * @return the call timeout
     */
    public int getCallTimeout()
    {
        return m_callTimeout;
    }
    
    /**
     * Sets the timeout value of the call.
     * @param t  the timeOut value
     */
    public void setCallTimeout(int t)
    {
        m_callTimeout = t;
    }
    
    /**
     * Gives the priority value of the call
     * @return the call priority
     */
    public int getPriority()
    {
        return m_priority;
    }
    
    /**
     * Sets the priority value of the call.
     * @param p  the priority value
     */
    public void setPriority(int p)
    {
        m_priority = p;
    }
    
    /**
     * Remote audio call state comparator.
     */
    class EAVCallStateComparator extends StateComparator
    {
        @Override
        public boolean matchXAudioState(XEvent e, XAudioState s)
        {
            // A hidden state never matches, whatever the stop flag.
            if (!s.isVisible())
            {
                return false;
            }
            
            // An audio state with no current communication matches a stop event. One with a
            // communication matches a start event.
            return (null == s.getCurrentComm()) ? m_isStop : !m_isStop;
        }

        @Override
        public boolean matchXVideoState(XEvent e, XVideoState s)
        {
            if (!s.isVisible())
            {
                return false;
            }
            
            // Video states are tested through their communication's remote ID instead of a
            // communication object.
            return (null == s.getComRemoteId()) ? m_isStop : !m_isStop;
        }
    }
    
    @Override
    public EAVCall clone() throws CloneNotSupportedException
    {
        // The string and enum fields are shared with the original by the shallow copy.
        EAVCall ev = (EAVCall) super.clone();
        
        ev.m_isStop = m_isStop;
        return ev;
    }

    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Applies to both audio and video objects. The object ID below is always typed as audio.
        return XNetObjectType.AudioType.equals(t) 
            || XNetObjectType.VideoType.equals(t);
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
    
    
    // ====================================================== ATTRIBUTES
    
    /**
     * The call activity.
     */
    private boolean m_isStop = false;
    
    /**
     * The ID of the remote element involved in the call.
     */
    private String m_remoteId = null;
    
    /**
     * The call direction.
     */
    private CallDirection m_direction = CallDirection.Out;
    
    /**
     * Stop reason of the call.
     */
    private CallStopReason m_stopReason = CallStopReason.NotApplicable;
    
    /**
     * Contains the source terminating the call (end call location).
     */
    private EndCallSource m_endCallSource = null;
    
    /**
     * The local callId.
     */
    private String m_callId = null;
    
    /**
     * The sequential value.
     */
    private boolean m_sequential = false;
    
    /**
     * The timeout value.
     */
    private int m_callTimeout = 0;
    
    /**
     * The priority.
     */
    private int m_priority = 0;
    
    /**
     * Custom stop reason.
     * <p>
     * Used when protocols return specific stop reasons.
     */
    private String m_customStopReason = null;
    
    /**
     * Flag to make a full match.
     */
    private boolean m_fullMatch = false;
}
