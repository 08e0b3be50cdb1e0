/*
 * Touch pad settings made of one sensitivity threshold, with published bounds of 0 to 100 and a
 * default of 50. Cloning, equality and the hash all use that single value.
 */
package com.lorvatix.xnet.model.interphonie;

import java.io.Serializable;

public class TouchPadConfig implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	public static final int TOUCH_THRESHOLD_MIN = 0;
	public static final int TOUCH_THRESHOLD_MAX = 100;
	public static final int TOUCH_THRESHOLD_DEFAULT = 50;

	private int m_threshold = TOUCH_THRESHOLD_DEFAULT;

	public TouchPadConfig() {}
	public TouchPadConfig(int t) {
		// Goes through setThreshold, which stores the value without checking it against the
		// bounds.
		this.setThreshold(t);
	}

	public int getThreshold() {
		return m_threshold;
	}
	public void setThreshold(int t) {
		m_threshold = t;
	}

	@Override
	public TouchPadConfig clone() throws CloneNotSupportedException {
		return (TouchPadConfig)super.clone();
	}
	@Override
	public boolean equals(Object arg0) {
		if(this == arg0) {
			return true;
		}
		if(! (arg0 instanceof TouchPadConfig)) {
			return false;
		}
		TouchPadConfig other = (TouchPadConfig)arg0;
		if(m_threshold != other.m_threshold) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Touchpad config:");
		sb.append(" threshold: ").append(m_threshold);
		// %n ends the text with the platform line separator.
		sb.append(String.format("%n"));
		return sb.toString();
	}
	@Override
	public int hashCode() {
		// Returns the threshold, so equal objects always hash alike.
		return m_threshold;
	}
}
