/*
 * Wraps an OutputStream and XORs each written byte with the RC4 keystream of an ARC4 built from
 * the key and salt, then passes it on one byte at a time.
 */
package com.lorvatix.crypt;

import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;

public class ARC4OutputStream extends OutputStream
{
	
	private OutputStream m_output = null;
	
	private ARC4 m_rc4 =  null;

	public ARC4OutputStream(OutputStream output, byte[] key, int salt) throws InvalidKeyException
	{
		if(output == null)
		{
			throw new IllegalArgumentException("Given InputStream can not be null");
		}
		
		m_output = output;
		m_rc4 = new ARC4(key, salt);
	}
	
	@Override
	public void write(int b) throws IOException
	{
		// Only the low 8 bits of b are ciphered, and the mask turns the signed result back into 0
		// to 255.
		m_output.write(0xFF & m_rc4.rc4((byte) b));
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
		
		// Bytes are ciphered in order, so the keystream position always equals the number of bytes
		// written so far.
		for(int i = offset; i < offset + len; ++i)
		{
			m_output.write(0xFF & m_rc4.rc4(data[i]));
		}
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
}
