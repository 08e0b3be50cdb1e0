/*
 * Holds an ordered list of ListEntry values, created on the first add or non-null set and null
 * until then. setEntries replaces the content by copying the caller's elements into the held list,
 * and removeEntries drops matching ones. clone gives the copy its own list holding the same entry
 * objects. size treats a missing list as empty, while getEntries returns the live list or null.
 */
package com.lorvatix.xnet.model.interphonie.lists;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class PhoneList implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;
    
    private Collection<ListEntry>   m_entries = null;

    public void addListEntry( ListEntry le )
    {
        // A null entry is ignored; duplicates are kept.
        if( null == le )
            return;
        if( null == m_entries )
            m_entries=new ArrayList<ListEntry>();
        m_entries.add(le);
    }
    
    public Collection<ListEntry> getEntries()
    {
        // Returns the held list itself, so changes through it alter this PhoneList.
        return m_entries;
    }
    
    public void setEntries( final Collection<ListEntry> entries )
    {
        // Null drops the list, so getEntries returns null and size returns 0.
        if( null == entries )
        {
            m_entries = null;
        }
        else
        {
            // Passing the held list back returns early; otherwise the clear below would empty the
            // source before it is copied.
            if( entries == m_entries )
                return;
            if( null != m_entries )
                m_entries.clear();
            else
                m_entries = new ArrayList<ListEntry>();
 
            for( ListEntry le: entries )
                m_entries.add( le );
        }
    }
    
    public void removeEntries(final Collection<ListEntry> entriesToRemove )
    {
        if( null == m_entries || null == entriesToRemove )
            return;
        
        // Removes every entry equal to any given one, matching on type and id, including
        // duplicates.
        m_entries.removeAll(entriesToRemove);
    }
    
    @Override
    public PhoneList clone() throws CloneNotSupportedException
    {
        final PhoneList clone = (PhoneList) super.clone();
 
        if( null != m_entries )
        {
            final Collection<ListEntry> clonePhoneList = new ArrayList<ListEntry>();
            for( ListEntry le: m_entries )
            {
                // Entries are added as they are, not cloned, so both lists share ListEntry objects
                // and a setId on one shows in the other.
                clonePhoneList.add( le );
            }
            clone.m_entries = clonePhoneList;
        }
        
        return clone;
    }

    @Override
    public boolean equals(Object o)
    {
        if( this == o )
            return true;
        if( !( o instanceof PhoneList ) ) 
            return false;
 
        final PhoneList other = (PhoneList)o;

        if( !EqualHelp.areEquals(m_entries, other.m_entries) ) 
            return false;
         
        return true;
    }
    
    @Override
    public String toString() 
    {
    	 StringBuilder sb = new StringBuilder();
     	String nl = System.getProperty("line.separator");

     	sb.append("Phone List : ");
     	sb.append(nl);
     	
         if( null != m_entries )
         {
         	for ( ListEntry le : m_entries )
         	{
         		sb.append(le);
         		sb.append(nl);
         	}
         }
         
     	return sb.toString();
    }

    public int hashCode() 
    {
        // A constant hash stays consistent with equals, which compares mutable list content.
        return 10;
    }
 
    public int size()
    {
    	// Returns 0 when no list exists.
    	return ( null != m_entries ) ? m_entries.size() : 0;
    }
}
