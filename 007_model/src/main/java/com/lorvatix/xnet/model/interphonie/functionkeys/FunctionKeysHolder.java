/*
 * Keeps function keys in a map keyed by each key's id, so storing a key whose id is already
 * present replaces the earlier one. The map is created on first store and is null while empty-set,
 * in which case getFKeys and getFunctionForKey return null and isEmpty reports true. setFKeys
 * rebuilds the whole map from a collection, setFK adds or replaces one key and removeFK drops one;
 * clone gives the copy its own map of cloned keys, and convertToPoste passes an id change on to
 * every stored key.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FunctionKeysHolder implements IFunctionKeysHolder, Cloneable, Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	
	/**
	 * Null until a key is stored, and again after setFKeys receives a null or empty collection.
	 */
	private Map<Integer, FunctionKey>	m_fkeys	= null;

	/**
	 * @return the fkeys
	 */
	@Override
	public Collection<FunctionKey> getFKeys()
	{
		// Returns the map's live values view, so removals through it change this holder; null
		// rather than empty when no map exists.
		return (null != m_fkeys)?m_fkeys.values():null;
	}

	/*	Renvoie la fonction associée à cette touche ayant pour id 'keyId' */
	@Override
	public FunctionKey getFunctionForKey(int keyId)
	{
		if( (null != m_fkeys) && !m_fkeys.isEmpty() )
		{
			return m_fkeys.get(keyId);
		}
		return null;
	}

	/**
	 * @param pfkeys the fkeys to set
	 */
	@Override
	public void setFKeys(Collection<FunctionKey> pfkeys)
	{
		if( (null == pfkeys) || pfkeys.isEmpty() )
		{
			m_fkeys = null;
		}
		else
		{
			// Copying first keeps the loop valid when the caller passes the view from getFKeys,
			// which is backed by the map cleared just below.
			pfkeys = new ArrayList<FunctionKey>(pfkeys);
			if( null != m_fkeys )
				m_fkeys.clear();
			else
				m_fkeys = new HashMap<Integer, FunctionKey>();
			// Keys sharing an id collapse to the last one, e.g. two keys with id 3 leave only the
			// second.
			for( FunctionKey fk: pfkeys )
			{
				m_fkeys.put(fk.getId(), fk);
			}
		}
	}

	@Override
	public void setFK(FunctionKey pFK)
	{
		// A null key is ignored.
		if( null != pFK )
		{
			if( null == m_fkeys )
				m_fkeys = new HashMap<Integer, FunctionKey>();
			m_fkeys.put(pFK.getId(), pFK);
		}
	}

	@Override
	public FunctionKey removeFK(int keyid)
	{
		// Removing the last key leaves an empty map rather than null, which isEmpty still reports
		// as empty.
		return (null != m_fkeys)?m_fkeys.remove(keyid):null;
	}

	@Override
	public FunctionKeysHolder clone()
	{
		FunctionKeysHolder clone = null;
		try
		{
			// super.clone copies the map reference, so the map is rebuilt below to keep the clone
			// from sharing it.
			clone = (FunctionKeysHolder) super.clone();

			if(null != m_fkeys)
			{
				Map<Integer, FunctionKey> cloneFKeys = new HashMap<Integer, FunctionKey>();
				for( FunctionKey fk: m_fkeys.values() )
				{
					cloneFKeys.put(fk.getId(), fk.clone());
				}
				clone.m_fkeys = cloneFKeys;
			}
		}
		catch( CloneNotSupportedException e )
		{
			// On failure the trace is printed and the method returns null.
			e.printStackTrace();
		}
		return clone;
	}

	@Override
	public boolean equals(Object o)
	{
		if( this == o )
			return true;
		if( !(o instanceof FunctionKeysHolder) )
			return false;

		final FunctionKeysHolder other = (FunctionKeysHolder) o;
		if( !EqualHelp.areEquals(m_fkeys, other.m_fkeys) )
			return false;

		return true;
	}

	public int hashCode()
	{
		// A constant hash stays consistent with equals whatever the map holds, at the cost of one
		// shared bucket.
		return 42;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// Prints "null" when no map exists.
		sb.append(m_fkeys).append(nl);

		return sb.toString();
	}

	public boolean isEmpty()
	{
		return (null != m_fkeys) ? m_fkeys.isEmpty() : true;
	}

	/*	Convert module in function keys to new GId (poste)	*/
	public void convertToPoste(int prevGID, int gid)
	{
		if( null != m_fkeys )
		{
			for( FunctionKey fk: m_fkeys.values() )
			{
				fk.convertToPoste(prevGID, gid);
			}
		}
	}
}
