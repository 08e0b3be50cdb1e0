/*
 * Binds one interface type id to a set of gids. The constructor and setGids copy the given gids
 * into an internal HashSet, so duplicates collapse and later changes to the caller's collection do
 * not reach it. getGids, though, hands out that internal set itself. Clone gives the copy its own
 * set, equality compares type id and gids, and the hash is the type id.
 */
package com.lorvatix.xnet.model.behaviour.macrorelation;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

public class MappedInterfaces implements Cloneable {

    private int m_typeId = 0;
    /**
     * Never null after construction; only its content changes.
     */
    private Collection<Integer> m_gids = null;

    public MappedInterfaces(int typeId, Collection<Integer> gids) {
        m_gids = new HashSet<Integer>();
        m_typeId = typeId;
        if (null != gids) m_gids.addAll(gids);
    }

    public int getTypeId() {
        return m_typeId;
    }

    public void setTypeId(int id) {
        m_typeId = id;
    }

    public Collection<Integer> getGids() {
        return m_gids;
    }

    public void setGids(Collection<Integer> gids) {
        // If this object's own set were passed back, clear() would empty it before it is read and
        // every gid would be lost. A null argument leaves the set empty.
        if (gids == m_gids) return;
        m_gids.clear();
        if (null == gids) return;
        m_gids.addAll(gids);
    }

    public void addGid(int gid) {
        m_gids.add(gid);
    }

    public void removeGid(int gid) {
        m_gids.remove(gid);
    }

    public int size() {
        return m_gids.size();
    }

    @Override
    public MappedInterfaces clone() throws CloneNotSupportedException {
        MappedInterfaces clone = (MappedInterfaces)super.clone();
        Collection<Integer> cloneGids = new HashSet<Integer>();
        cloneGids.addAll(m_gids);
        clone.m_gids = cloneGids;
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MappedInterfaces)) return false;
        MappedInterfaces other = (MappedInterfaces)obj;
        if (m_typeId != other.m_typeId) return false;
        if (!EqualHelp.areEquals(m_gids, other.m_gids))return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal objects share the type id, so this matches equals.
        return m_typeId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Interfaces for type ").append(m_typeId).append(":");
        boolean firstInterface = true;
        // HashSet order is unspecified, so the gids may print in any order.
        for (Integer gid: m_gids) {
            if (firstInterface) {
                firstInterface = false;
            } else {
                sb.append(", ");
            }
            sb.append(gid);
        }
        return sb.toString();
    }
}
