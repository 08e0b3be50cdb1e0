/*
 * Holds one crisis level reading: an integer level keyed by an integer mid, with an optional date,
 * and compares it against a level from elsewhere. The hash code is the mid alone, and the date
 * passes through TimeHelper.getDefensiveCopy on both set and get.
 */
package com.lorvatix.xnet.model.states.crisis;

import com.lorvatix.xnet.model.time.TimeHelper;

import java.io.Serializable;
import java.util.Date;

public class CrisisLevelState implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	private int m_mid = 0;

	private int m_level = 0;

	private Date m_date = null;

	public int getMid()
	{
		return m_mid;
	}

	public void setMid(int mid)
	{
		m_mid = mid;
	}

	public int getLevel()
	{
		return m_level;
	}

	public void setLevel(int level)
	{
		m_level = level;
	}

	public Date getDate()
	{
		return TimeHelper.getDefensiveCopy(m_date);
	}

	public void setDate(Date date)
	{
		m_date = TimeHelper.getDefensiveCopy(date);
	}

	@Override
	public int hashCode()
	{
		return m_mid;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Crisis Level state ( mid: ").append(m_mid).append(" - level : ").append(m_level);
		// The date part is left out of the text when no date was set.
		if (null != m_date)
		{
			sb.append(" - date : ").append(m_date);
		}
		sb.append(" )").append(System.getProperty("line.separator"));
		return sb.toString();
	}

	@Override
	public CrisisLevelState clone()
	{
		try
		{
			return (CrisisLevelState) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	/**
	 * A null state counts as level 0, so equalLevels(null, 0) is true and equalLevels(null, 2) is
	 * false.
	 */
	public static boolean equalLevels(CrisisLevelState crisisLevelState, int vducLevel)
	{
		int serverCrisisLevel = (null != crisisLevelState) ? crisisLevelState.getLevel() : 0;
		return serverCrisisLevel == vducLevel;
	}
}
