/*
 * Models one TLS file as a labelled network object that carries raw bytes, an int named m_mid and
 * a type tag. Byte data is copied on the way in and on the way out, so the stored array is never
 * shared with callers. asGeneralFileInfo reduces the file to its label and byte length.
 * getTypeForFilename maps five fixed relative paths, ignoring case, to their type, and no path
 * maps to STFT_CLIENT_FILE.
 */
package com.lorvatix.xnet.model.synchronic;

import com.lorvatix.xnet.model.GeneralFileInfo;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * A TLS file (certificate, authority, private key or chain) to store on the controller.
 */
public class SynchronicTLSFile extends XNetObjectWithLabel
{
	public static final String DEFAULT_CERT_FILENAME_NODIR	= "tls_cli_cert.crt";
	public static final String DEFAULT_AUTHORITY_FILENAME_NODIR	= "tls_rca.crt";
	public static final String DEFAULT_PRIVATE_KEY_FILENAME_NODIR = "tls_cli_pkey.pem";
	public static final String DEFAULT_AUTHORITY_CHAIN_FILENAME_NODIR = "tls_auth_chain.pem";
	public static final String AC_AUTHORITY_FILENAME_NODIR	= "ac_ca.crt";

	/**
	 * Full paths are the bare names prefixed with a directory, and getTypeForFilename matches only
	 * these full forms, so "tls_rca.crt" alone yields null.
	 */
	public static final String DEFAULT_CERT_FILENAME	= "default/" + DEFAULT_CERT_FILENAME_NODIR;
	public static final String DEFAULT_AUTHORITY_FILENAME	= "default/" + DEFAULT_AUTHORITY_FILENAME_NODIR;
	public static final String DEFAULT_PRIVATE_KEY_FILENAME = "default/" + DEFAULT_PRIVATE_KEY_FILENAME_NODIR;
	public static final String DEFAULT_AUTHORITY_CHAIN_FILENAME = "default/" + DEFAULT_AUTHORITY_CHAIN_FILENAME_NODIR;
	/**
	 * The AC server authority sits under its own directory rather than under "default/".
	 */
	public static final String AC_AUTHORITY_FILENAME = "asAuthorities/" + AC_AUTHORITY_FILENAME_NODIR;

	private static final long serialVersionUID = 1L;

	public enum	SynchronicTLSFileType
	{
		STFT_DEFAULT_CA,
		STFT_DEFAULT_CLTCERT,
		STFT_DEFAULT_KEY,
		STFT_DEFAULT_CHAIN,
		/**
		 * Not reachable from getTypeForFilename, so this type must be set with setFileType.
		 */
		STFT_CLIENT_FILE,
		STFT_AC_SERVER_CA // the CA certificate of an "AC server"
	}

	/**
	 * Stays null until setData is called with a non-null array.
	 */
	private byte[] m_data	= null;
	private int		m_mid	= 0;

	private SynchronicTLSFileType  m_type = null;

	public SynchronicTLSFile(int id)
	{
		super(id);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetObject#getXObjectId()
	 */
	@Override
	public XObjectId getXObjectId()
	{
		// The id pairs this class's object type constant with the numeric id given to the
		// constructor.
		return new XObjectId(XNetObjectType.SynchronicTLSFileType, getId());
	}


	public byte[] getData()
	{
		// Returns a copy, so changing the returned array leaves the stored bytes unchanged.
		return (null != m_data ? m_data.clone() : null);
	}

	public void setData(byte[] data)
	{
		m_data = ((null != data) ? data.clone() : null);
	}

	public int getMid()
	{
		return m_mid;
	}

	public void setMid(int mid)
	{
		m_mid = mid;
	}


	public SynchronicTLSFileType getFileType()
	{
		return m_type;
	}

	public void setFileType(SynchronicTLSFileType type)
	{
		m_type = type;
	}


	public GeneralFileInfo asGeneralFileInfo()
	{
		// When no data is set, the reported size is 0 rather than an error.
		return new GeneralFileInfo(getLabel(), (null != m_data ? m_data.length : 0L));
	}

	/** Determine the file type that corresponds to the full path passed in filename
	 *
	 * @return the type or null if not matching any defined type
	 */
	public static	SynchronicTLSFileType	getTypeForFilename(String filename)
	{
		// Starts as null and keeps that value when nothing matches; equalsIgnoreCase returns false
		// for a null argument, so null input also gives null. For example, "DEFAULT/TLS_RCA.CRT"
		// matches the second test and gives STFT_DEFAULT_CA.
		SynchronicTLSFileType   type = null;

		if (DEFAULT_CERT_FILENAME.equalsIgnoreCase(filename)) type = SynchronicTLSFileType.STFT_DEFAULT_CLTCERT;
		else if (DEFAULT_AUTHORITY_FILENAME.equalsIgnoreCase(filename)) type = SynchronicTLSFileType.STFT_DEFAULT_CA;
		else if (DEFAULT_PRIVATE_KEY_FILENAME.equalsIgnoreCase(filename)) type = SynchronicTLSFileType.STFT_DEFAULT_KEY;
		else if (DEFAULT_AUTHORITY_CHAIN_FILENAME.equalsIgnoreCase(filename)) type = SynchronicTLSFileType.STFT_DEFAULT_CHAIN;
		else if (AC_AUTHORITY_FILENAME.equalsIgnoreCase(filename)) type = SynchronicTLSFileType.STFT_AC_SERVER_CA;

		return type;
	}
}
