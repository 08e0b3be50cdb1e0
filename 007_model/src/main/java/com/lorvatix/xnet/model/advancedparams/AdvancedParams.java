package com.lorvatix.xnet.model.advancedparams;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The advanced parameters object.
 */
public class AdvancedParams implements XNetConfigObject {

    /**
     * The advanced params group, indexed by their name. (preserves order). This map is never null.
     */
    private Map<String, GenericGroup> m_groups = new LinkedHashMap<String, GenericGroup>();

    /**
     * Add new group.
     * 
     * @param group
     *            the new group
     */
    public void setGroup(GenericGroup group) {
        if (null == group) {
            return;
        }
        // Groups are keyed by name. A group with an existing name replaces the earlier one but
        // keeps its original insertion position.
        m_groups.put(group.getName(), group);
    }

    /**
     * Refill the groups map.
     * 
     * @param grps
     *            the new groups
     */
    public void setGroups(Collection<GenericGroup> grps) {
        // The map is cleared first, so a null or empty collection leaves no groups at all.
        m_groups.clear();
        if (null == grps || 0 == grps.size()) {
            return;
        }
        for (GenericGroup gr : grps) {
            // When names repeat, the last group with that name wins.
            m_groups.put(gr.getName(), gr);
        }
    }

    /**
     * @return the groups, or null if there are none
     */
    public Collection<GenericGroup> getGroups() {
        // An empty map yields null rather than an empty collection, so callers must check for
        // null.
        if (0 == m_groups.size()) {
            return null;
        }
        // This is a fresh list, but the groups in it are the same instances held in the map.
        Collection<GenericGroup> result = new ArrayList<GenericGroup>();
        for (GenericGroup gr : m_groups.values()) {
            result.add(gr);
        }
        return result;
    }

    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdvancedParams)) {
            return false;
        }

        AdvancedParams other = (AdvancedParams) o;
        boolean equal = EqualHelp.areEquals(m_groups, other.m_groups);
        // At most one entry is recorded, however many groups differ.
        if (!equal && null != mismatched) {
            mismatched.add(XNetObjectType.AdvancedParametersConfig);
        }
        return equal;
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // A copy is returned so callers cannot alter the shared static array.
        return s_types.clone();
    }

    /**
     * Static list of object types.
     */
    private static final XNetObjectType[] s_types = { XNetObjectType.AdvancedParametersConfig };

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdvancedParams)) {
            return false;
        }
        // A null mismatch collection means nothing is recorded.
        return isEqual(o, null);
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        assert false : "hashCode not designed";
        return 42;
    }
}
