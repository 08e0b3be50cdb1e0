package com.lorvatix.xnet.model.architecture;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.domain.Domain;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.intrusion.IntrusionZone;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Class Architecture that contains the description of the XNet network
 */
public final class Architecture implements
        XNetConfigObject, Cloneable
{
    /**
     * Default reconnection interval
     */
    public final static int DefaultReconnectInterval = 10;


    private boolean m_useDHCP = false;
    /**
     * The M Offset
     */
    private int m_moffset = IdConverter.getMOffset();
    /**
     * The P Offset
     */
    private int m_poffset = IdConverter.getPOffset();

    private int m_reconnectInterval = DefaultReconnectInterval;
    /**
     * The MRes list
     */
    private Map<Integer, ModuleRes> m_moduleRes = new HashMap<Integer, ModuleRes>();
    /**
     * The DRes list
     */
    private Map<Integer, DomainRes> m_domainRes = new HashMap<Integer, DomainRes>();

    /**
     * The list of Zones resources
     */
    private Map<Integer, IntrusionZoneRes> m_zisRes = null;


    /**
     * Module resources are stored under their global id; a null collection leaves the module map
     * empty.
     */
    public Architecture(boolean useDHCP, int reconnectInterval, Collection<ModuleRes> m) {
        this.m_useDHCP = useDHCP;
        this.m_reconnectInterval = reconnectInterval;
        setMRes(m);
    }

    /**
     * Constructor with module resources
     * 
     * @param reconnectInterval
     * @param mres
     */
    public Architecture(int reconnectInterval, Collection<ModuleRes> mres) {
        // This constructor leaves m_useDHCP at false.
        this.m_reconnectInterval = reconnectInterval;
        setMRes(mres);
    }

    /**
     * Returns a live view of the map values, so removing through it removes modules from this
     * architecture. Iteration order follows the HashMap.
     */
    public Collection<ModuleRes> getModuleRes() {
        return m_moduleRes.values();
    }

    /**
     * Sets resources of Modules
     *
     * @param mres The resources of Modules
     */
    public final void setMRes(Collection<ModuleRes> mres) {
        // A null argument clears the modules. A non-null one merges: an entry with the same global
        // id is replaced and all other existing entries are kept.
        if (mres == null) {
            m_moduleRes.clear();
        } else {
            for (ModuleRes mRes : mres) {
                addModuleRes(mRes);
            }
        }
    }

    public Collection<XObjectId> getEquipmentXids() {
        // Stays null when there are no modules, so callers get null rather than an empty list.
        Collection<XObjectId> xids = null;
        if (!m_moduleRes.isEmpty()) {
            xids = new ArrayList<XObjectId>();
            for (ModuleRes mres : m_moduleRes.values()) {
                // Each module xid is built from the global id with the two lower parts set to 0,
                // matching the map key.
                xids.add(XObjectId.getModuleXObjectId(IdConverter.getGlobalId(mres.getMId(), 0, 0)));
            }
        }
        return xids;
    }

    public ModuleRes getMRes(int gid) {
        return m_moduleRes.get(gid);
    }

    /**
     * Adds the modules resources in the structure
     *
     * @param mRes - the modules resources
     */
    public void addModuleRes(ModuleRes mRes) {
        // The key is the global id for (mid, 0, 0), not the raw module id. Lookups through getMRes
        // and removeModuleRes must pass that global id. A null argument throws
        // NullPointerException.
        int gId = IdConverter.getGlobalId(mRes.getMId(), 0, 0);
        m_moduleRes.put(gId, mRes);
    }

    /**
     * Removes the modules resources in the structure
     * @param gId - the module id
     * @return the removed module res.
     */
    public ModuleRes removeModuleRes(int gId) {
        return m_moduleRes.remove(gId);
    }

    public Collection<DomainRes> getDomainRes() {
        return m_domainRes.values();
    }

    /**
     * Sets domains resources
     *
     * @param domains set of domain resources
     */
    public void setDomainRes(Collection<DomainRes> domains) {
        // Same rules as setMRes: null clears, otherwise entries are merged by id.
        if (domains == null) {
            m_domainRes.clear();
        } else {
            for (DomainRes d : domains) {
                addDomainRes(d);
            }
        }
    }

    /**
     * Set the domainRes from a list of domains
     *
     * @param domains - the domain list
     */
    public void setDomainResFromDomains(Collection<Domain> domains) {
        if (domains == null) {
            m_domainRes.clear();
        } else {
            for (Domain d : domains) {
                // Only the id and label of each Domain are kept.
                addDomainRes(new DomainRes(d.getId(), d.getLabel()));
            }
        }
    }

    public DomainRes getDomainRes(int gid) {
        return m_domainRes.get(gid);
    }

    /**
     * Adds a domain resource in the structure
     *
     * @param d - the domain resource
     */
    public void addDomainRes(DomainRes d) {
        // Domains are keyed by their own id, with no global id conversion, unlike modules. A null
        // argument throws NullPointerException.
        this.m_domainRes.put(d.getId(), d);
    }

    /**
     * Removes a domain resource in the structure
     *
     * @param id - the <code>DomainRes</code> id
     */
    public void removeDomainRes(int id) {
        this.m_domainRes.remove(id);
    }

    /**
     * Gets the list of Zones res
     * @return the list or null if none
     */
    public Collection<IntrusionZoneRes> getIntrusionZoneRes() {
        // m_zisRes is null whenever there are no zones, so this returns null rather than an empty
        // collection.
        return (null != m_zisRes) ? m_zisRes.values() : null;
    }

    /**
     * Sets the list of Zones resources
     * 
     * @param zires The list or null to clear
     */
    public void setIntrusionZoneRes(Collection<IntrusionZoneRes> zires) {
        // A null or empty collection drops every zone. A non-empty one merges, replacing zones
        // with the same zid.
        if (null == zires || zires.isEmpty()) {
            m_zisRes = null;
        } else {
            if (null == m_zisRes) {
                m_zisRes = new HashMap<Integer, IntrusionZoneRes>();
            }
            for (IntrusionZoneRes zir : zires) {
                addIntrusionZoneRes(zir);
            }
        }
    }

    /**
     * Set the intrusionZoneRes from intrusion zones
     *
     * @param zis The list of intrusion zones
     */
    public void setIntrusionZoneResFromIntrusionZones(Collection<IntrusionZone> zis) {
        if (null == zis || zis.isEmpty()) {
            m_zisRes = null;
        } else {
            if (null == m_zisRes) {
                m_zisRes = new HashMap<Integer, IntrusionZoneRes>();
            }
            for (IntrusionZone zi : zis) {
                // Each zone is reduced to its id, its label and the module ids found in its
                // element xids.
                final IntrusionZoneRes ziRes = new IntrusionZoneRes(zi.getId(), zi.getLabel(),
                                                                    zi.getElementXids());
                addIntrusionZoneRes(ziRes);
            }
        }
    }

    /**
     * Gets a IntrusionZoneRes with its id
     * @param zid - The id
     * @return the IntrusionZoneRes or null if does not exist
     */
    public IntrusionZoneRes getIntrusionZoneRes(int zid) {
        if (null == m_zisRes) {
            return null;
        }
        return m_zisRes.get(zid);
    }

    /**
     * Adds a IntrusionZoneRes with the given Id
     * Or Replaces the IntrusionZoneRes with the same said id.
     * 
     * @param zir The IntrusionZone resources
     */
    public void addIntrusionZoneRes(IntrusionZoneRes zir) {
        // A null zone is ignored.
        if (null == zir) {
            return;
        }
        if (null == m_zisRes) {
            m_zisRes = new HashMap<Integer, IntrusionZoneRes>();
        }
        m_zisRes.put(zir.getZid(), zir);
    }

    /**
     * Removes a IntrusionZoneRes
     * @param id - the Id of the IntrusionZoneRes to remove.
     */
    public void removeIntrusionZoneRes(int id) {
        if (null == m_zisRes) {
            return;
        }
        m_zisRes.remove(id);
        // Dropping the emptied map keeps the rule that an architecture without zones holds null.
        if (0 == m_zisRes.size()) {
            m_zisRes = null;
        }
    }
    
    public boolean isUseDHCP() {
        return m_useDHCP;
    }    

    public int getReconnectInterval() {
        return m_reconnectInterval;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Uses the platform line separator, so the output differs between systems.
        final String nl = System.getProperty("line.separator");
        sb.append("Architecture object :").append(nl);
        sb.append("\tUse DHCP = ").append(m_useDHCP).append(nl);
        sb.append("\tMOffset = ").append(m_moffset).append(nl);
        sb.append("\tPOffset = ").append(m_poffset).append(nl);
        sb.append("\tReconnect interval = ").append(m_reconnectInterval).append(nl);
        sb.append("\tModuleRes : ").append(m_moduleRes).append(nl);
        sb.append("\tDomainRes : ").append(m_domainRes).append(nl);
        return sb.toString();
    }

    public int getMOffset() {
        return m_moffset;
    }

    public int getPOffset() {
        return m_poffset;
    }
    
    public void setMOffset(int offset){
    	this.m_moffset = offset;
    }

    public void setPOffset(int offset){
    	this.m_poffset = offset;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Architecture)) {
            return false;
        }
        final Architecture otherArchitecture = (Architecture) obj;
        if (this.m_moffset != otherArchitecture.m_moffset) {
            return false;
        }
        if (this.m_poffset != otherArchitecture.m_poffset) {
            return false;
        }
        if (this.m_useDHCP != otherArchitecture.m_useDHCP) {
            return false;
        }
        if (this.m_reconnectInterval != otherArchitecture.m_reconnectInterval) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_moduleRes, otherArchitecture.m_moduleRes)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_domainRes, otherArchitecture.m_domainRes)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_zisRes, otherArchitecture.m_zisRes)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
        return false;
    }



    @Override
    public Architecture clone() throws CloneNotSupportedException {
        final Architecture newArc = (Architecture) super.clone();

        // The maps must be replaced before the loops add to them. Otherwise the shallow copy from
        // super.clone would add the clones into the original's maps.
        newArc.m_moduleRes = new HashMap<Integer, ModuleRes>();
        newArc.m_domainRes = new HashMap<Integer, DomainRes>();
        if (m_zisRes != null) {
            newArc.m_zisRes = new HashMap<Integer, IntrusionZoneRes>(m_zisRes);
        }

        // Clone the module ressources
        if (m_moduleRes != null) {
            final Collection<ModuleRes> mresColl = m_moduleRes.values();
            for (ModuleRes mres : mresColl) {
                newArc.addModuleRes(mres.clone());
            }
        }

        // Clone the domain ressources
        if (m_domainRes != null) {
            final Collection<DomainRes> dresColl = m_domainRes.values();
            for (DomainRes dres : dresColl) {
                newArc.addDomainRes(dres.clone());
            }
        }

        return newArc;
    }

    @Override
    public int hashCode() {
        return 65;
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        return null;
    }

    /**
     * Set all the module resources labels to null
     */
    public void removeMResLabels() {
        // Labels are cleared on the ModuleRes objects themselves, so any other holder of those
        // objects sees the change.
        if ((null != m_moduleRes) && (!m_moduleRes.isEmpty())) {
            for (ModuleRes mres : m_moduleRes.values()) {
                mres.setLabel(null);
            }
        }
    }

    /**
     * Adapts the Host address to equipment local address
     */
    public void adaptForEquipment() {
        // Host addresses are overwritten in place and only where a local address is set. The
        // previous host address is not kept anywhere.
        if (null != m_moduleRes) {
            for (ModuleRes mres : m_moduleRes.values()) {
                final String la = mres.getLocalAddress();
                if (null != la) {
                    mres.setHostAddr(la);
                }
            }
        }
    }

    /**
     * Adds clones of the given set of modules, when known here, to the given destination
     * architecture.
     *
     * @param arch The destination architecture
     * @param remMids The set of module ids to add to the destination architecture
     * @throws CloneNotSupportedException If fails to clone
     */
    public void populateArchitectureForEquipment(Architecture arch, Collection<Integer> remMids) throws CloneNotSupportedException {
        // A null id set does nothing, and ids with no module here are skipped silently. Raw module
        // ids are converted to the (mid, 0, 0) global id for the lookup. Clones are added, so the
        // destination never shares ModuleRes objects with this architecture.
        if (null != remMids) {
            for (Integer remMid : remMids) {
                final ModuleRes mr = m_moduleRes.get(IdConverter.getGlobalId(remMid, 0, 0));
                if (null != mr) {
                    arch.addModuleRes(mr.clone());
                }
            }
        }
    }
}
