package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that resets the FIFOs, optionally in blocking mode.
 *
 */
public class AMResetFifos extends XAction {

	private static final long serialVersionUID = 1L;
	private boolean m_isBlocking = false;
    
	/**
	 * Constructor.
	 * 
	 * @param aisBlocking
	 */
	public AMResetFifos(int gid, boolean aisBlocking) {
		super(gid);
		// true requests blocking mode for the FIFO reset.
		m_isBlocking = aisBlocking;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMResetFifos)) {
			return false;
		} else {
			AMResetFifos other = (AMResetFifos) obj;
			// Both the id and the blocking flag must match for two actions to be equal.
			if (other.m_isBlocking == this.m_isBlocking && other.getId() == this.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Access to m_isBlocking
	 * 
	 * @return m_isBlocking
	 */
	public boolean isBlocking() {
		return m_isBlocking;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("AMResetFifos object:").append(nl);
		sb.append("\tBlocking = ").append(m_isBlocking).append(nl);

		return sb.toString();
	}

	@Override
	public final AMResetFifos clone() throws CloneNotSupportedException {
		// The only field added here is a boolean, so nothing is copied beyond super.clone().
		return (AMResetFifos) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id is of module type and is built from getId().
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
