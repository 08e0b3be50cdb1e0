/*
 * Auto-answer settings, made of an enabled flag, a delay and a secret flag, with shallow cloning,
 * equality over all three fields and a one-line text form.
 */
package com.lorvatix.xnet.model.interphonie;

import java.io.Serializable;

public class AutoAnswer implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private boolean m_enabled = false;
	private int m_delay = 0;
	private boolean m_secret = false;

	public AutoAnswer() {}
	public AutoAnswer(boolean enabled, int delay, boolean secret) {
		m_enabled = enabled;
		m_delay = delay;
		m_secret = secret;
	}


	public boolean getEnabled() {
		return m_enabled;
	}
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public int getDelay() {
		return m_delay;
	}
	public void setDelay(int delay) {
		m_delay = delay;
	}

	public boolean getSecret() {
		return m_secret;
	}
	public void setSecret(boolean secret) {
		m_secret = secret;
	}


	@Override
	public AutoAnswer clone() throws CloneNotSupportedException {
		// All three fields are primitives, so Object.clone yields a fully independent copy.
		return (AutoAnswer)super.clone();
	}
	
	@Override
	public boolean equals(Object arg0) {
		if(this == arg0) {
			return true;
		}
		if(! (arg0 instanceof AutoAnswer)) {
			return false;
		}
		
		// Fields are compared in the order enabled, delay and secret, and the first difference
		// returns false.
		AutoAnswer otherAutoTakeOff = (AutoAnswer)arg0;
		
		if(m_enabled != otherAutoTakeOff.m_enabled) {
			return false;
		}
		if(m_delay != otherAutoTakeOff.m_delay) {
			return false;
		}
		if(m_secret != otherAutoTakeOff.m_secret) {
			return false;
		}
		
		return true;
	}
	

	@Override
	public String toString() {
		StringBuilder sb= new StringBuilder();
		sb.append("Decrocher auto: enabled=").append(m_enabled);
		sb.append(" retard=").append(m_delay);
		sb.append(" secret=").append(m_secret);
		return sb.toString();
	}
	@Override
	public int hashCode() {
		// Uses the delay alone; equal objects always have equal delays, so this agrees with
		// equals.
		return m_delay;
	}
}
