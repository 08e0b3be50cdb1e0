/*
 * Action that forces an output into a given FOutputState, with a delay and a tempo. revert does
 * not build an opposite force: it returns an AOEndForce on the same output, so undoing a force
 * always yields an end-force action. Equality, cloning and text output cover the identifier,
 * state, delay and tempo.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.FOutputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * action to 'force' an output by state
 * 
 *
 */
public class AOForce extends XAction {
	private static final long serialVersionUID = 1L;

	/** forced state */
	private FOutputState m_FOutputState = null;

	/** tempo */
	private int m_Tempo = 0;

	/** delay */
	private int m_Delay = 0;

	/** class constructor
	 * @param aGId Output global identifier
	 * @param aFOutputState forced state
	 * @param aDelay timing
	 * @param aTempo tempo
	 */
	public AOForce(int aGId, FOutputState aFOutputState, int aDelay, int aTempo) {
		super(aGId);
		m_Delay = aDelay;
		m_Tempo = aTempo;
		m_FOutputState = aFOutputState;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AOForce))
			return false;
		AOForce otherAOForce = (AOForce) obj;
		// The state is compared by reference, so a null state matches only another null state.
		if ((otherAOForce.getId() != getId())
				|| (otherAOForce.m_Delay != m_Delay)
				|| (otherAOForce.m_Tempo != m_Tempo)
				|| (otherAOForce.m_FOutputState != m_FOutputState))
			return false;

		return true;
	}

	/** getter
	 * @return delay
	 */
	public int getDelay() {
		return m_Delay;
	}

	/** getter
	 * @return tempo
	 */
	public int getTempo() {
		return m_Tempo;
	}

	/** getter
	 * @return forced state
	 */
	public FOutputState getFOutputState() {
		return m_FOutputState;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("AOForce object:").append(nl);

		sb.append("\tGId = " + getId()).append(nl);
		sb.append("\tDelay = ").append(m_Delay).append(nl);
		sb.append("\tTempo = ").append(m_Tempo).append(nl);
		// A null forced state prints as null.
		sb.append("\tFOutputState = ").append(m_FOutputState).append(nl);
		return sb.toString();
	}

	@Override
	public final AOForce clone() throws CloneNotSupportedException {
		AOForce act = (AOForce) super.clone();
		act.m_FOutputState = m_FOutputState;
		act.m_Delay = m_Delay;
		act.m_Tempo = m_Tempo;
		return act;
	}

	@Override
	public XAction revert(boolean includeTiming) {
		// Example: delay 5 and tempo 10 with includeTiming give an end-force with delay 15;
		// without timing the end-force delay is 0.
		int delay = 0;
		if (includeTiming)
			delay = m_Delay + m_Tempo;
		// Unlike AOActivate.revert, this leaves the current object unchanged and returns a new
		// action.
		return new AOEndForce(getId(), delay);
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.OutputType, getId());
	}
}
