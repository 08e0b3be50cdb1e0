/*
 * Models a numbered free-day group holding annual dates and fixed dates in two HashSets, with a
 * label that defaults to "G" followed by the id. The constructor copies the given dates into the
 * group's own sets, and equals compares the id and both sets. compareFreeDayGroupsCollections
 * compares two collections of groups by id and treats a missing group as equal to an empty one. It
 * indexes the second collection, walks the first while removing each matched group, then requires
 * every unmatched leftover to be empty.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.utils.IndexedContainer;
import com.lorvatix.xnet.model.utils.KeyFinder;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/** This class represents a free day group. These days can be either fixed dates
 *  or dates in a year */
public final class FreeDaysGroup implements IElementWithId, Cloneable
{
    public final static int MAX_GFREE_DATE_NUMBER = 32;
    private int m_id = 0;
    /** A set of annual dates (without year) */
    private Collection<Date> m_daysOfYear = new HashSet<Date>();

    /** A set of fixed dates (with years) */
    private Collection<Date> m_fixedDates = new HashSet<Date>();

    /**
     * Not compared by equals; the constructor sets the default label, for example "G3" for id 3.
     */
    private String m_label = null;

    

    /**
     * Copies the given dates into the group's own sets, so later changes to the argument
     * collections do not reach the group; a null argument leaves that set empty, and equal dates
     * collapse into one entry.
     */
    public FreeDaysGroup(int id, Collection<Date> daysOfYear, Collection<Date> fixedDates)
    {
        m_id = id;

        if(daysOfYear!=null)
        {
            m_daysOfYear.addAll(daysOfYear);
        }

        if(fixedDates!=null)
        {
            m_fixedDates.addAll(fixedDates);
        }
        
        setLabel(getDefaultLabel(m_id));
    }
    
    public static String getDefaultLabel(int id)
    {
        return String.format("G%d", id);
    }
    /**
     * Adding a date that is already present changes nothing, since the sets are HashSets.
     */
    public void addAnnualDate(Date d)
    {
        m_daysOfYear.add(d);
    }

    public void removeAnnualDate(Date d)
    {
        m_daysOfYear.remove(d);
    }

    public void addFixedDate(Date d)
    {
        m_fixedDates.add(d);
    }

    public void removeFixedDate(Date d)
    {
        m_fixedDates.remove(d);
    }
    
    /**
     * Returns the live set, so changes made through it change this group and its equals result.
     */
    public Collection<Date> getDaysOfYear()
    {
        return m_daysOfYear;
    }
    
    public Collection<Date> getFixedDates()
    {
        return m_fixedDates;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.IElementWithId#getId()
     */
    @Override
    public int getId()
    {
        return m_id;
    }

    /**
     * @return the label
     */
    public String getLabel()
    {
        return m_label;
    }

    /**
     * @param l the label to set
     */
    public void setLabel(String l)
    {
        m_label = l;
    }
    
    @Override
    public int hashCode()
    {
        return m_id;
    }

    /** return true if this group is empty */
    public boolean isEmpty()
    {
        return m_daysOfYear.size()==0 && m_fixedDates.size()==0;
    }
    /** Return a readable description
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append(String.format("FreeDaysGroup \"%s\":", m_label)).append(nl);
        sb.append("\tDays of year = ").append(m_daysOfYear).append(nl);
        sb.append("\tFixed dates = ").append(m_fixedDates).append(nl);
        
        return sb.toString();
    }
    @Override
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(obj==null) return false;
        if(!(obj instanceof FreeDaysGroup)) return false;
        
        FreeDaysGroup otherGroup = (FreeDaysGroup) obj;
        // Groups with the same id and date sets are equal even if their labels differ; set
        // comparison ignores insertion order.
        return (otherGroup.m_id == m_id) && 
        m_daysOfYear.equals(otherGroup.m_daysOfYear)  &&
        m_fixedDates.equals(otherGroup.m_fixedDates);
    }
    
    @Override
    final public FreeDaysGroup clone() throws CloneNotSupportedException
    {
        // super.clone has already copied the id and label; the sets are then rebuilt, so adding or
        // removing dates on the copy leaves this group's sets alone, though both hold the same
        // Date objects.
        FreeDaysGroup f = (FreeDaysGroup)super.clone();
        f.m_id = m_id;
        f.m_daysOfYear = new HashSet<Date>();
        f.m_fixedDates = new HashSet<Date>();
        f.m_daysOfYear.addAll(m_daysOfYear);
        f.m_fixedDates.addAll(m_fixedDates);
        return f;
    }

    /** @return true if all group of the two collections are empty or equals */
    public static boolean compareFreeDayGroupsCollections(Collection<FreeDaysGroup> colf1, Collection<FreeDaysGroup> colf2)
    {
        // A null collection counts as holding only empty groups, so null against a collection of
        // empty groups, or null against null, gives true.
        if(colf1 == null) return allGroupsAreEmpty(colf2);
        if(colf2 == null) return allGroupsAreEmpty(colf1);
        
        // organize colf2 in an index
        IndexedContainer<Integer, FreeDaysGroup> indexedColf2 =
            new IndexedContainer<Integer, FreeDaysGroup>(new KeyFinder<Integer, FreeDaysGroup>() {
                @Override
                public Integer getKey(FreeDaysGroup f)
                {
                    return f.getId();
                }});
        // Indexes colf2 by group id so each group of colf1 can find its partner, and matched
        // partners can be removed.
        indexedColf2.setObjects(colf2);
        
        Iterator<FreeDaysGroup> iter = colf1.iterator();
        while(iter.hasNext())
        {
            FreeDaysGroup f1 = iter.next();
            FreeDaysGroup f2 = indexedColf2.getObject(f1.getId());
            // A group missing from colf2 still matches if it has no dates, for example an empty G1
            // in colf1 against no G1 in colf2.
            if(f2 == null)
            {
                if(!f1.isEmpty()) return false;
            }
            else if(!f1.equals(f2))
            {
                return false;
            }
            else
            {
                // Removing the matched group leaves only the colf2 groups with no partner in colf1
                // for the final check.
                indexedColf2.removeObject(f1.getId());
            }
        }
        
        Collection<FreeDaysGroup> remainingF2 = indexedColf2.getObjects();
        // Every leftover colf2 group must be empty: a leftover G2 holding one fixed date makes the
        // result false.
        if(remainingF2.size()>0)
        {
            return allGroupsAreEmpty(remainingF2);
        }

        return true;
    }

    /**
     * @param colf
     * @return true if all group are empty or null
     */
    private static boolean allGroupsAreEmpty(Collection<FreeDaysGroup> colf)
    {
        // Null counts as empty, and an empty collection also returns true because the loop never
        // runs.
        if(colf == null) return true;
        
        Iterator<FreeDaysGroup> iter = colf.iterator();
        while(iter.hasNext())
        {
            FreeDaysGroup f = iter.next();
            if(!f.isEmpty()) return false;
        }
        return true;
    }
    
}
