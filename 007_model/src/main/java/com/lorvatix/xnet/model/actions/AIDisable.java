/*
 * Models stopping or restarting an interface object, optionally scheduled through a delay and a
 * tempo. The stop flag, delay and tempo all take part in equality. Revert flips the flag and
 * recomputes the delay, so the same instance then describes the opposite action.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AIDisable extends XAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * True to stop, false to restart; revert toggles it.
	 */
	private boolean m_isStop = false;

	private int m_Tempo = 0;

	private int m_Delay = 0;

	public AIDisable(int aGId, boolean aisStop, int aDelay, int aTempo)
	{
		super(aGId);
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

		if (!(obj instanceof AIDisable))
			return false;

		AIDisable otherAIDisable = (AIDisable) obj;

		// super.equals is consulted as well as the local fields, so base-class state must also
		// match for two disables to be equal.
		if (super.equals(obj)
				&& (otherAIDisable.m_isStop == m_isStop)
				&& (otherAIDisable.getId() == getId())
				&& (otherAIDisable.m_Delay == m_Delay)
				&& (otherAIDisable.m_Tempo == m_Tempo))
			return true;

		return false;
	}

	public boolean isStop()
	{
		return m_isStop;
	}

	public int getDelay()
	{
		return m_Delay;
	}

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

		sb.append("AIDisable object:").append(nl);

		sb.append("\tStop = ").append(m_isStop).append(nl);
		sb.append("\tGId = " + getId()).append(nl);

		// The delay and tempo lines appear only when they are non-zero.
		if (m_Delay != 0)
			sb.append("\tDelay = ").append(m_Delay).append(nl);
		if (m_Tempo != 0)
			sb.append("\tTempo = ").append(m_Tempo).append(nl);

		return sb.toString();
	}

	@Override
	public final AIDisable clone() throws CloneNotSupportedException
	{
		AIDisable act = (AIDisable) super.clone();
		act.m_isStop = m_isStop;
		act.m_Delay = m_Delay;
		act.m_Tempo = m_Tempo;

		return act;
	}

	public void setStop(boolean stop)
	{
		m_isStop = stop;
	}

	public void setDelay(int delay)
	{
		m_Delay = delay;
	}

	@Override
	public XAction revert(boolean includeTiming)
	{
		m_isStop = !m_isStop;
		int delay = 0;
		// With timing, the inverse fires after the original delay plus the tempo: delay 5 and
		// tempo 10 give a delay of 15. Without timing, the delay resets to 0. The tempo itself is
		// left unchanged.
		if (includeTiming)
			delay = m_Delay + m_Tempo;
		m_Delay = delay;
		return this;
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
