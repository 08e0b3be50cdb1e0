/*
 * Holds one SNMP base configuration: the enable flag, the system location and contact, a list of
 * communities, a list of notification receivers, and the ids of the equipments it is attached to.
 * getXObjectId builds its reference from the SNMPBaseConfig type and this object's id. Both lists
 * start null and are only allocated by the add methods, so their getters can return null until
 * something is set or added. gotReceiversConfigured treats a null list and an empty list the same
 * way.
 */
package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.CollectionsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SNMPBaseConfiguration extends XNetObjectWithLabel implements Cloneable
{
	private static final long serialVersionUID = 1L;
	public final static int LABEL_MAX_LENGTH = 250;
	/** Maximum length of the system contact */
	final public static int SYS_CONTACT_MAXLENGTH = 250;
	/** Maximum length of the system location */
	final public static int SYS_LOCATION_MAXLENGTH = 250;
	
	/**
	 * These are the starting values of m_sysLocation and m_sysContact for every new instance. The
	 * setters store any value as given, including null, and do no check against the length maxima
	 * above.
	 */
	public static final String DEFAULT_SYSLOCATION = "EXAMPLECORP";
	public static final String DEFAULT_SYSCONTACT = "administrateur";

	/** Whether SNMP is enabled */
	private boolean m_enableSNMP = false;
	/** The system location */
	private String m_sysLocation = DEFAULT_SYSLOCATION;
	/** The system contact */
	private String m_sysContact = DEFAULT_SYSCONTACT;
	/** Each entry is one snmp community */
	private List<SnmpConfCommunity> m_communities = null;
	/** Each entry is one notification receiver */
	private List<SnmpConfNotifReceiver> m_receivers = null;
	/** Holds the references of the equipments this basesnmpconfiguration is attached to */
	private Collection<XObjectId> m_equipmentXids = null;

	public SNMPBaseConfiguration(int id) {
		super(id);
	}

	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.SNMPBaseConfig, getId());
	}

	public String getSysLocation() {
		return m_sysLocation;
	}
	public void setSysLocation(String l) {
		m_sysLocation = l;
	}
	public String getSysContact() {
		return m_sysContact;
	}
	public void setSysContact(String c) {
		m_sysContact = c;
	}
	public boolean getEnableSNMP() {
		return m_enableSNMP;
	}
	public void setEnableSNMP(boolean e) {
		m_enableSNMP = e;
	}
	/**
	 * Returns the list this object holds, not a copy, so changes made through it change this
	 * configuration.
	 */
	public List<SnmpConfCommunity> getCommunities() {
		return m_communities;
	}
	public void setCommunities(List<SnmpConfCommunity> coms) {
		m_communities = coms;
	}
	public List<SnmpConfNotifReceiver> getReceivers() {
		return m_receivers;
	}
	public void setReceivers(List<SnmpConfNotifReceiver> r) {
		m_receivers = r;
	}
	/**
	 * @return true if this snmpconfig has at least 1 notification receiver configured
	 */
	public boolean gotReceiversConfigured()
	{
		if(null == m_receivers) { return false; }
		return !m_receivers.isEmpty();
	}

	/**
	 * The list is created on first use, so a configuration that never gets a community keeps a
	 * null list.
	 */
	public void addCommunity(SnmpConfCommunity scc)
	{
		if(null == m_communities)
		{
			m_communities = new ArrayList<>();
		}
		m_communities.add(scc);
	}
	public void removeCommunity(int pos)
	{
		// The field takes whatever list the helper returns, so the list held afterwards may not be
		// the same object a caller got earlier from getCommunities.
		m_communities = CollectionsUtils.removeElementFromList(m_communities,pos);
	}

    public void addNotifReceiver(SnmpConfNotifReceiver snr)
    {
    	if(null == m_receivers) {
    		m_receivers = new ArrayList<>();
    	}
    	m_receivers.add(snr);
    }
	public void removeReceiver(int pos)
	{
		// This works like removeCommunity: the returned list replaces the field.
		m_receivers = CollectionsUtils.removeElementFromList(m_receivers,pos);
	}
	/**
	 * The collection is returned and stored by reference, and stays null unless it is set.
	 */
	public Collection<XObjectId> getEquipmentXids()
	{
		return m_equipmentXids;
	}
	public void setEquipmentXids(Collection<XObjectId> x)
	{
		m_equipmentXids = x;
	}
}
