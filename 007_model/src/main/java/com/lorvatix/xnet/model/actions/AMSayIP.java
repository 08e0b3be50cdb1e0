package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that makes XPlore to read its IP. It must have IP set.
 */
public class AMSayIP extends XAction {

	private static final long serialVersionUID = 1L;

	public AMSayIP(int gid) {
		// This action carries no data of its own; only the gid identifies it.
		super(gid);
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
