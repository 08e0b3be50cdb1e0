/*
 * Identifies a list entry by a type and an int id, with a text form "Type_id" that toString writes
 * and parse reads back. Equality uses both id and type while hashCode uses only the id, which
 * stays consistent because equal entries share an id. compareTo orders by type declaration order,
 * then by id. ListEntryType attaches a numeric value and a label key to each type, and
 * getTypeForValue finds a type from that value.
 */
package com.lorvatix.xnet.model.interphonie.lists;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.StringTokenizer;

public class ListEntry implements Comparable<ListEntry>, Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Separates type name and id, e.g. type Icomm with id 7 gives "Icomm_7".
	 */
	private static final String s_delimiter = "_";
	
	/**
	 * A single shared instance, still mutable through setId and setType, so changing it affects
	 * every holder of it.
	 */
	public static final ListEntry s_unknown = new ListEntry(ListEntryType.Unknown,0);
	
	/*	ID reserve pour la liste d'appel des ignoreply	*/
	public static final int AGNOREPLY_LIST_ID = 1;
	public static final int AGREPLY_LIST_ID	  = 2;
	
	/**
	 * Values run 1 to 11 in declaration order, so the ordinal order used by compareTo matches the
	 * numeric values.
	 */
	public enum ListEntryType
    {
        CallGroup(1, "listEntry.callgroup"),
        Icomm(2, "listEntry.icomm"),
        IExternal( 3, "listEntry.iexternal"),
        PagingFull(4, "listEntry.pagingfull"),
        IGroup(5, "listEntry.igroup"),
        PagingHalf(6, "listEntry.paginghalf"),
        GeneralFull(7, "listEntry.generalfull"),
        MultiCall(8, "listEntry.multicall"),
        Unknown( 9 ,"listEntry.unknown"),
        GeneralHalf(10, "listEntry.generalhalf"),
       	Maylis( 11 ,"listEntry.maylis");
        private final int m_value;
        private final String m_labelId;

        private ListEntryType(final int value, final String labelid)
        {
            m_value = value;
            m_labelId = labelid;
        }
        
        public int getValue()
        {
            return m_value;
        }
        
        public String getLabelId()
        {
            return m_labelId;
        }
        
        /**
         * Linear scan over all constants; a value with no match, such as 0 or 12, returns null.
         */
        public static ListEntryType getTypeForValue(final int value)
        {
            final ListEntryType[] values = ListEntryType.values();
            for (final ListEntryType let: values)
            {
                if (let.getValue() == value)
                {
                    return let;
                }
            }
            
            return null;
        }
    }
    
    private int            m_id  = 0;                   /* listEntry id */
    /**
     * Stays null after the no-arg constructor until setType is called; toString then gives
     * "null_0".
     */
    private ListEntryType  m_type  = null;              /* listEntry type */

    public ListEntry()
    {
    	super();
	}

    public ListEntry(final ListEntryType type, final int id)
    {
        m_id = id;
        m_type = type;
    }
    
    /**
     * @return the id
     */
    public int getId()
    {
        return m_id;
    }
    
    /**
     * @param pId the id to set
     */
    public void setId(final int pId)
    {
        m_id = pId;
    }
    
    /**
     * @return the type
     */
    public ListEntryType getType()
    {
        return m_type;
    }
    
    /**
     * @param pType the type to set
     */
    public void setType(final ListEntryType pType)
    {
        m_type = pType;
    }
    
    @Override
    public ListEntry clone() throws CloneNotSupportedException
    {
        return (ListEntry) super.clone();
    }
    
    @Override
    public boolean equals(final Object o)
    {
        if( this == o )
            return true;
        if( !( o instanceof ListEntry ) )
            return false;
        
        final ListEntry other = (ListEntry)o;
        
        if( m_id != other.m_id )
            return false;
        
        if( !EqualHelp.areEquals( m_type, other.m_type ) )
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Equal entries always share an id, so hashing on the id alone is consistent with equals.
        return m_id;
    }
    
    @Override
    public String toString()
    {
        return String.format( "%s%s%d", m_type, s_delimiter, m_id );
    }
    
    public static ListEntry parse(final String str)
    {
        if( ( null == str ) || str.trim().isEmpty() )
            return null;
        
        // StringTokenizer merges repeated delimiters and skips leading or trailing ones, so
        // "Icomm__7" still yields two tokens.
        final StringTokenizer strTok = new StringTokenizer( str, s_delimiter );
        
        // Any other token count returns null, e.g. "Icomm" or "Icomm_7_2".
        if( 2 != strTok.countTokens() )
            return null;
        
        final String type=strTok.nextToken();
        final String idStr=strTok.nextToken();
             
        // valueOf is case sensitive and throws IllegalArgumentException for an unknown name
        // instead of returning null.
        final ListEntryType t = ListEntryType.valueOf(type);
        int id;
        try 
        {
        	id = Integer.parseInt(idStr);
		} 
        catch (NumberFormatException e)     
        {
			// A non-numeric id such as "Icomm_x" returns null.
			return null;
		}

        return new ListEntry(t, id);       
    }

	@Override
	public int compareTo(ListEntry le) 
	{
		// A null type on this entry or on le throws NullPointerException here.
		final int typeCmp = m_type.compareTo(le.m_type);
		if( 0 != typeCmp )
			return typeCmp;
		// Same type then orders by id, e.g. Icomm_3 against Icomm_7 gives 3 - 7 = -4, so Icomm_3
		// comes first.
		return m_id - le.m_id;
	}
	
	public boolean isUnknownEntry()
	{
		// Only the type is checked; the id is ignored, and a null type gives false.
		return ListEntryType.Unknown.equals(m_type);
	}
}
