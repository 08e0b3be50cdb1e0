package com.lorvatix.xnet.model.states.synchronic;

import java.io.Serializable;

/**
 * Synchronic access informations
 */
public class SynchronicAccessInfo implements Cloneable, Serializable
{
	/**
	 * The id and secure-ids count are plain ints with no range checks, so any value is accepted.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public SynchronicAccessInfo()
	{
		super();
	}

	/**
	 * Constructor
	 * @param id Id of the access
	 * @param nbSecureIds Ids in secure mode
	 */
	public SynchronicAccessInfo(int id, int nbSecureIds)
	{
		super();
		setId(id);
		setNbSecuredIds(nbSecureIds);
	}

	/** @return Id of the access */
	public int getId()
	{
		return m_id;
	}

	/** @param id Id of the access to set */
	public void setId(int id)
	{
		m_id = id;
	}

	/** @return Ids in secure mode */
	public int getNbSecuredIds()
	{
		return m_nbSecuredIds;
	}

	/** @param nbSecuredIds Ids in secure mode to set */
	public void setNbSecuredIds(int nbSecuredIds)
	{
		m_nbSecuredIds = nbSecuredIds;
	}

    @Override
	public boolean equals(Object obj)
    {
    	if (this == obj)
    		return true;
    	if (!(obj instanceof SynchronicAccessInfo))
    		return false;

    	SynchronicAccessInfo other = (SynchronicAccessInfo)obj;

		if (m_id != other.m_id)
			return false;
		if (m_nbSecuredIds != other.m_nbSecuredIds)
			return false;

		return true;
	} 

	@Override
	public String toString()
	{
    	// Generate debug string
    	StringBuilder sb = new StringBuilder();
    	
		sb.append(" Access ").append(m_id).append(": ");
		sb.append("secure ids: ").append(m_nbSecuredIds).append(","); 
				
		// Append closing parent
    	sb.append(")");
    	
		return sb.toString();
	}

	@Override
	public int hashCode()
	{
		// Uses only the id, which equals also compares, so equal instances always share a hash
		// code.
		return m_id;
	}
	@Override
	protected SynchronicAccessInfo clone()
	{
		SynchronicAccessInfo clone = null;
		// The class implements Cloneable, so the exception cannot be raised here and a copy is
		// always returned.
		try
		{
			// All fields are primitives, so the shallow copy from Object.clone is fully
			// independent of this instance.
			clone = (SynchronicAccessInfo) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Should not occur !!
		}
		return clone;
	}

	// Members
	/** Id of the access */
	private int m_id = 0;
	/** Number of ids in secure mode */
	private int m_nbSecuredIds = 0;
}
