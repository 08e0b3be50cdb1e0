/*
 * Holds the relation configuration as id-keyed maps of relations, macro functions, macro relations
 * and period groups, plus a collection of free-days groups. The relation map always exists. The
 * other maps are created on first add or set and are null before that, so their getters return
 * null instead of empty collections. isEqual compares all five parts and can report which object
 * types differ. Bulk passes remap or prune load-profile actions, shorten labels to the equipment
 * limit and collect remote mids from each relation's trigger.
 */
package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.access.FreeDaysGroup;
import com.lorvatix.xnet.model.actions.AMLoadProfile;
import com.lorvatix.xnet.model.behaviour.macrorelation.MacroRelation;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.time.PeriodGroup;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.filter.IElementWithIdComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Relations implements XNetConfigObject
{
	/**
	 * Compared in isEqual through FreeDaysGroup.compareFreeDayGroupsCollections rather than
	 * EqualHelp.
	 */
	private Collection<FreeDaysGroup> m_freeDaysGroups = null;
    private Map<Integer, MacroFunction> m_macroFunctions = null;
    /**
     * Keyed by relation id; adding a relation whose id is already present replaces the earlier
     * one.
     */
    private Map<Integer, Relation> m_relationsById = new HashMap<Integer, Relation>();
    private Map<Integer, MacroRelation> m_macroRelations = null;
    private Map<Integer, PeriodGroup> m_periodGroups = null;
       
    public Relations()
    {
    }
    
    /**
     * When the input holds duplicate ids, the last relation with that id is kept.
     */
    public Relations(Collection<Relation> relations)
    {
    	m_relationsById.clear();
    	if (relations != null)
    	{
    	    for (Relation r : relations)
            {
                m_relationsById.put(r.getId(), r);
            }
    	}
    }
    
    public Relation getRelation(int id)
    {
        return m_relationsById.get(id);
    } 
    
    public void addRelation(Relation r)
    {
        if (r != null)
            m_relationsById.put(r.getId(), r);
    }
    
    public void removeRelation(int relationId)   
    {
        m_relationsById.remove(relationId);
    }
    
    /**
     * Returns the map's live values view, so removing through it also removes from this object.
     */
    public Collection<Relation> getRelations()
    {
    	return m_relationsById.values();
    }
    
    public Collection<FreeDaysGroup> getFreeDaysGroups()
    {
    	return m_freeDaysGroups;
    }
    
    public void setFreeDaysGroups(Collection<FreeDaysGroup> collection)
    {
    	m_freeDaysGroups = collection;
    }
    
    public MacroFunction getMacroFunction(int id)
    {
        return (m_macroFunctions != null ? m_macroFunctions.get(id) : null);
    }
    
    public void addMacroFunction(MacroFunction mf)
    {
        if (m_macroFunctions == null)
        {
            m_macroFunctions = new HashMap<Integer, MacroFunction>();
        }
        m_macroFunctions.put(mf.getId(), mf);
    }
    
    public void removeMacroFunction(int mfId)
    {
        if ((m_macroFunctions != null))
            m_macroFunctions.remove(mfId);
    }
    
    public Collection<MacroFunction> getMacroFunctions()
    {
        return (m_macroFunctions != null ? m_macroFunctions.values() : null);
    }
    
    /**
     * The input is copied first, so passing in the view returned by getMacroFunctions still works
     * after the map is cleared. A null input empties an existing map but does not set it to null.
     */
    public void setMacroFunctions(Collection<MacroFunction> mfs)
    {
        if (mfs != null)
            mfs = new ArrayList<MacroFunction>(mfs);
        if (m_macroFunctions != null)
            m_macroFunctions.clear();
        if (mfs != null)
        {
            for (Iterator<MacroFunction> i = mfs.iterator();
                 i.hasNext();)
            {
                MacroFunction mf = i.next();
                addMacroFunction(mf);
            }
        }
    }
    
    public MacroRelation getMacroRelation(int id)
    {
        return (m_macroRelations != null ? m_macroRelations.get(id) : null);
    }
    
    public void addMacroRelation(MacroRelation mr)
    {
        if (m_macroRelations == null)
        {
            m_macroRelations = new HashMap<Integer, MacroRelation>();
        }
        m_macroRelations.put(mr.getId(), mr);
    }
    
    public void removeMacroRelation(int id)
    {
        if ((m_macroRelations != null))
            m_macroRelations.remove(id);
    }
    
    public Collection<MacroRelation> getMacroRelations()
    {
        return (m_macroRelations != null ? m_macroRelations.values() : null);
    }
    
    
    /**
     * Copies the input before clearing, for the same reason as setMacroFunctions.
     */
    public void setMacroRelations(Collection<MacroRelation> mrs)
    {
        if (mrs != null)
        {
            mrs = new ArrayList<MacroRelation>(mrs);
        }
        if (m_macroRelations != null)
        {
            m_macroRelations.clear();
        }

        if (mrs != null)
        {
            for (MacroRelation mr : mrs)
            { 
                addMacroRelation(mr);
            }
        }
    }
    
    
    /**
     * Returns a new TreeSet ordered by IElementWithIdComparator, so callers get a sorted copy
     * rather than a live view, or null when there are no period groups.
     */
    public Collection<PeriodGroup> getPeriodGroups()
    {
        if (null != m_periodGroups && !m_periodGroups.isEmpty())
        {
            TreeSet<PeriodGroup> s = new TreeSet<PeriodGroup>(new IElementWithIdComparator());
            s.addAll(m_periodGroups.values());
            return s;
        }
        
        return null;
    }
    
    /**
     * A null or empty collection resets the map to null, which getPeriodGroups reports as null. A
     * repeated id replaces the earlier group.
     */
    public void setPeriodGroups(Collection<PeriodGroup> pgs)
    {
        if (null != pgs && !pgs.isEmpty())
        {
            m_periodGroups = new HashMap<Integer, PeriodGroup>();
            
            for (PeriodGroup pg : pgs)
            {
                m_periodGroups.put(pg.getId(), pg);
            }
        }
        else
        {
            m_periodGroups = null;
        }
    }
    

    public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	String nl = System.getProperty("line.separator");
    	sb.append("Relations object :").append(nl);
    	if (m_freeDaysGroups != null)
        {
    	    sb.append("Free days groups = ").append(m_freeDaysGroups).append(nl);
        }
    	
    	if (m_macroFunctions != null)
    	{
    	    sb.append("Macro functions = ").append(m_macroFunctions).append(nl);
    	}
    	
    	sb.append(m_relationsById.values()).append (nl);
    	
    	if (m_macroRelations != null)
    	{
    	    sb.append("Macro Relations = ").append (m_macroRelations).append(nl);
    	}
    	
    	if (null != m_periodGroups)
        {
            sb.append("\tPeriod groups: ").append(m_periodGroups).append(nl);
        }
    	
    	
    	return sb.toString();
    }    
    
    /**
     * Delegates to isEqual without collecting mismatches.
     */
    public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (obj == null || !(obj instanceof Relations)) return false;
		return isEqual(obj, null);
	}
    
    /**
     * Depends only on the number of relations, so objects that are equal, and therefore have equal
     * relation maps, share a hash code.
     */
    public int hashCode()
	{
		return m_relationsById.size();
	}
    
    
	/**
	 * All five comparisons run before they are combined, so a non-null mismatched collection
	 * receives every differing type, not just the first. For example, differing relations and
	 * period groups add RelationType and PeriodGroupType. Relations are compared through
	 * Relation.equals via the map.
	 */
	public boolean isEqual(Object obj, Collection<XNetObjectType> mismatched)
	{
		if (obj == this) return true;
		if (obj == null || !(obj instanceof Relations)) return false;
		Relations other = (Relations)obj;
        boolean equalRelations = m_relationsById.equals(other.m_relationsById);
        boolean equalFreeDaysGroups = FreeDaysGroup.compareFreeDayGroupsCollections(
                        m_freeDaysGroups, other.m_freeDaysGroups);
        boolean equalMacroFunctions = EqualHelp.areEquals(m_macroFunctions, other.m_macroFunctions);
        boolean equalMacroRelations = EqualHelp.areEquals(m_macroRelations, other.m_macroRelations);
        boolean periodGroupsEquals = EqualHelp.areEquals(m_periodGroups, other.m_periodGroups);
        
        if (mismatched != null)
        {
            if (!equalRelations)
            {
                mismatched.add(XNetObjectType.RelationType);
            }
            
            if (!equalFreeDaysGroups)
            {
                mismatched.add(XNetObjectType.FreeDaysGroup);
            }
            
            if (!equalMacroFunctions)
            {
                mismatched.add(XNetObjectType.MacroFunctionType);
            }
            
            if (!equalMacroRelations)
            {
                mismatched.add(XNetObjectType.MacroRelationType);
            }
            
            if (!periodGroupsEquals)
            {
                mismatched.add(XNetObjectType.PeriodGroupType);
            }
        }
        
        return (equalRelations && equalFreeDaysGroups && equalMacroFunctions && equalMacroRelations
                && periodGroupsEquals);
	}
	
	
	/**
	 * Returns a copy so callers cannot alter the shared static array.
	 */
	public XNetObjectType[] getCorrespondingObjectTypes()
	{
	    return s_types.clone();
	}
	
	
	private static final XNetObjectType[] s_types = new XNetObjectType[]
	{
		XNetObjectType.RelationType,
		XNetObjectType.FreeDaysGroup,
		XNetObjectType.MacroFunctionType,
		XNetObjectType.MacroRelationType,
		XNetObjectType.PeriodGroupType,
	};



    /**
     * For each relation, maps the profile id of each AMLoadProfile action through phpids and
     * removes any such action whose id has no entry; when phpids is null, every such action is
     * removed. Relations whose action list is then empty, including any that had none, are removed
     * from this object and returned; null means none were removed. For example, with the map
     * {3→8}, a relation loading profiles 3 and 4 keeps one action, now loading profile 8.
     */
    public Collection<Relation> convertPhoneProfileIds(Map<Integer, Integer> phpids)
    {
        Collection<Relation> removedRels = null;
        
        if (null != m_relationsById && 0 != m_relationsById.size())
        {
            Collection<Relation> rels = m_relationsById.values();
            
            Iterator<Relation> iterRel = rels.iterator();
            
            while (iterRel.hasNext())
            {
                Relation r = iterRel.next();
                
                List<XAction> acts = r.getActions();
    			
    			Iterator<XAction> iter = acts.iterator();
    			while (iter.hasNext())
    			{
    				XAction act = iter.next();
    				if (act instanceof AMLoadProfile)
    				{
    					AMLoadProfile alp = (AMLoadProfile)act;
                        Integer newProfileId = (null != phpids ?
                                                        (phpids.get(alp.getProfileId())) :
                                                            null);
                        
                        // Actions loading an unmapped profile are dropped
                        if (null == newProfileId)
                        {
                            iter.remove();
                        }
                        else
                        {
                            alp.setProfileId(newProfileId);
                        }
    				}
    			}
    			
    			// Relations left without actions are removed and returned
    			if (acts.isEmpty())
    			{
    			    if (null == removedRels)
    			    {
    			        removedRels = new ArrayList<Relation>();
    			    }
    			    removedRels.add(r);
    			    // Removing through the values iterator deletes the entry from m_relationsById.
    			    iterRel.remove();
    			}
            }
        }
        
        return removedRels;
    }
    
    
    /**
     * Shortens the labels of all relations, macro functions and macro relations to the
     * 30-character equipment limit, which is tighter than the 100 characters setLabel allows.
     */
    public void limitLabelsSize()
    {
        if (null != m_relationsById)
        {
            for (Relation r : m_relationsById.values())
            {
                r.limitLabelToSize(Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH);
            }
        }
        
        if (null != m_macroFunctions)
        {
            for (MacroFunction mf : m_macroFunctions.values())
            {
                mf.limitLabelsSize(Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH);
            }
        }
        
        if (null != m_macroRelations)
        {
            for (MacroRelation mr : m_macroRelations.values())
            {
                mr.limitLabelToSize(Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH);
            }
        }
    }


    /**
     * Starts from null and lets each relation pass the collection to its trigger, so results build
     * up across relations. The result is null when there are no relations or no trigger returns a
     * collection.
     */
    public Collection<Integer> getEventsRemoteMids(int mid)
    {
        Collection<Integer> remMids = null;
        
        if (null != m_relationsById)
        {
            for (Relation r : m_relationsById.values())
            {
                remMids = r.getEventsRemoteMids(mid, remMids);
            }
        }
        
        return remMids;
    }
}
