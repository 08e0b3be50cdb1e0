package com.lorvatix.xnet.model.network;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class contains the network configuration (interfaces, DNS, hostname ...)
 * 
 */
public class NetworkConfig implements XNetConfigObject
{
    private String m_hostName = null;
    private String m_domainName = null;
    private HostnameConfig m_hostnameConfig = null;
    /**
     * Both containers are created here and never replaced, only emptied by clearInterfaces.
     */
    private IntfConfigsContainer m_interfaces = new IntfConfigsContainer();
    /**
     * Holds a name only; it is not checked against the interface container.
     */
    private String m_intfWithDefaultGateway = null;
    private IntfConfigsContainer m_avahiInterfaces = new IntfConfigsContainer();
    private DNSConfig m_dnsConfig = null;
    private WifiInfos m_wifiInfos = null;

    /**
     * Get HostName.
     * @return
     */
    public String getHostName()
    {
        return m_hostName;
    }

    /**
     * Set HostName.
     * @param hostName The hostName to set.
     */
    public void setHostName( String hostName )
    {
        m_hostName = hostName;
    }

    /**
     * Get DomainName for DNS resolutions
     * @return
     */
    public String getDomainName()
    {
        return m_domainName;
    }

    /**
     * Gets the Interfaces config. 
     * <p>
     * <b>The returned object isn't a copy so that do not modify it by yourself.</b> 
     */
    public IntfConfigsContainer getInterfaces()	{ return m_interfaces; }
    /**
     * Gets the Interface list.
     * <p>
     * <b>The returned collection isn't a copy so that do not modify it by yourself.</b> 
     * @return a Collection of interface configurations, or null if none present
     */
    public Collection< IntfConfig > getIntfConfigs(){ return m_interfaces.getIntfConfigs(); }
	/**
	 * Sets interfaces config
     * @param intfs a collection of interface configurations to replace all the actual ones, or null to clear.
	 */
	public void setIntfConfigs( Collection< IntfConfig > intfs ){ m_interfaces.setIntfConfigs( intfs ); }	
	
	/**
     * Gets the Avahi Interfaces config. 
     * <p>
     * <b>The returned object isn't a copy so that do not modify it by yourself.</b> 
     */
    public IntfConfigsContainer getAvahiInterfaces(){ return m_avahiInterfaces; }
    /**
     * Gets the Avahi Interface list.
     * <p>
     * <b>The returned collection isn't a copy so that do not modify it by yourself.</b> 
     * @return a Collection of interface configurations, or null if none present
     */
    public Collection< IntfConfig > getAvahiIntfConfigs(){ return m_avahiInterfaces.getIntfConfigs(); }
    /**
     * Sets Avahi interfaces config
     * @param intfs a collection of interface configurations to replace all the actual ones, or null to clear.
     */
    public void setAvahiIntfConfigs( Collection< IntfConfig > intfs ){ m_avahiInterfaces.setIntfConfigs( intfs ); }   
    
    /**
     * Set DomainName for DNS resolutions
     * @param domainName
     */
    public void setDomainName( String domainName )
    {
        m_domainName = domainName;
    }
    
    /**
     * Get DNS config
     * @return
     */
    public DNSConfig getDNSConfig()
    {
    	return m_dnsConfig;
    }

    /**
     * Set DNS config
     * @param config
     */
    public void setDNSConfig( DNSConfig config )
    {
    	m_dnsConfig = config;
    }
    
    /**
     * Get hostname config
     * @return
     */
    public HostnameConfig getHostnameConfig()
    {
        return m_hostnameConfig;
    }
    
    /**
     * Set hostname config
     * @param config
     */
    public void setHostnameConfig( HostnameConfig config )
    {
        m_hostnameConfig = config;
    }
    
    /**
     * Get interface used to connect out of the LAN (default gateway).
     * @return the name of the interface providing the default gateway
     */
    public String getIntfWithDefaultGateway()
    {
    	return m_intfWithDefaultGateway;
    }

    /**
     * Set interface used to connect out of the LAN (default gateway).
     * @param intfName the name of the interface configured to provide default gateway
     */
    public void setIntfWithDefaultGateway( String intfName )
    {
        m_intfWithDefaultGateway = intfName;
    }

    /**
     * Get WifiInfos
     * @return
     */
    public WifiInfos getWifiInfos()
    {
        return m_wifiInfos;
    }
    
    /**
     * Set WifiInfos
     * @param wifiInfos the wifi infos
     */
    public void setWifiInfos( WifiInfos wifiInfos )
    {
        m_wifiInfos = wifiInfos;
    }

    /**
     * @inheritDoc
     */
	@Override
	public String toString()
	{	
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// General network params
		sb.append( "NetworkConfig : " ).append( nl );
		if ( m_domainName != null )
		{
		    sb.append( "\tDomain name = " ).append( m_domainName ).append( nl );            
		}
		
		// Interfaces
		sb.append( m_interfaces ).append( nl );  
		
		// Avahi interfaces
		if ( m_avahiInterfaces.gotInterfaces() )
		{  
			sb.append( "Avahi interfaces : " ).append( nl ); 
			sb.append( m_avahiInterfaces ).append( nl );
		}
        
        // DNS
        if ( m_dnsConfig != null )
        {
            sb.append( m_dnsConfig ).append( nl );
        }
        
		// Hostname
		if ( m_hostnameConfig != null )
		{
			sb.append( m_hostnameConfig ).append( nl );
		}

		return sb.toString();
	}
    
    /**
     * @inheritDoc
     */
    @Override
    public boolean isEqual( Object obj, Collection< XNetObjectType > filteredTypes )
    {
        // filteredTypes is not consulted, and NetworkConfig does not override equals, so this is
        // true only for the same instance.
        return equals( obj );
    }

    /**
     * @inheritedDoc
     */
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes()
	{
	    return new XNetObjectType[] { XNetObjectType.LocalSecurityConfig };
	}
	
	/**
	 * Gets the active interfaces list.
	 * <p>
	 * <b>The returned interfaces aren't copies so that do not modify them by yourself.</b> 
	 * @return a Collection of active interfaces configurations, or null if none found (i.e. there is no interface or none of them is active)
	 */
	public Collection< IntfConfig > getActiveInterfaces()
	{
		// Null, not an empty list, is returned when nothing matches, so callers must check for
		// null.
		Collection< IntfConfig > res = null;
    	if ( null != m_interfaces )
    	{
    		Collection< IntfConfig > intfs = m_interfaces.getIntfConfigs();
    		if ( null != intfs )
    		{
    			for ( IntfConfig intf : intfs )
    			{
    				String ip = intf.getIP();
    				// Same test as IntfConfig.isActive: current IP non-null and non-empty.
    				if ( null != ip && ip.length() > 0 )
    				{
    					if ( null == res )
    					{
    						res = new ArrayList< IntfConfig >();
    					}
    					res.add( intf );
    				}
    			}
    		}
    	}
		return res;
	}

    /**
     * Gets the interfaces list with ethernet connected.
     * <p>
     * <b>The returned interfaces aren't copies so that do not modify them by yourself.</b> 
     * @return a Collection of ethernet connected interfaces configurations, or null if none found (i.e. there is no interface or none of them has connected ethernet cable)
     */
    public Collection< IntfConfig > getEthConnectedInterfaces()
    {
        // Null, not an empty list, is returned when no interface is connected.
        Collection< IntfConfig > res = null;
        if ( null != m_interfaces )
        {
            Collection< IntfConfig > intfs = m_interfaces.getIntfConfigs();
            if ( null != intfs )
            {
                for ( IntfConfig intf : intfs )
                {
                    // Uses only the connected flag, so the bridge interface is included here,
                    // unlike getEthConnectedInterfacesList.
                    if ( intf.getEthConnected() )
                    {
                        if ( null == res )
                        {
                            res = new ArrayList< IntfConfig >();
                        }
                        res.add( intf );
                    }
                }
            }
        }
        return res;
    }

    /**
     * Gets the comma separated interfaces list with ethernet connected, bridge interface excluded.
     * @return a String containing the comma separated interfaces list (e.g. eth0, eth1)
     */
    public String getEthConnectedInterfacesList()
    {
        StringBuilder sb = new StringBuilder();

        if ( null != m_interfaces )
        {
            boolean firstIntf = true;
            Collection< IntfConfig > intfs = m_interfaces.getIntfConfigs();
            if ( null != intfs )
            {
                for ( IntfConfig intf : intfs )
                {
                    // Bridge name compared ignoring case, so "BR0" is skipped too. With eth0, eth1
                    // and br0 connected the result is "eth0, eth1", in map iteration order. No
                    // match gives an empty string, not null.
                    if ( ! IntfConfig.BRIDGE_INTF_NAME.equalsIgnoreCase( intf.getName() ) &&
                        intf.getEthConnected() )
                    {
                        // The flag puts ", " only between names, never before the first.
                        if ( firstIntf )
                        {
                            firstIntf = false;
                        }
                        else
                        {
                            sb.append( ", " );
                        }
                        sb.append( intf.getName() );
                    }
                }
            }
        }
        return sb.toString();
    }

	public void clearInterfaces() 
	{
		// Both containers drop their maps, so getIntfConfigs and getAvahiIntfConfigs return null
		// afterwards; DNS, hostname and default gateway settings are kept.
		m_interfaces.clear();
		m_avahiInterfaces.clear();
	}

	public void addIntfConfigs( IntfConfig intf ) 
	{
		// Adds to the main interfaces only, replacing any config with the same name; null is
		// ignored.
		m_interfaces.addIntfConfig( intf );
	}
}
