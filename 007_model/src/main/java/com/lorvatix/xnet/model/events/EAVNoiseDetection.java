package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Noise event.
 * this event holds the status of a noise detection (ON or OFF).
 *
 */
public class EAVNoiseDetection extends XEvent
{
    /** Generated serial number. */
    private static final long serialVersionUID = 1L;

    /** Holds the state of the noise detection. */
    private boolean m_gotNoise = false;

    /**
     * Default constructor for {@link EAVNoiseDetection}.
     *
     * @param gid Id of the object.
     */
    public EAVNoiseDetection(int gid)
    {
        // Noise detection starts off.
        super(gid);
    }

    /**
     * Constructor for {@link EAVNoiseDetection} with an initial noise state.
     *
     * @param gid Id of the object.
     * @param b Flag to set the noise detection state.
     */
    public EAVNoiseDetection(int gid, boolean b)
    {
        super(gid);
        setGotNoise(b);
    }

    /**
     * Get the noise detection state.
     *
     * @return The noise detection state.
     */
    public boolean getGotNoise()
    {
        return m_gotNoise;
    }

    /**
     * Set the noise indication status.
     *
     * @param n Did a noise been detected.
     */
    public void setGotNoise(boolean n)
    {
        m_gotNoise = n;
    }

    /**
     * Get the noise indication status as integer.
     *
     * @return 0 if no noise, 1 otherwise.
     */
    public int getGotNoiseAsInt()
    {
        return m_gotNoise ? 1 : 0;
    }

    /**
     * Set the noise indication status from an integer.
     *
     * @param n Did a noise been detected (0 if not, !0 if noise indicated).
     */
    public void setGotNoiseAsInt(int n)
    {
        // Any non-zero value counts as noise, such as 2 or -1; read back through getGotNoiseAsInt
        // it becomes 1.
        m_gotNoise = (0 != n);
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.XEventReport)
     */
    @Override
    public boolean match(XEventReport r)
    {
        if (r == null) return false;

        // compare base class fields (gid)
        XEvent e = r.getEvent();
        // The gid must be exactly equal (zero is not a wildcard), and the noise flag must be equal
        // too.
        if (!(e instanceof EAVNoiseDetection)) return false;

        // compare specific fields
        EAVNoiseDetection rep = (EAVNoiseDetection) e;

        // check the Id.
        if (getId() != rep.getId()) return false;

        // check the "gotNoise" status.
        if (m_gotNoise != rep.m_gotNoise) return false;

        // all seems to match
        return true;
    }

    /** Resolving to XNetState is not supported. */
    @Override
    public boolean match(XNetStateObject s)
    {
        // This always returns false, so no state ever confirms this event.
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("EAVNoiseDetection (gid=").append(getGId()).append(")").append(nl);
        sb.append("\tGotNoise: ").append(m_gotNoise).append(nl);

        return sb.toString();
    }

    @Override
    public boolean fitForType(XNetObjectType t)
    {
        return XNetObjectType.AudioType.equals(t);
    }

    @Override
    public XObjectId getXObjectId()
    {
        // This is always the audio type, matching fitForType.
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
}
