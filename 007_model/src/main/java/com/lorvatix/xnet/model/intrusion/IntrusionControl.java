/*
 * Links one reader gid to an inactivity delay and a collection of alarm point gids; equals
 * compares all three, and toString lists the gids.
 */
package com.lorvatix.xnet.model.intrusion;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Collection;

/**
 * This represents a link between a sector (alarm points) and a control (a reader).
 */
public class IntrusionControl implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * this represents a card reader gid.
	 */
	private int m_readerGid = 0;

	private int m_inactivityDelay = 0;

	/**
	 * Null until set; setAlarmPointsGid keeps the caller's collection itself, not a copy, so later
	 * changes to it show up here and in equals.
	 */
	private Collection<Integer> m_alarmPointsGid = null;

	public IntrusionControl(int gid) {
		setReaderGid(gid);
	}

	public int getReaderGid() {
		return m_readerGid;
	}
	
	public void setReaderGid(int g) {
		m_readerGid = g;
	}

	public int getInactivityDelay() {
		return m_inactivityDelay;
	}

	public void setInactivityDelay(int d) {
		m_inactivityDelay = d;
	}

	public Collection<Integer> getAlarmPointsGid() {
		return m_alarmPointsGid;
	}

	public void setAlarmPointsGid(Collection<Integer> gs) {
		m_alarmPointsGid = gs;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof IntrusionControl)) {
			return false;
		}
		final IntrusionControl other = (IntrusionControl) obj;
		if (this.m_readerGid != other.m_readerGid) {
			return false;
		}
		if (this.m_inactivityDelay != other.m_inactivityDelay) {
			return false;
		}
		if (!EqualHelp.areEquals(m_alarmPointsGid, other.m_alarmPointsGid)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		// The reader gid and delay lines are always written; the gid count appears only when a
		// collection is set, and the gid list only when that collection is non-empty.
		sb.append(String.format("[Intrusion Area Control] reader gid=%d", getReaderGid())).append(nl);
		sb.append("Inactivity delay:").append(m_inactivityDelay).append(nl);

		if (null != m_alarmPointsGid) {
			sb.append("Nb alarm points gids: ").append(m_alarmPointsGid.size()).append(nl);
			if (m_alarmPointsGid.size() > 0) {
				boolean first = true;
				// A separator goes before every gid except the first, so gids 4 and 9 print as "4,
				// 9" with no trailing comma.
				for (Integer gid : m_alarmPointsGid) {
					if (first) {
						first = false;
					}
					else {
						sb.append(", ");
					}
					sb.append(gid);
				}
				sb.append(nl);
			}
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return m_readerGid;
	}

}
