/*
 * Records whether a handset is connected and whether it is picked up, with int forms of both flags
 * in which 1 means true and 0 means false.
 */
package com.lorvatix.xnet.model.states.material;

public class AudioHandset
{
	private boolean m_connected = false;

	private boolean m_pickup = false;

	public AudioHandset()
	{
	}

	public AudioHandset(boolean connected, boolean pickup)
	{
		setConnected(connected);
		setPickup(pickup);
	}

	public boolean getConnected()
	{
		return m_connected;
	}

	public void setConnected(boolean connected)
	{
		m_connected = connected;
	}

	public boolean getPickup()
	{
		return m_pickup;
	}

	public void setPickup(boolean pickup)
	{
		m_pickup = pickup;
	}

	public int getConnectedAsInt()
	{
		return m_connected ? 1 : 0;
	}

	public int getPickupAsInt()
	{
		return m_pickup ? 1 : 0;
	}

	public void setConnectedAsInt(int value)
	{
		m_connected = (0 != value);
	}

	public void setPickupAsInt(int value)
	{
		// Only exactly 1 sets pickup, so 2 reads as not picked up, while setConnectedAsInt treats
		// any non-zero value as connected.
		m_pickup = (value == 1);
	}
}
