/*
 * Computes the same four-byte little-endian XOR checksum as XorCrc32InputStream over the bytes
 * written, and forwards those bytes unchanged to the wrapped stream.
 */
package com.lorvatix.crypt;

import java.io.IOException;
import java.io.OutputStream;

public class XorCrc32OutputStream extends OutputStream
{
	
	private OutputStream m_output = null;
	
	private int m_nbRemBytes = 0;
	
	private int m_crc = 0;
	
	private int m_tmpValue = 0;

	public XorCrc32OutputStream(OutputStream output)
	{
		if(output == null)
		{
			throw new IllegalArgumentException("Given OutputStream can not be null.");
		}
		
		m_output = output;
	}
	
	@Override
	public void write(int b) throws IOException
	{
		// Single bytes go through the array path so that they update the checksum in the same way.
		write(new byte[] {(byte)b});
	}

	@Override
	public void write(byte[] data, int offset, int len) throws IOException
	{
		if(data == null)
		{
			throw new NullPointerException();
		}
		else if((offset < 0) || (offset + len > data.length) || (len < 0))
		{
			throw new IndexOutOfBoundsException();
		}
	
		for(int i = offset; i < offset + len; ++i)
		{
			// m_nbRemBytes carries over between calls, so a group of four bytes can span several
			// writes and still gives the same checksum as one write.
			m_tmpValue += ((0xFF & data[i]) << (8 * m_nbRemBytes++));
			if(m_nbRemBytes == 4)
			{
				m_crc ^= m_tmpValue;
				m_tmpValue = 0;
				m_nbRemBytes = 0;
			}
		}
		
		m_output.write(data, offset, len);
	}
	
	@Override
	public void write(byte[] data) throws IOException
	{
		if(data == null)
		{
			throw new NullPointerException();
		}
		else if(data.length == 0)
		{
			return;
		}
		
		write(data, 0, data.length);
	}

	public int getCRC()
	{
		// Masking with 0xFFFFFFFF leaves the int unchanged, so the result is the folded groups
		// XORed with any partial group.
		return 0xFFFFFFFF & (m_crc ^ m_tmpValue);
	}

	@Override
	public void close() throws IOException
	{
		m_output.close();
	}
	
	@Override
	public void flush() throws IOException
	{
		m_output.flush();
	}
}
