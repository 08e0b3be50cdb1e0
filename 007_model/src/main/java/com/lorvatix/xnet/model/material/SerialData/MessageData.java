/*
 * Holds one serial message definition: a numeric id, a label, a numeric format code, a kind
 * (request, reply or event) and the message text. The label and message setters trim their input,
 * and the type setter ignores null, so the kind is never null. Two instances are equal when id,
 * label, format and kind match and their texts match after trimming and ignoring case. The hash
 * uses only the id, which equal objects always share.
 */
package com.lorvatix.xnet.model.material.SerialData;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class MessageData implements IXNetObjectWithLabel {
	
	public enum MessageDataType {
		REQUEST, 
		REPLY, 
		EVENT		
	}
	
	private int m_id = 0;
	
	private String m_label = null;
	
	/**
	 * Defaults to MSG_FORMAT_ASCII (0); the setter accepts any int, and only the two constants at
	 * the end of the class are named.
	 */
	private int m_format = MSG_FORMAT_ASCII;
	
	private MessageDataType m_type = MessageDataType.REQUEST;
	
	private String m_message = null;

	/**
	 * @return the id
	 */
	@Override
	public int getId() {
		return m_id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		m_id = id;
	}

	/**
	 * @return the label
	 */
	@Override
	public String getLabel() {
		return m_label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		m_label = label;
		
		// Surrounding whitespace is dropped, so "  Start " is stored as "Start"; null is kept as
		// null.
		if (null != m_label) m_label = m_label.trim();
	}

	/**
	 * @return the format
	 */
	public int getMsgFormat() {
		return m_format;
	}

	/**
	 * @param format the format to set
	 */
	public void setMsgFormat(int format) {
		m_format = format;
	}

	/**
	 * @return the type
	 */
	public MessageDataType getMsgType() {
		return m_type;
	}

	/**
	 * @param type the type to set
	 */
	public void setMsgType(MessageDataType type) {
		// A null argument leaves the current kind unchanged, so a new object stays REQUEST.
		if (null != type) {
			m_type = type;
		}
		
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return m_message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		m_message = message;
		
		// Trimmed like the label, so leading and trailing whitespace never reach equals or
		// toString.
		if (null != m_message) m_message = m_message.trim();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// For label "Start", id 3 and kind REQUEST this prints "Data Msg[Start-3-REQUEST]", then
		// "Msg: " plus the text, each line ending with the platform separator.
		sb.append("Data Msg[").append(m_label);
		sb.append("-").append(m_id).append("-").append(m_type).append("]").append(nl);
		sb.append("Msg: ").append(m_message).append(nl);
		
		return sb.toString();
	}	
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		
		if (null == obj) return false;
		
		if (!(obj instanceof MessageData)) {
			return false;
		}
		
		MessageData otherObj = (MessageData)obj;
		
		if (otherObj.m_id != m_id)  return false;
		if (!EqualHelp.areEquals(otherObj.m_label, m_label)) return false;
		if (otherObj.m_format != m_format) return false;
		if (otherObj.m_type != m_type) return false;
		
		// Two null messages match, and one null against a non-null does not. Otherwise " ok"
		// equals "OK " because both sides are trimmed and compared ignoring case.
		if (null == m_message) {
			if (null != otherObj.m_message) return false;
		} else {
			if (null == otherObj.m_message) return false;
			
			if (! m_message.trim().equalsIgnoreCase(otherObj.m_message.trim())) {
				return false;
			}
		}

		
		return true;
	}	
	
	@Override
	public int hashCode() {
		// Stays consistent with equals, which rejects any pair with different ids.
		return m_id;
	}	
	


	public static final int MSG_FORMAT_ASCII = 0;
	public static final int MSG_FORMAT_HEXADECIMAL = 16;
	
	@Override
	public String getListSelectionDisplayLabel() {
		return getLabel();
	}	

	@Override
	public XObjectId getXObjectId() {
		// A new identifier is built on each call from the MessageData type tag and the current id.
		return new XObjectId(XNetObjectType.MessageData, m_id);
	}
		
}
