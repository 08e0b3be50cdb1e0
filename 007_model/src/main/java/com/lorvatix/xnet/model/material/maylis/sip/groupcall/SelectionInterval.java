package com.lorvatix.xnet.model.material.maylis.sip.groupcall;

/**
 * Group call selection by interval.
 */
public class SelectionInterval implements IMaylisGroupCallSelection {


	private static final long serialVersionUID = 1L;

	/**
	 * Start maylis address.
	 */
	private int m_startMaylisAddress;

	/**
	 * End maylis address.
	 */
	private int m_endMaylisAddress;

	/**
	 * Constructor.
	 */
	public SelectionInterval() {

		m_startMaylisAddress = 0;
		m_endMaylisAddress = 0;
	}

	/**
	 * Constructor.
	 * @param start
	 *			start value.
	 * @param end
	 *			end value.
	 */
	public SelectionInterval(final int start, final int end) {

		// Start and end are stored as given and nothing orders them, so start may exceed end.
		setStartMaylisAddress(start);
		setEndMaylisAddress(end);
	}

	/**
	 * @return the startMaylisAddress start
	 */
	public int getStartMaylisAddress() {
		return m_startMaylisAddress;
	}

	/**
	 * @param startMaylisAddress
	 * 			the startMaylisAddress to set
	 */
	public void setStartMaylisAddress(final int startMaylisAddress) {
		this.m_startMaylisAddress = startMaylisAddress;
	}

	/**
	 * @return the endMaylisAddress
	 */
	public int getEndMaylisAddress() {
		return m_endMaylisAddress;
	}

	/**
	 * @param endMaylisAddress
	 * 			the end to set
	 */
	public void setEndMaylisAddress(final int endMaylisAddress) {
		this.m_endMaylisAddress = endMaylisAddress;
	}

	/**
	 * Only the start goes into the hash. Intervals with the same start but different ends share a
	 * hash, which stays consistent with equals, since equals compares both ends.
	 */
	@Override
	public int hashCode() {
		return m_startMaylisAddress;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if(!(obj instanceof SelectionInterval)) {
			return false;
		}

		final SelectionInterval other = (SelectionInterval)obj;

		if(this.m_startMaylisAddress != other.m_startMaylisAddress) {
			return false;
		}
		if(this.m_endMaylisAddress != other.m_endMaylisAddress) {
			return false;
		}

		return true;
	}

	/**
	 * The shallow copy from Object.clone is complete because both fields are ints.
	 */
	@Override
	public final SelectionInterval clone() throws CloneNotSupportedException {
		return (SelectionInterval)super.clone();
	}

	@Override
	public String toString() {
		return String.format("Address interval: %d - %d", m_startMaylisAddress, m_endMaylisAddress); //$NON-NLS-1$
	}
}
