package com.lorvatix.xnet.model.parameters.autotest;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * This class represents a autotest label. It associate a label to a lang.
 */
public final class LangLabel implements Cloneable
{
	/**
	 * The lang of this label.
	 */
	private String m_lang = null;

	/**
	 * The value of the label.
	 */
	private String m_value = null;

	/**
	 * Allows to ask the creation of an initialized instance of LangLabel
	 */
	public LangLabel(final String lang, final String label) {
		this.setLang(lang);
		this.m_value = label;
	}

	/**
	 * Set the lang of the label.
	 * 
	 * @param l
	 *            The lang of the label.
	 */
	public void setLang(final String l) {
		// Null is accepted, and hashCode then returns 0.
		this.m_lang = l;
	}

	/**
	 * Get the lang of the label.
	 * 
	 * @return The lang of the label.
	 */
	public String getLang() {
		return this.m_lang;
	}

	/**
	 * Set the label value.
	 * 
	 * @param v
	 *            The label value.
	 */
	public void setValue(final String v) {
		this.m_value = v;
	}

	/**
	 * Get the label value.
	 * 
	 * @return The label value.
	 */
	public String getValue() {
		return this.m_value;
	}

	/**
	 * Return a string representation of this class
	 */
	@Override
	public String toString() {
		// %n ends each label with the platform line separator.
		return String.format("LangLabel lang=%s value=%s%n", this.m_lang, this.m_value);
	}

	/**
	 * Compare this instance with another
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LangLabel))
			return false;
		final LangLabel other = (LangLabel) obj;

		if (!EqualHelp.areEquals(this.m_lang, other.m_lang))
			return false;

		if (!EqualHelp.areEquals(this.m_value, other.m_value))
			return false;

		return true;
	} // equals()

	/**
	 * Return a deep clone of the specified object
	 */
	@Override
	public final LangLabel clone() throws CloneNotSupportedException {
		// A field copy is enough, since both fields are immutable Strings.
		return (LangLabel) super.clone();
	}

	@Override
	public int hashCode() {
		// null or empty lang is allowed by equals, so it must not break the hash
		if (null == this.m_lang || this.m_lang.isEmpty()) {
			return 0;
		}
		// Only the first char of lang is used, and equals also compares lang. For example, lang
		// "fr" hashes to 'f', which is 102, and so does "fi".
		return this.m_lang.charAt(0);
	}

}
