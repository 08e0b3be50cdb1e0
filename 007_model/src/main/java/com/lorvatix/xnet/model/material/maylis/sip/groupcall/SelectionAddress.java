/*
 * Holds one int address as a group call selection. Equality compares only that address, and
 * hashCode returns the address itself, so equal objects always hash the same. clone makes a field
 * copy through Object.clone, which is a full copy because the only state is one int. The
 * no-argument constructor leaves the address at 0.
 */
package com.lorvatix.xnet.model.material.maylis.sip.groupcall;

/**
 * Group call selection by address.
 */
public class SelectionAddress implements IMaylisGroupCallSelection {


	private static final long serialVersionUID = 1L;

	/**
	 * Maylis address.
	 */
	private int m_maylisAddress;


	/**
	 * Constructor.
	 */
	public SelectionAddress() {

		m_maylisAddress = 0;
	}

	/**
	 * Constructor.
	 * @param address
	 */
	public SelectionAddress(final int address) {

		setMaylisAddress(address);
	}

	/**
	 * @return the maylisAddress
	 */
	public int getMaylisAddress() {
		return m_maylisAddress;
	}

	/**
	 * @param maylisAddress
	 * 			the maylisAddress to set
	 */
	public void setMaylisAddress(final int maylisAddress) {
		this.m_maylisAddress = maylisAddress;
	}

	@Override
	public int hashCode() {
		// The address is the hash; for example, address 42 hashes to 42. This stays consistent
		// with equals, which compares only this field.
		return m_maylisAddress;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if(!(obj instanceof SelectionAddress)) {
			return false;
		}

		final SelectionAddress other = (SelectionAddress)obj;

		if(this.m_maylisAddress != other.m_maylisAddress) {
			return false;
		}

		return true;
	}

	@Override
	public final SelectionAddress clone() throws CloneNotSupportedException {
		// Object.clone succeeds here because the type is Cloneable through
		// IMaylisGroupCallSelection.
		return (SelectionAddress)super.clone();
	}

	@Override
	public String toString() {
		return String.format("Address selection: %d", m_maylisAddress); //$NON-NLS-1$
	}
}
