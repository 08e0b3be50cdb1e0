package com.lorvatix.xnet.model.material.maylis.sip;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Class host general parameters to manage the SIP interface of a Maylis board (500s).
 * 
 */
public class MaylisSIPParameters implements Cloneable {

	/**
	 * Maylis SIP general parameters are associated with Maylis board, so we use a module type ID as reference.
	 * <ul>
	 * <li>m_mid</li>
	 * <li>. m_pid = 0</li>
	 * <li>. m_sid = 0</li>
	 * </ul>
	 */
	private int m_mid = 0;

	/**
	 * Generic Maylis 500s address used to connect on unregistered SIP identity.
	 */
	private int m_unknownSipMaylisAddress = 0;

	/**
	 * Get module id.
	 * 
	 * @return Module id.
	 */
	public int getMid() {
		return m_mid;
	}

	/**
	 * Set module id.
	 * 
	 * @param mid
	 *          Id to set.
	 */
	public void setMid(int mid) {
		m_mid = mid;
	}

	/**
	 * Get unknown SIP Maylis address.
	 * 
	 * @return Address.
	 */
	public int getUnknownSipMaylisAddress() {
		return m_unknownSipMaylisAddress;
	}

	/**
	 * Set unknown SIP Maylis address
	 * 
	 * @param address
	 *          The unknown SIP Maylis address.
	 */
	public void setUnknownSipMaylisAddress(int address) {
		m_unknownSipMaylisAddress = address;
	}
	
	/**
	 * Get global parameter id.
	 * 
	 * @return Parameter id.
	 */
	public int getGid() {
		// The global id is built from the module id, with the other two parts fixed at 0.
		return IdConverter.getGlobalId(m_mid, 0, 0);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MaylisSIPParameters)) {
			return false;
		}
		MaylisSIPParameters other = (MaylisSIPParameters) obj;
		// Only the unknown SIP Maylis address is compared; the module id is not part of equality.
		if (m_unknownSipMaylisAddress != other.m_unknownSipMaylisAddress) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("Maylis SIP parameters (gid=%d): ", m_mid)).append(nl);
		sb.append("\tUnknown SIP Maylis address = ").append(m_unknownSipMaylisAddress).append(nl);

		return sb.toString();
	}

	@Override
	public MaylisSIPParameters clone() throws CloneNotSupportedException {
		// A shallow copy is a full copy here, because both fields are ints.
		return (MaylisSIPParameters) super.clone();
	}

	@Override
	public int hashCode() {
		return m_unknownSipMaylisAddress;
	}

	/**
	 * Get object ID.
	 * 
	 * @return Id.
	 */
	public XObjectId getXObjectId() {
		// Uses the same global id as getGid, tagged with the MaylisConfig type.
		return new XObjectId(XNetObjectType.MaylisConfig, IdConverter.getGlobalId(m_mid, 0, 0));
	}
}
