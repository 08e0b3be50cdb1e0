package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Class that represents the discreet listening global configuration.
 *
 */
public class DiscreetListeningGlobalConfig implements Serializable, Cloneable
{
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default Prefix for Discreet listening
	 */
	public static final String DEFAULT_PREFIX = "0";
	
	// Discreet listening prefix
	private String m_prefix = DEFAULT_PREFIX;
	
	// Flag that indicates if the discreet listening is enabled or not.
	private boolean m_enabled = false;

	/**
	 * Flag that indicates if the discreet listening is enabled by default for Xellip 2 devices.
	 */
	private boolean m_enabledByDefaultForXellip2 = false;
	
	/**
	 * 
	 * @return Discreet listening prefix
	 */
	public String getPrefix()
	{
		return m_prefix;
	}

	/**
	 * Sets the prefix
	 * @param prefix The new prefix
	 */
	public void setPrefix(String prefix)
	{
		// Falls back to DEFAULT_PREFIX whenever checkNotEmpty returns null. Since the field also
		// starts at DEFAULT_PREFIX, the prefix is never null.
		m_prefix = StringHelper.checkNotEmpty(prefix);
		if (null == m_prefix) {
			m_prefix = DEFAULT_PREFIX;
		}
	}	
	
	/**
	 * 
	 * @return true if the discreet listening is enabled, false otherwise.
	 */
	public boolean getEnabled()
	{
		return m_enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}

	public int getEnabledAsInt()
	{
		return m_enabled ? 1 : 0;
	}
	
	public void setEnabledAsInt(int enabled)
	{
		// Any non-zero value enables it, but getEnabledAsInt gives back only 0 or 1, so 5 reads
		// back as 1.
		m_enabled = (0 != enabled);
	}

	public boolean getEnabledByDefaultForXellip2()
	{
		return m_enabledByDefaultForXellip2;
	}
	
	public void setEnabledByDefaultForXellip2(boolean enabled)
	{
		m_enabledByDefaultForXellip2 = enabled;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Discreet listening config :").append(nl);
		sb.append("Prefix : ").append(m_prefix).append(nl);
		sb.append("Enabled : ").append(m_enabled).append(nl);
		sb.append("Enabled for Xellip2 equipments: ").append(m_enabledByDefaultForXellip2).append(nl);
		sb.append(nl);
		
		return sb.toString();
	}

	@Override
	protected DiscreetListeningGlobalConfig clone() throws CloneNotSupportedException
	{
		// A shallow copy is enough because the fields are an immutable String and booleans.
		return (DiscreetListeningGlobalConfig)super.clone();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		if ( !(obj instanceof DiscreetListeningGlobalConfig) )
		{
			return false;
		}
		
		DiscreetListeningGlobalConfig other = (DiscreetListeningGlobalConfig)obj;		

		if ( !EqualHelp.areEquals(m_prefix, other.m_prefix) )
		{
			return false;
		}
		
		if (m_enabled != other.m_enabled)
		{
			return false;
		}
		
		if (m_enabledByDefaultForXellip2 != other.m_enabledByDefaultForXellip2)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// A constant hash stays consistent with equals while the fields change.
		return 0;
	}
}
