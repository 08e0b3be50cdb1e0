/*
 * Describes a connection event on a module, identified by a connection id and carrying a
 * not-visible flag. Both constructors set the connection id through setConnectionId, which stores
 * null as 0. Reports match on the module id and then on the connection id. Equality and definition
 * equality also compare the flag and the id. State objects never match, and the type check accepts
 * module and module configuration types while the object id always uses the module type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class EMMaylisConnection extends XEvent {

	private static final long serialVersionUID = 1L;
	
	private Integer m_connectionId = null;
	/**
	 * Defaults to true when the one-argument constructor is used.
	 */
	private boolean m_notVisible = true;
	
	public EMMaylisConnection(final int gId) {
		super(gId);
		setConnectionId(null);
	}

	public EMMaylisConnection(final int gId, final Integer connectionId, final boolean notVisible) {
		super(gId);
		setConnectionId(connectionId);
		m_notVisible = notVisible;
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return t == XNetObjectType.ModuleType ||
				t == XNetObjectType.ModuleConfigType;
	}

	@Override
	public boolean match(final XEventReport r) {
		if(r == null)
			return false;
		final XEvent e =r.getEvent();
		if(!(e instanceof  EMMaylisConnection)) 
			return false;
		
		final EMMaylisConnection rep = (EMMaylisConnection)e;
		
		if(getId() != rep.getId())
			return false;
		
		// The stored id is never null after construction, so this compares ids on every call. A
		// pattern built with only a module id holds 0 and matches only reports whose connection id
		// is 0.
		if((null != m_connectionId) && (!m_connectionId.equals(rep.getConnectionId())))
			return false;
		
		return true;
	}

	@Override
	public boolean match(final XNetStateObject s) {
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EMMaylisConnection event:").append(nl);
		sb.append("\tGId = "	+ IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tConnection Id: ").append(m_connectionId).append(nl);
		sb.append("\tNot Visible: ").append(m_notVisible).append(nl);
		return sb.toString();
	}

	public Integer getConnectionId() {
		return m_connectionId;
	}

	public void setConnectionId(Integer connectionId) {
		m_connectionId = connectionId;
		
		// Maps null to 0, so getConnectionId never returns null for values set through this
		// method.
		if(null == m_connectionId)
			m_connectionId = 0;
	}
	
	public boolean isNotVisible() {
		return m_notVisible;
	}

	public void setNotVisible(boolean notVisible) {
		m_notVisible = notVisible;
	}
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) return true;
		if(null == obj || !(obj instanceof EMMaylisConnection)) return false;
		
		final EMMaylisConnection other = (EMMaylisConnection)obj;
		// Full equality and definition equality apply the same three checks in order: base class,
		// flag, then connection id.
		if(!super.equals(other))
			return false;
		if(m_notVisible != other.m_notVisible)
			return false;
		if(!EqualHelp.areEquals(m_connectionId, other.m_connectionId))
			return false;
		return true;
	}

	@Override
	public boolean equalsDefinition(XEvent e) {
		
		if(e == this) return true;
		if(!(e instanceof EMMaylisConnection)) return false;
		
		final EMMaylisConnection other = (EMMaylisConnection)e;
		
		if(!super.equalsDefinition(e))
			return false;
		
		if(m_notVisible != other.m_notVisible)
			return false;
		
		if(!EqualHelp.areEquals(m_connectionId, other.m_connectionId))
			return false;
		
		return true;
	}

	@Override
	public final EMMaylisConnection clone() throws CloneNotSupportedException {
		return (EMMaylisConnection)super.clone();
	}	
}
