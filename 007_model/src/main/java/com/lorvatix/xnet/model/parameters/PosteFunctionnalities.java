/*
 * Groups a poste type's feature switches: three boolean flags and an optional user local access
 * config, each set through a plain setter. equals compares every field, and clone copies the flags
 * and gives the copy its own config. hashCode returns a constant, so any two instances hash alike.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.parameters.functionnalities.UserLocalAccessFunctionnalityConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Feature flags of a poste type, all off by default. A null user local access config means the
 * poste has no user local access.
 */
public class PosteFunctionnalities implements Cloneable
{
	private boolean m_canDisplayExternalVideos = false;
	private boolean m_yokisFuncsEnabled = false;
	private boolean m_radioFuncsEnabled = false;
	private UserLocalAccessFunctionnalityConfig m_userLocalAccessConfig = null;

	public PosteFunctionnalities()
	{
	}

	public boolean getCanDisplayExternalVideos() { return m_canDisplayExternalVideos; }
	public void setCanDisplayExternalVideos(boolean enabled) { m_canDisplayExternalVideos = enabled; }

	public boolean getYokisFuncsEnabled() { return m_yokisFuncsEnabled; }
	public void setYokisFuncsEnabled(boolean enabled) { m_yokisFuncsEnabled = enabled; }

	public boolean getRadioFuncsEnabled() { return m_radioFuncsEnabled; }
	public void setRadioFuncsEnabled(boolean enabled) { m_radioFuncsEnabled = enabled; }

	public UserLocalAccessFunctionnalityConfig getUserLocalAccessConfig() { return m_userLocalAccessConfig; }
	public void setUserLocalAccessConfig(UserLocalAccessFunctionnalityConfig config) { m_userLocalAccessConfig = config; }

	/**
	 * Lists only the features that are on, each followed by a comma and a space. With external
	 * videos and radio on and no config, the body is "External videos, Radio, " before the final
	 * line separator. A config that is set is appended through its own toString.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Poste functionnalities : ").append(nl);

		if(m_canDisplayExternalVideos) sb.append("External videos, ");
		if(m_yokisFuncsEnabled) sb.append("Yokis, ");
		if(m_radioFuncsEnabled) sb.append("Radio, ");
		if(null != m_userLocalAccessConfig) sb.append(m_userLocalAccessConfig);

		sb.append(nl);

		return sb.toString();
	}

	/**
	 * A constant hash is consistent with equals(); the user local access config has no usable
	 * hashCode (it asserts).
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof PosteFunctionnalities))
			return false;
		// The three flags are compared before the config, so a flag mismatch returns false without
		// consulting EqualHelp.
		PosteFunctionnalities otherPosteFuncs = (PosteFunctionnalities) obj;

		if(otherPosteFuncs.m_canDisplayExternalVideos != m_canDisplayExternalVideos)
			return false;

		if(otherPosteFuncs.m_yokisFuncsEnabled != m_yokisFuncsEnabled)
			return false;

		if(otherPosteFuncs.m_radioFuncsEnabled != m_radioFuncsEnabled)
			return false;

		if(!EqualHelp.areEquals(m_userLocalAccessConfig, otherPosteFuncs.m_userLocalAccessConfig))
			return false;

		return true;
	}

	/**
	 * The flags come across in the field copy made by super.clone. The config is cloned
	 * separately, so the copy gets its own config object rather than sharing this one, and a null
	 * config stays null. The method is final, so subclasses keep this copy rule.
	 */
	@Override
	public final PosteFunctionnalities clone() throws CloneNotSupportedException
	{
		PosteFunctionnalities clone = (PosteFunctionnalities) super.clone();
		if (null != m_userLocalAccessConfig)
			clone.m_userLocalAccessConfig = m_userLocalAccessConfig.clone();
		return clone;
	}

}
