/*
 * Represents a request on an interface-level object, identified by the id passed to the base class
 * and carrying one extra integer, the MId. Equality, the text form and the object id are all
 * derived from the base id plus the MId. The action has no delay or revert logic of its own.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AICGetVal extends XAction
{

	private static final long serialVersionUID = 1L;

	/**
	 * Second key of the action. It is compared in equals together with the base id, so two
	 * requests on the same object with different MId values are distinct.
	 */
	private int m_MId = 0;

	private int m_GId = 0;

	public AICGetVal(int aGId, int aMId)
	{
		super(aGId);
		m_MId = aMId;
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

		if (!(obj instanceof AICGetVal))
			return false;

		AICGetVal otherAICGetVal = (AICGetVal) obj;

		if ((otherAICGetVal.getId() == getId())
				&& (otherAICGetVal.m_MId == m_MId))
			return true;

		return false;
	}

	/**
	 * Returns the Mid value for the connector
	 * 
	 * @return Mid for the connector
	 */
	public int getMId()
	{
		return m_MId;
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

		sb.append("AICGetVal object:").append(nl);

		sb.append("\tGId = " + getId()).append(nl);
		sb.append("\tMId = ").append(m_MId).append(nl);

		return sb.toString();
	}

	@Override
	public final AICGetVal clone() throws CloneNotSupportedException
	{
		AICGetVal act = (AICGetVal) super.clone();

		act.m_GId = m_GId;
		act.m_MId = m_MId;

		return act;
	}

	@Override
	public XObjectId getXObjectId()
	{
		// This always targets an interface-type object keyed by the base id, whatever the MId is.
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
