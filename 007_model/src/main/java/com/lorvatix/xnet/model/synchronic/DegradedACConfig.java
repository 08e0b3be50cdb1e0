package com.lorvatix.xnet.model.synchronic;

import com.lorvatix.xnet.model.utils.StringHelper;

import java.io.Serializable;
import java.util.Objects;

/**
 * This parameters are used in order to connect and exhange data with a synchronic server web access control interface
 */
public class DegradedACConfig implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	/** Certificate check type. Thesse values need to be correctly mapped with value DB.<br> */
	public static enum SSLCertControlType
	{
		/** Default certificate check: check for validity and correct extended key usage */
		SCCT_STANDARD,

		/** Default certificate check + Check certification authority */
		SCCT_SPECIFIC_AUTHORITY,

		/** Certificate not checked */
		SCCT_NONE
	}

	/** Default certificate check */
	public static final SSLCertControlType DEFAULT_CERT_CHECK_TYPE = SSLCertControlType.SCCT_STANDARD;
	/** URL max length in caracters */
	public static final int URL_MAX_LENGTH = 2000;
	/** Login max length in caracters */
	public static final int LOGIN_MAX_LENGTH = 128;
	/** Password max length in caracters */
	public static final int PASSWORD_MAX_LENGTH = 128;
	/** Refresh period (in seconds) min value */
	public static final int REFRESH_PERIOD_MIN = 10;
	/** Refresh period (in seconds) max value */
	public static final int REFRESH_PERIOD_MAX = 3600;

	/** Default refresh period (in seconds) */
	public static final int DEFAULT_REFRESH_PERIOD = 10;

	/**
	 * Constructor
	 */
	public DegradedACConfig()
	{
		super();
	}

	/** @return URL of the synchronic server web access control interface */
	public String getURL()
	{
		return m_url;
	}

	/** @param url URL of the synchronic server web access control interface to set */
	public void setURL(String url)
	{
		m_url = StringHelper.checkNotEmpty(url);
	}

	/** @return User login to connect on the synchronic server web access control interface */
	public String getLogin()
	{
		return m_login;
	}

	/** @param login User login to connect on the synchronic server web access control interface to set */
	public void setLogin(String login)
	{
		m_login = StringHelper.checkNotEmpty(login);
	}

	/** @return User password to connect on the synchronic server web access control interface */
	public String getPassword()
	{
		return m_password;
	}

	/** @param password User password to connect on the synchronic server web access control interface */
	public void setPassword(String password)
	{
		m_password = StringHelper.checkNotEmpty(password);
	}

	/** @return Data refreshing period in seconds */
	public int getRefreshPeriod()
	{
		return m_refreshPeriod;
	}

	/** @param refreshPeriod Data refreshing period in seconds */
	public void setRefreshPeriod(int refreshPeriod)
	{
		// The value is stored as given; REFRESH_PERIOD_MIN and REFRESH_PERIOD_MAX are not applied
		// here.
		m_refreshPeriod = refreshPeriod;
	}

	/** @return Certificate check type */
	public SSLCertControlType getSSLCertControlType()
	{
		return m_sslCertControlType;
	}

	/** @return Certificate check type as Integer */
	public int getSSLCertControlTypeAsInt()
	{
		// The stored integer is the enum ordinal: STANDARD is 0, SPECIFIC_AUTHORITY is 1 and NONE
		// is 2. Reordering the constants changes what existing database values mean. Throws
		// NullPointerException if the type was set to null.
		return m_sslCertControlType.ordinal();
	}

	/** @param type Certificate check type to set */
	public void setSSLCertControlType(SSLCertControlType type)
	{
		m_sslCertControlType = type;
	}

    @Override
	public boolean equals(Object obj)
    {
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof DegradedACConfig))
			return false;
		DegradedACConfig other = (DegradedACConfig)obj;
		
		if (m_refreshPeriod != other.m_refreshPeriod)
			return false;
		if (!Objects.equals(m_url, other.m_url))
	            return false;
		if (!Objects.equals(m_login, other.m_login))
	            return false;
		if (!Objects.equals(m_password, other.m_password))
	            return false;
		if (!Objects.equals(m_sslCertControlType, other.m_sslCertControlType))
	            return false;
		return true;
	} 

	@Override
	public DegradedACConfig clone()
	{
		DegradedACConfig clone = null;
		try
		{
			// The fields are immutable Strings, an enum and an int, so the shallow copy shares
			// nothing mutable with this config.
			clone = (DegradedACConfig) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Should not occur !!
		}
		return clone;
	}

	@Override
	public int hashCode()
	{
		// Every instance returns the same value, which keeps the hash consistent with equals
		// whatever the fields hold.
		return 10;
	}

	/** URL of the synchronic server web access control interface */
	private String m_url = null;
	/** User login to connect on the synchronic server web access control interface */
	private String m_login = null;
	/** User password to connect on the synchronic server web access control interface */
	private String m_password = null;
	/** Data refreshing period in seconds */
	private int m_refreshPeriod = DEFAULT_REFRESH_PERIOD;
	/** Certificate check */
	private SSLCertControlType m_sslCertControlType = DEFAULT_CERT_CHECK_TYPE;
}
