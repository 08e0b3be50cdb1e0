package com.lorvatix.xnet.model.network;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Arrays;

/**
 * This class represents key of a managed certificates
 *
 */
public class CertificateKey extends XNetObjectWithLabel
{
	private static final long serialVersionUID = 1L;
	private String m_filename = null;
    private byte[] m_data = null;
    /**
     * Not part of changesRequireEquipmentsUpdate, and clones share the same String.
     */
    private String m_password = null;
    private String m_comment = null;
    

    /**
     * Constructor
     * @param id
     */
    public CertificateKey( int id )
    {
        super( id );
    }
    
    /**
     * Get filename.
     * @return
     */
    public String getFilename()
    {
        return m_filename;
    }
    
    /**
     * Set filename.
     * @param filename
     */
    public void setFilename( String filename )
    {
        m_filename = filename;
    }

    /**
     * Get key data
     * @return
     */
    public byte[] getData()
    {
    	// Returns a copy, so callers cannot alter the stored key bytes; null stays null.
    	return null != m_data ? m_data.clone() : null;
    }
    
    /**
     * Set key data
     * @param data
     */
    public void setData( byte[] data )
    {
    	// Stores a copy of the caller's array, so later changes to that array do not reach this
    	// key.
    	m_data = null != data ? data.clone() : null;
    }
    
    /**
     * Get key password of the managed certificate
     * @return
     */
    public String getPassword() {
		return m_password;
	}

    /**
     * Set the password of the managed certificate
     * @param password
     */
	public void setPassword(String password) {
		this.m_password = password;
	}

    @Override
    public String getComment()
    {
        return m_comment;
    }

    @Override
    public void setComment( String comment )
    {
        m_comment = comment;
    }

    /**
     * @inheritedDoc
     */
    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId( XNetObjectType.CertificateKey, this.getId() );
    }
    
    /**
     * @inheritedDoc
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append( "Certificate Key \"" ).append( this.getLabel() )
            .append( "\" (" ).append( this.getId() ).append( ")" ).append( nl );

        return sb.toString();
    }

	/**
	 * @inheritDoc
	 */
    @Override
    public CertificateKey clone()
    {
        try 
        {
            // The superclass copy shares the byte array, so it is replaced by its own copy below.
            CertificateKey clone = (CertificateKey)super.clone();
            // data is byte[]: deep clone it
            clone.m_data = null != this.m_data ? this.m_data.clone() : null; 
            //the other fields are immutable types
            
            return clone;
        } 
        catch (CloneNotSupportedException e) 
        {
            // Reached only when super.clone throws; callers then get null instead of a copy.
            return null;
        }
    }

    /**
     * Tells if data and filename are not null
     * @return
     */
    public boolean gotFile()
    {
    	// An empty byte array still counts as a file; only null data or a null filename makes this
    	// false.
    	return null != m_data && null != m_filename;
    }
    
    /**
     * Compare changes done on private key file.
     * @param othercert
     * @return true if modifications apply to equipments
     */
    public boolean changesRequireEquipmentsUpdate( CertificateKey othercert )
    {
    	boolean needUpdate = false;
    	
    	// A null other key never requires an update.
    	if ( null != othercert )
    	{
    		// Only data and filename count; label, comment and password changes leave the result
    		// false. Two null arrays are equal.
    		if ( ! Arrays.equals( this.m_data, othercert.m_data ) ) 
    		{
    			needUpdate = true;
    		}
    		else if ( ! EqualHelp.areEquals( this.m_filename, othercert.m_filename ) )
    		{
    			needUpdate = true;
    		}
    	}
    	
    	return needUpdate;
    }
}
