/*
 * Represents an impedance change event on an input, built either as a watcher holding a change
 * type or as a reported event holding a concrete impedance state. Matching against a report first
 * checks that the ids agree, then passes this event's change type and the report's impedance state
 * to matchImpedantState. Equality and definition equality add only the change type to the XEvent
 * check. Matching against a state object always returns false.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImpedState;
import com.lorvatix.xnet.model.enums.TypeChgImpedance;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class EIDefImp extends XEvent
{
	private static final long serialVersionUID = 1L;

	// ~ Attributes
	// ===============================================================================

	private TypeChgImpedance m_chgType = null;

	/**
	 * Set only by the ImpedState constructor; it stays null for events built from a change type.
	 */
	private ImpedState m_impedState = null;

	// ~ Constructors
	// =============================================================================

    /**
     * @param gid int
     * @param type TypeChgImpedance
     */
    public EIDefImp(int gid, TypeChgImpedance type)
	{
		super(gid);
		m_chgType = type;
	}
	
    /**
     * @param gid int
     * @param state ImpedState
     */
    public EIDefImp(int gid, ImpedState state)
	{
		super(gid);
		m_impedState = state;
	}

	// ~ Methods
	// ==================================================================================


	/**
     * @param obj Object
     */
    public boolean equals(Object obj)
	{
		if ( obj == this )
		{
			return true;
		}

		if ( !(obj instanceof EIDefImp) )
		{
			return false;
		}

		EIDefImp otherEIDefImp = (EIDefImp) obj;

		// The impedance state is not compared, so two reported events that differ only in state
		// still compare equal, since both change types are null.
		return (
			super.equals(obj) &&
			otherEIDefImp.m_chgType == m_chgType);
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

		if ( !(e instanceof EIDefImp) )
		{
			return false;
		}

		EIDefImp otherEIDefImp = (EIDefImp) e;

		return (
			super.equalsDefinition(e) &&
			otherEIDefImp.m_chgType == m_chgType);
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
		if ( e instanceof EIDefImp )
		{
			EIDefImp rep = (EIDefImp) e;

			ImpedState repImpedState = rep.getImpedState();

			// Ids must agree first, otherwise match stays false; then the report's impedance state
			// is tested against this event's change type.
			if ( getId() == rep.getId() )
				match = matchImpedantState(getChgType(), repImpedState);			
		}

		return match;
	}

	/**
     * @param s XNetStateObject
     */
    public boolean match(XNetStateObject s)
	{
		// the impedance event has no effect on the state of the interface
		return false;
	}

	/**
     * @return TypeChgImpedance
     */
    public TypeChgImpedance getChgType()
	{
		return m_chgType;
	}

	/**
     * @return ImpedState
     */
    public ImpedState getImpedState()
	{
		return m_impedState;
	}
	
	/**
     * @see com.lorvatix.xnet.model.XEvent#toString()
     */
    public String toString()
	{
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty("line.separator");

		sb.append("EIDefImp event:").append(nl);

		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tTypeChgImpedance: " + m_chgType).append(nl);
		sb.append("\tImpedState: " + m_impedState).append(nl);

		return sb.toString();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public EIDefImp clone() throws CloneNotSupportedException
	{
		EIDefImp ev = (EIDefImp) super.clone();

		// The copy shares the same enum constants as the original.
		ev.m_chgType = m_chgType;
		ev.m_impedState = m_impedState;

		return ev;
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#fitForType(XNetObjectType)
     */
    public boolean fitForType(XNetObjectType t)
	{
		// Only the impedance-capable input types accept this event, compared by identity; the
		// non-impedance input types are rejected.
		return t == XNetObjectType.ImpCountInputType ||
				t == XNetObjectType.ImpStateInputType;
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */
    public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}

	class EIDefImpComparator extends StateComparator
	{
        /**
         * @see com.lorvatix.xnet.model.events.StateComparator#matchXInputState(XEvent, XInputState)
         */
        protected boolean matchXInputState(XEvent e, XInputState s)
		{
			// A hidden input never matches; otherwise the input's impedance state is checked
			// against the enclosing event's change type.
			if ( !s.isVisible() ) return false;
			return matchImpedantState(m_chgType, s.getImpedState());
		}
	}
	
	private static boolean matchImpedantState(TypeChgImpedance chg, ImpedState state)
	{
		// X matches any state, even null. D matches either C or O, while C, O and N each match
		// only the same-named state. A null change type matches nothing. For example, D with
		// ImpedStateN gives false and D with ImpedStateO gives true.
		return ((chg == TypeChgImpedance.TypeChgImpedanceX)
				|| (chg == TypeChgImpedance.TypeChgImpedanceD && ((state == ImpedState.ImpedStateC)||(state == ImpedState.ImpedStateO)))
				|| (chg == TypeChgImpedance.TypeChgImpedanceC && state == ImpedState.ImpedStateC)
				|| (chg == TypeChgImpedance.TypeChgImpedanceO && state == ImpedState.ImpedStateO)
				|| (chg == TypeChgImpedance.TypeChgImpedanceN && state== ImpedState.ImpedStateN)
				);
	}
}
