package com.lorvatix.xnet.model.parameters.autotest;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a autotest. It can be complex but at the moment, we only have an id and a collection of labels
 */
public class AutoTest implements Cloneable
{
	/**
	 * The autotest Identifier
	 */
	private int m_id = 0;

	/**
	 * The autotest labels
	 */
	private Map<String, LangLabel> m_labels = null;

	/**
	 * Allows to ask the creation of an empty but initialized instance of AutoTest
	 */
	public AutoTest(final int id) {
		this.setId(id);
	}

	/**
	 * Set the autotest id
	 * 
	 * @param id
	 *            The new autotest id
	 */
	public void setId(final int id) {
		this.m_id = id;
	}

	/**
	 * Get the autotest id
	 * 
	 * @return The autotest id
	 */
	public int getId() {
		return this.m_id;
	}

	/**
	 * Set the autotest labels
	 * 
	 * @param labels
	 *            The new autotest labels
	 */
	public void setLangLabels(Collection<LangLabel> labels) {
		if (null == labels) {
			m_labels = null;
			return;
		}

		if (null == m_labels) {
			m_labels = new HashMap<String, LangLabel>();
		} else {
			// An empty collection leaves an empty map, while null clears it to null. So
			// getLangLabels returns an empty collection in the first case and null in the second.
			labels = new ArrayList<LangLabel>(labels);
			m_labels.clear();
		}

		for (final LangLabel ll : labels) {
			// Keyed by lang, so of two labels with the same lang the later one wins. HashMap gives
			// getLangLabels and toString no fixed order.
			m_labels.put(ll.getLang(), ll);
		}
	}

	/**
	 * Get the autotest labels
	 * 
	 * @return The autotest labels
	 */
	public Collection<LangLabel> getLangLabels() {
		if (null == m_labels) {
			return null;
		}

		return m_labels.values();
	}

	/**
	 * Return a string representation of this class
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Autotest (id=").append(m_id).append(")").append(nl);
		if (null != m_labels) {
			for (LangLabel ll : m_labels.values()) {
				sb.append(String.format("Label lang=\"%s\" value=\"%s\"", ll.getLang(), ll.getValue()));
			}
		}
		return sb.toString();
	}

	/**
	 * Compare this instance with another
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof AutoTest))
			return false;
		final AutoTest other = (AutoTest) obj;

		if (this.m_id != other.m_id)
			return false;

		if (!EqualHelp.areEquals(this.m_labels, other.m_labels))
			return false;

		return true;
	} // equals()

	/**
	 * Return a deep clone of the specified object
	 */
	@Override
	public final AutoTest clone() throws CloneNotSupportedException {
		final AutoTest clone = (AutoTest) super.clone();
		// The id is copied by super.clone. Labels are cloned one by one, so the copy shares no
		// LangLabel with this one.
		clone.m_labels = cloneLangLabelsMap(m_labels);
		return clone;
	}

	/**
	 * Does a deep clone of a "LangLabel" map
	 * 
	 * @param orig
	 *            The original LangLabel map
	 * @return The deep clone of LangLabels
	 * @throws CloneNotSupportedException
	 * 
	 */
	public static Map<String, LangLabel> cloneLangLabelsMap(final Map<String, LangLabel> orig) throws CloneNotSupportedException {
		Map<String, LangLabel> res = null;
		if (null != orig) {
			res = new HashMap<String, LangLabel>();
			for (Map.Entry<String, LangLabel> e : orig.entrySet()) {
				// Keys are kept as they are. A null map stays null.
				res.put(e.getKey(), e.getValue().clone());
			}
		}
		return res;
	}

	@Override
	public int hashCode() {
		// Only the id is used, and equals also requires it to match, so equal objects hash alike.
		return this.m_id;
	}
}
