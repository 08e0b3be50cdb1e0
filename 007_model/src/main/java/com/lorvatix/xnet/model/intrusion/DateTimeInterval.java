/*
 * Holds a start and an optional end instant as four strings: the date in dd-MM-yyyy and the time
 * in HH:mm:ss, so seconds are the finest precision kept. Constructors and the Date setters format
 * values into these strings. The Date getters parse the strings back and pass both parts to
 * DatesHelper.combineDateAndTime. The string setters store text only after it parses against the
 * same pattern. A null end date or end time means the interval has no end, and equality compares
 * the stored strings.
 */
package com.lorvatix.xnet.model.intrusion;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.utils.DatesHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeInterval {
	
	/**
	 * Shared by serialiseDate and deSerialiseDate; changing it changes both the stored form and
	 * which strings the setters accept.
	 */
	private static final String datePattern = "dd-MM-yyyy";
	private static final String timePattern = "HH:mm:ss";
	
	/**
	 * The start fields are filled by every constructor, and every start setter refuses null, so a
	 * start is always present; the end fields stay null for an open interval.
	 */
	private String m_startDate = null;
	private String m_startTime = null;
	private String m_endDate = null;
	private String m_endTime = null;



	public DateTimeInterval() {
		// One Date feeds both parts so the date and time describe the same instant; the end stays
		// null.
		final Date d = new Date();
		m_startDate = serialiseDate(d);
		m_startTime = serialiseTime(d);
	}

	/**
	 * if end is null, interval will be unlimited ...
	 * 
	 * @param start
	 * @param end
	 */
	public DateTimeInterval(Date start, Date end) {
		if (null == start) {
			throw new IllegalArgumentException("Start date is null");
		}
		m_startDate = serialiseDate(start);
		m_startTime = serialiseTime(start);
		if (null != end) {
			m_endDate = serialiseDate(end);
			m_endTime = serialiseTime(end);
		}
	}
	
	public void setStart(Date start) {
		if (null == start) {
			throw new IllegalArgumentException("Start date is null");
		}
		m_startDate = serialiseDate(start);
		m_startTime = serialiseTime(start);
	}
	
	public Date getStart() {
		try {
			// A parse failure is logged and null is returned instead of an exception reaching the
			// caller.
			return DatesHelper.combineDateAndTime(deSerialiseDate(m_startDate), deSerialiseTime(m_startTime));
		}
		catch (ParseException e) {
			XNetObject.log.error("Exception:", e);
		}
		
		return null;
	}
	
	public void setEnd(Date end) {
		if (null == end) {
			m_endDate = null;
			m_endTime = null;
		}
		else {
			m_endDate = serialiseDate(end);
			m_endTime = serialiseTime(end);
		}
	}

	public Date getEnd() {
		// Both end parts must be set; the separate string setters can leave only one of them set,
		// and then null is returned.
		if (null != m_endDate && null != m_endTime) {
			try {
				return DatesHelper.combineDateAndTime(deSerialiseDate(m_endDate), deSerialiseTime(m_endTime));
			}
			catch(ParseException e) {
				XNetObject.log.error("Exception:", e);
			}
		}
		
		return null;
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Interval ( ").append(m_startDate).append("_").append(m_startTime).append(" - ");
		if (null != m_endDate) {
			sb.append(m_endDate).append("_").append(m_endTime);
		}
		else {
			sb.append("unillimited");
		}
		sb.append(" )").append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof DateTimeInterval)) {
			return false;
		}
		final DateTimeInterval otherDateInterval = (DateTimeInterval) obj;
		// Compared as strings, so intervals built from Dates that differ only in milliseconds,
		// such as 14:07:09.100 and 14:07:09.900, are equal.
		if (!EqualHelp.areEquals(m_startDate, otherDateInterval.m_startDate)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_startTime, otherDateInterval.m_startTime)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_endDate, otherDateInterval.m_endDate)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_endTime, otherDateInterval.m_endTime)) {
			return false;
		}
		return true;
	}
	
	// String accessors, validated against the date/time patterns
	
	public void setStartDateStr(String date) {
		if (null == date) {
			throw new IllegalArgumentException("start date can not be null");
		}
		try {
			// Parsed only to validate; on failure the old value stays and an
			// IllegalArgumentException is thrown.
			deSerialiseDate(date);
		}
		catch(ParseException e) {
			throw new IllegalArgumentException("Not a valid date string!");
		}
		m_startDate = date;
	}
	
	public void setStartTimeStr(String time) {
		if (null == time) {
			throw new IllegalArgumentException("start time can not be null");
		}
		try {
			deSerialiseTime(time);
		}
		catch(ParseException e) {
			throw new IllegalArgumentException("Not a valid time string!");
		}
		m_startTime = time;
	}
	
	public String getStartDateStr() {
		return m_startDate;
	}
	
	public String getStartTimeStr() {
		return m_startTime;
		
	}
	
	public void setEndDateStr(String date) {
		if (null == date) {
			// Unlike the start setters, null is allowed here and clears the end date, so getEnd
			// then returns null.
			m_endDate = null;
		}
		else {
			try {
				deSerialiseDate(date);
				m_endDate = date;
			}
			catch(ParseException e) {
				throw new IllegalArgumentException("Not a valid date string!");
			}
		}
	}
	
	public void setEndTimeStr(String t) {
		if (null == t) {
			m_endTime = null;
		}
		else {
			try {
				deSerialiseTime(t);
				m_endTime = t;
			}
			catch(ParseException e) {
				throw new IllegalArgumentException("Not a valid time string!");
			}
		}
	}
	
	public String getEndDateStr() {
		return m_endDate;
	}
	
	public String getEndTimeStr() {
		return m_endTime;
		
	}
	
	private static String serialiseDate(Date d) {
		// A new SimpleDateFormat is built on each call because that class is not thread-safe, so
		// no instance is shared between threads.
		final SimpleDateFormat format = new SimpleDateFormat(datePattern);
		return format.format(d);
	}
	
	private static Date deSerialiseDate(String dstr) throws ParseException {
		final SimpleDateFormat format = new SimpleDateFormat(datePattern);
		return (Date) format.parseObject(dstr);
	}

	private static String serialiseTime(Date d) {
		final SimpleDateFormat format = new SimpleDateFormat(timePattern);
		return format.format(d);
	}
	
	private static Date deSerialiseTime(String dstr) throws ParseException {
		final SimpleDateFormat format = new SimpleDateFormat(timePattern);
		return (Date) format.parseObject(dstr);
	}

	 @Override public int hashCode() {
		    // Keeps only bits 16 to 23 of the start's epoch milliseconds, so 0x12345678 becomes
		    // 0x00340000; equal intervals have equal start strings and therefore the same hash.
		    long hCode = getStart().getTime() & 0x00FF0000l;
		    return (int) hCode;
	 }
	  


}
