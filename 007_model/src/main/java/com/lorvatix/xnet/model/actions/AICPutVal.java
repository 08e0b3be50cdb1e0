/*
 * Describes writing a fixed integer value to an interface object identified by the base id. Two
 * such actions are equal when both the value and the id match. The object id is always of
 * interface type.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AICPutVal extends XAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * The value to write. No setter exists, so it keeps the value given at construction.
	 */
	private int m_Value = 0;

	public AICPutVal(int aGId, int aValue)
	{
		super(aGId);
		m_Value = aValue;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		if (!(obj instanceof AICPutVal))
			return false;

		AICPutVal otherAICPutVal = (AICPutVal) obj;

		if ((otherAICPutVal.m_Value == m_Value)
				&& (otherAICPutVal.getId() == getId()))
			return true;

		return false;
	}

	public int getValue()
	{
		return m_Value;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("AICPutVal object:").append(nl);

		sb.append("\tValue = ").append(m_Value).append(nl);
		sb.append("\tGId = " + getId()).append(nl);

		return sb.toString();
	}

	@Override
	public final AICPutVal clone() throws CloneNotSupportedException
	{
		AICPutVal act = (AICPutVal) super.clone();
		act.m_Value = m_Value;
		return act;
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
