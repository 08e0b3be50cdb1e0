/*
 * Holds an NTP time source, which is either provided by DHCP or a named server. The two setters
 * keep these exclusive: enabling DHCP drops the server, and naming a server turns DHCP off. equals
 * compares both fields, and EqualHelp handles a server that may be null.
 */
package com.lorvatix.xnet.model.time;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class NTPConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	//#region Data members
	private boolean		m_DHCP = false;
	private String		m_server = null;	
	//endregion
	
	//#region Getters
	public boolean isDHCP() {	return m_DHCP;	}	
	public String getServer () { return m_server; }	
	//endregion
	
	//#region 'setters'
	public void setDHCP(boolean dhcp) { 
		m_DHCP = dhcp;
		// Only turning DHCP on clears the server; setting it to false keeps any existing server.
		if (m_DHCP) {
			m_server = null;
		}
	}	

	public void setServer(String server) {
		m_server = server;
		//DON'T FORGET TO SHUT DOWN DHCP !!!
		m_DHCP = false;
	}
	//endregion
	
	//#region Overridden methods
	@Override
	public boolean equals(Object obj) {
		if (this == obj) 
			return true;
		   
		if (!(obj instanceof NTPConfig))
			return false;
		
		NTPConfig other = (NTPConfig) obj;
		if (m_DHCP != other.m_DHCP) {
			return false;
		}
		
		if (!EqualHelp.areEquals(m_server, other.m_server)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
	    // A constant hash agrees with equals for every pair of instances, whatever the field
	    // values.
	    return 0;
	}
	
	@Override
	public String toString () {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");		
		sb.append("NTP config :").append(nl);
		if (m_DHCP) {
			sb.append("\tDHCP").append(nl);
		}
		else {
			sb.append("\tserver = ").append(m_server).append(nl);	
		}		
		return sb.toString();
	}
	//endregion
}
