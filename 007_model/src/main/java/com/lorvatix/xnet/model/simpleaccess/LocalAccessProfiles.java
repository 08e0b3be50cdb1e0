package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Local Access Profiles utils
 */
public class LocalAccessProfiles implements Cloneable {

	/**
	 * Map of local access profiles
	 */
	private Map<Integer, LocalAccessProfile> m_profiles = null;

	/**
	 * Poste of the local access
	 */
	private int m_posteGid = 0;

	// ---------------------------------------------------------------------
	// Public API

	/**
	 * Get the local access profiles
	 * 
	 * @return the local access profiles
	 */
	public Collection<LocalAccessProfile> getProfiles() {

		// Returns the live values view of the map, so removing through it also removes from this
		// container.
		return null != m_profiles ? m_profiles.values() : null;
	}

	/**
	 * Sets the local access profiles map
	 * 
	 * @param profiles
	 *            the local access profiles to set
	 */
	public void setProfiles(Collection<LocalAccessProfile> profiles) {

		// Null resets the map to null, while an empty collection leaves an empty map.
		if (null == profiles) {
			m_profiles = null;
		}
		else {
			if (null != m_profiles) {
				profiles = new ArrayList<LocalAccessProfile>(profiles);
				m_profiles.clear();
			}
			else {
				m_profiles = new HashMap<Integer, LocalAccessProfile>();
			}
			for (final LocalAccessProfile lap : profiles) {
				// Profiles are keyed by their id, so a later profile with the same id replaces the
				// earlier one.
				m_profiles.put(lap.getId(), lap);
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

		// The post id is pushed to every profile held now. Profiles added later keep their own
		// post id.
		if (null != m_profiles) {
			for (final LocalAccessProfile lap : m_profiles.values()) {
				lap.setPostGid(posteId);
			}
		}
	}

	/**
	 * get post id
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
		if (!(obj instanceof LocalAccessProfiles)) {
			return false;
		}

		// Cast into right object
		final LocalAccessProfiles other = (LocalAccessProfiles) obj;

		// compare local attributes
		if (!EqualHelp.areEquals(m_profiles, other.m_profiles)) {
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
		if (null != m_profiles) {
			for (final LocalAccessProfile lap : m_profiles.values()) {

				sb.append(lap).append(nl);
			}
		}

		return sb.toString();
	}

	/**
	 * Checks if an object is equal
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
			mismatched.add(XNetObjectType.LocalAccessProfileType);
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
	 * Get local access profile
	 * 
	 * @param lapid
	 *            The local access profile id.
	 * @return The local access profile with the given ID, or null if doesn't found
	 */
	public LocalAccessProfile getLocalAccessProfile(int lapid) {
		return null != m_profiles ? m_profiles.get(lapid) : null;
	}

	@Override
	public final LocalAccessProfiles clone() throws CloneNotSupportedException {

		final LocalAccessProfiles clone = (LocalAccessProfiles) super.clone();

		// force profile clone
		clone.m_profiles = LocalAccessProfiles.cloneLocalAccessProfilesMap(m_profiles);

		return clone;
	}

	/**
	 * Clones the local access profiles map
	 * 
	 * @param orig
	 *            the collection of local access profiles to clone
	 * @return the collection of local access profiles clones
	 * @throws CloneNotSupportedException
	 */
	public static Map<Integer, LocalAccessProfile> cloneLocalAccessProfilesMap(Map<Integer, LocalAccessProfile> orig)
			throws CloneNotSupportedException {
		Map<Integer, LocalAccessProfile> res = null;
		if (null != orig) {
			res = new HashMap<Integer, LocalAccessProfile>();

			for (final Map.Entry<Integer, LocalAccessProfile> e : orig.entrySet()) {
				res.put(e.getKey(), e.getValue().clone());
			}
		}
		return res;
	}

	/**
	 * Gets the used reader gids
	 * 
	 * @return the used reader gids
	 */
	public Collection<Integer> getUsedReaderGids() {

		Collection<Integer> res = null;
		if (null != m_profiles && !m_profiles.isEmpty()) {
			// A set, so a reader used by several profiles appears once. Gives null when there are
			// no profiles, and an empty set when no profile has readers.
			res = new HashSet<Integer>();
			for (final LocalAccessProfile lap : m_profiles.values()) {
				final Collection<Integer> lapReaders = lap.getReaders();
				if (null != lapReaders) {
					res.addAll(lapReaders);
				}
			}
		}
		return res;
	}

	/**
	 * Add a local access profile in this object collection<br>
	 * Constructs a new collection if it doesnt exist
	 * 
	 * @param lap
	 *            The local access profile to add
	 */
	public void add(LocalAccessProfile lap) {
		// A null profile is ignored. A profile with an id already held replaces the earlier one.
		if (null != lap) {
			if (null == m_profiles) {
				m_profiles = new HashMap<Integer, LocalAccessProfile>();
			}
			m_profiles.put(lap.getId(), lap);
		}

	}

	/**
	 * check whether current local access profiles map is not null or empty
	 * 
	 * @return true if m_profiles is not null or empty, false otherwise
	 */
	public boolean gotLocalAccesProfiles() {
		return null != m_profiles && !m_profiles.isEmpty();
	}
}
