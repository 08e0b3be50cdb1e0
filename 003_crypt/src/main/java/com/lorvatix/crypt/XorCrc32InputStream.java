/*
 * Passes bytes from a wrapped InputStream through unchanged while it folds them into a 32-bit
 * checksum. Each group of four bytes forms a little-endian int that is XORed into m_crc.
 */
package com.lorvatix.crypt;

import java.io.IOException;
import java.io.InputStream;

public class XorCrc32InputStream extends InputStream
{
	
	private int m_nbRemBytes = 0;
	
	private int m_crc = 0;
	
	private InputStream m_input = null;
	
	private int m_tmpValue = 0;

	public XorCrc32InputStream(InputStream input)
	{
		if(input == null)
		{
			throw new IllegalArgumentException("Given InputStream can not be null.");
		}
		
		m_input = input;
	}
	
	@Override
	public int read() throws IOException
	{
		final int b = m_input.read();
		
		if(b != -1)
		{
			// Example: the bytes 01 02 03 04 give 0x04030201. The addition acts as OR because each
			// byte lands in its own 8 bits.
			m_tmpValue += ((0xFF & b) << (8 * m_nbRemBytes++));
			if(m_nbRemBytes == 4)
			{
				m_crc ^= m_tmpValue;
				m_tmpValue = 0;
				m_nbRemBytes = 0;
			}
		}
		
		return b;
	}
	
	public int getCRC()
	{
		// A partial group of one to three bytes counts as if its missing high bytes were zero.
		return m_crc ^ m_tmpValue;
	}
	
	@Override
	public void reset() throws IOException
	{
		m_nbRemBytes = 0;
		m_crc = 0;
		m_tmpValue = 0;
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
	}
	
	@Override
	public boolean markSupported()
	{
		return m_input.markSupported();
	}
	
	@Override
	public long skip(long n) throws IOException
	{
		return m_input.skip(n);
	}
}
