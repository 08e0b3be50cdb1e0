package com.lorvatix.xnet.model.network;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Arrays;

/**
 * This class represents certificate used by equipment
 *
 */
public class Certificate extends XNetObjectWithLabel
{
	private static final long serialVersionUID = 1L;
	private String m_filename = null;
    private byte[] m_data = null;
    private String m_comment = null;
    

    /**
     * Constructor
     * @param id
     */
    public Certificate( int id )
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
     * Get certificate data
     * @return
     */
    public byte[] getData()
    {
    	// Returns a copy, so callers cannot alter the stored bytes; null stays null.
    	return null != m_data ? m_data.clone() : null;
    }
    
    /**
     * Set certificate data
     * @param data
     */
    public void setData( byte[] data )
    {
    	// Stores a copy of the caller's array, so later changes to that array do not reach this
    	// certificate.
    	m_data = null != data ? data.clone() : null;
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
        return new XObjectId( XNetObjectType.Certificate, this.getId() );
    }
    
    /**
     * @inheritedDoc
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append( "Certificate \"" ).append( this.getLabel() )
            .append( "\" (" ).append( this.getId() ).append( ")" ).append( nl );

        return sb.toString();
    }

	/**
	 * @inheritDoc
	 */
    @Override
    public Certificate clone()
    {
        try 
        {
            // The superclass copy shares the byte array, so it is replaced by its own copy below.
            Certificate clone = (Certificate)super.clone();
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
     * Compare changes done on Certificate.
     * @param othercert
     * @return true if modifications apply to equipments
     */
    public boolean changesRequireEquipmentsUpdate( Certificate othercert )
    {
    	boolean needUpdate = false;
    	
    	// A null other certificate never requires an update.
    	if ( null != othercert )
    	{
    		// Compared by content; two null arrays are equal, null against any array differs.
    		// Label and comment are not compared.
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
