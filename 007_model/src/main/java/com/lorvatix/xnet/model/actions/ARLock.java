/*
 * Holds a stop flag for a lock action on top of XAction's group id. equals hands the base-field
 * comparison to XAction.equals before it checks the flag. revert toggles the flag on this same
 * object.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Locks or unlocks a reader area.
 */
public class ARLock extends XAction {

	private static final long serialVersionUID = 1L;

	private boolean m_isStop = false;

	public ARLock(int gid, boolean stop) {
		super(gid);
		this.m_isStop = stop;
	}// Constructor

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ARLock)) {
			return false;
		}
		ARLock other = (ARLock) obj;
		if (!super.equals(other)) {
			return false;
		}
		if (this.m_isStop != other.m_isStop) {
			return false;
		}
		return true;
	}// equals

	public boolean isStop() {
		return m_isStop;
	}

	@Override
	public String toString() {
		// %n ends the text with the platform line separator, as the other actions' toString output
		// does.
		return String.format(
				"ARLock (Lock Area) - gid: %d, stop: %s%n", 
				getGId(),
				String.valueOf(this.m_isStop) );
	}// toString

	@Override
	public XAction revert(boolean includeTiming) {
		this.m_isStop = !this.m_isStop;
		return this;
	}// revert

	public final ARLock clone() throws CloneNotSupportedException {
		return (ARLock)super.clone();
	}// clone

	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ReaderType, getId());
	}// getXObjectId

}// ARLock
