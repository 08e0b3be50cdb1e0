package com.lorvatix.xnet.xnetipcomm.prot;

import com.lorvatix.crypt.CryptingException;
import com.lorvatix.crypt.RC4Helper;
import com.lorvatix.xnet.ipcomm.InvalidMessageFormatException;
import com.lorvatix.xnet.ipcomm.prot.MessageHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles a X/Net message. Two ways of creation:
 * 
 * Call either {@link XNetMessageHolder#createMessageHolderFromBody(int, byte[])} or
 * {@link XNetMessageHolder#createMessageHolderFromFullMessage(byte[])} to get a new MessageHolder.
 * 
 * To {@link XNetMessageHolder#getFullMessage() get} a readable message you MUST call {@link XNetMessageHolder#prepareMessageForSending() prepareMessageForSending()} before.  
 * 		(optional if this is a read message) {@link XNetMessageHolder#prepareMessageForReading() prepareMessageForReading()}
 * 
 */
public class XNetMessageHolder extends MessageHolder {
	
	private static final Logger log = LogManager.getLogger(XNetMessageHolder.class);
	private byte[] m_RC4key = null;
	
	private static final int REQUEST = 0;
	private static final int REPLY   = 1;
	private static final int EVENT   = 2;
	
	private static final int UNSECURED = 0;
	private static final int RC4       = 1;
	
	private static final int UNCOMPRESSED = 0;
	private static final int ZIPCOMPRESSED = 1;
	
	private int m_messageId   = -1;
	private int m_messageType = REQUEST;
	private int m_secured     = UNSECURED;
	private int m_compressed  = UNCOMPRESSED;
	private byte[] m_body = null;
	
	private boolean m_withBinaryData = false;
	private byte[] m_binaryData = null;
	private boolean m_isDataAlreadyCrypted = false;
	
	/** The header size */
	public static final int HEADER_SIZE = 10;
	public static final int EXTENSION_HEADER_SIZE = 10;
	public static final int BINARY_HEADER_VERSION = 1;
	
	private XNetMessageHolder() {
	}
	
	protected static MessageHolder createMessageHolderFromBody(int messageId, byte[] messageBody) {
		XNetMessageHolder result = new XNetMessageHolder();
		result.setMessageBody(REQUEST, messageId, messageBody);
		return result;
	}
	
	protected static MessageHolder createMessageHolderFromFullMessage(byte[] message) throws InvalidMessageFormatException {
		XNetMessageHolder result = new XNetMessageHolder();
		result.setfullMessage(message);
		return result;
	}
	
	@Override
	public int getMessageId() {
		return m_messageId;
	}

	@Override
	public byte[] getFullMessage() {
		
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream daOut = new DataOutputStream(bao);
		
		// Check if we have extended message with binary data 
		int bodyLength  = 0;
		boolean withBinaryData = false;
		
		bodyLength = m_body.length;
		if (null != m_binaryData && 0 != m_binaryData.length) {
			// We have binary data, add binary header
			withBinaryData = true;
			bodyLength += m_binaryData.length + EXTENSION_HEADER_SIZE;
		}
		
		
		try {
			
			// Magic byte
			daOut.writeByte(0xff);
			
			// The options byte
			int opType = buildTypesByte(m_messageType, m_secured, m_compressed);
			
			if (withBinaryData) {
				// flag this message as extended 
				opType = opType | 0x40; 
			}
			
			daOut.writeByte((byte)opType);
			
			// The message id
			daOut.writeInt(m_messageId);
			
			// The data length
			daOut.writeInt(bodyLength);
			
			if (withBinaryData) {
				// writes the binary header 
				// first header version 
				daOut.writeByte(BINARY_HEADER_VERSION);
				// which is the xml length 
				daOut.writeInt(m_body.length);
				// which is the binary length 
				daOut.writeInt(m_binaryData.length);
				// and the reserved byte 
				daOut.writeByte(0);
			}
			
			// The actual data
			daOut.write(m_body);
			
			// and finally add binary data if any
			if (withBinaryData)
				daOut.write(m_binaryData);
			
			daOut.flush();
			
		} catch (IOException e) {
			log.error("Execption while creating message: ", e);
		}
		
		byte[] fullm = bao.toByteArray();
		
		if (log.isInfoEnabled()) {

			if (log.isTraceEnabled())
				log.trace("Message size: {} header: {} from: {}", fullm.length, printData(fullm, 0, HEADER_SIZE), getRemoteHost());

			if (m_secured == UNSECURED && fullm != null && fullm.length < 300000)
				log.info("Message is : {} bytes", m_body.length);
		}
		
		return fullm;
	}

	@Override
	public byte[] getMessageBody() {
		return m_body != null ? m_body.clone() : null;
	}

	@Override
	public boolean isARequest() {
		return m_messageType == REQUEST;
	}

	@Override
	public boolean isAReply() {
		return m_messageType == REPLY;
	}

	@Override
	public boolean isAnEvent() {
		return m_messageType == EVENT;
	}
	
	@Override
	public String getMsgTypeStr() {
		String typeStr = null;
		switch (m_messageType) {
		case REQUEST:
			typeStr = "REQUEST";
			break;
		case REPLY:
			typeStr = "REPLY";
			break;
		case EVENT:
			typeStr = "EVENT";
			break;
		default:
			typeStr = String.format("? (%d)", m_messageType);
			break;
		}
		return typeStr;
	}

	public void setCompression(CompressionType compT) {
		if (compT == CompressionType.UnCompressed) {
			m_compressed = UNCOMPRESSED;
		} else if (compT == CompressionType.ZipCompressed) {
			m_compressed = ZIPCOMPRESSED;
		}
	}

	protected void setSecurity(SecurityType secT) {
		if (secT == SecurityType.UnSecured) {
			m_secured = UNSECURED;
		} else if (secT == SecurityType.RC4) {
			m_secured = RC4;
		}
	}
	
	/**
	 * Set the type {@link MessageType} of this message.
	 * 
	 * @param type the type of this message.
	 */
	public void setMessageType(MessageType type) {
		if (type == MessageType.Request)
			m_messageType = REQUEST;
		else if (type == MessageType.Reply)
			m_messageType = REPLY;
		else if (type == MessageType.Event)
			m_messageType = EVENT;
	}

	private int buildTypesByte(int messageType, int security, int compression) {
		int result = messageType << 4 | 0xf;
		result = result & (0xf3 | security << 2);
		result = result & (0xfc | compression);
		return result;
	}

	public CompressionType getCompressionType() {
		CompressionType result = null;
		if (m_compressed ==  ZIPCOMPRESSED)
			result = CompressionType.ZipCompressed;
		else
			result = CompressionType.UnCompressed;
		
		return result;
	}

	public SecurityType getSecurityType() {
		SecurityType result = null;
		if (m_secured == RC4)
			result = SecurityType.RC4;
		else
			result = SecurityType.UnSecured;
		
		return result;
	}
	
	// Only bits 4-5 hold the type; bit 6 is the binary extension flag
	private int getMessageTypeValue(int optByte){
		return (optByte >> 4) & 0x3;
	}
	
	private int getSecurityValue(int optByte){
		return (optByte >> 2) & 0x3;
	}

	private int getCompressionValue(int optByte){
		return optByte & 0x3;
	}

	private void setMessageBody(int messageType, int messageId, byte[] messageBody) {
		m_messageType = messageType;
		m_messageId = messageId;
		m_body = messageBody;
	}
	
	
	/**
	 * @param message
	 * @throws InvalidMessageFormatException 
	 */
	private void setfullMessage(byte[] message) throws InvalidMessageFormatException {
		
		if (message == null)
			throw new InvalidMessageFormatException("Message is empty.");
		
		// Test if it's possible to do something with this message
		int messageLength = message.length;
		if (messageLength < HEADER_SIZE)
			throw new InvalidMessageFormatException("Message is invalid (too small).");
		
		// Use a data input stream to read message elements
		DataInputStream daInt = new DataInputStream(new ByteArrayInputStream(message));
		
		try {
			// Read magic value
			byte mg = daInt.readByte();
			if (mg != (byte) 0xff)
				throw new InvalidMessageFormatException("Message should start with 0xff."); 
			
			// The options
			byte optionsByte = daInt.readByte();
			checkOptionsByte(optionsByte);
			
			// Check if it has a binary data extension 
			if (0x40 == (optionsByte & 0x40)) {
				m_withBinaryData = true;
			}
			
			// The message id
			m_messageId = daInt.readInt();
			
			// The data length ( it depend on binary extension or not !!)
			int bodyLength = daInt.readInt();
						
			// check it has the whole message - calculated have to be bigger or equal to read 
			// (because of the binary extension data)
			int calculatedBodyLength = messageLength - HEADER_SIZE;
			if (bodyLength < calculatedBodyLength)
				throw new InvalidMessageFormatException("Body too long.");
			
			if (bodyLength > calculatedBodyLength) 
				throw new InvalidMessageFormatException("Body too short.");
			
			m_messageType = getMessageTypeValue(optionsByte);
			m_secured = getSecurityValue(optionsByte);
			m_compressed = getCompressionValue(optionsByte);		

			// Set defaults (normal behavior)
			int headersSize = HEADER_SIZE;
			int xmlLength = bodyLength;
			int binaryLength = 0; 
			
			// check if we have a binary extension - resets the others if so
			if (m_withBinaryData) {
				
				headersSize += EXTENSION_HEADER_SIZE;
				
				// first is the version
				int version = daInt.readByte(); 
				if (BINARY_HEADER_VERSION != version)
					throw new InvalidMessageFormatException(String.format("Invalid binary header version (%d)", version));
				
				// then the xml length
				xmlLength = daInt.readInt(); 
				
				// then follows the binary length 
				binaryLength = daInt.readInt();
				
				// and finally there is a reserved byte until the xml data
				
				//  check in case
				if (xmlLength < 0 || binaryLength < 0 || bodyLength != (long) xmlLength + binaryLength + EXTENSION_HEADER_SIZE) 
					throw new InvalidMessageFormatException("Length mismatch");
				
			}
			
			m_body = new byte[xmlLength];
			
			for (int i=0; i < xmlLength; i++) {
				m_body[i] = message[headersSize+i];
			}
			
			// In case there is a binary data
			if (m_withBinaryData) {
				// now fills the binary data 
				m_binaryData = new byte[binaryLength];
				for (int i=0; i< binaryLength; i++) {
					m_binaryData[i] = message[headersSize+xmlLength+i];
				}
				
			}
			
		} catch (IOException e) {
			// The message ends before its headers are complete
			throw new InvalidMessageFormatException("Message is invalid (truncated).");
		}
		
	}

	protected static int checkDataForMessage(byte[] message) throws InvalidMessageFormatException {

		if (log.isTraceEnabled())
			log.trace(printData(message));

		// Test if it's possible to do something with this message
		int messageLength = message.length;
		if (messageLength < HEADER_SIZE)
			return 0;
		
		// Use a data input stream to read message elements
		DataInputStream daInt = new DataInputStream(new ByteArrayInputStream(message));
		
		try {
			// Read magic value
			byte mg = daInt.readByte();
			if (mg != (byte) 0xff)
				throw new InvalidMessageFormatException("No magic number."); 
			
			// The options
			byte optionsByte = daInt.readByte();
			checkOptionsByte(optionsByte);
			
			// The message id
			daInt.readInt();
			
			// The data length
			int messageSize = daInt.readInt() + HEADER_SIZE;
						
			// check it has the whole message 
			if (messageLength < messageSize)
				return 0;
			
			return messageSize;
			
		} catch (IOException e) {
			// This should never happen
		}
		
		return 0;
	}
	
	protected void setRC4Security(byte[] rc4Key){
		setRC4key(rc4Key);
		if (m_RC4key == null){
			setSecurity(SecurityType.UnSecured);
		} else {
			setSecurity(SecurityType.RC4);
		}
	}
	
	protected void setRC4key(byte[] rc4Key) {
 		m_RC4key = rc4Key;
	}

	/**
	 * Set the binary data to this message.
	 * 
	 * @param data the binary data for this message.
	 */
	protected void setBinaryData(byte[] data) {
		if (null == data || 0 == data.length) {
			m_binaryData = null;
		} else {
			m_binaryData = new byte[data.length];
			for (int i=0; i<data.length; i++)
				m_binaryData[i] = data[i];
		}
	}
	
	/**
	 * Get the binary data of this message.
	 * 
	 * @return the binary data of this message.
	 */
	public byte[] getBinaryData() {
		return (null != m_binaryData) ? m_binaryData.clone() : null;
	}
	
	@Override
	public void prepareMessageForSending()  throws CryptingException  {
		
		log.trace("prepareMessageForSending()");
		
		if (getCompressionType() == CompressionType.ZipCompressed) {
			log.error("Compression not supported!!");
		}
		
		if (getSecurityType() == SecurityType.RC4) {
			
			// if the data was already crypted then exit here !!
			if (m_isDataAlreadyCrypted)
				return;
			
			log.trace("prepareMessageForSending() : crypting data.");
			
			ByteArrayInputStream in = new ByteArrayInputStream(m_body);
			ByteArrayOutputStream out = new ByteArrayOutputStream(m_body.length);
			RC4Helper.crypt(in, out, m_RC4key);
			m_body = out.toByteArray();
		}
		
	}
	
	@Override
	public void prepareMessageForReading()  throws CryptingException  {
		
		log.trace("prepareMessageForReading()");
		
		 
		if (log.isTraceEnabled())
			log.trace("xmh.getSecurityType() = {}", 
					SecurityType.UnSecured.equals(getSecurityType()) ? "Not crypted" : "crypted");
		
		if (getSecurityType() == SecurityType.RC4) {
			
			log.trace("prepareMessageForReading() : got crypted data - decrypting.");
			
			if (null == m_RC4key)
				// !! we cannot decipher this message !!
				throw new CryptingException("Got encrypted message but no decryption key!!");
			
			m_body = RC4Helper.deCrypt(m_body, m_RC4key);
			
			if (log.isTraceEnabled())
				log.trace("prepareMessageForReading(): after decrypt : " + String.valueOf(m_body));
			
			
			// Do the same for the binary data 
			if (null != m_binaryData)
				m_binaryData = RC4Helper.deCrypt(m_binaryData, m_RC4key);
			
			
		}
		
		if (getCompressionType() == CompressionType.ZipCompressed) {
			log.error("Compression not supported!!");
		}
		
		if (log.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("Read Message Body (from ").append(getRemoteHost()).append(") :\n").append(new String(m_body, StandardCharsets.UTF_8));
			log.debug(sb.toString());
		}
		
	}
	
	private  static void checkOptionsByte(byte b) throws InvalidMessageFormatException {
		
		// Check the messageType 
		byte optionsByte = b;
		
		byte opType = (byte)((optionsByte >> 4) & 0x03); 
		if (opType != REQUEST && opType != REPLY && opType != EVENT)
			throw new InvalidMessageFormatException("Unknown message type " + opType);

		// Check security type 
		byte secType = (byte)((optionsByte >> 2) & 0x03);
		if (secType != UNSECURED && secType != RC4)
			throw new InvalidMessageFormatException("Unknown security type: " + secType);
		
		// Check the compression type 
		byte compType = (byte)(optionsByte & 0x03);
		if (compType != UNCOMPRESSED && compType != ZIPCOMPRESSED)
			throw new InvalidMessageFormatException("Unknown compression type: " + compType );
	}

	@Override
	public void setDataAlreadyCrypted(boolean b) {
		m_isDataAlreadyCrypted  = b;
	}
	
}
