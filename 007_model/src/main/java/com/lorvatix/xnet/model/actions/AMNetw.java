package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that fixes the status of the network communication.
 *
 */
public class AMNetw extends XAction {

	private static final long serialVersionUID = 1L;
	private boolean m_isStop = false;
	
	/**
	 * Constructor.
	 * 
	 * @param aisStop
	 */
	public AMNetw(int gid, boolean aisStop) {
		super(gid);
		// true requests that network communication stop.
		m_isStop = aisStop;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMNetw)) {
			return false;
		} else {
			AMNetw otherAMNetw = (AMNetw) obj;
			// Only the stop flag is compared, so two actions with different ids but the same flag
			// are equal.
			if (otherAMNetw.m_isStop == this.m_isStop) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Access to m_isStop
	 * 
	 * @return a boolean indicating if the communication has to stop
	 */
	public boolean isStop() {
		return m_isStop;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("AMNetw object:").append(nl);
		sb.append("\tStop = ").append(m_isStop).append(nl);

		return sb.toString();
	}

	@Override
	public final AMNetw clone() throws CloneNotSupportedException {
		AMNetw act = (AMNetw) super.clone();
		// Copies the flag onto the clone explicitly after super.clone().
		act.m_isStop = m_isStop;
		return act;
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id is of module type and is built from getId().
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
