package com.lorvatix.xml.xmlhandler.writer;

/**
 * This class keeps a track of what the handler has already seen inside an XML
 * element. This is useful in order to handle the empty tags and the tags
 * containing only data.
 * 
 */
public final class ElemState {
	// True when characters occurs in this tag
	private boolean m_seenChars = false;
	// Number of elements contained by this tag
	private int m_seenElements = 0;

	public void setSeenChars(boolean seen) {
		m_seenChars = seen;
	}

	public void addSeenElement() {
		m_seenElements++;
	}

	public void removeSeenElement() {
		// Undoes addSeenElement when a child tag is dropped. Only a count above zero counts as
		// seen elements.
		m_seenElements--;
	}

	/**
	 * While this is false, the start tag is still open, so '>' or "/>" can still be chosen.
	 */
	public boolean seenSomething() {
		return (m_seenChars || (m_seenElements > 0));
	}

	public boolean seenData() {
		return m_seenChars;
	}

	public boolean seenElements() {
		return (m_seenElements > 0);
	}
}
