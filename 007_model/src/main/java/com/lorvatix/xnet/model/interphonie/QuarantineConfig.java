/*
 * Quarantine settings: an enabled flag, a timeout, and whether a DTMF string activates it, along
 * with that string. The two-argument-plus constructor routes every value through the setters, so
 * activation DTMFs pass through StringHelper.checkNotEmpty in both paths. Equality covers all four
 * fields, and the hash is a constant.
 */
package com.lorvatix.xnet.model.interphonie;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class QuarantineConfig implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Minute bounds and the default are published for callers; setTimeout stores any value as
	 * given.
	 */
	public static final int TIMEOUT_MIN = 1; //1 min
	public static final int TIMEOUT_MAX = 1440; //correspond à 24hrs
	public static final int TIMEOUT_DEFAULT = 15; //15 min

	/**
	 * Length limit published for callers; setActivationDtmfs does not enforce it here.
	 */
	public static final int DTMFS_MAX_LENGTH = 15;

	private boolean m_enabled = false;
	private int m_timeout = TIMEOUT_DEFAULT;

	private boolean m_enabledByDtmfs = false;
	/**
	 * Activation string defaults to "9" when built with the no-arg constructor.
	 */
	private String m_activationDtmfs = "9";

	public QuarantineConfig() {
	}
	public QuarantineConfig(boolean enabled, int timeout, boolean activateWithDtmfs, String dtmfs) {
		setEnabled(enabled);
		// Calling the setters keeps construction under the same rules as later updates.
		setTimeout(timeout);
		setEnabledByDtmfs(activateWithDtmfs);
		setActivationDtmfs(dtmfs);
	}
	public boolean getEnabled() {
		return m_enabled;
	}
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}
	public int getEnabledAsInt() {
		return m_enabled ? 1 : 0;
	}
	public void setEnabledAsInt(int enabled) {
		m_enabled = (0 != enabled);
	}
	public int getTimeout() {
		return m_timeout;
	}
	public void setTimeout(int timeout) {
		m_timeout = timeout;
	}

	public boolean getEnabledByDtmfs() {
		return m_enabledByDtmfs;
	}
	public void setEnabledByDtmfs(boolean enableByDtmfs) {
		m_enabledByDtmfs = enableByDtmfs;
	}
	public int getEnabledByDtmfsAsInt() {
		return m_enabledByDtmfs ? 1 : 0;
	}
	public void setEnabledByDtmfsAsInt(int enableByDtmfs) {
		m_enabledByDtmfs = (0 != enableByDtmfs);
	}

	public String getActivationDtmfs() {
		return m_activationDtmfs;
	}
	public void setActivationDtmfs(String activationDtmfs) {
		// The argument passes through StringHelper.checkNotEmpty before it is stored.
		m_activationDtmfs = StringHelper.checkNotEmpty(activationDtmfs);
	}
	@Override
	public QuarantineConfig clone() throws CloneNotSupportedException {
		// Fields are primitives and a String, so the copy shares nothing that can change.
		return (QuarantineConfig)super.clone();
	}
	@Override
	public boolean equals(Object arg0) {
		if(this == arg0) {
			return true;
		}
		if(! (arg0 instanceof QuarantineConfig)) {
			return false;
		}
		QuarantineConfig other = (QuarantineConfig)arg0;
		if(m_enabled != other.m_enabled) {
			return false;
		}
		if(m_timeout != other.m_timeout) {
			return false;
		}

		if(m_enabledByDtmfs != other.m_enabledByDtmfs) {
			return false;
		}
		if(! EqualHelp.areEquals(m_activationDtmfs, other.m_activationDtmfs)) {
			return false;
		}

		return true;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("QuarantineConfig: enabled=").append(m_enabled);
		sb.append(" timeout=").append(m_timeout);
		sb.append(" enable by DTMFs=").append(m_enabledByDtmfs);
		// The DTMF part is written only when a string is stored.
		if(null != m_activationDtmfs) {
			sb.append(" DTMFs=").append(m_activationDtmfs);
		}

		return sb.toString();
	}
	@Override
	public int hashCode() {
		// A single constant keeps equal objects on equal hashes, whatever their fields hold.
		return 55; //arbitrary
	}

}
