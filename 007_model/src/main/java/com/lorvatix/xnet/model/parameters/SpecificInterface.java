/*
 * Identifies an interface by an integer iid and an XNetObjectType, with an optional display number
 * that defaults to 0. Equality compares the iid and the type only, so two instances that differ
 * only in display number are equal. The hash is the iid, which equal instances always share. The
 * no-argument constructor leaves the iid at 0 and the type null. Clone is a plain field copy, in
 * which the type reference is shared.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class SpecificInterface implements Cloneable
{
	private int m_iid = 0;
	private XNetObjectType m_type = null;
	private int m_displayNumber = 0;
	
	/**
	 * 
	 * Constructeurs
	 * 
	 */
	public SpecificInterface()
	{}

	public SpecificInterface(int iid, XNetObjectType type)
	{
		// Passes 0 as the display number, the value that toString treats as unset.
		this(iid, type, 0);
	}
	
	public SpecificInterface(int iid, XNetObjectType type, int displayNumber)
	{
		setIid(iid);
		setType(type);
		setDisplayNumber(displayNumber);
	}
	
	/**
	 * 
	 * Methodes
	 * 
	 */
	public int getIid() {return m_iid; }
	public void setIid(int iid) {m_iid = iid; }
	public XNetObjectType getType() {return m_type; }
	public void setType(XNetObjectType type) {m_type = type; }
	public int getDisplayNumber() {return m_displayNumber; }
	public void setDisplayNumber(int displayNumber) {m_displayNumber = displayNumber; }

	@Override
	public SpecificInterface clone() throws CloneNotSupportedException
	{
		return (SpecificInterface)super.clone();
	}

	@Override
	public boolean equals(final Object obj)
	{
		if( obj == this ) {
			return true;
		}
		
		if( ( null == obj ) || !( obj instanceof SpecificInterface ) ) {
			return false;
		}
		
		SpecificInterface other = (SpecificInterface)obj;
		if( other.m_iid != m_iid ) {
			return false;
		}
		if( !EqualHelp.areEquals(m_type, other.m_type ) ) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		String nl = System.getProperty("line.separator");
		// A zero display number is left out of the text; with iid 4 and display number 7, the
		// second format prints "displayNumber=7".
		if( 0 == m_displayNumber ) {
			return String.format("SpecificInterface iid=%d type=%s %s", m_iid, m_type, nl );
		}
		return String.format("SpecificInterface iid=%d type=%s displayNumber=%d%s", m_iid, m_type, m_displayNumber, nl );
	}

	@Override
	public int hashCode()
	{
		return m_iid;
	}
	
}// class SpecificInterface
