/*
 * Keeps the video remote identifier of one video object and turns it into a com event when state
 * events are collected.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EAVCom;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.Collection;
import java.util.Date;

public class XVideoState extends XNetMaterialState
{
	private static final long serialVersionUID = 1L;
	
	// Video remote identifier, reported in the com event.
	private String m_comRemoteId = null;

	public XVideoState( int gid, String label )
	{
		super( gid, label, XNetObjectType.VideoType );
	}
	
	public String getComRemoteId()
	{
		return m_comRemoteId;
	}
	
	public void setComRemoteId( String remId )
	{
		m_comRemoteId = remId;
	}
	
	/**
	 * Adds nothing when the collection is null, the object is not visible, or no remote identifier
	 * is set. Otherwise it adds exactly one EAVCom report, passing false and the stored
	 * identifier.
	 */
	@Override
	public void addStateEvents( Collection< XEventReport > events, Date d )
	{
		if ( events == null ) return;
		
		if ( StateError.NotVisible.equals( getError() ) ) return;
		
		if ( m_comRemoteId != null )
		{
			// A null date is replaced by the current time, and only when an event is about to be
			// added.
			if ( d == null ) d = new Date();
			
			XEventReport r = new XEventReport( new EAVCom( getId(), false, m_comRemoteId ), d );
			events.add( r );
		}
	}
}
