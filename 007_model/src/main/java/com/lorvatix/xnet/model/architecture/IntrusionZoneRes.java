/*
 * Holds an intrusion zone's id, label and the set of ids of the modules it touches. The module set
 * is filled from the zone's element ids or replaced through setModuleIds. Equality covers id,
 * label and module set, while the hash is the id alone. clone copies the module set so the two
 * objects do not share it.
 */
package com.lorvatix.xnet.model.architecture;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

/**
 * This structure contains only the simple data that identify an intrusion zone.
 * Its data fields are the zone id, its label and the ids of its modules.
 */
public class IntrusionZoneRes implements Cloneable
{
    private int m_zid = 0;
    private String m_label = null;
    /**
     * A HashSet, so a module reached through several elements is stored once. getModuleIds returns
     * this set itself, so a caller's changes to it show up here.
     */
    private Collection<Integer> m_moduleIds = new HashSet<Integer>();

    /**
     * Constructor
     * @param id - the id
     * @param label - the label for the IntrusionZone resource
     */
    public IntrusionZoneRes(int id, String label) {
        m_zid = id;
        m_label = label;
    }

    /**
     * Constructor with label and Xids
     */
    public IntrusionZoneRes(int id, String label,
                            Collection<XObjectId> elementXids)
    {
        this(id, label);

        if (null != elementXids) {
            for (XObjectId xid : elementXids) {
                // Only elements of a material type count. Each one's global id is reduced to its
                // module id, so two elements on the same module add a single entry.
                if (XNetObjectType.isMaterialType(xid.getType())) {
                    final int moduleId = IdConverter.getMIdFromGId(xid.getId());
                    m_moduleIds.add(moduleId);
                }
            }
        }
    }

    /**
     * Getter
     * @return the id
     */
    public int getZid() {
        return m_zid;
    }

    public String getLabel() {
        return m_label;
    }
    
    public Collection<Integer>  getModuleIds() {
    	return m_moduleIds;
    }
    
    public void setModuleIds(Collection<Integer> m){
    	// This identity check is needed: if m were this same set, clear would empty it before
    	// addAll copied anything, and the zone would be left with no modules.
    	if (m == m_moduleIds) {
    		return;
    	}
    	m_moduleIds.clear();
    	m_moduleIds.addAll(m);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append(String.format("IntrusionZoneRes \"%s\" (zid=%d, nb mids=%d)", m_label, m_zid, m_moduleIds.size()));
        sb.append(nl);
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntrusionZoneRes)) {
            return false;
        }
        final IntrusionZoneRes other = (IntrusionZoneRes) obj;
        if (m_zid != other.m_zid) {
            return false;
        }
        if (!EqualHelp.areEquals(m_label, other.m_label)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_moduleIds, other.m_moduleIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the id alone, which stays consistent with equals because equal zones always
        // share a zid.
        return m_zid;
    }

    @Override
    public IntrusionZoneRes clone() throws CloneNotSupportedException {
        final IntrusionZoneRes clone = (IntrusionZoneRes) super.clone();
        if (null != m_moduleIds) {
            // A fresh set gives the clone its own module ids, so adding or removing ids on either
            // zone leaves the other unchanged. The Integer values themselves are immutable, so
            // sharing them is harmless.
            final Collection<Integer> clonedMids = new HashSet<Integer>();
            clonedMids.addAll(m_moduleIds);
            clone.m_moduleIds = clonedMids;
        }
        return clone;
    }
}
