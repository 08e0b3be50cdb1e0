package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * aperio free access on and off
 *
 */
public class APFreeAccess extends XAction {

	private static final long serialVersionUID = 1L;

	/** stop flag */
	private boolean m_stop = false;

	/** class constructor
	 * @param gid	Bp global identifier
	 */
	public APFreeAccess(int gid) {
		super(gid);
	}

	/** class constructor
	 * @param gid Bp global identifier
	 * @param stop stop flag
	 */
	public APFreeAccess(int gid, boolean stop) {
		super(gid);
		setStop(stop);
	}

	/** getter
	 * @return stop flag
	 */
	public boolean getStop() {
		return m_stop;
	}

	/** setter
	 * @param s stop flag
	 */
	public void setStop(boolean s) {
		m_stop = s;
	}

	/** getter
	 * @return stop flag as int
	 */
	public int getStopAsInt() {
		return (m_stop) ? 1: 0;
	}

	/** setter
	 * @param s stop as integer
	 */
	public void setStopAsInt(int s) {
		// Any non-zero value means stop, so 5 reads back as 1.
		m_stop = (0 == s) ? false: true;
	}

	/**
	 * The timing flag has no effect because this action carries no timing; a new object with the
	 * opposite flag is returned and this one is unchanged.
	 */
	@Override
	public XAction revert(boolean keepAmTiming) {
		return new APFreeAccess(getId(), !m_stop);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof APFreeAccess))
			return false;
		APFreeAccess other = (APFreeAccess) obj;
		if (other.getGId() != getGId())
			return false;
		if (other.m_stop != m_stop)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Stop is printed as 0 or 1, ending with the platform line separator.
		return String.format("APFreeAccess: gid=%d stop=%d%n", getGId(), getStopAsInt());
	}

	@Override
	public final APFreeAccess clone() throws CloneNotSupportedException {
		return (APFreeAccess) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		// Targets the Aperio lock named by the global identifier.
		return new XObjectId(XNetObjectType.AperioLockType, getGId());
	}
}
