/*
 * Action that ends a force on an output after a delay; AOForce.revert builds one from its own
 * identifier and timing. Equality, cloning and text output use only the global identifier and the
 * delay.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * action to end force on output
 * 
 *
 */
public class AOEndForce extends XAction {

	private static final long serialVersionUID = 1L;

	/** delay */
	private int m_Delay = 0;

	/** class constructor
	 * @param aGId Output global identifier
	 * @param aDelay timing
	 */
	public AOEndForce(int aGId, int aDelay) {
		super(aGId);
		// The delay is stored as given, with no range check; AOForce.revert passes 0 when timing
		// is not included.
		m_Delay = aDelay;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AOEndForce))
			return false;
		AOEndForce otherAOEndForce = (AOEndForce) obj;
		// Two end-force actions match only when both the output identifier and the delay agree, so
		// ending the same output at another delay is a different action.
		if ((otherAOEndForce.getId() != getId())
				|| (otherAOEndForce.m_Delay != m_Delay))
			return false;

		return true;
	}

	/** getter
	 * @return delay
	 */
	public int getDelay() {
		return m_Delay;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("AOEndForce object:").append(nl);

		sb.append("\tGId = " + getId()).append(nl);
		sb.append("\tDelay = ").append(m_Delay).append(nl);
		return sb.toString();
	}

	@Override
	public final AOEndForce clone() throws CloneNotSupportedException {
		AOEndForce act = (AOEndForce) super.clone();
		act.m_Delay = m_Delay;
		return act;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.OutputType, getId());
	}
}
