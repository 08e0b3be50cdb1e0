/*
 * Wraps an InputStream and XORs each byte read with the RC4 keystream of an ARC4 built from the
 * key and salt. It counts consumed bytes so that mark and reset can rebuild the cipher and move
 * its keystream back to the marked byte.
 */
package com.lorvatix.crypt;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;

public class ARC4InputStream extends InputStream
{
	
	private InputStream m_input = null;
	
	private ARC4 m_rc4 =  null;
	
	private byte[] m_key = null;
	
	private int m_salt = 0;
	
	private long m_position = 0;
	
	private long m_markPosition = 0;

	public ARC4InputStream(InputStream input, byte[] key, int salt) throws InvalidKeyException
	{
		if(input == null)
		{
			throw new IllegalArgumentException("Given InputStream can not be null");
		}
		
		m_input = input;
		m_rc4 = new ARC4(key, salt);
		// The key is copied so that reset can rebuild the same cipher even if the caller later
		// changes its array.
		m_key = new byte[key.length];
		for(int i = 0; i < key.length; ++i)
		{
			m_key[i] = key[i];
		}
		m_salt = salt;
	}
	
	@Override
	public int read() throws IOException
	{
		int read = m_input.read();
		
		if(read != -1)
		{
			read = 0xFF & m_rc4.rc4((byte) read);
			++m_position;
		}
		
		return read;
	}
	
	@Override
	public void reset() throws IOException
	{
		try
		{
			m_rc4 = new ARC4(m_key, m_salt);
			// A new cipher starts at the first keystream byte, so ciphering m_markPosition dummy
			// bytes brings it level with the wrapped stream after its reset.
			for(long i = 0; i < m_markPosition; ++i)
			{
				m_rc4.rc4((byte) 0);
			}
			m_position = m_markPosition;
		}
		catch(Exception ex)
		{}
		
		m_input.reset();
	}

	@Override
	public int available() throws IOException
	{
		return m_input.available();
	}
	
	@Override
	public void close() throws IOException
	{
		m_input.close();
	}
	
	@Override
	public void mark(int readlimit)
	{
		m_input.mark(readlimit);
		m_markPosition = m_position;
	}
	
	@Override
	public boolean markSupported()
	{
		return m_input.markSupported();
	}
	
	@Override
	public long skip(long n) throws IOException
	{
		long skipped = 0;
		long i = 0;
		
		// Skipping goes through read so that each skipped byte still advances the keystream; an n
		// of zero or less returns 0.
		while(i < n)
		{
			if(read() == -1)
			{
				break;
			}
			
			++skipped;
			++i;
		}
		
		return skipped;
	}
}
