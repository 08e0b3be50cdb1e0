/*
 * Holds an OCM5D IP setup as a DHCP flag plus IP, mask and gateway strings, stored as given with
 * no format checks. Instances are compared on all four values and copied with clone.
 */
package com.lorvatix.xnet.model.easyconfig;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * IP configuration of an OCM5D.
 */
public final class IPConfig implements Cloneable
{
	private boolean m_dhcp 	 = false;
	private String 	m_ip 	 = null;
	private String 	m_mask 	 = null;
	private String 	m_gateway = null;

	public IPConfig()
	{
		// Do nothing
	}

	/**
	 * Leaves DHCP false; callers who want DHCP must call setDHCP afterwards.
	 */
	public IPConfig(String ip, String mask, String gateway)
	{
		setIP(ip);
		setMask(mask);
		setGateway(gateway);
	}

	public boolean getDHCP()
	{
		return m_dhcp;
	}

	public void setDHCP(boolean b)
	{
		m_dhcp = b;
	}

	public String getIP()
	{
		return m_ip;
	}

	public void setIP(String i)
	{
		m_ip = i;
	}

	public String getMask()
	{
		return m_mask;
	}

	public void setMask(String b)
	{
		m_mask = b;
	}

	public String getGateway()
	{
		return m_gateway;
	}

	public void setGateway(String g)
	{
		m_gateway = g;
	}

	/**
	 * Clone method override, provided for convenience.
	 */
	@Override
	public IPConfig clone() throws CloneNotSupportedException
	{
		// Shallow copy; the copy shares the immutable String fields.
		return (IPConfig) super.clone();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("IPConfig : ").append(nl);
		sb.append("IP:").append(m_ip).append(nl);
		sb.append("Mask:").append(m_mask).append(nl);
		sb.append("Gateway:").append(m_gateway).append(nl);
		// The DHCP line appears only when the flag is true.
		if (m_dhcp) sb.append("DHCP:").append(m_dhcp).append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof IPConfig)) return false;

		IPConfig other = (IPConfig) obj;
		if (m_dhcp != other.m_dhcp) return false;
		if (EqualHelp.areEquals(m_ip, other.m_ip) == false) return false;
		if (EqualHelp.areEquals(m_gateway, other.m_gateway) == false) return false;
		if (EqualHelp.areEquals(m_mask, other.m_mask) == false) return false;
		return true;
	}
	@Override
	public int hashCode()
	{
		// With assertions enabled this throws AssertionError; otherwise every instance returns 42,
		// which keeps equal configs hashing alike but puts all of them in one hash bucket.
		assert false : "hashCode not designed";
		return 42;
	}
}
