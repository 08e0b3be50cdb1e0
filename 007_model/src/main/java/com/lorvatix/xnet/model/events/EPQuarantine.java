/*
 * A periph-scoped quarantine event that reuses EXQuarantine's state and constructor and overrides
 * only its text form, type fit and object id, all for the periph type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class EPQuarantine extends EXQuarantine
{
	private static final long serialVersionUID = 1L;
	
	public EPQuarantine(int gId, QuarantineState s) 
	{
		super(gId, s);
	}
	
	@Override
	public String toString() 
	{
		// Formats the event as a single line that ends with the platform line separator through
		// %n.
		return String.format("%s (gid:%d, state:%s)%n", getClass().getSimpleName(), getGId(), getState());
	}

	@Override
	public boolean fitForType(XNetObjectType t)
	{
		return XNetObjectType.PeriphType.equals(t);
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
