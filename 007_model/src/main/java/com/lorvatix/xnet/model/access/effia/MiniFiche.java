package com.lorvatix.xnet.model.access.effia;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Date;

/**
 * Singular Mini ticket. Holds the values directly.
 */
public final class MiniFiche implements Cloneable, IElementWithId {

	/** Id */
	private int    m_id 	= 0;
	/** MiniTicket number */
	private String m_number = null;
	/** End date */
	private Date   m_endDate= null;
	
	/**
	 * Goes through the setters. The end date stays null, meaning no expiration.
	 */
	public MiniFiche(int curId, String number) {
		setId(curId);
		setNumber(number);
	}

	/**
	 * The end date passes through setEndDate, so it follows the same storing rule as later
	 * updates.
	 */
	public MiniFiche(int curId, String number, Date endDate) {
		this(curId, number);
		setEndDate(endDate);
	}
	
	/**
	 * Returns the number of this minifiche.
	 * @return the number or null if none.
	 */
	public String getNumber() { return m_number; }
	
	/** 
	 * Defines the number.
	 * @param number the number (or null for none).
	 */
	public void setNumber(String number) { m_number = number; }
	
	/**
	 * Returns the expiration date (optional for minifiches).
	 * @return A defensive copy of the end date (or null for none).
	 */
	public Date getEndDate() { return TimeHelper.getDefensiveCopy(m_endDate); }
	
	/**
	 * Defines the expiration date (optional for minifiches).
	 * @param endDate The end date (or null for none); a defensive copy is stored.
	 */
	public void setEndDate(Date endDate) { m_endDate = TimeHelper.getDefensiveCopy(endDate); }
	
	@Override
	public int getId() { return m_id; }

	public void setId(int id){ m_id = id; }	
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof MiniFiche)) return false;
		MiniFiche other = (MiniFiche)obj;
		// The id is the cheapest check, so it runs first. Equal fiches therefore always share an
		// id, which keeps hashCode, the id alone, consistent with equals.
		if(m_id != other.m_id) return false;
		if(!EqualHelp.areEquals(m_number, other.m_number)) return false;
		if(!EqualHelp.areEquals(m_endDate, other.m_endDate)) return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb 	= new StringBuilder();
		String 		  nl 	= System.getProperty("line.separator");
		sb.append(String.format("MiniFiche (%d): %s", m_id, m_number));
		// The end date is printed only when set, using the fixed date display.
		if(null != m_endDate)
			sb.append(String.format(" End date: %s", TimeHelper.displayFixedDate(m_endDate)));
		sb.append(nl);
		return sb.toString();
	}
	
	@Override
	public MiniFiche clone() throws CloneNotSupportedException {
		// A field-by-field copy. The id is a primitive and the number is an immutable String.
		return (MiniFiche)super.clone();
	}
	
	@Override
	public int hashCode() { return m_id; }
}
