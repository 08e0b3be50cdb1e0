/*
 * Collects the restrictions of one function key in a list that is created lazily, on the first
 * non-empty setRestrictions call or the first non-null add. Until then the list stays null:
 * getRestrictions returns that null as is, and toString renders it as an empty string. Both
 * mutators append, so entries accumulate in insertion order, duplicates included.
 */
package com.lorvatix.xnet.model.parameters.specialKeys;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Define an group object for all the restrictions for a function key.
 */
public class FunctionRestrictions implements Cloneable
{
	/**
	 * The restrictions included in this group.
	 */
	private List<FunctionRestriction> m_restrictions = null;
	
	/**
	 * Returns a new empty list on every call; callers assign it only while the field is still
	 * null.
	 */
	private List<FunctionRestriction> getContainer()
	{
		return new ArrayList<>();
	}
	
	/**
	 * List of sub restrictions for the special keys.
	 * @return If no restrictions, return null.
	 */
	public Collection<FunctionRestriction> getRestrictions()
	{
		// Hands out the internal list itself, so a caller's changes to it alter this group.
		return this.m_restrictions;
	}
	
	public void setRestrictions(Collection<FunctionRestriction> res)
	{
		// Null or empty input is ignored, so this can neither clear nor shrink the group; a
		// non-empty input is appended after the existing entries.
		if(null == res || (0 == res.size()))
		{
			return;
		}
		if(null == this.m_restrictions)
		{
			this.m_restrictions = this.getContainer();
		}
		this.m_restrictions.addAll(res);
	}
	
	public void add(FunctionRestriction fr)
	{
		if(null == fr)
		{
			return;
		}
		if(null == this.m_restrictions)
		{
			this.m_restrictions = this.getContainer();
		}
		this.m_restrictions.add(fr);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof FunctionRestrictions))
		{
			return false;
		}
		FunctionRestrictions other = (FunctionRestrictions) obj;
		if (false == EqualHelp.areEquals(this.m_restrictions, other.m_restrictions))
		{
			return false;
		}
		return true;
	}
	
	@Override
	protected FunctionRestrictions clone() throws CloneNotSupportedException
	{
		// Deep copy: each restriction is cloned into a new list, so renaming one in the copy
		// leaves the original unchanged.
		FunctionRestrictions clonedFuncRes = (FunctionRestrictions)super.clone();
		if(null != this.m_restrictions)
		{
			List<FunctionRestriction> clonedRes = new ArrayList<>();
			for(FunctionRestriction fr : this.m_restrictions)
			{
				clonedRes.add(fr.clone());
			}
			clonedFuncRes.m_restrictions = clonedRes;
		}
		return clonedFuncRes;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		if(null != this.m_restrictions)
		{
			sb.append("Restrictions:").append(nl);
			for(FunctionRestriction res : this.m_restrictions)
			{
				sb.append("\t ").append(res).append(nl);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Hash code is not designed for this class.
	 */
	@Override
	public int hashCode()
	{
		assert false : "hashCode not designed";
		return 42;
	}
}
