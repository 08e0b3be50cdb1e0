package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * serial: action to start synchronic mode as entry interface
 *
 */
public class AMSynchronicCallBpAsEntryBp extends XAction {
	private static final long serialVersionUID = 1l;

	/** class constructor
	 * @param gid bp global identifier
	 */
	public AMSynchronicCallBpAsEntryBp(int gid) {
		super(gid);
	}

	@Override
	public XObjectId getXObjectId() {
		// Targets the module object named by the bp global identifier.
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
