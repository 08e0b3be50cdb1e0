package com.lorvatix.xnet.modulecomm.easyconf;

import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * A request wrapper carrying one IEasyConfigMessage payload addressed by source and destination
 * MAC strings.
 */
public class MReqEasyConfig extends MMessage {
	
	/**
	 * Source address of message.
	 */
	private String m_srcMac = null;

	/**
	 * Destination address of message.
	 */
	private String m_dstMac = null;

	/**
	 * Message
	 */
	private IEasyConfigMessage m_message = null;

	/**
	 * Constructor.
	 */
	public MReqEasyConfig() {
	}

	/**
	 * Returns the source MAC.
	 * 
	 * @return
	 */
	public String getSrcMac() {
		return m_srcMac;
	}

	/**
	 * Sets the source MAC.
	 * 
	 * @param m
	 */
	public void setSrcMac(String m) {
		m_srcMac = m;
	}

	/**
	 * Returns the destination MAC.
	 * 
	 * @return
	 */
	public String getDstMac() {
		return m_dstMac;
	}

	/**
	 * Sets the destination MAC.
	 * 
	 * @param m
	 */
	public void setDstMac(String m) {
		m_dstMac = m;
	}

	/**
	 * Returns the message.
	 * 
	 * @return
	 */
	public IEasyConfigMessage getMessage() {
		return m_message;
	}

	/**
	 * Sets the message.
	 * 
	 * @param m
	 */
	public void setMessage(IEasyConfigMessage m) {
		m_message = m;
	}

	@Override
	public MType getMessageType() {
		// The type is REQUEST whatever payload is wrapped.
		return MType.REQUEST;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// This local nl shadows the inherited field and holds the same line separator.
		String nl = System.getProperty("line.separator");
		sb.append("ReqEasyConfig Message : ").append(nl);
		sb.append("MAC source:").append(m_srcMac).append(nl);
		sb.append("MAC dest:").append(m_dstMac).append(nl);
		// The payload's own toString is used; a null payload prints as "null".
		sb.append("Message:").append(m_message).append(nl);
		return sb.toString();
	}
}
