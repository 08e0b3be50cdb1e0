package com.lorvatix.xnet.model.errors;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A relation identified by an int, holding the configuration errors that block it, keyed by
 * conference ID.
 */
public class RelationError implements Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    
    /**
     * Creates a Relation error.
     * 
     * @param id the relation identifier.
     * @param confErrors the Conferences that generated this error.
     */
    public RelationError(int id, Collection<ConfError> confErrors)
    {
        setConfErrors(confErrors);
        m_relationId = id;
    }

    /**
     * Sets the configuration errors for this Relation.
     * 
     * @param confErrors
     */
    private void setConfErrors(Collection<ConfError> confErrors)
    {
        // Null or empty input leaves the map null rather than empty, so getConfErrors() returns
        // null in both cases.
        if (null == confErrors || confErrors.isEmpty())
        {
            m_confErrors = null;
        }
        else
        {
            if (null == m_confErrors)
            {
                m_confErrors = new HashMap<Integer, ConfError>();
            }
            else
            {
                m_confErrors.clear();
            }

            for (ConfError cf : confErrors)
            {
                // Keyed by conference ID. When two errors share an ID, the later one in iteration
                // order replaces the earlier one.
                m_confErrors.put(cf.getGId(), cf);
            }
        }
    }

    /**
     * Gets the configuration errors that make the configuration impossible.
     * 
     * @return the configuration errors. null if not set.
     */
    public Collection<ConfError> getConfErrors()
    {
        // This returns the map's live values view, not a copy. Removing an element through it also
        // removes it from this relation.
        return null != m_confErrors ? m_confErrors.values() : null;
    }
    
    /**
     * Gets the relation identifier.
     * 
     * @return the relation identifier.
     */
    public int getRelationId()
    {
        return m_relationId;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$

        sb.append("relation Error( Relation Id ="); //$NON-NLS-1$
        sb.append(m_relationId);
        sb.append(" , [ "); //$NON-NLS-1$
        if (null != m_confErrors)
        {
            // The errors come out in HashMap iteration order, so their order in the text is not
            // fixed.
            for (ConfError err : m_confErrors.values())
            {
                sb.append(err);
                sb.append(" "); //$NON-NLS-1$
            }
        }
        sb.append(" ]"); //$NON-NLS-1$
        sb.append(nl);
        
        return sb.toString();
    }

    @Override
    public int hashCode()
    {
        // Only the relation ID is hashed. Equal relation errors share an ID, so their hashes
        // agree.
        return m_relationId;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        if (!(obj instanceof RelationError))
        {
            return false;
        }
        
        RelationError other = (RelationError) obj;
        
        if (m_relationId != other.m_relationId)
        {
            return false;
        }
        
        if (!EqualHelp.areEquals(m_confErrors, other.m_confErrors))
        {
            return false;
        }
        
        return true;
    }

    
    // ================================================= ATTRIBUTES
    
    /**
     * Configuration errors that make this relation impossible.
     */
    private Map<Integer, ConfError> m_confErrors = null;
    
    /**
     * The relation identifier.
     */
    private int m_relationId = 0;

}
