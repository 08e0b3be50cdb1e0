/*
 * Action that disables a peripheral, keyed by its global identifier and carrying a stop flag. No
 * setter is shown, so the flag is fixed at construction; it takes part in equality, text output
 * and cloning.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * yokis: action by DO card to disable peripherals
 *
 */
public class APDisable extends XAction {
	private static final long serialVersionUID = 1L;
	/** stop flag */
	private boolean m_isStop = false;

	/** class constructor
	 * @param aGId Peripheral global identifier
	 * @param aisStop stop flag
	 */
	public APDisable(int aGId, boolean aisStop) {
		super(aGId);
		m_isStop = aisStop;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof APDisable))
			return false;
		APDisable otherAPDisable = (APDisable) obj;
		// Requests on the same peripheral that differ only in the stop flag are not equal.
		if ((otherAPDisable.m_isStop != m_isStop)
				|| (otherAPDisable.getId() != getId()))
			return false;

		return true;
	}

	/** getter
	 * @return stop flag
	 */
	public boolean isStop() {
		return m_isStop;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("APDisable object:").append(nl);
		sb.append("\tStop = ").append(m_isStop).append(nl);
		sb.append("\tGId = " + getId()).append(nl);
		return sb.toString();
	}

	@Override
	public final APDisable clone() throws CloneNotSupportedException {
		APDisable act = (APDisable) super.clone();
		act.m_isStop = m_isStop;
		return act;
	}

	@Override
	public XObjectId getXObjectId() {
		// The target is the peripheral object type, not the output type used by the output
		// actions.
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
