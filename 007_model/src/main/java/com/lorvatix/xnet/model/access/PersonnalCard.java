/*
 * Describes one card identified by an int id. It carries its badges, given profiles, secret and
 * constraint codes, a ZAPB exception flag, lock rights and period ids. Collections given to the
 * constructor or to setters are stored by reference and returned as they are. equals compares
 * every field while hashCode uses only the id. Lock rights can be read or written as a boolean or
 * as an int.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class PersonnalCard implements IElementWithId {

    // -------------------------------------------------------------------------
    // Public methods

    public PersonnalCard(int id, Collection<Badge> bs,
            Collection<GivenProfile> profiles) {
        m_id = id;
        m_badges = bs;
        m_profiles = profiles;
    }

    public Collection<Badge> getBadges() {
        return m_badges;
    }

    public String getConstraintCode() {
        return m_constraintCode;
    }

    @Override
    public int getId() {
        return m_id;
    }

    public Collection<GivenProfile> getProfiles() {
        return m_profiles;
    }

    public String getSecretCode() {
        return m_secretCode;
    }

    public void setConstraintCode(String string) {
        m_constraintCode = string;
    }

    public void setSecretCode(String string) {
        m_secretCode = string;
    }

    public boolean getZapbException() {
        return m_zapbException;
    }

    public void setZapbException(boolean exception) {
        m_zapbException = exception;
    }
    
    public boolean getLockRights() {
        return m_lockRights;
    }
    
    public void setLockRights(boolean r) {
        m_lockRights = r;
    }
    
    public int getLockRightsAsInt() {
        // Lock rights are encoded as 1 for true and 0 for false.
        return m_lockRights ? 1:0;
    }
    
    public void setLockRightsAsInt(int r) {
        // Any non-zero value means true, so writing 2 and reading it back gives 1 from
        // getLockRightsAsInt.
        m_lockRights = r!=0;
    }

    public Collection<Integer> getPeriods() {
        return m_periods;
    }

    public void setPeriods(Collection<Integer> p) {
        m_periods = p;
    }
    
    @Override
    public int hashCode() {
        // Only the id goes into the hash, which keeps it consistent with equals because equal
        // cards share an id.
        return m_id;        
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append("Personnal card :").append(nl);
        sb.append("\tId = ").append(m_id).append(nl);
        // The badges are appended without a label or tab, and a null badge collection prints as
        // "null".
        sb.append(m_badges).append(nl);
        
        if (null!=m_profiles) {
            sb.append("\tProfiles = ").append(m_profiles).append(nl);
        }
        
        // Both codes are printed as they are, so a code that was never set shows as "null".
        sb.append("\tSecret code = ").append(m_secretCode).append(nl);
        sb.append("\tConstraint code = ").append(m_constraintCode).append(nl);
        
        if (m_zapbException) {
            sb.append("\tZAPB exception.").append(nl);
        }
        if (m_lockRights) {
            // This line has no leading tab and no trailing line separator, so a periods line that
            // follows starts on the same line.
            sb.append("Got lock rights!");
        }
        
        if (null!=m_periods) {
            sb.append("\tPeriods = ").append(m_periods).append(nl);
        }
        
        return sb.toString();
    }
    
    @Override
    public boolean equals(Object obj) {   
        if (obj == this)
            return true;
        if (!(obj instanceof PersonnalCard))
            return false;
        
        PersonnalCard other = (PersonnalCard)obj;
        
        // The id and the boolean flags are primitives and are compared directly. The strings and
        // collections are passed to EqualHelp.
        if (other.m_id != m_id)
            return false;
        
        if (other.m_zapbException != m_zapbException)
            return false;
        
        if (!EqualHelp.areEquals(m_constraintCode, other.m_constraintCode))
            return false;
        if (!EqualHelp.areEquals(m_secretCode, other.m_secretCode))
            return false;
        if (!EqualHelp.areEquals(other.m_profiles, m_profiles))
            return false;
        if (!EqualHelp.areEquals(other.m_badges, m_badges))
            return false;
        if (other.m_lockRights != m_lockRights)
            return false;
        if (!EqualHelp.areEquals(other.m_periods, m_periods))
            return false;
        
        return true;
    }

    // -------------------------------------------------------------------------
    // Private attributes
    
    private int m_id = 0;
    private Collection<Badge> m_badges = null;
    private Collection<GivenProfile> m_profiles = null;
    private String m_secretCode = null;
    private String m_constraintCode = null;
    private boolean m_zapbException = false;
    private boolean m_lockRights = false;
    /**
     * Null means no periods were set, and toString then leaves out the periods line.
     */
    private Collection<Integer> m_periods = null;

}
