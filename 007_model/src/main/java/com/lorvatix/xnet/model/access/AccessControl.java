package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.access.aperio.FreeAccessConfig;
import com.lorvatix.xnet.model.access.effia.MiniFiche;
import com.lorvatix.xnet.model.access.lock.LockConfigGlobal;
import com.lorvatix.xnet.model.access.lock.LockingArea;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.time.PeriodGroup;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.filter.IElementWithIdComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is a programatical representation of the access control configuration of a site.
 * 
 */
public class AccessControl implements XNetConfigObject, Cloneable
{
    /**
     * Used only to report a failed clone.
     */
    private final static Logger log = LogManager.getLogger(AccessControl.class);

    private int                                        m_siteCode               = 0;
    private Collection<Integer>                        m_secondarySiteCodes     = null;

    /**
     * Each map member is keyed by the element's getId value. The setters leave it either null or
     * non-empty, while the adders and removers may leave it empty.
     */
    private Map<Integer, AccessArea>                   m_accessAreas            = null;
    private Collection<FreeDaysGroup>                  m_freeDaysGroups         = null;
    private Map<Integer, AccessProfile>                m_accessProfiles         = null;
    private Map<Integer, PersonnalCard>                m_fiches                 = null;
    private Map<Integer, MiniFiche>                    m_miniFiches             = null;
    private Collection<String>                         m_lostBadges             = null;
    private Collection<String>                         m_blockedBadges          = null;
    private Map<Integer, ZAPB>                         m_APBAreas               = null;
    private boolean                                    m_doNotUseSpecificCode   = false;
    private Map<Integer, AccessPoint>                  m_accessPoints           = null;
    private FreeAccessConfig            m_freeAccessConfig       = null;
    private Collection<String>                         m_blackList              = null;
    private boolean                                    m_doNotUsePassThrough    = false;
    private boolean                                    m_effiaMode2             = false;
    private int                                        m_effiaMode2Profile      = 0;
    private LockConfigGlobal                           m_lockConfig             = null;
    private Map<Integer, LockingArea>                  m_lockingAreas           = null;
    private Map<Integer, PeriodGroup>                     m_periodGroups           = null;
    private boolean                                    m_localAccessConfig      = false;

    /**
     * Constructor.
     * 
     * @param siteCode the site code represented by this access control object instance.
     */
    public AccessControl(final int siteCode)
    {
        // All collections start null and all flags false, so a new object reports no areas,
        // profiles, cards or badges until setters or adders run. The site code has no setter and
        // is the only value hashCode uses.
        m_siteCode = siteCode;
    }

    /**
     * Gets all of the Access Areas which are in the access control program.
     * 
     * @return a collection of Access Areas which is in the access control program, null if none is present.
     */
    public Collection<AccessArea> getAccessAreas()
    {
        if (null != m_accessAreas && !m_accessAreas.isEmpty())
        {
            // Returns a new TreeSet ordered by IElementWithIdComparator. Adding to or removing
            // from it does not change this object, but its elements are the stored instances. A
            // TreeSet keeps only one of any elements the comparator treats as equal. An empty or
            // absent map yields null, never an empty collection.
            final TreeSet<AccessArea> s = new TreeSet<AccessArea>(new IElementWithIdComparator());
            s.addAll(m_accessAreas.values());
            return s;
        }

        return null;
    }

    /**
     * Gets an access area from its id.
     * 
     * @param id the id of the access area to retrieve.
     * @return the resulting access area, null if no access area with the provided id was found.
     */
    public AccessArea getAccessArea(final int id)
    {
        return (m_accessAreas != null) ? m_accessAreas.get(id) : null;
    }

    /**
     * Gets a collection of the access profiles.
     * 
     * @return a collection of the access profiles the access control program contains, null if none is present.
     */
    public Collection<AccessProfile> getAccessProfiles()
    {
        if (null != m_accessProfiles && !m_accessProfiles.isEmpty())
        {
            final TreeSet<AccessProfile> s = new TreeSet<AccessProfile>(new IElementWithIdComparator());
            s.addAll(m_accessProfiles.values());
            return s;
        }

        return null;
    }

    /**
     * Gets an access profile from its id.
     * 
     * @param id the id of the access profile to retrieve.
     * @return the resulting access profile, null if no access profile with the provided id was found.
     */
    public AccessProfile getAccessProfile(final int id)
    {
        return (m_accessProfiles != null) ? m_accessProfiles.get(id) : null;
    }

    /**
     * Gets all the APB areas of the access control program.
     * 
     * @return a collection of each ZAPB the access control program contains, null if none is present.
     */
    public Collection<ZAPB> getAPBAreas()
    {
        if (null != m_APBAreas && !m_APBAreas.isEmpty())
        {
            final TreeSet<ZAPB> s = new TreeSet<ZAPB>(new IElementWithIdComparator());
            s.addAll(m_APBAreas.values());
            return s;
        }

        return null;
    }

    /**
     * Gets all the IDs of the blocked badges of the access control.
     * 
     * @return a sorted collection of the blocked badge IDs, null if none is present.
     */
    public Collection<String> getBlockedBadges()
    {
        if (null != m_blockedBadges && !m_blockedBadges.isEmpty())
        {
            final TreeSet<String> s = new TreeSet<String>();
            s.addAll(m_blockedBadges);
            return s;
        }
        return null;
    }

    /**
     * Gets all the black lists of the access control.
     * 
     * @return a sorted collection of the black lists applied to the site, null if none is present.
     */
    public Collection<String> getBlackLists()
    {
        if (null != m_blackList && !m_blackList.isEmpty())
        {
            final TreeSet<String> s = new TreeSet<String>();
            s.addAll(m_blackList);
            return s;
        }
        return null;
    }

    /**
     * Gets all the Personnal Card of the access control program.
     * 
     * @return a collection of each PersonnalCard the access control program contains, null if none is present.
     */
    public Collection<PersonnalCard> getFiches()
    {
        if (null != m_fiches && !m_fiches.isEmpty())
        {
            final TreeSet<PersonnalCard> s = new TreeSet<PersonnalCard>(new IElementWithIdComparator());
            s.addAll(m_fiches.values());
            return s;
        }

        return null;
    }

    /**
     * Gets the fiche having the provided id.
     * 
     * @param id the identifier of the personnel card to be retrived.
     * 
     * @return the fiche if there is a fiche with the provided id, null otherwise.
     */
    public PersonnalCard getFiche(final int id)
    {
        if (null != m_fiches && !m_fiches.isEmpty())
        {
            return m_fiches.get(id);
        }
        return null;
    }

    /**
     * Gets all the mini-fiches of the access control.
     * 
     * @return a collection of each MiniFiche the access control program contains, null if none is present.
     */
    public Collection<MiniFiche> getMiniFiches()
    {

        if (null != m_miniFiches && !m_miniFiches.isEmpty())
        {
            final TreeSet<MiniFiche> s = new TreeSet<MiniFiche>(new IElementWithIdComparator());
            s.addAll(m_miniFiches.values());
            return s;
        }

        return null;
    }

    /**
     * Gets all the free days groups of the access control program.
     * 
     * @return the collection of FreeDaysGroup the access control program contains.
     */
    public Collection<FreeDaysGroup> getFreeDaysGroups()
    {
        // Returns the stored collection itself, not a copy. Unlike the other collection getters,
        // it may return an empty collection.
        return m_freeDaysGroups;
    }

    /**
     * Gets all the IDs of the lost badges of the access control program.
     * 
     * @return a sorted collection of the lost badge IDs, null if none is present.
     */
    public Collection<String> getLostBadges()
    {
        if (null != m_lostBadges && !m_lostBadges.isEmpty())
        {
            final TreeSet<String> s = new TreeSet<String>();
            s.addAll(m_lostBadges);
            return s;
        }
        return null;
    }

    /**
     * Gets the site code attached to the current access control object.
     * 
     * @return an integer representing the site code to which this access control has been attached.
     */
    public int getSiteCode()
    {
        return m_siteCode;
    }

    /**
     * Gets all the locking areas of the access control program.
     * 
     * @return a collection of locking areas of the access control program.
     */
    public Collection<LockingArea> getLockingAreas()
    {
        if (null != m_lockingAreas && !m_lockingAreas.isEmpty())
        {
            final TreeSet<LockingArea> s = new TreeSet<LockingArea>(new IElementWithIdComparator());
            s.addAll(m_lockingAreas.values());
            return s;
        }

        return null;
    }

    /**
     * Gets all the period groups of the access control program.
     * 
     * @return a collection of period groups of the access control programm.
     */
    public Collection<PeriodGroup> getPeriodGroups()
    {
        if (null != m_periodGroups && !m_periodGroups.isEmpty())
        {
            final TreeSet<PeriodGroup> s = new TreeSet<PeriodGroup>(new IElementWithIdComparator());
            s.addAll(m_periodGroups.values());
            return s;
        }

        return null;
    }

    /**
     * Sets all the access areas of the config.
     * 
     * @param accessAreas a collection of the access areas to be included, or null if no access area is wished.
     */
    public void setAccessAreas(final Collection<AccessArea> accessAreas)
    {
        // A null or empty argument clears the member to null, so getters and equals treat "no
        // areas" and "empty areas" alike. Of two elements with the same id, only the last one is
        // kept. A null element throws a NullPointerException on getId.
        if (null != accessAreas && !accessAreas.isEmpty())
        {
            m_accessAreas = new HashMap<Integer, AccessArea>();
            for (final AccessArea accessArea : accessAreas)
            {
                m_accessAreas.put(accessArea.getId(), accessArea);
            }
        }
        else
        {
            m_accessAreas = null;
        }
    }

    /**
     * Adds an access area to the current access control.
     * 
     * @param accesArea the access area to be added to the current access control.
     */
    public void addAccessArea(final AccessArea accesArea)
    {
        if (null != accesArea)
        {
            // The map is created lazily, so the member stays null until the first area is added.
            if (m_accessAreas == null)
            {
                m_accessAreas = new HashMap<Integer, AccessArea>();
            }
            m_accessAreas.put(accesArea.getId(), accesArea);
        }
    }

    /**
     * Removes an access area from the accesscontrol.
     * 
     * @param id the ID of the access area to be removed.
     */
    public void removeAccessArea(final int id)
    {
        if (m_accessAreas != null)
        {
            // Removing the last area leaves an empty map; getAccessAreas still reports null for it
            // because it checks isEmpty.
            m_accessAreas.remove(id);
        }
    }

    /**
     * sets all the profiles of the config.
     * 
     * @param profiles a collection of profiles to be included in this access control to set, or null of no profiles wished.
     */
    public void setAccessProfiles(final Collection<AccessProfile> profiles)
    {
        if (null != profiles && !profiles.isEmpty())
        {
            m_accessProfiles = new HashMap<Integer, AccessProfile>();
            for (final AccessProfile accesProf : profiles)
            {
                m_accessProfiles.put(accesProf.getId(), accesProf);
            }
        }
        else
        {
            m_accessProfiles = null;
        }
    }

    /**
     * Adds a profile to the current access control.
     * 
     * @param accesProf the profile to add.
     */
    public void addProfile(final AccessProfile accesProf)
    {
        if (accesProf != null)
        {
            if (m_accessProfiles == null)
            {
                m_accessProfiles = new HashMap<Integer, AccessProfile>();
            }
            m_accessProfiles.put(accesProf.getId(), accesProf);
        }
    }

    /**
     * Removes a profile from the current access control.
     * 
     * @param id the profile ID to remove from the access control.
     */
    public void removeProfile(final int id)
    {
        if (m_accessProfiles != null)
        {
            m_accessProfiles.remove(id);
        }
    }

    /**
     * sets all the APB areas of the config.
     * 
     * @param zapbs a collection of all the APB areas to be attached to the current access control, or null if no APB Areas wished.
     */
    public void setAPBAreas(final Collection<ZAPB> zapbs)
    {
        if (null != zapbs && !zapbs.isEmpty())
        {
            m_APBAreas = new HashMap<Integer, ZAPB>();
            for (final ZAPB zapb : zapbs)
            {
                m_APBAreas.put(zapb.getId(), zapb);
            }
        }
        else
        {
            m_APBAreas = null;
        }
    }

    /**
     * sets all the locking areas.
     * 
     * @param lockingAreas a collection of all the locking areas to be attached to the current access control, or null if no locking areas wished.
     */
    public void setLockingAreas(final Collection<LockingArea> lockingAreas)
    {
        if (null != lockingAreas && !lockingAreas.isEmpty())
        {
            m_lockingAreas = new HashMap<Integer, LockingArea>();
            for (final LockingArea la : lockingAreas)
            {
                m_lockingAreas.put(la.getId(), la);
            }
        }
        else
        {
            m_lockingAreas = null;
        }
    }

    /**
     * sets all the period groups.
     * 
     * @param pgs a collection of all the period groups to be attached to the current access control, or null if no period groups wished.
     */
    public void setPeriodGroups(final Collection<PeriodGroup> pgs)
    {
        if (null != pgs && !pgs.isEmpty())
        {
            m_periodGroups = new HashMap<Integer, PeriodGroup>();
            for (final PeriodGroup pg : pgs)
            {
                m_periodGroups.put(pg.getId(), pg);
            }
        }
        else
        {
            m_periodGroups = null;
        }
    }

    /**
     * Sets the blocked badges to the access control instance.
     * 
     * @param c the collection containing the badges IDs to be blocked, null for no badge to be blocked.
     */
    public void setBlockedBadges(final Collection<String> c)
    {
        // The caller's collection is stored by reference and not copied, so later changes made by
        // the caller show here. getBlockedBadges still returns a sorted copy, and null for an
        // empty collection.
        m_blockedBadges = c;
    }

    /**
     * Sets the blacklists to the access control instance.
     * 
     * @param c the blacklists to be applied to access control of the site.
     */
    public void setBlackLists(final Collection<String> c)
    {
        // Stored by reference like the blocked badges; the getter returns a sorted copy or null.
        m_blackList = c;
    }

    /**
     * sets all the personnal cards of the config.
     * 
     * @param fiches a collection of personnal cards to be included, or null if no personnal cards wished.
     */
    public void setFiches(final Collection<PersonnalCard> fiches)
    {
        if (null != fiches && !fiches.isEmpty())
        {
            m_fiches = new HashMap<Integer, PersonnalCard>();
            for (final PersonnalCard pcard : fiches)
            {
                m_fiches.put(pcard.getId(), pcard);
            }
        }
        else
        {
            m_fiches = null;
        }
    }

    /**
     * Adds personnal cards to the access control program.
     * 
     * @param fiches a collection of personnal cards to be added to the access control program, if null is would not change anything.
     */
    public void addFiches(final Collection<PersonnalCard> fiches)
    {
        // Unlike setFiches, an empty collection still creates an empty map; getFiches then returns
        // null while getNbFiches returns 0. Cards whose id is already present are replaced, and no
        // other card is removed.
        if (null != fiches)
        {
            if (null == m_fiches)
            {
                m_fiches = new HashMap<Integer, PersonnalCard>();
            }

            for (final PersonnalCard pcard : fiches)
            {
                m_fiches.put(pcard.getId(), pcard);
            }
        }
    }

    /**
     * Adds a personnal card to the access control program.
     * 
     * @param fiche the personnal card to be added to the access control program. if null is would not change anything.
     */
    public void addFiche(final PersonnalCard fiche)
    {
        if (null != fiche)
        {
            if (null == m_fiches)
            {
                m_fiches = new HashMap<Integer, PersonnalCard>();
            }
            m_fiches.put(fiche.getId(), fiche);
        }
    }

    /**
     * Gets the number of personnal cards in the the access control program.
     * 
     * @return the number of personnal cards currently set in the access control program.
     */
    public int getNbFiches()
    {
        // Returns 0 when no card map exists; an empty map left by addFiches also gives 0.
        if (null == m_fiches)
        {
            return 0;
        }
        else
        {
            return m_fiches.size();
        }
    }

    /**
     * sets all the mini-fiches of the config.
     * 
     * @param mfs a collection of mini-fiches to be included, or null if no mini-fiches wished.
     */
    public void setMiniFiches(final Collection<MiniFiche> mfs)
    {
        if (null != mfs && !mfs.isEmpty())
        {
            m_miniFiches = new HashMap<Integer, MiniFiche>();
            for (final MiniFiche mf : mfs)
            {
                m_miniFiches.put(mf.getId(), mf);
            }
        }
        else
        {
            m_miniFiches = null;
        }
    }

    /**
     * Adds mini-fiches to the access control program.
     * 
     * @param mfs a collection of mini-fiches to be added to the access control program, if null is would not change anything.
     */
    public void addMiniFiches(final Collection<MiniFiche> mfs)
    {
        // Follows the same merge rule as addFiches: ids already present are overwritten and
        // nothing else is removed.
        if (null == mfs)
        {
            return;
        }

        if (null == m_miniFiches)
        {
            m_miniFiches = new HashMap<Integer, MiniFiche>();
        }
        for (final MiniFiche mf : mfs)
        {
            m_miniFiches.put(mf.getId(), mf);
        }
    }

    /**
     * Gets the number of mini-fiches in the the access control program.
     * 
     * @return the number of mini-fiches currently set in the access control program.
     */
    public int getNbMiniFiches()
    {
        if (null == m_miniFiches)
        {
            return 0;
        }
        else
        {
            return m_miniFiches.size();
        }
    }

    /**
     * sets all the free day groups of the config.
     * 
     * @param collection a collection of free day groups to be included, or null if no free day groups wished.
     */
    public void setFreeDaysGroups(final Collection<FreeDaysGroup> collection)
    {
        // Stored by reference and never converted to null, so an empty collection stays empty.
        m_freeDaysGroups = collection;
    }

    /**
     * Sets the lost badges of the current access control program.
     * 
     * @param collection the collection of lost badges to be set to the access control, or null if no lost badges wished.
     */
    public void setLostBadges(final Collection<String> collection)
    {
        // Stored by reference; an empty collection is kept, but getLostBadges reports it as null.
        m_lostBadges = collection;
    }

    /**
     * Gets the secondary site codes attached to the current access control.
     * 
     * @return a collection containing IDs representing the secondary site codes of the current access control.
     */
    public Collection<Integer> getSecondarySiteCodes()
    {
        if (null != m_secondarySiteCodes && !m_secondarySiteCodes.isEmpty())
        {
            final TreeSet<Integer> s = new TreeSet<Integer>();
            s.addAll(m_secondarySiteCodes);
            return s;
        }
        return null;
    }

    /**
     * Sets the secondary site codes of the current access control instance.
     * 
     * @param siteCodes the secondary site codes to be set.
     */
    public void setSecondarySiteCodes(final Collection<Integer> siteCodes)
    {
        if (null != siteCodes && !siteCodes.isEmpty())
        {
            // A non-empty collection is stored by reference, so the caller's collection becomes
            // this object's member and is copied only by the getter.
            m_secondarySiteCodes = siteCodes;
        }
        else
        {
            m_secondarySiteCodes = null;
        }
    }

    /**
     * Gets the global Free Access Configuration of the current access control instance.
     * 
     * @return the Free Access Configuration of the current access control instance.
     */
    public FreeAccessConfig getFreeAccessConfig()
    {
        return m_freeAccessConfig;
    }

    /**
     * Sets the global Free Access Configuration of the current access control instance.
     * 
     * @param afa the Free Access Configuration to be setted.
     */
    public void setFreeAccessConfig(final FreeAccessConfig afa)
    {
        m_freeAccessConfig = afa;
    }

    /**
     * Gets the global lock configuration.
     * 
     * @return the global lock configuration, null if it isnt part of the config.
     */
    public LockConfigGlobal getLockConfigGlobal()
    {
        return m_lockConfig;
    }

    /**
     * Sets the global lock configuration.
     * 
     * @param lockConfig the global lock configuration.
     */
    public void setLockConfigGlobal(final LockConfigGlobal lockConfig)
    {
        m_lockConfig = lockConfig;
    }

    /**
     * Returns a representation of the AccessControl object.
     * 
     * @return a representation of the AccessControl object.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        // Uses the platform line separator, so the output differs between systems.
        final String nl = System.getProperty("line.separator");

        sb.append("Access Control object :").append(nl);

        if (m_effiaMode2)
        {
            sb.append("\tFlag \"EffiaMode2\" set.").append(nl);
        }

        if (0 != m_effiaMode2Profile)
        {
            sb.append(String.format("\tGot \"EffiaMode2 Profile\" set to %d.", m_effiaMode2Profile)).append(nl);
        }

        sb.append("\tAccess Areas = ").append(m_accessAreas).append(nl);
        sb.append("\tAccess Points = ").append(m_accessPoints).append(nl);
        sb.append("\tFree days groups = ").append(m_freeDaysGroups).append(nl);
        sb.append("\tAccess Profiles = ").append(m_accessProfiles).append(nl);
        sb.append("\tPersonnal Cards = ").append(m_fiches).append(nl);
        sb.append("\tLost badges = ").append(m_lostBadges).append(nl);
        sb.append("\tBlocked badges = ").append(m_blockedBadges).append(nl);
        sb.append("\tAnti Pass Back Areas = ").append(m_APBAreas).append(nl);

        if (m_doNotUseSpecificCode)
        {
            sb.append("\tFlag \"CCNoSpecific\" set.").append(nl);
        }

        // Free access and lock configuration append their own toString output; this method adds no
        // label or line break around it.
        if (null != m_freeAccessConfig)
        {
            sb.append(m_freeAccessConfig.toString());
        }

        sb.append("\tBlack List = ").append(m_blackList).append(nl);

        if (m_doNotUsePassThrough)
        {
            sb.append("\tFlag \"NoPassThrough\" set.").append(nl);
        }

        // Only the number of mini-fiches is printed, not their contents.
        if (null != m_miniFiches)
        {
            sb.append("\tNb mini-fiches = ").append(m_miniFiches.size()).append(nl);
        }

        if (null != m_lockConfig)
        {
            sb.append(m_lockConfig.toString());
        }

        sb.append("\tLocking Areas = ").append(m_lockingAreas).append(nl);

        if (null != m_periodGroups)
        {
            sb.append("\tPeriod groups: ").append(m_periodGroups).append(nl);
        }

        return sb.toString();
    }

    @Override
    public boolean isEqual(final Object o, final Collection<XNetObjectType> mismatched)
    {
        // The mismatched collection is never filled here; callers get only the boolean result of
        // equals.
        return this.equals(o);
    }

    /**
     * Gets the flag saying if specific codes must not be used.
     * 
     * @return true if specific codes must not be used, false otherwise.
     */
    public boolean getDoNotUseSpecificCode()
    {
        return m_doNotUseSpecificCode;
    }

    /**
     * Sets the flag saying if specific codes must not be used.
     * 
     * @param newVal the new value for the flag saying if specific codes must not be used.
     */
    public void setDoNotUseSpecificCode(final boolean newVal)
    {
        m_doNotUseSpecificCode = newVal;
    }

    /**
     * Gets the flag saying if access through a pass through is disallowed.
     * 
     * @return true if access through a pass through is disallowed, false otherwise.
     */
    public boolean getDoNotUsePassThrough()
    {
        return m_doNotUsePassThrough;
    }

    /**
     * Sets the flag saying if access through a pass through is disallowed.
     * 
     * @param newVal the new value of the flag saying if access through a pass through is disallowed.
     */
    public void setDoNotUsePassThrough(final boolean newVal)
    {
        m_doNotUsePassThrough = newVal;
    }

    /**
     * Gets the EffiaMode2 flag.
     * 
     * @return the status of EffiaMode2, true if so.
     */
    public boolean getEffiaMode2()
    {
        return m_effiaMode2;
    }

    /**
     * Sets the EffiaMode2 flag.
     * 
     * @param b the status of EffiaMode2, true if so.
     */
    public void setEffiaMode2(final boolean b)
    {
        m_effiaMode2 = b;
    }

    /**
     * Gets the EffiaMode2 profile attached to this site.
     * 
     * @return the EffiaMode2 profile, 0 if none is set.
     */
    public int getEffiaMode2Profile()
    {
        return m_effiaMode2Profile;
    }

    /**
     * Sets the EffiaMode2 profile attached to this site.
     * 
     * @param p the EffiaMode2 profile, 0 if none.
     */
    public void setEffiaMode2Profile(final int p)
    {
        m_effiaMode2Profile = p;
    }
    
	/**
     * Gets a value indicating that this config is for a local config only.
     * 
     * @return a value indicating that this config is for a local config only.
     */
    public boolean getLocalConfig()
    {
        return m_localAccessConfig;
    }

    /**
     * Sets a value indicating that this config is for a local config only.
     * 
     * @param l a value indicating that this config is for a local config only.
     */
    public void setLocalConfig(final boolean l)
    {
    	m_localAccessConfig = l;
    }

    /**
     * Gets a value indicating that this config is for a local config only.
     * 
     * @return a value indicating that this config is for a local config only.
     */
    public int getLocalConfigAsInt()
    {
        // The flag maps to exactly 1 or 0.
        return (m_localAccessConfig ? 1 : 0);
    }

    /**
     * Sets a value indicating that this config is for a local config only.
     * 
     * @param i a value indicating that this config is for a local config only.
     */
    public void setLocalConfigAsInt(final int i)
    {
    	// Any non-zero value counts as true, so setLocalConfigAsInt(5) followed by
    	// getLocalConfigAsInt gives 1.
    	m_localAccessConfig = (i  == 0) ? false : true;
    }


    /**
     * Tests if this access control object instance is equal to the provided one.
     * 
     * @param obj the object to be compared to the current object.
     * 
     * @return true if the object is equal to the current one, false otherwise.
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof AccessControl))
        {
            return false;
        }

        final AccessControl other = (AccessControl)obj;

        // The site code is tested first because hashCode is built from it alone, so two objects
        // equal here always share a hash code.
        final boolean siteCodeEquals = m_siteCode == other.m_siteCode;
        if (!siteCodeEquals)
        {
            return false;
        }

        final boolean specificEquals = m_doNotUseSpecificCode == other.m_doNotUseSpecificCode;
        if (!specificEquals)
        {
            return false;
        }

        // Secondary site codes, blocked badges, lost badges, black lists and access points are
        // compared through their getters, so each side becomes a sorted copy or null. The order of
        // the stored collections does not matter, and an empty collection matches an absent one.
        final boolean secondarySites = EqualHelp.areEquals(getSecondarySiteCodes(), other.getSecondarySiteCodes());
        if (!secondarySites)
        {
            return false;
        }

        // Map-backed members are handed to EqualHelp as the stored id-keyed maps themselves, not
        // as sorted copies.
        final boolean accessAreasEquals = EqualHelp.areEquals(m_accessAreas, other.m_accessAreas);
        if (!accessAreasEquals)
        {
            return false;
        }

        final boolean profileEquals = EqualHelp.areEquals(m_accessProfiles, other.m_accessProfiles);
        if (!profileEquals)
        {
            return false;
        }

        final boolean zapbEquals = EqualHelp.areEquals(m_APBAreas, other.m_APBAreas);
        if (!zapbEquals)
        {
            return false;
        }

        // Free days groups have their own comparison helper, since they are kept as a plain
        // collection and not as a map keyed by id.
        final boolean freeDayEquals = FreeDaysGroup.compareFreeDayGroupsCollections(m_freeDaysGroups, other.m_freeDaysGroups);
        if (!freeDayEquals)
        {
            return false;
        }

        final boolean blockedBadges = EqualHelp.areEquals(getBlockedBadges(), other.getBlockedBadges());
        if (!blockedBadges)
        {
            return false;
        }

        boolean lostBadges = EqualHelp.areEquals(getLostBadges(), other.getLostBadges());
        if (!lostBadges)
        {
            return false;
        }

        final boolean accessPoints = EqualHelp.areEquals(getAccessPoints(), other.getAccessPoints());
        if (!accessPoints)
        {
            return false;
        }

        final boolean persCardEquals = EqualHelp.areEquals(m_fiches, other.m_fiches);
        if (!persCardEquals)
        {
            return false;
        }

        final boolean globalFreeAccessConfig = EqualHelp.areEquals(m_freeAccessConfig, other.m_freeAccessConfig);
        if (!globalFreeAccessConfig)
        {
            return false;
        }

        final boolean blackList = EqualHelp.areEquals(getBlackLists(), other.getBlackLists());
        if (!blackList)
        {
            return false;
        }

        final boolean noPassThroughEquals = m_doNotUsePassThrough == other.m_doNotUsePassThrough;
        if (!noPassThroughEquals)
        {
            return false;
        }

        final boolean effiaMode2Equals = m_effiaMode2 == other.m_effiaMode2;
        if (!effiaMode2Equals)
        {
            return false;
        }

        final boolean effiaMode2ProfilesEquals = m_effiaMode2Profile == other.m_effiaMode2Profile;
        if (!effiaMode2ProfilesEquals)
        {
            return false;
        }

        final boolean miniFichesEquals = EqualHelp.areEquals(m_miniFiches, other.m_miniFiches);
        if (!miniFichesEquals)
        {
            return false;
        }

        final boolean lockConfig = EqualHelp.areEquals(m_lockConfig, other.m_lockConfig);
        if (!lockConfig)
        {
            return false;
        }

        final boolean lockingAreasEquals = EqualHelp.areEquals(m_lockingAreas, other.m_lockingAreas);
        if (!lockingAreasEquals)
        {
            return false;
        }

        final boolean periodGroupsEquals = EqualHelp.areEquals(m_periodGroups, other.m_periodGroups);
        if (!periodGroupsEquals)
        {
            return false;
        }

        return true;
    }

    /**
     * Gets the hashcode representing the object.
     * 
     * @return the hashcode representing the access control object.
     */
    @Override
    public int hashCode()
    {
        // Only the site code feeds the hash, which keeps it consistent with equals while ignoring
        // the large collections. Every configuration for the same site gets the same hash code.
        return m_siteCode;
    }

    /**
     * Clones an access control object.
     * 
     * @return a clone of the current access control object.
     */
    @Override
    public AccessControl clone()
    {
        try
        {
            // super.clone copies every field by reference. Collection fields that are reassigned
            // below get their own containers, and any field not reassigned still refers to the
            // same object as in the original.
            final AccessControl object = (AccessControl)super.clone();

            // The getter hands back a new TreeSet, which setSecondarySiteCodes stores as is, so
            // the clone owns its own set of site codes.
            object.setSecondarySiteCodes(getSecondarySiteCodes());
            // getFiches returns a new set and setFiches builds a new map from it, but the
            // PersonnalCard instances are shared between original and clone.
            object.setFiches(getFiches());
            object.setMiniFiches(getMiniFiches());

            // Access areas, access points, locking areas and period groups are cloned element by
            // element. When the source map is null or empty, the clone keeps the reference copied
            // by super.clone.
            if (null != m_accessAreas && !m_accessAreas.isEmpty())
            {
                final Collection<AccessArea> clonedAAs = new ArrayList<AccessArea>();
                for (AccessArea aa : m_accessAreas.values())
                {
                    clonedAAs.add(aa.clone());
                }
                object.setAccessAreas(clonedAAs);
            }

            // The clone gets the very same free days collection, since getFreeDaysGroups returns
            // the field itself.
            object.setFreeDaysGroups(getFreeDaysGroups());
            // Lost badges, blocked badges and black lists are stored as the sorted copies the
            // getters return, so clone and original no longer share these string collections. An
            // empty source becomes null in the clone.
            object.setLostBadges(getLostBadges());
            object.setBlockedBadges(getBlockedBadges());
            // Profiles and APB areas get new maps but keep the same element objects, so a change
            // made to a profile through the clone, such as limitLabelsSize, also shows in the
            // original.
            object.setAccessProfiles(getAccessProfiles());
            object.setAPBAreas(getAPBAreas());

            if (null != m_accessPoints && !m_accessPoints.isEmpty())
            {
                final Collection<AccessPoint> clonedAPs = new ArrayList<AccessPoint>();
                for (AccessPoint ap : m_accessPoints.values())
                {
                    clonedAPs.add(ap.clone());
                }

                object.setAccessPoints(clonedAPs);
            }

            object.setDoNotUseSpecificCode(getDoNotUseSpecificCode());

            // Lock and free access configuration are cloned only when present; otherwise the null
            // copied by super.clone stays.
            if (null != m_freeAccessConfig)
            {
                object.setFreeAccessConfig(m_freeAccessConfig.clone());
            }

            object.setBlackLists(getBlackLists());

            if (null != m_lockConfig)
            {
                object.setLockConfigGlobal(m_lockConfig.clone());
            }

            if (null != m_lockingAreas && !m_lockingAreas.isEmpty())
            {
                final Collection<LockingArea> clonedLAs = new ArrayList<LockingArea>();
                for (LockingArea la : m_lockingAreas.values())
                {
                    clonedLAs.add(la.clone());
                }

                object.setLockingAreas(clonedLAs);
            }

            if (null != m_periodGroups && !m_periodGroups.isEmpty())
            {
                final Collection<PeriodGroup> clonedDIWGs = new ArrayList<PeriodGroup>();
                for (PeriodGroup pg : m_periodGroups.values())
                {
                    clonedDIWGs.add(pg.clone());
                }
                object.setPeriodGroups(clonedDIWGs);
            }

            return object;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot be thrown while this class implements Cloneable. If it were, the method would
            // log it and return null, so a caller would receive null instead of a copy.
            log.error("Exception:", e);
        }
        return null;
    }

    /**
     * Gets all of the Access Points which are in the access control program.
     * 
     * @return all of the Access Points which are in the access control program.
     */
    public Collection<AccessPoint> getAccessPoints()
    {
        if (null != m_accessPoints && !m_accessPoints.isEmpty())
        {
            final TreeSet<AccessPoint> s = new TreeSet<AccessPoint>(new IElementWithIdComparator());
            s.addAll(m_accessPoints.values());
            return s;
        }

        return null;
    }

    /**
     * Gets an access point from its id.
     * 
     * @param id the id of the access point to retrieve.
     * @return the resulting access point, null if no access point with the provided id was found.
     */
    public AccessPoint getAccessPoint(final int id)
    {
        return (m_accessPoints != null) ? m_accessPoints.get(id) : null;
    }

    /**
     * Gets the current number of Access points being managed through this access control.
     * 
     * @return the current number of Access points being managed through this access control.
     */
    public int getNumberOfAccessPoints()
    {
        // Counts entries in the stored map, so points that shared an id when set are counted once.
        return (null != m_accessPoints) ? m_accessPoints.size() : 0;
    }

    /**
     * Sets the collection of Access Points which are in the access control program.
     * 
     * @param accessPoints the collection of Access Points which are in the access control program.
     */
    public void setAccessPoints(final Collection<AccessPoint> accessPoints)
    {
        // Follows the same rules as setAccessAreas: a null or empty argument clears the member to
        // null, and the last element with a given id wins.
        if (null != accessPoints && !accessPoints.isEmpty())
        {
            m_accessPoints = new HashMap<Integer, AccessPoint>();
            for (final AccessPoint ap : accessPoints)
            {
                m_accessPoints.put(ap.getId(), ap);
            }
        }
        else
        {
            m_accessPoints = null;
        }
    }
    
    /**
     * Limits the labels of all access profiles to 16 characters.
     */
    public void limitLabelsSize()
    {
    	// Labels are changed in place on the stored profile objects, and clones share those
    	// objects, so the change reaches every configuration holding them. Does nothing when no
    	// profiles are set.
    	if (null != m_accessProfiles)
    	{
    		for (final AccessProfile ap : m_accessProfiles.values())
    		{
    			ap.limitLabelToSize(AccessProfile.ACCESS_PROFILE_LABEL_MAX_SIZE);
    		}
    	}
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes()
    {
        // A copy of the static array is returned so callers cannot alter the shared type list.
        return s_types.clone();
    }

    /**
     * Read only through getCorrespondingObjectTypes, which hands out copies.
     */
    private static final XNetObjectType[] s_types = { XNetObjectType.AccessControl };
}
