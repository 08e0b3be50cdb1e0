package com.lorvatix.xnet.model.access.lock;

/**
 * Global lock configuration.
 */
public class LockConfigGlobal implements Cloneable
{
    /**
     * Default value for double badge timeout.
     */
    public static final int DEFAULT_DOUBLE_BADGE_TIMEOUT = 10;

    /**
     * Timeout for double badging.
     */
    private int m_doubleBadgeTimeout = DEFAULT_DOUBLE_BADGE_TIMEOUT;

    /**
     * Triple badge option.
     */
    private boolean m_tripleBadge = false;

    /**
     * Default constructor.
     */
    public LockConfigGlobal()
    {
        super();
    }

    /**
     * @return Timeout for double badging.
     */
    public int getDoubleBadgeTimeout()
    {
        return this.m_doubleBadgeTimeout;
    }

    /**
     * @param time
     *            Timeout for double badging.
     */
    public void setDoubleBadgeTimeout(int time)
    {
        this.m_doubleBadgeTimeout = time;
    }

    /**
     * @return Triple badge option.
     */
    public boolean getTripleBadge()
    {
        return this.m_tripleBadge;
    }

    /**
     * @param tripleBag
     *            Triple badge option.
     */
    public void setTripleBadge(boolean tripleBag)
    {
        this.m_tripleBadge = tripleBag;
    }

    /**
     * Triple badge option as integer.
     * 
     * @return Triple badge option as integer.
     */
    public int getTripleBadgeAsInt()
    {
        // Maps the flag to 1 for true and 0 for false, the integer form read back by
        // setTripleBadgeAsInt.
        return (m_tripleBadge ? 1 : 0);
    }

    /**
     * Triple badge option as integer.
     * 
     * @param value -
     *            Boolean value, with 0 as false.
     */
    public void setTripleBadgeAsInt(int value)
    {
        // Only 0 gives false; any other value, negatives included, gives true. For example, set 2
        // and getTripleBadgeAsInt() then returns 1.
        this.m_tripleBadge = (0 == value ? false : true);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("Intrusion in Access: ").append(nl);
        sb.append("\tDouble badge Timeout: ").append(this.m_doubleBadgeTimeout).append(nl);
        // The triple badge line is printed only when the option is on, so its absence means false.
        if (this.m_tripleBadge)
        {
            sb.append("\tTriple badge.").append(nl);
        }
        return sb.toString();
    }

    @Override
    public int hashCode()
    {
        // With assertions enabled, any hashCode call fails with AssertionError. Without them,
        // every instance hashes to 42, which stays consistent with equals.
        assert false : "hashCode not designed";
        return 42;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof LockConfigGlobal) == false)
        {
            return false;
        }

        LockConfigGlobal peer = (LockConfigGlobal) obj;

        if (this.m_doubleBadgeTimeout != peer.m_doubleBadgeTimeout)
        {
            return false;
        }
        if (this.m_tripleBadge != peer.m_tripleBadge)
        {
            return false;
        }

        // Everything is ok!
        return true;
    }

    @Override
    public LockConfigGlobal clone() throws CloneNotSupportedException
    {
        // Both fields are primitives, so the shallow copy from Object.clone already gives an
        // independent instance.
        return (LockConfigGlobal) super.clone();
    }

}// ~ End class LockConfigGlobal
