/*
 * Describes a web connection event on a module, carrying a login and a UserConnectionState, and
 * decides whether it corresponds to a received event report or a module state. Reports match on
 * the module id alone, and the login and state are only carried and printed. Matching against
 * state objects goes through the nested comparator, which rejects every XModuleState. The event is
 * tied to the module object type for both type checks and object ids.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.UserConnectionState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * EMConWeb reports a web connection on a module,
 *  with the user login and its connection state.
 */
public class EMConWeb extends XEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Both stay null when the one-argument constructor is used, and toString then prints "null"
	 * for them.
	 */
	private String m_login = null;
	private UserConnectionState m_connState = null;
	
	
	public EMConWeb(int gId) {
		super(gId);
	}
	
	public EMConWeb(int gId, String login, UserConnectionState connState) {
		super(gId);
		m_login = login;
		m_connState = connState;
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		// Equality checks only the class here and defers to the base class, so the login and
		// connection state are not compared.
		if (obj == null || !(obj instanceof EMConWeb)) return false;
		
		return super.equals(obj);
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {
		
		if(e == this)
			return true;
		
		if(!(e instanceof EMConWeb))
			return false;
		
		return super.equalsDefinition(e);
	}
	
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(r == null)
			return match;
		XEvent e = r.getEvent();
		if(e instanceof EMConWeb) {
			EMConWeb rep = (EMConWeb) e;
			// Only ids are compared: a pattern for module 5 matches any EMConWeb report for module
			// 5, whatever its login or state.
			match = getId() == rep.getId();			
		}
		return match;
		
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EMConWeb event:").append(nl);
		sb.append("\tGId = "	+ IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tLogin: "  + m_login).append(nl);
		sb.append("\tConnectionState: "  + m_connState).append(nl);
		return sb.toString();
	}

	public UserConnectionState getConnectionState() {
		return m_connState;
	}

	public String getLogin() {		
		return m_login;
	}
	
	@Override
	public boolean match(XNetStateObject s) {
		return new EMConWebComparator().match(this, s);
	}
	
	static class EMConWebComparator extends StateComparator {

		@Override
		protected boolean matchXModuleState(XEvent e, XModuleState s) {
			// A module state never satisfies a web connection event.
			return false;
		}
	}

	@Override
	public EMConWeb clone() throws CloneNotSupportedException {
		EMConWeb ev =(EMConWeb)super.clone();
		ev.m_connState = m_connState;
		ev.m_login = m_login;		
		return ev;
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return t == XNetObjectType.ModuleType;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
