package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.access.aperio.FreeAccessTiming;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Event raised when free access starts or stops on a peripheral. The state selects which of the
 * optional fields toString prints.
 */
public class EPFreeAccess extends XEvent
{
	private static final long serialVersionUID = 1L;

	/** 
	 * Free Access State enum
	 */
	public enum FreeAccessState {
		/** Generic all the free access state */
        FAS_ANY,
        /** Start of free access */
        FAS_START,            
        /** Stop of free access */
        FAS_STOP   };
	
	/** 
	 * Free Access event state
	 */
	private FreeAccessState m_state = null;  
	
    /** 
     * Badge number 
     */
    private String m_badgeNum = null; 

	/** Free access mode */
	private FreeAccessTiming.StartFAMode m_mode = null;
	/** Free access duration */
	private int m_duration = 0;

	/** 
     * Constructor
     * 
     * @param gid, the periphal global identification number 
     * @param state, the free access reached state
     */
	public EPFreeAccess(int gid, FreeAccessState state)    
	{
		super(gid);
		m_state = state;
	}

	/**
	 * @return the periph free access state
	 */
	public FreeAccessState getState()
	{
		return m_state;
	}

	/**
	 * Set the periph event free access state
	 * @param s the periph free access state to set
	 */
	public void setState(FreeAccessState s)
	{
		m_state = s;
	}
	
    /**
     * @return the event badge number
     */
	public String getBadgeNum()
	{
		return m_badgeNum;
	}

    /**
     * Set the event badge number 
     * @param b the badge number to set
     */
	public void setBadgeNum(String b)
	{
		m_badgeNum = b;
	}

	/**
	 * @return the free access start mode
	 */
	public FreeAccessTiming.StartFAMode getMode() 
	{
		return m_mode;
	}

	/**
	 * @param m the free access start mode to set
	 */
	public void setMode(FreeAccessTiming.StartFAMode m)
	{
		m_mode = m;
	}

	/**
	 * @return the free access duration
	 */
	public int getDuration()
	{
		return m_duration;
	}

	/**
	 * @param d the free access duration 
	 */
	public void setDuration(int d)
	{
		m_duration = d;
	}
	
	
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == this) 
		{
          return true;
		}
		if (!(obj instanceof EPFreeAccess)) 
		{
          return false;
		}
		EPFreeAccess other = (EPFreeAccess) obj;
		if (!super.equals(obj)) 
		{
			return false;
		}
		if (!EqualHelp.areEquals(m_state, other.m_state)) 
		{
          return false;
		}
		if (!EqualHelp.areEquals(m_badgeNum, other.m_badgeNum)) 
		{
          return false;
		}
		if (!EqualHelp.areEquals(m_mode, other.m_mode)) 
		{
			return false;
		}
		if (m_duration != other.m_duration) 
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
		if (!(e instanceof EPFreeAccess)) 
		{
          return false;
		}
		EPFreeAccess other = (EPFreeAccess) e;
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

		if (e instanceof EPFreeAccess) 
		{
			EPFreeAccess rep = (EPFreeAccess) e;
            
			if(getId() == rep.getId()) 
			{
				// FAS_ANY on this side acts as a wildcard for the reported state. The id must
				// still match exactly, and zero gets no special meaning here.
				if(FreeAccessState.FAS_ANY.equals(m_state) || EqualHelp.areEquals(m_state, rep.m_state))
				{
				   match = true;
				}
			}
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) 
	{
		
		throw new UnsupportedOperationException();
		
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
        
		sb.append("EPFreeAccess event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tState: ").append(m_state).append(nl);
		// Switching on a null enum throws NullPointerException, so m_state must be set before
		// toString is called. FAS_ANY prints only the state line.
		switch(m_state) 
		{
		   // Only a start carries mode and duration. The duration is printed as the raw int.
		   case FAS_START:
			   sb.append("\tMode: ").append(m_mode).append(nl);
			   sb.append("\tDuration: ").append(m_duration).append(nl);
			   sb.append("\tBadge num: ").append(m_badgeNum).append(nl);
			   break;
		   // A stop prints only the badge number.
		   case FAS_STOP:
			   sb.append("\tBadge num: ").append(m_badgeNum).append(nl);
			   break;
		   default:
			   break;
		}
		
		return sb.toString();
	}
	
	@Override
	public EPFreeAccess clone() throws CloneNotSupportedException
	{
		return (EPFreeAccess)super.clone();
	}

	@Override
	public boolean fitForType(XNetObjectType t)
	{
		// This must stay consistent with getXObjectId, which also uses PeriphType.
		return XNetObjectType.PeriphType.equals(t);
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
