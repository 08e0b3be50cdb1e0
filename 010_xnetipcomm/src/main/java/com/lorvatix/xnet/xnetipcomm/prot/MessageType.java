/*
 * Fixed set of three message kinds; the private constructor allows no other instances, so callers
 * compare them with ==, as XNetMessageHolder.setMessageType does.
 */
package com.lorvatix.xnet.xnetipcomm.prot;

/**
 * Defines the message type 
 *
 */
public class MessageType {

	private MessageType(String text) {
		m_text = text;
	}

	public static final MessageType Request  = new MessageType("Request");
	public static final MessageType Reply    = new MessageType("Reply");
	public static final MessageType Event    = new MessageType("Event");

	@Override
	public String toString() {
		return m_text;
	}
	
	private String m_text = null;

	
}
