package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Data structure used to store all the information to configure local access for one post <br>
 * Data structure defines the local access post id, the local access points, a map to link profile id with user IDs and
 * all the local access profiles if included in the connection
 * 
 */
public final class LocalAccessConfig implements Cloneable {

	/**
	 * local access profiles
	 */
	private LocalAccessProfiles m_local_access_profiles;

	/**
	 * local access points (relay and reader)
	 */
	private LocalAccessPoints m_local_access_points;

	/**
	 * Association between user and local access profile
	 */
	private Map<Integer, Integer> m_user_profile;

	/**
	 * post id
	 */
	private int m_postGid = 0;

	// ---------------------------------------------------------------------
	// Public API

	/**
	 * Default constructor
	 */
	public LocalAccessConfig() {
	}

	/**
	 * Constructor setting elements
	 * 
	 * @param gid
	 *            post id the profile belongs
	 * @param lapoints
	 *            local access points
	 * @param laprofiles
	 *            local access profiles
	 * @param usersProfiles
	 *            map where key is user id and value is access profile associated to user
	 */
	public LocalAccessConfig(int gid, LocalAccessPoints lapoints, LocalAccessProfiles laprofiles,
			Map<Integer, Integer> usersProfiles) {
		// Stores the given objects by reference, so later changes made by the caller to the map or
		// containers show up here.
		m_postGid = gid;
		m_local_access_points = lapoints;
		m_local_access_profiles = laprofiles;
		m_user_profile = usersProfiles;
	}

	/**
	 * get post id
	 * 
	 * @return the id of the post the access config belongs
	 */
	public int getPostGid() {
		return m_postGid;
	}

	/**
	 * Sets the post id
	 * 
	 * @param postGid
	 *            the id of the post the access config belongs
	 */
	public void setPostGid(int postGid) {
		m_postGid = postGid;
	}

	/**
	 * get local access points
	 * 
	 * @return The local access points
	 */
	public LocalAccessPoints getLocalAccessPoints() {
		return m_local_access_points;
	}

	/**
	 * sets local access points
	 * 
	 * @param lapoints
	 *            The local access points
	 */
	public void setLocalAccessPoints(LocalAccessPoints lapoints) {
		m_local_access_points = lapoints;
	}

	/**
	 * Get local access profiles
	 * 
	 * @return The local access profiles
	 */
	public LocalAccessProfiles getLocalAccessProfiles() {
		return m_local_access_profiles;
	}

	/**
	 * sets local access profiles
	 * 
	 * @param laprofiles
	 *            The local access profiles
	 */
	public void setLocalAccessProfiles(LocalAccessProfiles laprofiles) {
		m_local_access_profiles = laprofiles;
	}

	/**
	 * Get the user id - profile id association
	 * 
	 * @return map where key is user id and value is access profile associated to user
	 */
	public Map<Integer, Integer> getUserProfile() {
		return m_user_profile;
	}

	/**
	 * set the user id - profile id association
	 * 
	 * @param usersProfiles
	 *            map where key is user id and value is access profile associated to user
	 */
	public void setUserProfile(Map<Integer, Integer> usersProfiles) {
		m_user_profile = usersProfiles;
	}

	@Override
	public boolean equals(final Object obj) {

		// Check for identity
		if (obj == this) {
			return true;
		}

		// check for type compatibility
		if (!(obj instanceof LocalAccessConfig)) {
			return false;
		}

		// Cast into right object
		final LocalAccessConfig other = (LocalAccessConfig) obj;

		// compare local attributes
		if (m_postGid != other.m_postGid) {
			return false;
		}
		if (!EqualHelp.areEquals(m_local_access_points, other.m_local_access_points)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_local_access_profiles, other.m_local_access_profiles)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_user_profile, other.m_user_profile)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Every instance returns 10, so the hash stays consistent with equals whatever the fields
		// hold.
		return 10;
	}

	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		// Newline to use
		final String nl = System.getProperty("line.separator");

		// local access profile id
		if (0 != m_postGid) {
			// A zero post id and null members are left out of the text.
			sb.append("\tPost mid : ").append(m_postGid).append(nl);
		}
		if (null != m_local_access_points) {
			sb.append("\tLocal access points : ").append(m_local_access_points).append(nl);
		}
		if (null != m_local_access_profiles) {
			sb.append("\tLocal access profiles : ").append(m_local_access_profiles).append(nl);
		}
		if (null != m_user_profile) {
			sb.append("\tUsers profiles : ").append(m_user_profile).append(nl);
		}

		return sb.toString();
	}

	@Override
	protected LocalAccessConfig clone() throws CloneNotSupportedException {

		// Object.clone copies every field by reference. The profiles, the points and the
		// user-profile map then get their own copies below, when they are set.
		final LocalAccessConfig clone = (LocalAccessConfig) super.clone();
		clone.m_local_access_profiles = (null != m_local_access_profiles) ? m_local_access_profiles.clone() : null;
		clone.m_local_access_points = (null != m_local_access_points) ? m_local_access_points.clone() : null;

		if (null != m_user_profile) {
			Map<Integer, Integer> clonedUsersProfile = new HashMap<Integer, Integer>();
			for (final Map.Entry<Integer, Integer> entry : m_user_profile.entrySet()) {
				// Keys and values are immutable Integers, so copying the entries is enough for an
				// independent map.
				clonedUsersProfile.put(entry.getKey(), entry.getValue());
			}
			clone.m_user_profile = clonedUsersProfile;
		}

		return clone;
	}

	/**
	 * get nb of user using profile id
	 * 
	 * @param profileId
	 *            the profile id
	 * @return the count of user using profile id
	 */
	public int getNbUserUsingProfile(int profileId) {

		int count = 0;
		// Needs m_user_profile to be set. The value is unboxed for the comparison. For example
		// {1->3, 2->3, 4->5} with profile 3 gives 2.
		for (final Map.Entry<Integer, Integer> entry : m_user_profile.entrySet()) {
			if (entry.getValue() == profileId) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Add a local access profile in this object collection<br>
	 * Constructs a new collection if it doesnt exist
	 * 
	 * @param lap
	 *            The local access profile to add
	 */
	public void addLocalAccessProfile(LocalAccessProfile lap) {

		// The container is created even when lap is null, because add ignores null only after this
		// point.
		if (null == m_local_access_profiles) {
			m_local_access_profiles = new LocalAccessProfiles();
			// The new container takes the post id current at this moment. Later calls to
			// setPostGid on this config do not reach it.
			m_local_access_profiles.setPosteGid(getPostGid());
		}
		m_local_access_profiles.add(lap);
	}

	/**
	 * Associate a user ID to a local access profile
	 * 
	 * @param userId
	 *            The user Id
	 * @param profileId
	 *            The profile id
	 */
	public void addUserCode(int userId, int profileId) {
		if (null == m_user_profile) {
			m_user_profile = new HashMap<>();
		}
		// put replaces any earlier entry, so a user holds one profile and the latest call wins.
		m_user_profile.put(userId, profileId);
	}

	/**
	 * Get local access profile
	 * 
	 * @param profileId
	 *            The local access profile id.
	 * @return The local access profile with the given ID, or null if doesn't found
	 */
	public LocalAccessProfile getLocalAccessProfile(int profileId) {

		LocalAccessProfile lap = null;
		if (null != m_local_access_profiles) {
			lap = m_local_access_profiles.getLocalAccessProfile(profileId);
		}
		return lap;
	}

	/**
	 * check whether current local access profiles map is not null or empty
	 * 
	 * @return true if m_local_access_profiles is not null or empty, false otherwise
	 */
	public boolean gotAccessProfiles() {

		boolean gotAccessProfiles = false;
		if (null != m_local_access_profiles) {
			gotAccessProfiles = m_local_access_profiles.gotLocalAccesProfiles();
		}
		return gotAccessProfiles;
	}

	/**
	 * get users using profile id
	 * 
	 * @param profileId
	 *            the profile id
	 * @return a collection of id of user using the local access profile id
	 */
	public Collection<Integer> getUsersUsingProfile(int profileId) {
		// Needs m_user_profile to be set. Gives null rather than an empty collection when no user
		// has the profile.
		Collection<Integer> userIds = null;
		for (final Map.Entry<Integer, Integer> e : m_user_profile.entrySet()) {
			if (profileId == e.getValue().intValue()) {
				if (null == userIds) {
					userIds = new ArrayList<Integer>();
				}
				userIds.add(e.getKey());
			}
		}
		return userIds;
	}

	/**
	 * check whether current users' profiles map is null or not empty
	 * 
	 * @return true if m_user_profile is null or not empty, false otherwise
	 */
	public boolean gotAccessUsers() {
		return null != m_user_profile ? !m_user_profile.isEmpty() : true;
	}
}
