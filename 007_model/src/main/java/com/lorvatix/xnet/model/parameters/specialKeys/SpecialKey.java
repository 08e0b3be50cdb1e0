/*
 * Pairs a numeric key id with an optional group of function restrictions. Keys order by id through
 * compareTo and hash by id, while equals also compares the restriction groups.
 */
package com.lorvatix.xnet.model.parameters.specialKeys;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * <p>Special key is special to use on the device, on some occasion.</p>
 */
public class SpecialKey implements Cloneable, Comparable<SpecialKey>
{
	/**
	 * Identifier of this special key.
	 */
	private int m_id = 0;
	
	/**
	 * All possible restriction for the button.
	 */
	private FunctionRestrictions m_restrictions = null;
	
	public SpecialKey()
	{
	}
	
	public SpecialKey(int id)
	{
		this.setId(id);
	}
	
	public void setId(int id)
	{
		this.m_id = id;
	}
	
	public int getId()
	{
		return this.m_id;
	}
	
	public FunctionRestrictions getRestrictions()
	{
		return this.m_restrictions;
	}
	
	public void setRestrictions(FunctionRestrictions r)
	{
		this.m_restrictions = r;
	}
	
	/**
	 * Shallow copy: the clone shares the same FunctionRestrictions object, so a restriction added
	 * through one key shows up in the other.
	 */
	@Override
	public final SpecialKey clone() throws CloneNotSupportedException
	{
		return (SpecialKey)super.clone();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof SpecialKey))
		{
			return false;
		}
		SpecialKey other = (SpecialKey) obj;
		if (this.m_id != other.m_id)
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.m_restrictions, other.m_restrictions))
		{
			return false;
		}
		return true;
	}

	/**
	 * Equal keys always have equal ids, so the id alone keeps the hash consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		return this.m_id;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("Special Key: %d", this.m_id)).append(nl);
		if(null != this.m_restrictions)
		{
			sb.append(this.m_restrictions).append(nl);
		}
		
		return sb.toString();
	}

	@Override
	public int compareTo(SpecialKey sk)
	{
		// Orders ascending by id through subtraction: id 3 against id 7 gives -4, so key 3 sorts
		// first.
		return this.m_id - sk.m_id;
	}
}
