package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.sip.ForwardStatus;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * A forward event for an audio object. It is either a forward to a destination or a stop, and may
 * be limited to one SIP id.
 */
public final class EAVForward extends XEvent
{
    /** Generated serial number. */
    private static final long serialVersionUID = 1L;

    /** Stop state. The default is "stop". */
    private boolean m_stop = true;

    /** Forward destination; null when no forward is set. */
    private String m_forwardTo = null;

    /** This is NULL for "all-forwards", or the given id */
    private Integer m_sipId = null;

    /** forward-to label. */
    private String m_forwardToLabel = null;

    /** Contruction by
     *  @param gId global id.
     */
    public EAVForward(int gId)
    {
        super(gId);
    }

    /** Constructor */
    public EAVForward(int gId, boolean stop)
    {
        super(gId);
        setStop(stop);
    }

    /** Constructor */
    public EAVForward(int gId, Integer sipId, boolean stop)
    {
        super(gId);
        setSipId(sipId);
        setStop(stop);
    }

    /** Constructor */
    public EAVForward(int gId, String forwardTo)
    {
        super(gId);
        // The stop flag is derived from the destination in setForwardTo, so no explicit stop
        // argument is needed.
        setForwardTo(forwardTo);
    }

    /** Constructor */
    public EAVForward(int gId, Integer sipId, String forwardTo)
    {
        super(gId);
        setSipId(sipId);
        setForwardTo(forwardTo);
    }

    public void setStop(boolean stop)
    {
        m_stop = stop;
    }

    public boolean getStop()
    {
        return m_stop;
    }

    public void setForwardTo(String forwardTo)
    {
        m_forwardTo = StringHelper.checkNotEmpty(forwardTo);
        // The stop flag follows the stored destination, and a null destination means stop. Calling
        // setStop afterwards can break this link.
        m_stop = (null == m_forwardTo);
    }

    public String getForwardTo()
    {
        return m_forwardTo;
    }

    public Integer getSipId()
    {
        return m_sipId;
    }

    public void setSipId(Integer sipId)
    {
        m_sipId = sipId;
    }

    public String getForwardtoLabel()
    {
        return m_forwardToLabel;
    }

    /** sets the forward to label. */
    public void setForwardtoLabel(String forwardToLabel)
    {
        m_forwardToLabel = forwardToLabel;
    }

    /** constructs the forward status object. */
    public ForwardStatus getForwardstatus()
    {
        // m_sipId must be set before this call, because unboxing a null Integer throws
        // NullPointerException.
        return new ForwardStatus(m_sipId.intValue(), m_forwardTo, true);
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;

        // if object is not of correct type return false straight away
        if (!(obj instanceof EAVForward)) return false;

        EAVForward other = (EAVForward) obj;

        // compare base class fields
        if (!super.equals(obj)) return false;

        // compare specific fields
        if (m_stop != other.m_stop) return false;
        // Equality uses only the stop flag and the SIP id; destination and label are ignored.
        if (!EqualHelp.areEquals(m_sipId, other.m_sipId)) return false;

        return true;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#equalsDefinition(com.lorvatix.xnet.model.XEvent)
     */
    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) return true;

        // if object is not of correct type return false straight away
        if (!(e instanceof EAVForward)) return false;

        EAVForward other = (EAVForward) e;

        // compare base class fields
        if (!super.equalsDefinition(e)) return false;

        // compare specific fields
        if (m_stop != other.m_stop) return false;
        if (!EqualHelp.areEquals(m_sipId, other.m_sipId)) return false;

        return true;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#fitForType(com.lorvatix.xnet.model.enums.XNetObjectType)
     */
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        return XNetObjectType.AudioType.equals(t);
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.XEventReport)
     */
    @Override
    public boolean match(XEventReport r)
    {
        if (r == null) return false;

        // compare base class fields (gid)
        XEvent e = r.getEvent();
        if (!(e instanceof EAVForward)) return false;

        // compare specific fields
        EAVForward rep = (EAVForward) e;

        // check the Id.
        if (getId() != rep.getId()) return false;

        // check the "stop" status.
        String forwardTo = rep.getForwardTo();
        // A report destination made only of whitespace, such as "  ", counts as no forward.
        if ((null != forwardTo) && (0 == forwardTo.trim().length()))
        {
            forwardTo = null; // A blank string means no forwards.
        }

        // A stop subscription matches only reports without a destination. A forward subscription
        // matches any report that has one, whatever its value. The SIP id is not compared.
        if (m_stop)
        {
            if (null != forwardTo) return false;
        }
        else
        {
            if (null == forwardTo) return false;
        }

        // all seems to match
        return true;
    }

    /** matching is not supported for audio forwards. */
    @Override
    public boolean match(XNetStateObject s)
    {
        // This always returns false, so no state ever confirms this event.
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EAVForward (gid=").append(getGId());
        if (null != m_sipId)
        {
            sb.append(", sipId=").append(m_sipId);
        }

        sb.append(")").append(nl);

        sb.append("\tStop: ").append(m_stop).append(nl);
        sb.append("\tForwardTo: ").append(m_forwardTo).append(nl);

        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
}
