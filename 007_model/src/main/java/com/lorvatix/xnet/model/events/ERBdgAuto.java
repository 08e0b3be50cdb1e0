/*
 * Event object for a badge event, keyed by the gid passed to XEvent. It carries a badge number, a
 * TypeBdgAuto type, a simulation flag and an optional collection of profile ids. It can also hold
 * optional network, issuer, end-date, name, first-name, code-format and badge-mode values. equals
 * and equalsDefinition only add an ERBdgAuto type check before delegating to XEvent, so none of
 * these extra fields take part in equality. match accepts a report only when its event is an
 * ERBdgAuto with the same id, and never matches a state object. Single-id callers use setProfileId
 * and getProfileId, which treat the collection as holding one entry.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TypeBdgAuto;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.simpleaccess.UserAccessCode;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.util.ArrayList;
import java.util.Collection;

public class ERBdgAuto extends XEvent {
	private static final long serialVersionUID = 1L;
	
	private TypeBdgAuto m_type = null;
	private String m_bdgNum = null;
	/**
	 * Null until a profile-id constructor or setter runs; while it is null or empty, getProfileId
	 * returns 0 and toString omits the profile line.
	 */
	private Collection<Integer> m_profileIds = null;
	private boolean m_simulation = false;
	private String m_networkId = null;
	private String m_issuerId = null;
	private String m_endDate = null;
	private String m_name = null;
	private String m_firstname = null;
	private UserAccessCode.CodeFormat m_format = null;
	/**
	 * Mode enum declared by ERBdgAutoMulti; toString prints it only when it is set.
	 */
	private ERBdgAutoMulti.BadgeEventMode m_badgeMode = null;
	
	/**
	 * Leaves every field at its default: type, badge number and profile ids are null, and
	 * simulation is false.
	 */
	public ERBdgAuto(int gid) {
		super(gid);
	}

	public ERBdgAuto(int gid, TypeBdgAuto type, String bdgNum, boolean sim) {
		super(gid);
		m_type = type;
		m_bdgNum = bdgNum;
		m_simulation = sim;
	}
	
	/**
	 * Wraps the single profileId in a fresh ArrayList, so getProfileIds returns a one-element
	 * collection; for example, profileId 7 gives [7].
	 */
	public ERBdgAuto(int gid, TypeBdgAuto type, String bdgNum, boolean sim, int profileId, 
			String netId, String issuerId, String endDate) {
		super(gid);
		m_type = type;
		m_bdgNum = bdgNum;
		m_simulation = sim;
		m_profileIds = new ArrayList<Integer>();
		m_profileIds.add(profileId);
		m_networkId = netId;
		m_issuerId = issuerId;
		m_endDate = endDate;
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
	
	public TypeBdgAuto getType() {
		return m_type;
	}
	
	public String getNetworkId() {
		return m_networkId;
	}
	
	public void setNetworkId(String n) {
		m_networkId = n;
	}
	
	public String getIssuerId() {
		return m_issuerId;
	}
	
	public void setIssuerId(String i) {
		m_issuerId = i;
	}
	
	public String getEndDate() {
		return m_endDate;
	}
	
	public void setEndDate(String d) {
		m_endDate = d;
	}
	
	public String getName() {
		return m_name;
	}
	
	public void setName(String n) {
		m_name = n;
	}
	
	public String getFirstName() {
		return m_firstname;
	}
	
	public void setFirstName(String f) {
		m_firstname = f;
	}
	
	public UserAccessCode.CodeFormat getFormat() {
		return m_format;
	}
	
	public void setFormat(UserAccessCode.CodeFormat f) {
		m_format = f;
	}
	
	/**
	 * Badge number, type, profile ids and every other field of this class are ignored here; the
	 * result rests on the ERBdgAuto type check and XEvent.equals alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof ERBdgAuto)) {
			return false;
		}
				
		return super.equals(obj);
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {		
		if(e == this) {
			return true;
		}
		if(!(e instanceof ERBdgAuto)) {
			return false;
		}
	
		return super.equalsDefinition(e);
	}
	
	/**
	 * The profile-id collection is replaced with a new ArrayList holding the same ids.
	 * setProfileId on the clone clears its list in place, and this copy keeps that from touching
	 * the original's list.
	 */
	@Override
	public ERBdgAuto clone() throws CloneNotSupportedException {
		ERBdgAuto ev = (ERBdgAuto) super.clone();
		if(null != m_profileIds) {
			ev.m_profileIds = new ArrayList<Integer>(m_profileIds);
		}
		return ev;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("ERBdgAuto event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tBadge Number: ").append(m_bdgNum).append(nl);
		// Ids are written space-separated on one line; for example, ids 3 and 5 print "Profile
		// Ids: 3 5 " with a trailing space.
		if(null != m_profileIds) {
			sb.append("\tProfile Ids: ");
			for(Integer pid : m_profileIds) {
				sb.append(pid).append(" ");
			}
			sb.append(nl);
		}
		sb.append("\tTypeBdgAuto: ").append(m_type).append(nl);
		sb.append("\tSimulated: ").append(m_simulation).append(nl);
		sb.append("\tSecured: ").append(isSecured()).append(nl);
		if(null != m_networkId) {
			sb.append("\tAcme network Id: ").append(m_networkId).append(nl);
		}
		if(null != m_issuerId) {
			sb.append("\tAcme issuer Id: ").append(m_issuerId).append(nl);
		}
		if(null != m_endDate) {
			sb.append("\tAcme end date: ").append(m_endDate).append(nl);
		}
		if(null != m_badgeMode) {
			sb.append("\tBadge mode: ").append(m_badgeMode).append(nl);
		}
		return sb.toString();
	}
	
	/**
	 * Only the event class and the id are compared; badge number, type and profile ids of the
	 * report are not checked, and a null report gives false.
	 */
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;		
		
		if(r == null) {
			return match;
		}
		
		XEvent e = r.getEvent();
		if(e instanceof ERBdgAuto) {
			ERBdgAuto rep = (ERBdgAuto)e;
			
			match = getId() == rep.getId();
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}

	public Collection<Integer> getProfileIds() {
		return m_profileIds;
	}

	/**
	 * Stores the given collection reference itself. Later changes made by the caller show through
	 * here, and passing null makes getProfileId return 0.
	 */
	public void setProfileIds(Collection<Integer> prIds) {
		m_profileIds = prIds;
	}

	/**
	 * Replaces any existing ids with just id. It clears the current collection in place, which
	 * also empties a collection handed in through setProfileIds, or creates one when none exists.
	 */
	public void setProfileId(int id) {
		if(null == m_profileIds) {
			m_profileIds = new ArrayList<Integer>();
		}else {
			m_profileIds.clear();			
		}
		m_profileIds.add(id);
	}
	
	/**
	 * Returns the first id in the collection's iteration order, or 0 when there is none; after
	 * setProfileId this is the single id stored.
	 */
	public int getProfileId() {
		if(null != m_profileIds) {
			if(!m_profileIds.isEmpty()) {
				return m_profileIds.iterator().next();
			}
		}
		return 0;
	}
	
	public ERBdgAutoMulti.BadgeEventMode getMode() {
		return m_badgeMode;
	}
	
	public void setMode(ERBdgAutoMulti.BadgeEventMode m) {
		m_badgeMode = m;
	}
		
	@Override
	public boolean fitForType(XNetObjectType t) {
		return EventsHelper.badgeEventFitForType(t);
	}

	/**
	 * Identified as an InterfaceType object with this event's id.
	 */
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
