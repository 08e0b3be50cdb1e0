package com.lorvatix.xnet.model.states;

import java.io.Serializable;

/**
 * State for a VDUC module which is not connected (mid in "not_connected" list).
 * This object may optionaly contain a reason string.
 *
 */
public class NotConnectedVDUC implements Cloneable, Serializable {
	
	/** deserialization control */
	private static final long serialVersionUID = 1L;
	
	/** facility module id */
	private int m_mid = 0;
	/** reason */
	private String m_reason = null;
	
	/**
	 * Create a not connected vduc state
	 * @param mid mid
	 */
	public NotConnectedVDUC(final int mid){
		m_mid = mid;
	}
	
	/**
	 * Create a not connected vduc state with reason
	 * @param mid mid
	 * @param reason reason
	 */
	public NotConnectedVDUC(final int mid, final String reason){
		m_mid = mid;
		m_reason = reason;
	}
	
	public int getMid() {
		return m_mid;
	}
	
	public void setMid(final int mid) {
		this.m_mid = mid;
	}
	
	public String getReason() {
		return m_reason;
	}
	
	public void setReason(final String reason) {
		this.m_reason = reason;
	}

	/**
	 * Shallow copy of an int and a String.
	 */
	@Override
	public NotConnectedVDUC clone() throws CloneNotSupportedException {
		return (NotConnectedVDUC) super.clone();
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		
		if (obj == null)
			return false;
		
		if (!(obj instanceof NotConnectedVDUC))
			return false;
		
		NotConnectedVDUC otherNC = (NotConnectedVDUC) obj;
		
		// Equality covers mid and reason. hashCode uses only mid, so equal objects always hash
		// alike.
		return ((m_mid == otherNC.m_mid) 
				&& ((m_reason == null) ? otherNC.m_reason == null : m_reason.equals(otherNC.m_reason)));
	}
	
	@Override
	public int hashCode() {
		return m_mid;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("mid=")
			.append(m_mid);
		// The reason is shown only when set, e.g. mid 3 with reason "down" gives "mid=3 (down)".
		if (m_reason != null)
			sb.append(" (")
				.append(m_reason)
				.append(")");
		
		return sb.toString();
	}
}
