/*
 * Pairs an integer id with a connection status of not checked, down or up, and renders both on one
 * line for logging. It implements Serializable but not Cloneable, unlike the other Maylis state
 * classes here.
 */
package com.lorvatix.xnet.model.states.maylis;

import java.io.Serializable;

public final class MaylisConnectionState implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static enum MaylisConnectionStateStatus
	{
		MCS_NOT_CHECKED, MCS_DOWN, MCS_UP
	}

	private int m_id = 0;

	/**
	 * Starts as MCS_NOT_CHECKED, so a state built with the no-arg constructor reports not checked
	 * rather than down.
	 */
	private MaylisConnectionStateStatus m_status = MaylisConnectionStateStatus.MCS_NOT_CHECKED;

	public MaylisConnectionState()
	{
	}

	public MaylisConnectionState(int id, MaylisConnectionStateStatus status)
	{
		setId(id);
		setStatus(status);
	}

	public int getId()
	{
		return m_id;
	}

	public void setId(int id)
	{
		m_id = id;
	}

	public MaylisConnectionStateStatus getStatus()
	{
		return m_status;
	}

	public void setStatus(MaylisConnectionStateStatus status)
	{
		m_status = status;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("Maylis connection state (id=%d, status=%s): ", m_id, m_status)).append(nl);
		return sb.toString();
	}
}
