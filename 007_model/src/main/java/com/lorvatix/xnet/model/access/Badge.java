/*
 * Holds a badge number with an optional validity interval and an optional collection of given
 * profiles, all stored by reference without copying. equals compares the number, the profiles and
 * the dates, while hashCode uses only the number. This stays consistent because equal badges
 * always share a number.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class Badge
{
    private String m_badgeNum = null;
    private DateInterval m_badgeDates = null;
    private Collection<GivenProfile> m_profiles = null;
    
    public Badge(String num)
    {
        m_badgeNum = num;
    }
    public void setBadgeDates(DateInterval inter)
    {
        m_badgeDates = inter;
    }
    public DateInterval getBadgeDates()
    {
        return m_badgeDates;
    }
    public String getBadgeNum()
    {
        return m_badgeNum; 
    }
    public void setProfiles(Collection<GivenProfile> bprofiles)
    {   
        m_profiles = bprofiles;
    }
    
    public Collection<GivenProfile> getProfiles()
    {
        return m_profiles;
    }
    
    /** Return a readable description
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // When present, the profile list is followed by a line separator before the dates, so the
        // interval lands on the line after the number and profiles.
        sb.append("Badge: ").append(m_badgeNum);
        if(null!=m_profiles)
        {
            sb.append("\tProfiles = ").append(m_profiles).append(nl);
        }
        if(m_badgeDates!=null)
        {
            sb.append(" (").append(m_badgeDates).append(")");
        }
        sb.append(nl);
        return sb.toString();
    }
    
    @Override
    public int hashCode()
    {
        return m_badgeNum.hashCode();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(!(obj instanceof Badge)) return false;
        Badge otherBadge = (Badge)obj;
        
        // The badge number is compared first; profiles and dates are only checked when the numbers
        // match.
        if(!EqualHelp.areEquals(m_badgeNum, otherBadge.m_badgeNum)) return false;
        if(!EqualHelp.areEquals(otherBadge.m_profiles, m_profiles)) return false;
        if(!EqualHelp.areEquals(m_badgeDates, otherBadge.m_badgeDates)) return false;
        return true;
    }
    
}
