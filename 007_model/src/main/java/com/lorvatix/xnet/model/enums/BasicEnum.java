package com.lorvatix.xnet.model.enums;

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
	 * Each value is a single static instance, so identity is equality. Two constants with the same
	 * text hash alike but are never equal.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		return (obj == this);
	}
}
