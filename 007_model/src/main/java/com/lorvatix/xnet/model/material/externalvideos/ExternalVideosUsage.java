package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The Class ExternalVideosUsage.
 */
public class ExternalVideosUsage extends XNetObject implements Cloneable
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;

	/** The m_parameters. */
	private ExternalVideoParameters m_parameters;

	/** The map of sip to video mapping. */
	private Map<Integer, Sip2VideoMapping> m_sip2VideosMappingMap;

	/** The set of external videos ids. */
	private Collection<Integer> m_externalVideoIds;

	/**
	 * Instantiates a new external videos usage.
	 * Gid is always 0
	 */
	public ExternalVideosUsage()
	{
		// Every field starts null, and the getters return null until the matching setter is
		// called.
		super( 0 );
		
		m_parameters = null;
		m_sip2VideosMappingMap = null;
		m_externalVideoIds = null;
	}

	/**
	 * Gets the m_parameters.
	 *
	 * @return the parameters
	 */
	public ExternalVideoParameters getParameters()
	{
		return m_parameters;
	}

	/**
	 * Sets the m_parameters.
	 *
	 * @param parameters the new m_parameters
	 */
	public void setParameters( ExternalVideoParameters parameters )
	{
		this.m_parameters = parameters;
	}

	/**
	 * Gets the sip2video mapping.
	 *
	 * @return the sip2video mapping
	 */
	public Collection<Sip2VideoMapping> getSip2VideoMappings()
	{
		// Returns the live values view of the map, in no fixed order, or null when no mappings are
		// held.
		return ( null != m_sip2VideosMappingMap ? m_sip2VideosMappingMap.values() : null );
	}

	/**
	 * Sets the sip2video mapping.
	 *
	 * @param svm the new sip2video mapping
	 */
	public void setSip2VideoMappings( Collection<Sip2VideoMapping> svm )
	{
		// Check null or empty collection
		if ( null == svm || 0 == svm.size() )
		{
			// Drop the map
			m_sip2VideosMappingMap = null;

			// Null or empty input drops the map. Otherwise mappings are keyed by getId(), the last
			// with a given id wins, and a null element throws NullPointerException.
			return;
		}
		
		// Create or clear the map, after copying svm, which may be its values
		svm = new ArrayList<Sip2VideoMapping>( svm );
		if ( null == m_sip2VideosMappingMap )
			m_sip2VideosMappingMap = new HashMap<Integer, Sip2VideoMapping>();
		else
			m_sip2VideosMappingMap.clear();
		
		// Add the mappings in the map
		for ( Sip2VideoMapping s2vm : svm )
			m_sip2VideosMappingMap.put( s2vm.getId(), s2vm );
	}
	
	/**
	 * Adds the sip2video mapping.
	 *
	 * @param svm the mapping
	 */
	public void addSip2VideoMapping( Sip2VideoMapping svm )
	{
		// Check if mapping is null
		if ( null == svm )
			return;
		
		// Check if sip2video mapings map null -> Create it
		if ( null == m_sip2VideosMappingMap )
			m_sip2VideosMappingMap = new HashMap<Integer, Sip2VideoMapping>();
		
		// Add the mapping or reset it
		m_sip2VideosMappingMap.put( svm.getId(), svm );
	}
	
	/**
	 * Gets the not in comm external video ids.
	 *
	 * @return the not in comm external video id's
	 */
	public Collection<Integer> getNoCommExternalVideoIds()
	{
		// Returns the internal set itself; null means nothing was set or an empty collection was
		// given.
		return m_externalVideoIds;
	}

	/**
	 * Sets the not in comm external video ids.
	 *
	 * @param ids the new not in comm external video  ids
	 */
	public void setNoCommExternalVideoIds( Collection<Integer> ids )
	{
		// Check null or empty collection
		if ( null == ids || 0 == ids.size() )
		{
			// Drop the set
			m_externalVideoIds = null;

			// Null or empty input leaves the field null. Otherwise the HashSet drops duplicates
			// and order, e.g. [3, 3, 5] gives {3, 5}.
			return;
		}
		
		// Create or clear the set
		if ( null == m_externalVideoIds )
			m_externalVideoIds = new HashSet<Integer>();
		else if ( ids != m_externalVideoIds )
			m_externalVideoIds.clear();
		
		// Add the ids in the set
		m_externalVideoIds.addAll( ids );
	}
	
	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		
		if ( !(obj instanceof ExternalVideosUsage) )
			return false;
		
		ExternalVideosUsage other = (ExternalVideosUsage)obj;
		
		if ( !EqualHelp.areEquals( m_parameters, other.m_parameters ) )
			return false;

		if ( !EqualHelp.areEquals( m_sip2VideosMappingMap, other.m_sip2VideosMappingMap ) )
			return false;

		if ( !EqualHelp.areEquals( m_externalVideoIds, other.m_externalVideoIds ) )
			return false;

		return true;
	}
	
	@Override
	final public ExternalVideosUsage clone() throws CloneNotSupportedException
	{
		ExternalVideosUsage clone = (ExternalVideosUsage)super.clone();

		// The parameters are cloned so edits to the clone's parameters do not reach this object.
		if ( null != m_parameters )
			clone.m_parameters = m_parameters.clone();

		// The clone gets its own mapping map and mappings, so edits to the clone's mappings do not reach this object.
		if ( null != m_sip2VideosMappingMap )
		{
			clone.m_sip2VideosMappingMap = new HashMap<Integer, Sip2VideoMapping>();
			for ( Map.Entry<Integer, Sip2VideoMapping> e : m_sip2VideosMappingMap.entrySet() )
				clone.m_sip2VideosMappingMap.put( e.getKey(), e.getValue().clone() );
		}
			
		// Check video Ids clone
		if ( m_externalVideoIds != null && m_externalVideoIds.size() > 0 )
		{
			// Detach from the shared set before copying the ids
			clone.m_externalVideoIds = null;
			// Nulling first makes the setter build a new HashSet for the clone instead of clearing
			// and refilling whatever set the clone received from super.clone.
			clone.setNoCommExternalVideoIds( m_externalVideoIds );
		}
		
		return clone;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty( "line.separator" );
		
		// Print sip2video mapping
		if ( null != m_sip2VideosMappingMap )
		{
			// Mappings follow the heading, one per line, in map order.
			sb.append( "In comm: use the following mapings: " );
			for ( Sip2VideoMapping s2vm : m_sip2VideosMappingMap.values() )
				sb.append( s2vm ).append( nl );
		}
		sb.append( nl );

		// Print parameters
		sb.append( "Parameters: " );
		// The separator is added only when parameters exist; otherwise the line reads "Parameters:
		// null".
		if ( null != m_parameters )
			sb.append( nl );
		sb.append( m_parameters ).append( nl );

		// Print video ids
		if ( null != m_externalVideoIds )
		{
			sb.append( "No comms: use the following cameras: " );
			for ( Integer id : m_externalVideoIds )
				sb.append( id ).append( "," );
		}
		sb.append( nl );

		return sb.toString();
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId( XNetObjectType.ExternalVideosUsage, getId() );
	}

}
