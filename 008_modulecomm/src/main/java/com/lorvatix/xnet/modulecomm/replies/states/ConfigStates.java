package com.lorvatix.xnet.modulecomm.replies.states;

/**
 * Holds the audio and video availability flags. Both start false until they are set.
 */
public class ConfigStates {
	private boolean m_audioState = false; /**< true if audio is available */
	private boolean m_videoState = false; /**< true if video is available */

	public boolean getAudioState() {
		return m_audioState;
	}

	public void setAudioState(boolean s) {
		m_audioState = s;
	}

	/**
	 * Convenient method to get information for JAXB
	 * 
	 * @return the value of audioState in integer
	 */
	public int getAudioStateAsInt() {
		// Turns the flag into 1 or 0 so it can travel as an integer value.
		return m_audioState ? 1 : 0 ;
	}

	/** Convenient method to set information for JAXB
	 * 
	 * @param s value of the audio state, 0 meaning false
	 */
	public void setAudioStateAsInt(int s) {
		// Any non-zero value, negatives included, reads as true. Only 0 gives false.
		m_audioState = 0 != s;
	}

	public boolean getVideoState() {
		return m_videoState;
	}

	public void setVideoState(boolean s) {
		m_videoState = s;
	}

	/**
	 * Convenient method to get information for JAXB
	 * @return the value of videoState in integer
	 */
	public int getVideoStateAsInt() {
		return m_videoState ? 1 : 0;
	}

	/** Convenient method to set information for JAXB
	 * 
	 * @param s value of the video state, 0 meaning false
	 */
	public void setVideoStateAsInt(int s) {
		m_videoState = 0 != s;
	}

}
