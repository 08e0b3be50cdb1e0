package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

/**
 * Message that indicates the progress of current firmware update.
 * 
 */
public class RepFirmwareUpdateProgress implements IEasyConfigMessage {

	/**
	 * Update progress.
	 */
	private int m_progress = 0;

	/**
	 * Info about update progress.
	 */
	private String m_info = null;

	/**
	 * Returns the progress of update.
	 * 
	 * @return
	 */
	public int getProgress() {
		return m_progress;
	}

	/**
	 * Sets the progress of update.
	 * 
	 * @param progress
	 */
	public void setProgress(int progress) {
		// Stored as given, with no range check; defaults to 0.
		m_progress = progress;
	}

	/**
	 * Returns info about the progress of update.
	 * 
	 * @return
	 */
	public String getInfo() {
		return m_info;
	}

	/**
	 * Sets info about the progress of update.
	 * 
	 * @param v
	 */
	public void setInfo(String v) {
		m_info = v;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("RepFirmwareUpdateProgress Message : ").append(nl);
		sb.append("Progress: ").append(m_progress).append(nl);
		// A null info string prints as "Info: null".
		sb.append("Info: ").append(m_info).append(nl);
		return sb.toString();
	}
}
