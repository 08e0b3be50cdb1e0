package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * yokis: action to quarantine peripheral
 *
 */
public class APQuarantine extends XAction {
	private static final long serialVersionUID = 1L;

	/** stop flag */
	private boolean m_isStop = false;

	/** quarantine duration */
	private int m_duration = 0;

	/** class constructor
	 * @param aGId Peripheral global identifier
	 */
	public APQuarantine(int aGId) {
		super(aGId);
	}

	/** class constructor
	 * @param aGId Peripheral global identifier
	 * @param aisStop stop flag
	 */
	public APQuarantine(int aGId, boolean aisStop) {
		this(aGId);
		m_isStop = aisStop;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof APQuarantine))
			return false;
		APQuarantine other = (APQuarantine) obj;
		// Duration is part of equality, so two stop orders with different durations are not equal.
		if (other.m_isStop != m_isStop)
			return false;
		if (other.m_duration != m_duration)
			return false;
		if (other.getId() != getId())
			return false;

		return true;
	}

	/** getter
	 * @return stop flag
	 */
	public boolean isStop() {
		return m_isStop;
	}

	/** getter
	 * @return stop as integer
	 */
	public int getStopAsInt() {
		return (m_isStop) ? 1: 0;
	}

	/** setter from integer
	 * @param d stop as integer
	 */
	public void setStopAsInt(int d) {
		// Any non-zero value means stop.
		m_isStop = (0 == d) ? false: true;
	}

	/** getter
	 * @return duration
	 */
	public int getDuration() {
		return m_duration;
	}

	/** setter
	 * @param d duration
	 */
	public void setDuration(int d) {
		m_duration = d;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("APQuarantine(gid:%d):", getGId())).append(nl);
		sb.append("\tStop = ").append(m_isStop).append(nl);
		// A duration of 0 is left out of the dump.
		if (0 != m_duration)
			sb.append("\tDuration = ").append(m_duration).append(nl);
		return sb.toString();
	}

	@Override
	public final APQuarantine clone() throws CloneNotSupportedException {
		// The plain field copy is enough because all fields are primitives.
		return (APQuarantine) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
