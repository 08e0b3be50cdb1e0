/*
 * Wraps an output stream so that each message becomes a 4-byte random salt, then the payload
 * passed through an XOR/CRC stream layered over an ARC4 stream keyed with the key and salt, then
 * the 4-byte CRC that the XOR/CRC stream reports. The salt and CRC are written straight to the
 * underlying stream with DataOutputStream, so they are big-endian and skip the cipher. conclude()
 * must follow the last write; it runs once, and close() calls it if needed.
 */
package com.lorvatix.xnet.xnetipcomm.prot;

import com.lorvatix.crypt.ARC4OutputStream;
import com.lorvatix.crypt.XorCrc32OutputStream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.SecureRandom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FullXNetRC4OutputStream extends OutputStream  {
	
	private static final Logger log = LogManager.getLogger(FullXNetRC4OutputStream.class);
	
	private static final SecureRandom SALT_SOURCE = new SecureRandom();
	
	private OutputStream m_outputStream = null; 
	private XorCrc32OutputStream m_xorOutputStream = null;
	private boolean m_concluded = false;

	public FullXNetRC4OutputStream(OutputStream out, byte[] key) throws InvalidKeyException, IOException   {
		
		m_outputStream = out;
		
		// Build the salt value
		int salt = SALT_SOURCE.nextInt();

		m_xorOutputStream = new XorCrc32OutputStream(new ARC4OutputStream(out, key, salt));
		
		DataOutputStream dout = new DataOutputStream(out);
		// The constructor writes the salt in the clear, so it comes before every payload byte
		// later given to write.
		dout.writeInt(salt);
		
	}
	
	
	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {
		
		// Check if it is closed
		if (m_concluded) 
			throw new IllegalStateException("Stream has been concluded: write not allowed.");
		
		m_xorOutputStream.write(b);
	}


	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] data, int offset, int len) throws IOException {
		
		m_xorOutputStream.write(data, offset, len);
	}
	
	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[])
	 */
	@Override
	public void write(byte[] data) throws IOException {
		write(data, 0, data.length);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#flush()
	 */
	@Override
	public void flush() throws IOException {
		m_xorOutputStream.flush();
	}
	

	public void conclude() throws IOException {
		// The checksum is written once, even when close() has already concluded
		if (m_concluded)
			return;
		// Flag it as concluded 
		m_concluded = true;
		
		// The CRC is taken from the XOR/CRC stream after the payload and appended raw, after the
		// enciphered bytes.
		int inputCRC = m_xorOutputStream.getCRC();
		log.debug("input CRC = " + inputCRC);
		
		DataOutputStream dOut = new DataOutputStream(m_outputStream);
		dOut.writeInt(inputCRC);
		
		dOut.flush();
		
	}
	
	/* (non-Javadoc)
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {
		if (!m_concluded)
			conclude();

		m_outputStream.close();
	}


}
