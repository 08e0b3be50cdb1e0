package com.lorvatix.xnet.model.intrusion;

import java.io.Serializable;

/**
 * An alarm point is linked to an interface, and has these characteristics:
 * 
 * <ul>
 * <li>gid (unique identifier; if needed, will bind this instance to a real interface)</li>
 * <li>auto-ejection</li>
 * </ul>
 */
public class AlarmPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	private int m_gid = 0;

	/**
	 * By default auto-ejection is false.
	 */
	private boolean m_autoEjection = false;

	public AlarmPoint(int gid) {
		setGid(gid);
	}

	public int getGid() {
		return m_gid;
	}

	public void setGid(int gid) {
		m_gid = gid;
	}

	public boolean getAutoEjection() {
		return m_autoEjection;
	}

	public void setAutoEjection(boolean b) {
		m_autoEjection = b;
	}

	public int getAutoEjectionAsInt() {
		return m_autoEjection ? 1 : 0;
	}

	public void setAutoEjectionAsInt(int b) {
		m_autoEjection = 0 != b;
	}

	@Override
	public int hashCode() {
		return m_gid;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof AlarmPoint)) {
			return false;
		}
		final AlarmPoint other = (AlarmPoint) obj;
		if (this.m_gid != other.m_gid) {
			return false;
		}
		if (this.m_autoEjection != other.m_autoEjection) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		final String nl = System.getProperty("line.separator");

		sb.append("[AlarmPoint]: gid=").append(m_gid).append(nl);
		sb.append("\tAuto Ejection = ").append(m_autoEjection).append(nl);

		return sb.toString();
	}

}
