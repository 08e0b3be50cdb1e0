/*
 * Models a badge-lost event raised for a reader id, with the badge number and a flag saying
 * whether the badge was simulated. An expected event is checked against incoming reports through
 * match(XEventReport), which compares only the event type and id. State objects never match it.
 * Equality and definition equality check the runtime type and then defer to XEvent. The event is
 * always addressed as an interface object through getXObjectId.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class ERBdgLost extends XEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Badge number from the reader; stays null when the id-only constructor is used, and toString
	 * then prints null.
	 */
	private String m_bdgNum = null;
	private boolean m_simulation = false;

	/**
	 * Constructor
	 * @param i id of the reader
	 */
	public ERBdgLost(int i) {
		super(i);
	}
	
	/**
	 * Constructor
	 * @param i id of the reader
	 * @param bdgNum badge number
	 * @param sim simulation ?
	 */
	public ERBdgLost(int i, String bdgNum, boolean sim) {
		super(i);
		m_bdgNum = bdgNum;
		m_simulation = sim;
	}

	public String getBdgNum() {
		return m_bdgNum;
	}
	public void setBdgNum(String bdgNum) {
		m_bdgNum = bdgNum;
	}
	public boolean isSim() {
		return m_simulation;
	}
	/**
	 * Only the runtime type is checked here, so two events that differ only in badge number or
	 * simulation flag are equal whenever XEvent.equals says so.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ERBdgLost)) {
			return false;
		}
		return super.equals(obj);
	}
    
	@Override
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}
		if (!(e instanceof ERBdgLost)) {
			return false;
		}
		return super.equalsDefinition(e);
	}

	@Override
	public ERBdgLost clone() throws CloneNotSupportedException {
		ERBdgLost ev = (ERBdgLost) super.clone();
		ev.m_bdgNum = m_bdgNum;
		ev.m_simulation = m_simulation;
		return ev;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ERBdgLost event:").append(nl);
		sb.append("	GId = " + IdConverter.getElementGIdAsString(getId())).append(nl); //$NON-NLS-1$
		sb.append("	Badge Number: "+m_bdgNum).append(nl); //$NON-NLS-1$
		sb.append("	Simulated: "+m_simulation).append(nl); //$NON-NLS-1$
		sb.append("	Secured: "+isSecured()).append(nl); //$NON-NLS-1$
		return sb.toString();
	}

	/**
	 * Matches only a report whose event is also an ERBdgLost with the same id; badge number and
	 * simulation flag are not compared, and a null report yields false.
	 */
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(null == r)
			return match;
		XEvent e = r.getEvent();
		if (e instanceof ERBdgLost){
			ERBdgLost rep = (ERBdgLost) e;
			match = getId() == rep.getId(); 
		}
		return match;
	}

	/**
	 * A badge-lost event never matches a state object, so state-based lookups never select it.
	 */
	@Override
	public boolean match(XNetStateObject s) {
		return false;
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
