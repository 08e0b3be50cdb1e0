package com.lorvatix.xnet.model.advancedparams;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The class that describe a group of parameters.
 */
public final class GenericGroup implements Cloneable {

    /**
     * Name of this group.
     */
    private String m_name = null;

    /**
     * Parameters in this group, indexed by their name, to preserve order.
     */
    private Map<String, String> m_parameters = new LinkedHashMap<String, String>();

    /**
     * Constructor.
     * 
     * @param name
     *            The name of the group.
     */
    public GenericGroup(String name) {
        super();
        setName(name);
    }

    /**
     * @return the name
     */
    public String getName() {
        return m_name;
    }

    /**
     * @param n
     *            the name to set
     */
    public void setName(String n) {
        m_name = n;
    }

    /**
     * Set a parameter; null keys or values are ignored.
     * 
     * @param k
     *            The parameter key.
     * @param v
     *            The parameter value.
     */
    public void setParameter(String k, String v) {
        // Null keys and values are ignored. Setting a value to null therefore leaves any existing
        // value in place instead of removing it.
        if (null == k) {
            return;
        }
        if (null == v) {
            return;
        }
        if (null == m_parameters) {
            m_parameters = new HashMap<String, String>();
        }
        // Reusing an existing key overwrites the value but keeps the key's original position.
        m_parameters.put(k, v);
    }

    /**
     * Get a parameter by its key.
     * 
     * @param k
     *            Name of the parameter.
     * @return val The value retrieved in the group parameter, or null if absent.
     */
    public String getParameter(String k) {
        if (null == m_parameters) {
            return null;
        }
        return m_parameters.get(k);
    }

    /**
     * Getter for attribute m_parameters.
     */
    public Collection<GenParam> getGenParams() {
        if (null == m_parameters) {
            return null;
        }
        // Each call builds new GenParam copies in insertion order. Editing them does not change
        // the group.
        Collection<GenParam> params = new ArrayList<GenParam>();
        for (Map.Entry<String, String> me : m_parameters.entrySet()) {
            params.add(new GenParam(me.getKey(), me.getValue()));
        }
        return params;
    }

    /**
     * Setter for attribute m_parameters.
     */
    public void setGenParams(Collection<GenParam> params) {
        // Existing entries are discarded first. Unlike setParameter, entries go in without null
        // filtering, and a repeated name keeps the last value.
        m_parameters.clear();
        for (GenParam gp : params) {
            m_parameters.put(gp.getName(), gp.getValue());
        }
    }

    /*
     * @see java.lang.Object#clone()
     */
    @Override
    protected final GenericGroup clone() throws CloneNotSupportedException {
        GenericGroup clone = (GenericGroup) super.clone();
        Map<String, String> clonedMap = new LinkedHashMap<String, String>();
        if (m_parameters.size() > 0) {
            for (Map.Entry<String, String> me : m_parameters.entrySet()) {
                clonedMap.put(me.getKey(), me.getValue());
            }
        }
        clone.m_parameters = clonedMap;
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericGroup)) {
            return false;
        }
        GenericGroup other = (GenericGroup) obj;
        // Two groups match only if both the name and every parameter pair match.
        if (!EqualHelp.areEquals(this.m_name, other.m_name)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_parameters, other.m_parameters)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The platform line separator is used, so the output differs between systems.
        String nl = System.getProperty("line.separator");
        // For example, a group "g" holding "k" = "5" prints as Group "g", then a tab-indented
        // line: Param "k" = 5.
        sb.append(String.format("Group \"%s\"", m_name)).append(nl);
        if (m_parameters.size() > 0) {
            for (Map.Entry<String, String> me : m_parameters.entrySet()) {
                sb.append(String.format("\tParam \"%s\" = %s", me.getKey(), me.getValue())).append(nl);
            }
        }
        return sb.toString();
    }

    @Override
    public int hashCode() {
        assert false : "hashCode not designed";
        return 42;
    }
}
