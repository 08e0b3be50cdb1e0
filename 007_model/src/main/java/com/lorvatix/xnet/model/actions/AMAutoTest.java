/*
 * Starts or stops an automatic test on a module or peripheral, with an optional test id that
 * defaults to 0. Equality compares the GId, the stop flag and the test id. Reverting toggles the
 * stop flag in place. The target type is chosen at call time from the GId through IdConverter.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AMAutoTest extends XAction
{
	private static final long serialVersionUID = 1L;

	private boolean m_isStop = false;
	/**
	 * Stays 0 when the two-argument constructor is used.
	 */
	private int     m_testId = 0;

	public AMAutoTest(int gid, boolean aisStop)
	{
		super(gid);
		m_isStop = aisStop;
	}

	public AMAutoTest(int gid, int testId, boolean aisStop)
	{
		super(gid);
		this.m_testId = testId;
		this.m_isStop = aisStop;
	}


	/**
	 * Get test identifier.
	 * @return The test identifier
	 */
	public int getTestId()
	{
		return m_testId;
	}

	/**
	 * Set test identifier.
	 */
	public void setTestId(int id)
	{
		this.m_testId = id;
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

		if (!(obj instanceof AMAutoTest))
			return false;

		AMAutoTest other = (AMAutoTest) obj;
		if(other.getGId() != getGId())
			return false;
		if(other.m_isStop != m_isStop)
			return false;
		if(other.m_testId != m_testId)
			return false;

		return true;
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

		sb.append("AMAutoTest:").append(nl);
		sb.append("\tTestId = ").append(m_testId).append(nl);
		sb.append("\tStop = ").append(m_isStop).append(nl);
		// The text form lists the test id and the flag but not the GId.
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvatix.xnet.model.XAction#clone()
	 */
	@Override
	public final AMAutoTest clone() throws CloneNotSupportedException
	{
		return (AMAutoTest) super.clone();
	}

	@Override
	public XAction revert(boolean includeTiming)
	{
		// includeTiming is ignored because the action has no delay. The returned object is this
		// same instance.
		m_isStop = !m_isStop;
		return this;
	}

	@Override
	public XObjectId getXObjectId()
	{
		int gid = getGId();
		// GIds that IdConverter classifies as peripheral map to a peripheral object; every other
		// GId is treated as a module.
		if (IdConverter.isPeriphGId(gid))
		{
			return new XObjectId(XNetObjectType.PeriphType, getGId());
		}
		else
		{
			return new XObjectId(XNetObjectType.ModuleType, getGId());
		}

	}
}
