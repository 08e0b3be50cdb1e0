package com.lorvatix.xnet.model.access;

import java.util.BitSet;

/** Wrapper class for crisis levels of various models */
public class CrisisLevels implements Cloneable
{
    /** No level selected means 0 level by definition */
    public static final int DEFAULT_ACCESS_LEVEL = 0;

    /** Levels value when only the default level is set */
    private static final int DEFAULT_ACCESS_LEVEL_SET = 1;
    
    /** Max crisis level value */
    public static final int MAX_CRISIS_LEVEL = 8;

    /**
     * Bit i set means the model takes part in crisis level i. Only bits 0 to MAX_CRISIS_LEVEL are
     * ever written.
     */
    private BitSet m_levels = new BitSet(32);
    

    /**
     * @param nLevel
     * @param participate
     */
    public void setLevel(int nLevel, boolean participate)
    {
        // Out-of-range levels are ignored silently, without an exception.
        if((nLevel<0)||(nLevel>MAX_CRISIS_LEVEL)) return;
        
        m_levels.set(nLevel, participate);
    }

    /**
     * @param nLevel
     */
    public boolean isLevelSet(int nLevel)
    {
        // A negative level makes BitSet throw IndexOutOfBoundsException. Levels above the maximum
        // return false.
        return m_levels.get(nLevel);
    }
    @Override
    public CrisisLevels clone() throws CloneNotSupportedException
    {
        CrisisLevels clone = (CrisisLevels) super.clone();
        clone.m_levels = (BitSet)m_levels.clone();
        return clone;
    }
    
    @Override
    public boolean equals(Object obj)
    {
       if(obj == this) return true;
       if(null==obj || !(obj instanceof CrisisLevels)) return false;
       CrisisLevels otherCrisisLevels = (CrisisLevels)obj;
       return m_levels.equals(otherCrisisLevels.m_levels);
    }
    @Override
    public int hashCode()
    {
        return m_levels.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        boolean first=true;

        sb.append("(");
        for(int i=0;i<=MAX_CRISIS_LEVEL;++i)
        {
            if(m_levels.get(i))
            {
                if(first) first=false; else sb.append(",");
                sb.append(i);
            }
        }
        sb.append(")");

        return sb.toString();
    }
    /** @return levels as expected to directly store into the database */
    public int getLevelsAsInt()
    {
        int value = 0;
        for(int i=0;i<=MAX_CRISIS_LEVEL; ++i)
        {
            if(m_levels.get(i))
            {
                value += (1<<i);
            }
        }

        // If DEFAULT_ACCESS_LEVEL_SET, simplify into DEFAULT_ACCESS_LEVEL
        if(DEFAULT_ACCESS_LEVEL_SET==value)
            value = DEFAULT_ACCESS_LEVEL;

        return value;
    }
    /** Set the levels from an integer following a database like convention
     * 
     * @param levels */
    public void setLevelsFromInt(int levels)
    {
        // Bits above MAX_CRISIS_LEVEL are dropped. A stored 0 yields no level at all, so a set
        // holding only level 0 reads back empty after a round trip.
        m_levels.clear();
        // default level means no levels activated
        if(0!=levels)
        {
            for(int i=0;i<=MAX_CRISIS_LEVEL; ++i)
            {
                if(0!=(levels&(1<<i)))
                {
                    m_levels.set(i);
                }
            }
        }
    }
}
