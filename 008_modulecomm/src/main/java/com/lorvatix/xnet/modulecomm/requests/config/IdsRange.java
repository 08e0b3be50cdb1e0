package com.lorvatix.xnet.modulecomm.requests.config;

/**
 * This class defines a range of Id of data elements such as pbxs, console ... . <code>getStartId</code> and <code>getEndId</code> are included in the range.
 *
 */
public class IdsRange {

	/**
	 * The start id.
	 */
	private int m_startId = 0;
	
	
	/**
	 * The end id.
	 */
	private int m_endId = 0;

	/**
	 * Creates an object with default IDs defined by the user.
	 * 
	 * @param start start id
	 * @param end end id
	 */
	public IdsRange(int start, int end)
	{
		// Equal bounds are allowed and give a one-id range, e.g. (5, 5) holds only id 5; only
		// start greater than end is rejected.
		if (start > end) {
			throw new RuntimeException ("The start Id must be inferior to the end Id.");
		}
		m_startId = start;
		m_endId = end;
	}
	
	/**
	 * Returns the end id of the range.
	 * @return end id 
	 */
	public int getEndId ()
	{
		return m_endId;
	}
	
	/**
	 * Returns the start id of the range.
	 * @return start id
	 */
	public int getStartId ()
	{
		return m_startId;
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
		// Prints e.g. "IdsRange (3-7)" followed by the platform line separator.
		sb.append ("IdsRange (").append(m_startId).append("-").append(m_endId).append(")").append(nl);

		return sb.toString();
	}
}
