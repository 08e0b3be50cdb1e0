package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.radio.RadioStateInfo;

import java.util.Objects;

/*
 * EMRadioState (Radio state event)
 * This event is received when devices radio mode is changed.
 */

public class EMRadioState extends XEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Any acts as a wildcard in matching. The constructor overwrites this default with whatever it
	 * is passed, null included.
	 */
	private RadioStateInfo.RadioState m_state = RadioStateInfo.RadioState.Any;

	/** Constructor */
	public EMRadioState(int gid, RadioStateInfo.RadioState state) {
		super(gid);

		m_state = state;
	}

	public RadioStateInfo.RadioState getState() {
		return m_state;
	}

	public void setState(RadioStateInfo.RadioState s) {
		m_state = s;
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
		if( !(obj instanceof EMRadioState )) return false;

		EMRadioState other = (EMRadioState) obj;
		if( !super.equals(obj) ) return false;
		// Enum states are compared by identity, and the comparison runs only after the XEvent
		// fields are equal.
		if( other.m_state != m_state) return false;

		return true;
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
		if( !(e instanceof EMRadioState) ) return false;

		EMRadioState other = (EMRadioState)e;
		if( !super.equalsDefinition(e) ) return false;
		if( other.m_state != m_state) return false;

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
		boolean match = false;

		if(r==null) return match;

		XEvent e = r.getEvent();
		if( e instanceof EMRadioState) {
			EMRadioState rep = (EMRadioState) e;

			RadioStateInfo.RadioState s = rep.getState();

			// Gid 0 is not a wildcard here, so the ids must be equal.
			match = (getId() == rep.getId()) && matchRadioState(m_state, s);
		}

		return match;
	}

	/** Method prints EMRadioState event
	 *
	 * @return string representation of event object
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder();
		String nl  = System.getProperty("line.separator");

		sb.append( EMRadioState.class.getSimpleName() ).append(" event:").append(nl);
		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tState: ").append(m_state).append(nl);

		return sb.toString();
	}

	/** Method to find out if given system state match with definition of this event
	 *
	 * @param s system state to be compared
	 *
	 * @return true if given state fulfill definition of this event, otherwise false
	 */
	public boolean match(XNetStateObject s) {
		// The inner comparator reads m_state from this event.
		return new EMRadioStateComparator().match(this, s);
	}


	/////////////////////////////////////////////////////////////////
	/// Helper CLASS for EMRadioState matching
	/////////////////////////////////////////////////////////////////

	class EMRadioStateComparator extends StateComparator {

		@Override
		protected boolean matchXModuleState(XEvent e, XModuleState s) {
			// examine element for visibility
			if(!s.isVisible()) {
				return false;
			}

			RadioStateInfo asi = s.getRadioState();
			// A module without radio info passes null. Null matches only when this event's state
			// is Any or is itself null.
			return matchRadioState(m_state, null!=asi ? asi.getState() : null);
		}
	}

	private static boolean matchRadioState(RadioStateInfo.RadioState localState, RadioStateInfo.RadioState other) {
		// Any is a wildcard only on the definition side. A definition of Any matches every state,
		// null included. A definition of a specific state matches only that state, so a report
		// carrying Any matches only an Any definition.
		return RadioStateInfo.RadioState.Any.equals(localState) || Objects.equals(localState, other);
	}

	/** EMRadioState object cloning, used in Execution Engine
	 *
	 * @return clone of EMRadioState object
	 */
	public EMRadioState clone() throws java.lang.CloneNotSupportedException {
		return (EMRadioState) super.clone();
	}

	/** Method tells if given event fit element specified by type
	 * @param t element type
	 * @return true if event fit that element, otherwise false
	 */
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.ModuleType.equals( t );
	}

	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
