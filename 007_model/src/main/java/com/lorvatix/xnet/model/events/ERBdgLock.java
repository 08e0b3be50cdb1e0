/*
 * Badge lock event carrying a LockInfo outcome plus a badge number, profile id, locking-area id, a
 * command flag and a source flag. equals and equalsDefinition add an exact LockInfo comparison to
 * the XEvent check. Report matching treats an event whose info is Any as a wildcard over the
 * report's info. Badge, profile, area and both flags are only printed by toString and play no part
 * in equality or matching.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class ERBdgLock extends XEvent {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Any acts as a wildcard in match; the other values describe the lock outcome.
	 */
	public enum LockInfo {
		Any,
		Locked,
		UnLocked,
		FailedLockAttempt
	};
	
	private String m_bdgNum = null;
	private int m_profileId = 0;
	private boolean m_command = false;
	private int m_lockingAreaId = 0;
	/**
	 * Compared by reference in equals and equalsDefinition, which is exact for enum constants;
	 * null equals only null.
	 */
	private LockInfo m_info = null;
	private boolean m_isSource = false;
	
	public ERBdgLock(int gid, LockInfo info) {
		super(gid);
		m_info = info;
	}

	public ERBdgLock(int gid, String bdgNum, int profileId, int laId, LockInfo info, boolean cmd, boolean src) {
		super(gid);
		m_bdgNum = bdgNum;
		m_profileId = profileId;
		m_lockingAreaId = laId;
		m_info = info;
		m_command = cmd;
		m_isSource = src;
	}
	
	/**
	 * Integer-flag variant: any non-zero src sets the source flag, so 2 gives true and 0 gives
	 * false, and isSourceAsInt later yields only 1 or 0.
	 */
	public ERBdgLock(int gid, String bdgNum, int profileId, int laId, LockInfo info, boolean cmd, int src) {
		super(gid);
		m_bdgNum = bdgNum;
		m_profileId = profileId;
		m_lockingAreaId = laId;
		m_info = info;
		m_command = cmd;
		m_isSource = src!=0;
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
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ERBdgLock)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		ERBdgLock other = (ERBdgLock) obj;

		// Info must be identical here; Any is not a wildcard in equality, unlike in match.
		if(m_info != other.m_info) {
			return false;
		}

		return true;
	}

	@Override
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}
		if (!(e instanceof ERBdgLock)) {
			return false;
		}
		if (!super.equalsDefinition(e)) {
			return false;
		}

		ERBdgLock other = (ERBdgLock) e;

		if(m_info != other.m_info) {
			return false;
		}

		return true;
	}
	
	@Override
	public ERBdgLock clone() throws CloneNotSupportedException {
		return (ERBdgLock) super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("ERBdgLock event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tBadge Number: ").append(m_bdgNum).append(nl);
		sb.append("\tProfile Id: ").append(m_profileId).append(nl);
		sb.append("\tInfo: ").append(m_info).append(nl);
		// The command and source lines are printed only when their flag is true.
		if(m_command) {
			sb.append("\tFrom command!").append(nl);
		}
		sb.append("\tLocking area Id: ").append(m_lockingAreaId).append(nl);
		sb.append("\tSecured: ").append(isSecured()).append(nl);
		if(m_isSource) {
			sb.append("\tIs source reader!").append(nl);
		}

		return sb.toString();
	}

	@Override
	public boolean match(XEventReport r) {
		if (r == null) {
			return false;
		}

		XEvent e = r.getEvent();
		if (!(e instanceof ERBdgLock)) {
			return false;
		}

		ERBdgLock rep = (ERBdgLock) e;

		if (this.getId() != rep.getId()) {
			return false;
		}

		// Passes when this event's info is Any, whatever the report carries, or when
		// EqualHelp.areEquals holds for the two infos; the Any check is what lets a wildcard event
		// accept any report.
		if (!(EqualHelp.areEquals(m_info, LockInfo.Any) || EqualHelp.areEquals(m_info, rep.m_info))) {
			return false;
		}

		return true;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}
	
	public int getProfileId() {
		return m_profileId;
	}

	public void setProfileId(int pr) {
		m_profileId = pr;
	}

	public int getLockingAreaId() {
		return m_lockingAreaId;
	}

	public void setLockingAreaId(int l) {
		m_lockingAreaId = l;
	}
	
	public LockInfo getLockInfo() {
		return m_info;
	}
	
	public boolean isSource() {
		return m_isSource;
	}
	
	/**
	 * Returns 1 for true and 0 for false, the inverse of the int-taking constructor for those two
	 * values.
	 */
	public int isSourceAsInt() {
		return m_isSource?1:0;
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
