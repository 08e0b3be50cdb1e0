package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that decreases (1 step) the volume of the radio module.
 */
public class AMRadioVolumeDecrease extends XAction {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 */
	public AMRadioVolumeDecrease(int gid) {
		// This action carries no value; each trigger lowers the volume by one step.
		super(gid);
	}
	
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
