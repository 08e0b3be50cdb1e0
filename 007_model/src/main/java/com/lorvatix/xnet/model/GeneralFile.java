/*
 * Holds a file name and its bytes, copying the array both when stored and when returned so later
 * changes to a caller's array do not reach the stored content; toString reports the name and byte
 * count.
 */
package com.lorvatix.xnet.model;

/**
 * holds a generic file content
 * 
 *
 */
public class GeneralFile
{
	private String m_fileName = null;
	private byte[] m_data = null;

	/**
	 * Constructor
	 * @param name
	 * @param data
	 */
	public GeneralFile(String name, byte[] data)
	{
		m_fileName = name;
		m_data = (null != data) ? data.clone() : null;
	}

	public String getFileName()
	{
		return m_fileName;
	}

	public byte[] getData()
	{
		return (null != m_data) ? m_data.clone() : null;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// A null data array is reported as size=0.
		sb.append(String.format("GeneralFile(%s,size=%d)",m_fileName, (null != m_data) ? m_data.length : 0)).append(nl);

		return sb.toString();
	}



}
