package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.FOutputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Define an action that forces the state of the relais outputs and optional lamp's status.
 *
 */
public class AMForce extends XAction {

	/**
	 * Only the id passed to the constructor is handled by XAction; the three fields below hold the
	 * action's own data.
	 */
	private static final long serialVersionUID = 1L;
	private FOutputState m_FOutputState = null;
	private int m_Tempo = 0;
	private int m_Delay = 0;

	/**
	 * Constructor.
	 * 
	 * @param aFOuputState output state to force
	 * @param aDelay delay in milliseconds
	 * @param aTempo tempo in milliseconds
	 */
	public AMForce(int gid, FOutputState aFOuputState, int aDelay, int aTempo) {
		super(gid);
		m_FOutputState = aFOuputState;
		m_Delay = aDelay;
		m_Tempo = aTempo;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMForce)) {
			return false;
		} else {
			AMForce other = (AMForce) obj;
			// The id is not compared here; two actions are equal when delay, tempo and output
			// state all match.
			if (m_Delay != other.m_Delay) {
				return false;
			} else if (m_Tempo != other.m_Tempo) {
				return false;
			} else if (!EqualHelp.areEquals(m_FOutputState, other.m_FOutputState)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Access to the FOutputState
	 * 
	 * @return A FOutputState object
	 */
	public FOutputState getFOutputState() {
		return m_FOutputState;
	}
	
	/**
	 * Access to the Delay.
	 * 
	 * @return The delay, in milliseconds
	 */
	public int getDelay() {
		return m_Delay;
	}
	
	/**
	 * Access to the Tempo.
	 * 
	 * @return The tempo, in milliseconds
	 */ 
	
	public int getTempo() {
		return m_Tempo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("AMForce object:").append(nl);
		sb.append("\tFOutputState = ").append(m_FOutputState).append(nl);
		sb.append("\tDelay = ").append(m_Delay).append(nl);
		sb.append("\tTempo = ").append(m_Tempo).append(nl);

		return sb.toString();
	}

	@Override
	public final AMForce clone() throws CloneNotSupportedException {
		AMForce act = (AMForce) super.clone();
		// The output state reference is shared with the clone, not duplicated.
		act.m_FOutputState = m_FOutputState;
		act.m_Delay = m_Delay;
		act.m_Tempo = m_Tempo;
		return act;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	@Override
	public XAction revert(boolean includeTiming) {
		// Without timing, the end action has delay 0. With timing, it waits out both phases, e.g.
		// delay 500 and tempo 2000 give 2500 ms.
		int delay = 0;
		if (includeTiming) {
			delay = m_Delay + m_Tempo;
		}
		return new AMEndForce(getId(), delay);
	}
}
