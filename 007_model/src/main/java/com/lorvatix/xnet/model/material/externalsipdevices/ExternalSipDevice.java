package com.lorvatix.xnet.model.material.externalsipdevices;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.externalvideos.VideoSourcesSelection;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * Class describing a Xnet Sip Device object.
 * A Xnet Sip Device bas a unique ID (unique for the cosntroller family), has a label and an extension. It can also have an associated
 * list of video sources that can be in or out of the controller range.
 *
 */
public final class ExternalSipDevice extends XNetObjectWithLabel
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;
	
	/** The extension. */
	private String m_extension;
	/** The associated video sources of all types. */
	private VideoSourcesSelection m_associatedVideoSources;
	/** Flag indicating that the external video sources must be used first. */
	private boolean m_useTheExternalVideoSourcesFirst;
	
	/**
	 * Instantiates a new xnet sip device with just the Id set (should not be used alone because
	 * a unique Id is not enough to characterize the Sip device).
	 *
	 * @param id the id
	 */
	public ExternalSipDevice( int id )
	{
		// Only the id is set here; extension and video sources stay null until set, and the
		// external-first flag starts false.
		super( id );
		m_extension = null;
		m_associatedVideoSources = null;
		m_useTheExternalVideoSourcesFirst = false;
	}
	
	/**
	 * Instantiates a new xnet sip device with all properties.
	 *
	 * @param id the id
	 * @param label the label
	 * @param extension the extension
	 */
	public ExternalSipDevice( int id, String label, String extension )
	{
		super( id );

		// Change label and extension (check setters!)
		setLabel( label );
		// The class is final, so this setter cannot be overridden and stores the extension
		// unchanged, null included.
		setExtension( extension );
		
		m_associatedVideoSources = null;
		m_useTheExternalVideoSourcesFirst = false;
	}

	/**
	 * Gets the extension.
	 *
	 * @return the extension
	 */
	public String getExtension()
	{
		return m_extension;
	}

	/**
	 * Sets the extension.
	 *
	 * @param extension the extension to set
	 */
	public void setExtension( String extension )
	{
		/* TODO Maybe some checks should be done here to guaranty that the extension value is valid. */
		m_extension = extension;
	}
	
	/**
	 * Sets the associated video sources.
	 *
	 * @param sources the new associated video sources
	 */
	public void setAssociatedVideoSources( Collection<XObjectId> sources )
	{
		// Check init selection
		if ( null == m_associatedVideoSources )
			m_associatedVideoSources = new VideoSourcesSelection();

		// After the first call the selection field is never null again, so
		// getAssociatedVideoSources delegates to it from then on instead of returning null.
		m_associatedVideoSources.setSelectedSources( sources );
	}

	/**
	 * Gets the associated video sources.
	 *
	 * @return the associated video sources
	 */
	public Collection<XObjectId> getAssociatedVideoSources()
	{
		// Null here means no sources were ever set through setAssociatedVideoSources.
		if ( null == m_associatedVideoSources )
			return null;

		return m_associatedVideoSources.getSelectedSources();
	}
	
	/**
	 * Tell of there are associated cameras.
	 *
	 * @return true, if associated cameras
	 */
	public boolean gotAssociatedCameras()
	{
		// False whenever no selection was ever created.
		return ( null != m_associatedVideoSources	&&
				 m_associatedVideoSources.gotAssociatedCameras() );
	}

	/**
	 * Gets the flag indicating that the external video sources must be used first.
	 *
	 * @return the use the external video sources first
	 */
	public boolean getUseTheExternalVideoSourcesFirst()
	{
		return m_useTheExternalVideoSourcesFirst;
	}

	/**
	 * Sets the flag indicating that the external video sources must be used first.
	 *
	 * @param useExternalFirst the new use the external video sources first
	 */
	public void setUseTheExternalVideoSourcesFirst( boolean useExternalFirst )
	{
		m_useTheExternalVideoSourcesFirst = useExternalFirst;
	}
	
	@Override
	public boolean equals( Object obj )
	{
		if ( !super.equals( obj ) )
			return false;
		
		if ( !(obj instanceof ExternalSipDevice) )
			return false;
		
		ExternalSipDevice other = (ExternalSipDevice)obj;

		// Extension, flag and video source selection all take part, so two devices with the same
		// id differ if any of these differ.
		if ( !EqualHelp.areEquals( m_extension, other.m_extension ) )
			return false;

		if ( m_useTheExternalVideoSourcesFirst != other.m_useTheExternalVideoSourcesFirst )
			return false;
		
		if ( !EqualHelp.areEquals( m_associatedVideoSources, other.m_associatedVideoSources ) )
			return false;

		return true;
	}
	
	@Override
	final public ExternalSipDevice clone() throws CloneNotSupportedException
	{
		ExternalSipDevice clone = (ExternalSipDevice)super.clone();
		if ( null != m_associatedVideoSources )
		{
			clone.m_associatedVideoSources = null;
			clone.setAssociatedVideoSources( getAssociatedVideoSources() );
		}
		return clone;
	}

	@Override
	public String toString()
	{
		String nl = System.getProperty( "line.separator" );
		StringBuilder sb = new StringBuilder();
		// The output always ends with the platform line separator, and the selection, when
		// present, follows on its own line.
		sb.append( String.format( "ExternalSipDevice \"%s\" (id=%d, extension=\"%s\", use external videos=\"%b\")", getLabel(), getId(), m_extension, m_useTheExternalVideoSourcesFirst ) ).append( nl );

		if ( null != m_associatedVideoSources )
			sb.append( m_associatedVideoSources ).append( nl );

		return sb.toString();

	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId( XNetObjectType.ExternalSipDevice, getId() );
	}
}
