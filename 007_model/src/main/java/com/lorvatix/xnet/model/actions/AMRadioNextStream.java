package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that plays next stream.
 */
public class AMRadioNextStream extends XAction {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 */
	public AMRadioNextStream(int gid) {
		// This action carries no data of its own; only the gid tells targets apart.
		super(gid);
	}
	
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
