package com.lorvatix.xnet.model.material.maylis.sip;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Class implementing the mapping between SIP URN <=> Maylis Address
 * 
 */
public class Sip2Maylis extends XNetObject implements Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * Maylis number.
	 */
	private int m_maylisAddress = 0;

	/**
	 * SIP URN (urn should be unique) associated with Maylis number.
	 */
	private String m_sipAddress = null;

	/**
	 * Constructor with id init.
	 * 
	 * @param id
	 *          Id to set.
	 */
	public Sip2Maylis(int id) {
		super(id);
	}

	/**
	 * Constructor, with all parameter.
	 * 
	 * @param id
	 *          Id to set.
	 * @param maylisAddr
	 *          Maylis address.
	 * @param sipAddr
	 *          SIP URN.
	 */
	public Sip2Maylis(int id, int maylisAddr, String sipAddr) {
		// Sets the id through the id constructor first, then the two addresses through their
		// setters.
		this(id);
		setMaylisAddress(maylisAddr);
		setSipAddress(sipAddr);
	}

	/**
	 * Get maylis address.
	 * 
	 * @return Maylis address.
	 */
	public int getMaylisAddress() {
		return m_maylisAddress;
	}

	/**
	 * Set maylis address.
	 * 
	 * @param address
	 *          Address to set.
	 */
	public void setMaylisAddress(int address) {
		m_maylisAddress = address;
	}

	/**
	 * Get SIP address (URN identity).
	 * 
	 * @return SIP address.
	 */
	public String getSipAddress() {
		return m_sipAddress;
	}

	/**
	 * Set SIP address (URN identity).
	 * 
	 * @param sipAddress
	 *          SIP address to set.
	 */
	public void setSipAddress(String sipAddress) {
		m_sipAddress = sipAddress;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Sip2Maylis)) {
			return false;
		}
		// Only the Maylis address is compared. Two mappings with different ids or different SIP
		// URNs are equal when their addresses match.
		Sip2Maylis other = (Sip2Maylis) obj;
		if (m_maylisAddress != other.m_maylisAddress) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("SIP 2 Maylis mapping (id=%d): ", getId())).append(nl);
		sb.append("\tMaylis address = ").append(m_maylisAddress).append(nl);
		sb.append("\tSIP address = ").append(m_sipAddress).append(nl);
		return sb.toString();
	}

	@Override
	public Sip2Maylis clone() throws CloneNotSupportedException {
		// The SIP address String is shared with the clone; that is enough because strings are
		// immutable.
		Sip2Maylis clone = (Sip2Maylis) super.clone();

		return clone;
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id pairs the SIP2Maylis type with this object's id.
		return new XObjectId(XNetObjectType.SIP2Maylis, getId());
	}

}
