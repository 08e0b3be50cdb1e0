/*
 * Pairs a log message with the time it was recorded, either now or copied from a given date, so
 * each entry keeps its own Date instance.
 */
package com.lorvatix.xnet.model.log;

import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.Date;

/**
 * classe représentant une entrée dans la fenètre de log de l'application.
 * 
 *
 */
public class LogEntry implements Cloneable {
	private Date m_date = null;
	private String m_log = null;
	
	public LogEntry(String log) {
		m_date = new Date();
		m_log = log;
	}
	
	/**
	 * Cloning the argument means later changes to the caller's Date do not move this entry's time;
	 * a null date throws NullPointerException here.
	 */
	public LogEntry(String log, Date d) {
		m_date = (Date)d.clone();
		m_log = log;
	}
	
	public Date getDate() {
		return TimeHelper.getDefensiveCopy(m_date);
	}
	
	public String getLog() {
		return m_log;
	}

	
	
	@Override
	public LogEntry clone() throws CloneNotSupportedException {
		// super.clone copies the Date reference, so the date is cloned again to keep the copy
		// independent; the String is immutable and is shared.
		LogEntry l = (LogEntry)super.clone();
		l.m_date = (Date) m_date.clone();
		l.m_log = m_log;
		
		return l;
	}
}
