/*
 * Reports that a module or server connected or disconnected, and matches received reports against
 * it as a pattern. An id of 0 in the pattern accepts any id, and the full-match flag decides
 * whether the connected flag must also agree. The equipment type defaults to the module type and
 * changes only through the XObjectId constructor, which passes it on to getXObjectId. Matching
 * against a state object is not supported and throws.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * EMConnected reports the connection state of a module or server.
 * With full match, the connection state must also be equal to match a report.
 *
 */
public class EMConnected  extends XEvent {

	private static final long serialVersionUID = 1L;

	private boolean m_isconnected = false;
	/**
	 * Used only to build the object id; fitForType accepts the module and server types regardless
	 * of this value.
	 */
	private XNetObjectType m_equipmentType = XNetObjectType.ModuleType;
	private boolean m_fullMatch = false;

	public EMConnected(int gId, boolean connected)
	{
		super(gId);
		m_isconnected = connected;
	}
	
	public EMConnected(int gId, boolean connected, boolean pFullMatch)
	{
		super(gId);
		m_isconnected = connected;
		m_fullMatch = pFullMatch;
	}
	
	public EMConnected(XObjectId xid, boolean connected) {
		super(xid.getId());
		m_isconnected = connected;
		m_equipmentType = xid.getType();
	}
	
	@Override
	public boolean match(XEventReport r) {
		if(r == null) return false;
		XEvent e = r.getEvent();
		if(!( e instanceof EMConnected)) return false;
		EMConnected other = (EMConnected)e;
		
		// Id 0 acts as a wildcard: a pattern with id 0 accepts reports for every module, while id
		// 12 accepts only reports for 12.
		if(0 != getId() && getId() != other.getId()) 
			return false;
		
		// With full match on, a connected pattern rejects a disconnected report; with it off, any
		// report that passes the id check matches.
		if(m_fullMatch)
			return m_isconnected == other.m_isconnected;
		else
			return true;
	}

	@Override
	public boolean match(XNetStateObject s) {
		// Not applicable
		throw new UnsupportedOperationException();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EMConnected event:").append(nl);
		sb.append("\tGId = "	+ IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tConnected: "  + m_isconnected).append(nl);
		return sb.toString();
	}
	
	@Override
	public EMConnected clone() throws CloneNotSupportedException {
		return (EMConnected)super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(m_equipmentType, getId());
	}

	@Override
	public boolean equalsDefinition(XEvent e) {
		if(e == this)
			return true;
		
		if(e == null || !(e instanceof EMConnected))
			return false;
		
		return super.equalsDefinition(e);
		
	}

	@Override
	public boolean equals(Object obj) {
		
		if(obj == this)
			return true;
		
		if(obj == null || !(obj instanceof EMConnected))
			return false;
		
		return super.equals(obj);
	}

	public boolean isConnected() {
		
		return m_isconnected;
	}
	
	public XNetObjectType getEquipmentType() {
		return m_equipmentType;
	}
	
	@Override
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.ModuleType.equals(t) ||
				XNetObjectType.XellipServerType.equals(t);
	}
}
