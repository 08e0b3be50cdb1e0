package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

/**
 * Defines an SNMP supervisor. Supervisors are identifiers that are
 * used as stems to defines host in snmp protocol.<br>
 * //TODO: refactor and/or renamed this class, its name is not clear enough. ex: "snmp, supervisor.."
 */
public class SNMPSupervisor extends XNetObjectWithLabel implements Cloneable
{

    private static final long serialVersionUID = 1L;
    
    /**
     * The default snmp trap port
     */
    public static final int DEFAULT_SNMP_TRAP_PORT=162;

    /**
     * the address of the supervisor
     */
    private String m_address = null;
    
    /**
     * the trap port. by default, this port is 162
     */
    private int m_trapPort=DEFAULT_SNMP_TRAP_PORT;

    /**
     * The objects using this supervisor.
     */
    private Collection<XObjectId> m_usedBy = null;

    /**
     * Instantiates a new sNMP supervisor.
     *
     * @param id the id
     */
    public SNMPSupervisor(int id)
    {
        super(id);
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XNetObject#getXObjectId()
     */
    @Override
    public XObjectId getXObjectId()
    {
        // The object id is typed SNMPSupervisor, so it cannot collide with other object kinds that
        // share the same numeric id.
        return new XObjectId(XNetObjectType.SNMPSupervisor,getId());
    }

    /**
     * Gets the address.
     *
     * @return the address
     */
    public String getAddress()
    {
        return m_address;
    }
    
    /**
     * Gets the trap port of this supervisor, 162 (DEFAULT_SNMP_TRAP_PORT) by default.
     * @return the trap port
     */
    public int getTrapPort()
    {
        // When the port is 0, writeSNMPUnixFile leaves the port out of both trapsess and sink
        // lines.
        return m_trapPort;
    }
    
    /**
     * Sets the port on which to send snmp traps.
     * @param trapPort
     */
    public void setTrapPort(int trapPort)
    {
    	m_trapPort = trapPort;
    }

    /**
     * Sets the address.
     *
     * @param address the new address
     */
    public void setAddress(String address)
    {
        m_address = address;
    }

    /**
     * Gets the used by.
     *
     * @return the used by
     */
    public Collection<XObjectId> getUsedBy()
    {
        return m_usedBy;
    }

    /**
     * Sets the used by.
     *
     * @param usedBy the new used by
     */
    public void setUsedBy(Collection<XObjectId> usedBy)
    {
        m_usedBy = usedBy;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb=new StringBuilder();
        // toString uses the platform line separator, unlike the generated configuration file,
        // which always uses "\n".
        String nl = System.getProperty("line.separator");  //$NON-NLS-1$
        
        sb.append("SNMP Supervisor \"").append(getLabel()).append("\" (").append(getId()).append(")").append(nl); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("\thost address: ").append(m_address).append(nl);
        sb.append("\tTrap port: ").append(m_trapPort).append(nl);
        
        return sb.toString();
    }

    // (non-Javadoc)
    // @see java.lang.Object#clone()
    @Override
    public SNMPSupervisor clone()
    {
        try
        {
            // Object.clone is shallow, so the clone shares the m_usedBy collection with this
            // supervisor. The class is Cloneable, so the catch branch is not expected to run.
            return (SNMPSupervisor) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }

}
