package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains the primitives that accesses local access points
 */
public class LocalAccessPoints implements Cloneable {

	/**
	 * Map of local access points
	 */
	private Map<Integer, LocalAccessPoint> m_points = null;

	/**
	 * Poste of the local access
	 */
	private int m_posteGid = 0;

	// ---------------------------------------------------------------------
	// Public API

	/**
	 * Get the local access points
	 * 
	 * @return the local access points
	 */
	public Collection<LocalAccessPoint> getpoints() {

		// Returns the live values view of the map, so removing through it also removes from this
		// container.
		return null != m_points ? m_points.values() : null;
	}

	/**
	 * Sets the local access points map
	 * 
	 * @param points
	 *            the local access points to set
	 */
	public void setpoints(Collection<LocalAccessPoint> points) {

		// Null resets the map to null, while an empty collection leaves an empty map.
		if (null == points) {
			m_points = null;
		}
		else {
			if (null != m_points) {
				points = new ArrayList<LocalAccessPoint>(points);
				m_points.clear();
			}
			else {
				m_points = new HashMap<Integer, LocalAccessPoint>();
			}
			for (final LocalAccessPoint lap : points) {
				// Points are keyed by their id, so a later point with the same id replaces the
				// earlier one.
				m_points.put(lap.getId(), lap);
			}
		}
	}

	/**
	 * set post id
	 * 
	 * @param posteId
	 *            the poste id
	 */
	public void setPosteGid(int posteId) {

		m_posteGid = posteId;

		// The post id is pushed to every point held now. Points given later through setpoints keep
		// their own post id.
		if (null != m_points) {
			for (final LocalAccessPoint lap : m_points.values()) {
				lap.setPostGid(posteId);
			}
		}
	}

	/**
	 * get post gid
	 * 
	 * @return the poste id
	 */
	public int getPosteGid() {

		return m_posteGid;
	}

	@Override
	public boolean equals(final Object obj) {

		// Check for identity
		if (this == obj) {
			return true;
		}

		// check for type compatibility
		if (!(obj instanceof LocalAccessPoints)) {
			return false;
		}

		// Cast into right object
		final LocalAccessPoints other = (LocalAccessPoints) obj;

		// compare local attributes
		if (!EqualHelp.areEquals(m_points, other.m_points)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		// Newline to use
		final String nl = System.getProperty("line.separator");

		sb.append(String.format("Local access points (mid=%d): ", m_posteGid)).append(nl);
		if (null != m_points) {
			for (final LocalAccessPoint lap : m_points.values()) {

				sb.append(lap).append(nl);
			}
		}

		return sb.toString();
	}

	/**
	 * tests if an object is equal
	 * 
	 * @param o
	 *            the object
	 * @param mismatched
	 *            the mismatched object collection
	 * @return boolean
	 */
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {

		if (!equals(o)) {
			// Records the mismatch type for the caller. mismatched must be non-null whenever the
			// objects differ.
			mismatched.add(XNetObjectType.LocalAccessPointsType);
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Constant value, so the hash stays consistent with equals.
		return 10;
	}

	/**
	 * Get local access point
	 * 
	 * @param lapid
	 *            The local access point id.
	 * @return The local access point with the given ID, or null if doesn't found
	 */
	public LocalAccessPoint getLocalAccessPoint(int lapid) {
		return null != m_points ? m_points.get(lapid) : null;
	}

	@Override
	public final LocalAccessPoints clone() throws CloneNotSupportedException {

		final LocalAccessPoints clone = (LocalAccessPoints) super.clone();

		// force points clone
		clone.m_points = LocalAccessPoints.cloneLocalAccessPointsMap(m_points);

		return clone;
	}

	/**
	 * Clones the local access points map
	 * 
	 * @param orig
	 *            the collection of local access points to clone
	 * @return the collection of local access points clones
	 * @throws CloneNotSupportedException
	 */
	public static Map<Integer, LocalAccessPoint> cloneLocalAccessPointsMap(Map<Integer, LocalAccessPoint> orig)
			throws CloneNotSupportedException {
		Map<Integer, LocalAccessPoint> res = null;
		if (null != orig) {
			res = new HashMap<Integer, LocalAccessPoint>();

			for (final Map.Entry<Integer, LocalAccessPoint> e : orig.entrySet()) {
				// Each point is cloned, so the copy can be edited without touching the points of
				// this container.
				res.put(e.getKey(), e.getValue().clone());
			}
		}
		return res;
	}
}
