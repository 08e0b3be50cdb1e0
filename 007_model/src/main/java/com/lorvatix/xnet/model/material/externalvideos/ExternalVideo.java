package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Class describing a ExternalVideo object.
 * A ExternalVideo bas a unique ID (unique for the cosntroller family) and a url
 *
 */
public final class ExternalVideo extends XNetObjectWithLabel
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;
	
	/** The url. */
	private String m_url;
	
	/**
	 * Instantiates a new empty xnet externalvideo.
	 *
	 * @param id the id
	 */
	public ExternalVideo( int id )
	{
		super( id );
		m_url = null;
	}
	
	/**
	 * Instantiates a new xnet externalvideo with all properties.
	 *
	 * @param id the id
	 * @param label the label
	 * @param url the url
	 */
	public ExternalVideo( int id, String label, String url )
	{
		super( id );

		// Change label and url (check setters!)
		setLabel( label );
		// The class is final, so setUrl cannot be overridden here; it stores the url unchanged,
		// null included.
		setUrl( url );
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public String getUrl()
	{
		return m_url;
	}

	/**
	 * Sets the url.
	 *
	 * @param url the new url
	 */
	public void setUrl( String url )
	{
		/* TODO Maybe some checks should be done here to guaranty that the url value is valid. */
		m_url = url;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( !super.equals( obj ) )
			return false;
		
		if ( !(obj instanceof ExternalVideo) )
			return false;
		
		ExternalVideo other = (ExternalVideo)obj;

		// Beyond the superclass check, only the url is compared.
		if ( !EqualHelp.areEquals( m_url, other.m_url ) )
			return false;

		return true;
	}
	
	@Override
	final public ExternalVideo clone() throws CloneNotSupportedException
	{
		return (ExternalVideo)super.clone();
	}

	@Override
	public String toString()
	{
		String nl = System.getProperty( "line.separator" );
		// The trailing %s appends the platform line separator, so every description ends with a
		// newline.
		return String.format( "ExternalVideo \"%s\" (id=%d, url=\"%s\")%s", getLabel(), getId(), m_url, nl );
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId( XNetObjectType.ExternalVideo, getId() );
	}
}
