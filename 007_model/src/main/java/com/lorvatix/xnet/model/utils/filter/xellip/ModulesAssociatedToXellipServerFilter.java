/*
 * Filters extension points by one server id. The id is optional: the no-argument constructor
 * leaves it null until setServerXid is called. getType always reports the extension point type.
 */
package com.lorvatix.xnet.model.utils.filter.xellip;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.filter.SpecificFilter;

public final class ModulesAssociatedToXellipServerFilter extends SpecificFilter {

	private XObjectId m_serverXid = null;
	
	public ModulesAssociatedToXellipServerFilter() {
		// nothing to do specifically
	}
	
	public ModulesAssociatedToXellipServerFilter(XObjectId xid) {
		setServerXid(xid);
	}
	
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.utils.filter.SpecificFilter#getType()
	 */
	@Override
	public XNetObjectType getType() {
		return XNetObjectType.XellipExtensionPointType;
	}

	/**
	 * Replaces any earlier id, and a null argument is stored too.
	 */
	public void setServerXid(XObjectId serverXid) {
		m_serverXid = serverXid;
	}
	
	public XObjectId getServerXid() {
		return m_serverXid;
	}
}
