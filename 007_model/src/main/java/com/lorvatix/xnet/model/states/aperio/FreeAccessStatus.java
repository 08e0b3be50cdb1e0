/*
 * Holds the free-access state of one item: a start mode, a start time, a duration and an optional
 * badge number. It can be serialized and cloned. The start time goes through
 * TimeHelper.getDefensiveCopy whenever it is stored (constructor, setter) and whenever it is read
 * (getter). The constructor never sets the badge number, so it stays null until setBdgNum is
 * called.
 */
package com.lorvatix.xnet.model.states.aperio;

import com.lorvatix.xnet.model.access.aperio.FreeAccessTiming.StartFAMode;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.io.Serializable;
import java.util.Date;

/**
 * Class FreeAccessStatus
 */
public class FreeAccessStatus implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Free access mode
	 */
	private StartFAMode m_mode = StartFAMode.SFAM_INFINITE;
	
	/**
	 * Start time
	 */
	private Date m_startTime = null;
	
	/**
	 * Duration
	 */
	private int m_duration = 0;
	
	/**
	 * The badge number
	 */
	private String m_bdgNum = null;
	
    /**
     * Constructor
     * @param mode
     * @param storedDuration
     * @param storedStartTime
     */
    public FreeAccessStatus(StartFAMode mode, int storedDuration, Date storedStartTime) {
    	// The constructor always overwrites the SFAM_INFINITE default of the field with the mode
    	// given, so a null argument leaves the mode null.
    	m_mode = mode;
    	m_duration = storedDuration;
    	m_startTime = TimeHelper.getDefensiveCopy(storedStartTime);
    }

	/**
	 * @return the mode
	 */
	public StartFAMode getMode() {
		return m_mode;
	}
	
	/**
	 * @param mode 
	 */
	public void setMode(StartFAMode mode) {
		this.m_mode = mode;
	}
	
	/**
	 * @return the start time
	 */
	public Date getStartTime() {
		return TimeHelper.getDefensiveCopy(m_startTime);
	}
	
	/**
	 * @param startTime
	 */
	public void setStartTime(Date startTime) {
		m_startTime = TimeHelper.getDefensiveCopy(startTime);
	}
	
	/**
	 * @return the duration
	 */
	public int getDuration() {
		return m_duration;
	}

	/**
	 * @param duration
	 */
	public void setDuration(int duration) {
		this.m_duration = duration;
	}

	/**
	 * @return the badgenum
	 */
	public String getBdgNum() {
		return m_bdgNum;
	}

	/**
	 * @param badgenum the badgenum to set
	 */
	public void setBdgNum(String badgenum) {
		this.m_bdgNum = badgenum;
	}

	@Override
	public String toString() {
		// The badge line is added only when a badge number has been set. An unset start time
		// prints as "null", because StringBuilder appends "null" for a null reference.
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Free Access status:").append(nl);
		sb.append("\tMode = ").append(m_mode).append(nl);
		sb.append("\tDuration = ").append(m_duration).append(nl);
		sb.append("\tStart time = ").append(m_startTime).append(nl);
		
		if (null != m_bdgNum) {
			sb.append("\tBdg Num = ").append(m_bdgNum).append(nl);
		}
		
		return sb.toString();
	}

	@Override
	public final FreeAccessStatus clone() throws CloneNotSupportedException {
		// super.clone() copies the fields shallowly, so the clone and this instance refer to the
		// same start-time Date object.
		return (FreeAccessStatus) super.clone();
	}
}
