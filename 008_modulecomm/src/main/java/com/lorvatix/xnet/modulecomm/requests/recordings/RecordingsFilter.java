package com.lorvatix.xnet.modulecomm.requests.recordings;

import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Date;

/**
 * This class is used in <code>MReqGetRecordings</code> to allow to refine the selection of the wanted storage recordings.
 *
 */
public class RecordingsFilter {

	/**
	 * A regular expression on the source number.
	 * @see #getSrcRegex()
	 */
	private String m_srcRegEx = null;

	/**
	 * A regular expression on the destination number.
	 * @see #getDstRegex()
	 */
	private String m_dstRegEx = null;

	/**
	 * The minimum start date . 
	 * @see #getStartDate()
	 */
	private Date m_startDate = null;


	/**
	 * The maximum start date. 
	 * @see #getEndDate()
	 */
	private Date m_endDate = null;

	
	/**
	 * This is a constraint on the object recordings. 
	 * It specifies the index position from where the datas need to be retrieved.
	 */
	private int	m_fromNb = 0;
	
	
	/**
	 * This is a constraint on the object recordings. 
	 * It specifies the number of recordings that the client expects.
	 */
	private int	m_maxNb = 0;

	
	/**
	 * The number of elements that match the filter.
	 */
	private int	m_size = 0;
	

	/**
	 * Returns the regular expression that will be applied to the source number.
	 * @return the regular expression
	 */
	public String getSrcRegex ()
	{
		return m_srcRegEx;
	}


	/**
	 * Sets the regular expression that will be applied to the source number. 
	 * <code>null</code> is equivalent to a <code>".*"</code>. By default it is <code>null</code>.
	 * @param r the regular expression
	 */
	public void setSrcRegex (String r)
	{
		m_srcRegEx = r;
	}
	
	
	
	/**
	 * Returns the regular expression that will be applied to the destination number.
	 * @return the regular expression
	 */
	public String getDstRegex ()
	{
		return m_dstRegEx;
	}
	
	
	
	/**
	 * Sets the regular expression that will be applied to the destination number. 
	 * <code>null</code> is equivalent to a <code>".*"</code>. By default it is <code>null</code>.
	 * @param r the regular expression
	 */
	public void setDstRegex (String r)
	{
		m_dstRegEx = r;
	}

	
	/**
	 * Returns the minimum start date of the recordings.
	 * @return the minimum start date
	 */
	public Date getStartDate ()
	{
		return TimeHelper.getDefensiveCopy(m_startDate);
	}
	

	

	/**
	 * Sets the minimum start date of the recordings. The argument <code>d</code> will be cloned. By default it is <code>null</code>.
	 * @param d the minimum date
	 */
	public void setStartDate (Date d)
	{
		m_startDate = TimeHelper.getDefensiveCopy(d);
	}

	

	
	/**
	 * Returns the minimum start date of the recordings as a long. The value will equal zero if <code>null</code> or if the date is zero.
	 * @return the minimum start date
	 */
	public long getStartDateAsLong ()
	{
		// Unset and a date at the epoch both yield 0, so this value cannot tell them apart.
		return (null != m_startDate) ? m_startDate.getTime() : 0;
	}

	
	/**
	 * Sets the minimum start date of the recordings. By default it is <code>null</code>. 
	 * Zero or negative values are ignored.
	 * @param d the minimum date
	 */
	public void setStartDateAsLong (long d)
	{
		// Zero and negative values leave the previous date in place, so this setter never resets
		// it. Copying getStartDateAsLong into it is therefore a no-op when unset, e.g. 0 in leaves
		// the date null.
		if (0 == d || d <  0 ) return;
		m_startDate = new Date(d);
	}



	/**
	 * Returns the maximum start date of the recordings.
	 * @return the maximum start date
	 */
	public Date getEndDate ()
	{
		return TimeHelper.getDefensiveCopy(m_endDate);
	}


	/**
	 * Sets the maximum start date of the recordings. The argument <code>d</code> will be cloned. 
	 * By default it is <code>null</code>.
	 * @param d the maximum date
	 */
	public void setEndDate (Date d)
	{
		m_endDate = TimeHelper.getDefensiveCopy(d);
	}



	/**
	 * Returns the maximum start date of the recordings as a long. 
	 * The value will equal zero (not null) if unset.
	 * @return the maximum start date
	 */
	public long getEndDateAsLong ()
	{
		// Same rule as the start date: unset reports 0.
		return (null != m_endDate) ? m_endDate.getTime() : 0;
	}

	

	/**
	 * Sets the maximum start date of the recordings. By default it is <code>null</code>. 
	 * Zero or negative values are ignored.
	 * @param d the maximum date
	 */
	public void setEndDateAsLong (long d)
	{
		// Same rule as setStartDateAsLong: 0 or below keeps the current end date, e.g. -1 changes
		// nothing.
		if (0 == d || d <  0 ) return;
		m_endDate = new Date(d);
	}
	
	

	/**
	 * Returns the index from where the datas will be selected during the search.
	 * @return the index from where the number will be selected
	 */
	public int getFromNb ()
	{
		return m_fromNb;
	}
	
	
	
	/**
	 * Sets the index from where the datas need to be selected during the search. The default value is zero.
	 * @param n the index from where the numbers will be selected
	 */
	public void setFromNb (int n)
	{
		m_fromNb = n;
	}
	

	/**
	 * Returns the maximum number of recordings that can be returned by the search.
	 * @return the recordings number
	 */
	public int getMaxNb ()
	{
		return m_maxNb;
	}



	/**
	 * Sets the maximum numbers of recordings that can be returned by the search.
	 * By default it is zero.
	 * @param n the numbers
	 */
	public void setMaxNb (int n)
	{
		m_maxNb = n;
	}

	
	/**
	 * Gets the number of elements that match the filter.
	 * @return the size
	 */
	public int getSize ()
	{
		return m_size;
	}
	
	
	/**
	 * Sets the number of elements that match the filter.
	 * @param s the size
	 */
	public void setSize (int s)
	{
		m_size = s;
	}
	
	
	


	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		StringBuilder sb;
		String nl;

		nl = System.getProperty("line.separator");

		sb = new StringBuilder();
		sb.append ("RecordingsFilter: ").append(nl);

		// Each line is written only when its field differs from the default (null text or date,
		// zero count), so a default filter prints only the header line.
		if (null != m_srcRegEx) {
			sb.append("\tSrc Regex = ").append(m_srcRegEx).append(nl);
		}
		
		if (null != m_dstRegEx) {
			sb.append("\tDst Regex = ").append(m_dstRegEx).append(nl);
		}
		
		if (null != m_startDate) {
			sb.append("\tStart date = ").append(m_startDate).append(nl);
		}
		
		if (null != m_endDate) {
			sb.append("\tEnd date = ").append(m_endDate).append(nl);
		}
		
		// Zero means no limit was set for max and from, so their lines are skipped then.
		if (0 != m_maxNb) {
			sb.append("\tMax Nb = ").append(m_maxNb).append(nl);
		}
		
		if (0 != m_fromNb) {
			sb.append("\tFrom Nb = ").append(m_fromNb).append(nl);
		}
		
		if (0 != m_size) {
			sb.append("\tSize = ").append(m_size).append(nl);
		}

		return sb.toString();
	}
	
	
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if ( !(obj instanceof RecordingsFilter)) return false;
		RecordingsFilter other = (RecordingsFilter)obj;
		if (!EqualHelp.areEquals(m_srcRegEx, other.m_srcRegEx)) return false;
		if (!EqualHelp.areEquals(m_dstRegEx, other.m_dstRegEx)) return false;
		if (!EqualHelp.areEquals(m_startDate, other.m_startDate)) return false;
		if (!EqualHelp.areEquals(m_endDate, other.m_endDate)) return false;
		// The size takes part in equality, so two filters with the same criteria but different
		// sizes are not equal.
		if (m_fromNb != other.m_fromNb) return false;
		if (m_maxNb != other.m_maxNb) return false;
		if (m_size != other.m_size) return false;
		
		return true;
	}



	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		// A constant stays consistent with equals, which compares all seven mutable fields.
		return 49;
	}

}
