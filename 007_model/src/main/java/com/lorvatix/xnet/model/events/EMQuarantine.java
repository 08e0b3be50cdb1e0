package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/*
 * Quarantine state information
 */


public class EMQuarantine extends EXQuarantine {

	private static final long serialVersionUID = 1L;

	/** Constructor
	 * @param gId the object gid.
	 */
	public EMQuarantine(int gId, QuarantineState s) {
		super(gId, s);
	}

	/** Event object string representation
	 *
	 * @return EMQuarantine object string representation
	 */
	public String toString() {
		// %n ends the text with the platform line separator, like the multi-line output of the
		// other events.
		return String.format("EMQuarantine (gid:%d, state:%s)%n", getGId(), getState());
	}

	/** Method tells if given event fit element specified by type
	 * @param t element type
	 * @return true if event fit that element, otherwise false
	 */
	public boolean fitForType(XNetObjectType t) {
		// Calling equals on the constant returns false for a null type instead of throwing.
		return XNetObjectType.ModuleType.equals( t );
	}

	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

}
