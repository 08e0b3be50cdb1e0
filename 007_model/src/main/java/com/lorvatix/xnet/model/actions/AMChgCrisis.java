/*
 * Sets a module's crisis level, optionally after a delay that starts at 0 and can only be set
 * through its setter. Level and delay are both mutable, and together with the base id they decide
 * equality. The text form is a single line ending with the line separator.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AMChgCrisis extends XAction
{
    private static final long serialVersionUID = 1L;

    private int               m_level          = 0;

    /**
     * Not a constructor argument; it stays 0 unless setDelay is called.
     */
    private int               m_delay          = 0;

    public AMChgCrisis(int gid, int level)
    {
        super(gid);
        m_level = level;
    }

    public int getLevel()
    {
        return m_level;
    }

    public void setLevel(int l)
    {
        m_level = l;
    }

    public int getDelay()
    {
        return m_delay;
    }

    public void setDelay(int d)
    {
        m_delay = d;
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

        if (!(obj instanceof AMChgCrisis))
            return false;

        AMChgCrisis other = (AMChgCrisis) obj;
        if (other.getId() != getId())
            return false;
        if (other.m_level != m_level)
            return false;
        if (other.m_delay != m_delay)
            return false;

        return true;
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

        sb.append("AMChgCrisis(gid=").append(getId()).append(",Level=").append(
                m_level);
        // A zero delay is omitted, so gid 4 at level 2 prints as AMChgCrisis(gid=4,Level=2).
        if (0 != m_delay)
            sb.append(", delay=").append(m_delay);
        sb.append(")").append(nl);

        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.lorvatix.xnet.model.XAction#clone()
     */
    @Override
    public final AMChgCrisis clone() throws CloneNotSupportedException
    {
        // Returns the base clone as is; level and delay are not re-assigned afterwards.
        return (AMChgCrisis) super.clone();
    }

    @Override
    public XObjectId getXObjectId()
    {
        // The target is always a module keyed by getId.
        return new XObjectId(XNetObjectType.ModuleType, getId());
    }
}
