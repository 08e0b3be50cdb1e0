/*
 * Holds the state of a remote material that also carries a SIP server state, kept in one nullable
 * field on top of the inherited remote material state.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.sip.SIPServerCASTELState;

/**
 * State of a remote material holding a SIP server state.
 */
public abstract class XSIPServerCASTELState extends XRemoteMaterialState
{
	private static final long serialVersionUID = 1L;

	private SIPServerCASTELState m_sipServerCASTELState = null;
	
	/**
	 * Protected, so only subclasses can build it, and they pass their own object type on
	 * unchanged.
	 */
	protected XSIPServerCASTELState( int gid, String label, XNetObjectType type )
	{
		super( gid, label, type );
	}
	
	public SIPServerCASTELState getSIPServerState()
	{
		return m_sipServerCASTELState;
	}
	
	public void setSIPServerState( SIPServerCASTELState s )
	{
		m_sipServerCASTELState = s;
	}

	/********************************************************************************
	 * Override methods.
	 ********************************************************************************/

	/* 
	 * Overrides the toString method.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty( "line.separator" );
		// The text starts with this header and the SIP server state, and the inherited text
		// follows. A null SIP server state adds no line.
		sb.append("[XSIPServerCASTELState]:").append( nl );
		//
		if ( null != m_sipServerCASTELState )
		{
			sb.append("SIP Server CASTEL state: ").append( m_sipServerCASTELState ).append( nl );
		}
		//
		sb.append( super.toString() );
		//
		sb.append( nl );
		return sb.toString();
	}

}
