/*
 * Represents an event about an input being disabled or re-enabled, built either as a watcher
 * holding a disabling type or as a reported event holding a stop flag. Matching against a report
 * checks the ids, then passes this event's type and the report's stop flag to matchDisableState.
 * Matching against a state object does the same with the input's disabled flag through an inner
 * comparator. equals compares both the type and the stop flag, while equalsDefinition compares
 * only the type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TypeEvDisabling;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class EIDisable extends XEvent
{
	private static final long serialVersionUID = 1L;

	// ~ Attributes
	// ===============================================================================

	private TypeEvDisabling m_type = null;
	
	/**
	 * Stop flag, set only by the boolean constructor; it stays false for events built from a type,
	 * whose type in turn stays null when the boolean constructor is used.
	 */
	private boolean m_isStop= false;

	// ~ Constructors
	// =============================================================================

    /**
     * @param gid int
     * @param type TypeEvDisabling
     */
    public EIDisable(int gid, TypeEvDisabling type)
	{
		super(gid);
		m_type = type;
	}
	
    /**
     * @param gid int
     * @param stop boolean
     */
    public EIDisable(int gid, boolean stop)
	{
		super(gid);
		m_isStop = stop;
	}

	// ~ Methods
	// ==================================================================================

    /**
     * @return the stopped/disabled state of the event
     */
    public boolean isStopped()
    {
        return m_isStop;
    }
    
	/**
     * @return the type of the event
     */
    public TypeEvDisabling getType()
	{
		return m_type;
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

		if ( !(obj instanceof EIDisable) )
		{
			return false;
		}

		EIDisable otherEIDisable = (EIDisable) obj;

		// Both the type and the stop flag take part here, unlike in equalsDefinition, which
		// ignores the flag.
		return (
			super.equals(obj) &&
			otherEIDisable.m_type == m_type &&
            otherEIDisable.m_isStop == m_isStop);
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

		if ( !(e instanceof EIDisable) )
		{
			return false;
		}

		EIDisable otherEIDisable = (EIDisable) e;

		return (
			super.equalsDefinition(e) &&
			otherEIDisable.m_type == m_type);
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
		if ( e instanceof EIDisable )
		{
			EIDisable rep = (EIDisable) e;

			// The report's stop flag is read straight from its field; a differing id leaves match
			// false.
			if ( getId() == rep.getId() )
				match = matchDisableState(getType(), rep.m_isStop);			
		}

		return match;
	}

	private static boolean matchDisableState(TypeEvDisabling chg, boolean disabled)
	{
		// ALLEVENTS matches either flag value. INHIBITION matches only when the flag is false,
		// ACTIVATION only when it is true, and a null type matches nothing. For example,
		// ACTIVATION with a report whose stop flag is true gives true.
		return ((chg == TypeEvDisabling.ALLEVENTS)
				|| (chg == TypeEvDisabling.INHIBITION && !disabled)
				|| (chg == TypeEvDisabling.ACTIVATION && disabled)
				);
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public EIDisable clone() throws CloneNotSupportedException
	{
		// No field is reassigned; the copy relies entirely on XEvent.clone.
		return (EIDisable) super.clone();
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */
    public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
	
	/**
     * @see com.lorvatix.xnet.model.XEvent#toString()
     */
    public String toString()
	{
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty("line.separator");

		sb.append("EIDisable event:").append(nl);

		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tTypeEvDisabling: " + m_type).append(nl);
		sb.append("\tStop: " + m_isStop).append(nl);

		return sb.toString();
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#match(XNetStateObject)
     */
    public boolean match(XNetStateObject s)
	{
		// A fresh comparator on each call binds the disabled-state check to this event's type.
		return new EIDisableComparator().match(this, s);
	}

	class EIDisableComparator extends StateComparator
	{
        /**
         * @see com.lorvatix.xnet.model.events.StateComparator#matchXInputState(XEvent, XInputState)
         */
        protected boolean matchXInputState(XEvent e, XInputState s)
		{
			// Hidden inputs never match; visible ones are judged by their disabled flag against
			// this event's type.
			if ( !s.isVisible() ) return false;
			return matchDisableState(m_type, s.isDisabled());
		}
	}
	
	/**
     * @see com.lorvatix.xnet.model.XEvent#fitForType(XNetObjectType)
     */
    public boolean fitForType(XNetObjectType t)
	{
		// Accepts the four physical input types and both soft interface types, compared by
		// identity.
		return t == XNetObjectType.ImpCountInputType ||
                t == XNetObjectType.ImpStateInputType||
                t == XNetObjectType.NoImpCountInputType||
                t == XNetObjectType.NoImpStateInputType||
                t == XNetObjectType.StateSoftInterfaceType||
                t == XNetObjectType.CountSoftInterfaceType;
	}
}
