package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.events.EIDisable;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.Collection;
import java.util.Date;

/**
 * Class representing the state of Soft Interface.
 **/
public class XSoftInterfaceState extends XNetMaterialState
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * XMS Interface state events.
	 **/
	private InputState m_state = InputState.InputStateI;
	
	/**
	 * Is disabled flag.
	 **/
	private boolean m_disabled = false;
	
	// Value reported for non-state interfaces
	private Integer m_value = null;
	
	/**
	 * Public constructor.
	 **/
	public XSoftInterfaceState( int gid, String label, XNetObjectType type )
	{
		super( gid, label, type );
	}
	
	/**
	 * Getter for disabled state.
	 * 
	 * @return the disabled state.
	 **/
	public boolean isDisabled()
	{
		return m_disabled;
	}
	
	/**
	 * Getter for current interface state.
	 * 
	 * @return the current interface state.
	 **/
	public InputState getState()
	{
		return m_state;
	}

	public Integer getValue()
	{
		return m_value;
	}

	public void setDisabled( boolean b )
	{
		m_disabled = b;
	}
	/**
	 * Setter for interface state.
	 * 
	 * @param state
	 **/
	public void setState( InputState state )
	{
		m_state = state;
	}
	
	public void setValue( Integer i )
	{
		m_value = i;
	}

	/**
	 * Overriding the toString method.
	 **/
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty( "line.separator" );
		//
		sb.append( "XSoftInterfaceState:" );
		//
		sb.append( "GId = " ).append( getId() ).append( nl );
		sb.append( "Label = " ).append( getLabel() ).append( nl );
		sb.append( "StateError = " ).append( getError() ).append( nl );
		sb.append( "Type = " ).append( getType() ).append( nl );
		//
		sb.append( "Disabled = " ).append( m_disabled ).append( nl );
		sb.append( "InputState = " ).append( m_state ).append( nl );
		sb.append( "value = " ).append( m_value ).append( nl );
		//
		return sb.toString();
	}

	/**
	 * Adds the disable event, then the state or value event when enabled.
	 **/
	@Override
	public void addStateEvents( Collection< XEventReport > events, Date d )
	{
		// A null collection is ignored, and NotVisible interfaces report nothing. A null date
		// becomes the current time, shared by every event of this call.
		if ( events == null ) return;
		
		if ( getError() == StateError.NotVisible ) return;
		
		if ( d == null ) d = new Date();
		
		XNetObjectType t = getType();
		// The disable event is always added first, even when disabled, and its flag is the
		// negation of m_disabled.
		events.add( new XEventReport( new EIDisable( getId(), ! m_disabled ), d ) );
		if ( ! m_disabled )
		{
			// Only StateSoftInterfaceType reports its InputState. Every other type reports the
			// value instead, with a null value sent as 0.
			if ( t == XNetObjectType.StateSoftInterfaceType )
				events.add( new XEventReport( new EIChgState( getId(), m_state ), d ) );
			else 
				events.add( new XEventReport( new EICChgValue( getId(), null != m_value ? m_value.intValue() : 0 ), d ) );
		}
	}
}
