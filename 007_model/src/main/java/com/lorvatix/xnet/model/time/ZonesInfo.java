package com.lorvatix.xnet.model.time;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * ISDV time zones information representation. It contains available time zone information entries.
 */
public class ZonesInfo {

    /**
     * Immutable apart from the default flag. The label is built once here as tz + " - " +
     * description, so tz "A" and description "B" give "A - B". A null tz or description appears as
     * the text "null" in the label.
     */
    public static class ZoneInfoEntry {
        private String m_tz = null;
        private String m_coordinates = null;
        private String m_description = null;
        private String m_label = null;
        private boolean m_isDefault = false;

        public ZoneInfoEntry(String tz, String coordinates, String description) {
            m_tz = tz;
            m_coordinates = coordinates;
            m_description = description;
            StringBuilder sb = new StringBuilder();
            sb.append(tz).append(" - ").append(description);
            m_label = sb.toString();
        }

        public String getTZ() {
            return m_tz;
        }

        public String getCoordinates() {
            return m_coordinates;
        }

        public String getDescription() {
            return m_description;
        }

        public String getLabel() {
            return m_label;
        }

        /**
         * ZonesInfo.addEntry reads this flag only when the entry is added, so set it before
         * calling addEntry.
         */
        public void setIsDefault(boolean isDefault) {
            m_isDefault = isDefault;
        }

        public boolean getIsDefault() {
            return m_isDefault;
        }

    }

    // ===============================================================================================================
    // Attributes
    // ===============================================================================================================

    // Entries. Lazy initialization.
    private ArrayList<ZoneInfoEntry> m_entries = null;
    /**
     * The map and the list are created together on the first addEntry, so a null map means no
     * entry was ever added.
     */
    private Map<String, ZoneInfoEntry> m_labelToEntries = null;

    // Default entry
    private ZoneInfoEntry m_default = null;

    // ===============================================================================================================
    // Constructor
    // ===============================================================================================================

    public ZonesInfo() {
    }

    // ===============================================================================================================
    // Public services
    // ===============================================================================================================

    /**
     * Add a time zone entry in the zone info
     * 
     * @param entry
     *            the added entry.
     */
    public void addEntry(ZoneInfoEntry entry) {

        if (null == m_labelToEntries) {
            m_labelToEntries = new HashMap<String, ZoneInfoEntry>();
            m_entries = new ArrayList<ZoneInfoEntry>();
        }
        // An entry whose label is already present replaces the older one in the map, but both stay
        // in the list. After a duplicate, getZoneEntries can be longer than getNbZoneInfoEntry.
        m_labelToEntries.put(entry.getLabel(), entry);
        m_entries.add(entry);
        // If several entries are flagged as default, the last one added wins. A non-default entry
        // never clears an existing default.
        if (entry.getIsDefault()) {
            m_default = entry;
        }

    }

    /**
     * Get the time zone information entry for the given time zone label.
     *
     * @param label
     *            the requested label
     * @return the corresponding information entry. Returns null if no one corresponds to it.
     */
    public ZoneInfoEntry getZoneInfo(String label) {

        if (null == m_labelToEntries) {
            return null;
        }
        return m_labelToEntries.get(label);

    }

    /**
     * Get the whole time zone entries
     *
     * @return a collection containing the whole time zone entries. Returns null if no entry was added.
     */
    public Collection<ZoneInfoEntry> getZoneEntries() {
        // Returns the internal list in insertion order, including duplicate labels, or null before
        // the first add.
        return m_entries;
    }

    /**
     * Get the number of time zone information entries.
     *
     * @return the time zone information entry count. Value should be greater or equal to 0.
     */
    public int getNbZoneInfoEntry() {
        // Counts distinct labels, not added entries.
        return (null != m_labelToEntries ? m_labelToEntries.size() : 0);
    }

    /**
     * Get the default time zone
     * 
     * @return the default time zone. Returns null if not set.
     */
    public ZoneInfoEntry getDefault() {
        return m_default;
    }

}
