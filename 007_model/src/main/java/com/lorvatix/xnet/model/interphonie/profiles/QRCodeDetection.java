/*
 * Holds one on/off flag for QR code detection that can be read and written as a boolean or as an
 * int. The int form is 1 for on and 0 for off. Equality compares only that flag, and clone makes a
 * plain copy.
 */
package com.lorvatix.xnet.model.interphonie.profiles;

import java.io.Serializable;

public class QRCodeDetection implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private boolean m_detectionEnable = false;

	/**
	 * @return the m_detectionEnable
	 */
	public boolean getDetectionEnable() {
		return m_detectionEnable;
	}

	public void setDetectionEnable(boolean arg) {
		m_detectionEnable = arg;
	}

	public int getDetectionEnableAsInt() {
		return m_detectionEnable ? 1 : 0;
	}

	public void setDetectionEnableAsInt(int arg) {
		// Any non-zero value turns detection on, so setting 2 or -1 makes getDetectionEnableAsInt
		// return 1. Only 0 turns it off.
		m_detectionEnable = 0 != arg;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof QRCodeDetection))
			return false;
		QRCodeDetection other = (QRCodeDetection) obj;
		if (m_detectionEnable != other.m_detectionEnable)
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("QR Code detection:").append(nl);
		sb.append("\tDetection Enabled=").append(m_detectionEnable).append(nl);
		return sb.toString();
	}

	@Override
	public final QRCodeDetection clone() throws CloneNotSupportedException {
		// A shallow copy gives a fully separate object here, because the only instance field is a
		// primitive boolean.
		return (QRCodeDetection) super.clone();
	}

	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42;
	}
}
