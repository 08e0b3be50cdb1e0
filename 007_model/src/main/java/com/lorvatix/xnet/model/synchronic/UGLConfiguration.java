/*
 * Holds connection settings: an address, a port, an inactivity timeout, and four text fields for
 * authority, certificate, private key and authentication chain. The string setters pass their
 * input through StringHelper.checkNotEmpty, while setPort and setInactivityTimeout store their
 * values as given. equals compares all seven fields, and clone gives a field-by-field copy.
 */
package com.lorvatix.xnet.model.synchronic;

import com.lorvatix.xnet.model.utils.StringHelper;

import java.io.Serializable;
import java.util.Objects;

public class UGLConfiguration implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These limits are declared for callers; no method in this class applies them.
	 */
	public static final int ADDRESS_MAX_LENGTH = 128;
	
	public static final int INACTITIVY_TIMEOUT_MIN = 1000;
	public static final int INACTITIVY_TIMEOUT_MAX = 5000;
	
	private String m_address;
	private int m_port;
	private int m_inactivity_timeout;
	private String m_authority;
	private String m_certificate;
	private String m_private_key;
	private String m_auth_chain;
	
	public UGLConfiguration() {
		m_address = null;
		m_port = 0;
		// A new object starts with no address or TLS strings, port 0 and timeout 250.
		m_inactivity_timeout = 250;
		m_authority = null;
		m_certificate = null;
		m_private_key = null;
		m_auth_chain = null;
	}

	public String getAddress() {
		return m_address;
	}

	public void setAddress(String address) {
		m_address = StringHelper.checkNotEmpty(address);
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int port) {
		m_port = port;
	}

	public String getAuthority() {
		return m_authority;
	}

	public void setAuthority(String authority) {
		m_authority = StringHelper.checkNotEmpty(authority);
	}

	public String getCertificate() {
		return m_certificate;
	}

	public void setCertificate(String certificate) {
		m_certificate = StringHelper.checkNotEmpty(certificate);
	}

	public String getPrivateKey() {
		return m_private_key;
	}

	public void setPrivateKey(String privateKey) {
		m_private_key = StringHelper.checkNotEmpty(privateKey);
	}

	public int getInactivityTimeout() {
		return m_inactivity_timeout;
	}

	public void setInactivityTimeout(int inactivityTimeout) {
		m_inactivity_timeout = inactivityTimeout;
	}

	public String getAuthChain() {
		return m_auth_chain;
	}

	public void setAuthChain(String authChain) {
		m_auth_chain = StringHelper.checkNotEmpty(authChain);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		
		// instanceof also accepts subclasses, so a subclass instance with the same fields compares
		// equal.
		if (null != obj && obj instanceof UGLConfiguration)
		{
			UGLConfiguration other = (UGLConfiguration)obj;
			
			if (!Objects.equals(this.m_address, other.m_address))
				return false;
			if (this.m_port != other.m_port)
				return false;
			if (this.m_inactivity_timeout != other.m_inactivity_timeout)
				return false;
			if (!Objects.equals(this.m_authority, other.m_authority))
				return false;
			if (!Objects.equals(this.m_certificate, other.m_certificate))
				return false;
			if (!Objects.equals(this.m_private_key, other.m_private_key))
				return false;
			if (!Objects.equals(this.m_auth_chain, other.m_auth_chain))
				return false;
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public UGLConfiguration clone()
	{
		UGLConfiguration clone = null;
		
		try
		{
			// A shallow copy is a full copy here, since the fields are ints and immutable Strings.
			clone = (UGLConfiguration)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Should not happen as this class is Cloneable
		}
		
		// This is null only if super.clone threw, which the Cloneable declaration rules out.
		return clone;
	}

	@Override
	public int hashCode()
	{
		// A constant hash stays consistent with equals for any field values, because equal objects
		// always get the same hash, but every instance gets the same hash.
		return 10;
	}
}
