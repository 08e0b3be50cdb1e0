/*
 * Models the state of a configuration element, typed ConfigElementType, whose local id is its
 * global id minus its module's global id.
 */
package com.lorvatix.xnet.model.states.config;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Class XConfigElementState
*/
public class XConfigElementState extends XNetStateObject {
	private static final long serialVersionUID = 1L;
	
	public XConfigElementState(int gid, String label) {
		super(gid, label, XNetObjectType.ConfigElementType);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.states.XNetStateObject#getLocalId()
	 */
	@Override
	public int getLocalId() {
		int gid = getId();
		int mgid = IdConverter.getModuleGIdFromGId(gid);
		
		// For example, if getModuleGIdFromGId returned 1000 for gid 1005, the local id would be 5.
		return gid - mgid;
	}
}
