/*
 * Keeps intrusion zones in a map keyed by zone id, so a zone stored with an id already present
 * replaces the earlier one. setIntrusionZones replaces the whole content, and addIntrusionZone
 * adds or replaces a single zone. getIntrusionZones exposes the map's live values view. equals
 * compares the maps, and isEqual reports a mismatch as IntrusionConfigType.
 */
package com.lorvatix.xnet.model.intrusion;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper Object to transmit intrusion config from server side and to the storage equivalent of this object when
 * persisted.
 */
public class IntrusionConfig implements XNetConfigObject {

	/**
	 * Intrusion zones, keyed by id.
	 */
	private Map<Integer, IntrusionZone> m_zis = null;

	public IntrusionConfig() {
	}

	/**
	 * Set IntrusionZones to Config.
	 * 
	 * @param zis
	 *            the collection for the intrusion zones.
	 */
	public void setIntrusionZones(Collection<IntrusionZone> zis) {
		// Null or empty input leaves the field null, so getIntrusionZones then returns null rather
		// than an empty collection.
		if (null == zis || 0 == zis.size()) {
			m_zis = null;
		}

		else {
			if (null != m_zis) {
				// Copied first because the input may be the values view returned by
				// getIntrusionZones, and clearing the map would empty that view before the loop
				// reads it.
				zis = new ArrayList<IntrusionZone>(zis);
				m_zis.clear();
			}
			else {
				m_zis = new HashMap<Integer, IntrusionZone>();
			}
			// When two zones share an id, the later one in iteration order wins.
			for (IntrusionZone zi : zis) {
				m_zis.put(zi.getId(), zi);
			}
		}

	}

	/**
	 * Get IntrusionZone from config.
	 * 
	 * @return the intrusion zones.
	 */
	public Collection<IntrusionZone> getIntrusionZones() {
		// A live view: removing from it removes zones from this config.
		return (null != m_zis) ? m_zis.values() : null;
	}

	public void addIntrusionZone(IntrusionZone zi) {
		if (null == zi) {
			return;
		}
		if (null == m_zis) {
			m_zis = new HashMap<Integer, IntrusionZone>();
		}
		m_zis.put(zi.getId(), zi);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Intrusion Sectors:" ).append(nl);
		if (null != m_zis) {
			for (IntrusionZone zi : m_zis.values()) {
				 sb.append("\t").append(zi).append(nl);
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
		if (!(obj instanceof IntrusionConfig)) {
			return false;
		}
		final IntrusionConfig other = (IntrusionConfig) obj;
		if (!EqualHelp.areEquals(m_zis, other.m_zis)) {
			return false;
		}
		return true;
	}
	
	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		final boolean equals = equals(o);
		if (mismatched != null && !equals) {
			mismatched.add(XNetObjectType.IntrusionConfigType);
		}
		return equals;
	}

	
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		return s_types.clone();
	}
	
	private static final XNetObjectType s_types[] = { XNetObjectType.IntrusionConfigType };
	
	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42;
	}

}
