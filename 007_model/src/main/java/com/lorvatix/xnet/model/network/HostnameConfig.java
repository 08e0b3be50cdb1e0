/*
 * Holds the hostname setting, which is either taken from DHCP or fixed. Each setter overrides the
 * other mode, so the last call wins.
 */
package com.lorvatix.xnet.model.network;

public class HostnameConfig
{
    private boolean m_DHCP = false;
    private String m_hostname = null;
    
    public boolean isDHCP(){ return m_DHCP; }
    
    /**
     * Clears the hostname even when called with false.
     */
    public void setDHCP( boolean dhcp ) 
    { 
        m_DHCP = dhcp;
        m_hostname = null;
    }
    
    public String getHostname() { return m_hostname; }
    /**
     * Turns DHCP off even for a null name, which toString then prints as "server = null".
     */
    public void setHostname( String hostname )
    {
        m_hostname = hostname;
        m_DHCP = false;
    }
    
    @Override
    public String toString()
    {   
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append( "Hostname config :" ).append( nl );
        
        if ( m_DHCP )
        {
            sb.append("\t").append("DHCP").append( nl );
        }
        else
        {
            sb.append("\t").append("server = ").append( m_hostname ).append( nl );
        }

        return sb.toString();
    }

}
