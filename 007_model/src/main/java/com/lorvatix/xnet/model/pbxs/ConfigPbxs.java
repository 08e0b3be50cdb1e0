package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.maylis.sip.MaylisSIPConfig;
import com.lorvatix.xnet.model.pbxs.SIPServerConfig.DTMFMode;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * PBX part of the XNet configuration: general SIP server configuration, call zones,
 * call groups, extension points, PBXs, external servers, trunk clients, external
 * extensions, paging groups, Maylis resources and virtual extensions.
 */
public class ConfigPbxs implements XNetConfigObject
{
	/**
	 * Version from which PBX server types are supported.
	 */
	public static final String PBX_SERVERTYPE__SUPPORT_VERSION = "1.30.0";

	/**
	 * Version from which the global DTMF mode is supported.
	 */
	public static final String GLOBAL_DTMFMODE_SUPPORT_VERSION = "1.32.0";
	
	// Current Pbx ID
	private int		m_currentPbxId			= 0;

	// General SIP server configuration
	private SIPServerConfig	m_genConfig;

	// Callzones
	private Collection<CallZone> m_callZones	= null;

	// Callgroups
	private Collection<CallGroup> m_callGroups	= null;	

	// Extension points
	private Collection<XellipExtensionPoint>	m_extensionPoints	= null;

	// Pbxs
	private Map<Integer, Pbx>	m_pbxs				= null;

	// External servers
	private Map<Integer, ExternalServer> m_externalServers	= null;
	
	// Trunk clients
	private Map<Integer, TrunkClient> m_trunkClients		= null;

	// External extension point definitions
	private Map<Integer, ExternalExtension>	m_externalEpDefs	= null;
	
	// Page groups.
	private Map<Integer, PagingGroup>			m_pagingGroups		= null;

	// Maylis extension resources, keyed by their extension
	private Map<String, MaylisExtensionRes> m_maylisExtensionRes = null;

	private MaylisSIPConfig m_maylisSipConfig					= null;

	// Map which holds the virtual extensions that can be dialed
	private Map<Integer, VirtualExtension> m_virtualExtensions = null;

	/**
	 * Constructor of the class, initializes the internal objects.
	 */
	public ConfigPbxs()
	{
		super();
		m_currentPbxId = 0;
		// The general configuration starts non-null and setGenConfig keeps it that way. Every
		// other part starts null, and the getters return that null as is.
		m_genConfig = new SIPServerConfig();
		m_callZones = null;
		m_callGroups = null;			
		m_extensionPoints = null;
		m_pbxs = null;
		m_externalServers = null;
		m_trunkClients = null;		
		m_externalEpDefs = null;
		m_pagingGroups = null;
		m_maylisExtensionRes = null;
		m_maylisSipConfig = null;
		m_virtualExtensions = null;
	}

	/**
	 * Sets the SIP server configuration
	 * @param genConfig The SIP server configuration
	 */
	public void setGenConfig(SIPServerConfig genConfig)
	{
		// A null argument resets to a fresh default instead of storing null, so getGenConfig never
		// returns null.
		if (null == genConfig) {
			m_genConfig = new SIPServerConfig();			
		} else {
			m_genConfig = genConfig;
		}
	}

	/**
	 * @return The SIP server configuration
	 */
	public SIPServerConfig getGenConfig()
	{
		return m_genConfig;
	}

	/**
	 * Sets the current PBX ID
	 * @param id The current PBX ID
	 */
	public void setCurrentPbxId(int id)
	{
		m_currentPbxId = id;
	}

	/**
	 * @return The current PBX ID
	 */
	public int getCurrentPbxId()
	{
		return m_currentPbxId;
	}	
	
	/**
	 * Gives the current PBX a new id and keeps its map key in step. Example: current id 3, map
	 * {3→A}, called with 7: A gets id 7, the map becomes {7→A} and the current id is 7. A Pbx
	 * already stored under the new id is replaced. With no current PBX in the map, or the id
	 * unchanged, only the current id is set. With no map at all, nothing changes, not even the
	 * current id.
	 */
	public void checkUpdatePbxIdOfCurrentPbx(int id){
		if(null==m_pbxs) return;
		Pbx currentPbx = m_pbxs.get(m_currentPbxId);
		if(null!=currentPbx && currentPbx.getId()!=id){
			// Re-key the current pbx under its new id
			currentPbx.setId(id);
			// The removal uses the old key, still held in m_currentPbxId. setId must run before
			// put, because the new key is read from the Pbx.
			m_pbxs.remove(m_currentPbxId);
			m_pbxs.put(currentPbx.getId(), currentPbx);										
		}
		setCurrentPbxId(id);
	}
	
	/**
	 * Looks up by map key. Returns null when no PBXs are stored or none is keyed by the current
	 * id.
	 */
	public Pbx getCurrentPbx(){
		if(null==m_pbxs) return null;
		return m_pbxs.get(m_currentPbxId);
	}

	/**
	 * @return The list of call zones
	 */
	public Collection<CallZone> getCallZones()
	{
		return m_callZones;
	}
	
	/**
	 * Sets the list of call zones.
	 * @param zones List of call zones.
	 */
	public void setCallZones(Collection<CallZone> zones)
	{
		// An empty collection is stored as null, so the getter never returns an empty collection
		// and equals sees empty and unset alike. The caller's collection is kept by reference, not
		// copied, so later changes to it show here.
		if ((null != zones) && (0 == zones.size())) {
			zones = null;
		}
		
		m_callZones = zones;
	}
	

	/**
	 * @return The list of call groups
	 */
	public Collection<CallGroup> getCallGroups()
	{
		return m_callGroups;
	}
	
	/**
	 * Sets the list of the call groups.
	 * @param groups List of call groups.
	 */
	public void setCallGroups(Collection<CallGroup> groups)
	{
		// Same empty-to-null rule as setCallZones, and the collection is kept by reference.
		if ((null != groups) && (0 == groups.size())) {
			groups = null;
		}
		
		
		m_callGroups = groups;
	}

	/**
	 * @return The list of extension points.
	 */
	public Collection<XellipExtensionPoint> getExtensionPoints()
	{
		return m_extensionPoints;
	}
	
	/**
	 * Sets the list of extension points.
	 * @param points The list of extension points.
	 */
	public void setExtensionPoints(Collection<XellipExtensionPoint> points)
	{
		// Same empty-to-null rule as setCallZones. addXellipExtensionPoint later appends to this
		// same collection.
		if ((null != points) && (0 == points.size())) {
			points = null;
		}
		
		m_extensionPoints = points;
	}

	/**
	 * @return The list of PBXs
	 */
	public Collection<Pbx> getPbxs()
	{
		// Returns a live view of the map. A later setPbxs with a non-empty collection clears and
		// refills the same map, and this view shows the new content.
		return (null != m_pbxs) ? m_pbxs.values() : null;
	}	
	
	/**
	 * Sets the list of PBXs.
	 * @param pbxs List of PBXs.
	 */
	public void setPbxs(Collection<Pbx> pbxs)
	{
		// Entries are keyed by getId(), so with duplicate ids the last one wins. An empty or null
		// collection drops the map, so getPbxs returns null, never empty.
		if ((null != pbxs) && (!pbxs.isEmpty())) {
			if (null == m_pbxs) {
				m_pbxs = new HashMap<Integer, Pbx>();
			} else {
				pbxs = new ArrayList<Pbx>(pbxs);
				m_pbxs.clear();
			}
			for (Pbx pbx : pbxs) {
				m_pbxs.put(pbx.getId(), pbx);
			}
		} else {
			m_pbxs = null;
		}		
	}
	
	/**
	 * Sets the list of external servers
	 * @param externalServers The list of external servers
	 */
	public void setExternalServers(Collection<ExternalServer> externalServers)
	{
		// Same keying by getId() and empty-to-null rule as setPbxs.
		if ((null != externalServers) && (!externalServers.isEmpty())) {
			if (null == m_externalServers) {
				m_externalServers = new HashMap<Integer, ExternalServer>();
			} else {
				externalServers = new ArrayList<ExternalServer>(externalServers);
				m_externalServers.clear();
			}
			for (ExternalServer ext : externalServers) {
				m_externalServers.put(ext.getId(), ext);
			}
		} else {
			m_externalServers = null;
		}		
	}	

	/**
	 * @return The list of external servers
	 */
	public Collection<ExternalServer> getExternalServers()
	{
		return null != m_externalServers ? m_externalServers.values() : null;
	}

	/**
	 * Gets the external server with the specified ID
	 * @param id The external server ID
	 * @return The specified external server
	 */
	public ExternalServer getExternalServer(int id)
	{
		return (null != m_externalServers) ? m_externalServers.get(id) : null;
	}	

	/**
	 * Sets the list of trunk clients
	 * @param clients The list of trunk clients
	 */
	public void setTrunkClients(Collection<TrunkClient> clients)
	{
		// Same keying by getId() and empty-to-null rule as setPbxs.
		if ((null != clients) && (!clients.isEmpty())) {
			if (null == m_trunkClients) {
				m_trunkClients = new HashMap<Integer, TrunkClient>();
			} else {
				clients = new ArrayList<TrunkClient>(clients);
				m_trunkClients.clear();
			}
			for (TrunkClient cl : clients) {
				m_trunkClients.put(cl.getId(), cl);
			}
		} else {
			m_trunkClients = null;
		}		
	}	
	
	/**
	 * @return The list of trunk clients
	 */
	public Collection<TrunkClient> getTrunkClients()
	{
		return null != m_trunkClients ? m_trunkClients.values() : null;
	}	

	/**
	 * Retrieves a trunk client by its Id
	 * @param id The ID of the trunk client
	 * @return The trunk client or null if not found
	 */
	public TrunkClient getTrunkClient(int id)
	{
		return (null != m_trunkClients) ? m_trunkClients.get(id) : null;
	}	

	/**
	 * @return The list of definitions of external extension points
	 */
	public Collection<ExternalExtension> getExternalEpDefs()
	{
		return null != m_externalEpDefs ? m_externalEpDefs.values() : null;
	}	
	
	/**
	 * Sets the list of definitions of external extension points.
	 * @param extEPDefs The list of definitions of external extension points.
	 */
	public void setExternalEpDefs(Collection<ExternalExtension> extEPDefs)
	{
		// Same keying by getId() and empty-to-null rule as setPbxs.
		if ((null != extEPDefs) && (!extEPDefs.isEmpty())) {
			if (null == m_externalEpDefs) {
				m_externalEpDefs = new HashMap<Integer, ExternalExtension>();
			} else {
				extEPDefs = new ArrayList<ExternalExtension>(extEPDefs);
				m_externalEpDefs.clear();
			}
			for (ExternalExtension ext : extEPDefs) {
				m_externalEpDefs.put(ext.getId(), ext);
			}
		} else {
			m_externalEpDefs = null;
		}		
	}
	
	/**
	 * Sets the list of page groups
	 * @param pagingGroups The list of page groups
	 */
	public void setPagingGroups(Collection<PagingGroup> pagingGroups)
	{
		// Same keying by getId() and empty-to-null rule as setPbxs.
		if ((null != pagingGroups) && (!pagingGroups.isEmpty())) {
			if (null == m_pagingGroups) {
				m_pagingGroups = new HashMap<Integer, PagingGroup>();
			} else {
				pagingGroups = new ArrayList<PagingGroup>(pagingGroups);
				m_pagingGroups.clear();
			}
			for (PagingGroup pg : pagingGroups) {
				m_pagingGroups.put(pg.getId(), pg);
			}
		} else {
			m_pagingGroups = null;
		}		
	}
	
	/**
	 * @return The list of page groups
	 */
	public Collection<PagingGroup> getPagingGroups()
	{
		return null != m_pagingGroups ? m_pagingGroups.values() : null;
	}

	/**
	 * @return The list of Maylis extension resources
	 */
	public Collection<MaylisExtensionRes> getMaylisExtensionRess()
	{
		return null != m_maylisExtensionRes ? m_maylisExtensionRes.values() : null;
	}
	
	/**
	 * Sets the list of Maylis extension resources
	 * @param mers The list of Maylis extension resources
	 */
	public void setMaylisExtensionRess(Collection<MaylisExtensionRes> mers)
	{
		// Keyed by getExtension(), not by id, so of two resources with the same extension only the
		// last is kept.
		if ((null != mers) && (!mers.isEmpty())) {
			if (null == m_maylisExtensionRes) {
				m_maylisExtensionRes = new HashMap<String, MaylisExtensionRes>();
			} else {
				mers = new ArrayList<MaylisExtensionRes>(mers);
				m_maylisExtensionRes.clear();
			}
			for (MaylisExtensionRes ext : mers) {
				m_maylisExtensionRes.put(ext.getExtension(), ext);
			}
		} else {
			m_maylisExtensionRes = null;
		}				
	}
	
	/**
	 * @return The Maylis SIP configuration
	 */
	public MaylisSIPConfig getMaylisSIPConfig ()
	{
		return m_maylisSipConfig;
	}
	
	/**
	 * Sets the Maylis SIP configuration
	 * @param config The new values of the Maylis SIP configuration
	 */
	public void setMaylisSIPConfig(MaylisSIPConfig config)
	{
		m_maylisSipConfig = config;
	}
	
	/**
	 * Sets the list of virtual extensions
	 * @param sexts The list of virtual extensions
	 */
	public void setVirtualExtensions(Collection<VirtualExtension> sexts)
	{
		// Same keying by getId() and empty-to-null rule as setPbxs.
		if ((null != sexts) && (!sexts.isEmpty())) {
			if (null == m_virtualExtensions) {
				m_virtualExtensions = new HashMap<Integer, VirtualExtension>();
			} else {
				sexts = new ArrayList<VirtualExtension>(sexts);
				m_virtualExtensions.clear();
			}
			for (VirtualExtension se : sexts) {
				m_virtualExtensions.put(se.getId(), se);
			}
		} else {
			m_virtualExtensions = null;
		}				
	}
	
	/**
	 * Method that adds a virtual extension to the internal map
	 * @param se The virtual extension to add
	 */
	public void addVirtualExtension(VirtualExtension se)
	{
		// A null argument is ignored. One whose id is already stored replaces that entry.
		if(null != se){
			if(null == m_virtualExtensions){
				m_virtualExtensions = new HashMap<Integer, VirtualExtension>();
			}
			m_virtualExtensions.put(se.getId(), se);
		}
	}
	
	/**
	 * @return The list of virtual extensions
	 */
	public Collection<VirtualExtension> getVirtualExtensions()
	{
		return null != m_virtualExtensions ? m_virtualExtensions.values() : null;
	}
	
	/**
	 * Method that adds an extension point to the internal collection
	 * @param xep The extension point to add
	 */
	public void addXellipExtensionPoint(XellipExtensionPoint xep)
	{
		// Appends to the collection given to setExtensionPoints when one is held, so that
		// collection must accept add. A new ArrayList is made only when none is held, and a null
		// argument is ignored.
		if(null != xep){
			if(null == m_extensionPoints){
				m_extensionPoints = new ArrayList<XellipExtensionPoint>();
			}
			m_extensionPoints.add(xep);
		}
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfigPbxs :").append(nl);
		sb.append("Pbx Id : ").append(m_currentPbxId).append(nl);
		sb.append(m_genConfig).append(nl);
		sb.append("Extension Points: ");
		if (null != m_extensionPoints) {
			for (XellipExtensionPoint ep : m_extensionPoints) {
				sb.append(ep).append(", ");
			}
		}

		sb.append("Call Zones: ");
		if (null != m_callZones) {
			for (CallZone cz : m_callZones) {
				sb.append(cz).append(", ");
			}
		}
		sb.append(nl);

		sb.append("Call Groups: ");
		if (null != m_callGroups) {
			for (CallGroup cg : m_callGroups) {
				sb.append(cg).append(", ");
			}
		}
		sb.append(nl);

		// Log Pbxs
		sb.append("Pbxs: ");
		if (null != m_pbxs) {
			for (Pbx pbx : m_pbxs.values()) {
				sb.append(pbx).append(", ");
			}
		}
		sb.append(nl);

		// External servers
		sb.append("External Servers: ").append(null == m_externalServers ? 0 : m_externalServers.size());
		if (null != m_externalServers) {
			for (ExternalServer es : m_externalServers.values()) {
				sb.append(es).append(nl);
			}
		}
		sb.append(nl);

		// Trunk clients
		sb.append("Trunk clients: ").append(null == m_trunkClients ? 0 : m_trunkClients.size());
		if (null != m_trunkClients) {
			for (TrunkClient es : m_trunkClients.values()) {
				sb.append(es).append(nl);
			}
		}
		sb.append(nl);

		// External extensions
		sb.append("External extensions: ").append(null == m_externalEpDefs ? 0 : m_externalEpDefs.size());
		if (null != m_externalEpDefs) {
			for (ExternalExtension extEP : m_externalEpDefs.values()) {
				sb.append(extEP).append(nl);
			}
		}
		sb.append(nl);

		// Paging groups
		sb.append("Paging groups: ").append(null == m_pagingGroups ? 0 : m_pagingGroups.size());
		if (null != m_pagingGroups) {
			for (PagingGroup pg : m_pagingGroups.values()) {
				sb.append(pg).append(nl);
			}
		}
		sb.append(nl);

		// Maylis extensions
		sb.append("Maylis extensions res: ").append(null == m_maylisExtensionRes ? 0 : m_maylisExtensionRes.size());
		if (null != m_maylisExtensionRes) {
			for (MaylisExtensionRes mer : m_maylisExtensionRes.values()) {
				sb.append(mer).append(nl);
			}
		}
		sb.append(nl);
		
		// Virtual extensions
		sb.append("Virtual extensions: ");
		if (null != m_virtualExtensions) {
			for (VirtualExtension se : m_virtualExtensions.values()) {
				sb.append(se).append(nl);
			}
		}
		sb.append(nl);
		
		// Maylis SIP configuration
		if(null != m_maylisSipConfig){
			sb.append("\t").append(m_maylisSipConfig).append(nl);
		}
		sb.append(nl);

		return sb.toString();
	}

	/**
	 * Compares every part except m_currentPbxId. Since the setters turn empty collections into
	 * null, an empty part and an unset part compare equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}

		if ( !(obj instanceof ConfigPbxs) )
		{
			return false;
		}

		ConfigPbxs otherConfigPbxs = (ConfigPbxs)obj;

		if ( !EqualHelp.areEquals(m_genConfig, otherConfigPbxs.m_genConfig) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_extensionPoints, otherConfigPbxs.m_extensionPoints) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_callZones, otherConfigPbxs.m_callZones) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_callGroups, otherConfigPbxs.m_callGroups) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_pbxs, otherConfigPbxs.m_pbxs) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_externalServers, otherConfigPbxs.m_externalServers) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_trunkClients, otherConfigPbxs.m_trunkClients) )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_externalEpDefs, otherConfigPbxs.m_externalEpDefs) )
		{
			return false;
		}		

		if ( !EqualHelp.areEquals(m_pagingGroups, otherConfigPbxs.m_pagingGroups) )
		{
			return false;
		}		
		
		if ( !EqualHelp.areEquals(m_maylisExtensionRes, otherConfigPbxs.m_maylisExtensionRes) )
		{
			return false;
		}
		
		if ( !EqualHelp.areEquals(m_maylisSipConfig, otherConfigPbxs.m_maylisSipConfig) )
		{
			return false;
		}
		
		if ( !EqualHelp.areEquals(m_virtualExtensions, otherConfigPbxs.m_virtualExtensions) )
		{
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetConfigObject#isEqual(java.lang.Object, java.util.Collection)
	 */
	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched)
	{
		// Records only the ConfigPbxs type, not which part differed. A null mismatched collection
		// is accepted.
		boolean equals = equals(o);
		if (!equals && (null != mismatched)) {
			mismatched.add(XNetObjectType.ConfigPbxs);	
		}

		return equals;
	}

	/**
	 * Gets the Local PBX from the PBXs list.
	 * @return The Local PBX from the PBXs list.
	 */
	public Pbx getLocalPbx()
	{
		// Matches on each Pbx's own id rather than on the map key, so it still finds a Pbx whose
		// id changed after it was stored, which getCurrentPbx would miss.
		if (null == m_pbxs) {
			return null;
		}

		for (Pbx apbx : m_pbxs.values()) {
			if (m_currentPbxId == apbx.getId()) {
				return apbx;
			}
		}

		return null;
	}

	/**
	 * Sets material type 0 on every PBX's SIP server, so each stored Pbx needs a non-null SIP
	 * server. Does nothing when no PBXs are stored.
	 */
	public void removePbxsServerTypes(){
		if(null==m_pbxs) return;
		for(Pbx pbx : m_pbxs.values()){				
			pbx.getSIPServer().setMaterialType(0);
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetConfigObject#getCorrespondingObjectTypes()
	 */
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes()
	{
		// Returns a copy of the shared static array, so a caller changing it can't alter what
		// later calls return.
		return s_types.clone();
	}

	private static final XNetObjectType[] s_types = new XNetObjectType[] {XNetObjectType.ConfigPbxs};


	/**
	 * A constant hash stays consistent with equals whatever the mutable parts hold, but puts every
	 * instance in one hash bucket.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}
	
	/**
	 * Sets the global DTMF mode to RFC and replaces the default DTMF mode of the extension points.
	 * @param currentGlobal if null, the extension points are not updated
	 */
	public void formatExtensionsDtmfMode(DTMFMode currentGlobal){
		// The global mode becomes RFC even when currentGlobal is null. Points on DM_DEFAULT then
		// receive currentGlobal, the global mode from before this call, so their effective mode
		// stays the same. Example: global X, point on DM_DEFAULT, called with X: global becomes
		// RFC, point becomes X.
		if(null!=m_genConfig){
			m_genConfig.setDtmfMode(DTMFMode.DM_RFC);
		}
		// Returning here leaves DM_DEFAULT points following the new RFC global.
		if(null==currentGlobal) return;
		if(null!=m_extensionPoints){
			for (XellipExtensionPoint ep : m_extensionPoints) {
				DTMFMode d = ep.getSimpleDtmfMode();
				if (DTMFMode.DM_DEFAULT.equals(d)){
					ep.setSimpleDtmfMode(currentGlobal);
				}
			}
		}
	}
	
	/**
	 * Replaces the default DTMF mode of the extension points by the global DTMF mode
	 * (RFC when there is no general configuration).
	 */
	public void replaceDefaultDTMFModeByGlobalMode() {
		// RFC is used only when m_genConfig is null, which the constructor and setGenConfig never
		// allow. Otherwise the general mode is copied into each DM_DEFAULT point.
		DTMFMode currentGlobal = DTMFMode.DM_RFC;
		if(null!=m_genConfig){
			currentGlobal = m_genConfig.getDtmfMode();
		}
		if(null!=m_extensionPoints){
			for (XellipExtensionPoint ep : m_extensionPoints) {
				DTMFMode d = ep.getSimpleDtmfMode();
				if (DTMFMode.DM_DEFAULT.equals(d)){
					ep.setSimpleDtmfMode(currentGlobal);
				}
			}
		}					
	}
}
