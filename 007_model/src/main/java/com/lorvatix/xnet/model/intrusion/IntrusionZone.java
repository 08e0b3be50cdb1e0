/*
 * Models a labelled zone that groups alarm points keyed by gid and controls keyed by reader gid,
 * so a second entry with the same key replaces the first. The set and add methods fill these maps,
 * getElementXids turns their keys into typed object ids, and deleteAlarmPoints removes points by
 * gid. Each map is null until something is stored in it, and its getter returns null in that case;
 * otherwise the getter returns the map's live values view.
 */
package com.lorvatix.xnet.model.intrusion;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An intrusion zone: alarm points keyed by gid and controls keyed by reader gid.
 */
public class IntrusionZone extends XNetObjectWithLabel {
	private static final long serialVersionUID = 1L;

	private Map<Integer, AlarmPoint> m_alarmPoints = null;
	private Map<Integer, IntrusionControl> m_controls = null;

	public IntrusionZone(int id, String label) {
		super(id, label);
	}

	public void setAlarmPoints(Collection<AlarmPoint> aps) {
		setAlarmPointsInternal(aps, false);
	}

	/**
	 * With keepCurrents false the given points replace the current ones; with true they are merged
	 * in, and a null or empty input changes nothing.
	 */
	private void setAlarmPointsInternal(Collection<AlarmPoint> aps, boolean keepCurrents) {

		if (null == aps || 0 == aps.size()) {

			if (!keepCurrents) {
				m_alarmPoints = null;
			}

		}

		else {
			if (null != m_alarmPoints) {
				if (!keepCurrents) {
					// Copied before clearing because aps may be the live view from getAlarmPoints,
					// and clear would empty it before the loop reads it.
					aps = new ArrayList<AlarmPoint>(aps);
					m_alarmPoints.clear();
				}
			}
			else {
				m_alarmPoints = new HashMap<Integer, AlarmPoint>();
			}
			for (AlarmPoint ap : aps) {
				m_alarmPoints.put(ap.getGid(), ap);
			}
		}
	}

	public Collection<AlarmPoint> getAlarmPoints() {
		return (null != m_alarmPoints) ? m_alarmPoints.values() : null;
	}

	public void addAlarmPoint(AlarmPoint ap) {
		if (null == ap) {
			return;
		}
		if (null == m_alarmPoints) {
			m_alarmPoints = new HashMap<Integer, AlarmPoint>();
		}
		m_alarmPoints.put(ap.getGid(), ap);
	}

	public void addAlarmPoints(Collection<AlarmPoint> aps) {
		setAlarmPointsInternal(aps, true);

	}

	public void setControls(Collection<IntrusionControl> iac) {
		if (null == iac || 0 == iac.size()) {
			m_controls = null;
		}

		else {
			if (null != m_controls) {
				// The same copy as for alarm points, because iac may be the live view from
				// getControls.
				iac = new ArrayList<IntrusionControl>(iac);
				m_controls.clear();
			}
			else {
				m_controls = new HashMap<Integer, IntrusionControl>();
			}
			for (IntrusionControl ic : iac) {
				m_controls.put(ic.getReaderGid(), ic);
			}
		}
	}

	public Collection<IntrusionControl> getControls() {
		return (null != m_controls) ? m_controls.values() : null;
	}

	@Override
	public XObjectId getXObjectId() {
		// Builds a new id object on each call from the zone type and this zone's id.
		return new XObjectId(XNetObjectType.IntrusionZone, getId());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof IntrusionZone)) {
			return false;
		}
		final IntrusionZone other = (IntrusionZone) obj;
		if (!super.equals(obj)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_alarmPoints, other.m_alarmPoints)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_controls, other.m_controls)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append(String.format("Intrusion Sector \"%s\": gid=%d", getLabel(), getId())).append(nl);

		if (null != m_alarmPoints) {

			sb.append("Nb alarm points: ").append(m_alarmPoints.size()).append(nl);
			for (AlarmPoint ap : m_alarmPoints.values()) {
				sb.append(ap);
			}
		}

		if (null != m_controls) {
			sb.append("Nb controls: ").append(m_controls.size()).append(nl);
			for (IntrusionControl iac : m_controls.values()) {
				sb.append(iac);
			}
		}
		return sb.toString();
	}

	/**
	 * Collects the ids of the interfaces (alarm points) and readers (controls) of this zone.
	 * 
	 * @return the Set of XObjectId of all the elements of this zone, or null if there are none.
	 */
	public Set<XObjectId> getElementXids() {
		// the set is only created when there is something to return
		Set<XObjectId> xids = null;
		// Example: alarm points with gids 3 and 5 and one control on reader 7 give three ids, two
		// of InterfaceType and one of ReaderType.
		if (null != m_alarmPoints && m_alarmPoints.size() > 0) {
			xids = new HashSet<XObjectId>();
			for (AlarmPoint ap : m_alarmPoints.values()) {
				xids.add(new XObjectId(XNetObjectType.InterfaceType, (ap.getGid())));
			}
		}
		if (null != m_controls && m_controls.size() > 0) {
			if (null == xids) {
				xids = new HashSet<XObjectId>();
			}
			for (IntrusionControl ic : m_controls.values()) {
				xids.add(new XObjectId(XNetObjectType.ReaderType, (ic.getReaderGid())));
			}
		}
		return xids;
	}

	/**
	 * delete specified alarm points from the specified ids
	 * @param gids the Collection of (physical) gids
	 */
	public void deleteAlarmPoints(Collection<Integer> gids) {
		// Nothing is done for null or empty gids, or when no alarm points were ever set.
		if (null == gids || 0 == gids.size() || null == m_alarmPoints) {
			return;
		}
		
		// Removing through the values iterator removes the map entry; if every point is removed,
		// the map is left empty rather than null, so getAlarmPoints then returns an empty
		// collection.
		for (Iterator<AlarmPoint> iterator = m_alarmPoints.values().iterator(); iterator.hasNext();) {
			AlarmPoint ap = iterator.next();
			if (gids.contains(ap.getGid())) {
				iterator.remove();
			}
		}

	}

}
