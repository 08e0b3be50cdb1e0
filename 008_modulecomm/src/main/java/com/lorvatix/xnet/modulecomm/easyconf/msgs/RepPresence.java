package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.model.easyconfig.IPConfig;
import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

/**
 * Presence reply describing a material: type, label, software and hardware versions, protocol, IP
 * configuration and uptime.
 */
public class RepPresence implements IEasyConfigMessage {

	/**
	 * Material type.
	 */
	private int m_type = 0;

	/**
	 * Material label.
	 */
	private String m_label = null;

	/**
	 * Version of software.
	 */
	private String m_versionsoft = null;

	/**
	 * Version of hardware.
	 */
	private String m_versionhard = null;

	/**
	 * Protocol version.
	 */
	private String m_protocol = null;

	/**
	 * IP Configuration of the material.
	 */
	private IPConfig m_ipConfig = null;

	/**
	 * Uptime of the material
	 */
	private long m_uptime = 0;

	/**
	 * Constructor.
	 */
	public RepPresence() {
	}

	/**
	 * Returns the material type.
	 * 
	 * @return
	 */
	public int getType() {
		// Defaults to 0 until setType is called.
		return m_type;
	}

	/**
	 * Sets the material type.
	 * 
	 * @param t
	 */
	public void setType(int t) {
		m_type = t;
	}

	/**
	 * Returns the material label.
	 * 
	 * @return
	 */
	public String getLabel() {
		return m_label;
	}

	/**
	 * Sets the label.
	 * 
	 * @param l
	 */
	public void setLabel(String l) {
		m_label = l;
	}

	/**
	 * Returns the software version.
	 * 
	 * @return
	 */
	public String getVersionSoft() {
		return m_versionsoft;
	}

	/**
	 * Sets the software version.
	 * 
	 * @param v
	 */
	public void setVersionSoft(String v) {
		m_versionsoft = v;
	}

	/**
	 * Returns the hardware version.
	 * 
	 * @return
	 */
	public String getVersionHard() {
		return m_versionhard;
	}

	/**
	 * Sets the hardware version.
	 * 
	 * @param v
	 */
	public void setVersionHard(String v) {
		m_versionhard = v;
	}

	/**
	 * Returns the protocol version.
	 * 
	 * @return
	 */
	public String getProtocol() {
		return m_protocol;
	}

	/**
	 * Sets the protocol version.
	 * 
	 * @param protocol
	 */
	public void setProtocol(String protocol) {
		m_protocol = protocol;
	}

	/**
	 * Returns the IP configuration.
	 * 
	 * @return
	 */
	public IPConfig getIpConfig() {
		return m_ipConfig;
	}

	/**
	 * Sets the IP configuration.
	 * 
	 * @param i
	 */
	public void setIpConfig(IPConfig i) {
		m_ipConfig = i;
	}

	/**
	 * Returns uptime of the material.
	 * 
	 * @return
	 */
	public long getUptime() {
		// Defaults to 0, which toString treats as not set.
		return m_uptime;
	}

	/**
	 * Sets uptime of the material.
	 * 
	 * @param ut
	 */
	public void setUptime(long ut) {
		m_uptime = ut;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("RepPresence Message : ").append(nl);
		sb.append("Type: ").append(m_type).append(nl);
		sb.append("Label: ").append(m_label).append(nl);
		sb.append("Version soft: ").append(m_versionsoft).append(nl);
		sb.append("Version Hard: ").append(m_versionhard).append(nl);
		sb.append("Protocol: ").append(m_protocol).append(nl);
		sb.append("IPConfig: ").append(m_ipConfig).append(nl);
		// An uptime of 0 is taken as absent and left out, so a real zero uptime is not printed
		// either; null string fields above still print as "null".
		if (0 != m_uptime) {
			sb.append("Uptime: ").append(m_uptime).append(nl);
		}
		return sb.toString();
	}

}
