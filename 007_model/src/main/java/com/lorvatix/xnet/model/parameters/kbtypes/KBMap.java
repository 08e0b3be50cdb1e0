package com.lorvatix.xnet.model.parameters.kbtypes;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class represents a keyboard map
 */
public class KBMap implements Cloneable
{
	/**
	 * The keys
	 */
	private Map<Integer, KeyMap> m_keys = null;

	/**
	 * skipping undefined keys
	 */
	private boolean m_ignoreUnknown = false;

	/**
	 * Set the 'key's.
	 * 
	 * @param kms
	 *            The 'key's
	 */
	public void setKeys(Collection<KeyMap> kms) {
		if ((null == kms) || (0 == kms.size())) {
			m_keys = null;
		} else {
			if (null == m_keys) {
				m_keys = new LinkedHashMap<Integer, KeyMap>();
			} else {
				kms = new ArrayList<KeyMap>(kms);
				m_keys.clear();
			}

			for (KeyMap km : kms) {
				// Keyed by hardware value: a later key with the same hv replaces the earlier one
				// but keeps its first position.
				m_keys.put(km.getHv(), km);
			}
		}
	}

	/**
	 * Get the 'key's.
	 * 
	 * @return The 'key's.
	 */
	public Collection<KeyMap> getKeys() {
		// The map stays null until setKeys gets a non-empty collection; until then there are no
		// keys and null is returned.
		return (null != m_keys) ? m_keys.values() : null;
	}

	/**
	 * Set ignore unknown key
	 * 
	 * @param i
	 *            The new "ignore unknown" flag
	 */
	public void setIgnoreUnknown(boolean i) {
		m_ignoreUnknown = i;
	}

	/**
	 * Get ignore unknown key
	 * 
	 * @return The "ignore unknown" flag
	 */
	public boolean getIgnoreUnknown() {
		return m_ignoreUnknown;
	}

	/**
	 * Set the ignore unknown key indicator
	 * 
	 * @param i
	 *            The new "ignore unknown" flag (non zero means true)
	 */
	public void setIgnoreUnknownAsInt(int i) {
		// Any non-zero value means true. For example, 2 or -1 set the flag, and
		// getIgnoreUnknownAsInt then returns 1.
		m_ignoreUnknown = (0 != i);
	}

	/**
	 * Get the ignore unknown key indicator
	 * 
	 * @return The "ignore unknown" flag (1 means true, 0 means false)
	 */
	public int getIgnoreUnknownAsInt() {
		return m_ignoreUnknown ? 1 : 0;
	}

	/**
	 * Return a deep clone of the specified object
	 */
	@Override
	public final KBMap clone() throws CloneNotSupportedException {
		KBMap clone = (KBMap) super.clone();
		if (null != clone && null != m_keys) {
			Map<Integer, KeyMap> clonedKeys = new LinkedHashMap<Integer, KeyMap>();
			for (KeyMap km : m_keys.values()) {
				// Each KeyMap is cloned, so the copy shares no key with this map. The flag is
				// already copied by super.clone.
				clonedKeys.put(km.getHv(), km.clone());
			}
			clone.m_keys = clonedKeys;
		}
		return clone;
	}

	/**
	 * Compare this instance with another
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof KBMap)) {
			return false;
		}

		final KBMap other = (KBMap) obj;
		if (this.m_ignoreUnknown != other.m_ignoreUnknown) {
			return false;
		}
		if (!EqualHelp.areEquals(this.m_keys, other.m_keys)) {
			return false;
		}

		return true;
	} // equals()

	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append("Keyboard Map (ignore unknown key=").append(m_ignoreUnknown).append(")").append(nl);
		if (null != m_keys) {
			for (KeyMap km : m_keys.values()) {
				sb.append(km);
			}
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// A constant hash is consistent with equals for any content.
		return 0;
	}
}
