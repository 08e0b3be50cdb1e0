package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Class that represents the discreet listening local configuration.
 *
 */
public class DiscreetListeningLocalConfig implements Serializable, Cloneable
{
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 *  Max length of the RTSP URL
	 */
	public static final int RTSP_URL_MAX_LENGTH	= 1024;
	
	// RTSP URL
	private String m_rtspURL = null;
	
	
	/**
	 * 
	 * @return the RTSP URL
	 */
	public String getRtspURL()
	{
		return m_rtspURL;
	}

	/**
	 * Set the RTSP URL
	 * @param rtspURL the RTSP URL 
	 */
	public void setRtspURL(String rtspURL)
	{
		// Stores whatever checkNotEmpty returns, so the URL may be null. Unlike the discreet
		// listening prefix, no default is put in its place.
		m_rtspURL = StringHelper.checkNotEmpty(rtspURL);
	}	
		
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Discreet listening config :").append(nl);
		sb.append("RTSP URL : ").append(m_rtspURL).append(nl);
		sb.append(nl);
		
		return sb.toString();
	}

	@Override
	protected DiscreetListeningLocalConfig clone() throws CloneNotSupportedException
	{
		// A shallow copy is independent here because the only field is an immutable String.
		return (DiscreetListeningLocalConfig)super.clone();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		if ( !(obj instanceof DiscreetListeningLocalConfig) )
		{
			return false;
		}
		
		DiscreetListeningLocalConfig other = (DiscreetListeningLocalConfig)obj;		

		if ( !EqualHelp.areEquals(m_rtspURL, other.m_rtspURL) )
		{
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode()
	{
		// A constant hash stays consistent with equals whatever the URL holds.
		return 0;
	}
}
