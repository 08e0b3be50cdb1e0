package com.lorvatix.xnet.model.errors;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * A configuration error is defined by its error code and conference ID. Equality, hashing and
 * ordering use only these two fields.
 */
public class ConfError implements Cloneable,
        Comparable<ConfError>,
        Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Error code enumerated.
     */
    public enum ConfErrorCode
    {
        /** Error Code NVP */
        ConfErrorCodeNVP,
        
        /** Error Code UI */
        ConfErrorCodeUI,
        
        /** Error Code ICM */
        ConfErrorCodeICM,
        
        /** Error Code UM */
        ConfErrorCodeUM,
        
        /** Error Code NVM */
        ConfErrorCodeNVM,
        
        /** Error Code ME */
        ConfErrorCodeME,
        
        /** Error Code CO */
        ConfErrorCodeCO,
        
        /** Error Code CC */
        ConfErrorCodeCC;
    }
    
    /**
     * Creates a configuration error.
     * 
     * @param errorCode error code.
     * @param gid the Conference ID
     */
    public ConfError(ConfErrorCode errorCode, int gid)
    {
        m_errorCode = errorCode;
        m_gid = gid;
    }
    
    /**
     * Gets the error code.
     * 
     * @return the error code.
     */
    public ConfErrorCode getConfErrorCode()
    {
        return m_errorCode;
    }
    
    /**
     * Gets the Conference ID that registered this error.
     * 
     * @return the Conference ID.
     */
    public int getGId()
    {
        return m_gid;
    }

    @Override
    public ConfError clone() throws CloneNotSupportedException
    {
        // The fields are an enum constant and an int, so the shallow copy from super.clone()
        // leaves the clone unlinked from the original.
        ConfError clone = (ConfError) super.clone();
        clone.m_errorCode = m_errorCode;
        clone.m_gid = m_gid;
        
        return clone;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        if (!(obj instanceof ConfError))
        {
            return false;
        }
        
        ConfError other = (ConfError) obj;

        // The int is compared first, before the error code.
        if (m_gid != other.m_gid)
        {
            return false;
        }
        
        if (!EqualHelp.areEquals(m_errorCode, other.m_errorCode))
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Only the conference ID is hashed. Equal errors share an ID, so their hashes agree.
        // Errors with the same ID but different codes collide.
        return m_gid;
    }

    @Override
    public int compareTo(ConfError other)
    {
        // A null argument sorts before any error.
        if (null == other)
        {
            return 1;
        }
        
        // Sorts first by the error code's declaration order, then by conference ID.
        int comp = m_errorCode.compareTo(other.m_errorCode);
        
        if (0 == comp)
        {
            comp = m_gid - other.m_gid;
        }
        
        return comp;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // The text ends with the platform line separator, so each error ends its own line.
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$
        
        sb.append("ConfError( "); //$NON-NLS-1$
        sb.append(m_errorCode);
        sb.append(" , "); //$NON-NLS-1$
        sb.append(m_gid);
        sb.append(" )"); //$NON-NLS-1$
        sb.append(nl);
        
        return sb.toString();
    }
    
    /**
     * @return an identifier for this configuration error that will always
     *         be the same for same error code and Conference ID. 
     */
    public String getUniqueId()
    {
        // For example, code ConfErrorCodeUI with ID 12 gives "ConfErrorCodeUI12".
        return m_errorCode.toString() + m_gid;
    }

    
    //========================================================= ATTRIBUTES
    
    /**
     * The error code.
     */
    private ConfErrorCode m_errorCode = null;
    
    /**
     * The Conference ID that generated this error.
     */
    private int m_gid = 0;
}
