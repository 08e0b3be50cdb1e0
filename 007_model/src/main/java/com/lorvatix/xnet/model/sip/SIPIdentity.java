/*
 * Holds the three strings of a SIP identity, all null until set, and compares, hashes and clones
 * on all three of them.
 */
package com.lorvatix.xnet.model.sip;

import java.io.Serializable;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * SIP identity of an audio interface: label, user name (the extension) and password.
 */
public class SIPIdentity implements Cloneable, Serializable
{
	/**
	 * Fixed value, so serialized identities keep matching this class as long as its fields do not
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	private String m_label = null;
	private String m_userName = null;
	private String m_password = null;

	public SIPIdentity()
	{
	}

	public String getLabel() { return m_label; }
	public void setLabel(String label) { m_label = label; }

	public String getUserName() { return m_userName; }
	public void setUserName(String userName) { m_userName = userName; }

	public String getPassword() { return m_password; }
	public void setPassword(String password) { m_password = password; }

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof SIPIdentity))
			return false;
		SIPIdentity other = (SIPIdentity) obj;

		if (!EqualHelp.areEquals(m_label, other.m_label))
			return false;
		if (!EqualHelp.areEquals(m_userName, other.m_userName))
			return false;
		if (!EqualHelp.areEquals(m_password, other.m_password))
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same three fields that equals compares; Objects.hash accepts null fields.
		return java.util.Objects.hash(m_label, m_userName, m_password);
	}

	/**
	 * The password is not printed.
	 */
	@Override
	public String toString()
	{
		// A label "door" with user name "101" prints as "[label = door, user name = 101]".
		StringBuilder sb = new StringBuilder();
		sb.append("[label = ").append(m_label);
		sb.append(", user name = ").append(m_userName).append("]");
		return sb.toString();
	}

	/**
	 * Only Strings are held, so the field copy is complete.
	 */
	@Override
	public SIPIdentity clone() throws CloneNotSupportedException
	{
		return (SIPIdentity) super.clone();
	}
}
