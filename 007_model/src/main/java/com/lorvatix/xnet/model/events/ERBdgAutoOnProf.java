/*
 * Badge event tied to one profile, carrying a profile id fixed at construction plus an optional
 * badge number, TypeBdgAuto and simulation flag. Unlike ERBdgAuto, the profile id joins the gid in
 * equals, equalsDefinition and report matching, so events on different profiles of the same
 * element stay distinct. Only the badge number can be changed after construction; profile id, type
 * and simulation flag have no setters.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TypeBdgAuto;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class ERBdgAutoOnProf extends XEvent {
	private static final long serialVersionUID = 1L;
	
	private int m_profileId = 0;
	private TypeBdgAuto m_type = null;
	private String m_bdgNum = null;
	private boolean m_simulation = false;

	/**
	 * Leaves type and badge number null and simulation false.
	 */
	public ERBdgAutoOnProf(int gid, int profileId) {
		super(gid);
		m_profileId = profileId;
	}

	public ERBdgAutoOnProf(int gid, int profileId, TypeBdgAuto type, String bdgNum, boolean sim) {
		this(gid, profileId);
		m_type = type;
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
	
	public TypeBdgAuto getTypeBdgAuto() {
		return m_type;
	}
	
	
	public int getProfileId() {
		return m_profileId;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof ERBdgAutoOnProf)) {
			return false;
		}
		
		ERBdgAutoOnProf otherERBdgAutoOnProf = (ERBdgAutoOnProf) obj;
		
		// Both XEvent equality and an identical profile id are required; for example, events for
		// profile 4 and profile 5 on the same gid are unequal.
		if(super.equals(obj) && otherERBdgAutoOnProf.m_profileId == m_profileId) {			
			return true;
		}

		return false;
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {		
		if(e == this) {
			return true;
		}
		if(!(e instanceof ERBdgAutoOnProf)) {
			return false;
		}
	
		ERBdgAutoOnProf otherERBdgAutoOnProf = (ERBdgAutoOnProf) e;
		
		// Same profile-id rule as equals, applied on top of the definition comparison.
		if(super.equalsDefinition(e) && otherERBdgAutoOnProf.m_profileId == m_profileId) {			
			return true;
		}

		return false;
	}
	
	@Override
	public ERBdgAutoOnProf clone() throws CloneNotSupportedException {
		// Each field of this class is reassigned explicitly after super.clone. All of them are
		// primitives, a String or an enum, so none needs a deeper copy.
		ERBdgAutoOnProf ev = (ERBdgAutoOnProf) super.clone();
		ev.m_bdgNum = m_bdgNum;
		ev.m_simulation = m_simulation;
		ev.m_type = m_type;		
		ev.m_profileId = m_profileId;
		
		return ev;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("ERBdgAutoOnProf event:").append(nl);
		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tProfile Id = " + m_profileId).append(nl);
		sb.append("\tBadge Number: " + m_bdgNum).append(nl);
		sb.append("\tTypeBdgAuto: " + m_type).append(nl);
		sb.append("\tSimulated: " + m_simulation).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;		
		
		if(r == null) {
			return match;
		}
		
		XEvent e = r.getEvent();
		if(e instanceof ERBdgAutoOnProf) {
			ERBdgAutoOnProf rep = (ERBdgAutoOnProf)e;
			
			// Needs both the same id and the same profile id; type, badge number and simulation
			// flag of the report are ignored.
			match = getId() == rep.getId() &&
					getProfileId() == rep.getProfileId();						
		}
		return match;
	}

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
