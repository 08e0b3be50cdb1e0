package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * 'Activate' action on output
 *
 */
public class AOActivate extends XAction {

	private static final long serialVersionUID = 1L;
	
	/** stop flag */
	private boolean m_isStop = false;

	/** tempo */
	private int m_Tempo = 0;

	/** delay */
	private int m_Delay = 0;
	
	/** class constructor
	 * @param aGId Output global identifier
	 * @param aisStop stop flag
	 */
	public AOActivate(int aGId, boolean aisStop) {
		// Delay and tempo stay 0 with this constructor.
		super(aGId);
		m_isStop = aisStop;
	}
	
	/** class constructor
	 * @param aGId Output global identifier
	 * @param aisStop stop flag
	 * @param aDelay timing
	 * @param aTempo tempo
	 */
	public AOActivate(int aGId, boolean aisStop, int aDelay, int aTempo) {
		super(aGId);
		m_isStop = aisStop;
		m_Delay = aDelay;
		m_Tempo = aTempo;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			 return true;
		if (!(obj instanceof AOActivate))
			return false;
		 AOActivate otherAOActivate = (AOActivate) obj;
		// Equal only when stop flag, global identifier, delay and tempo all match.
		if ( (otherAOActivate.m_isStop != m_isStop)
				|| (otherAOActivate.getId() != getId())
				|| (otherAOActivate.m_Delay != m_Delay)
				|| (otherAOActivate.m_Tempo != m_Tempo) ) 
			return false;
		 return true;
	}
	
	/** getter
	 * @return stop flag
	 */
	public boolean isStop() {
		return m_isStop;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("AOActivate object:").append(nl);
		 
		sb.append("\tStop = ").append(m_isStop).append(nl);
		sb.append("\tGId = " + getId()).append(nl);
		// A delay or tempo of 0 is left out of the dump.
		if (m_Delay != 0)
			sb.append("\tDelay = ").append(m_Delay).append(nl);
		if (m_Tempo != 0)
			sb.append("\tTempo = ").append(m_Tempo).append(nl);
		return sb.toString();
	}

	@Override
	public final AOActivate clone() throws CloneNotSupportedException {
		AOActivate act = (AOActivate) super.clone();
		act.m_isStop = m_isStop;
		act.m_Delay = m_Delay;
		act.m_Tempo = m_Tempo;
		return act;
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

	/** setter for delay
	 * @param delay delay
	 */
	public void setDelay(int delay) {
		m_Delay = delay;
	}

	/** setter for tempo
	 * @param tempo tempo
	 */
	public void setTempo(int tempo) {
		m_Tempo = tempo;
	}

	/** setter for stop flag
	 * @param stop flag
	 */
	public void setStop(boolean stop) {
		m_isStop = stop;
	}

	/**
	 * Changes this instance and returns it, so the caller's object becomes the reverse.
	 */
	@Override
	public XAction revert(boolean includeTiming) {
		// Stop becomes run and run becomes stop.
		m_isStop = !m_isStop;
		int delay = 0;
		// With timing, the reverse waits out the whole first action: delay 5 and tempo 3 give a
		// delay of 8; without timing the delay is 0. Tempo is left as it was.
		if (includeTiming)
			delay = m_Delay + m_Tempo;
		m_Delay = delay;
		return this;
	}
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.OutputType, getId());
	}
	
}
