package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

/**
 * Base class for Communicate Enumerates (Enums are emulated thanks to this code)
 */
abstract public class BasicEnum implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String m_text = null;

	protected final void setText(final String text)
	{
		m_text = text;
	}

	@Override
	public String toString()
	{
		return m_text;
	}

	/**
	 * The text must be set in the constructor; on a null text, hashCode throws
	 * NullPointerException.
	 */
	@Override
	public int hashCode()
	{
		return m_text.hashCode();
	}

	/**
	 * A deserialized value is replaced by the constant of its class that has the same text, so it
	 * stays the single instance that equals compares by identity.
	 */
	protected Object readResolve()
	{
		BasicEnum constant = EnumsUtil.getValueFromString(getClass(), m_text);
		return (null != constant) ? constant : this;
	}

	/**
	 * Each value is a single static instance, so identity is equality. Two constants with the same
	 * text hash alike but are never equal.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		return (obj == this);
	}
}
