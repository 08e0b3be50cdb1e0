/*
 * Keeps the serial interface state of one material object, whose type is always the serial
 * interface type.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.ESerialChgState;

public class XSerialStateObject extends XNetMaterialState
{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as DISCONNECTED until the first call to setState.
	 */
	private ESerialChgState.SerialState m_state = ESerialChgState.SerialState.DISCONNECTED;
	
	public XSerialStateObject( int gid, String label )
	{
		super( gid, label, XNetObjectType.SerialInterfaceType );
	}
	
	public ESerialChgState.SerialState getState()
	{
		return m_state;
	}
	
	public void setState( ESerialChgState.SerialState state )
	{
		m_state = state;
	}
}
