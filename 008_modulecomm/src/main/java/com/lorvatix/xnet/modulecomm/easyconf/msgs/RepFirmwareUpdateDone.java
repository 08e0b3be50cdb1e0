package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

/**
 * Message that indicates a firmware update is done.
 * 
 */
public class RepFirmwareUpdateDone implements IEasyConfigMessage {

	/**
	 * Update status.
	 */
	private int m_status = 0;

	/**
	 * Returns the status of update.
	 * 
	 * @return
	 */
	public int getStatus() {
		// Defaults to 0 until set; the value is stored as given, with no range check.
		return m_status;
	}

	/**
	 * Sets the status of update.
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		m_status = status;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("RepFirmwareUpdateDone Message : ").append(nl);
		sb.append("Status: ").append(m_status).append(nl);
		return sb.toString();
	}
}
