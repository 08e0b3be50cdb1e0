package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * The Class ExternalVideoParameters.
 */
public class ExternalVideoParameters extends XNetObject implements Cloneable
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;

	/** The video start on inactivity present Inactivity video start rotation checkbox in CAS UI. */
	private boolean m_videoStartOnInactivity;

	/** The video auto start rotation present Rotation checkbox in CAS UI. */
	private boolean m_videoAutoStartRotation;

	/** The rotation interval. */
	private int m_rotationInterval;
	
	/**
	 * Whether the external videos has more priority than the CAS videos rotation or not 
	 * Combo External/CAS videos first
	 */
	private boolean m_externalsFirst;
	
	/** The Constant DEFAULT_ROTATIONINTERVAL. */
	static public final int DEFAULT_ROTATIONINTERVAL = 10;
	
	/** The Constant MIN_ROTATIONINTERVAL. */
	static public final int MIN_ROTATIONINTERVAL = 0;
	
	/** The Constant MAX_ROTATIONINTERVAL. */
	static public final int MAX_ROTATIONINTERVAL = 3600;
	
	/**
	 * Create a default external video parameters object "on the fly".
	 */
	public ExternalVideoParameters()
	{
		// Gid 0 marks an object built on the fly; getMid returns 0 for it.
		super( 0 );
		
		m_videoStartOnInactivity = true;
		m_videoAutoStartRotation = true;
		// The default of 10 lies inside the MIN/MAX range of 0 to 3600.
		m_rotationInterval = DEFAULT_ROTATIONINTERVAL;
		m_externalsFirst = false;
	}
	
	/**
	 * Instantiates a new external videos parameters.
	 *
	 * @param gid the gid
	 */
	public ExternalVideoParameters( int gid )
	{
		// Same defaults as the no-arg constructor; change both together.
		super( gid );
		
		m_videoStartOnInactivity = true;
		m_videoAutoStartRotation = true;
		m_rotationInterval = DEFAULT_ROTATIONINTERVAL;
		m_externalsFirst = false;
	}

	/**
	 * Gets the Inactivity video start rotation checkbox in CAS UI.
	 * @return the video start on inactivity
	 */
	public boolean getVideoStartOnInactivity()
	{
		return m_videoStartOnInactivity;
	}

	/**
	 * Sets the Inactivity video start rotation checkbox in CAS UI.
	 * @param enabled the video start on inactivity to set
	 */
	public void setVideoStartOnInactivity( boolean enabled )
	{
		m_videoStartOnInactivity = enabled;
	}

	/**
	 * Gets the Inactivity video start rotation checkbox in CAS UI.
	 *
	 * @return the video start on inactivity
	 */
	public int getVideoStartOnInactivityAsInt()
	{
		return ( m_videoStartOnInactivity ? 1 : 0 );
	}

	/**
	 * Sets the Inactivity video start rotation checkbox in CAS UI.
	 *
	 * @param value the video start on inactivity as integer to set
	 */
	public void setVideoStartOnInactivityAsInt( int value )
	{
		// Any non-zero value means true, e.g. 2 or -1, and the AsInt getter then reads back 1.
		m_videoStartOnInactivity = ( value != 0 );
	}

	/**
	 * Gets the Rotation checkbox in CAS UI.
	 * @return the video auto start rotation
	 */
	public boolean getVideoAutoStartRotation()
	{
		return m_videoAutoStartRotation;
	}

	/**
	 * Sets the Rotation checkbox in CAS UI.
	 * @param enabled the video auto start rotation to set
	 */
	public void setVideoAutoStartRotation( boolean enabled )
	{
		m_videoAutoStartRotation = enabled;
	}

	/**
	 * Gets the Rotation checkbox in CAS UI.
	 *
	 * @return the video auto start rotation
	 */
	public int getVideoAutoStartRotationAsInt()
	{
		return ( m_videoAutoStartRotation ? 1 : 0 );
	}

	/**
	 * Sets the Rotation checkbox in CAS UI.
	 *
	 * @param value the video auto start rotation as int to set
	 */
	public void setVideoAutoStartRotationAsInt( int value )
	{
		// Any non-zero value enables rotation; only 0 disables it.
		m_videoAutoStartRotation = ( value != 0 );
	}

	/**
	 * Gets the rotation interval.
	 *
	 * @return the rotation interval
	 */
	public int getRotationInterval()
	{
		return m_rotationInterval;
	}

	/**
	 * Sets the rotation interval.
	 *
	 * @param interval the new rotation interval
	 */
	public void setRotationInterval( int interval )
	{
		m_rotationInterval = interval;
	}

	/**
	 * Gets the combos External/CAS videos first.
	 *
	 * @return the externals first
	 */
	public boolean getExternalsFirst()
	{
		return m_externalsFirst;
	}

	/**
	 * Sets the combo External/CAS videos first values
	 * (True -> External, False -> CAS).
	 *
	 * @param externalsFirst the new externals first value
	 */
	public void setExternalsFirst( boolean externalsFirst )
	{
		m_externalsFirst = externalsFirst;
	}

	/**
	 * Get the mid. The mid of the object will be 0 if the gid is also 0.
	 * @return The mid, 0 if the GID is 0
	 */
	public int getMid()
	{
		// Gid 0 returns 0 directly without going through IdConverter.
		if ( 0 == getId() )
			return 0;

		return IdConverter.getMIdFromGId( getId() );
	}
	
	@Override
	public boolean equals( Object obj )
	{
		if ( obj == this )
			return true;
		
		if ( !(obj instanceof ExternalVideoParameters) )
			return false;
		
		ExternalVideoParameters other = (ExternalVideoParameters)obj;
		
		// Compare the params values
		if ( m_videoStartOnInactivity != other.m_videoStartOnInactivity )
			return false;
		// Inactivity start, auto rotation, interval and externals first are compared; the gid
		// is not, so objects differing only in it are equal.
		if ( m_videoAutoStartRotation != other.m_videoAutoStartRotation )
			return false;
		if ( m_rotationInterval != other.m_rotationInterval )
			return false;
		if ( m_externalsFirst != other.m_externalsFirst )
			return false;
		
		return true;
	}
	
	@Override
	final public ExternalVideoParameters clone() throws CloneNotSupportedException
	{
		// Every field declared in this class is a primitive, so no further copy step follows.
		return (ExternalVideoParameters)super.clone();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty( "line.separator" );

		sb.append( String.format( "External video parameters (gid=%d)", getId() ) ).append( nl );
		sb.append( "\tInactivity delay to autorotation: " ).append( m_videoStartOnInactivity ).append( nl );
		sb.append( "\tRotation interval: " ).append( m_rotationInterval ).append( nl );
		// The two flags print only when set, so their absence from the output means false.
		if ( m_videoAutoStartRotation )
			sb.append( "\tAuto start video rotation!" ).append( nl );
		if ( m_externalsFirst )
			sb.append( "\tExternal videos first!" ).append( nl );

		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId( XNetObjectType.ExternalVideoParameters, getId() );
	}

}
