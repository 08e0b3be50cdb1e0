package com.lorvatix.xnet.model.parameters.kbtypes;

/**
 * This class represents a key map
 */
public class KeyMap implements Cloneable
{

	/**
	 * The hardware value
	 */
	private int m_hv = 0;

	/**
	 * The software value
	 */
	private int m_sv = 0;

	/**
	 * Constructor (with values initialization)
	 * 
	 * @param hv
	 *            The hardware value
	 * @param sv
	 *            The software value
	 */
	public KeyMap(int hv, int sv) {
		m_hv = hv;
		m_sv = sv;
	}

	/**
	 * Set hardware value
	 * 
	 * @param v
	 *            The value
	 */
	public void setHv(int v) {
		m_hv = v;
	}

	/**
	 * Get hardware value
	 * 
	 * @return The value
	 */
	public int getHv() {
		return m_hv;
	}

	/**
	 * Set software value
	 * 
	 * @param v
	 *            The value
	 */
	public void setSv(int v) {
		m_sv = v;
	}

	/**
	 * Get software value
	 * 
	 * @return The value
	 */
	public int getSv() {
		return m_sv;
	}

	/**
	 * Return a deep clone of the specified object
	 */
	@Override
	protected KeyMap clone() throws CloneNotSupportedException {
		// A field copy is enough, since both values are ints. The method is protected, so KBMap
		// can call it from the same package.
		return (KeyMap) super.clone();
	}

	/**
	 * Compare this instance with another
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof KeyMap)) {
			return false;
		}

		final KeyMap other = (KeyMap) obj;

		if (this.m_hv != other.m_hv) {
			return false;
		}

		if (this.m_sv != other.m_sv) {
			return false;
		}
		return true;
	} // equals()

	@Override
	public int hashCode() {
		// Only hv is used, and equals also requires it to match. Keys with equal hv but different
		// sv share a hash yet are not equal.
		return m_hv;
	}

	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();

		sb.append("KeyMap hv=\"").append(m_hv).append("\" sv=\"").append(m_sv).append("\"").append(nl);

		return sb.toString();
	}
}
