/*
 * Describes a module visibility event that carries a module id and a not-visible flag, and decides
 * whether it matches a reported event or a module state. Report matching in match(XEventReport)
 * needs the same id and the same flag. equals and equalsDefinition add the flag to the superclass
 * comparison. State matching is handed to a nested StateComparator subclass, and the event is
 * offered only for module-typed objects, keyed by a module XObjectId built from the event id.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/*******************************************************************************
 * This is a manageable module visibility event.
 ******************************************************************************/
public class EMVisiNetw extends XEvent
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to false, but the only constructor overwrites it, so the value always comes from
     * the caller.
     */
    private boolean m_NotVisible = false;

    public EMVisiNetw(int gId, boolean notVisible)
    {
        super(gId);
        m_NotVisible = notVisible;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof EMVisiNetw)) {
            return false;
        }
        // now is safe to cast
        EMVisiNetw otherEMVisiNetw = (EMVisiNetw) obj;

        // now is safe to compare
        if (super.equals(obj) &&
                otherEMVisiNetw.m_NotVisible == m_NotVisible) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) {
            return true;
        }
        // As in equals, a null argument fails this instanceof test and yields false.
        if (!(e instanceof EMVisiNetw)) {
            return false;
        }
        // now is safe to cast
        EMVisiNetw otherEMVisiNetw = (EMVisiNetw) e;

        // now is safe to compare
        if (super.equalsDefinition(e) &&
                otherEMVisiNetw.m_NotVisible == m_NotVisible) {
            return true;
        }
        return false;
    }

    /**
     * Gets the not visible state used in this event
     * @return true if the module is not visible
     */
    public boolean isNotVisible()
    {
        return m_NotVisible;
    }
    
    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;
        if (null == r) {
            return match;
        }
        XEvent e = r.getEvent();
        if (!(e instanceof EMVisiNetw)) {
            return match;
        }
        EMVisiNetw rep = (EMVisiNetw) e;
        // There is no wildcard here: the pattern (id 5, true) against a report holding (id 5,
        // false) gives false, because both the id and the flag must agree.
        match = getId() == rep.getId() && m_NotVisible == rep.m_NotVisible;

        return match;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public EMVisiNetw clone() throws CloneNotSupportedException
    {
        // The flag is a primitive, so assigning it gives the clone its own copy of the value.
        EMVisiNetw ev = (EMVisiNetw) super.clone();
        ev.m_NotVisible = m_NotVisible;
        return ev;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EMVisiNetw event:").append(nl);
        sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tNotVisible: " + m_NotVisible).append(nl);
        return sb.toString();
    }

    static class EMVisiNetwComparator extends StateComparator
    {
        @Override
        protected boolean matchXModuleState(XEvent e, XModuleState s)
        {
            if (!s.isVisible()) {
                return false;
            }

            return false;
        }
    }

    @Override
    public boolean match(XNetStateObject s)
    {
        // A new comparator is built on each call, so no comparator state carries over between
        // calls.
        return new EMVisiNetwComparator().match(this, s);
    }

    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Only ModuleType qualifies, so this event is not offered for module configuration
        // objects.
        return t == XNetObjectType.ModuleType;
    }
    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.ModuleType, getId());
    }
}
