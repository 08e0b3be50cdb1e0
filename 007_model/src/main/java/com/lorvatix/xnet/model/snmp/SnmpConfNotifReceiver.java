package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Defines a notification sink
 */
public final class SnmpConfNotifReceiver implements Cloneable,Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Types of notifications
     */
    public enum NotifReceiverType{
		/**
		 * SNMP version 1.
		 */
		TRAPSINK, 
		/**
		 * SNMP version 2.
		 */
		TRAP2SINK, 
		/**
		 * SNMP version 3.
		 */
		INFORMSINK
    }

    /**
     * The snmp version used by this trap.
     */
    private int m_version=1;

    /**
     * The type of notification receiver:
     * inform or trap(2)
     */
    private NotifReceiverType m_type=null;
    
    /**
     * The id of the associated Supervisor
     */
    private int m_supervisorId=0;
    
    /**
     * The community associated to this receiver
     */
    private String m_community=null;
    
    /**
     * Default constructor
     */
    public SnmpConfNotifReceiver()
    {
    }

    /**
     * @param type the type
     * @param supervisorId the supervisor id
     * @param community the community
     */
    public SnmpConfNotifReceiver(NotifReceiverType type,int supervisorId,String community)
    {
        // The constructor sets the type but not the version, so the version stays at its default
        // of 1.
        setType(type);
        setSupervisorId(supervisorId);
        setCommunity(community);
    }


    /**
     * @return the type
     */
    public NotifReceiverType getType()
    {
        return m_type;
    }

    /**
     * writeSNMPUnixFile chooses the directive from the version, not the type: 1 gives trapsink, 2
     * gives trap2sink, 3 gives informsink or trapsess, and any other value writes nothing.
     */
    public int getVersion()
    {
        return m_version;
    }

    public void setVersion(int version)
    {
        // Setting the version does not change m_type; the two fields are kept independently.
        m_version = version;
    }

    /**
     * @param type the type to set
     */
    public void setType(NotifReceiverType type)
    {
        m_type = type;
    }

    /**
     * @return the supervisorId
     */
    public int getSupervisorId() {
        return m_supervisorId;
    }

    /**
     * @param supervisorId the supervisorId to set
     */
    public void setSupervisorId(int supervisorId) {
        this.m_supervisorId = supervisorId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public final SnmpConfNotifReceiver clone() throws CloneNotSupportedException 
    {

        // A shallow copy is a full copy here, because every field is an int, an enum or an
        // immutable String.
        return (SnmpConfNotifReceiver)super.clone();
    }


    /**
     * @return the community
     */
    public String getCommunity() 
    {
        return m_community;
    }

    /**
     * @param community the community to set
     */
    public void setCommunity(String community) 
    {
        this.m_community = community;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		if(obj==this)
		{
			return true;
		}
		if(!(obj instanceof SnmpConfNotifReceiver))
		{
			return false;
		}

		// Supervisor id, version, type and community are compared.
		SnmpConfNotifReceiver other=(SnmpConfNotifReceiver)obj;
		
		if(m_supervisorId!=other.m_supervisorId)
		{
			return false;
		}
		if(m_version!=other.m_version)
		{
			return false;
		}
		if(!(EqualHelp.areEquals(m_type, other.m_type)))
		{
			return false;
		}
		if(!(EqualHelp.areEquals(m_community, other.m_community)))
		 {
			 return false;
		 }

		return true;
	}
	
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb=new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$

        sb.append(String.format("Notif receiver \"%s\" - type: %s - supervisorid: %d",m_community,String.valueOf(m_type),m_supervisorId)); //$NON-NLS-1$
        sb.append(nl);

        return sb.toString();
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Every instance returns 42. This stays consistent with equals, but it puts all receivers
		// in a single hash bucket. With assertions enabled (-ea), any call fails.
		assert false : "hashCode not designed";return 42;
	}
}
