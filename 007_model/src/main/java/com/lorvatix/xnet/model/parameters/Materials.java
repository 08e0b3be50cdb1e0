/*
 * Holds the catalogues of peripheral types, one main list plus five more lists filled by setters,
 * together with the reader types, and takes part in configuration comparison as the PARAMETERS
 * object. Lookups either scan one list by id or build a new HashMap keyed by id on each call, and
 * getMappedAllPeriphsTypes merges all six peripheral maps. Every list may be null, every method
 * checks for that, and resetAfterMergeIntoParameters sets them all back to null.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Materials implements XNetConfigObject {

    /**
     * Both collections are kept by reference; the other five peripheral lists stay null until set.
     */
    public Materials(final Collection<PeriphType> periphTypes,
                     final Collection<ReaderType> readerTypes) {
        m_vdipPeriphTypes = periphTypes;
        m_readerTypes = readerTypes;
    }

    public Collection<PeriphType> getPeriphTypes() {
        return m_vdipPeriphTypes;
    }

    public Collection<ReaderType> getReaderTypes() {
        return m_readerTypes;
    }

    public Collection<PeriphType> getSoftPeriphTypes() {
        return m_softPeriphTypes;
    }

    public void setSoftPeriphTypes(final Collection<PeriphType> periphTypes) {
        m_softPeriphTypes = periphTypes;
    }

    public Collection<PeriphType> getMaylisPeriphTypes() {
        return m_maylisPeriphTypes;
    }

    public void setMaylisPeriphTypes(final Collection<PeriphType> periphTypes) {
        m_maylisPeriphTypes = periphTypes;
    }

    public Collection<PeriphType> getAperioPeriphTypes() {
        return m_aperioPeriphTypes;
    }

    /**
     * Linear scan that returns the first type with a matching id, or null when the list is null or
     * holds no match.
     */
    public PeriphType getAperioPeriphType(final int id) {
        PeriphType result = null;
        if (null != m_aperioPeriphTypes) {
            for (PeriphType apt : m_aperioPeriphTypes) {
                if (id == apt.getId()) {
                    result = apt;
                    break;
                }
            }
        }
        return result;
    }

    public void setAperioPeriphTypes(final Collection<PeriphType> periphTypes) {
        m_aperioPeriphTypes = periphTypes;
    }

    public Collection<PeriphType> getEffiaPeriphTypes() {
        return m_effiaPeriphTypes;
    }

    /**
     * Gives the same result as the scan above through early returns; the VDIP2 lookup below works
     * the same way.
     */
    public PeriphType getEffiaPeriphType(final int id) {
        if (null == m_effiaPeriphTypes) {
            return null;
        }
        for (PeriphType apt : m_effiaPeriphTypes) {
            if (id == apt.getId()) {
                return apt;
            }
        }
        return null;
    }

    public void setEffiaPeriphTypes(final Collection<PeriphType> periphTypes) {
        m_effiaPeriphTypes = periphTypes;
    }

    public Collection<PeriphType> getVDIP2PeriphTypes() {
        return m_vdip2PeriphTypes;
    }

    public PeriphType getVDIP2PeriphType(final int id) {
        if (null == m_vdip2PeriphTypes) {
            return null;
        }
        for (PeriphType apt : m_vdip2PeriphTypes) {
            if (id == apt.getId()) {
                return apt;
            }
        }
        return null;
    }

    public void setVDIP2PeriphTypes(final Collection<PeriphType> periphTypes) {
        m_vdip2PeriphTypes = periphTypes;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");

        sb.append("Parameters :").append(nl);
        // The main and reader lists are always printed, as "null" when unset; the other lists
        // appear only once set.
        sb.append("\tPeriph Types = ").append(m_vdipPeriphTypes).append(nl);
        sb.append("\tReader Types = ").append(m_readerTypes).append(nl);
        if (null != m_softPeriphTypes) {
            sb.append("\tSoft Periph types = ").append(m_softPeriphTypes).append(nl);
        }
        if (null != m_maylisPeriphTypes) {
            sb.append("\tMaylis Periph types = ").append(m_maylisPeriphTypes).append(nl);
        }
        if (null != m_aperioPeriphTypes) {
            sb.append("\tAperio Periph types = ").append(m_aperioPeriphTypes).append(nl);
        }
        if (null != m_effiaPeriphTypes) {
            sb.append("\tEFFIA Periph types = ").append(m_effiaPeriphTypes).append(nl);
        }
        if (null != m_vdip2PeriphTypes) {
            sb.append("\tVDIP2 Periph types = ").append(m_vdip2PeriphTypes).append(nl);
        }
        return sb.toString();
    }

    public Map<Integer, ReaderType> getMappedReadersTypes() {
        // A new map is built on each call, so changes to it do not reach the list. A null or empty
        // list gives an empty map, and on a duplicate id the element met later in iteration wins.
        final Map<Integer, ReaderType> m = new HashMap<Integer, ReaderType>();
        if (m_readerTypes != null && m_readerTypes.size() > 0) {
            for (ReaderType rt : m_readerTypes) {
                m.put(rt.getId(), rt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedHardPeriphsTypes() {
        // This map is also the base that getMappedAllPeriphsTypes adds the other sets to.
        final Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_vdipPeriphTypes != null && m_vdipPeriphTypes.size() > 0) {
            for (PeriphType pt : m_vdipPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedSoftPeriphsTypes() {
        final Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_softPeriphTypes != null && m_softPeriphTypes.size() > 0) {
            for (PeriphType pt : m_softPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedMaylisPeriphsTypes() {
        final Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_maylisPeriphTypes != null && m_maylisPeriphTypes.size() > 0) {
            for (PeriphType pt : m_maylisPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedAperioPeriphsTypes() {
        final Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_aperioPeriphTypes != null && m_aperioPeriphTypes.size() > 0) {
            for (PeriphType pt : m_aperioPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedEffiaPeriphsTypes() {
        final Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_effiaPeriphTypes != null && m_effiaPeriphTypes.size() > 0) {
            for (PeriphType pt : m_effiaPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedVDIP2PeriphsTypes() {
        final Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_vdip2PeriphTypes != null && m_vdip2PeriphTypes.size() > 0) {
            for (PeriphType pt : m_vdip2PeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    public Map<Integer, PeriphType> getMappedAllPeriphsTypes() {
        // The later putAll calls override earlier entries on shared ids, in the order hard, soft,
        // Maylis, Aperio, Effia, VDIP2; if id 5 is in both the hard and soft lists, the soft entry
        // is kept.
        final Map<Integer, PeriphType> m = getMappedHardPeriphsTypes();
        m.putAll(getMappedSoftPeriphsTypes());
        m.putAll(getMappedMaylisPeriphsTypes());
        m.putAll(getMappedAperioPeriphsTypes());
        m.putAll(getMappedEffiaPeriphsTypes());
        m.putAll(getMappedVDIP2PeriphsTypes());
        return m;
    }

    public PeriphType getPeriphType(int typeId) {
        // Builds all six maps on each call, so the cost grows with the total size of the lists; an
        // unknown id gives null.
        return getMappedAllPeriphsTypes().get(typeId);
    }

    public String getPeriphTypeLabel(int typeId) {
        PeriphType p = getMappedAllPeriphsTypes().get(typeId);
        // Returns null both for an unknown id and for a known type whose label is null.
        return (p != null ? p.getLabel() : null);
    }

    public ReaderType getReaderType(int typeId) {
        return getMappedReadersTypes().get(typeId);
    }

    public String getReaderTypeLabel(int typeId) {
        ReaderType rt = getMappedReadersTypes().get(typeId);
        return (rt != null ? rt.getLabel() : null);
    }


    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else {
            if ((null != obj) && (obj instanceof Materials)) {
                // Delegates to isEqual with no mismatch collection, so nothing is recorded.
                return isEqual(obj, null);
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isEqual(final Object obj, final Collection<XNetObjectType> mismatched) {
        if (obj == this) {
            return true;
        } else {
            if ((null != obj) && (obj instanceof Materials)) {
                final Materials otherParameters = (Materials) obj;
                // Always true, so this term never changes the result of the conjunction below.
                final boolean equalComands = true;
                boolean equalReaderTypes = true;
                // Every list is compared, even after one differs, and each comparison goes through
                // EqualHelp.areEquals.
                if (!EqualHelp.areEquals(m_readerTypes, otherParameters.m_readerTypes)) {
                    equalReaderTypes = false;
                }
                boolean equalPeriphTypes = true;
                if (!EqualHelp.areEquals(m_vdipPeriphTypes, otherParameters.m_vdipPeriphTypes)) {
                    equalPeriphTypes = false;
                }
                boolean equalSoftPeriphTypes = true;
                if (!EqualHelp.areEquals(m_softPeriphTypes, otherParameters.m_softPeriphTypes)) {
                    equalSoftPeriphTypes = false;
                }
                boolean equalMaylisPeriphTypes = true;
                if (!EqualHelp.areEquals(m_maylisPeriphTypes, otherParameters.m_maylisPeriphTypes)) {
                    equalMaylisPeriphTypes = false;
                }
                boolean equalAperioPeriphTypes = true;
                if (!EqualHelp.areEquals(m_aperioPeriphTypes, otherParameters.m_aperioPeriphTypes)) {
                    equalAperioPeriphTypes = false;
                }
                boolean equalEffiaPeriphTypes = true;
                if (!EqualHelp.areEquals(m_effiaPeriphTypes, otherParameters.m_effiaPeriphTypes)) {
                    equalEffiaPeriphTypes = false;
                }
                boolean equalVDIP2PeriphTypes = true;
                if (!EqualHelp.areEquals(m_vdip2PeriphTypes, otherParameters.m_vdip2PeriphTypes)) {
                    equalVDIP2PeriphTypes = false;
                }

                boolean equal = ((equalComands) && (equalReaderTypes) &&
                        (equalPeriphTypes) && (equalSoftPeriphTypes) &&
                        (equalMaylisPeriphTypes) && (equalAperioPeriphTypes) &&
                        (equalEffiaPeriphTypes) && (equalVDIP2PeriphTypes));
                // When a collection is given, a difference adds PARAMETERS once, however many
                // lists differ.
                if ((null != mismatched) && (!equal)) {
                    mismatched.add(XNetObjectType.PARAMETERS);
                }
                return equal;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Every instance returns 10, which keeps the contract with equals but makes all instances
        // collide.
        return 10;
    }

    public static XObjectId getDefaultParametersXObjectId() {
        // The default id pairs the Materials type with number 0.
        return new XObjectId(XNetObjectType.Materials, 0);
    }

    public boolean isAperioLockType(int type) {
        // True only when the id appears in the list set through setAperioPeriphTypes.
        PeriphType pt = getAperioPeriphType(type);
        return pt != null;
    }

    public boolean isMaylisEquipmentType(int type) {
        // Delegates to getMaylisPost, so a null list or an unknown id gives false.
        PeriphType pt = getMaylisPost(type);
        return pt != null;
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // Returns a copy so callers cannot change the shared static array.
        return s_types.clone();
    }

    /**
     * Holds only PARAMETERS, the same value isEqual records on a mismatch.
     */
    private static final XNetObjectType[] s_types = { XNetObjectType.PARAMETERS };

    public PeriphType getMaylisPost(int id) {
        // First match wins; a null list or an unknown id gives null.
        if (null != m_maylisPeriphTypes) {
            for (PeriphType pt : m_maylisPeriphTypes) {
                if (pt.getId() == id) {
                    return pt;
                }
            }
        }
        return null;
    }

    public void resetAfterMergeIntoParameters() {
        // After this, every lookup returns null, every mapped getter returns an empty map, and
        // toString prints "null" for the main and reader lists.
        m_readerTypes = null;
        m_vdipPeriphTypes = null;
        m_softPeriphTypes = null;
        m_maylisPeriphTypes = null;
        m_aperioPeriphTypes = null;
        m_effiaPeriphTypes = null;
        m_vdip2PeriphTypes = null;
    }

    /**
     * Each list is null until supplied by the constructor or a setter.
     */
    private Collection<PeriphType> m_vdipPeriphTypes = null;
    private Collection<PeriphType> m_softPeriphTypes = null;
    private Collection<PeriphType> m_maylisPeriphTypes = null;
    private Collection<PeriphType> m_aperioPeriphTypes = null;
    private Collection<PeriphType> m_effiaPeriphTypes = null;
    private Collection<PeriphType> m_vdip2PeriphTypes = null;
    private Collection<ReaderType> m_readerTypes = null;
}
