/*
 * Describes a cylinder state event for peripheral objects, holding an id and a CylinderState that
 * may be the AP_CS_ANY wildcard. match(XEventReport) compares it against the event inside a
 * report, while matching against state objects is not supported and throws. equals and
 * equalsDefinition add a state comparison through EqualHelp to the superclass checks. fitForType
 * and getXObjectId tie the event to PeriphType.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * This is a manageable Cylinder state event, coming from a cylinder.
 */
public final class EPCylinderState  extends XEvent
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    private XPeriphState.CylinderState m_state = null;    
    
    /**
     * Class constructor. 
     * @param gid the event id
     * @param s the cylinder state
     */
    public EPCylinderState(int gid, XPeriphState.CylinderState s)
    {
        super(gid);
        // Goes through the setter, which stores the value as given, null included.
        setState(s);
    }

    // BEGIN GETTER/SETTER
    public XPeriphState.CylinderState getState()
    {
        return m_state;
    }
    
    public void setState(XPeriphState.CylinderState s)
    {
        m_state = s;
    }
    // END GETTER/SETTER
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EPCylinderState)) {
            return false;
        }
        // now is safe to cast
        EPCylinderState other = (EPCylinderState) obj;

        // now is safe to compare
        if (!super.equals(obj)) {
            return false;
        }

        if (!EqualHelp.areEquals(m_state, other.m_state)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) {
            return true;
        }
        if (!(e instanceof EPCylinderState)) {
            return false;
        }
        // now is safe to cast
        EPCylinderState other = (EPCylinderState) e;

        // now is safe to compare
        if (!super.equalsDefinition(e)) {
            return false;
        }

        if (!EqualHelp.areEquals(m_state, other.m_state)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;
        if (r == null) {
            return match;
        }
        XEvent e = r.getEvent();
        if (!(e instanceof EPCylinderState)) {
            return match;
        }
        EPCylinderState rep = (EPCylinderState) e;

        if (getId() == rep.getId()) {
            // Because equals is called on the constant, a null m_state does not throw here.
            // AP_CS_ANY on this side matches any reported state with the same id; for example, an
            // AP_CS_ANY pattern for id 7 matches every report for id 7.
            if (XPeriphState.CylinderState.AP_CS_ANY.equals(m_state)) {
                match = true;
            } else {
                // Otherwise the two states must be equal by EqualHelp. There is no wildcard on the
                // reported side, so a report holding AP_CS_ANY is matched only by an AP_CS_ANY
                // pattern.
                match = EqualHelp.areEquals(m_state, rep.m_state);
            }
        }

        return match;
    }

    @Override
    public boolean match(XNetStateObject s)
    {
        // Callers must match this event only against reports; passing any state object, even null,
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EPCylinderState event:").append(nl);
        sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tState: ").append(m_state).append(nl);
        return sb.toString();
    }

    @Override
    public EPCylinderState clone() throws CloneNotSupportedException
    {
        return (EPCylinderState) super.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Only PeriphType passes, so the event is offered for peripheral objects alone.
        return XNetObjectType.PeriphType.equals(t);
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.PeriphType, getId());
    }
}
