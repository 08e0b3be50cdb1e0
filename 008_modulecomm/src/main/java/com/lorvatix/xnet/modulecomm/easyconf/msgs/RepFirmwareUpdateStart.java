package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

/**
 * Message that indicates a firmware update was started.
 * 
 */
public class RepFirmwareUpdateStart implements IEasyConfigMessage {

	/**
	 * Version to be installed or already installed.
	 */
	private String m_version = null;

	/**
	 * Constructor.
	 * 
	 * @param v
	 */
	public RepFirmwareUpdateStart(String v) {
		// There is no no-arg constructor, so every instance is built with a version, though that
		// version may still be null.
		setVersion(v);
	}

	/**
	 * Returns the version.
	 * 
	 * @return
	 */
	public String getVersion() {
		return m_version;
	}

	/**
	 * Sets the version.
	 * 
	 * @param v
	 */
	public void setVersion(String v) {
		m_version = v;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("RepFirmwareUpdateStart Message : ").append(nl);
		sb.append("Version: ").append(m_version).append(nl);
		return sb.toString();
	}
}
