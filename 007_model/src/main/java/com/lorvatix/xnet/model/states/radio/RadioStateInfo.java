/*
 * Holds a radio's state: its run state, current profile id, last stream id, audio level, and
 * whether the radio and volume buttons are disabled. A new object starts stopped, with zero ids
 * and level and both sets of buttons enabled. The button flags have int forms where any nonzero
 * input means true and the output is 0 or 1. toString lists the fields one per line, and clone
 * returns a field-by-field copy.
 */
package com.lorvatix.xnet.model.states.radio;

import java.io.Serializable;

public class RadioStateInfo implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

// --- sub types --------------------------------------------------------------------

    public enum RadioState {
        Any,
        Stopped,
        Activated,
        Paused
    }

// --- members --------------------------------------------------------------------

	private RadioState m_state = RadioState.Stopped;
	
	private int m_currentProfileId = 0;
	private int m_lastStreamId = 0;
	private int m_audioLevel = 0;
	private boolean m_radioButtonsDisabled = false;
	private boolean m_volumeButtonsDisabled = false;

// --- methods --------------------------------------------------------------------

	public int getCurrentProfileId() {
		return m_currentProfileId;
	}

	public void setCurrentProfileId(int i) {
		this.m_currentProfileId = i;
	}

	public int getLastStreamId() {
		return m_lastStreamId;
	}

	public void setLastStreamId(int i) {
		this.m_lastStreamId = i;
	}

	public int getAudioLevel() {
		return m_audioLevel;
	}

	public void setAudioLevel(int l) {
		this.m_audioLevel = l;
	}

	public boolean getRadioButtonsDisabled() {
		return m_radioButtonsDisabled;
	}

	public void setRadioButtonsDisabled(boolean b) {
		this.m_radioButtonsDisabled = b;
	}

    public int getRadioButtonsDisabledAsInt() { return (m_radioButtonsDisabled ? 1 : 0); }
    public void setRadioButtonsDisabledAsInt(int b) { m_radioButtonsDisabled = (b != 0); }

    public boolean getVolumeButtonsDisabled() {
		return m_volumeButtonsDisabled;
	}

	public void setVolumeButtonsDisabled(boolean b) {
		this.m_volumeButtonsDisabled = b;
	}
	
    public int getVolumeButtonsDisabledAsInt() { return m_volumeButtonsDisabled ? 1 : 0; }
    public void setVolumeButtonsDisabledAsInt(int b) { m_volumeButtonsDisabled = (b != 0); }

	public RadioState getState() {
		return m_state;
	}

	public void setState(RadioState s) {
		this.m_state = s;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Radio info: ").append(nl);
		sb.append("\tState = ").append(m_state).append(nl);
        sb.append("\tProfile id = ").append(m_currentProfileId).append(nl);
		sb.append("\tStream id = ").append(m_lastStreamId).append(nl);
		sb.append("\tAudio level = ").append(m_audioLevel).append(nl);
		// The two button lines appear only when their flag is set, so an object with both enabled
		// prints five lines.
		if (m_radioButtonsDisabled) sb.append("\tRadio buttons disabled").append(nl);
		if (m_volumeButtonsDisabled) sb.append("\tVolume buttons disabled").append(nl);
		
		return sb.toString();
	}

	
    /**
     * A shallow copy is enough here because every field is a primitive or an enum constant, so the
     * copy shares nothing that can change.
     */
    public final RadioStateInfo clone() {
        try {
            return (RadioStateInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            return null;
        }
    }
}
