package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Displays an "Human readable" message in Intellisis Explorer, on the main page.
 * 
 */
public final class AMMsgNotify extends XAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Construct an AMMsgNotify object.
	 * 
	 * @param msg Message to display.
	 */
	public AMMsgNotify(int gid, String msg) {
		super(gid);
		setMessage(msg);
	}

	/**
	 * @return the message to display
	 */
	public String getMessage() {
		return m_message;
	}

	/**
	 * @param m the message to display
	 */
	public void setMessage(String m) {
		m_message = m;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMMsgNotify)) {
			return false;
		} else {
			AMMsgNotify other = (AMMsgNotify) obj;
			// Unlike AMForce and AMLed, this compares the id. The message is then compared through
			// EqualHelp.
			if (this.getId() != other.getId()) {
				return false;
			} else if (!EqualHelp.areEquals(m_message, other.m_message)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// getId() is printed under the label gid.
		sb.append(String.format("AMMsgNotify (gid=%d):", getId())).append(nl);
		sb.append("\tMsg = ").append(m_message).append(nl);

		return sb.toString();
	}

	@Override
	public final AMMsgNotify clone() throws CloneNotSupportedException {
		// Strings are immutable, so sharing the message reference with the clone is enough.
		return (AMMsgNotify) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	/**
	 * Message to display.
	 */
	private String m_message = null;
}
