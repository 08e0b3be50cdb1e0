/*
 * Keeps, for one object identified by a gid, the set of destination mids. The setter turns null or
 * empty input into a null field and otherwise copies into its own HashSet. addDestinationMid
 * creates the set on first use. equals combines the superclass comparison with Objects.equals on
 * the set, and clone gives the copy its own set so the two objects never share it.
 */
package com.lorvatix.xnet.model.material.maylis;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

/**
 * This class specifies the interconnections between Maylis equipments.
 */
public class MaylisInterConnections extends XNetObject implements Cloneable {

    private static final long serialVersionUID = 1L;

    // Mids of the destination equipments
    private Collection<Integer> m_destinationMids = null;

    public MaylisInterConnections(int gid) {
        // The gid becomes the superclass id, which getXObjectId later reads back.
        super(gid);
    }

    public Collection<Integer> getDestinationMids() {
        return m_destinationMids;
    }

    public void setDestinationMids(Collection<Integer> i) {
        if (null == i || i.isEmpty()) {
            m_destinationMids = null;
        } else {
            if (null == m_destinationMids) {
                m_destinationMids = new HashSet<Integer>();
            } else if (i != m_destinationMids) {
                m_destinationMids.clear();
            }

            m_destinationMids.addAll(i);
        }
    }

    public void addDestinationMid(int referenceId) {
        if (null == m_destinationMids) {
            m_destinationMids = new HashSet<Integer>();
        }

        // Repeated mids collapse, since the field is a HashSet once created here or by the setter.
        m_destinationMids.add(referenceId);
    }

    /**
     * Leaves an empty set rather than null when mids were set, which equals treats as different
     * from null; without mids the field stays null.
     */
    public void clearDestinationMid() {
        if (null != m_destinationMids) {
            m_destinationMids.clear();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MaylisInterConnections)) {
            return false;
        }

        // Base state is compared through the superclass only after the type check has passed.
        if (!super.equals(obj)) {
            return false;
        }

        MaylisInterConnections other = (MaylisInterConnections) obj;
        // Set equality ignores order, but a null field and an empty set count as different.
        if (!Objects.equals(m_destinationMids, other.m_destinationMids)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        String nl = System.getProperty("line.separator");

        // Returns an empty string when there are no mids; otherwise each mid is followed by a
        // comma and a line separator.
        if (null != m_destinationMids && !m_destinationMids.isEmpty()) {
            sb.append("\tDestination Mids: ").append(nl);
            for (Integer mid : m_destinationMids) {
                sb.append(mid).append(",").append(nl);
            }
        }

        return sb.toString();
    }

    @Override
    public MaylisInterConnections clone() throws CloneNotSupportedException {
        MaylisInterConnections clone = (MaylisInterConnections) super.clone();
        if (null != m_destinationMids) {

            // A fresh set, so adding to or clearing the clone's mids leaves this object's mids
            // unchanged.
            Collection<Integer> clonedDestMids = new HashSet<Integer>(m_destinationMids);

            clone.m_destinationMids = clonedDestMids;
        }

        return clone;
    }

    @Override
    public XObjectId getXObjectId() {
        // Pairs the type tag with the gid passed to the constructor.
        return new XObjectId(XNetObjectType.MaylisInterConnections, this.getId());
    }
}
