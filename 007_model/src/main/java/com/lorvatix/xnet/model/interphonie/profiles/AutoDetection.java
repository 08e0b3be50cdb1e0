/*
 * Holds a profile's audio auto-detection settings: an on/off flag, a sensitivity and a delay, plus
 * constant bounds and defaults in named sets (XELLIP, XELLIP2, MAYLIS). Sensitivity and delay
 * start at the XELLIP defaults. equals checks the flag and then hands over to equalsNoActivation,
 * so callers can also compare only the tuning values, whether or not detection is on.
 */
package com.lorvatix.xnet.model.interphonie.profiles;

import java.io.Serializable;

public class AutoDetection implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Only the XELLIP defaults are applied in this class; the other MIN/MAX/DEFAULT sets are
	 * exposed for callers, and no setter here checks a value against any of them.
	 */
	public static final int XELLIP_MIN_SENSITIVITY = 1;
	public static final int XELLIP_MAX_SENSITIVITY = 22;
	public static final int XELLIP_DEFAULT_SENSITIVITY = 5;
	
	public static final int XELLIP2_MIN_SENSITIVITY = 50;
	public static final int XELLIP2_MAX_SENSITIVITY = 90;
	public static final int XELLIP2_DEFAULT_SENSITIVITY = 70;
	
	public static final int XELLIP_MIN_DELAY = 1;
	public static final int XELLIP_MAX_DELAY = 36000;
	public static final int XELLIP_DEFAULT_DELAY = 1;

	public static final int MAYLIS_MIN_SENSITIVITY = 1;
	public static final int MAYLIS_MAX_SENSITIVITY = 100;
	public static final int MAYLIS_DEFAULT_SENSITIVITY = 11;

	public static final int MAYLIS_MIN_DELAY = 1;
	public static final int MAYLIS_MAX_DELAY = 60;
	public static final int MAYLIS_DEFAULT_DELAY = 1;

	//paramètres audio
	private boolean m_audioEnabled = false;
	private int m_audioSensitivity = XELLIP_DEFAULT_SENSITIVITY;
	private int m_audioDelay = XELLIP_DEFAULT_DELAY;
	

	public boolean getAudioEnabled() {
		return m_audioEnabled;
	}
	 
	public void setAudioEnabled(boolean b) {
		this.m_audioEnabled = b;
	}
	
	public int getAudioEnabledAsInt(){
		return m_audioEnabled ? 1 : 0;
	}
	
	/**
	 * Any nonzero value means enabled: setAudioEnabledAsInt(2) stores true, and
	 * getAudioEnabledAsInt then returns 1, so the int form does not round-trip.
	 */
	public void setAudioEnabledAsInt(int b){
		m_audioEnabled = 0 != b;
	}
	
	public int getAudioSensitivity() {
		return m_audioSensitivity;
	}
	
	public void setAudioSensitivity(int s) {
		m_audioSensitivity = s;
	}
	
	 
	public int getAudioDelay() {
		return m_audioDelay;
	}
	
	public void setAudioDelay(int d) {
		m_audioDelay = d;
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( this == obj) return  true ;
		if (!(obj instanceof AutoDetection )) return  false ;
		AutoDetection  other = (AutoDetection) obj;
		if (this.m_audioEnabled != other.m_audioEnabled) return false;
		if (!equalsNoActivation(other)) return false;
		return true ;
	}

	/**
	 * Compares sensitivity and delay only, ignoring the enabled flag; a null argument throws
	 * NullPointerException.
	 */
	public boolean equalsNoActivation(AutoDetection  nd) {
		if (this.m_audioSensitivity != nd.m_audioSensitivity) return false;
		if (this.m_audioDelay != nd.m_audioDelay) return false;
		return true ;
	}
	
	@Override
	public String toString(){
		StringBuilder sb =  new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Auto detection:").append(nl);
		sb.append("\tAudio Enabled=").append(m_audioEnabled).append(nl);
		sb.append("\tAudio Sensitivity=").append(m_audioSensitivity).append(nl);
		sb.append("\tAudio Delay: ").append(m_audioDelay).append(nl);
	
		return sb.toString();
	}
	
	@Override
		public final  AutoDetection  clone() throws CloneNotSupportedException {
		// Object.clone copies the three primitive fields, so the copy shares no state with this
		// object.
		return (AutoDetection ) super.clone();
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so equal objects get equal hashes.
		int result = m_audioEnabled ? 1 : 0;
		result = 31 * result + m_audioSensitivity;
		result = 31 * result + m_audioDelay;
		return result;
	}
}
