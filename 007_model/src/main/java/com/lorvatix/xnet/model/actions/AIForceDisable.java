/*
 * Models a forced stop or restart of an interface object, holding the same stop flag, delay and
 * tempo as the plain interface disable. Equality compares the flag, base id, delay and tempo
 * without consulting the base class. Reverting flips the flag and moves the delay as in the plain
 * disable, mutating this instance.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AIForceDisable extends XAction
{
    private static final long serialVersionUID = 1L;

    /**
     * True for stop, false for restart. It can be set after construction and is toggled by revert.
     */
    private boolean m_isStop = false;

    /**
     * Tempo has no setter, so it keeps the value given at construction and is reused by revert.
     */
    private int     m_Tempo  = 0;

    private int     m_Delay  = 0;

    public AIForceDisable(int gid, boolean aisStop, int aDelay, int aTempo)
    {
        super(gid);
        m_isStop = aisStop;
        m_Delay = aDelay;
        m_Tempo = aTempo;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        if (!(obj instanceof AIForceDisable))
            return false;

        AIForceDisable otherAIDisable = (AIForceDisable) obj;

        // All four values must match; base-class fields other than the id are not consulted here.
        if ((otherAIDisable.m_isStop == m_isStop)
                && (otherAIDisable.getId() == getId())
                && (otherAIDisable.m_Delay == m_Delay)
                && (otherAIDisable.m_Tempo == m_Tempo))
            return true;

        return false;
    }

    /**
     * @return the m_isStop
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
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("AIForceDisable object:").append(nl);

        sb.append("\tStop = ").append(m_isStop).append(nl);
        sb.append("\tGId = " + getId()).append(nl);

        // Zero delay and tempo are left out, so an untimed action prints only the flag and the id.
        if (m_Delay != 0)
            sb.append("\tDelay = ").append(m_Delay).append(nl);
        if (m_Tempo != 0)
            sb.append("\tTempo = ").append(m_Tempo).append(nl);
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.lorvatix.xnet.model.XAction#clone()
     */
    @Override
    public final AIForceDisable clone() throws CloneNotSupportedException
    {
        AIForceDisable act = (AIForceDisable) super.clone();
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
     * Reverts this action.
     * @param includeTiming
     *            true if to be reverted with a specific trigger time (temporized mode).
     */
    @Override
    public XAction revert(boolean includeTiming)
    {
        // This mutates and returns this instance rather than a copy, so clone beforehand when the
        // original must survive.
        m_isStop = !m_isStop;
        int delay = 0;
        // For example, delay 2 and tempo 8 give a reverted delay of 10. With includeTiming false,
        // the reverted action has delay 0 whatever the original timing was.
        if (includeTiming)
        {
            delay = m_Delay + m_Tempo;
        }
        m_Delay = delay;
        return this;
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.InterfaceType, getId());
    }
}
