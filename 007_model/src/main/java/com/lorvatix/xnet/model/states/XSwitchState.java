/*
 * Stores five independent on/off flags for a media switch object. Each flag has its own getter and
 * setter, with no link between them.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.XNetObjectType;

public class XSwitchState extends XNetMaterialState
{
	private static final long serialVersionUID = 1L;

	// Media Switch
	private boolean m_switch0 = false;
	/**
	 * All five flags start as false, so a new state reports every switch off until a setter
	 * changes it.
	 */
	private boolean m_switch1 = false;
	private boolean m_switch2 = false;
	private boolean m_switch3 = false;
	private boolean m_switch4 = false;
	
	/**
	 * Protected, so only subclasses can build it, and the object type is fixed to MediaSwitchType
	 * for all of them.
	 */
	protected XSwitchState( int gid, String label )
	{
		super( gid, label, XNetObjectType.MediaSwitchType );
	}
	
	public boolean getSwitch0()
	{
		return m_switch0;
	}
	
	public void setSwitch0( boolean s )
	{
		m_switch0 = s;
	}
	
	public boolean getSwitch1()
	{
		return m_switch1;
	}
	
	public void setSwitch1( boolean s )
	{
		m_switch1 = s;
	}
	
	public boolean getSwitch2()
	{
		return m_switch2;
	}
	
	public void setSwitch2( boolean s )
	{
		m_switch2 = s;
	}
	
	public boolean getSwitch3()
	{
		return m_switch3;
	}
	
	public void setSwitch3( boolean s )
	{
		m_switch3 = s;
	}
	
	public boolean getSwitch4()
	{
		return m_switch4;
	}
	
	public void setSwitch4( boolean s )
	{
		m_switch4 = s;
	}
	
}
