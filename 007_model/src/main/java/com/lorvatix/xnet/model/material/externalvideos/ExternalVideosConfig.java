package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Class describing the externalvideos configuration, the list of all externalvideos defined.
 */
public class ExternalVideosConfig
{
	/** The map of external videos. */
	private Map<Integer, ExternalVideo> m_videosMap;
	
	/**
	 * Instantiates a new external videos config.
	 */
	public ExternalVideosConfig()
	{
		m_videosMap = null;
	}
	
	/**
	 * Gets the ExternalVideos.
	 *
	 * @return the ExternalVideos
	 */
	public Collection<ExternalVideo> getExternalVideos()
	{
		// Returns the live values view of the map, in no fixed order, or null when no videos are
		// held.
		return ( null != m_videosMap ? m_videosMap.values() : null );
	}
	
	/**
	 * Sets the ExternalVideos.
	 *
	 * @param evs the new ExternalVideos
	 */
	public void setExternalVideos( Collection<ExternalVideo> evs )
	{
		// Check null or empty collection
		if ( null == evs || 0 == evs.size() )
		{
			// Drop the map
			m_videosMap = null;

			// Null or empty input drops the map, so the getter then returns null, not an empty
			// collection. Otherwise videos are keyed by id, the last one with a given id wins, and
			// a null element throws NullPointerException.
			return;
		}
		
		evs = new ArrayList<ExternalVideo>( evs );
		// Create or clear the map
		if ( null == m_videosMap )
			m_videosMap = new HashMap<Integer, ExternalVideo>();
		else
			m_videosMap.clear();
		
		// Add the videos in the map
		for ( ExternalVideo ev : evs )
			m_videosMap.put( ev.getId(), ev );
	}
	
	/**
	 * Adds the extneral video to the list.
	 *
	 * @param ev the external video
	 */
	public void addExternalVideo( ExternalVideo ev )
	{
		// Check if null video
		if ( null == ev )
			return;
		
		// Check if videos map null -> Create it
		if ( null == m_videosMap )
			m_videosMap = new HashMap<Integer, ExternalVideo>();
		
		// Add the video or reset it
		m_videosMap.put( ev.getId(), ev );
	}
	
	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		
		if ( !(obj instanceof ExternalVideosConfig) )
			return false;
		
		ExternalVideosConfig other = (ExternalVideosConfig)obj;
		
		if ( !EqualHelp.areEquals( m_videosMap, other.m_videosMap ) )
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// With assertions enabled any hash lookup throws AssertionError; without them every
		// instance hashes to 42, which agrees with equals but puts all instances in one bucket.
		assert( false ) : "hashCode not designed"; 
		return 42; // any arbitrary constant will do 
	}
}
