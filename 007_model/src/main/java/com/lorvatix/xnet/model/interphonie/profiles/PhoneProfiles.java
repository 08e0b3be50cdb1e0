package com.lorvatix.xnet.model.interphonie.profiles;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.directory.BaseDirectory;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.interphonie.lists.PhoneList;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Phone profiles of a group.
 */
public class PhoneProfiles implements XNetConfigObject, Cloneable {
	/**
	 * Group id given to each profile by setGid; equals ignores it.
	 */
	private int m_gid = 0;
	/**
	 * Keyed by profile id. Null until setProfiles gets a non-null collection; an empty collection
	 * gives an empty map, not null.
	 */
	private Map<Integer, PhoneProfile> m_profiles = null;

	public Collection<PhoneProfile> getProfiles() {
		// Returns the live values view of the map, so a later setProfiles, which clears the same
		// map, also empties a view handed out earlier.
		return null != m_profiles ? m_profiles.values() : null;
	}

	public void setProfiles(Collection<PhoneProfile> profiles) {
		if (null == profiles)
			m_profiles = null;
		else {
			profiles = new ArrayList<PhoneProfile>(profiles);
			if (null != m_profiles)
				m_profiles.clear();
			else
				m_profiles = new HashMap<Integer, PhoneProfile>();
			for (PhoneProfile pp : profiles) {
				// A later profile with an id already present replaces the earlier one; a null
				// element throws NullPointerException.
				m_profiles.put(pp.getId(), pp);
			}
		}
	}

	/**
	 * Must be used after "adding" profiles !
	 * 
	 * @param gid
	 *            : Group ID
	 */
	public void setGid(int gid) {
		m_gid = gid;
		// Only profiles present now get the gid; profiles added afterwards keep their own.
		if (null != m_profiles) {
			for (PhoneProfile php : m_profiles.values()) {
				php.setGid(gid);
			}
		}
	}

	public int getGid() {
		return m_gid;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof PhoneProfiles))
			return false;
		PhoneProfiles other = (PhoneProfiles) obj;
		// Only the profile maps are compared; two objects with different gids can be equal.
		if (!EqualHelp.areEquals(m_profiles, other.m_profiles))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("Phone Profiles (gid=%d): ", m_gid)).append(nl);
		if (null != m_profiles) {
			for (PhoneProfile pp : m_profiles.values()) {
				sb.append(pp).append(nl);
			}
		}
		return sb.toString();
	}

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		if (!equals(o)) {
			mismatched.add(XNetObjectType.PhoneProfilesType);
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A constant keeps hashCode consistent with equals whatever the map holds.
		return 10;
	}

	public int getFirstProfileId() {
		if (null == m_profiles || 0 == m_profiles.size())
			return 0;
		// "First" is whatever the HashMap iterates first, not the smallest id or the first one
		// added. Returns 0 when there are no profiles.
		return m_profiles.keySet().iterator().next();
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// Returns a copy so callers cannot alter the shared static array.
		return s_types.clone();
	}

	private static final XNetObjectType[] s_types = { XNetObjectType.PhoneProfilesType };

	public PhoneProfile getPhoneProfile(int phpid) {
		// Throws NullPointerException while no profiles are set; an unknown id gives null.
		return m_profiles.get(phpid);
	}

	@Override
	public final PhoneProfiles clone() throws CloneNotSupportedException {
		// super.clone copies m_gid but shares the map, so the map is replaced just below.
		PhoneProfiles clone = (PhoneProfiles) super.clone();
		clone.m_profiles = PhoneProfiles.clonePhoneProfilesMap(m_profiles);
		return clone;
	}

	public static Map<Integer, PhoneProfile> clonePhoneProfilesMap(Map<Integer, PhoneProfile> orig) throws CloneNotSupportedException {
		Map<Integer, PhoneProfile> res = null;
		if (null != orig) {
			res = new HashMap<Integer, PhoneProfile>();
			for (Map.Entry<Integer, PhoneProfile> e : orig.entrySet()) {
				// Each profile is cloned so the copies are independent; the Integer keys are
				// immutable and reused. A null value throws NullPointerException.
				res.put(e.getKey(), e.getValue().clone());
			}
		}
		return res;
	}

	/**
	 * Keeps only the list in use for each profile (black list when keypad calls
	 * are allowed, white list otherwise), creating an empty one if missing,
	 * and resets the other one.
	 */
	public void handleBlackLists() {
		// Afterwards each profile holds exactly one non-null list; an existing list in use is kept
		// unchanged.
		if (null != m_profiles && !m_profiles.isEmpty()) {
			for (PhoneProfile php : m_profiles.values()) {
				if (php.m_allowCallsFromKeyPad) // Black list used
				{
					PhoneList bl = php.getBlackList();
					if (null == bl) // None -> Create an empty one.
						php.setBlackList(new PhoneList());
					php.setWhiteList(null); // Reset the white list
				} else {// Allowed are defined as list
					PhoneList wl = php.getWhiteList();
					if (null == wl) // None -> Create an empty one.
						php.setWhiteList(new PhoneList());
					php.setBlackList(null); // Reset the black list
				}
			}
		}
	}

	/**
	 * Checks whether any profile has Directory calls registered.
	 * 
	 * @return : true if any, false if none
	 */
	public boolean gotDirectoryCalls() {
		boolean gotDirCalls = false;
		if (null != m_profiles && !m_profiles.isEmpty()) {
			for (PhoneProfile php : m_profiles.values()) {
				// A non-null result from a null accumulator counts as having Directory calls; the
				// scan stops at the first one.
				if (null != php.getDirectoryCalls(null)) {
					gotDirCalls = true;
					break;
				}
			}
		}
		return gotDirCalls;
	}

	/**
	 * Collects the Directory call entries of all profiles.
	 * 
	 * @return : the entries, or null if none
	 */
	public Collection<ListEntry> getDirectoryCalls() {
		Collection<ListEntry> les = null;
		if (null != m_profiles) {
			for (PhoneProfile php : m_profiles.values()) {
				// One accumulator is passed through every profile; it stays null if none adds
				// entries.
				les = php.getDirectoryCalls(les);
			}
		}
		return les;
	}

	/**
	 * Used to convert callist functions of type Directory.
	 * 
	 * @param bd
	 */
	public void convertCallDirectoryFunctions(BaseDirectory bd) {
		if (null != m_profiles) {
			for (PhoneProfile php : m_profiles.values()) {
				php.convertCallDirectoryFunctions(bd);
			}
		}
	}

	public Collection<Integer> getRemoteMids() {
		Collection<Integer> remMids = null;
		// Derived from m_gid, so setGid must be called before this.
		int mid = IdConverter.getMIdFromGId(m_gid);
		if (null != m_profiles) {
			for (PhoneProfile php : m_profiles.values()) {
				remMids = php.getRemoteMids(mid, remMids);
			}
		}
		return remMids;
	}
}
