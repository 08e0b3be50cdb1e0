package com.lorvatix.crypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Local MD5, used by ARC4 when the SUN MD5 can not be had by name. <br>
 * Feed it with update() then get the 16 bytes digest with md5final().
 */
public class MD5
{

	private final MessageDigest m_digest;

	public MD5()
	{
		try
		{
			m_digest = MessageDigest.getInstance("MD5");
		}
		catch(final NoSuchAlgorithmException naex)
		{
			throw new IllegalStateException("No MD5 digest available", naex);
		}
	}

	/**
	 * Add the given bytes to the digest.
	 * @param _data bytes to add
	 */
	public void update(final byte[] _data)
	{
		m_digest.update(_data);
	}

	/**
	 * Finish the digest and copy its 16 bytes into the given array.
	 * @param _out array of at least 16 bytes
	 */
	public void md5final(final byte[] _out)
	{
		final byte[] res = m_digest.digest();
		System.arraycopy(res, 0, _out, 0, res.length);
	}
}
