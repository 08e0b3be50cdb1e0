/*
 * An instance of a macro relation that ties an instance id to the id of its macro relation model.
 * It maps each interface type id to the set of gids bound to it and keeps an optional set of
 * relation ids to ignore. The add and remove methods create a type entry on its first gid and drop
 * it when its last gid goes; the ignored set is created on first add and reset to null when it
 * empties. Clone copies both collections so the copy changes apart from the original. Equality
 * compares every field, while the hash uses only the instance id.
 */
package com.lorvatix.xnet.model.behaviour.macrorelation;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MacroRelationInstance implements Cloneable{

    private int m_instanceId = 0;
    private int m_macroRelationId = 0;
    private String m_label = null;
    /**
     * Keyed by the type id of each MappedInterfaces value; addInterface and setInterfaces both
     * keep the key equal to the value's type id.
     */
    private Map<Integer, MappedInterfaces> m_interfaces = null;
    /**
     * Null means no ignored relations; removeIgnoredRelation goes back to null once the set is
     * empty.
     */
    private Collection<Integer> m_ignoredRelations = null;

    public MacroRelationInstance(int id, int modelId, String label) {
        m_interfaces = new HashMap<Integer, MappedInterfaces>();
        m_instanceId = id;
        // The modelId argument becomes the macro relation id.
        m_macroRelationId = modelId;
        m_label = label;
    }

    public int getId() {
        return m_instanceId;
    }

    public void setId(int id) {
        m_instanceId = id;
    }

    public int getMacroRelationId() {
        return m_macroRelationId;
    }

    /**
     * Example: addInterface(4, 10) then addInterface(4, 11) gives one entry for type 4 with gids
     * {10, 11}; adding 10 again changes nothing because gids are kept in a set.
     */
    public void addInterface(int typeId, int gid) {
        MappedInterfaces gids = m_interfaces.get(typeId);
        if (null == gids) {
            gids = new MappedInterfaces(typeId, null);
            m_interfaces.put(typeId, gids);
        }
        gids.addGid(gid);
    }

    /**
     * An unknown type id is ignored. Removing the last gid drops the type entry, so empty entries
     * do not linger.
     */
    public void removeInterface(int typeId, int gid) {
        MappedInterfaces gids = m_interfaces.get(typeId);
        if (null == gids) {
            return;
        }
        gids.removeGid(gid);
        if (0 == gids.size()) {
            m_interfaces.remove(typeId);
        }
    }

    /**
     * Removes the gid under every type. Entries are dropped through the iterator so the map can
     * shrink during the loop without a ConcurrentModificationException.
     */
    public void removeInterface(int gid) {
        Set<Map.Entry<Integer, MappedInterfaces>> gidsMapEntries = m_interfaces.entrySet();
        Iterator<Map.Entry<Integer, MappedInterfaces>> it = gidsMapEntries.iterator();
        while (it.hasNext()) {
             Map.Entry<Integer, MappedInterfaces> me = it.next();
             MappedInterfaces gids = me.getValue();
             gids.removeGid(gid);
             if (0 == gids.size()) {
                 it.remove();
             }
        }
    }

    public void addIgnoredRelation(int id) {
        if (null == m_ignoredRelations) {
            m_ignoredRelations = new HashSet<Integer>();
        }
        m_ignoredRelations.add(id);
    }

    public void removeIgnoredRelation(int id) {
        if (null == m_ignoredRelations) return;
        m_ignoredRelations.remove(id);
        if (0 == m_ignoredRelations.size()) {
            m_ignoredRelations = null;
        }
    }

    public Collection<Integer> getIgnoredRelations() {
        // Returns the live set or null.
        return m_ignoredRelations;
    }

    public void setIgnoredRelations(Collection<Integer> relations) {
        m_ignoredRelations = relations;
    }

    public Collection<MappedInterfaces> getInterfaces() {
        // A view backed by the map, so it reflects later adds and removes.
        return m_interfaces.values();
    }

    public void setInterfaces(Collection<MappedInterfaces> interfaces) {
        // The copy protects against a caller passing this object's own values view, which the
        // clear() on the next line would empty before the loop reads it.
        if (null != interfaces) interfaces = new ArrayList<MappedInterfaces>(interfaces);
        m_interfaces.clear();
        if (null == interfaces) return;
        for (MappedInterfaces mi : interfaces) {
            // A later entry with the same type id replaces an earlier one. The MappedInterfaces
            // objects are stored themselves, not copied.
            m_interfaces.put(mi.getTypeId(), mi);
        }
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    @Override
    public MacroRelationInstance clone() throws CloneNotSupportedException {
        MacroRelationInstance clone = (MacroRelationInstance)super.clone();
        clone.m_interfaces = new HashMap<Integer, MappedInterfaces>();
        if (!m_interfaces.isEmpty()) {
            Set<Map.Entry<Integer, MappedInterfaces>> intfEntries = m_interfaces.entrySet();
            for (Map.Entry<Integer, MappedInterfaces> me: intfEntries) {
                // The constructor copies the gids into a new HashSet, so each clone entry owns a
                // separate set.
                MappedInterfaces cloneGids = new MappedInterfaces(me.getKey(), me.getValue().getGids());
                clone.m_interfaces.put(cloneGids.getTypeId(), cloneGids);
            }
        }
        if (null != m_ignoredRelations) {
            // Copied into a HashSet whatever collection type the original holds.
            clone.m_ignoredRelations = new HashSet<Integer>(m_ignoredRelations);
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MacroRelationInstance)) return false;
        MacroRelationInstance other = (MacroRelationInstance)obj;
        if (m_instanceId != other.m_instanceId) return false;
        if (m_macroRelationId != other.m_macroRelationId) return false;
        if (!EqualHelp.areEquals(m_label, other.m_label)) return false;
        if (!EqualHelp.areEquals(m_interfaces, other.m_interfaces))return false;
        if (!EqualHelp.areEquals(m_ignoredRelations, other.m_ignoredRelations))return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal objects share the instance id, so hashing on it alone stays consistent with
        // equals.
        return m_instanceId;
    }

    @Override
    public String toString() {
        String nl = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append("Macro instance : ").append(m_label).append(" (macroId=").append(m_macroRelationId);
        sb.append(", instanceId=").append(m_instanceId).append(")").append(nl);
        sb.append("Interfaces:").append(nl);
        Collection<MappedInterfaces> intfEntries = m_interfaces.values();
        for (MappedInterfaces mi: intfEntries) {
            sb.append(mi).append(nl);
        }
        sb.append("IgnoredRelations:").append(nl);
        // Ids are separated by ", " and no newline follows the last one.
        boolean firstRelid = true;
        if (null != m_ignoredRelations) {
            for (Integer relId : m_ignoredRelations) {
                if (firstRelid) {
                    firstRelid = false;
                } else {
                    sb.append(", ");
                }
                sb.append(relId);
            }
        }
        return sb.toString();
    }
}
