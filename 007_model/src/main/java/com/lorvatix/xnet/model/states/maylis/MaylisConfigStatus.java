/*
 * Tracks the configuration transfer status of the device at one address: pending, in progress,
 * failed, succeeded or skipped. clone returns a field copy, or null if Object.clone refuses.
 */
package com.lorvatix.xnet.model.states.maylis;

import java.io.Serializable;

public class MaylisConfigStatus implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public static enum MaylisConfigTransferStatus
	{
		MCTS_PENDING, MCTS_INPROGRESS, MCTS_FAILED, MCTS_SUCCEDED, MCTS_SKIPPED
	}

	private int m_address = 0;

	/**
	 * Stays null until a status is set, either by the two-argument constructor or by setStatus.
	 */
	private MaylisConfigTransferStatus m_status = null;

	public MaylisConfigStatus()
	{
	}

	public MaylisConfigStatus(int address, MaylisConfigTransferStatus status)
	{
		setAddress(address);
		setStatus(status);
	}

	public int getAddress()
	{
		return m_address;
	}

	public void setAddress(int address)
	{
		m_address = address;
	}

	public MaylisConfigTransferStatus getStatus()
	{
		return m_status;
	}

	public void setStatus(MaylisConfigTransferStatus status)
	{
		m_status = status;
	}

	@Override
	public final MaylisConfigStatus clone()
	{
		try
		{
			return (MaylisConfigStatus) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}
}
