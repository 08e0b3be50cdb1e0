/*
 * Describes an increment of an interface object's value by a signed step, which defaults to +1
 * when the action is built from the id alone. Reverting negates the step in place, so reverting
 * twice restores the original action.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AICIncr extends XAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Signed step that may be negative or zero, with no range check.
	 */
	private int m_val = 1;

	public AICIncr(int gid)
	{
		super(gid);
	}

	public AICIncr(int gid, int val)
	{
		super(gid);
		m_val = val;
	}

	public int getValue()
	{
		return m_val;
	}

	/**
	 * Set the increment value. Default is positive 1.
	 */
	public void setValue(int i)
	{
		m_val = i;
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

		sb.append("AICIncr (GID = ").append(getId()).append(", value = ")
				.append(m_val).append(")").append(nl);

		return sb.toString();
	}

	@Override
	public AICIncr clone() throws CloneNotSupportedException
	{
		AICIncr res = (AICIncr) super.clone();
		res.m_val = m_val;

		return res;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		if (!(obj instanceof AICIncr))
			return false;

		AICIncr otherAICIncr = (AICIncr) obj;
		if ((otherAICIncr.m_val == m_val) && (otherAICIncr.getId() == getId()))
			return true;

		return false;
	}

	/**
	 * includeTiming is ignored because the action has no timing fields. The method mutates and
	 * returns this instance, so callers that need the original must clone first. For example, a
	 * step of 3 becomes -3.
	 */
	@Override
	public XAction revert(boolean includeTiming)
	{
		m_val = -1 * m_val;
		return this;
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
