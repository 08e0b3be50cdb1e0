/*
 * Disables or re-enables a module's inputs, optionally timed by a delay and a tempo that can both
 * be changed after construction. Reverting toggles the flag and recomputes the delay from delay
 * plus tempo, the same scheme as the interface disables. Equality compares the flag, delay and
 * tempo.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AMDisableInputs extends XAction
{
	private static final long serialVersionUID = 1L;

	private boolean m_isStop = false;

	/**
	 * Tempo feeds revert: it is added to the delay when timing is included.
	 */
	private int m_Tempo = 0;

	private int m_Delay = 0;

	public AMDisableInputs(int gid, boolean aisStop, int aDelay, int aTempo)
	{
		super(gid);
		m_isStop = aisStop;
		m_Delay = aDelay;
		m_Tempo = aTempo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		if (!(obj instanceof AMDisableInputs))
			return false;

		AMDisableInputs otherAMDisableInputs = (AMDisableInputs) obj;

		if ((otherAMDisableInputs.m_isStop == m_isStop)
				&& (otherAMDisableInputs.m_Delay == m_Delay)
				&& (otherAMDisableInputs.m_Tempo == m_Tempo))
			return true;

		return false;
	}

	/**
	 * @return true if disabled
	 */
	public boolean isStop()
	{
		return m_isStop;
	}

	/**
	 * @return the m_Delay
	 */
	public int getDelay()
	{
		return m_Delay;
	}

	/**
	 * @return the m_Tempo
	 */
	public int getTempo()
	{
		return m_Tempo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("AMDisableInputs object:").append(nl);

		// Unlike the interface disables, delay and tempo are printed even when zero, and no id is
		// shown.
		sb.append("\tStop = ").append(m_isStop).append(nl);
		sb.append("\tDelay = ").append(m_Delay).append(nl);
		sb.append("\tTempo = ").append(m_Tempo).append(nl);

		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvatix.xnet.model.XAction#clone()
	 */
	@Override
	public final AMDisableInputs clone() throws CloneNotSupportedException
	{
		AMDisableInputs act = (AMDisableInputs) super.clone();
		act.m_isStop = m_isStop;
		act.m_Delay = m_Delay;
		act.m_Tempo = m_Tempo;

		return act;
	}

	/**
	 * @param stop
	 *            the m_isStop to set
	 */
	public void setStop(boolean stop)
	{
		// These setters let callers change the flag and timing before or after a revert; they
		// apply no range checks.
		m_isStop = stop;
	}

	/**
	 * @param delay
	 *            the m_Delay to set
	 */
	public void setDelay(int delay)
	{
		m_Delay = delay;
	}

	/**
	 * @param tempo
	 *            the m_Tempo to set
	 */
	public void setTempo(int tempo)
	{
		m_Tempo = tempo;
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	@Override
	public XAction revert(boolean includeTiming)
	{
		// The flag toggles first. With includeTiming, delay 3 and tempo 7 give a delay of 10;
		// otherwise the delay drops to 0. The tempo is kept in both cases.
		m_isStop = !m_isStop;
		int delay = 0;
		if (includeTiming)
			delay = m_Delay + m_Tempo;
		m_Delay = delay;
		// Returns this mutated instance, not a copy.
		return this;
	}
}
