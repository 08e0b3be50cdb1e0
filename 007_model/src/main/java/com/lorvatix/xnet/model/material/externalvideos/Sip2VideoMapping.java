package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class Sip2VideoMapping.
 */
public final class Sip2VideoMapping implements Cloneable, Serializable
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;
	
	/** The id. */
	private int m_id;
	
	/** The sip uri. */
	private String m_sipuri;
	
	/** The list of video ids associated to the sip uri. */
	private Collection<Integer> m_videoIds;
	
	/** Flag indicating that the external video sources must be used first. */
	private boolean m_useTheExternalVideoSourcesFirst;

	/**
	 * Instantiates an empty sip2video mapping.
	 */
	public Sip2VideoMapping()
	{
		// Id 0, no uri, no video ids and external-first off.
		m_id = 0;
		m_sipuri = null;
		m_videoIds = null;
		m_useTheExternalVideoSourcesFirst = false;
	}
	
	/**
	 * Instantiates a new sip2video mapping.
	 *
	 * @param id the id
	 * @param uri the uri
	 * @param vids the videos ids
	 * @param useExternal Flag indicating that the external video sources must be used first
	 */
	public Sip2VideoMapping( int id, String uri, Collection<Integer> vids, boolean useExternal )
	{
		// Going through the setters means an empty vids collection is stored as null, and a
		// non-empty one is copied into a new ArrayList rather than kept by reference.
		setId( id );
		setSipUri( uri );
		setVideoIds( vids );
		setUseTheExternalVideoSourcesFirst( useExternal );
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public int getId()
	{
		return m_id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId( int id )
	{
		m_id = id;
	}

	/**
	 * Gets the sip uri.
	 *
	 * @return the sip uri
	 */
	public String getSipUri()
	{
		return m_sipuri;
	}

	/**
	 * Sets the sip uri.
	 *
	 * @param sipUri the new sip uri
	 */
	public void setSipUri( String sipUri )
	{
		m_sipuri = sipUri;
	}

	/**
	 * Gets the flag indicating that the external video sources must be used first.
	 *
	 * @return the use the external video sources first
	 */
	public boolean getUseTheExternalVideoSourcesFirst()
	{
		return m_useTheExternalVideoSourcesFirst;
	}

	/**
	 * Sets the flag indicating that the external video sources must be used first.
	 *
	 * @param useExternalFirst the new use the external video sources first
	 */
	public void setUseTheExternalVideoSourcesFirst( boolean useExternalFirst )
	{
		m_useTheExternalVideoSourcesFirst = useExternalFirst;
	}

	/**
	 * Gets the flag indicating that the external video sources must be used first as int.
	 *
	 * @return the use the external video sources first as int
	 */
	public int getUseTheExternalVideoSourcesFirstAsInt()
	{
		return ( m_useTheExternalVideoSourcesFirst ? 1 : 0 );
	}

	/**
	 * Sets the flag indicating that the external video sources must be used first as int.
	 *
	 * @param value the new use the external video sources first as int
	 */
	public void setUseTheExternalVideoSourcesFirstAsInt( int value )
	{
		// Any non-zero value means true, e.g. 2, which reads back as 1.
		m_useTheExternalVideoSourcesFirst = ( value != 0 );
	}

	/**
	 * Get the videos ids collection.
	 *
	 * @param create True to create it if necessary
	 * @return The videos ids collection
	 */
	private Collection<Integer> getVideoIdsCollection( boolean create )
	{
		// Check if the collection must be created
		if ( null == m_videoIds && create )
			m_videoIds = new ArrayList<Integer>();
		// Returns null when create is false and no ids are held.
		return m_videoIds;
	}
	
	/**
	 * Adds one video to the videos ids collection.
	 *
	 * @param id the id
	 */
	public void addVideoId( int id )
	{
		// Duplicates are kept, so adding 4 twice stores 4 twice.
		getVideoIdsCollection( true ).add( id );
	}
	
	/**
	 * Gets the video ids.
	 *
	 * @return the video ids
	 */
	public Collection<Integer> getVideoIds()
	{
		// Returns the internal list itself, or null when no ids are held.
		return m_videoIds;
	}
	
	/**
	 * Sets the video ids.
	 *
	 * @param ids the new video ids
	 */
	public void setVideoIds( Collection<Integer> ids )
	{
		// Check null or empty collection
		if ( null == ids || 0 == ids.size() )
		{
			// Set video ids null
			m_videoIds = null;

			// Null or empty input resets the ids to null.
			return;
		}

		// Fill the video ids collection
		m_videoIds = null;
		getVideoIdsCollection( true ).addAll( ids );
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		
		if ( !(obj instanceof Sip2VideoMapping) )
			return false;
		
		Sip2VideoMapping other = (Sip2VideoMapping)obj;
		
		// Compare ids
		if ( m_id != other.m_id )
			return false;

		if ( m_useTheExternalVideoSourcesFirst != other.m_useTheExternalVideoSourcesFirst )
			return false;

		if ( !EqualHelp.areEquals( m_sipuri, other.m_sipuri ) )
			return false;

		if ( !EqualHelp.areEquals( m_videoIds, other.m_videoIds ) )
			return false;

		return true;
	}

	@Override
	final public Sip2VideoMapping clone() throws CloneNotSupportedException
	{
		// Object.clone leaves the clone sharing this object's list until the step below replaces
		// it.
		Sip2VideoMapping clone = (Sip2VideoMapping)super.clone();
			
		// Check video Ids clone
		if ( m_videoIds != null && m_videoIds.size() > 0 )
		{
			// Detach from the shared collection before copying the ids
			clone.m_videoIds = null;
			// Nulling first makes setVideoIds build a new ArrayList for the clone.
			clone.setVideoIds( m_videoIds );
		}
		
		return clone;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty( "line.separator" );
		
		// Print id and sip uri
		sb.append( String.format( "Sip2VideoMapping (%d): ", getId() ) ).append( nl );
		sb.append( "sip uri: " ).append( m_sipuri ).append( nl );
		if ( m_useTheExternalVideoSourcesFirst )
			sb.append( "use external videos first!" ).append( nl );
		sb.append( "selected video sources: " );
		// A null list and an empty list print the same message.
		if ( null != m_videoIds && 0 != m_videoIds.size() )
			for ( Integer id : m_videoIds )
				sb.append( id ).append( "," );
		else
			sb.append( "No video source selected!" );
		sb.append( nl );

		return sb.toString();
	}

	/**
	 * Only the id feeds the hash; objects equal under equals share an id, so the two methods
	 * agree.
	 */
	@Override
	public int hashCode()
	{
		// Minimalist one
		return m_id;
	}
}
