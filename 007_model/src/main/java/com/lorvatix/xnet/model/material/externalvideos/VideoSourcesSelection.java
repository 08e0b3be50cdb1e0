/*
 * Holds the ids of selected sources in a list that the setter leaves null when given nothing,
 * while addSelection creates it on first use. The setter copies the given elements into this
 * object's own list rather than keeping the caller's collection. equals compares only that list,
 * through EqualHelp.
 */
package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class VideoSourcesSelection implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Collection<XObjectId> m_selectedSourceIds = null;
	
	public Collection<XObjectId> getSelectedSources()
	{
		return m_selectedSourceIds;
	}
	
	/**
	 * Creates the list when it is null. Otherwise, when init is true, it empties the list so that
	 * a following addAll replaces the selection instead of appending to it.
	 */
	private void initSelectionCollection(boolean init)
	{
		if(null==m_selectedSourceIds)
		{
			m_selectedSourceIds = new ArrayList<XObjectId>();
		}
		else if(init)
		{
			m_selectedSourceIds.clear();
		}
	}
	
	public void setSelectedSources(Collection<XObjectId> evs)
	{
		if(null==evs || 0==evs.size())
		{
			m_selectedSourceIds = null;
		}
		else if(evs!=m_selectedSourceIds)
		{
			// Only reached for a different collection: clearing our list and then adding from the
			// same instance would leave it empty.
			initSelectionCollection(true);
			m_selectedSourceIds.addAll(evs);
		}
	}
	
	public void addSelection(XObjectId xid)
	{
		if(null==xid)
		{
			return;
		}
		
		initSelectionCollection(false);
		
		m_selectedSourceIds.add(xid);
	}
	
	@Override
    public boolean equals(Object obj) 
	{
		if (this == obj)
		{
            return true;
		}
        
		if (!(obj instanceof VideoSourcesSelection)) 
        {
            return false;
        }
		
        VideoSourcesSelection other = (VideoSourcesSelection) obj;
        
        if(!EqualHelp.areEquals(m_selectedSourceIds, other.m_selectedSourceIds))
		{
			return false;
		}
        
       return true;
    }

	@Override
	public int hashCode() 
	{
    	assert(false) : "hashCode not designed";
		return 42;
	}

	/**
	 * True only for a non-null list with at least one id; a null or emptied list both give false.
	 */
	public boolean gotAssociatedCameras()
	{
		if(null!=m_selectedSourceIds && m_selectedSourceIds.size()>0)
		{
			return true;
		}
		
		return false;
	}
}
