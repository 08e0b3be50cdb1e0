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
 *  Simulation of a communication event for XAudio.
 */
public class EAVCom extends XEvent
{
    /** This class is serializable. */
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------
    // Member fields

    /** Is the call started or stopped. */
    private boolean m_isStop = false;

    /** Remote id (IP) of the visio-communication. */
    private String m_remoteId = null;

    /** Call ID. */
    private String m_callId = null;

    /** Communication secured code. */
    private String m_securedCode = null;

    /** Communication priority. */
    private int m_priority = 0;

    /** Stop reason. valid only if m_isStop is TRUE */
    private EAVCall.CallStopReason m_stopReason = EAVCall.CallStopReason.NotApplicable;

    /** Stop custom reason (valid only if m_isStop is TRUE) */
    private String m_customStopReason = null;

    // ------------------------------------------------------------
    // Constructor

    /** Standard contructor. */
    public EAVCom(int gId, boolean stop)
    {
        super(gId);
        m_isStop = stop;
    }

    /** Constructor specifying stop reason. */
    public EAVCom(int gId, boolean stop, EAVCall.CallStopReason r, String customStopReason)
    {
        // The reasons are stored whatever the flag says; keeping them to stop events is left to
        // the caller.
        this(gId, stop);
        setStopReason(r);
        setCustomStopReason(customStopReason);
    }

    /** Constructor specifying remote id. */
    public EAVCom(int gId, boolean stop, String remId)
    {
        this(gId, stop);
        m_remoteId = remId;
    }

    /** Constructor specifying remote id and callid. */
    public EAVCom(int gId, boolean stop, String remId, String callId)
    {
        this(gId, stop, remId);
        m_callId = callId;
    }

    /** Constructor specifying remote id, callid and priority. */
    public EAVCom(int gId, boolean stop, String remId, String callId, int priority)
    {
        this(gId, stop, remId, callId);
        m_priority = priority;
    }

    /** Constructor specifying stop reason. */
    public EAVCom(int gId, boolean stop, String remId, String callId, int priority, EAVCall.CallStopReason r,
            String customStopReason)
    {
        this(gId, stop, remId, callId, priority);
        setStopReason(r);
        setCustomStopReason(customStopReason);
    }

    // ------------------------------------------------------------
    // Comparison methods.

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;

        // Only the base fields and the start/stop flag are compared. Remote id, call id, secured
        // code, priority and stop reasons are ignored, so two events that differ only in call id
        // are equal.
        if (!(obj instanceof EAVCom)) return false;
        EAVCom otherEAVCom = (EAVCom) obj;
        if (super.equals(obj) && otherEAVCom.m_isStop == m_isStop) return true;
        return false;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#equalsDefinition(com.lorvatix.xnet.model.XEvent)
     */
    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) return true;

        if (!(e instanceof EAVCom)) return false;
        EAVCom otherEAVCom = (EAVCom) e;
        // The definition uses the same reduced rule: the base definition plus the start/stop flag.
        if (super.equalsDefinition(e) && otherEAVCom.m_isStop == m_isStop) return true;
        return false;
    }

    /**
     * Do the state match the current event object (previously subscribed on) ?
     * @param s state to compare
     * @return true if state is currently representing by the current event object.
     */
    @Override
    public boolean match(XNetStateObject s)
    {
        // The inner comparator reads m_isStop of this enclosing event, not of the event passed to
        // it as e.
        return (new EAVComStateComparator()).match(this, s);
    }

    /** State comparator class (used by match method). */
    class EAVComStateComparator extends StateComparator
    {
        @Override
        public boolean matchXAudioState(XEvent e, XAudioState s)
        {
            // A hidden audio state never matches, whether the event is a start or a stop.
            if (!s.isVisible()) return false;

            // A stop event matches when there is no current communication, and a start event
            // matches when there is one.
            return (s.getCurrentComm() == null) ? m_isStop : !m_isStop;
        }

        @Override
        public boolean matchXVideoState(XEvent e, XVideoState s)
        {
            if (!s.isVisible()) return false;

            // For video, a null remote id means no communication is running.
            return (s.getComRemoteId() == null) ? m_isStop : !m_isStop;
        }
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.XEventReport)
     */
    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;
        if (r == null) return match;
        XEvent e = r.getEvent();
        if (e instanceof EAVCom)
        {
            EAVCom rep = (EAVCom) e;
            // The gid must be exactly equal, so zero is not a wildcard here, and both events must
            // be the same kind, start or stop. All other fields are ignored.
            match = (getId() == rep.getId() && m_isStop == rep.m_isStop);
        }

        return match;
    }

    // ------------------------------------------------------------
    // Debug methods.

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("EAVCom event:").append(nl);
        sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);

        if (null != m_callId)
        {
            sb.append("\tCallId = ").append(m_callId).append(nl);
        }

        sb.append("\tStopped: ").append(m_isStop).append(nl);

        // The reason defaults to NotApplicable, so this line is printed for start events too
        // unless the reason was set to null.
        if (null != m_stopReason)
        {
            sb.append("\tStop reason: ").append(m_stopReason).append(nl);
        }

        if (null != m_customStopReason)
        {
            sb.append("\tStop custom reason: ").append(m_customStopReason).append(nl);
        }

        // This line is always printed, even when the remote id is null.
        sb.append("\tIP: ").append(m_remoteId).append(nl);

        if (null != m_securedCode)
        {
            sb.append("\tSecured code = ").append(m_securedCode).append(nl);
        }

        // Zero is the default priority and is left out of the output.
        if (0 != m_priority)
        {
            sb.append("\tPriority = ").append(m_priority).append(nl);
        }

        return sb.toString();
    }

    // ------------------------------------------------------------
    // Accessors

    /**
     * Get the remote id of the visio-communication.
     * @return remote id
     */
    public String getRemoteId()
    {
        return m_remoteId;
    }

    /** Set the remote id of the visio-communication. */
    public void setRemoteId(String remId)
    {
        m_remoteId = remId;
    }

    /** Is the event a stop or a start communication ? */
    public boolean isStop()
    {
        return m_isStop;
    }

    /** Get the communication call-id. */
    public String getCallId()
    {
        return m_callId;
    }

    /** Set the communication call-id. */
    public void setCallId(String c)
    {
        m_callId = c;
    }

    /** Get the communication secured code. */
    public String getSecuredCode()
    {
        return m_securedCode;
    }

    /** Set the communication secured code. */
    public void setSecuredCode(String s)
    {
        m_securedCode = s;
    }

    /** Get the priority of the communication. */
    public int getPriority()
    {
        return m_priority;
    }

    /** Set the priority of the communication. */
    public void setPriority(int p)
    {
        m_priority = p;
    }

    /** Get stop reason (valid only if stop communication is simulated). */
    public EAVCall.CallStopReason getStopReason()
    {
        return m_stopReason;
    }

    /** Set the stop reason (valid only if stop communication is simulated). */
    public void setStopReason(EAVCall.CallStopReason r)
    {
        m_stopReason = r;
    }

    /** Get custom stop reason (valid only if stop communication is simulated). */
    public String getCustomStopReason()
    {
        return m_customStopReason;
    }

    /** Set the custom stop reason (valid only if stop communication is simulated). */
    public void setCustomStopReason(String r)
    {
        // The reason is stored through StringHelper.checkNotEmpty rather than as given.
        m_customStopReason = StringHelper.checkNotEmpty(r);
    }

    @Override
    public EAVCom clone()
            throws CloneNotSupportedException
    {
        EAVCom ev = (EAVCom)super.clone();
        ev.m_isStop = m_isStop;
        return ev;
    }


    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Both audio and video objects accept this event, but getXObjectId always reports the
        // audio type.
        return t==XNetObjectType.AudioType || t==XNetObjectType.VideoType;
    }

    @Override
    public XObjectId getXObjectId()
    {
        // This is always the audio type, even when the event targets a video object.
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
}
