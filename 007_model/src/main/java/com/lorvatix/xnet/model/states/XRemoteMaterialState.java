package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.connections.ConnectedHost;
import com.lorvatix.xnet.model.enums.MState;
import com.lorvatix.xnet.model.enums.MaterialConnectionError;
import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EMFirmwareUpdate;
import com.lorvatix.xnet.model.material.capabilities.HardwareCapabilities;
import com.lorvatix.xnet.model.resources.ResourceTypes;
import com.lorvatix.xnet.model.templates.TemplateConfiguration;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Class representing the state of remote material.
 **/
public abstract class XRemoteMaterialState extends XNetMaterialState
{
	/********************************************************************************
	 * Private attributes.
	 ********************************************************************************/
	private static final long serialVersionUID = 1L;

	/**
	 * Remote material host address.
	 **/
	private String m_hostAddr = null;

	/**
	 * Remote material state (connected or not).
	 **/
	private MState m_state = MState.MStateNC;
	
	/**
	 * Remote material date.
	 **/
	private Date m_moduleDate = null;
	
	/**
	 * Remote material connection error.
	 **/
	private MaterialConnectionError m_modConnError = MaterialConnectionError.NOERROR;
	
	/**
	 * Remote material hardware version.
	 **/
	private String m_hardVersion = null;

	/**
	 * Remote material software version.
	 **/
	private String m_softVersion = null;
	
	/**
	 * Protocol version.
	 **/
	private String m_protocolVersion = null;
	
	/**
	 * Equipment protocol version.
	 **/
	private String m_eqptProtocolVersion = null;
	
	/**
	 * Our address as seen by remote material.
	 **/
	private String m_ourAddressSeenByRemoteEnd = null;
	
	/**
	 * Remote material domain.
	 **/
	private int m_domainId = 0;
		
	
	/**
	 * Configured/Material Module type.
	 **/
	private int m_configured_materialType = 0;
	/**
	 * Type reported by the material itself, set through setMaterialModuleType. It starts at 0, and
	 * -1 means unknown, which equipmentTypeMismatch never counts as a mismatch.
	 */
	private int m_current_materialType = 0;
	
	/**
	 * Date of last restart.
	 **/
	private Date m_startDate = null;
	
	/**
	 * Information on connected XMS servers.
	 **/
	private Collection<ConnectedHost> m_servers = null;
			
	/**
	 * CheckingConfiguration flag.
	 **/
	private boolean m_checkingConfiguration = false;
	
	/**
	 * Configuration Checking Progress (in percent).
	 **/
	private int m_checkConfigProgress = 0;
	
	/**
	 * Download flag.
	 **/
	private boolean m_downloading = false;
	
	/**
	 * Download Progress (in percent)
	 **/
	private int m_downloadProgress = 0;
	
	/**
	 * Update status
	 **/
	private EMFirmwareUpdate.UpdateStatus m_updateStatus = null;
	
	/** 
	 * Update Progress (in percent).
	 **/
	private int m_updateProgress = 0;
	
	/**
	 * Flashing start date and time.
	 **/
	private Date m_flashingStart = null;
	
	/**
	 * Used by event (Done)
     * <pre>
	 *  0    = Success
     *
     *     Error (1000 - x):
     *         initializeUpdate      = 1010
     *         initRemoteInfos       = 1020
     *         flashingRemoteFailure = 1060
     *         configureAfterUpdate  = 1070
     *
     *     Execution abort (2000 - x):
     *         unknownState          = 2010
     *         cloneUpgrade          = 2020
     *         upgradeForbidden      = 2030
     * </pre>
	 **/
	private int m_updateDoneStatus = 0;
	
	// Updated on TemplateConfigureType response
	private TemplateConfiguration m_tc = null;
	
	// Updated on HardwareCapabilitiesReportType event
	private Map< ResourceTypes, HardwareCapabilities > m_hardwareCapabilities = null;
	
	
	/********************************************************************************
	 * Protected constructor.
	 ********************************************************************************/
	protected XRemoteMaterialState( int gid, String label, XNetObjectType type )
	{
		super( gid, label, type );		
	}
	
	/********************************************************************************
	 * Public attributes getters/setters.
	 ********************************************************************************/
	/**
	 * Getter for MState.
	 * 
	 * @return the current MState.
	 **/
	public MState getMState()
	{
		return m_state;
	}

	/**
	 * Getter for host address of the remote material.
	 * 
	 * @return the host address of remote material
	 **/
	public String getHostAddr()
	{
		return m_hostAddr;
	}
	
	public void setHostAddr( String h )
	{
		m_hostAddr = h;
	}
	
	/**
	 * Getter for date in MODULE.
	 * 
	 * @return the date of the remote material.
	 **/
	public Date getMaterialDate()
	{
		return TimeHelper.getDefensiveCopy( m_moduleDate );
	}
	
	/**
	 * Setter for date in MODULE.
	 * 
	 * @param date of the remote material.
	 **/
	public void setMaterialDate( Date date )
	{
		m_moduleDate = TimeHelper.getDefensiveCopy( date );
	}

	/**
	 * Setter for MState.
	 * 
	 * @param state of the remote material.
	 **/
	public void setMState( MState state )
	{
		this.m_state = state;
	}
	
	/**
	 * Getter of the hard version of the remote material.
	 * @return Hardware version.
	 */
	public String getHardVersion()
	{
		return m_hardVersion;
	}

	/**
	 * Getter of the soft version of the remote material.
	 * @return Software version.
	 */
	public String getSoftVersion()
	{
		return m_softVersion;
	}

	/**
	 * Setter of the hard version of the remote material.
	 * 
	 * @param string Hardware version.
	 */
	public void setHardVersion( String string )
	{
		m_hardVersion = string;
	}

	/**
	 * Setter of the soft version of the remote material.
	 * 
	 * @param string Software version.
	 */
	public void setSoftVersion( String string )
	{
		m_softVersion = string;
	}
	
	/**
	 * Getter of protocol version
	 * 
	 * @return Protocol version.
	 */
	public String getProtocolVersion()
	{
		return m_protocolVersion;
	}
	
	/**
	 * Setter of protocol version
	 * 
	 * @param string Protocol version.
	 */
	public void setProtocolVersion( String string )
	{
		m_protocolVersion = string;
	}
	
	/**
	 * Getter of equipment protocol version
	 * 
	 * @return Equipment Protocol version.
	 */
	public String getEqptProtocolVersion()
	{
		return m_eqptProtocolVersion;
	}
	
	/**
	 * Setter of equipment protocol version
	 * 
	 * @param v Equipment Protocol version.
	 */
	public void setEqptProtocolVersion( String v )
	{
		m_eqptProtocolVersion = v;
	}
	
	/**
	 * Getter of our address as seen by remote material.
	 * 
	 * @return Our address as seen by remote material.
	 */
	public String getOurAddressSeenByRemoteEnd()
	{
		return m_ourAddressSeenByRemoteEnd;
	}

	/**
	 * Setter of our address as seen by remote material.
	 * 
	 * @param a Our address as seen by remote material.
	 */
	public void setOurAddressSeenByRemoteEnd( String a )
	{
		m_ourAddressSeenByRemoteEnd = a;
	}

	/**
	 * Getter of material connection error.
	 *  
	 * @return Material connection error.
	 */
	public MaterialConnectionError getMaterialConnectionError()
	{
		return m_modConnError;
	}
	
	/**
	 * Replaces the default NOERROR; null is stored as given.
	 */
	public void setMaterialConnectionError( MaterialConnectionError error )
	{
		m_modConnError = error;
	}

	/**
	 * Getter of domain id.
	 * 
	 * @return Domain id.
	 */
	public int getDomainId()
	{
		return m_domainId;
	}

	/**
	 * Setter of domain id.
	 * 
	 * @param id Domain id.
	 */
	public void setDomainId( int id )
	{
		m_domainId = id;
	}
	
	/**
	 * Set the expected material type (as configured in XMS for this remote)
	 * @param type the configured material type.
	 */
	public void setConfiguredMaterialType( int type )
	{
		m_configured_materialType = type;
	}

	/**
	 * 0 until setConfiguredMaterialType is called.
	 */
	public int getConfiguredMaterialType()
	{
		return m_configured_materialType;
	}
	
	public int getCurrentMaterialType()
	{
		return m_current_materialType;
	}
	
	/**
	 * Sets the current type, read back by getCurrentMaterialType, not the configured type.
	 */
	public void setMaterialModuleType( int mMaterialModuleType )
	{
		m_current_materialType = mMaterialModuleType;
	}
	
	public Date getStartDate()
	{
		return TimeHelper.getDefensiveCopy( m_startDate );
	}

	public void setStartDate( Date sd )
	{
		m_startDate = TimeHelper.getDefensiveCopy( sd );
	}
	
	public Collection< ConnectedHost > getServers()
	{
		// Returns the stored collection itself, not a copy, so changes made through it show in
		// this state. It can be null until setServers is called.
		return m_servers;
	}
	
	/**
	 * Keeps the caller's collection as given. Null is accepted and makes toString skip the server
	 * list.
	 */
	public void setServers( Collection< ConnectedHost > servers )
	{
		m_servers = servers;
	}
	
	/**
	 * Counts as connected unless the error is ConnectionDisabled or NotVisible. Any other error,
	 * and a null error, counts as connected, and m_state is not consulted. The constants are on
	 * the left of equals, so a null error does not throw.
	 */
	public boolean isEquipmentConected()
	{
		boolean conn = true;
		
		StateError xmsError = getError();
		if ( StateError.ConnectionDisabled.equals( xmsError ) )
		{
			conn = false;
		}
		
		if ( StateError.NotVisible.equals( xmsError ) )
		{
			conn = false;
		}
		
		return conn;
	}
	
	/**
	 * Getter for CheckingConfiguration state.
	 * 
	 * @return the current CheckingConfiguration state.
	 **/
	public boolean getCheckingConfiguration()
	{
		return m_checkingConfiguration;
	}

	/**
	 * Setter for CheckingConfiguration state.
	 * 
	 * @param s
	 **/
	public void setCheckingConfiguration( boolean s )
	{
		m_checkingConfiguration = s;
	}
	
	/**
	 * Getter for configuration checking progress.
	 * 
	 * @return Current Configuration Checking Progress (in %).
	 **/
	public int getCheckConfigProgress()
	{
		return m_checkConfigProgress;
	}
	
	/**
	 * Setter for configuration checking progress.
	 * 
	 * @param d
	 **/
	public void setCheckConfigProgress( int d )
	{
		// Stored as given, with no range check on the percentage.
		m_checkConfigProgress = d;
	}
	
	/**
	 * Getter for Downloading configuration state.
	 * 
	 * @return the current downloading state.
	 **/
	public boolean isDownloading()
	{
		return m_downloading;
	}

	/**
	 * Setter for Downloading state.
	 * 
	 * @param d
	 **/
	public void setDownloading( boolean d )
	{
		m_downloading = d;
	}
	
	public int getDownloadProgress()
	{
		return m_downloadProgress;
	}

	public void setDownloadProgress( int d )
	{
		m_downloadProgress = d;
	}

	/**
	 * Getter for current Update status.
	 * 
	 * @return the current update status.
	 **/
	public EMFirmwareUpdate.UpdateStatus getUpdateStatus()
	{
		return m_updateStatus;
	}
	
	/**
	 * Setter for UpdateStatus state.
	 * 
	 * @param s
	 **/
	public void setUpdateStatus( EMFirmwareUpdate.UpdateStatus s )
	{
		m_updateStatus = s;
	}
	
	/**
	 * Getter for update progress.
	 * 
	 * @return Current Update Progress (in %).
	 **/
	public int getUpdateProgress()
	{
		return m_updateProgress;
	}
	
	/**
	 * Setter for update progress.
	 * 
	 * @param p
	 **/
	public void setUpdateProgress( int p )
	{
		// Not checked against 0..100; the value is stored and printed as given.
		m_updateProgress = p;
	}
	
	public Date getFlashingStart()
	{
		// Uses Date.clone rather than TimeHelper. A null start stays null, and callers never share
		// the stored Date.
		return null != m_flashingStart ? (Date) m_flashingStart.clone() : null;
	}
	
	/**
	 * Setter for flashing start.
	 * 
	 * @param s
	 **/
	public void setFlashingStart( Date s )
	{
		// Stores a clone, so later changes to the caller's Date do not affect this state.
		m_flashingStart = ( null != s ? (Date) s.clone() : null );
	}
	
	/**
	 * Getter for update done status.
	 * 
	 * @return Current Update done status.
	 **/
	public int getUpdateDoneStatus()
	{
		return m_updateDoneStatus;
	}
	
	/**
	 * Setter for update done status.
	 * 
	 * @param s
	 **/
	public void setUpdateDoneStatus( int s )
	{
		// Codes follow the field comment: 0 is success, 1010-1070 are errors, 2010-2030 are
		// aborts. The value is not validated.
		m_updateDoneStatus = s;
	}
	
	/**
	 * Test if remote material is updating its firmware.
	 * 
	 * @return true if an update is in progress, else false.
	 */
	public boolean isUpdating()
	{
		// Derived only from the update status being non-null. Setting the status back to null ends
		// the update whatever the progress or done status say.
		return ( null != m_updateStatus );
	}
	
	/**
	 * Get last known remote configuration.
	 * @return the last known remote configuration, can be null.
	 */
	public TemplateConfiguration getTemplateConfiguration()
	{
		return m_tc;
	}
	
	/**
	 * Set last known remote configuration.
	 * @param tc
	 */
	public void setTemplateConfiguration( TemplateConfiguration tc )
	{
		m_tc = tc;
	}
	
	/**
	 * Return the hardware capabilities for this remote object.
	 * Can be null if not set (incoming event HardwareCapabilitiesReportType).
	 * @return the hardware capabilities by resource type.
	 */
	public Map< ResourceTypes, HardwareCapabilities > getHardwareCapabilities()
	{
		return m_hardwareCapabilities;
	}

	/**
	 * Setter for hardware capabilities (incoming event HardwareCapabilitiesReportType).
	 * @param hcs
	 */
	public void setHardwareCapabilities( Map< ResourceTypes, HardwareCapabilities > hcs )
	{
		m_hardwareCapabilities = hcs;
	}

	/********************************************************************************
	 * Override methods.
	 ********************************************************************************/

	/* 
	 * Overrides the toString method.
	 */
	@Override
	public String toString()
	{
		// The parent's output comes first, then this class's fields. Optional fields are left out
		// while null.
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty( "line.separator" );
		sb.append( super.toString() );
		//
		sb.append("[XRemoteMaterialState]:").append( nl );
		//
		sb.append("\tMState = ").append( m_state ).append( nl );		
		//
		sb.append("\tHard version = ").append( m_hardVersion ).append( nl );
		sb.append("\tSoft version = ").append( m_softVersion ).append( nl );
		sb.append("\tProtocol version = ").append( m_protocolVersion ).append( nl );
		sb.append("\tEquipement protocol version = ").append( m_eqptProtocolVersion ).append( nl );
		//
		sb.append("\tTypes (configured/material): ")
		  .append( m_configured_materialType ).append( "/" ).append( m_current_materialType ).append( nl );
		//
		sb.append("\tDomainId = ").append( getDomainId() ).append( nl );
		//
		if ( null != m_ourAddressSeenByRemoteEnd )
		{
			sb.append("\tOur address seen by remote = ").append( m_ourAddressSeenByRemoteEnd ).append( nl );
		}
		//
		if ( null != m_startDate )
		{
			sb.append("\tStart Date = ").append( m_startDate ).append( nl );
		}
		//
		if ( null != m_servers )
		{
			sb.append("\tConnected Servers: ").append( nl );
			for ( ConnectedHost ss : m_servers )
			{
				// Each server is printed on its own line from getAddr.
				sb.append( String.format( "Address: %s", ss.getAddr() ) ).append( nl );
			}
		}
		//
		if ( m_checkingConfiguration ) sb.append("\tCurrently synchronising the configuration.").append( nl );
		//
		if ( null != m_updateStatus )
		{
			// Shows the update progress as a bare number, with no percent sign.
			sb.append("\tFirmware update in progress (")
			  .append( m_updateProgress )
			  .append( ")" ).append( nl );
		}
		if ( null != m_flashingStart )
		{
			sb.append("\tFirmware flashing since ")
			  .append( m_flashingStart )
			  .append( nl );
		}
		
		return sb.toString();
	}
	
	/********************************************************************************
	 * Public Methods.
	 ********************************************************************************/
	abstract public ProductType getProductType();
	
	/**
	 * This method is used to compare, wether the equipment correspond or not to
	 * the remote that has been configured, by comparing Configured and Current
	 * material types. An unknown current type (-1) is never a mismatch.
	 * 
	 * @return true when there is a type mismatch, else false.
	 */
	public boolean equipmentTypeMismatch()
	{
		// Example: configured 5 and current -1 gives false. Configured 5 and current 0 gives true,
		// and 0 is the default before setMaterialModuleType is called, so an unset current type
		// reads as a mismatch.
		if ( UNKNOWN_MATERIAL_TYPE == getCurrentMaterialType() ) return false;
		else
		{
			return ( getConfiguredMaterialType() != getCurrentMaterialType() );
		}
	}
}
