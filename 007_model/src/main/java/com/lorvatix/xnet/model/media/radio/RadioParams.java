/*
 * Holds the radio defaults (default profile and default level), a mid, and a map of RadioProfile
 * objects keyed by profile id. RadioConfig owns one instance and clones and compares it together
 * with its streams. Profiles enter through setRadioProfiles, which rebuilds the map, and clone
 * deep-copies them. equals compares the defaults and the profiles only.
 */
package com.lorvatix.xnet.model.media.radio;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class RadioParams extends XNetObject implements Cloneable, IRadioConfigObject {

	private static final long serialVersionUID = 1L;

	// radio parameters mappings
	private int m_mid = 0;
	private int m_defaultProfile = 0;
	/**
	 * A new instance starts with default level 50, default profile 0 and no profiles.
	 */
	private int m_defaultLevel = 50;

	private Map<Integer, RadioProfile> m_profiles = null;

	public RadioParams() {
		super(0);
	}

	public int getDefaultProfile() {
		return m_defaultProfile;
	}

	public void setDefaultProfile(int defaultProfile) {
		this.m_defaultProfile = defaultProfile;
	}

	public int getDefaultLevel() {
		return m_defaultLevel;
	}

	public void setDefaultLevel(int defaultLevel) {
		this.m_defaultLevel = defaultLevel;
	}

	@Override
	public int getMid() {
		return m_mid;
	}

	public void setMid(int mid) {
		this.m_mid = mid;
	}

	/* Radio profiles */
	public Collection<RadioProfile> getRadioProfiles() {
		// This returns the live values view, or null when no profiles are set.
		return (null != m_profiles ? m_profiles.values() : null);
	}

	public void setRadioProfiles(Collection<RadioProfile> profiles) {
		if (null == profiles || profiles.isEmpty())
			m_profiles = null;
		else {
			// The argument is copied first because it may be the view returned by
			// getRadioProfiles(), which the clear() below would empty.
			profiles = new ArrayList<RadioProfile>(profiles);
			if (null == m_profiles)
				m_profiles = new HashMap<Integer, RadioProfile>();
			else
				m_profiles.clear();
			// A later profile with the same id replaces an earlier one.
			for (RadioProfile profile : profiles)
				m_profiles.put(profile.getId(), profile);
		}
	}

	@Override
	protected RadioParams clone() throws CloneNotSupportedException {
		RadioParams clone = (RadioParams) super.clone();
		if (null != m_profiles)
			clone.m_profiles = clonedRadioProfilesMap(m_profiles);
		return clone;
	}

	private Map<Integer, RadioProfile> clonedRadioProfilesMap(Map<Integer, RadioProfile> orig) throws CloneNotSupportedException {
		Map<Integer, RadioProfile> res = null;
		if (null != orig) {
			res = new HashMap<Integer, RadioProfile>();
			for (RadioProfile profile : orig.values())
				res.put(profile.getId(), profile.clone());
		}
		return res;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// A null argument fails this instanceof test. Neither m_mid nor anything held by the
		// superclass is compared, so two params that differ only in those still count as equal.
		if (!(obj instanceof RadioParams))
			return false;
		RadioParams other = (RadioParams) obj;
		if (m_defaultLevel != other.m_defaultLevel)
			return false;
		if (m_defaultProfile != other.m_defaultProfile)
			return false;
		// profiles
		if (!EqualHelp.areEquals(m_profiles, other.m_profiles))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Radio params(mid:").append(m_mid).append(":").append(nl);
		sb.append("Default profile=").append(m_defaultProfile).append(nl);
		sb.append("Default level=").append(m_defaultLevel).append(nl);
		if (null != m_profiles && !m_profiles.isEmpty()) {
			for (RadioProfile profile : m_profiles.values())
				sb.append(profile).append(nl);
		}
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		// The identity is built from getId(), which the no-argument constructor sets to 0.
		return new XObjectId(XNetObjectType.RadioParamsType, getId());
	}

}
