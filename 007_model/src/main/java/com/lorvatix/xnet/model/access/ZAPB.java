/*
 * Holds an id and two sets of reader ids, one for entry and one for exit. The constructor copies
 * non-empty inputs into new HashSets and leaves null or empty inputs as null, so the getters can
 * return null. equals compares the id and both sets, and hashCode is the id.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

public class ZAPB implements IElementWithId {

    // -------------------------------------------------------------------------
    // Public methods

    public ZAPB(int id, Collection<Integer> entryReaders,
            Collection<Integer> exitReaders) {
        m_id = id;

        // Copying into a HashSet drops duplicates and loses the input order: entry readers [3, 3,
        // 7] become {3, 7}. An empty list stays null, so empty and null inputs end up the same.
        if ((null != entryReaders) && (entryReaders.size() > 0)) {
            m_entryReaders = new HashSet<Integer>(entryReaders);
        }

        if ((null != exitReaders) && (exitReaders.size() > 0)) {
            m_exitReaders = new HashSet<Integer>(exitReaders);
        }
    }

    /**
     * The internal set itself is returned, so changes a caller makes to it change this object.
     */
    public Collection<Integer> getEntryReaders() {
        return m_entryReaders;
    }

    public Collection<Integer> getExitReaders() {
        return m_exitReaders;
    }

    @Override
    public int getId() {
        return m_id;
    }
    
    @Override
    public int hashCode() {
        // The hash is the id alone, which matches equals because equal ZAPBs share an id.
        return m_id;         
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append("ZAPB :").append(nl);
        sb.append("\tId = ").append(m_id).append(nl);
        sb.append("\tEntry readers = ").append(m_entryReaders).append(nl);
        sb.append("\tExit readers = ").append(m_exitReaders).append(nl);
        
        return sb.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ZAPB))
            return false;
        ZAPB otherZAPB = (ZAPB)obj;
        // The cheap id check runs before the two set comparisons.
        if (m_id != otherZAPB.m_id)
            return false;
        if (!EqualHelp.areEquals(m_entryReaders, otherZAPB.m_entryReaders))
            return false;
        if (!EqualHelp.areEquals(m_exitReaders, otherZAPB.m_exitReaders))
            return false;
        return true;
    }

    // -------------------------------------------------------------------------
    // Private attributes

    private int m_id = 0;
    private Collection<Integer> m_entryReaders = null;
    private Collection<Integer> m_exitReaders = null;
}
