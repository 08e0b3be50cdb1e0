/*
 * Represents an input state change event, built in one of two forms. One is a watcher holding a
 * change type filter and a front-only flag; the other is a reported event holding a concrete input
 * state. Matching against a report runs this event's change type and the reported event's concrete
 * state through matchInputState. Matching against a state object does the same with the input's
 * state through an inner comparator. Equality and definition equality here compare only the change
 * type and the front-only flag, never the concrete state. The front-only flag can also be read and
 * written as an int.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class EIChgState extends XEvent
{
	private static final long serialVersionUID = 1L;

	// ~ Attributes
	// ===============================================================================

	private TypeChgInputState m_chgType = null;

	private boolean m_frontOnly = false;

	/**
	 * Concrete state, set only by the InputState constructor; it stays null for events built from
	 * a change type.
	 */
	private InputState m_state = null;

	// ~ Constructors
	// =============================================================================

    /**
     * @param gid int
     * @param chgType TypeChgInputState
     */
    public EIChgState(int gid, TypeChgInputState chgType)
	{
		// Front-only defaults to false.
		this(gid, chgType, false);
	}

    /**
     * @param gid int
     * @param chgType TypeChgInputState
     * @param frontOnly boolean
     */
    public EIChgState(int gid, TypeChgInputState chgType, boolean frontOnly)
	{
		super(gid);
		m_chgType = chgType;
		m_frontOnly = frontOnly;
	}

    /**
     * @param gid int
     * @param state InputState
     */
    public EIChgState(int gid, InputState state)
	{
		super(gid);
		m_state = state;
	}

	// ~ Methods
	// ==================================================================================

	class EIChgStateComparator extends StateComparator
	{
        /**
         * @see com.lorvatix.xnet.model.events.StateComparator#matchXInputState(XEvent, XInputState)
         */
        protected boolean matchXInputState(XEvent e, XInputState s)
		{
			// An input whose state is not visible never matches, whatever the change type.
			if ( !s.isVisible() ) return false;
			// Reads the enclosing event's change type, so each comparator is tied to the instance
			// that created it.
			return matchInputState(m_chgType, s.getState());
		}
	}

	/**
     * @param obj Object
     */
    public boolean equals(Object obj)
	{
		if ( obj == this )
		{
			return true;
		}

		if ( !(obj instanceof EIChgState) )
		{
			return false;
		}

		EIChgState otherEIChgState = (EIChgState) obj;

		if ( !super.equals(obj) )
		{
			return false;
		}

		// Enum values are compared by identity, so a null change type equals only another null.
		if ( otherEIChgState.m_chgType != m_chgType )
		{
			return false;
		}

		if ( otherEIChgState.m_frontOnly != m_frontOnly )
		{
			return false;
		}

		return true;
	}

	/**
     * @param e XEvent
     */
    public boolean equalsDefinition(XEvent e)
	{
		if ( e == this )
		{
			return true;
		}

		if ( !(e instanceof EIChgState) )
		{
			return false;
		}

		EIChgState otherEIChgState = (EIChgState) e;

		if ( !super.equalsDefinition(e) )
		{
			return false;
		}

		if ( otherEIChgState.m_chgType != m_chgType )
		{
			return false;
		}

		if ( otherEIChgState.m_frontOnly != m_frontOnly )
		{
			return false;
		}

		return true;
	}

	/**
     * @param r XEventReport
     */
    public boolean match(XEventReport r)
	{
		boolean match = false;

		if ( r == null )
		{
			return match;
		}

		XEvent e = r.getEvent();
		if ( e instanceof EIChgState )
		{
			EIChgState rep = (EIChgState) e;

			// The reported event's concrete state is what gets tested; this event's own concrete
			// state plays no part in the match.
			InputState repState = rep.getInputState();

			if ( getId() == rep.getId() ) match = matchInputState(m_chgType, repState);
		}

		return match;
	}

	/**
     * @return TypeChgInputState
     */
    public TypeChgInputState getChgType()
	{
		return m_chgType;
	}

	/**
     * @return InputState
     */
    public InputState getInputState()
	{
		return m_state;
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#toString()
     */
    public String toString()
	{
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty("line.separator");

		sb.append("EIChgState event:").append(nl);

		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tInputStateChgType: " + m_chgType).append(nl);
		sb.append("\tInputState: " + m_state).append(nl);
		sb.append("\tFront only: ").append(m_frontOnly).append(nl);

		return sb.toString();
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#match(XNetStateObject)
     */
    public boolean match(XNetStateObject s)
	{
		// A fresh comparator on each call binds the input-state check to this event's change type.
		return new EIChgStateComparator().match(this, s);
	}

	/**
     * @param chg TypeChgInputState
     * @param state InputState
     */
    private static boolean matchInputState(TypeChgInputState chg, InputState state)
	{
		return ((chg == TypeChgInputState.TypeChgtInputStateX) ||
			(TypeChgInputState.TypeChgtInputStateA.equals(chg) && InputState.InputStateA.equals(state)) ||
			(TypeChgInputState.TypeChgtInputStateI.equals(chg) && InputState.InputStateI.equals(state))
		);
	}

	/**
     * @see java.lang.Object#clone()
     */
    public EIChgState clone() throws CloneNotSupportedException
	{
		// No field is reassigned; the copy relies entirely on XEvent.clone.
		return (EIChgState) super.clone();
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#fitForType(XNetObjectType)
     */
    public boolean fitForType(XNetObjectType t)
	{
		// Only the two state input types accept this event; counting inputs are rejected.
		return XNetObjectType.ImpStateInputType.equals(t) ||
			XNetObjectType.NoImpStateInputType.equals(t);
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */
    public XObjectId getXObjectId()
	{
		// The object id always uses the generic interface type, whatever concrete input type
		// fitForType accepted.
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}

	public boolean getFrontOnly()
	{
		return m_frontOnly;
	}

	public void setFrontOnly(boolean frontOnly)
	{
		m_frontOnly = frontOnly;
	}

	public void setFrontOnlyAsInt(int frontOnly)
	{
		// Any non-zero value counts as true, so setting 2 and reading back through
		// getFrontOnlyAsInt yields 1.
		m_frontOnly = (0 != frontOnly);
	}

	public int getFrontOnlyAsInt()
	{
		return (m_frontOnly ? 1 : 0);
	}

}
