package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

/**
 * The Class AssociatedCameras.
 */
public class AssociatedCameras extends XNetObject
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;

	/** The selected in comm sources. */
	private VideoSourcesSelection m_inCommSources;
	
	/** The selected out of comm sources. */
	private VideoSourcesSelection m_outOfCommSources;
	
	/** Flag indicating that the external video sources must be used first. */
	private boolean m_useTheExternalVideoSourcesFirst;
	
	/**
	 * Instantiates a new associated cameras.
	 *
	 * @param gid the gid
	 */
	public AssociatedCameras( int gid )
	{
		// Both selections start null; the Collection setters and the add methods create them on
		// demand.
		super( gid );
		
		m_inCommSources = null;
		m_outOfCommSources = null;
		m_useTheExternalVideoSourcesFirst = false;
	}

	/**
	 * Gets the selected in comm sources.
	 *
	 * @return the m_inCommSources
	 */
	public Collection<XObjectId> getInCommSources()
	{
		// Null means the selection was never created or was replaced by null through the
		// VideoSourcesSelection overload.
		return ( null != m_inCommSources ? m_inCommSources.getSelectedSources() : null );
	}

	/**
	 * Check init the selected in comm sources.
	 */
	private void checkInitInCommSourcesSelection()
	{
		if ( null == m_inCommSources )
			m_inCommSources = new VideoSourcesSelection();
	}

	/**
	 * Sets the selected in comm sources.
	 *
	 * @param ids the m_inCommSources to set
	 */
	public void setInCommSources( Collection<XObjectId> ids )
	{
		checkInitInCommSourcesSelection();
		// This overload fills the lazily created selection, unlike the VideoSourcesSelection
		// overload, which replaces the reference. A bare null argument matches both overloads and
		// does not compile without a cast.
		m_inCommSources.setSelectedSources( ids );
	}

	/**
	 * Clear the selected in comm sources.
	 */
	public void clearInCommSources()
	{
		// Keeps the existing selection object and creates none when absent, so the getter stays
		// null if nothing was set before.
		if ( null != m_inCommSources )
			m_inCommSources.setSelectedSources( null );
	}
	
	/**
	 * Add one video to the selected in comm sources.
	 *
	 * @param xid the xid
	 */
	public void addInCommSource( XObjectId xid )
	{
		checkInitInCommSourcesSelection();
		m_inCommSources.addSelection( xid );
	}

	/**
	 * Get the selected in comm VideoSourcesSelection.
	 *
	 * @return the in comm sources selection
	 */
	public VideoSourcesSelection getInCommVideoSourcesSelection()
	{
		return m_inCommSources;
	}

	/**
	 * Sets the in comm sources selection.
	 *
	 * @param selection the new in comm sources selection
	 */
	public void setInCommSources( VideoSourcesSelection selection )
	{
		// Stores the caller's object itself, null included, so later add or set calls change that
		// same object.
		m_inCommSources = selection;
	}

	/**
	 * Gets the selected out of comm sources.
	 *
	 * @return the m_outOfCommSources
	 */
	public Collection<XObjectId> getOutOfCommSources()
	{
		return ( null != m_outOfCommSources ? m_outOfCommSources.getSelectedSources() : null );
	}

	/**
	 * Check init the selected out of comm sources.
	 */
	private void checkInitOutOfCommSourcesSelection()
	{
		if ( null == m_outOfCommSources )
			m_outOfCommSources = new VideoSourcesSelection();
	}
	
	/**
	 * Sets the selected out of comm sources.
	 *
	 * @param ids the m_outOfCommSources to set
	 */
	public void setOutOfCommSources( Collection<XObjectId> ids )
	{
		checkInitOutOfCommSourcesSelection();
		// Same lazy creation and same overload rule as the in comm setter.
		m_outOfCommSources.setSelectedSources( ids );
	}
	
	/**
	 * Clear the selected out of comm sources.
	 */
	public void clearOutOfCommSources()
	{
		if ( null != m_outOfCommSources )
			m_outOfCommSources.setSelectedSources( null );
	}
	
	/**
	 * Add one video to the selected out of comm sources.
	 *
	 * @param xid the xid
	 */
	public void addOutOfCommSource( XObjectId xid )
	{
		checkInitOutOfCommSourcesSelection();
		m_outOfCommSources.addSelection( xid );
	}

	/**
	 * Get the selected out of comm VideoSourcesSelection.
	 *
	 * @return the out of comm sources selection
	 */
	public VideoSourcesSelection getOutOfCommVideoSourcesSelection()
	{
		return m_outOfCommSources;
	}

	/**
	 * Sets the out of comm sources selection.
	 *
	 * @param selection the new out of comm sources selection
	 */
	public void setOutOfCommSources( VideoSourcesSelection selection )
	{
		// Replaces the reference with the caller's object, null included, like the in comm
		// overload.
		m_outOfCommSources = selection;
	}
	
	/**
	 * Tell of there are associated cameras.
	 *
	 * @return true, if associated cameras (inComm or outOfComm)
	 */
	public boolean gotAssociatedCameras()
	{
		// Check inComm sources
		if ( null != m_inCommSources &&
			 m_inCommSources.gotAssociatedCameras() )
			return true;

		// Check out of comm sources
		if ( null != m_outOfCommSources &&
			 m_outOfCommSources.gotAssociatedCameras() )
			return true;

		// Reached only when neither selection exists or reports cameras; either one alone is
		// enough for true.
		return false;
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
	public XObjectId getXObjectId()
	{
		return new XObjectId( XNetObjectType.AssociatedCameras, getId() );
	}
}
