/*
 * Describes a reader's Wiegand frame layout as a start bit, site code bits, user code bits and an
 * end bit. A single bit is a BitDefinition with a parity sense, a position and a field string; a
 * range is a BitsDefinition with a length and a position. The four parts are fixed at
 * construction, but each part's own values can still be changed through its setters. Equality
 * compares the four parts, allowing for nulls, and clone gives the clone its own copy of each
 * part. The outer hash is a constant, so equal layouts always hash alike.
 */
package com.lorvatix.xnet.model.parameters;

public class SpecifReaderWiegand implements Cloneable
{
	private BitDefinition m_startBit = null;
	private BitsDefinition m_siteCode = null;
	private BitsDefinition m_userCode = null;
	private BitDefinition m_endtBit = null;
	
	public SpecifReaderWiegand(BitDefinition startBit, BitsDefinition siteCode, BitsDefinition userCode, BitDefinition endtBit)
	{
		this.m_startBit = startBit;
		this.m_siteCode = siteCode;
		this.m_userCode = userCode;
		this.m_endtBit = endtBit;
	}

	public static class BitDefinition
	{
		private boolean evenParity = true;
		private int position = 0;
		private String field = null;
		
		public BitDefinition(boolean evenParity, int position, String field)
		{
			this.evenParity = evenParity;
			this.position = position;
			this.field = field;
		}

		/**
		 * Copies field by field; the field string is shared, which does no harm because strings
		 * are immutable. A null argument throws NullPointerException, which is why clone checks
		 * for null first.
		 */
		public BitDefinition(BitDefinition bd)
		{
			this.evenParity = bd.evenParity;
			this.position = bd.position;
			this.field = bd.field;
		}
		
		public boolean getEvenParity()
		{
			return evenParity;
		}

		public void setEvenParity(boolean evenParity)
		{
			this.evenParity = evenParity;
		}

		public int getPosition()
		{
			return position;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}

		public String getField()
		{
			return field;
		}

		public void setField(String field)
		{
			this.field = field;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			String nl = System.getProperty("line.separator");
			
			sb.append("( Even Parity = ").append(this.evenParity);
			sb.append(", position = ").append(this.position);
			sb.append(", field = ").append(this.field).append(" )").append(nl);
			
			return sb.toString();
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (obj == this)
				return true;
			if (!(obj instanceof BitDefinition))
				return false;
			BitDefinition other = (BitDefinition) obj;

			// The field string is compared allowing for nulls: two nulls match, while a null and a
			// non-null do not.
			if(other.evenParity == this.evenParity &&
				other.position == this.position &&
				(this.field == null ? other.field == null : this.field.equals(other.field)))
				return true;
			else
				return false;
		}
		
		@Override
		public int hashCode()
		{
			// Hashing on position alone is consistent with equals, which requires equal positions;
			// bits that differ only in parity or field share a hash.
			return position;
		}

	} // Class BitDefinition
	
	public static class BitsDefinition
	{
		private int length = 0;
		private int position = 0;
		
		public BitsDefinition(int length, int position)
		{
			this.length = length;
			this.position = position;
		}
		
		/**
		 * Delegates to the main constructor with the source's length and position; a null source
		 * throws NullPointerException.
		 */
		public BitsDefinition(BitsDefinition bd)
		{
			this(bd.length, bd.position);
		}

		public int getLength()
		{
			return length;
		}

		public void setLength(int length)
		{
			this.length = length;
		}

		public int getPosition()
		{
			return position;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (obj == this)
				return true;
			if (!(obj instanceof BitsDefinition))
				return false;
			BitsDefinition other = (BitsDefinition) obj;

			// Both length and position must match, so (8, 1) equals (8, 1) but not (8, 2).
			if(other.length == this.length && other.position == this.position)
				return true;
			else
				return false;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			String nl = System.getProperty("line.separator");
			
			sb.append("( Length = ").append(this.length);
			sb.append(", position = ").append(this.position).append(" )").append(nl);
			
			return sb.toString();
		}
		
		@Override
		public int hashCode()
		{
			return position;
		}
		
	} // class BitsDefinition
	
	/**
	 * 
	 * Getters
	 * 
	 */
	public BitDefinition getEndBit()
	{
		return m_endtBit;
	}
	public BitsDefinition getSiteCodeBits()
	{
		return m_siteCode;
	}
	public BitDefinition getStartBit()
	{
		return m_startBit;
	}
	public BitsDefinition getUserCodeBits()
	{
		return m_userCode;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof SpecifReaderWiegand))
			return false;
		SpecifReaderWiegand otherSpecifReaderWiegand = (SpecifReaderWiegand) obj;
		
		// Each test matches two nulls, fails on a null against a non-null, and otherwise uses the
		// part's own equals.
		if((this.m_startBit == null ? otherSpecifReaderWiegand.m_startBit != null : !this.m_startBit.equals(otherSpecifReaderWiegand.m_startBit)))
			return false;
		
		if((this.m_endtBit == null ? otherSpecifReaderWiegand.m_endtBit != null : !this.m_endtBit.equals(otherSpecifReaderWiegand.m_endtBit)))
			return false;
		
		if((this.m_siteCode == null ? otherSpecifReaderWiegand.m_siteCode != null : !this.m_siteCode.equals(otherSpecifReaderWiegand.m_siteCode)))
			return false;
		
		if((this.m_userCode == null ? otherSpecifReaderWiegand.m_userCode != null : !this.m_userCode.equals(otherSpecifReaderWiegand.m_userCode)))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("SpecifReaderWiegand : ").append(nl);
		// A null part prints as the word null.
		sb.append("\tStart bit = ").append(this.m_startBit).append(nl);
		sb.append("\tSite bits = ").append(this.m_siteCode).append(nl);
		sb.append("\tUser bits = ").append(this.m_userCode).append(nl);
		sb.append("\tEnd bit = ").append(this.m_endtBit).append(nl);
		
		return sb.toString();
	}
	
	@Override
	protected final SpecifReaderWiegand clone() throws CloneNotSupportedException
	{
		SpecifReaderWiegand clone = (SpecifReaderWiegand)super.clone();
		// Each non-null part gets a fresh copy, so setters called on the clone's parts leave the
		// original's parts unchanged.
		if (null != m_startBit)
			clone.m_startBit = new BitDefinition(m_startBit);
		if (null != m_siteCode)
			clone.m_siteCode = new BitsDefinition(m_siteCode);
		if (null != m_userCode)
			clone.m_userCode = new BitsDefinition(m_userCode);
		if (null != m_endtBit)
			clone.m_endtBit = new BitDefinition(m_endtBit);
		
		return clone;
	}

	@Override
	public int hashCode()
	{
		return 10;
	}
}
