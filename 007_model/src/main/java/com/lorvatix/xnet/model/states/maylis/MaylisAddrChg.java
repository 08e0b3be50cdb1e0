/*
 * Describes one address change: an old and a new integer address for the device named by its mac
 * string. clone is a field-for-field copy from Object.clone and declares
 * CloneNotSupportedException, so callers must catch it.
 */
package com.lorvatix.xnet.model.states.maylis;

import java.io.Serializable;

public class MaylisAddrChg implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	private int m_oldAddress = 0;

	private int m_newAddress = 0;

	private String m_mac = null;

	public MaylisAddrChg()
	{
	}

	public MaylisAddrChg(String mac, int oldAddress, int newAddress)
	{
		setMac(mac);
		setOldAddress(oldAddress);
		setNewAddress(newAddress);
	}

	public int getOldAddress()
	{
		return m_oldAddress;
	}

	public void setOldAddress(int oldAddress)
	{
		m_oldAddress = oldAddress;
	}

	public int getNewAddress()
	{
		return m_newAddress;
	}

	public void setNewAddress(int newAddress)
	{
		m_newAddress = newAddress;
	}

	public String getMac()
	{
		return m_mac;
	}

	public void setMac(String mac)
	{
		m_mac = mac;
	}

	@Override
	public MaylisAddrChg clone() throws CloneNotSupportedException
	{
		return (MaylisAddrChg) super.clone();
	}
}
