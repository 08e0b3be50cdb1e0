/*
 * Holds one network interface's configuration and state. The current addresses (ip, mask, gateway)
 * are kept apart from the static values set by the *Cfg setters. It also carries bridge,
 * spanning-tree, VLAN and Ethernet link flags and an optional SecurityConfig. Several boolean
 * flags also have int accessors, where 0 reads as false and any other value as true.
 * setUseDHCP(true) wipes the static values, and setIPCfg switches DHCP off. clone copies the
 * fields one by one, so copies share the same SecurityConfig object.
 */
package com.lorvatix.xnet.model.network;

/**
 * This class represents an Ethernet Interface configuration.
 * 
 */
public final class IntfConfig implements Cloneable 
{
	/**
	 * getIsBridge reports an interface with exactly this name as a bridge whatever its flag says;
	 * NetworkConfig also leaves this name out, ignoring case, when it lists connected interfaces.
	 */
	public static final String BRIDGE_INTF_NAME = "br0"; 
	
	/**
	 * Possible interface types
	 */
	public enum IntfType
	{
		INTF_TYPE_ETHETNET,
		INTF_TYPE_WIFI
	}
	
	private String m_name = null;
	private IntfType m_type = IntfType.INTF_TYPE_ETHETNET;
	private String m_Mac = null;
	private boolean m_useDHCP = false;
	/**
	 * Current address, which isActive and NetworkConfig.getActiveInterfaces test; the configured
	 * address below is printed only when DHCP is off.
	 */
	private String m_ip = null;
	private String m_ip_configured = null;
	private String m_mask = null;
	private String m_mask_configured = null;
	private String m_gateway = null;
	private String m_gateway_configured = null;
	private String m_broadcast = null;
	private boolean m_isBridge = false;		
	/**
	 * Null means no value; toString then prints no "Bridged by" line.
	 */
	private String m_isBridgedBy = null;
	private boolean m_disabled = false;
	private boolean m_spanningTree = false;
	
	// Ethernet specifics
	private boolean m_ethAutoneg = false;
	private int m_ethSpeed = 0;
	private String m_ethMode = null;
    private boolean m_useVlan = false;
    private int m_vlanTag = 0;
    private int m_vlanPriority = 0;
    /**
     * Not copied by clone; the clone and the original point to the same object.
     */
    private SecurityConfig m_security = null;
    private boolean m_ethConnected = false;
	
	public IntfConfig( String name )
	{
		setName( name );
	}

	public String getName(){ return m_name; }
	public void setName(String name ){ m_name = name; }
	
	public IntfType getIntfType() { return m_type; }
	public void setIntfType( IntfType type ) { m_type = type; }
	
	public String getIP(){ return m_ip; }
	public String getIPCfg(){ return m_ip_configured; }
	public String getGateway(){ return m_gateway; }
	public String getGatewayCfg(){ return m_gateway_configured; }
	public String getMask(){ return m_mask; }
	public String getMaskCfg(){ return m_mask_configured; }
	public boolean isUseDHCP(){ return m_useDHCP; }
	
	public void setIP( String ip ){ m_ip = ip; }
	/**
	 * Only this static setter turns DHCP off; the mask and gateway setters leave the flag alone. A
	 * later setUseDHCP(true) clears the value again.
	 */
	public void setIPCfg( String ip ){ m_useDHCP = false; m_ip_configured = ip; }
	public void setGateway( String gateway ){ m_gateway = gateway; }
	public void setGatewayCfg( String gateway ){ m_gateway_configured = gateway; }
	public void setMask( String mask ){ m_mask = mask; }
	public void setMaskCfg( String mask  ){ m_mask_configured = mask; }
	/**
	 * True clears the three configured values and the broadcast but keeps the current ip, mask and
	 * gateway; false changes no other field.
	 */
	public void setUseDHCP( boolean use ) 
	{ 
		m_useDHCP = use; 
		if ( m_useDHCP )
		{
			m_ip_configured = null;
			m_gateway_configured = null;
			m_mask_configured = null;
			m_broadcast = null;
		}
	}
	
	public String getBroadcast(){ return m_broadcast; }
	public String getMac(){ return m_Mac; }
	public void setBroadcast( String broadcast ){ m_broadcast = broadcast; }
	public void setMac( String mac ){ m_Mac = mac; }

	/**
	 * Only this getter applies the name rule. getIsBridgeAsInt and toString read the raw flag, so
	 * an interface named br0 with the flag unset gives true here but 0 there.
	 */
	public boolean getIsBridge(){
		if (BRIDGE_INTF_NAME.equals(m_name)) return true;
		else return m_isBridge;
	}
	public void setIsBridge( boolean isBridge ){ m_isBridge = isBridge; }
	
	public int getIsBridgeAsInt(){ return m_isBridge?1:0; }
	/**
	 * Any nonzero value sets the flag, for example 2 or -1 gives true. The other AsInt setters
	 * follow the same rule.
	 */
	public void setIsBridgeAsInt( int isBridge ){ m_isBridge = isBridge != 0; }
	
	public String getIsBridgedBy(){ return m_isBridgedBy; }
	public void setIsBridgedBy( String bridgedBy ){ m_isBridgedBy = bridgedBy; }
	
	public boolean getDisabled(){ return m_disabled; }
	public void setDisabled( boolean disabled ){ m_disabled = disabled; }
	
	public int getDisabledAsInt(){ return m_disabled?1:0; }
	public void setDisabledAsInt( int disabled ){ m_disabled = disabled != 0; }
	
	public boolean getStp(){ return m_spanningTree; }
	public void setStp( boolean stp ){ m_spanningTree = stp; }
	
	public int getStpAsInt(){ return m_spanningTree?1:0; }
	public void setStpAsInt( int stp ){ m_spanningTree = stp != 0; }

	public boolean getEthAutoneg(){ return m_ethAutoneg; }
	public void setEthAutoneg( boolean autoneg ){ m_ethAutoneg = autoneg; }
	
	public int getEthAutonegAsInt(){ return m_ethAutoneg?1:0; }
	public void setEthAutonegAsInt( int autoneg ){ m_ethAutoneg = autoneg != 0; }

	public String getEthMode(){ return m_ethMode; }
	public void setEthMode( String mode ){ m_ethMode = mode; }
	
	public int getEthSpeed(){ return m_ethSpeed; }
	public void setEthSpeed( int speed ){ m_ethSpeed = speed; }
	
    public int getVlanTag() { return m_vlanTag; }
    public void setVlanTag( int tag ){ m_vlanTag = tag; }
    
    public int getVlanPriority(){ return m_vlanPriority; }
    public void setVlanPriority( int priority ){ m_vlanPriority = priority; }

    public SecurityConfig getSecurityConfig(){ return m_security; }
    public void setSecurityConfig( SecurityConfig security ){ m_security = security; }
    
    public boolean getUseVlan(){ return m_useVlan; }
    public void setUseVlan( boolean useVlan ){ m_useVlan = useVlan; }
    
    public int getUseVlanAsInt(){ return m_useVlan?1:0; }
    public void setUseVlanAsInt( int useVlan ){ m_useVlan = useVlan != 0; }
    
	public boolean getEthConnected(){ return m_ethConnected; }
	public void setEthConnected( boolean ethConnected ){ m_ethConnected = ethConnected; }
	
	public int getEthConnectedAsInt(){ return m_ethConnected?1:0; }
	public void setEthConnectedAsInt( int ethConnected ){ m_ethConnected = ethConnected != 0; }

	/**
	 * Current IP, mask, gateway and broadcast are always printed. The configured values appear
	 * only in static mode, so a DHCP interface shows "Config: DHCP" followed by its current IP.
	 */
	@Override
	/**
	 * @inheritDoc
	 */
	public String toString()
	{	
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append( "IntfConfig (" ).append( m_name ).append( ") : " ).append( nl );
		
		sb.append( "\tMAC address: " ).append( m_Mac ).append( nl );
		if ( m_disabled )
		{
			sb.append( "\tDisabled!" ).append( nl );			
		}
		
		if ( m_isBridge )
		{
			sb.append( "\t is Bridge!" ).append( nl );
		}
		
		if ( m_spanningTree )
		{
			sb.append( "\t Spanning Tree!" ).append( nl );
		}
		
		if ( null != m_isBridgedBy )
		{
			sb.append( "\t is Bridged by " ).append( m_isBridgedBy ).append( nl );
		}
		
		// Eth specifics
		sb.append( "Ethernet config:" ).append( nl );
		sb.append( "\tAutonegociation = " ).append( m_ethAutoneg ).append( nl );
		sb.append( "\tSpeed = " ).append( m_ethSpeed ).append( nl );
		sb.append( "\tMode = " ).append( m_ethMode ).append( nl );
		
		// IP
		sb.append( "\tConfig: " );
		if ( m_useDHCP )
		{
			sb.append( "DHCP" ).append( nl );
		}
		else
		{
			sb.append( "static" ).append( nl );
			sb.append( "\tConfigured IP addr = " ).append( m_ip_configured ).append( nl );
			sb.append( "\tConfigured Mask = " ).append( m_mask_configured ).append( nl );            
			sb.append( "\tConfigured Gateway = " ).append( m_gateway_configured ).append( nl );
		}

		sb.append( "\tIP addr = " ).append( m_ip ).append( nl );
		sb.append( "\tMask = " ).append( m_mask ).append( nl );            
		sb.append( "\tGateway = " ).append( m_gateway ).append( nl );

		sb.append( "\tBroadcast = " ).append( m_broadcast ).append( nl );

		// Tag and priority are kept when VLAN is off; they are just not printed.
		if ( m_useVlan )
		{
		    sb.append( String.format( "\tVLAN tag=%d priority=%d", m_vlanTag, m_vlanPriority ) ).append( nl );
		}
		
       if ( m_ethConnected )
       {
           sb.append( String.format( "\tEthernet connected" ) ).append( nl );
       }
      
		if ( null != m_security )
		{
		    sb.append( String.format( "\tSecurity config:" ) ).append( nl );
  		    // Appends the security object's own toString with no newline added after it.
  		    sb.append( m_security );
		}
      
		return sb.toString();
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final IntfConfig clone() throws CloneNotSupportedException
	{
		// Field-by-field copy. The strings and the enum are immutable, so only the SecurityConfig
		// reference ends up shared. IntfConfigsContainer.clone calls this for each entry.
		return (IntfConfig) super.clone();
	}

	/**
	 * Tell if the interface is active
	 * @return
	 */
    public boolean isActive()
    {
        return null != m_ip && m_ip.length() > 0;
    }
}
