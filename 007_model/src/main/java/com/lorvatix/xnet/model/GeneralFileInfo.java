package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.resources.ResourceHelper;

/**
 * holds a generic file information
 * 
 *
 */
public class GeneralFileInfo
{
	private String m_fileName = null;
	private long m_fileSize = -1L;
	private String m_md5 = null;
	private byte[] m_data = null;
	private String m_encoding = null;

	/**
	 * constructor
	 * @param name
	 * @param size
	 */
	public GeneralFileInfo(String name, long size)
	{
		m_fileName = name;
		m_fileSize = size;
	}

	public String getFileName()
	{
		return m_fileName;
	}

	public long getFileSize()
	{
		return m_fileSize;
	}

	/**
	 * @param md5 to set
	 */
	public void setMd5(String md5)
	{
		m_md5 = md5;
	}

	/**
	 * @return the md5
	 */
	public String getMd5()
	{
		return m_md5;
	}

	/**
	 * @return the data
	 */
	public byte[] getData()
	{
		return (null != m_data) ? m_data.clone() : null;
	}
	/**
	 * @param d the data to set
	 */
	public void setData(final byte[] d)
	{
		// Copied on the way in and out, so the held bytes only change through setData. Null clears
		// the data.
		m_data = (null != d) ? d.clone() : null;
	}

	/**
	 * @return the encoding
	 */
	public String getEncoding()
	{
		return m_encoding;
	}

	/**
	 * @param e a new encoding
	 */
	public void setEncoding(final String e)
	{
		m_encoding = e;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// Prints md5 and encoding only when set, e.g. "GeneralFileInfo(a.wav,1024) [md5=...]".
		sb.append(String.format("GeneralFileInfo(%s,%s)",m_fileName, m_fileSize));
		if (null != m_md5)
		{
			sb.append(String.format(" [md5=%s]",m_md5));
		}
		if (null != m_encoding)
		{
			sb.append(String.format(" [encoding=%s]",m_encoding));
		}
		sb.append(nl);

		return sb.toString();
	}

	public boolean encodingisMP3()
	{
		// Checking the encoding, including a null one, is left to ResourceHelper.
		return ResourceHelper.encodingisMP3(m_encoding);
	}

}
