/*
 * Event telling whether a reader has active schedules. The flag can be built from a boolean or
 * from an int, where zero means false and any other value means true, and it is read back as a
 * boolean or as 1 and 0. equals, equalsDefinition and match(XEventReport) all compare the flag,
 * together with the base fields, the base definition or an exact id respectively. State objects
 * never match, and the event is tied to the reader type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class ERActiveSchedule extends XEvent
{
	private static final long serialVersionUID = 1L;

	/** if the reader have or not a active schedule */
	private boolean m_gotActiveSchedules = false;
	
	
	public ERActiveSchedule(int gId, boolean activeSchedules) 
	{
		super(gId);
		m_gotActiveSchedules = activeSchedules;
	}
	
	public ERActiveSchedule(int gId, int activeSchedules) 
	{
		super(gId);
		// The int form is mapped by the setter, so for example 5 or -1 becomes true and only 0
		// becomes false.
		this.setGotActiveSchedulesAsInt(activeSchedules);
	}

	/**
	 * @return the m_gotActiveSchedules
	 */
	public boolean gotActiveSchedules() {
		return m_gotActiveSchedules;
	}
	
	
	/**
	 * @return The int parameter representation can be used by automate to 
	 * give a boolean values
	 */
	public int getGotActiveSchedulesAsInt() {
		// The result is always 1 or 0, so setting 5 and reading it back yields 1.
		return m_gotActiveSchedules ? 1 : 0;
	}  

	/**
	 * @param got the got to set
	 */
	public void setGotActiveSchedulesAsInt(int got) 
	{
		m_gotActiveSchedules = 0 != got;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == this) 
		{
          return true;
		}
		if (!(obj instanceof ERActiveSchedule)) 
		{
          return false;
		}
		ERActiveSchedule other = (ERActiveSchedule) obj;
		if (!super.equals(obj)) 
		{
			return false;
		}
		if (other.m_gotActiveSchedules != m_gotActiveSchedules) 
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
		if (!(e instanceof ERActiveSchedule)) 
		{
          return false;
		}
		ERActiveSchedule other = (ERActiveSchedule)e;
		// Unlike the periph state events, the base definition is checked before the flag.
		if (!super.equalsDefinition(e)) 
		{
			return false;
		}
		if (other.m_gotActiveSchedules != m_gotActiveSchedules) 
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean match(XEventReport r) 
	{
		boolean match = false;
		
		if (r == null)
          return match;

		XEvent e = r.getEvent();
		if (e instanceof ERActiveSchedule) 
		{
			ERActiveSchedule rep = (ERActiveSchedule)e;
			if(getId() == rep.getId()) 
			{
				// An id mismatch leaves match false, with no zero-id wildcard as in EPLockState.
				match = m_gotActiveSchedules == rep.gotActiveSchedules();
			}
		}
		
		return match;
	}
	
	@Override
	public ERActiveSchedule clone() throws CloneNotSupportedException 
	{
		return (ERActiveSchedule)super.clone();
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.ReaderType, getId());
	}
	
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
        
		sb.append("ERActiveSchedule event:").append(nl);
		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId()))
								 .append(nl);
		sb.append("\tGot active schedules: " + m_gotActiveSchedules).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public boolean match(XNetStateObject s) 
	{
		// This returns false instead of throwing, so matching against a state object never
		// succeeds.
		return false;
	}

	@Override
	public boolean fitForType(XNetObjectType t)
	{
		// The reader type agrees with the type used by getXObjectId.
		return XNetObjectType.ReaderType.equals(t);
	}
}
