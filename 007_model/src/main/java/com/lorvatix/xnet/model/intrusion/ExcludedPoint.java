package com.lorvatix.xnet.model.intrusion;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * Represents a interface which will be excluded during a given period of time.
 * 
 */
public class ExcludedPoint {

	/**
	 * The id of the point to be excluded.
	 */
	private int m_gid = 0;
	/**
	 * The time periods in which gid will be excluded.
	 */
	private Collection<DateTimeInterval> m_intervals = new HashSet<DateTimeInterval>();

	/**
	 * Starts with no intervals. Add them with addInterval or setIntervals.
	 */
	public ExcludedPoint(int gid) {
		m_gid = gid;
	}

	/**
	 * Creates an exclusion period for gid; if ed is null, the period is unlimited in time.
	 * 
	 * @param gid
	 * @param sd
	 *            the start date of excluding, _IS_ the start time (included)
	 */
	public ExcludedPoint(int gid, Date sd, Date ed) {
		m_gid = gid;
		if (null == sd) {
			throw new IllegalArgumentException("sd is null!!");
		}
		m_intervals.add(new DateTimeInterval(sd, ed));
	}

	public void setGid(int gid) {
		m_gid = gid;
	}

	public int getGid() {
		return m_gid;
	}

	/**
	 * Copies the given elements into the existing set, and null leaves the point with no
	 * intervals. Intervals that are equal by DateTimeInterval.equals collapse into one.
	 */
	public void setIntervals(Collection<DateTimeInterval> intervals) {
		if (intervals == m_intervals) {
			return;
		}
		m_intervals.clear();
		if (null != intervals) {
			m_intervals.addAll(intervals);
		}
	}

	/**
	 * Returns the live set, so changes made by the caller alter this point.
	 */
	public Collection<DateTimeInterval> getIntervals() {
		return m_intervals;
	}

	public void addInterval(DateTimeInterval dti) {
		if (null != dti) {
			m_intervals.add(dti);
		}
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Exclusion Point ( ").append(m_gid).append(")");
		if (null != m_intervals) {
			for (DateTimeInterval dt : m_intervals) {
				 sb.append("\t").append(dt).append(nl);
			}
		}
		sb.append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ExcludedPoint)) {
			return false;
		}
		final ExcludedPoint otherExcudedPoint = (ExcludedPoint) obj;
		if (m_gid != otherExcudedPoint.m_gid) {
			return false;
		}
		if (!EqualHelp.areEquals(m_intervals, otherExcudedPoint.m_intervals)) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes on gid only, so points with the same gid but different intervals collide and are told
	 * apart by equals.
	 */
	@Override
	public int hashCode() {
		return m_gid;
	}

}
