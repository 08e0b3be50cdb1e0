package com.lorvatix.xnet.model.media;

import java.io.Serializable;

public class VideoConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private double   m_frameRate = 0;
	private boolean m_switcheable = false;
	
	public VideoConfig( double _frameRate) {
		m_frameRate = _frameRate;
	}

	public double	
	getFrameRate() {
		return m_frameRate;
	}
	
	public void	
	setFrameRate(float _frameRate) {
		// The value arrives as a float; its shortest decimal form is used so it equals the same
		// literal given to the constructor as a double.
		m_frameRate = Double.parseDouble( Float.toString( _frameRate ) );
	}

	public void
	setSwitcheable(boolean _switcheable) {
		m_switcheable = _switcheable;
	}
	
	public boolean
	getSwitcheable() {
		return m_switcheable;
	}
	
	public void
	setSwitcheableAsInt( int _switcheable ) {
		// Any non-zero value means true; the int getter maps back to 0 or 1 only.
		m_switcheable = ( 0 != _switcheable );
	}

	public int
	getSwitcheableAsInt() {
		return( m_switcheable ? 1 : 0 );
	}

	@Override
	public String
	toString() {
		StringBuilder sb = new StringBuilder();

		sb.append( "Video Config " ).append("(")
			.append("frameRate=").append( m_frameRate ).append(" ")
			.append("switcheable=").append( m_switcheable )
			.append(")" );

		return sb.toString();
	}

	@Override
	public boolean
	equals(Object _obj) {
		
		// First some quick tests.
		if (_obj == this){
			return true;
		}
		if (!(_obj instanceof VideoConfig)) {
			return false;
		}
		
		VideoConfig otherVideoConfig = (VideoConfig)_obj;

		// Switcheable takes no part, so configs differing only in it are equal.
		return (this.m_frameRate == otherVideoConfig.m_frameRate);

	}

	/*
	* Only the frame rate takes part in equality, so it alone gives the hash.
	*/
	@Override
	public int
	hashCode() {
		// The cast truncates, so 29.97 and 29.5 both hash to 29.
		return (int) m_frameRate;
	}	
}
