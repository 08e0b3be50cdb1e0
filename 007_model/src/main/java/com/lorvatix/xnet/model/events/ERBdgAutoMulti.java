/*
 * Event recording whether a badge mode is double or triple, alongside the gid held by XEvent.
 * equals and equalsDefinition reduce to an ERBdgAutoMulti type check plus the XEvent comparison.
 * Report matching compares only the id. The mode takes no part in any of these, and state objects
 * never match.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class ERBdgAutoMulti extends XEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * ERBdgAuto also uses this enum for its own optional mode field.
	 */
	public enum BadgeEventMode {
		BEM_DOUBLE,
		BEM_TRIPLE
	};
	
	/**
	 * The single-argument constructor leaves this at BEM_DOUBLE; the two-argument form can set it
	 * to null, which toString then prints as null.
	 */
	private BadgeEventMode m_badgeMode = BadgeEventMode.BEM_DOUBLE;
	
	public ERBdgAutoMulti(int gId) {
		super(gId);
	}
	
	public ERBdgAutoMulti(int gId, BadgeEventMode mode) {
		super(gId);
		m_badgeMode = mode;
	}
	
	public BadgeEventMode getBadgeMode() {
		return m_badgeMode;
	}
	
	public void setBadgeMode(BadgeEventMode m) {
		m_badgeMode = m;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof ERBdgAutoMulti)) {
			return false;
		}
				
		return super.equals(obj);
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {		
		if(e == this) {
			return true;
		}
		if(!(e instanceof ERBdgAutoMulti)) {
			return false;
		}
	
		return super.equalsDefinition(e);
	}
	
	/**
	 * A report matches when its event is an ERBdgAutoMulti with the same id, even if the modes
	 * differ; for example, a BEM_TRIPLE report matches a BEM_DOUBLE event with an equal id.
	 */
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;		
		
		if(r == null) {
			return match;
		}
		
		XEvent e = r.getEvent();
		if(e instanceof ERBdgAutoMulti) {
			ERBdgAutoMulti rep = (ERBdgAutoMulti)e;
			
			match = getId() == rep.getId();
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}
	
	/**
	 * The only field of its own is an enum reference, so the inherited clone is returned without
	 * extra copying.
	 */
	@Override
	public ERBdgAutoMulti clone() throws CloneNotSupportedException {
		return (ERBdgAutoMulti) super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("ERBdgAutoMulti event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tMode: ").append(m_badgeMode).append(nl);
		return sb.toString();
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return EventsHelper.badgeEventFitForType(t);
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
