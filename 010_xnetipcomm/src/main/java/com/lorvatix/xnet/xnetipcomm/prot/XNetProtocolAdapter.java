/*
 * Keeps one optional RC4 key and a compression setting and hands them to each holder or builder it
 * creates. Outgoing holders get RC4 security exactly when a key is set. Incoming ones get only the
 * key, since their security comes from the parsed options byte.
 */
package com.lorvatix.xnet.xnetipcomm.prot;

import com.lorvatix.xnet.ipcomm.InvalidMessageFormatException;
import com.lorvatix.xnet.ipcomm.prot.IMessageBuilder;
import com.lorvatix.xnet.ipcomm.prot.ProtocolAdapter;

/**
 * Implements the X/Net protocol for handling
 * IPComm Messages.
 * 
 */
public class XNetProtocolAdapter  implements ProtocolAdapter {

	private byte[] m_RC4key = null;
	private CompressionType m_compType = CompressionType.UnCompressed;
	
	public XNetProtocolAdapter() {
	}

	@Override
	public XNetMessageHolder createHolderFromBody(int messageId, byte[] message) {
		
		XNetMessageHolder xmh = null;
		
		if (message == null)
			throw new IllegalArgumentException("The message can not be null.");
		
		xmh = (XNetMessageHolder) XNetMessageHolder.createMessageHolderFromBody(messageId, message);
		xmh.setRC4Security(m_RC4key);
		xmh.setCompression(m_compType);
		return xmh;
	}


	@Override
	public XNetMessageHolder createHolderFromFullMessage(byte[] message) throws InvalidMessageFormatException {
		XNetMessageHolder xmh = null;
		if (message == null)
			throw new IllegalArgumentException("The message can not be null.");
		
		xmh = (XNetMessageHolder) XNetMessageHolder.createMessageHolderFromFullMessage(message);
		xmh.setRC4key(m_RC4key);
		return xmh;
	}
	
	
	public int checkDataForMessage(byte[] data) throws InvalidMessageFormatException {

		if (data == null)
			throw new RuntimeException("Given byte array is null.");
		
		return XNetMessageHolder.checkDataForMessage(data);
	}

	public void setRC4Security(byte[] rc4Key) {
		
		// A null or empty key clears it, which makes later holders unsecured; otherwise the bytes
		// are copied, so later changes to the caller's array have no effect.
		if (null == rc4Key || 0 == rc4Key.length) {
			m_RC4key = null;
		} else {
			m_RC4key = new byte[rc4Key.length];
			for (int i=0; i <rc4Key.length; i++)
				m_RC4key[i] = rc4Key[i];
		}
	}

	public void setCompressionType(CompressionType compType) {
		m_compType = compType;
	}

	public IMessageBuilder getMessageBuilder(int messageId) {
		// The builder shares this key array but starts unsecured and uncompressed; its own setters
		// choose RC4.
		return new XNetMessageBuilder(messageId, m_RC4key);
	}
}
