package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Contain a set of {@link CodecConfig}.
 */
public class CategoryConfigs implements Cloneable, Serializable {
	/** For avoid warnings */
	private static final long serialVersionUID = 1L;

	/** Map of codec configurations. */
	private Map<Integer, CodecConfig> m_codecConfigs = null;

	/**
	 * Add a codec configuration.
	 * 
	 * @param cp
	 *            instance of the class {@link CodecConfig}
	 * 
	 */
	public void addConfig(CodecConfig cp) {
		// The map is created on first add, so a new instance reports no configs through null
		// returns rather than empty collections.
		if (null == m_codecConfigs) {
			m_codecConfigs = new HashMap<Integer, CodecConfig>();
		}

		// Configs are keyed by their id, so adding a config whose id is already present replaces
		// the earlier one. A null argument throws NullPointerException.
		m_codecConfigs.put(cp.getId(), cp);
	}

	/**
	 * Remove a codec configuration.
	 * 
	 * @param id
	 *            id of the codec to remove.
	 */
	public void removeConfig(int id) {
		if (null != m_codecConfigs) {
			m_codecConfigs.remove(id);
		}
	}

	/**
	 * Set codec configurations.
	 * 
	 * @param configs
	 *            A collection of {@link CodecConfig}.
	 */
	public void setConfigs(Collection<CodecConfig> configs) {
		// A null or empty collection resets the map to null, so getConfigs then returns null, not
		// an empty collection.
		if (null == configs || 0 == configs.size()) {
			m_codecConfigs = null;
			return;
		}

		if (null == m_codecConfigs) {
			m_codecConfigs = new HashMap<Integer, CodecConfig>();
		} else {
			// The existing map is reused. The given collection is copied first, as it may be the
			// view returned earlier by getConfigs, which clear would empty.
			configs = new ArrayList<CodecConfig>(configs);
			m_codecConfigs.clear();
		}

		for (CodecConfig cp : configs) {
			// When ids repeat in the input, the last config with that id wins.
			m_codecConfigs.put(cp.getId(), cp);
		}
	}

	/**
	 * Get the configurations of codec.
	 * 
	 * @return a collection of {@link CodecConfig}
	 */
	public Collection<CodecConfig> getConfigs() {
		// This is the map's live values view, so later adds and removes show in it. Removing every
		// config with removeConfig leaves an empty view here, not null.
		return (null != m_codecConfigs) ? m_codecConfigs.values() : null;
	}

	/**
	 * Get list of codec identifier
	 * 
	 * @return Get Codecs IDs
	 */
	public Collection<Integer> getCodecIds() {
		Collection<Integer> codecIds = null;

		if (null != m_codecConfigs && !m_codecConfigs.isEmpty()) {
			// The ids are copied into a new set, so a caller can iterate them while calling
			// removeConfig without a ConcurrentModificationException.
			codecIds = new HashSet<Integer>();
			codecIds.addAll(m_codecConfigs.keySet());
		}

		return codecIds;
	}

	/**
	 * Get the number of codec configuration.
	 * 
	 * @return an int which is the number of codec configuration.
	 */
	public int getNumberCodecs() {
		return (null != m_codecConfigs) ? m_codecConfigs.size() : 0;
	}

	/**
	 * Get the payload of specific codec.
	 * 
	 * @param codecId
	 *            is an int that is id of the codec whom we need to get the
	 *            payload.
	 * @return the payload as an int else null.
	 */
	public Integer getPayload(int codecId) {
		if (null == m_codecConfigs) {
			return null;
		}

		CodecConfig cp = m_codecConfigs.get(codecId);

		if (null != cp) {
			return cp.getPayload();
		}

		return null;
	}

	/**
	 * Get Format Parameters (fmtp).
	 * 
	 * @param codecId
	 *            is an int that is id of the codec whom we need to get the
	 *            fmtp.
	 * @return the fmpt as a String else null.
	 */
	public String getFmtp(int codecId) {
		if (null == m_codecConfigs) {
			return null;
		}

		CodecConfig cp = m_codecConfigs.get(codecId);

		if (null != cp) {
			return cp.getFmtp();
		}

		return null;
	}

	@Override
	public CategoryConfigs clone() throws CloneNotSupportedException {
		// super.clone shares the map reference, so the clone gets its own map filled with cloned
		// configs.
		CategoryConfigs newCatPayloads = (CategoryConfigs) super.clone();

		if (null != m_codecConfigs) {
			newCatPayloads.m_codecConfigs = new HashMap<Integer, CodecConfig>();

			for (CodecConfig cp : m_codecConfigs.values()) {
				CodecConfig clonedCp = cp.clone();

				newCatPayloads.m_codecConfigs.put(clonedCp.getId(), clonedCp);
			}
		}

		return newCatPayloads;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj == null || obj instanceof CategoryConfigs == false) {
			return false;
		}

		CategoryConfigs other = (CategoryConfigs) obj;

		if (EqualHelp.areEquals(m_codecConfigs, other.m_codecConfigs) == false) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("CodecConfigs: ");

		if (null != m_codecConfigs) {
			for (CodecConfig cp : m_codecConfigs.values()) {
				StringBuilder codConfSb = new StringBuilder();

				codConfSb.append(String.format("[codecId=%d: ", cp.getId()));

				codConfSb.append(String.format(" payload=%d, ", cp.getPayload()));

				String fmtp = cp.getFmtp();

				if (null != fmtp) {
					codConfSb.append(" fmtp=").append(fmtp);
				}

				codConfSb.append("] ");

				sb.append(codConfSb.toString());
			}
		}

		sb.append(nl);

		return sb.toString();
	}

	public CodecConfig getConfig(int id) {
		if (null == m_codecConfigs) {
			return null;
		}

		return m_codecConfigs.get(id);
	}

	@Override
	public int hashCode() {
		// A constant hash is consistent with equals. With assertions enabled this throws
		// AssertionError, so instances are not meant to be hash keys.
		assert false : "hashCode not designed";

		return 42;
	}
}
