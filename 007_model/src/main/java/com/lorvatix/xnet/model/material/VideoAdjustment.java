package com.lorvatix.xnet.model.material;

import java.io.Serializable;

/**
 * Contains analog (adaptation) and
 * digital (software switches sw0 to sw5) adjustment values.
 */
public class VideoAdjustment implements Cloneable, Serializable {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Analog adaptation value. equals compares it by bit pattern and hashCode truncates it to an
	 * int.
	 */
	private double m_adaptation = 0;
	/**
	 * Whether the software 0 (sw0) is on or off
	 */
	private boolean m_sw0Set = false;
	/**
	 * Whether the software 1 (sw1) is on or off
	 */
	private boolean m_sw1Set = false;
	/**
	 * Whether the software 2 (sw2) is on or off
	 */
	private boolean m_sw2Set = false;
	/**
	 * Whether the software 3 (sw3) is on or off
	 */
	private boolean m_sw3Set = false;
	/**
	 * Whether the software 4 (sw4) is on or off
	 */
	private boolean m_sw4Set = false;
	/**
	 * Whether the software 5 (sw5) is on or off
	 */
	private boolean m_sw5Set = false;
	
	/**
	 * All seven values must be given up front. The first argument becomes the adaptation value.
	 */
	public VideoAdjustment(double adjustment, boolean sw0Set , boolean sw1Set, 
						boolean sw2Set, boolean sw3Set, boolean sw4Set, boolean sw5Set){
			this.m_adaptation = adjustment;
			this.m_sw0Set = sw0Set;
			this.m_sw1Set = sw1Set;
			this.m_sw2Set = sw2Set;
			this.m_sw3Set = sw3Set;
			this.m_sw4Set = sw4Set;
			this.m_sw5Set = sw5Set;
	}

	/**
	 * The value of the adaptation
	 * @return
	 */
	public double getAdaptation() {
		return m_adaptation;
	}

	/**
	 * Whether the software 1 (sw1) is on or off
	 * @return
	 */
	public boolean getSw1() {
		return m_sw1Set;
	}

	/**
	 * Whether the software 2 (sw2) is on or off
	 * @return
	 */
	public boolean getSw2() {
		return m_sw2Set;
	}

	/**
	 * Whether the software 3 (sw3) is on or off
	 * @return
	 */
	public boolean getSw3() {
		return m_sw3Set;
	}

	/**
	 * Whether the software 4 (sw4) is on or off
	 * @return
	 */
	public boolean getSw4() {
		return m_sw4Set;
	}

	/**
	 * Whether the software 5 (sw5) is on or off
	 * @return
	 */
	public boolean getSw5() {
		return m_sw5Set;
	}

	/**
	 * Whether the software 0 (sw0) is on or off
	 * @return
	 */
	public boolean getSw0() {
		return m_sw0Set;
	}

	public void setAdaptation(double adaptation) {
		this.m_adaptation = adaptation;
	}

	public void setSw1Set(boolean sw1Set) {
		this.m_sw1Set = sw1Set;
	}

	public void setSw2Set(boolean sw2Set) {
		this.m_sw2Set = sw2Set;
	}

	public void setSw3Set(boolean sw3Set) {
		this.m_sw3Set = sw3Set;
	}

	public void setSw4Set(boolean sw4Set) {
		this.m_sw4Set = sw4Set;
	}

	public void setSw5Set(boolean sw5Set) {
		this.m_sw5Set = sw5Set;
	}

	public void setSw0Set(boolean sw0Set) {
		this.m_sw0Set = sw0Set;
	}

	@Override
	protected VideoAdjustment clone(){
		// A field-by-field copy. All fields are primitives, so nothing is shared with the
		// original.
		VideoAdjustment vac=new VideoAdjustment(m_adaptation, m_sw0Set, m_sw1Set, m_sw2Set,
				m_sw3Set, m_sw4Set, m_sw5Set);
		return vac;
	}

	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Video adjustment :").append(nl);
		sb.append("\tadaptation = ").append(m_adaptation).append(nl);
		sb.append("\tSW0 = ").append(m_sw0Set).append(nl);
		sb.append("\tSW1 = ").append(m_sw1Set).append(nl);
		sb.append("\tSW2 = ").append(m_sw2Set).append(nl);
		sb.append("\tSW3 = ").append(m_sw3Set).append(nl);
		sb.append("\tSW4 = ").append(m_sw4Set).append(nl);
		sb.append("\tSW5 = ").append(m_sw5Set).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof VideoAdjustment)) return false;
		
		VideoAdjustment otherVideoAdjustment = (VideoAdjustment) obj;
		
		// The adaptation is compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ.
		return m_sw0Set == otherVideoAdjustment.m_sw0Set &&
				m_sw1Set == otherVideoAdjustment.m_sw1Set &&
				m_sw2Set == otherVideoAdjustment.m_sw2Set &&
				m_sw3Set == otherVideoAdjustment.m_sw3Set &&
				m_sw4Set == otherVideoAdjustment.m_sw4Set &&
				m_sw5Set == otherVideoAdjustment.m_sw5Set &&
				Double.doubleToLongBits(m_adaptation)==
					Double.doubleToLongBits(otherVideoAdjustment.m_adaptation);
	}
	
	@Override
	public int hashCode() {
		// Truncation toward zero keeps equal objects on equal hashes. For example, 2.7 and 2.2
		// both give 2, and -2.7 gives -2. The switches are not hashed.
		return (int) m_adaptation;
	}
	
}
