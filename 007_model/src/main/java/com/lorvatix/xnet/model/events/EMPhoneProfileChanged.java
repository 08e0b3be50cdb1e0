package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/** Alternative settings change event class
 */
public class EMPhoneProfileChanged extends XEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Profile id 0 acts as a wildcard in report matching. In equalsDefinition the id must be
	 * equal, 0 included.
	 */
	private int m_profileId = 0;

	public enum EmPhpChangeType {
		EPCT_START, EPCT_STOP, EPCT_OTHER
	}

	/**
	 * A null type means any type, in both equalsDefinition and report matching.
	 */
	private EmPhpChangeType m_type = null;
	/**
	 * Duration is not compared by equals, equalsDefinition or match, and toString does not print
	 * it.
	 */
	private int m_duration = 0;

	/** Constructor */
	public EMPhoneProfileChanged(int gId) {
		super(gId);
	}

	/** Constructor */
	public EMPhoneProfileChanged(int gId, int profileId) {
		super(gId);
		m_profileId = profileId;
	}

	/** method gets active alternative settings Id
	 * @return active alternative settings Id
	 */
	public int getProfileId() {
		return m_profileId;
	}

	public EmPhpChangeType getType() {
		return m_type;
	}

	public void setType(EmPhpChangeType t) {
		m_type = t;
	}

	public int getDuration() {
		return m_duration;
	}

	public void setDuration(int d) {
		m_duration = d;
	}


	/** Event object comparison.
	 * Method checks if two objects are equal.
	 *
	 * @param obj object to be compared
	 *
	 * @return true if objects are equal, otherwise false
	 *
	 * @note This is strict comparison, it is similar to matching but probability will
	 * be lower - all attributes will be checked whether they match.
	 * Specific events can have more fields (more than presented here) and their sense can
	 * be different.
	 */
	public boolean equals(Object obj) {
		if( obj == this ) return true;
		if( obj ==null || !(obj instanceof EMPhoneProfileChanged) ) return false;
		if( !super.equals(obj) ) return false;
		EMPhoneProfileChanged other = (EMPhoneProfileChanged)obj;
		return m_profileId == other.m_profileId && m_type == other.m_type;
	}

	/** Event definition comparison.
	 * Method checks whether two events are defined the same.
	 *
	 * @param e event to be compared
	 *
	 * @return true if events are defined same, otherwise false
	 */
	public boolean equalsDefinition(XEvent e) {
		if( e == this ) return true;
		if( !(e instanceof EMPhoneProfileChanged)) return false;

		if(!super.equalsDefinition(e)) return false;

		EMPhoneProfileChanged other = (EMPhoneProfileChanged)e;

		if(m_profileId != other.m_profileId) return false;
		// Only this side's null type acts as a wildcard. a.equalsDefinition(b) can therefore be
		// true while b.equalsDefinition(a) is false.
		if(null != m_type && m_type != other.m_type) return false;

		return true;
	}

	/** Match function.
	 * Method check whether sent report matches definition of this event.
	 *
	 * @param r report with one of reported events
	 *
	 * @return true if report matches definition of this event, otherwise false
	 */
	public boolean match(XEventReport r) {
		if( r == null ) return false;

		XEvent e = r.getEvent();
		if( !(e instanceof EMPhoneProfileChanged) ) return false;

		EMPhoneProfileChanged rep = (EMPhoneProfileChanged) e;
		int localid = getId();

		// A definition with gid 0 matches reports from any element.
		if( 0 != localid && localid != rep.getId() ) return false;
		if( 0 != m_profileId && m_profileId != rep.m_profileId  ) return false;

		if(null != m_type && m_type != rep.m_type) return false;

		return true;
	}


	/** EMProfileChanged object string representation
	 *
	 * @return EMProfileChanged object string representation
	 */
	public String toString() {
		return String.format("EMProfileChanged (gid=%d, ProfileId=%d)", getId(), m_profileId );
	}

	/** Method to find out if given system state match with definition of this event
	 *
	 * @param s system state to be compared
	 *
	 * @return true if given state fulfill definition of this event, otherwise false
	 */
	public boolean match(XNetStateObject s) {
		// Throws on every call, so this event can be evaluated only against reports, never against
		// a system state.
		throw new UnsupportedOperationException();
	}


	/** EMPhoneProfileChanged object cloning, used in Execution Engine
	 *
	 * @return clone of EMPhoneProfileChanged object
	 */
	public EMPhoneProfileChanged clone() throws java.lang.CloneNotSupportedException {
		// No field copying is needed here: the fields are primitives and an enum reference.
		return (EMPhoneProfileChanged) super.clone();
	}


	/** Method tells if given event fit element specified by type
	 * @param t element type
	 * @return true if event fit that element, otherwise false
	 */
	public boolean fitForType(XNetObjectType t) {
		return (t==XNetObjectType.ModuleType);
	}

	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
