package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * <p>
 * Codec configuration structure, for all different codec attributes.
 * </p>
 *
 */
public final class CodecConfig implements Cloneable, Serializable {

	/** For avoiding Warnings */
	private static final long serialVersionUID = 1L;

	/** ID of the codec */
	private int m_id = 0;

	/** Payload dynamically allocated to the codec */
	private int m_payload = 0;

	/** fmtp field */
	private String m_fmtp = null;

	/**
	 * Class Constructor.
	 * 
	 * @param id
	 *            of the codec
	 * @param payload
	 *            of the codec
	 * @param fmtp
	 *            string
	 */
	public CodecConfig(int id, int payload, String fmtp) {
		// Each constructor goes through the setters, so an empty fmtp passed here is stored as
		// null.
		this(id, payload);
		setFmtp(fmtp);
	}

	/**
	 * Class Constructor.
	 * 
	 * @param id
	 * @param payload
	 */
	public CodecConfig(int id, int payload) {
		this(id);
		setPayload(payload);
	}

	/**
	 * Class Constructor.
	 * 
	 * @param id
	 * 
	 */
	public CodecConfig(int id) {
		setId(id);
	}

	/**
	 * Get the codec Identifier.
	 * 
	 * @return the id as int.
	 */
	public int getId() {
		return m_id;
	}

	/**
	 * Set codec identifier.
	 * 
	 * @param id
	 */
	public void setId(int id) {
		m_id = id;
	}

	/**
	 * Get the payload.
	 * 
	 * @return payload as an int
	 */
	public int getPayload() {
		return m_payload;
	}

	/**
	 * Set the payload.
	 * 
	 * @param p
	 *            as an int
	 */
	public void setPayload(int p) {
		m_payload = p;
	}

	/**
	 * Get the Format Parameters
	 * 
	 * @return the fmtp as a String
	 */
	public String getFmtp() {
		return m_fmtp;
	}

	/**
	 * Set the Format Parameters
	 * 
	 * @param f
	 *            as a String
	 */
	public void setFmtp(String f) {
		m_fmtp = f;
		// Storing an empty fmtp as null makes "" and null compare equal and keeps toString from
		// printing an empty fmtp.
		if (null != m_fmtp && 0 == m_fmtp.length()) {
			m_fmtp = null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj == null || obj instanceof CodecConfig == false) {
			return false;
		}

		CodecConfig other = (CodecConfig) obj;

		if (m_id != other.m_id) {
			return false;
		}

		if (m_payload != other.m_payload) {
			return false;
		}

		if (EqualHelp.areEquals(m_fmtp, other.m_fmtp) == false) {
			return false;
		}

		return true;
	}

	@Override
	public CodecConfig clone() throws CloneNotSupportedException {
		// A shallow copy is enough because the fields are primitives and an immutable String.
		return (CodecConfig) super.clone();
	}

	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");

		// The fmtp follows the payload with no separator: id 0, payload 96, fmtp "x" gives
		// "CodecId (id=0,payload=96x)".
		return String.format("CodecId (id=%d,payload=%d%s" + ")%s", m_id,
				m_payload, (null != m_fmtp) ? m_fmtp : "", nl);
	}

	@Override
	public int hashCode() {
		// A constant hash is consistent with equals. With assertions enabled this throws
		// AssertionError.
		assert false : "hashCode not designed";

		return 42;
	}
}
