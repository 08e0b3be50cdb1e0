/*
 * Keeps one module's audio card state: the installed firmware version, an offered new version and
 * a status value, with a multi-line text dump and a field-by-field copy.
 */
package com.lorvatix.xnet.model.states;

import java.io.Serializable;

/**
 * State of audio card / audio DSP (for one module).
 *
 */
public class AudioCardStatus implements Cloneable, Serializable {

	/** deserialization control */
	private static final long serialVersionUID = 1L;
	
	
	/** 
	 * Status values
	 */
	public enum AUDIO_CARD_STATUS {
		/**
		 * Each new instance starts with this status until setStatus is called.
		 */
		ACS_NOT_PRESENT,
		ACS_OK,
		ACS_FIRMWARE_UPDATABLE,
		ACS_UPDATE_PENDING,
		ACS_UPDATING,
	}
	
	/** current version */
	private String m_currentVersion = null;
	/** a new version version */
	private String m_newVersion = null;
	/** card status */
	private AUDIO_CARD_STATUS m_status = AUDIO_CARD_STATUS.ACS_NOT_PRESENT;

	public String getCurrentVersion() {
		return m_currentVersion;
	}

	public void setCurrentVersion(final String mCurrentVersion) {
		this.m_currentVersion = mCurrentVersion;
	}

	public String getNewVersion() {
		return m_newVersion;
	}

	public void setNewVersion(final String mNewVersion) {
		this.m_newVersion = mNewVersion;
	}

	public AUDIO_CARD_STATUS getStatus() {
		return m_status;
	}

	/**
	 * No check is made here, so null is stored as given and toString then prints "null".
	 */
	public void setStatus(final AUDIO_CARD_STATUS mStatus) {
		this.m_status = mStatus;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The platform line separator is used so each field lands on its own line on the host
		// system.
		String nl = System.getProperty("line.separator");
		sb.append("Audio Card Status :").append(nl);
		sb.append("\tStatus = ").append(m_status).append(nl);
		sb.append("\tCurrentVersion = ").append(m_currentVersion).append(nl);
		sb.append("\tNew version=").append(m_newVersion).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public AudioCardStatus clone() {
		try {
			return (AudioCardStatus) super.clone();
		} catch (CloneNotSupportedException e) {
			// not thrown since we are cloneable
			return null;
		}
	}
}
