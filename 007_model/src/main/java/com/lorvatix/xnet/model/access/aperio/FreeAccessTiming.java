package com.lorvatix.xnet.model.access.aperio;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describes free Access in Aperio Structure.
 */
public class FreeAccessTiming implements Cloneable, Comparable<FreeAccessTiming> {
	
	/** StartFreeAccessMode values */
	public static enum StartFAMode {
		/** DEFINITIVE_START */
		SFAM_INFINITE,
		/** START_AND_DURATION */
		SFAM_FORDURATION,
		/** START_AND_END_TIME */
		SFAM_TIME
	}
	
	/** Defines the weekdays */
	private WeekDays m_weekDays 	= null;
	
	/** Start mode of the free access */	
	private StartFAMode m_mode 	= StartFAMode.SFAM_INFINITE;
	
	/** Starts free access from <i>startTime</i> : used for startMode == SFAM_TIME */
	private Date 	m_startTime 	= null;
	/** Applied if mode is SFAM_TIME : free access end time */
	private Date 	m_endTime 	= null;
	
	/**
	 * Applied if mode is SFAM_FORDURATION : duration of the free access
	 * counted from <i>startTime</i>.
	 */
	private int 	m_duration 	= 0;
	
	/**
	 * The start time defaults to a time parsed from all-zero fields, so it is non-null unless
	 * parsing fails.
	 */
	public FreeAccessTiming() {
		// The format is local to this call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat sf = new SimpleDateFormat("hh-mm-ss");
		try {
			m_startTime = sf.parse("00-00-00");
		} catch (ParseException e) {
			System.out.println("bad exception!! " + e);
		}
	}
	
	/**
	 * Returns the week days active for this Free Access Timing.
	 * @return The week days.
	 */
	public WeekDays getWeekDays() { return m_weekDays; }

	/**
	 * Sets the weekdays in which this free access timing is active.
	 * <ul>
	 * 	<li> if <b>all</b> weekdays are set, then internal week day state
	 *           will be set to <b>null</b>. It is not mandatory to have
	 *            a week days object.
	 * 	<li> if the specified weekdays are null, then nothing is done.
	 * </ul>
	 * @param	weekDays	the weekdays active (ignored if null).
	 */
	public void setWeekDays(WeekDays weekDays) { 
		if(null != weekDays) {
			m_weekDays = weekDays;
			// Setting all days stores null, so null means active every day. It also makes an
			// all-days set and no set hold the same state.
			if(m_weekDays.isAllSet(true)) m_weekDays = null;
		} 
	}

	/**
	 * Gets the selected StartFAMode type.
	 * @return One of the StartFAMode values.
	 * @see StartFAMode
	 */
	public StartFAMode getMode() { return m_mode; }
	
	/**
	 * Sets mode in which this Free Access is described.
	 * @param	mode	One of the StartFAMode values. 
	 * @see StartFAMode
	 */
	public void setMode(StartFAMode mode) { m_mode = mode; }

	/**
	 * Returns start time of the free access.
	 * @return A defensive copy of the start time.
	 */
	public Date getStartTime() { return TimeHelper.getDefensiveCopy(m_startTime); }

	/**
	 * Sets start time of the free access.
	 * @param startTime the start time.
	 */
	public void setStartTime(Date startTime) { m_startTime = TimeHelper.getDefensiveCopy(startTime); }

	/**
	 * Gets end time of the free access.
	 * @return A defensive copy of the end time. 
	 */
	public Date getEndTime() { return TimeHelper.getDefensiveCopy(m_endTime); }

	/**
	 * Sets end time of the free access.
	 * @param endTime the end time.
	 */
	public void setEndTime(Date endTime) { m_endTime = TimeHelper.getDefensiveCopy(endTime); }
	
	/**
	 * Gets the duration of the free access.
	 * @return The duration. 
	 */
	public int 	getDuration() { return m_duration; }
	
	/**
	 * Sets the duration.
	 * @param duration The duration of the free access.
	 */
	public void setDuration(int duration) { m_duration = duration; }
	
	@Override
	public String toString() {
		StringBuilder sb 	= new StringBuilder();
		String 		  nl 	= System.getProperty("line.separator");
		sb.append("Aperio Free Access Timing: ");
		sb.append("\tWeekDays: ").append(m_weekDays).append(nl);
		sb.append("\tMode: ").append(m_mode).append(nl);
		if(null != m_startTime)
			sb.append("\tStart time: ").append(m_startTime).append(nl);
		if(null != m_endTime)
			sb.append("\tEnd time: ").append(m_endTime).append(nl);
		// Duration is printed only when non-zero.
		if(0 != m_duration)
			sb.append("\tDuration: ").append(m_duration).append(nl);
		sb.append(nl);
		return sb.toString();
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() { return (null == m_endTime) ? 0 : (int)m_endTime.getTime(); }
	
	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof FreeAccessTiming)) return false;
		FreeAccessTiming other = (FreeAccessTiming)obj;
		// Mode and duration are cheap primitive checks, so they run first. Equal timings always
		// share an end time, which keeps the end-time hash consistent.
		if(m_mode != other.m_mode) return false;
		if(m_duration != other.m_duration) return false;
		if(!EqualHelp.areEquals(other.m_weekDays, m_weekDays)) return false;
		if(!EqualHelp.areEquals(other.m_startTime, m_startTime)) return false;
		if(!EqualHelp.areEquals(other.m_endTime, m_endTime)) return false;		
		return true;
	}
	
	@Override
	public FreeAccessTiming clone() throws CloneNotSupportedException {
		// Week days get their own clone, so the copy does not share that object with the original.
		FreeAccessTiming clone = (FreeAccessTiming)super.clone();
		if(null != m_weekDays)
			clone.m_weekDays = m_weekDays.clone();
		return clone;
	}
	
	@Override
	public int compareTo(FreeAccessTiming other) {		
		// Ordering is by mode first, in enum declaration order (SFAM_INFINITE, then
		// SFAM_FORDURATION, then SFAM_TIME), then by week days, then by the field that matters for
		// the mode.
		int cmp = m_mode.compareTo(other.m_mode);
		if(0 != cmp) return cmp;
		// Null week days (all days) sort before specific week days.
		if(m_weekDays != other.m_weekDays) {
			if(null == m_weekDays) return -1;
			if(null == other.m_weekDays) return 1;
			cmp	= m_weekDays.compareTo(other.m_weekDays);
			if(0 != cmp) return cmp;
		}		
		// Only duration (SFAM_FORDURATION) or start time then end time (SFAM_TIME) breaks ties.
		// For example, durations 30 and 10 give 20, so the first sorts after.
		// SFAM_INFINITE timings with equal week days compare as 0.
		if(StartFAMode.SFAM_FORDURATION.equals(m_mode))
			return m_duration - other.m_duration;
		else if(StartFAMode.SFAM_TIME.equals(m_mode)) {
			cmp = m_startTime.compareTo(other.m_startTime);
			if(0 != cmp) return cmp;
			if(null == m_endTime) return (null == other.m_endTime) ? 0 : -1;
			if(null == other.m_endTime) return 1;
			return m_endTime.compareTo(other.m_endTime);
		}
		
		/* INFINITE */ 
		return 0;
	}
}
