/*
 * Collects one outgoing message. The caller writes the body through getDataOutputStream and sets
 * type, security, compression, remote address and optional binary data; getMessage then turns the
 * buffered bytes into an XNetMessageHolder. With RC4 the body is encrypted as it is written, with
 * a salt prefix and a CRC suffix. The binary data is encrypted separately in getMessage, so the
 * holder is marked already encrypted. setSecurity must come before getDataOutputStream, or the
 * body is written unencrypted.
 */
package com.lorvatix.xnet.xnetipcomm.prot;

import com.lorvatix.crypt.CryptingException;
import com.lorvatix.xnet.ipcomm.prot.IMessageBuilder;
import com.lorvatix.xnet.ipcomm.prot.MessageHolder;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.InvalidKeyException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XNetMessageBuilder implements IMessageBuilder {
	
	private static final Logger log = LogManager.getLogger(XNetMessageBuilder.class);
	
	private int 					   m_messageId 	 = -1;
	private ByteArrayOutputStream 	   m_stream  	 = null;
	private CompressionType 		   m_compType    = CompressionType.UnCompressed;
	private SecurityType   			   m_security 	 = SecurityType.UnSecured;
	private FullXNetRC4OutputStream    m_rc4Stream   = null;
	private byte[] 					   m_key   		 = null;
	private MMessage.MType 			   m_type 		 = MMessage.MType.REQUEST;
	private InetSocketAddress 		   m_remoteAddr  = null;
	private byte[]                     m_binaryData  = null;
	
	
	protected XNetMessageBuilder(int messageId, byte[] key) {
		m_messageId = messageId;
		m_key = key;
	}
	
	/**
	 * Body bytes collect in one ByteArrayOutputStream across calls. With RC4, each call writes a
	 * fresh salt and replaces m_rc4Stream, so only the last one gets its CRC. Callers must flush
	 * or close the returned 1024-byte buffer before getMessage, or the buffered bytes are missing
	 * from the message.
	 */
	public OutputStream getDataOutputStream() throws CryptingException, IOException {
		
		OutputStream stream = null;
		
		if (m_stream == null)
			m_stream = new ByteArrayOutputStream();
	
		stream = m_stream;
		
		// Check if we need to encrypt the data 
		if (m_security == SecurityType.RC4) {
			
			try {
				m_rc4Stream = new FullXNetRC4OutputStream(m_stream, m_key);
				stream = m_rc4Stream;
			} catch (InvalidKeyException e) {
				// Rethrow an exception
				throw new CryptingException(String.format("Invalid Key: %s", String.valueOf(m_key)));
			} 
		}
		
		// Add a buffered output to make the produced data more efficient !!
		return new BufferedOutputStream(stream, 1024);
	}
	
	
	public MessageHolder getMessage() {
		
		// Create a new message holder 
		XNetMessageHolder xmh = null;
		byte[] data = null;

		// Concludes the stream if any
		if (m_rc4Stream != null) {
			try {
				// Appends the CRC to m_stream; a failure here is only printed, and the message is
				// built from whatever bytes exist.
				m_rc4Stream.conclude();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		// Build the message
		data = m_stream != null ? m_stream.toByteArray() : new byte[0];
		// The factory marks the holder as a request; the branches below replace that with the
		// builder's type.
		xmh = (XNetMessageHolder)XNetMessageHolder.createMessageHolderFromBody(m_messageId, data);
			
		// Fill all required information
		if (m_type == MMessage.MType.EVENT) {
			xmh.setMessageType(MessageType.Event);
		} else if (m_type == MMessage.MType.REPLY) {
			xmh.setMessageType(MessageType.Reply);
		} else if (m_type == MMessage.MType.REQUEST) {
			xmh.setMessageType(MessageType.Request);
		}
		
		
		xmh.setRemoteHost(m_remoteAddr);
		xmh.setCompression(m_compType);
		xmh.setSecurity(m_security);
		// This is set for every security type; with RC4 it stops prepareMessageForSending from
		// encrypting the already encrypted body again.
		xmh.setDataAlreadyCrypted(true);
		
		if (null != m_binaryData) {
			if (m_security == SecurityType.RC4) {
				try {
					// First crypt the data 
					ByteArrayOutputStream binaryStream = new ByteArrayOutputStream();
					FullXNetRC4OutputStream binaryRC4Stream = new FullXNetRC4OutputStream(binaryStream, m_key);
					BufferedOutputStream bufferedOutBinary = new BufferedOutputStream(binaryRC4Stream);
					bufferedOutBinary.write(m_binaryData);
					// The flush comes before conclude so every buffered byte passes through the
					// cipher ahead of the CRC; close afterwards finds the stream concluded and
					// adds nothing.
					bufferedOutBinary.flush();
					binaryRC4Stream.conclude();
					xmh.setBinaryData(binaryStream.toByteArray());
					bufferedOutBinary.close();
				} catch (InvalidKeyException e) {
					log.error("Failed to crypt binary data!", e);
				} catch (IOException e) {
					log.error("Failed to crypt binary data!", e);
				}
			} else {
				xmh.setBinaryData(m_binaryData);
			}
		}

		// Return the message holder
		return xmh;
	}

	public void setCompType(CompressionType type) {
		m_compType = type;
	}

	public void setSecurity(SecurityType type) {
		m_security = type;
	}

	public MMessage.MType getMType(){
		return m_type;
	}
	
	public void setMType(MMessage.MType type){
		m_type = type;
	}

	public void setRemoteAddr(InetSocketAddress address) {
		m_remoteAddr = address;
	}

	public void setbinaryData(byte[] data) {
		if (null == data || 0 == data.length) {
			m_binaryData = null;
		} else {
			m_binaryData = new byte[data.length];
			for (int i=0; i<data.length; i++)
				m_binaryData[i] = data[i];
		}
	}

}
