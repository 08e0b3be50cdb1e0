package com.lorvatix.xnet.modulecomm;

import com.lorvatix.xnet.model.XObjectId;

/**
 * Base class for all messages defined in the interface xcomm.
 * 
 */
public abstract class MMessage {

	/**
	 * Message id for all messages.
	 */
	private int m_messageId = 0;

	/**
	 * Source of message.
	 */
	private XObjectId m_xid = null;

	/**
	 * The source equipment type
	 */
	private int m_sourceEquipmentType = 0;

	/**
	 * Description of message.
	 */
	private String m_description = null;

	/**
	 * Indicates if message is sent during a polling operation. Default is
	 * false.
	 */
	private boolean m_isPollingMsg = false;

	/**
	 * Returns the message id.
	 * 
	 * @return
	 */
	public int getMessageId() {
		// Stays 0 until setMessageId is called.
		return m_messageId;
	}

	/**
	 * Sets the message id.
	 * 
	 * @param i
	 */
	public void setMessageId(final int i) {
		m_messageId = i;
	}

	/**
	 * Returns the source of the message.
	 * 
	 * @return
	 */
	public XObjectId getSrcXid() {
		return m_xid;
	}

	/**
	 * Set the source of the message.
	 * 
	 * @param xid
	 */
	public void setSrcXid(final XObjectId xid) {
		// The source stays null until set, so readers of getSrcXid must handle null.
		m_xid = xid;
	}

	/**
	 * Returns description of message.
	 * 
	 * @return
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * Sets the description of message.
	 * 
	 * @param desc
	 */
	public void setDescription(final String desc) {
		m_description = desc;
	}

	/**
	 * Method which should be implemented by subclasses. Returns the type of the
	 * message.
	 * 
	 * @return
	 */
	public abstract MType getMessageType();

	/**
	 * Returns true if message is sent during a polling operation.
	 * 
	 * @return
	 */
	public boolean isPollingMsg() {
		return m_isPollingMsg;
	}

	/**
	 * Sets if message is sent during a polling operation or not.
	 * 
	 * @param b
	 */
	public void setIsPollingMsg(final boolean b) {
		m_isPollingMsg = b;
	}

	/**
	 * Returns the type of equipment of source.
	 * 
	 * @return
	 */
	public int getSourceEquipmentType() {
		return m_sourceEquipmentType;
	}

	/**
	 * Sets the type of equipment of source.
	 * 
	 * @param t
	 */
	public void setSourceEquipmentType(final int t) {
		m_sourceEquipmentType = t;
	}

	/**
	 * Enumeration to describe the type of a message.
	 * 
	 */
	public static class MType {

		/**
		 * Private description of the type.
		 */
		private String m_text = null;

		/**
		 * Private Constructor.
		 * 
		 * @param text
		 */
		private MType(final String text) {
			// The constructor is private, so REQUEST, REPLY and EVENT are the only instances and
			// can be compared with ==.
			m_text = text;
		}

		/**
		 * Request type.
		 */
		public static final MType REQUEST = new MType("REQUEST");

		/**
		 * Reply type.
		 */
		public static final MType REPLY = new MType("REPLY");

		/**
		 * Event type.
		 */
		public static final MType EVENT = new MType("EVENT");

		/**
		 * Returns a String describing the type.
		 */
		@Override
		public String toString() {
			// Returns the same label passed at construction, for example "REPLY" for MType.REPLY.
			return m_text;
		}
	}

	/**
	 * Line separator of the platform.
	 */
	protected static final String nl = System.getProperty("line.separator");

	/**
	 * Indicates if this message should be put in the cache.
	 * 
	 * @return
	 */
	public boolean worthPuttingInCache() {
		// Defaults to false, so a message is cached only if its subclass overrides this to return
		// true.
		return false;
	}
}
