/*
 * Profile-scoped form of the badge lock event. The profile id and LockInfo are fixed at
 * construction, while the badge number and locking-area id can be reset later. equals and
 * equalsDefinition require the XEvent check, then the same profile id, then identical LockInfo.
 * match requires the same id and profile id, then applies the ERBdgLock rule that an Any info on
 * this event accepts the report's info. There is no source flag, and toString always prints the
 * command flag, not only when it is set.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class ERBdgLockOnProf extends XEvent {
	private static final long serialVersionUID = 1L;
	
	private int m_profileId = 0;
	private String m_bdgNum = null;
	private boolean m_command = false;
	private int m_lockingAreaId = 0;
	/**
	 * Uses the LockInfo enum declared in ERBdgLock, including its Any wildcard.
	 */
	private ERBdgLock.LockInfo m_info = null; 
	
	public ERBdgLockOnProf(int gid, int profileId, ERBdgLock.LockInfo info) {
		super(gid);
		m_profileId = profileId;
		m_info = info;
	}

	/**
	 * Chains to the three-argument constructor for profile id and info, then sets badge number,
	 * locking area and command flag.
	 */
	public ERBdgLockOnProf(int gid, String bdgNum, int profileId, int lockingAreaId, ERBdgLock.LockInfo info, boolean cmd) {
		this(gid, profileId, info);
		m_bdgNum = bdgNum;
		m_lockingAreaId = lockingAreaId;
		m_command = cmd;
	}
	
	public String getBdgNum() {
		return m_bdgNum;
	}

	public void setBdgNum(String bdgNum) {
		m_bdgNum = bdgNum;
	}
	
	public boolean isCommand() {
		return m_command;
	}
	
	public int getLockingAreaId() {
		return m_lockingAreaId;
	}
	
	public void setLockingAreaId(int l) {
		m_lockingAreaId = l;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof ERBdgLockOnProf)) {
			return false;
		}
						
		ERBdgLockOnProf other = (ERBdgLockOnProf) obj;
		
		if(!super.equals(obj)) {
			return false;
		}
		
		// Profile id is checked before info; either mismatch returns false.
		if(other.m_profileId != m_profileId) {
			return false;
		}
		
		if(m_info != other.m_info) {
			return false;
		}

		return true;
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {		
		if(e == this) {
			return true;
		}
		if(!(e instanceof ERBdgLockOnProf)) {
			return false;
		}
	
		ERBdgLockOnProf other = (ERBdgLockOnProf) e;
		
		if(!super.equalsDefinition(e)) {
			return false;
		}
		
		if(other.m_profileId != m_profileId) {
			return false;
		}
		
		if(m_info != other.m_info) {
			return false;
		}

		return true;
	}
		
	/**
	 * Every field of this class is a primitive, a String or an enum, so the inherited clone is
	 * returned as is.
	 */
	@Override
	public ERBdgLockOnProf clone() throws CloneNotSupportedException {
		return (ERBdgLockOnProf) super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("ERBdgLockOnProf event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tProfile Id = ").append(m_profileId).append(nl);
		sb.append("\tInfo: ").append(m_info).append(nl);
		sb.append("\tBadge Number: ").append(m_bdgNum).append(nl);
		sb.append("\tFrom command: ").append(m_command).append(nl);
		sb.append("\tLocking area Id: ").append(m_lockingAreaId).append(nl);
		sb.append("\tSecured: ").append(isSecured()).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public boolean match(XEventReport r) {
		if (r == null) {
			return false;
		}

		XEvent e = r.getEvent();
		if (!(e instanceof ERBdgLockOnProf)) {
			return false;
		}

		ERBdgLockOnProf rep = (ERBdgLockOnProf) e;

		if (this.getId() != rep.getId()) {
			return false;
		}

		// Profile id is compared strictly, with no wildcard value; only LockInfo has the Any
		// wildcard.
		if(getProfileId() != rep.getProfileId()) {
			return false;
		}
		
		if (!(EqualHelp.areEquals(m_info, ERBdgLock.LockInfo.Any) || EqualHelp.areEquals(m_info, rep.m_info))) {
			return false;
		}

		return true;
	}
	
	public int getProfileId() {
		return m_profileId;
	}
	
	public ERBdgLock.LockInfo getLockInfo() {
		return m_info;
	}
	
	/**
	 * State objects never match this event.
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
