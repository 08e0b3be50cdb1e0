/*
 * Holds one host seen on an XNet module: its module id, its address, an optional label and an
 * address-mismatch flag, all set through plain setters with no checks. Equality compares id,
 * address and label, while the hash mixes only address and id, so equal hosts always hash alike.
 */
package com.lorvatix.xnet.model.connections;

/**
 * A host connected to an XNet module, identified by its module id and its IP address.
 */
public class ConnectedHost implements Cloneable
{
	private int		m_mid			= 0;			// XNet module id
	private String	m_addr			= null;			// IP address
	private String	m_label			= null;			// Host label

	/**
	 * Set only through its setter; equals, hashCode and toString all ignore it.
	 */
	private boolean m_addrMismatch	= false;

	public ConnectedHost()
	{
		// Nothing to do
	}
	public ConnectedHost(int mid, String addr)
	{
		m_mid = mid;
		m_addr = addr;
	}

	public int getMId()
	{
		return m_mid;
	}
	public void setMId(int mid)
	{
		this.m_mid = mid;
	}
	public String getAddr()
	{
		return m_addr;
	}
	public void setAddr(String addr)
	{
		this.m_addr = addr;
	}
	public String getLabel()
	{
		return m_label;
	}
	public void setLabel(String label)
	{
		m_label = label;
	}
	public boolean isAddrMismatch()
	{
		return m_addrMismatch;
	}
	public void setAddrMismatch(boolean mismatch)
	{
		m_addrMismatch = mismatch;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// A null address counts as 0, so mid 5 with no address hashes to 31 * (31 * 1 + 0) + 5 =
		// 966.
		result = PRIME * result + ((m_addr == null) ? 0 : m_addr.hashCode());
		result = PRIME * result + m_mid;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ConnectedHost)) return false;
		ConnectedHost other = (ConnectedHost) obj;
		if (m_addr == null)
		{
			if (other.m_addr != null) return false;
		}
		else if (!m_addr.equals(other.m_addr)) return false;
		if (m_mid != other.m_mid) return false;
		if (m_label == null ? other.m_label != null : !m_label.equals(other.m_label)) return false;
		return true;
	}

	@Override
	final public ConnectedHost clone() throws CloneNotSupportedException
	{
		// Field-by-field copy; the copy shares the String fields, which is harmless because
		// Strings are immutable.
		return (ConnectedHost) super.clone();
	}
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ConnectedHost(mid=").append(m_mid);
		sb.append(", address=").append(m_addr);
		sb.append(")");
		return sb.toString();
	}
}
