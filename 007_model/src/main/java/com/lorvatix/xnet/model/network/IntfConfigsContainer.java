package com.lorvatix.xnet.model.network;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains all the interfaces configuration
 * 
 */
public class IntfConfigsContainer implements Cloneable
{
	/**
	 * Keyed by interface name; null until the first set or add, and reset to null by clear.
	 */
	private Map< String, IntfConfig > m_intfs = null;

	/**
	 * Gets the Interface list.
	 * <p>
	 * <b>The returned collection isn't a copy so that do not updates it by yourself.</b> 
	 * @return a Collection of interface configurations, or null if none present
	 */
	public Collection< IntfConfig > getIntfConfigs() 
	{
		// Returns a live view of the map values; removing from it removes from the container.
		return ( null == m_intfs ) ? null :	m_intfs.values(); 
	}

	/**
	 * Sets the Interface list.
	 * @param intfs a collection of interface configurations to replace all the actual ones, or null to clear.
	 */
	public void setIntfConfigs( Collection<IntfConfig> intfs ) 
	{
		// Reuses the existing map, so a view obtained earlier from getIntfConfigs shows the new
		// content.
		if ( null == m_intfs )
		{
			m_intfs = new HashMap< String, IntfConfig >(); 
		}
		else
		{
			if ( null != intfs )
				intfs = new ArrayList< IntfConfig >( intfs );
			m_intfs.clear();
		}
		if ( null != intfs )
		{
			for ( IntfConfig intf : intfs )
			{
				// A later entry with the same name replaces an earlier one; a null element throws
				// NullPointerException.
				m_intfs.put( intf.getName(), intf );
			}
		}
	}

	/**
	 * Gets a specified interface.
	 * <p>
	 * <b>The returned object isn't a copy so that do not modify it by yourself.</b> 
	 * @param intfName name of the interface as referenced in the list
	 * @return
	 */
    public IntfConfig getIntfConfig( String intfName )
    {
        return( ( null != m_intfs ) ?  m_intfs.get( intfName ) : null );
    }

	/**
	 * Adds or replaces an interface configuration, keyed by its name.
	 * @param config
	 */
	public void addIntfConfig( IntfConfig config ) 
	{
		if ( null == config )
			return;
		
		if ( null == m_intfs )
		{
			m_intfs = new HashMap< String, IntfConfig >(); 
		}
	    // The key is the name at insertion time; renaming the config afterwards does not move its
	    // entry.
	    m_intfs.put( config.getName(), config );
	}
	
	/**
	 * Deep clone
	 * @inheritDoc
	 */
	@Override
	public final IntfConfigsContainer clone() throws CloneNotSupportedException
	{
		IntfConfigsContainer clone = (IntfConfigsContainer) super.clone();
		
		if ( null != m_intfs )
		{
			Map< String, IntfConfig > clonedMap = new HashMap< String, IntfConfig >();
			for ( IntfConfig intf : m_intfs.values() )
			{
				// Keys are rebuilt from each config's current name, so configs that now share a
				// name collapse into one entry in the clone.
				clonedMap.put( intf.getName(), intf.clone() );
			}
			clone.m_intfs = clonedMap;
		}
		return clone;
	}

	/**
	 * Tells if some interfaces are present.
	 * @return true if getIntfConfigs().size() > 0
	 */
	public boolean gotInterfaces() 
	{
		// A null map and an empty map both give false.
		return ( null != m_intfs ) ?  m_intfs.size() > 0 : false; 
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public boolean equals(Object other) 
	{
		if ( other instanceof IntfConfigsContainer )
		{
			IntfConfigsContainer otherContainer = (IntfConfigsContainer) other;
			return EqualHelp.areEquals( m_intfs, otherContainer.m_intfs );
		}
		return false;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		if ( null != m_intfs )
		{
			for ( IntfConfig intfc : m_intfs.values() )
			{
				sb.append( intfc );
			}
		}
		return sb.toString();
	}
	
    @Override
    public int hashCode()
    {
        assert false : "hashCode not designed";
        return 42;
    }
    
    /**
     * Clear content
     */
	public void clear() 
	{
		// Afterwards getIntfConfigs returns null rather than an empty collection.
		m_intfs = null;
	}
}
