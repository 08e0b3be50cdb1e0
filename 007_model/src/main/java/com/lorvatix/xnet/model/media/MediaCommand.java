/*
 * Pairs a command code with a label as a serializable value. Equality compares the code and then
 * the label through EqualHelp.areEquals. hashCode returns a constant, so any two equal commands
 * share a hash. toString prints the label first and then the code in brackets.
 */
package com.lorvatix.xnet.model.media;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * This class wraps a media command.
 */
public class MediaCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Command code
	 */
	private String m_code;

	/**
	 * Command label
	 */
	private String m_label;

	/**
	 * Constructor
	 */
	public MediaCommand(final String code, final String label) {

		m_code = null;
		m_label = null;

		m_code = code;
		m_label = label;
	}

	/**
	 * @return m_code
	 */
	public String getCode() {

		return m_code;
	}

	/**
	 * @param code command code
	 */
	public void setCode(final String code) {

		m_code = code;
	}

	/**
	 * @return m_label
	 */
	public String getLabel() {

		return m_label;
	}

	/**
	 * @param label command label
	 */
	public void setLabel(final String label) {

		m_label = label;
	}

	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		// For example, code "PLAY" and label "Play" give MediaCommand(Play[PLAY]). A null field
		// prints as "null", because StringBuilder.append writes null that way.
		sb.append("MediaCommand(").append(this.m_label).append("[").append(this.m_code).append("])"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return sb.toString();
	}

	@Override
	public boolean equals(final Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof MediaCommand)) {
			return false;
		}

		final MediaCommand otherMediaCommand = (MediaCommand)obj;

		if (!EqualHelp.areEquals(this.m_code, otherMediaCommand.m_code)) {
			return false;
		}

		if (!EqualHelp.areEquals(this.m_label, otherMediaCommand.m_label)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {

		// A fixed value agrees with equals whatever the code and label hold. As a result, every
		// instance falls into the same bucket of a HashMap or HashSet.
		return 10;
	}
}
