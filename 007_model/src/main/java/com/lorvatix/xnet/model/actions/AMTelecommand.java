package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * action with tele command identifier
 *
 */
public class AMTelecommand extends XAction {
	/**
	 * Version 1 of the serialized form; keep it in step with the fields.
	 */
	private static final long serialVersionUID = 1L;
	private int m_teleCommandId = 0;
	private boolean m_stop = false;

	/** class constructor
	 * @param bpGId bp global identifier
	 * @param teleCommandId tele command identifier
	 */
	public AMTelecommand(int bpGId, int teleCommandId) {
		super(bpGId);
		setTeleCommandId(teleCommandId);
	}

	/** class constructor
	 * @param bpGId bp global identifier
	 * @param teleCommandId tele command identifier
	 * @param stop command status
	 */
	public AMTelecommand(int bpGId, int teleCommandId, boolean stop) {
		super(bpGId);
		setTeleCommandId(teleCommandId);
		setStop(stop);
	}

	/** getter
	 * @return tele command id
	 */
	public int getTeleCommandId() {
		return m_teleCommandId;
	}

	/** setter for telecommand id
	 * @param c telecommand id
	 */
	public void setTeleCommandId(int c) {
		m_teleCommandId = c;
	}

	/** getter
	 * @return stop flag
	 */
	public boolean getStop() {
		return m_stop;
	}

	/** setter for stop flag
	 * @param s stop flag
	 */
	public void setStop(boolean s) {
		m_stop = s;
	}

	/** getter
	 * @return flag to 1 or 0 as integer
	 */
	public int getStopAsInt() {
		// Stop maps to 1 and running maps to 0.
		return (m_stop) ? 1: 0;
	}

	/** setter for stop flag (as integer)
	 * @param s stop flag
	 */
	public void setStopAsInt(int s) {
		// Any non-zero value means stop, so 2 reads back from getStopAsInt as 1.
		m_stop = (0 == s) ? false: true;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AMTelecommand))
			return false;
		// The checks in XAction.equals run first, then the telecommand id and stop flag are
		// compared.
		if (!super.equals(obj))
			return false;
		AMTelecommand other = (AMTelecommand) obj;
		if (m_teleCommandId != other.m_teleCommandId)
			return false;
		if (m_stop != other.m_stop)
			return false;
		return true;
	}

	@Override
	public AMTelecommand clone() throws CloneNotSupportedException {
		// The plain field copy is enough because both fields are primitives.
		return (AMTelecommand) super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("AMTelecommand:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\ttelecommand Id: ").append(m_teleCommandId).append(nl);
		// The stop line is written only when the flag is set.
		if (m_stop) {
			sb.append("\tStop").append(nl);
		}
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		// The telecommand is addressed to the module, not to a sub-object.
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
