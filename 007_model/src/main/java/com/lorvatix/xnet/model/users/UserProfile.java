package com.lorvatix.xnet.model.users;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a user profile. A profile has a list of rights.
 */
public class UserProfile {

    private int m_id = 0;
    private String m_label = null;

    // Set of rights, single string identifiers
    private Set<String> m_rights = new HashSet<String>();

    public int getId() {
        return m_id;
    }

    public String getLabel() {
        return m_label;
    }

    // Returns the set of rights for this profile
    public Set<String> getRights() {
        // Returns the live set, so callers add and remove rights on this profile directly.
        // Duplicate identifiers collapse.
        return m_rights;
    }

    public void setLabel(String label) {
        m_label = label;
    }

}
