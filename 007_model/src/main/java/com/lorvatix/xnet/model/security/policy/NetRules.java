package com.lorvatix.xnet.model.security.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * List of firewall's configuration parameters.
 *
 */
public class NetRules implements Cloneable, Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /** Firewall net rules, indexed by label. */
    private Map <String, NetRule> m_netRulesByLabel = new HashMap<String, NetRule>();

    /**
     * Gets m_netRulesByLabel.
     * @return m_netRulesByLabel, {@link #m_netRulesByLabel}
     */
    public Map<String, NetRule> getNetRulesByLabel() {
        // Returns the live map, so callers that change it change this object.
        return m_netRulesByLabel;
    }

    /**
     * Sets {@link #m_netRulesByLabel}.
     * @param m_netRulesByLabel the m_netRulesByLabel value to set to {@link #m_netRulesByLabel}.
     */
    public void setNetRulesByLabel(Map<String, NetRule> m_netRulesByLabel) {
        this.m_netRulesByLabel = m_netRulesByLabel;
    }

    /**
     * Add a rule.
     * @param r the rule to add.
     */
    public void addNetRule(NetRule r) {
        if (null == m_netRulesByLabel) {
            m_netRulesByLabel = new HashMap<String, NetRule>();
        }
        
        // The first rule stored for a label wins, and a later rule with the same label is dropped.
        // A null label is a valid HashMap key, so one unlabelled rule can be kept.
        if (!m_netRulesByLabel.containsKey(r.getLabel())) {
            m_netRulesByLabel.put(r.getLabel(), r);
        } // if
    } // addNetRule

    /**
     * Add list of rules.
     * @param nrs net rules to add
     */
    public void addNetRules(NetRules nrs) {
        // A null or empty source adds nothing.
        if ((null != nrs) && (null != nrs.getNetRules()) && (nrs.getNetRules().size() > 0)) {
            for (NetRule nr : nrs.getNetRules()) {
                addNetRule(nr);
            } // for
        } // if
    } // addNetRules

    /**
     * Gets the net rules.
     * @return Returns the net rules if found, or <code>null</code> otherwise
     */
    public Collection <NetRule> getNetRules() {
        Collection <NetRule> nr_list = null;

        if (null != m_netRulesByLabel) {
            // values() is a view backed by the map. Later additions show up in it, and removals
            // through it delete map entries.
            nr_list = m_netRulesByLabel.values();
        }

        return nr_list;
    }   // getNetRules

    /**
     * Sets the net rules.
     * @param nr_list List of NetRule to be set.
     */
    public void setNetRules(Collection <NetRule> nr_list) {
        if (null == m_netRulesByLabel) {
            m_netRulesByLabel = new HashMap<String, NetRule>();
        } // if

        // Unlike addNetRule, put replaces a rule already stored under the same label. Rules whose
        // labels are not in nr_list are kept.
        for (NetRule nr : nr_list) {
            m_netRulesByLabel.put(nr.getLabel(), nr);
        } // for
    } // setNetRules

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        if (null != m_netRulesByLabel) {
            sb.append("\tNet rules = ").append(new ArrayList<NetRule>(m_netRulesByLabel.values())).append(nl);
        } // if

        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof NetRules)) {
            return false;
        } // if

        NetRules other = (NetRules) obj;

        // Both sets must hold the same number of rules.
        int otherSize = (null == other.m_netRulesByLabel) ? 0 : other.m_netRulesByLabel.size();
        if (m_netRulesByLabel.size() != otherSize) {
            return false;
        } // if

        // Each rule here must have an equal rule under the same label in other. A missing label
        // yields null, which NetRule.equals rejects.
        for (NetRule nr : m_netRulesByLabel.values()) {
            NetRule nr2 = other.m_netRulesByLabel.get(nr.getLabel());

            if (!nr.equals(nr2)) {
                return false;
            } // if
        } // for

        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override
    public NetRules clone() {
        NetRules clone = null;

        try {
            clone = (NetRules) super.clone();
            if (null != m_netRulesByLabel) {
                clone.m_netRulesByLabel = new HashMap<String, NetRule>(m_netRulesByLabel);
            } // if
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone

    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode() {
        // A constant hash agrees with any equals result.
        return 15;
    } // hashCode

} // NetRules
