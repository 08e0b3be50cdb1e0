/*
 * Stops or restarts a module as a whole, with no delay or tempo. Equality depends only on the stop
 * flag and the base id. The target is always a module.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AMDisable extends XAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * True to stop, false to restart. It is fixed after construction, since the class has no
	 * setter and no revert override.
	 */
	private boolean m_isStop = false;

	public AMDisable(int gid, boolean aisStop)
	{
		super(gid);
		m_isStop = aisStop;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		if (!(obj instanceof AMDisable))
			return false;

		AMDisable otherAMDisable = (AMDisable) obj;

		if ((otherAMDisable.m_isStop == m_isStop) && (otherAMDisable.getId() == getId()))
			return true;

		return false;
	}

	/**
	 * @return the m_isStop
	 */
	public boolean isStop()
	{
		return m_isStop;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// The text form shows only the stop flag, not the id.
		sb.append("AMDisable object:").append(nl);

		sb.append("\tStop = ").append(m_isStop).append(nl);

		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvatix.xnet.model.XAction#clone()
	 */
	@Override
	public final AMDisable clone() throws CloneNotSupportedException
	{
		// The flag is re-assigned after the base clone so the copy keeps the same stop state.
		AMDisable act = (AMDisable) super.clone();
		act.m_isStop = m_isStop;

		return act;
	}

	@Override
    public XObjectId getXObjectId()
	{
        return new XObjectId(XNetObjectType.ModuleType, getId());
    }
}
