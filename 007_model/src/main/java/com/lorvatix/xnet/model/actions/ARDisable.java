/*
 * Describes a reader action with a stop flag and two timing values, delay and tempo, next to
 * XAction's group id. revert flips the stop flag in place and may fold the timing into a new
 * delay. It returns this same object, so a caller that needs the original must clone it first.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ARDisable extends XAction {

	private static final long serialVersionUID = 1L;

	private boolean m_isStop = false;

	private int m_Tempo = 0;

	private int m_Delay = 0;

	/**
	 * Leaves the delay at 0.
	 */
	public ARDisable(int aGId, boolean aisStop, int aTempo) {
		super(aGId);

		m_isStop = aisStop;
		m_Tempo = aTempo;

	}// Constructor

	public ARDisable(int aGId, boolean aisStop, int aDelay, int aTempo) {
		super(aGId);

		m_isStop = aisStop;
		m_Delay = aDelay;
		m_Tempo = aTempo;

	}// Constructor

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ARDisable)) {
			return false;
		}
		ARDisable otherARDisable = (ARDisable) obj;
		if (otherARDisable.m_isStop != m_isStop) {
			return false;
		}
		if (otherARDisable.getId() != getId()) {
			return false;
		}
		if (otherARDisable.m_Delay != m_Delay) {
			return false;
		}
		if (otherARDisable.m_Tempo != m_Tempo) {
			return false;
		}
		return true;
	}// equals

	public boolean isStop() {
		return m_isStop;
	}

	/**
	 * Returns the period of time between the state change from stop to start.
	 */
	public int getTempo() {
		return m_Tempo;
	}// getTempo

	/**
	 * Returns the time between now and the state change.
	 */
	public int getDelay() {
		return m_Delay;
	}// getDelay

	/**
	 * A zero delay or tempo is left out of the text, so an instance from the three-argument
	 * constructor shows only a non-zero tempo.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ARDisable object:").append(nl);
		sb.append("	Stop = ").append(m_isStop).append(nl);
		sb.append("	GId = " + getId()).append(nl);
		if (m_Delay != 0) {
			sb.append("	Delay = ").append(m_Delay).append(nl);
		}
		if (m_Tempo != 0) {
			sb.append("	Tempo = ").append(m_Tempo).append(nl);
		}
		return sb.toString();
	}// toString

	public final ARDisable clone() throws CloneNotSupportedException {
		ARDisable act = (ARDisable) super.clone();
		act.m_Tempo = m_Tempo;
		act.m_Delay = m_Delay;
		act.m_isStop = m_isStop;
		return act;
	}// clone

	public void setStop(boolean stop) {
		m_isStop = stop;
	}// setStop

	public void setDelay(int delay) {
		m_Delay = delay;
	}// setDelay

	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ReaderType, getId());
	}// getXObjectId

	@Override
	public XAction revert(boolean includeTiming) {
		this.m_isStop = !this.m_isStop;
		int delay = !includeTiming ? 0 : this.m_Delay + this.m_Tempo;
		this.m_Delay = delay;
		return this;
	}// revert

}// ARDisable
