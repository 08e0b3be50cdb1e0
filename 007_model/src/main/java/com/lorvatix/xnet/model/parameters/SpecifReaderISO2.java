/*
 * Describes how a reader's ISO2 data is laid out: a coding, four pairs for the start, site, user
 * and end codes, and a checksum position. All of these are fixed at construction and can only be
 * read afterwards. Each pair is a Tupple of two untyped values; toString reads the first as a
 * character for the start and end codes and as a length for the site and user codes, and reads the
 * second as a position. Equality and the hash cover the coding and the four pairs but not the
 * checksum position, so two specs that differ only there compare equal.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.enums.Coding;

import java.util.Objects;

public class SpecifReaderISO2 implements Cloneable
{		
	private Coding m_coding = null;
	private Tupple m_startCode = null;
	private Tupple m_siteCode = null;
	private Tupple m_userCode = null;
	private Tupple m_endCode = null;
	private int m_checksumPosition = 0;

	public SpecifReaderISO2(Coding coding, Tupple startCode, Tupple siteCode, Tupple userCode, Tupple endCode, int checkSumPosition)
	{
		m_coding = coding;
		m_startCode = startCode;
		m_siteCode = siteCode;
		m_userCode = userCode;
		m_endCode = endCode;
		m_checksumPosition = checkSumPosition;
	}

	/**
	 * Pairs two arbitrary objects; equality compares both with Objects.equals, so null matches
	 * null.
	 */
	public static class Tupple
	{
		public Object obj1 = null;
		public Object obj2 = null;

		public Tupple(Object obj1, Object obj2)
		{
			this.obj1 = obj1;
			this.obj2 = obj2;
		}

		/**
		 * Copies the two references, not the objects behind them, so both Tupples point at the
		 * same values; a null argument throws NullPointerException.
		 */
		public Tupple(Tupple t)
		{
			this.obj1 = t.obj1; 
			this.obj2 = t.obj2;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (obj == this)
				return true;
			if (!(obj instanceof Tupple))
				return false;
			Tupple other = (Tupple) obj;

			if(!Objects.equals(obj1, other.obj1))
				return false;
			
			if(!Objects.equals(obj2, other.obj2))
				return false;
			
			return true;
		}
		@Override
		public int hashCode()
		{
			// A constant hash keeps equal Tupples hashing alike; as a result, the outer
			// Objects.hash depends only on the coding and on which pairs are null.
			return 10;
		}

	}
	
	/**
	 * 
	 * Getters
	 * 
	 */

	public int getChecksumPosition() { return m_checksumPosition; }
	public Coding getCoding() { return m_coding; }
	public Tupple getEndCode() { return m_endCode; }
	public Tupple getSiteCode() { return m_siteCode; }
	public Tupple getStartCode() { return m_startCode; }
	public Tupple getUserCode() { return m_userCode; }
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof SpecifReaderISO2))
			return false;
		SpecifReaderISO2 other = (SpecifReaderISO2) obj;

		if (other.m_coding != m_coding)
			return false;
		
		if (!Objects.equals(m_startCode, other.m_startCode))
			return false;
		
		if (!Objects.equals(m_endCode, other.m_endCode))
			return false;
		
		if (!Objects.equals(m_siteCode, other.m_siteCode))
			return false;
		
		if (!Objects.equals(m_userCode, other.m_userCode))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("SpecifReaderISO2 :").append(nl);
		sb.append("\tcoding = ").append(m_coding).append(nl); 
		sb.append("\tstart code (char: ").append(m_startCode == null ? null : m_startCode.obj1).append(" , position: ").append(m_startCode == null ? null : m_startCode.obj2).append(" )").append(nl);
		sb.append("\tsite code (length: ").append(m_siteCode == null ? null : m_siteCode.obj1).append(" , position: ").append(m_siteCode == null ? null : m_siteCode.obj2).append(" )").append(nl);
		sb.append("\tuser code (length: ").append(m_userCode == null ? null : m_userCode.obj1).append(" , position: ").append(m_userCode == null ? null : m_userCode.obj2).append(" )").append(nl);
		sb.append("\tend code (char: ").append(m_endCode == null ? null : m_endCode.obj1).append(" , position: ").append(m_endCode == null ? null : m_endCode.obj2).append(" )").append(nl);
		sb.append("\tchecksum position = ").append(m_checksumPosition).append(nl); 
		
		return sb.toString();
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_coding, m_startCode, m_endCode, m_siteCode, m_userCode);
	}

	@Override
	protected final SpecifReaderISO2 clone() throws CloneNotSupportedException
	{
		SpecifReaderISO2 clone = (SpecifReaderISO2)super.clone();
		
		// Without these copies the clone would share the pair objects with the original, since
		// super.clone copies references only.
		if (null != m_startCode)
			clone.m_startCode = new Tupple(m_startCode);
		if (null != m_siteCode)
			clone.m_siteCode = new Tupple(m_siteCode);
		if (null != m_userCode)
			clone.m_userCode = new Tupple(m_userCode);
		if (null != m_endCode)
			clone.m_endCode = new Tupple(m_endCode);
		
		return clone;
	}

}
