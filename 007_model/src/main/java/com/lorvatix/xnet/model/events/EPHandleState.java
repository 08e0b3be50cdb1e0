/*
 * Models a periph event that reports a handle state under a global id. equals compares the base
 * event fields and the state, while equalsDefinition compares the state and then the base
 * definition. match(XEventReport) accepts a reported EPHandleState only when its id is the same
 * and its state is the same, or when this event's state is AP_HS_ANY. Matching against a state
 * object is not supported, and the event is tied to the periph object type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class EPHandleState extends XEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * Handle state 
	 */
	private XPeriphState.HandleState m_state = null;

	public EPHandleState(int gId, XPeriphState.HandleState s) 
	{
		super(gId);
		// The state is stored through the setter with no check, so a null state is accepted as
		// given.
		setState(s);
	}
	
	/**
	 * @return the m_state
	 */
	public XPeriphState.HandleState getState() 
	{
		return m_state;
	}


	/**
	 * @param s the m_state to set
	 */
	public void setState(XPeriphState.HandleState s) 
	{
		this.m_state = s;
	}


	@Override
	public boolean equals(Object obj) 
	{
		if (obj == this) 
		{
          return true;
		}
		if (!(obj instanceof EPHandleState)) 
		{
          return false;
		}
		EPHandleState other = (EPHandleState) obj;
		// Base event fields are checked before the handle state, so events with different base
		// data differ even when their states are the same.
		if (!super.equals(obj)) 
		{
			return false;
		}
		if (!EqualHelp.areEquals(m_state, other.m_state)) 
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
		if (!(e instanceof EPHandleState)) 
		{
          return false;
		}
		EPHandleState other = (EPHandleState)e;
		if (!EqualHelp.areEquals(m_state, other.m_state)) 
		{
          return false;
		}
		// The state is checked first, so a state mismatch returns false without consulting the
		// base definition.
		return super.equalsDefinition(e);
	}

	@Override
	public boolean match(XEventReport r) 
	{
		boolean match = false;
		if (r == null)
          return match;

		XEvent e = r.getEvent();
		if (e instanceof EPHandleState) 
		{
			EPHandleState rep = (EPHandleState)e;
            
			if(getId() == rep.getId()) 
			{
				// Only this event's state acts as a wildcard. If this event holds AP_HS_ANY and
				// the report has the same id, any reported state matches. The id itself must
				// always be equal.
				if(XPeriphState.HandleState.AP_HS_ANY.equals(m_state) || EqualHelp.areEquals(m_state, rep.m_state))
					match = true;
			}
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) 
	{
		// This always throws, so callers must not route this event to state-object matching.
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
        
		sb.append("EPHandleState event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tState: ").append(m_state).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public EPHandleState clone() throws CloneNotSupportedException
	{
		return (EPHandleState)super.clone();
	}

	@Override
	public boolean fitForType(XNetObjectType t)
	{
		return XNetObjectType.PeriphType.equals(t);
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		// The object id uses the periph type, consistent with fitForType.
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
