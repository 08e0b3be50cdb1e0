/*
 * Wraps a single restriction name for a function key; two instances are equal when EqualHelp finds
 * their names equal.
 */
package com.lorvatix.xnet.model.parameters.specialKeys;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * <p>
 * Define an object to wrap the restriction for the key function.
 * </p>
 */
public final class FunctionRestriction implements Cloneable
{
	private String m_name = null;
	
	public FunctionRestriction(String name)
	{
		this.setName(name);
	}
	
	public String getName()
	{
		return this.m_name;
	}

	public void setName(String n)
	{
		this.m_name = n;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof FunctionRestriction))
		{
			return false;
		}
		FunctionRestriction other = (FunctionRestriction) obj;
		if (false == EqualHelp.areEquals(this.m_name, other.m_name))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Shallow copy; the only field is a String, so the copy can be renamed without affecting the
	 * original.
	 */
	@Override
	public final FunctionRestriction clone() throws CloneNotSupportedException
	{
		return (FunctionRestriction)super.clone();
	}
	
	@Override
	public String toString()
	{
		return String.format("Function restriction \"%s\"", this.m_name);
	}
	
	/**
	 * With assertions enabled this throws AssertionError; otherwise every instance returns 42, so
	 * equal objects still get equal hashes.
	 */
	@Override
	public int hashCode()
	{
		assert false : "hashCode not designed";
		return 42;
	}
}
