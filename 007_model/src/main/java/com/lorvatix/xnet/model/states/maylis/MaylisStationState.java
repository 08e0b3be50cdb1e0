/*
 * Holds the state of one station: its address, kept as the inherited id, plus an integer type, a
 * mac string, a card address and a line address. getAddress and setAddress are aliases for getId
 * and setId, so the address and the id are one value. equals adds the station fields to the base
 * class comparison, and toString prints them for logging.
 */
package com.lorvatix.xnet.model.states.maylis;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public final class MaylisStationState extends XNetObjectWithLabel implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	private int m_type = 0;

	private String m_mac = null;

	private int m_cardAddress = 0;

	private int m_lineAddress = 0;

	public MaylisStationState()
	{
		// Address 0 is used when none is given.
		super(0);
	}

	public MaylisStationState(int address, int type, String mac, int cardAddr, int lineAddr)
	{
		super(address);
		setType(type);
		setMac(mac);
		setCardAddress(cardAddr);
		setLineAddress(lineAddr);
	}

	public int getType()
	{
		return m_type;
	}

	public void setType(int type)
	{
		m_type = type;
	}

	public String getMac()
	{
		return m_mac;
	}

	public void setMac(String mac)
	{
		m_mac = mac;
	}

	public int getAddress()
	{
		return getId();
	}

	public void setAddress(int address)
	{
		setId(address);
	}

	public int getCardAddress()
	{
		return m_cardAddress;
	}

	public void setCardAddress(int cardAddress)
	{
		m_cardAddress = cardAddress;
	}

	public int getLineAddress()
	{
		return m_lineAddress;
	}

	public void setLineAddress(int lineAddress)
	{
		m_lineAddress = lineAddress;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		// The base class comparison runs first; only after it are the type, card address, line
		// address and mac checked, the mac through EqualHelp.areEquals.
		if (!super.equals(obj))
		{
			return false;
		}
		if (!(obj instanceof MaylisStationState))
		{
			return false;
		}
		MaylisStationState other = (MaylisStationState) obj;
		if (m_type != other.m_type)
		{
			return false;
		}
		if (m_cardAddress != other.m_cardAddress)
		{
			return false;
		}
		if (m_lineAddress != other.m_lineAddress)
		{
			return false;
		}
		if (!EqualHelp.areEquals(m_mac, other.m_mac))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("Maylis card state (id=%d): ", getId())).append(nl);
		sb.append("\tType = ").append(m_type).append(nl);
		// A null mac is left out, while the card and line addresses always print, e.g. "card/Line:
		// 2/5".
		if (null != m_mac)
		{
			sb.append("\tMAC = ").append(m_mac).append(nl);
		}
		sb.append(String.format("\tcard/Line: %d/%d", m_cardAddress, m_lineAddress)).append(nl);
		return sb.toString();
	}

	@Override
	public MaylisStationState clone() throws CloneNotSupportedException
	{
		// Object.clone copies all four fields, and the mac string is shared between the original
		// and the copy.
		return (MaylisStationState) super.clone();
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.MaylisCard, getId());
	}
}
