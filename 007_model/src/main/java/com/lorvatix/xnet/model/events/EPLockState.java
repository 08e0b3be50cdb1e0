/*
 * Models a periph event that reports a lock state under a global id. equals and equalsDefinition
 * follow the same scheme as the other periph state events: the state plus the base fields, or the
 * state plus the base definition. match(XEventReport) has two wildcards. A local id of zero
 * matches any periph, and AP_LS_ANY matches any lock state. Matching against a state object is not
 * supported.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class EPLockState extends XEvent
{
	private static final long serialVersionUID = 1L;
	
	/** Lock state of the periph**/
	private XPeriphState.LockState m_state = null;
	
	public EPLockState(int gId, XPeriphState.LockState s) 
	{
		super(gId);
		// The constructor stores the state through the setter with no validation.
		setState(s);
	}

	/**
	 * @return the m_state
	 */
	public XPeriphState.LockState getState() 
	{
		return m_state;
	}

	/**
	 * @param s the m_state to set
	 */
	public void setState(XPeriphState.LockState s) 
	{
		m_state = s;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (obj == this) 
		{
          return true;
		}
		if (!(obj instanceof EPLockState)) 
		{
          return false;
		}
		EPLockState other = (EPLockState) obj;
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
		if (!(e instanceof EPLockState)) 
		{
          return false;
		}
		EPLockState other = (EPLockState)e;
		if (!EqualHelp.areEquals(m_state, other.m_state)) 
		{
          return false;
		}
		return super.equalsDefinition(e);
	}

	@Override
	public boolean match(XEventReport r) 
	{
		boolean match = false;
		if (r == null)
          return match;

		XEvent e = r.getEvent();
		if (e instanceof EPLockState) 
		{
			EPLockState rep = (EPLockState)e;
            
			// A zero local id matches any periph
			int localid = getId();
			// For example, a local id of 0 lets a report for id 42 through, while a local id of 5
			// rejects it and returns false at once.
			if (0 != localid && localid != rep.getId()) 
				return false;
			// Here the state is rejected only when it is neither the AP_LS_ANY wildcard nor equal
			// to the reported state.
			if(!XPeriphState.LockState.AP_LS_ANY.equals(m_state) && !EqualHelp.areEquals(m_state, rep.m_state))
				return false;
			match = true;
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) 
	{
		
		// This always throws UnsupportedOperationException, so this event must not be matched
		// against state objects.
		throw new UnsupportedOperationException();
		
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
        
		sb.append("EPLockState event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tState: ").append(m_state).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public EPLockState clone() throws CloneNotSupportedException
	{
		return (EPLockState)super.clone();
	}

	@Override
	public boolean fitForType(XNetObjectType t)
	{
		return XNetObjectType.PeriphType.equals(t);
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		// The object id uses the periph type, so it agrees with fitForType.
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
