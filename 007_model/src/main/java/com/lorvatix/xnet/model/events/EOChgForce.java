/*
 * Describes an output force-change event that can serve as a pattern, holding a change type, or as
 * a reported occurrence, holding an output state. Each constructor fills one of these and leaves
 * the other null. match(XEventReport) tests this event's change type against the report's output
 * state through matchOutputForce, and the inner comparator applies the same rule to an output's
 * current state. equals and equalsDefinition compare the superclass data and the change type. The
 * event fits only output objects and is keyed by an output XObjectId built from its id.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.TypeChgForceState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XOutputState;

/*******************************************************************************
 * This is a manageable output change event.
 ******************************************************************************/
public class EOChgForce extends XEvent
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The output change event type.
     */
    private TypeChgForceState m_chgType = null;

    /**
     * Set only by the state constructor; it stays null in events built with a change type.
     */
    private GOutputState m_outputState = null;

    /*******************************************************************************
     * Class constructor.
     * @param gId The output id
     * @param chgType The event change type
     ******************************************************************************/
    public EOChgForce(int gId, TypeChgForceState chgType)
    {
        super(gId);
        // m_outputState stays null here, so this form supplies the change type that match reads on
        // the pattern side.
        m_chgType = chgType;
    }

    /*******************************************************************************
     * Class constructor.
     * @param gId The output id
     * @param state The output state
     ******************************************************************************/
    public EOChgForce(int gId, GOutputState state)
    {
        super(gId);

        // m_chgType stays null here, and matchOutputForce returns false for a null change type, so
        // an event built this way never matches as a pattern; it only supplies the state read from
        // a report.
        m_outputState = state;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EOChgForce)) {
            return false;
        }
        // now is safe to cast
        EOChgForce otherEOChgForce = (EOChgForce) obj;

        // now is safe to compare
        if (super.equals(obj) &&
                otherEOChgForce.m_chgType == m_chgType) {
            // Only the superclass data and the change type are compared. Two state-built events
            // with the same id but different output states therefore compare equal here.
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
        if (!(e instanceof EOChgForce)) {
            return false;
        }
        // now is safe to cast
        EOChgForce otherEOChgForce = (EOChgForce) e;

        // now is safe to compare
        if (super.equalsDefinition(e) &&
                otherEOChgForce.m_chgType == m_chgType) {
            return true;
        }
        return false;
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
        if (!(e instanceof EOChgForce)) {
            return match;
        }
        EOChgForce rep = (EOChgForce) e;
        if (getId() == rep.getId()) {
            match = matchOutputForce(m_chgType, rep.m_outputState);
        }

        return match;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public EOChgForce clone() throws CloneNotSupportedException
    {
        // Both fields hold enum references, so the clone shares the same constants as the
        // original.
        EOChgForce ev = (EOChgForce) super.clone();
        ev.m_chgType = m_chgType;
        ev.m_outputState = m_outputState;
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
        sb.append("EOChgForce event:").append(nl);
        sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tTypeChgForceState: " + m_chgType).append(nl);
        sb.append("\tGOutputState: " + m_outputState).append(nl);
        return sb.toString();
    }

    /*******************************************************************************
     * Gets the change state type used in this event.
     * @return the change type
     ******************************************************************************/
    public TypeChgForceState getTypeChgForceState()
    {
        return m_chgType;
    }

    public GOutputState getGOutputState()
    {
        return m_outputState;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XNetStateObject s)
    {
        return new EOChgForceComparator().match(this, s);
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        return t == XNetObjectType.OutputType;
    }

    private static boolean matchOutputForce(TypeChgForceState chg, GOutputState state)
    {
        return chg == TypeChgForceState.TypeChgForceStateX ||
                chg == TypeChgForceState.TypeChgForceStateA &&
                        state == GOutputState.GOutputStateA ||
                chg == TypeChgForceState.TypeChgForceStateI &&
                        state == GOutputState.GOutputStateI ||
                chg == TypeChgForceState.TypeChgForceStateE &&
                        (state == GOutputState.GOutputStateE ||
                                state == GOutputState.GOutputStateD);
    }

    /**
     * Not static, so it reads m_chgType from the enclosing event rather than from the event
     * argument e.
     */
    class EOChgForceComparator extends StateComparator
    {
        @Override
        protected boolean matchXOutputState(XEvent e, XOutputState s)
        {
            // Applies the same rule as report matching, but to the output's current state. For
            // example, change type X matches every output state.
            return matchOutputForce(m_chgType, s.getOutputState());
        }
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.OutputType, getId());
    }
}
