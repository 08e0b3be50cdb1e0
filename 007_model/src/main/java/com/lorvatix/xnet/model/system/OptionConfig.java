/*
 * Pairs an option id, held by the XNetObject superclass, with a string value that has no setter.
 */
package com.lorvatix.xnet.model.system;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * One option of the OptionConfigHolder: its id (see the OptionConfigHolder constants) and its
 * value as a string.
 */
public final class OptionConfig extends XNetObject
{
	private static final long serialVersionUID = 1L;

	private String m_value = null;

	public OptionConfig(int id, String value)
	{
		super(id);
		m_value = value;
	}

	public String getValue()
	{
		return m_value;
	}

	/**
	 * Builds a new XObjectId on each call from the OptionConfig type and the id.
	 */
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.OptionConfig, getId());
	}

	@Override
	public boolean equals(Object obj)
	{
		// The superclass check runs first; the values are compared only once it passes and obj is
		// an OptionConfig.
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof OptionConfig))
			return false;
		return EqualHelp.areEquals(m_value, ((OptionConfig) obj).m_value);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		// Option 4 with value on gives a tab, "Option 4 = on" and the line separator.
		sb.append("\tOption ").append(getId()).append(" = ").append(m_value).append(nl);
		return sb.toString();
	}
}
