/*
 * Holds one access-control configuration change as independent parts: ids or badge strings to
 * remove, objects to add, and paired delete/update slots for the global free-access config, the
 * global locking config and the period groups. There is no constructor logic; every part starts
 * null or false and is set through its own setter, and getters hand back the stored reference
 * itself, so caller and holder share the same collection. setPeriodGroups is the only setter that
 * transforms its input. limitLabelsSize truncates only the access-profile labels and can be called
 * at any point after the profiles are set.
 */
package com.lorvatix.xnet.modulecomm.requests.config;

import com.lorvatix.xnet.model.access.AccessArea;
import com.lorvatix.xnet.model.access.AccessPoint;
import com.lorvatix.xnet.model.access.AccessProfile;
import com.lorvatix.xnet.model.access.FreeDaysGroup;
import com.lorvatix.xnet.model.access.PersonnalCard;
import com.lorvatix.xnet.model.access.ZAPB;
import com.lorvatix.xnet.model.access.aperio.FreeAccessConfig;
import com.lorvatix.xnet.model.access.lock.LockConfigGlobal;
import com.lorvatix.xnet.model.access.lock.LockingArea;
import com.lorvatix.xnet.model.time.PeriodGroup;

import java.util.Collection;

public class ConfAcces
{
	/**
	 * Removals are by integer id, except lost and blocked badges, which are identified by string.
	 */
	private Collection<Integer> m_remFicheIds = null;
	private Collection<Integer> m_remProfilIds = null;
	private Collection<Integer> m_remGFreeIds = null;
	private Collection<Integer> m_remAreaIds  = null;
	private Collection<Integer> m_remAPIds = null;
	private Collection<Integer> m_remZAPBIds = null;
	private Collection<String> m_remLostBadges = null;
	private Collection<String> m_remBlockedBadges = null;
	private Collection<Integer> m_remLockingAreas=null;
	
	/**
	 * Additions carry full model objects rather than ids; null means nothing of that kind to add.
	 */
	private Collection<ZAPB> m_addedZAPB =null;
	private Collection<AccessArea> m_addedAccessAreas = null;
	private Collection<AccessPoint> m_addedAccessPoints = null;
	private Collection<FreeDaysGroup> m_addedGFrees = null;
	private Collection<AccessProfile> m_addedProfilAcces = null;
	private Collection<PersonnalCard> m_addedPersonnalCards = null;
	private Collection<String> m_addedLostBadges = null;
	private Collection<String> m_addedBlockedBadges = null;
	private Collection<LockingArea> m_addedLockingAreas=null;
	
	
	/**
	 * The delete flag and the update object are separate, so a caller can set either, both or
	 * neither; toString reports each one independently.
	 */
	private boolean m_deleteGlobalFreeAccessConfig = false;
	private FreeAccessConfig m_updateGlobalFreeAccessConfig = null;

	private UpdateACBlackList m_updateBlackList=null;
	
	/**
	 * Same delete/update pairing as the free-access config, applied to the global locking config.
	 */
	private boolean m_deleteGlobalLockingConfig = false;
	private LockConfigGlobal m_updateGlobalLockingConfig = null;

	/**
	 * Period groups use the same delete-flag plus new-value pattern; this field stays null until
	 * setPeriodGroups is called.
	 */
	private Collection<PeriodGroup> m_periodGroups = null ;
	private boolean m_deletePeriodGroups = false;

	public Collection<AccessArea> getAddedAccessAreas()
	{
		return m_addedAccessAreas;
	}
	public Collection<String> getAddedBlockedBadges()
	{
		return m_addedBlockedBadges;
	}
	public Collection<FreeDaysGroup> getAddedGFrees()
	{
		return m_addedGFrees;
	}
	public Collection<String> getAddedLostBadges()
	{
		return m_addedLostBadges;
	}
	public Collection<PersonnalCard> getAddedPersonnalCards()
	{
		return m_addedPersonnalCards;
	}
	public Collection<AccessProfile> getAddedProfilAcces()
	{
		return m_addedProfilAcces;
	}
	public Collection<ZAPB> getAddedZAPBs()
	{
		return m_addedZAPB;
	}
	public Collection<Integer> getRemAreaIds()
	{
		return m_remAreaIds;
	}
	public Collection<String> getRemBlockedBadges()
	{
		return m_remBlockedBadges;
	}
	public Collection<Integer> getRemFicheIds()
	{
		return m_remFicheIds;
	}
	public Collection<Integer> getRemGFreeIds()
	{
		return m_remGFreeIds;
	}
	public Collection<String> getRemLostBadges()
	{
		return m_remLostBadges;
	}
	public Collection<Integer> getRemProfilIds()
	{
		return m_remProfilIds;
	}
	public Collection<Integer> getRemZAPBIds()
	{
		return m_remZAPBIds;
	}
	public void setAddedAccessAreas(Collection<AccessArea> addedAccessAreas)
	{
		m_addedAccessAreas = addedAccessAreas;
	}
	public void setAddedBlockedBadges(Collection<String> addedBlockedBadges)
	{
		m_addedBlockedBadges = addedBlockedBadges;
	}
	public void setAddedGFrees(Collection<FreeDaysGroup> addedGFrees)
	{
		m_addedGFrees = addedGFrees;
	}
	public void setAddedLostBadges(Collection<String> addedLostBadges)
	{
		m_addedLostBadges = addedLostBadges;
	}
	public void setAddedPersonnalCards(Collection<PersonnalCard> addedPersonnalCards)
	{
		m_addedPersonnalCards = addedPersonnalCards;
	}
	public void setAddedProfilAcces(Collection<AccessProfile> addedProfilAcces)
	{
		m_addedProfilAcces = addedProfilAcces;
	}
	public void setAddedZAPB(Collection<ZAPB> addedZAPB)
	{
		m_addedZAPB = addedZAPB;
	}
	public void setRemAreaIds(Collection<Integer> remAreaIds)
	{
		m_remAreaIds = remAreaIds;
	}
	public void setRemBlockedBadges(Collection<String> remBlockedBadges)
	{
		m_remBlockedBadges = remBlockedBadges;
	}
	public void setRemFicheIds(Collection<Integer> remFicheIds)
	{
		m_remFicheIds = remFicheIds;
	}
	public void setRemGFreeIds(Collection<Integer> remGFreeIds)
	{
		m_remGFreeIds = remGFreeIds;
	}
	public void setRemLostBadges(Collection<String> remLostBadges)
	{
		m_remLostBadges = remLostBadges;
	}
	public void setRemProfilIds(Collection<Integer> remProfilIds)
	{
		m_remProfilIds = remProfilIds;
	}
	public void setRemZAPBIds(Collection<Integer> remZAPBIds)
	{
		m_remZAPBIds = remZAPBIds;
	}
	
	public Collection<Integer> getRemAPIds()
	{
		return m_remAPIds;
	}
	public void setRemAPIds(Collection<Integer> ids)
	{
		m_remAPIds = ids;
	}
	
	public Collection<AccessPoint> getAddedAccessPoints()
	{
		return m_addedAccessPoints;
	}
	public void setAddedAccessPoints(Collection<AccessPoint> accessPoints)
	{
		m_addedAccessPoints = accessPoints;
	}
	public boolean getDeleteGlobalFreeAccessConfig()
	{
		return m_deleteGlobalFreeAccessConfig;
	}
	public void setDeleteGlobalFreeAccessConfig(boolean d)
	{
		m_deleteGlobalFreeAccessConfig = d;
	}
	public FreeAccessConfig getUpdateFreeAccessConfig()
	{
		return m_updateGlobalFreeAccessConfig;
	}
	public void setUpdateFreeAccessConfig(FreeAccessConfig fac)
	{
		m_updateGlobalFreeAccessConfig = fac;
	}
	
	
	public UpdateACBlackList getUpdateACBlackList()
	{
		return m_updateBlackList;
	}
	public void setUpdateACBlackList(UpdateACBlackList blackList)
	{
		m_updateBlackList=blackList;
	}
	
	
	
	public Collection<Integer> getRemLockingAreas()
	{
		return m_remLockingAreas;
	}
	public void setRemLockingAreas(Collection<Integer> r)
	{
		m_remLockingAreas = r;
	}
	public Collection<LockingArea> getAddedLockingAreas()
	{
		return m_addedLockingAreas;
	}
	public void setAddedLockingAreas(Collection<LockingArea> l)
	{
		m_addedLockingAreas = l;
	}
	public boolean getDeleteGlobalLockingConfig()
	{
		return m_deleteGlobalLockingConfig;
	}
	public void setDeleteGlobalLockingConfig(boolean b)
	{
		m_deleteGlobalLockingConfig = b;
	}
	public LockConfigGlobal getUpdateGlobalLockingConfig()
	{
		return m_updateGlobalLockingConfig;
	}
	public void setUpdateGlobalLockingConfig(LockConfigGlobal b)
	{
		m_updateGlobalLockingConfig = b;
	}
	
	
	public Collection<PeriodGroup> getPeriodGroups()
	{
		return m_periodGroups;
	}

	/**
	 * Stores whatever PeriodGroup.filterGroups returns, not the caller's collection, so a later
	 * getPeriodGroups may differ from what was passed in.
	 */
	public void setPeriodGroups(Collection<PeriodGroup> pgs)
	{
		m_periodGroups = PeriodGroup.filterGroups(pgs);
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
	 * Every removal and addition line is always printed, and an unset collection shows as "null"
	 * because StringBuilder.append(Object) writes "null". The global configs, black list and
	 * period groups only print when set, so their absence means "not requested".
	 */
	@SuppressWarnings("boxing")
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfAcces object :").append(nl);
		sb.append("Removed :").append(nl);
		sb.append("\tRemoved Personnal Cards = ").append(m_remFicheIds).append(nl);
		sb.append("\tRemoved Profiles = ").append(m_remProfilIds).append(nl);
		sb.append("\tRemoved GFree = ").append(m_remGFreeIds).append(nl);
		sb.append("\tRemoved Areas = ").append(m_remAreaIds).append(nl);
		sb.append("\tRemoved Access Points = ").append(m_remAPIds).append(nl);
		sb.append("\tRemoved ZAPBs = ").append(m_remZAPBIds).append(nl);
		sb.append("\tRemoved lost badges = ").append(m_remLostBadges).append(nl);
		sb.append("\tRemoved blocked badges = ").append(m_remBlockedBadges).append(nl);
		sb.append("\tRemoved locking areas = ").append(m_remLockingAreas).append(nl);
		
		
		sb.append("Added :").append(nl);
		sb.append("\tAdded ZAPBs = ").append(m_addedZAPB).append(nl);
		sb.append("\tAdded Access Areas = ").append(m_addedAccessAreas).append(nl);
		sb.append("\tAdded Access Points = ").append(m_addedAccessPoints).append(nl);
		sb.append("\tAdded GFree = ").append(m_addedGFrees).append(nl);
		sb.append("\tAdded Access Profiles = ").append(m_addedProfilAcces).append(nl);
		sb.append("\tAdded Personnal Cards = ").append(m_addedPersonnalCards).append(nl);
		sb.append("\tAdded Lost badges = ").append(m_addedLostBadges).append(nl);
		sb.append("\tAdded blocked badges = ").append(m_addedBlockedBadges).append(nl);
		sb.append("\tAdded locking areas = ").append(m_addedLockingAreas).append(nl);
		
		// Printed only when true, so the value shown is always "true".
		if (m_deleteGlobalFreeAccessConfig)
			sb.append("\tDelete Free Access Config = ").append(m_deleteGlobalFreeAccessConfig).append(nl);
		if (null != m_updateGlobalFreeAccessConfig)
			sb.append("\tUpdate global free access config = ").append(m_updateGlobalFreeAccessConfig).append(nl);
		if(null != m_updateBlackList)
			sb.append("\tUpdate effia black list = ").append(m_updateBlackList).append(nl);
		if (this.m_deleteGlobalLockingConfig)
			sb.append("\tDelete global locking Config = ").append(m_deleteGlobalLockingConfig).append(nl);
		if (null != m_updateGlobalLockingConfig)
			sb.append("\tUpdate global locking config = ").append(m_updateGlobalLockingConfig).append(nl);
		
		// The delete flag and a new period-group set can both be present, in which case both lines
		// appear.
		if (m_deletePeriodGroups)
			sb.append("\tDelete period groups set!").append(nl);
		if (null != m_periodGroups)
		{
			sb.append("\tUpdate period groups config = ").append(m_periodGroups).append(nl);
		}
			
		return sb.toString();
	}

	/**
	 * Only m_addedProfilAcces is affected, each profile cut to
	 * AccessProfile.ACCESS_PROFILE_LABEL_MAX_SIZE; a null collection is skipped, and the other
	 * added collections are left as they are.
	 */
	public void limitLabelsSize()
	{
		if (null != m_addedProfilAcces)
		{
			for (AccessProfile ap : m_addedProfilAcces)
				ap.limitLabelToSize(AccessProfile.ACCESS_PROFILE_LABEL_MAX_SIZE);
		}
	}
}
