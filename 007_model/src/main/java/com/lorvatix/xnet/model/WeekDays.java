package com.lorvatix.xnet.model;

import java.io.Serializable;
import java.util.BitSet;

/**
 * holds a days of the week with possibilities like:
 * 
 * - clear()
 * - setAll()
 * - setMonday(),...
 * - isMonday(),...
 * - isAllSet()
 * 
 */
public final class WeekDays implements Cloneable, Comparable<WeekDays>, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Bit 0 is Monday through bit 6 Sunday; the day methods only read and write these seven bits.
	 */
	private BitSet m_days = new BitSet(7);

	/**
	 * Constructor to have by default all the days enabled
	 */
	public WeekDays()
	{
		// A new instance starts with all seven days set, while clear() leaves none.
		setAll(true);
	}

	/**
	 * Constructor
	 * @param days to use to set week days
	 */
	public WeekDays(BitSet days)
	{
		// The given set is copied. A null argument throws NullPointerException. Bits above 6 are
		// kept and count in equals and hashCode but in no day query.
		m_days=(BitSet) days.clone();
	}
	/**
	 * 
	 * @return the week days as a bit set
	 */
	public BitSet getAsBitSet()
	{
		return (BitSet) m_days.clone();
	}
	/**
	 * set Monday for that week
	 * @param set or unset
	 */
	public void setMonday(boolean set)
	{
		m_days.set(0,set);
	}

	/**
	 * check if the Monday is selected
	 * @return selected or not
	 */
	public boolean isMonday()
	{
		return m_days.get(0);
	}

	/**
	 * set Tuesday day for that week
	 * @param set or unset
	 */
	public void setTuesday(boolean set)
	{
		m_days.set(1,set);
	}

	/**
	 * check if the Tuesday is selected
	 * @return selected or not
	 */
	public boolean isTuesday()
	{
		return m_days.get(1);
	}

	/**
	 * set Wednesday day for that week
	 * @param set or unset
	 */
	public void setWednesday(boolean set)
	{
		m_days.set(2,set);
	}

	/**
	 * check if the Wednesday is selected
	 * @return selected or not
	 */
	public boolean isWednesday()
	{
		return m_days.get(2);
	}


	/**
	 * set Thursday day for that week
	 * @param set or unset
	 */
	public void setThursday(boolean set)
	{
		m_days.set(3,set);
	}

	/**
	 * check if the Thursday is selected
	 * @return selected or not
	 */
	public boolean isThursday()
	{
		return m_days.get(3);
	}

	/**
	 * set Friday day for that week
	 * @param set or unset
	 */
	public void setFriday(boolean set)
	{
		m_days.set(4,set);
	}

	/**
	 * check if the Friday is selected
	 * @return selected or not
	 */
	public boolean isFriday()
	{
		return m_days.get(4);
	}

	/**
	 * set Saturday day for that week
	 * @param set or unset
	 */
	public void setSathurday(boolean set)
	{
		m_days.set(5,set);
	}

	/**
	 * check if the Saturday is selected
	 * @return selected or not
	 */
	public boolean isSathurday()
	{
		return m_days.get(5);
	}

	/**
	 * set Sunday day for that week
	 * @param set or unset
	 */
	public void setSunday(boolean set)
	{
		m_days.set(6,set);
	}

	/**
	 * check if the Sunday is selected
	 * @return selected or not
	 */
	public boolean isSunday()
	{
		return m_days.get(6);
	}
	/**
	 * set a day
	 * @param dayNum a valid day num Monday=0
	 * @param set or unset
	 */
	public void setDay(int dayNum, boolean set)
	{
		// A dayNum outside 0..6 is ignored without error.
		if(dayNum>-1 && dayNum<7)
			{
				m_days.set(dayNum, set);
			}
	}
	/**
	 * set or unset all days
	 * @param set boolean to set or unset
	 */
	public void setAll(boolean set)
	{
		// The end index is exclusive, so this covers bits 0..6.
		m_days.set(0, 7, set);
	}
	

	/**
	 * @param set the value to test
	 * @return if all the days are set or unset
	 */
	public boolean isAllSet(boolean set)
	{
		// isAllSet(false) is true when no day is set.
		for (int i = 0; i < 7; i++)
		{
			if (set != m_days.get(i))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the number of days set
	 */
	public int getNbDaysSet()
	{
		int nb = 0;

		for (int i = 0; i < 7; i++)
		{
			if (m_days.get(i))
			{
				++nb;
			}
		}
		return nb;
	}
	/**
	 * 
	 *@return the list of set days (string)
	 */
	@Override
	public String toString()
	{
		// Monday and Friday set gives "(Mon,Fri)", no days gives "()", each followed by the line
		// separator.
		final String [] days={"Mon","Tue","Wed","Thu","Fri","Sat","Sun"};
		final String nl = System.getProperty("line.separator");

		StringBuilder sb = new StringBuilder();
		boolean first=true;
		sb.append("(");
		for(int i=0;i<7;i++)
			if(m_days.get(i))
			{
				if (first)
				{
					first = false;
				}
				else
				{
					sb.append(",");
				}
				sb.append(days[i]);
			}
		sb.append(")").append(nl);

		return sb.toString();
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if(obj==null || (!(obj instanceof WeekDays)))
		{
			return false;
		}
		WeekDays otherWeekDays=(WeekDays)obj;
		return ((otherWeekDays.m_days.equals(this.m_days))?true:false);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public final WeekDays clone() throws CloneNotSupportedException
	{
		WeekDays wekds = (WeekDays) super.clone();
		// The BitSet is copied, so the clone's days are independent of this one.
		wekds.m_days = (BitSet) m_days.clone(); 
		return wekds;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Highest set bit plus one, e.g. Monday and Wednesday give 3. Equal sets always give equal
		// values.
		return this.m_days.length();
	}


	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(WeekDays wd)
	{
		// compares the hash codes of the underlying bit sets
		if (null == wd)
		{
			// Orders by BitSet.hashCode, not by day order. A null argument yields this set's own
			// hash code.
			return m_days.hashCode();
		}
		return m_days.hashCode()-wd.m_days.hashCode();
	}

	public void clear()
	{
		m_days.clear();
	}
}
