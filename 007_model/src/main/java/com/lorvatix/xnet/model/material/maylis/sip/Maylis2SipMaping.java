package com.lorvatix.xnet.model.material.maylis.sip;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.sip.SIPIdentity;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Class for object managing the correspondance between Maylis telephone number ans SIP identity.
 * 
 */
public class Maylis2SipMaping extends XNetObject implements Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * Maylis address associated with the card.
	 */
	private int m_maylisAddress = 0;

	/**
	 * Identity which corresponds to maylis address.
	 */
	private SIPIdentity m_sipIdentity = null;

	/**
	 * Mapping's priority.
	 */
	private int m_priority = 0;

	/**
	 * Constructor, with given id.
	 * 
	 * @param id
	 *          Object's id.
	 */
	public Maylis2SipMaping(int id) {
		super(id);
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
	 * Get sip identity.
	 * 
	 * @return Identity.
	 */
	public SIPIdentity getSipIdentity() {
		return m_sipIdentity;
	}

	/**
	 * Set SIP identity.
	 * 
	 * @param sipIdentity
	 *          Identity to set.
	 */
	public void setSipIdentity(SIPIdentity sipIdentity) {
		m_sipIdentity = sipIdentity;
	}

	/**
	 * Get mapping's priority.
	 * 
	 * @return Priority.
	 */
	public int getPriority() {
		return m_priority;
	}

	/**
	 * Set mapping's priority.
	 * 
	 * @param priority
	 *          Priority to set.
	 */
	public void setPriority(int priority) {
		m_priority = priority;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Maylis2SipMaping)) {
			return false;
		}
		// Equality covers address, priority and SIP identity only; the object id is not compared,
		// so two mappings with different ids and the same content are equal.
		Maylis2SipMaping other = (Maylis2SipMaping) obj;
		if (m_maylisAddress != other.m_maylisAddress) {
			return false;
		}
		if (m_priority != other.m_priority) {
			return false;
		}
		if (!EqualHelp.areEquals(m_sipIdentity, other.m_sipIdentity)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Platform line separator, so the text splits into lines the way the host system expects.
		String nl = System.getProperty("line.separator");
		sb.append(String.format("Maylis SIP mapping (id=%d): ", getId())).append(nl);
		sb.append("\tMaylis address = ").append(m_maylisAddress).append(nl);
		sb.append("\tMaylis priority = ").append(m_priority).append(nl);
		sb.append("\tSIP Identity = ").append(m_sipIdentity).append(nl);
		return sb.toString();
	}

	@Override
	public Maylis2SipMaping clone() throws CloneNotSupportedException {
		Maylis2SipMaping clone = (Maylis2SipMaping) super.clone();
		if (null != m_sipIdentity) {
			clone.m_sipIdentity = m_sipIdentity.clone();
		}
		return clone;
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id pairs the Maylis2SipMapping type with this object's id.
		return new XObjectId(XNetObjectType.Maylis2SipMapping, getId());
	}

}
