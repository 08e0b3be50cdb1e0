/*
 * An event carrying a GID and an idle flag, which defaults to true. It extends the base event's
 * equality, definition equality and report matching with a comparison of that flag. It does not
 * support matching against a state object. It accepts audio and video object types, but its object
 * id is always built with the audio type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class EAVCallReceived extends XEvent
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leaves m_idle at its default of true.
     */
    public EAVCallReceived(int gId)
    {
        super(gId);
    }
    
    public EAVCallReceived(int gId, boolean idle)
    {
        super(gId);
        
        m_idle = idle;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        
        if (!(obj instanceof EAVCallReceived))
        {
            return false;
        }
        
        EAVCallReceived other = (EAVCallReceived) obj;
        
        if (!super.equals(obj))
        {
            return false;
        }
        
        // Two events that pass the base equality check still differ when one is idle and the other
        // is not.
        if (other.m_idle != m_idle)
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
        
        if (!(e instanceof EAVCallReceived))
        {
            return false;
        }
        
        EAVCallReceived other = (EAVCallReceived) e;
        
        if (!super.equalsDefinition(e))
        {
            return false;
        }
        
        if (other.m_idle != m_idle)
        {
            return false;
        }
        
        return true;
    }

    /**
     * A null report, or a report holding any other event type, yields false.
     */
    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;

        if (r == null)
        {
            return match;
        }

        XEvent e = r.getEvent();

        if (e instanceof EAVCallReceived)
        {
            EAVCallReceived rep = (EAVCallReceived) e;

            // Both the GID and the idle flag must agree. For example, an expected event (GID 5,
            // idle true) does not match a reported event (GID 5, idle false).
            match = getId() == rep.getId() 
                && (m_idle == rep.m_idle);
        }

        return match;
    }

    @Override
    public boolean match(XNetStateObject s)
    {
        // Any call throws, so callers must match this event only against reports.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$

        sb.append("EAVCallReceived event:"); //$NON-NLS-1$
        sb.append(nl);

        sb.append("\tGId = "); //$NON-NLS-1$
        sb.append(IdConverter.getElementGIdAsString(getId()));                            
        sb.append(nl);

        sb.append("\tIdle: "); //$NON-NLS-1$
        sb.append(m_idle);                            
        sb.append(nl);
        
        return sb.toString();
    }

    public boolean getIdle()
    {
        return m_idle;
    }

    public int getIdleAsInt()
    {
        return m_idle ? 1 : 0;
    }
    
    /**
     * Any nonzero value means idle. For example, 2 sets true and 0 sets false.
     */
    public void setIdleAsInt(int d)
    {
        m_idle = (d != 0);
    }
    
    @Override
    public EAVCallReceived clone() throws CloneNotSupportedException
    {
        // The only field declared here is a boolean, so no extra copying follows the base clone.
        return (EAVCallReceived) super.clone();
    }

    @Override
    public boolean fitForType(XNetObjectType t)
    {
        return XNetObjectType.AudioType.equals(t)
            || XNetObjectType.VideoType.equals(t);
    }

    @Override
    public XObjectId getXObjectId()
    {
        // The audio type is used even for a video object that fitForType accepts.
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
    
    
    // ======================================================== ATTRIBUTES
    
    /**
     * Reception state.
     */
    private boolean m_idle = true;
}
