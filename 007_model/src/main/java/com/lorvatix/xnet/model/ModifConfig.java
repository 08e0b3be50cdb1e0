package com.lorvatix.xnet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This class contains the data that has been modified.
 * 
 */
public class ModifConfig implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * the modified logins.
     */
    private Collection<String> m_logins = null;

    /**
     * the modified OIDs
     */
    private Collection<Integer> m_OIds = null;

    /**
     * the relation IDs modified
     */
    private Collection<Integer> m_RelationIds = null;

    /**
     * Constructor
     */
    public ModifConfig(Collection<String> logins, Collection<Integer> oIds, Collection<Integer> relationIds)
    {
        // The collections are stored as given, not copied, and the getters return these same
        // instances. Later changes by the caller show through.
        m_logins = logins;
        m_OIds = oIds;
        m_RelationIds = relationIds;
    }

    /**
     * @return the m_logins
     */
    public Collection<String> getLogins()
    {
        return m_logins;
    }

    /**
     * @return the m_OIds
     */
    public Collection<Integer> getOIds()
    {
        return m_OIds;
    }

    /**
     * @return the relationIds
     */
    public Collection<Integer> getRelationIds()
    {
        return m_RelationIds;
    }

    /**
     * @param relIds the relIds to set
     */
    public void setRelationIds(Collection<Integer> relIds)
    {
        m_RelationIds = relIds;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("Modifconfig object :").append(nl);
        sb.append("\tLogins = ").append(m_logins).append(nl);
        // Object ids and relation ids are printed through different IdConverter formatters.
        sb.append("\tOIDs = ").append(IdConverter.printElementGIds(m_OIds)).append(nl);
        sb.append("\tRelationIds = ").append(IdConverter.printConfigGIds(m_RelationIds)).append(nl);

        return sb.toString();
    }

    /**
     * clone the instance
     * 
     * @return the cloned object
     * @throws CloneNotSupportedException the exception
     */
    @Override
    public ModifConfig clone() throws CloneNotSupportedException
    {
        // Each collection is replaced with a fresh copy, so changes to the clone's collections
        // never reach the original. Elements are Strings and Integers, so sharing them is
        // harmless.
        ModifConfig mc = (ModifConfig) super.clone();
        mc.m_logins = cloneCollection(m_logins);
        mc.m_OIds = cloneCollection(m_OIds);
        mc.m_RelationIds = cloneCollection(m_RelationIds);
        return mc;
    }

    /**
     * 
     * @param <T> the class of the elements of the collection
     * @param c the collection
     * @return a clone to the collection
     */
    private <T> Collection<T> cloneCollection(Collection<T> c)
    {
        if (null == c)
        {
            return null;
        }

        // The copy is always an ArrayList, whatever the source type, in the source's iteration
        // order. A null source gives null and an empty one gives an empty list.
        Collection<T> clone = new ArrayList<T>();
        if (c.size() > 0)
        {
            clone.addAll(c);
        }
        return clone;
    }
}
