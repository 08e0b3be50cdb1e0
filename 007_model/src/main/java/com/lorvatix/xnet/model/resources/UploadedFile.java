package com.lorvatix.xnet.model.resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This simple bean class represents a file uploaded by a user.
 * The file is actually uploaded as memory data.
 * 
 *
 */
public class UploadedFile {

	private String	m_filename		= null;
	private String	m_contenttype	= null;
	/**
	 * Stored as given; nothing checks it against the length of the data.
	 */
	private int		m_fileSize				= 0;
	private byte[]	m_data			= null;

	public UploadedFile(String filename, String contentType, int fileSize, byte[] data) throws FileNotFoundException, IOException
	{
		m_contenttype = contentType;
		m_filename = filename;
		m_fileSize	= fileSize;
		// The array is copied here and on every getData call, so the caller's buffer can be
		// reused.
		m_data	= data != null ? data.clone() : null;
	}

	public String getFilename() {
		return m_filename;
	}

	public String getContentType() {
		return m_contenttype;
	}

	public int getFileSize() {
		return m_fileSize;
	}
	
	public byte[]	getData() {
		return	null != m_data ? m_data.clone() : null;
	}

}
