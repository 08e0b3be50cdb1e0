/*
 * Holds a behaviour configuration change covering relations, free-days groups, macro-functions,
 * macro-relations and period groups, each as ids to remove plus objects to add. Only the relation
 * parts are fixed by the constructor; the rest start null or false and are set afterwards.
 * limitLabelsSize truncates labels of all three added behaviour types to the same relation length
 * limit before the object is used.
 */
package com.lorvatix.xnet.modulecomm.requests.config;

import com.lorvatix.xnet.model.access.FreeDaysGroup;
import com.lorvatix.xnet.model.behaviour.MacroFunction;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.behaviour.macrorelation.MacroRelation;
import com.lorvatix.xnet.model.time.PeriodGroup;

import java.util.Collection;

public class ConfRelation
{
	/**
	 * Relations can be removed both by individual ids and by IdsRange entries; the two collections
	 * are kept and printed separately, never merged.
	 */
	private Collection<Integer> m_remRelIds = null;
	private Collection<IdsRange> m_remRelIdsRanges = null;
	
	private Collection<Relation> m_addRelations = null;

	private Collection<Integer> m_remGFreeIds = null;
	
	private Collection<FreeDaysGroup> m_addedGFrees = null;
	
	private Collection<Integer> m_remMfs = null ;
	private Collection<MacroFunction> m_addedMfs = null;
	
	private Collection<Integer> m_remMRs = null;
	private Collection<MacroRelation> m_addedMRs = null;
	
	private Collection<PeriodGroup> m_periodGroups = null ;
	private boolean m_deletePeriodGroups = false;
	
	
	/**
	 * Sets only the three relation collections; free-days groups, macro-functions, macro-relations
	 * and period groups need their setters.
	 */
	public ConfRelation(Collection<Integer> remIds,Collection<IdsRange> remIdsRanges,
		Collection<Relation> addRels)
	{
		m_remRelIds = remIds;
		m_remRelIdsRanges = remIdsRanges;
		m_addRelations = addRels;
	}
	
	public Collection<Relation> getAddRelations()
	{
		return m_addRelations;
	}

	public Collection<Integer> getRemRelIds()
	{
		return m_remRelIds;
	}

	public Collection<IdsRange> getRemRelIdsRanges()
	{
		return m_remRelIdsRanges;
	}
	
	public Collection<Integer> getRemGFreeIds()
	{
		return m_remGFreeIds;
	}
	public void setRemGFreeIds(Collection<Integer> collection)
	{
		m_remGFreeIds = collection;
	}
	public Collection<FreeDaysGroup> getAddedGFrees()
	{
		return m_addedGFrees;
	}
	public void setAddedGFrees(Collection<FreeDaysGroup> collection)
	{
		m_addedGFrees = collection;
	}
	public Collection<MacroFunction> getAddedMfs()
	{
		return m_addedMfs;
	}

	public void setAddedMfs(Collection<MacroFunction> mfs)
	{
		m_addedMfs = mfs;
	}

	public Collection<Integer> getRemovedMfs()
	{
		return m_remMfs;
	}

	public void setRemovedMfs(Collection<Integer> mfs)
	{
		m_remMfs = mfs;
	}
	
	public Collection<Integer> getRemovedMRs()
	{
		return m_remMRs;
	}

	public void setRemovedMRs(Collection<Integer> rs)
	{
		m_remMRs = rs;
	}
	
	public Collection<MacroRelation> getAddedMRs()
	{
		return m_addedMRs;
	}

	public void setAddedMRs(Collection<MacroRelation> rs)
	{
		m_addedMRs = rs;
	}
	
	public Collection<PeriodGroup> getPeriodGroups()
	{
		return m_periodGroups;
	}

	/**
	 * Stores the collection as given, unlike ConfAcces.setPeriodGroups, which passes it through
	 * PeriodGroup.filterGroups first.
	 */
	public void setPeriodGroups(Collection<PeriodGroup> pgs)
	{
		m_periodGroups = pgs;
	}

	public boolean getDeletePeriodGroups()
	{
		return m_deletePeriodGroups;
	}

	public void setDeletePeriodGroups(boolean d)
	{
		m_deletePeriodGroups = d;
	}
	
	/**
	 * Collections that were never set print as "null". The period-group lines appear only when the
	 * delete flag is true or a group collection is present.
	 */
	@SuppressWarnings("boxing")
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfRelation object:").append(nl);
		sb.append("Removed GFree = ").append(m_remGFreeIds).append(nl);
		sb.append("Added GFree = ").append(m_addedGFrees).append(nl);
		sb.append("Removed Relation Ids : ").append(m_remRelIds).append(nl);
		sb.append("Removed Relation Ids Ranges: ").append(m_remRelIdsRanges).append(nl);
		sb.append("added Relations : ").append(m_addRelations).append(nl);
		sb.append("Removed macro-functions: ").append(m_remMfs).append(nl);
		sb.append("Added macro-functions: ").append(m_addedMfs).append(nl);
		sb.append("Removed macro-Relations: ").append(m_remMRs).append(nl);
		sb.append("Added macro-Relations: ").append(m_addedMRs).append(nl);
		
		if (m_deletePeriodGroups)
			sb.append("\tDelete period groups set!").append(nl);
		if (null != m_periodGroups)
		{
			sb.append("\tUpdate period groups config = ").append(m_periodGroups).append(nl);
		}

		return sb.toString();
	}

	/**
	 * All three kinds share Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH; each collection is
	 * skipped when null, and macro-functions go through limitLabelsSize (plural) instead of
	 * limitLabelToSize.
	 */
	public void limitLabelsSize()
	{
		if (null != m_addRelations)
		{
			for (Relation r : m_addRelations)
				r.limitLabelToSize(Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH);
		}
		if (null != m_addedMfs)
		{
			for (MacroFunction mf : m_addedMfs)
				mf.limitLabelsSize(Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH);
		}
		if (null != m_addedMRs)
		{
			for (MacroRelation mr : m_addedMRs)
				mr.limitLabelToSize(Relation.EQUIPMENTS_RELATION_LABEL_MAXLENGTH);
		}
	}
}
