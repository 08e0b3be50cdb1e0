/*
 * Holds one access area's settings: an id, a set of reader ids, an anti time back duration, two
 * Effia check flags and an optional PlanifConfig. Readers come in through the constructor and go
 * out only as copies. The Effia flags can be read and written either as booleans or as 0/1
 * integers. Equality compares id, duration, readers and planif config, while the hash uses the id
 * alone.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.access.specifics.PlanifConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

public class AccessArea implements IElementWithId, Cloneable {

    private int m_id = 0;
    private Collection<Integer> m_readers = new HashSet<>();
    private int m_antiTimeBackDuration = 0;
    private boolean m_checkEffiaEndDate = false;
    private boolean m_checkEffiaBlackList = false;
    private PlanifConfig m_planifConfig = null;
    
    /**
     * A null readers collection leaves the area with no readers, and duplicate reader ids collapse
     * into one entry in the set.
     */
    public AccessArea(int id, Collection<Integer> readers) {
        m_id = id;
        if (null != readers) {
            m_readers.addAll(readers);
        }
    }

    /**
     * Any nonzero duration, negative values included, counts as enabled; only 0 means off.
     */
    public boolean isAntiTimeBack() {
        return (m_antiTimeBackDuration != 0);
    }

    public void setAntiTimeBackDuration(int i) {
        m_antiTimeBackDuration = i;
    }

    public int getAntiTimeBackDuration() {
        return m_antiTimeBackDuration;
    }

    @Override
    public int getId() {
        return m_id;
    }

    /**
     * Returns a fresh set, so changes made by callers never reach this area's own readers.
     */
    public Collection<Integer> getReaders() {
        return new HashSet<>(m_readers);
    }

    public boolean getCheckEffiaEndDate() {
        return m_checkEffiaEndDate;
    }

    public void setCheckEffiaEndDate(boolean b) {
        m_checkEffiaEndDate = b;
    }

    public boolean getCheckEffiaBlackList() {
        return m_checkEffiaBlackList;
    }

    public void setCheckEffiaBlackList(boolean b) {
        m_checkEffiaBlackList = b;
    }

    public int getCheckEffiaEndDateAsInt() {
        return m_checkEffiaEndDate ? 1 : 0;
    }

    /**
     * Any nonzero value sets the flag, so passing 2 stores true, which then reads back as 1.
     */
    public void setCheckEffiaEndDateAsInt(int b) {
        m_checkEffiaEndDate = (b != 0);
    }

    public int getCheckEffiaBlackListAsInt() {
        return m_checkEffiaBlackList ? 1 : 0;
    }

    /**
     * Same mapping as the end date flag: zero gives false, anything else gives true.
     */
    public void setCheckEffiaBlackListAsInt(int b) {
        m_checkEffiaBlackList = (b != 0);
    }
    
    public PlanifConfig getPlanifConfig() {
        return m_planifConfig;
    }
    
    public void setPlanifConfig(PlanifConfig lc) {
        m_planifConfig = lc;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the platform line separator and adds a line only for each feature that is enabled
        // or present.
        String nl = System.getProperty("line.separator");

        sb.append("Access Area :").append(nl);
        sb.append("\tId = ").append(m_id).append(nl);
        sb.append("\tReaders = ").append(m_readers).append(nl);
        if (m_antiTimeBackDuration != 0) {
            sb.append("\tAnti time back enabled: Duration = ").append(m_antiTimeBackDuration).append(nl);
        }
        if (m_checkEffiaEndDate) {
            sb.append("\tEffia: check end date!").append(nl);
        }
        if (m_checkEffiaBlackList) {
            sb.append("\tEffia: check black list!").append(nl);
        }
        if (null != m_planifConfig) {
            sb.append(m_planifConfig).append(nl);
        }

        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashing on the id alone stays consistent with equals, since areas that compare equal
        // always share an id.
        return m_id;
    }

    @Override
    public boolean equals(Object obj) {
        // Basic checks
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccessArea)) {
            return false;
        }
        AccessArea other = (AccessArea) obj;

        // Compare id
        if (other.m_id != m_id) {
            return false;
        }

        // Compare anti time back
        if (other.m_antiTimeBackDuration != m_antiTimeBackDuration) {
            return false;
        }

        // Compare readers
        if (!other.m_readers.equals(m_readers)) {
            return false;
        }

        // Compare planif config
        if (!Objects.equals(m_planifConfig, other.m_planifConfig)) {
            return false;
        }

        return true;
    }

    @Override
    public final AccessArea clone() throws CloneNotSupportedException {
        AccessArea clone = (AccessArea) super.clone();
        
        // Copy the readers collection
        if (! m_readers.isEmpty()) {
            clone.m_readers.addAll(m_readers);
        }
        
        // Copy the planif config
        if (null != m_planifConfig) {
            // The clone's planif config is replaced with the result of PlanifConfig.clone(); a
            // null config stays null.
            clone.m_planifConfig = m_planifConfig.clone();
        }
                
        return clone;
    }
}
