package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that increases (1 step) the volume of the radio module.
 */
public class AMRadioVolumeIncrease extends XAction {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 */
	public AMRadioVolumeIncrease(int gid) {
		// This action carries no value; each trigger raises the volume by one step.
		super(gid);
	}
	
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
