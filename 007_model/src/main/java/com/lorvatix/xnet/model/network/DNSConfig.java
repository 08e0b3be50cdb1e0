/*
 * Holds the DNS settings, which either come from DHCP or are given as lists of name servers and
 * search domains. The setters keep the two modes apart: turning DHCP on drops both lists, and
 * giving a non-null name-server list turns DHCP off. Setting search domains leaves the DHCP flag
 * as it is. So with DHCP on, stored search domains are kept but toString does not print them.
 */
package com.lorvatix.xnet.model.network;

import java.util.Collection;

public class DNSConfig
{
    private boolean m_DHCP = false;
    private Collection<String> m_nameServers = null;
    private Collection<String> m_searchDomains = null;

    
    public boolean isDHCP(){ return m_DHCP; }
    /**
     * Both getters return the stored collections themselves, not copies.
     */
    public Collection<String> getNameServers(){ return m_nameServers; }
    public Collection<String> getSearchDomains(){ return m_searchDomains; }

    /**
     * Passing false only lowers the flag; any lists already set stay in place.
     */
    public void setDHCP( boolean dhcp ) 
    { 
        m_DHCP = dhcp;
        if ( m_DHCP )
        {
            m_nameServers = null;
            m_searchDomains = null;
        }
    }
    
    /**
     * A null list leaves the DHCP flag unchanged.
     */
    public void setNameServers( Collection<String> nameServers ) 
    { 
        m_nameServers = nameServers; 
        if ( m_nameServers != null )
        {
            m_DHCP = false;
        }
    }
    
    public void setSearchDomains( Collection<String> searchDomains )
    { 
        m_searchDomains = searchDomains; 
    }
    
    @Override
    public String toString()
    {   
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append( "DNS configuration:" ).append( nl );
        
        if ( m_DHCP )
        {
            sb.append(" \tFrom DHCP server.").append( nl );
        }
        else
        {
            if ( m_nameServers != null )
            {
                sb.append( "\tName servers : " ).append( nl );
                for( String nameServer : m_nameServers )
                {
                    // A null element in the list makes this toString call throw
                    // NullPointerException.
                    sb.append( "\t\t" ).append( nameServer.toString() ).append( nl );
                }
            }

            if ( m_searchDomains != null )
            {
                sb.append( "\tSearch domains : " ).append( nl );
                for( String domain : m_searchDomains )
                {
                    sb.append( "\t\t" ).append( domain.toString() ).append( nl );
                }
            }
        }

    	return sb.toString();
    }
}
