/*
 * Holds the codec choices a camera offers, indexed by codec id, together with the id of the
 * default choice. Codecs arrive either as a ready map through the constructor or as a collection
 * through setCamCodecs, which rebuilds the map keyed on each codec's getId(). getCamCodecs hands
 * the map's values back out. Equality compares the default id and the map, while hashing uses only
 * the default id.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the CamCodecs parameters .
 */
public class CamCodecs implements Cloneable {

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    private int m_defaultId = 0;
    /**
     * Stays null until a map is passed to the constructor or setCamCodecs runs. Until then
     * getCamCodecs returns null rather than an empty collection.
     */
    private Map<Integer, CamCodec> m_camCodecVals = null;
    // ////////////////////////////////////
    // Constructors.
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public CamCodecs() {

    }

    /**
     * Constructor 2
     */
    public CamCodecs(int defId, Map<Integer, CamCodec> camCodecVals) {
        m_defaultId = defId;
        // Keeps the caller's map itself, not a copy, so later changes to that map show through
        // this object.
        m_camCodecVals = camCodecVals;
    }

    // ////////////////////////////////////
    // Public interface.
    // ////////////////////////////////////
    public int getDefid() {
        return m_defaultId;
    }

    public void setDefid(int d) {
        m_defaultId = d;
    }

    public Collection<CamCodec> getCamCodecs() {
        // The result is a live view backed by the map, not a snapshot. It reflects later changes,
        // and its iteration order follows the map's.
        return null != m_camCodecVals ? m_camCodecVals.values() : null;
    }

    public void setCamCodecs(Collection<CamCodec> devs) {
        // A fresh map is made on every call, so previous codecs are dropped and null or empty
        // input leaves an empty map, not null. Codecs sharing an id keep only the later one. For
        // example, ids 1, 2, 1 give a two-entry map holding the second codec with id 1.
        m_camCodecVals = new HashMap<>();
        if (null != devs && !devs.isEmpty()) {
            for (CamCodec d : devs) {
                m_camCodecVals.put(d.getId(), d);
            }
        }
    }

    @Override
    public int hashCode() {
        return m_defaultId;
    }

    /**
     * Compare two objects.
     * 
     * @param obj the other object.
     * @return <code>true</code> if equals, <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CamCodecs)) {
            return false;
        }
        CamCodecs other = (CamCodecs) obj;
        if (other.m_defaultId != m_defaultId) {
            return false;
        }

        if (!EqualHelp.areEquals(m_camCodecVals, other.m_camCodecVals)) {
            return false;
        }
        return true;
    }

    @Override
    protected CamCodecs clone() {
        CamCodecs res = null;
        try {
            // The copy shares the same map object as the original. Codecs added or removed through
            // that map show in both until one of them calls setCamCodecs.
            res = (CamCodecs) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("CamCodecs - defaultId :").append(m_defaultId).append(nl);
        // With no map, only the header line with the default id is printed. Otherwise each codec's
        // own text follows, in the map's iteration order.
        if (null != m_camCodecVals) {
            for (CamCodec cc : m_camCodecVals.values()) {
                sb.append(cc).append(nl);
            }
        }
        return sb.toString();
    }
}
