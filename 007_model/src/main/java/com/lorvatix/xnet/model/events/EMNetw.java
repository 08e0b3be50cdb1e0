package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.MState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/** Network stop event class.
 */
@SuppressWarnings("unused")
public class EMNetw extends XEvent	{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Used only by state matching, where true requires MStateNS and false requires MStateFM.
	 * Report matching and both equality methods leave this flag out.
	 */
	private boolean m_netStop = false;

	/** Constructor */
	public EMNetw(int gid, boolean stop) {
		super(gid);

		m_netStop = stop;

	}

	public boolean isNetworkStopped() {
		return m_netStop;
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

		if( !(obj instanceof EMNetw )) return false;

		return super.equals(obj);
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

		if( !(e instanceof EMNetw) ) return false;
		return super.equalsDefinition(e);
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
		if( e instanceof EMNetw) {
			EMNetw rep = (EMNetw) e;
			// Only ids are compared here, so a report matches whether or not its network is
			// stopped.
			match = getId() == rep.getId();
		}

		return match;
	}

	/** EMNetw object cloning, used in Execution Engine
	 *
	 * @return clone of EMNetw object
	 */
	public EMNetw clone() throws java.lang.CloneNotSupportedException {
		EMNetw ev = (EMNetw) super.clone();
		ev.m_netStop = this.m_netStop;
		return ev;
	}

	/** EMNetw object string representation
	 *
	 * @return EMNetw object string representation
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder();
		String nl  = System.getProperty("line.separator");

		sb.append("EMNetw event:").append(nl);
		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tNetwork Stopped: " + m_netStop).append(nl);

		return sb.toString();
	}

	/** Method to find out if given system state match with definition of this event
	 *
	 * @param s system state to be compared
	 *
	 * @return true if given state fulfill definition of this event, otherwise false
	 */
	public boolean match(XNetStateObject s) {
		// The comparator is a non-static inner class, so it reads m_netStop from this event and
		// not from the event it is handed.
		return new EMNetwComparator().match(this, s);
	}

	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		// Events of this type are keyed as module objects by their gid.
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	/** Method tells if given event fit element specified by type
	 * @param t element type
	 * @return true if event fit that element, otherwise false
	 */
	public boolean fitForType(XNetObjectType t) {
		return t==XNetObjectType.ModuleType;
	}


	/////////////////////////////////////////////////////////////////
	/// Helper CLASS for EMNetw matching
	/////////////////////////////////////////////////////////////////

	class EMNetwComparator extends StateComparator {

		@Override
		protected boolean matchXModuleState( XEvent e, XModuleState s) {
			// examine element for visibility
			if(!s.isVisible()) return false;

			MState state = s.getMState();

			// Any module state other than MStateNS or MStateFM fails both branches, so it never
			// matches.
			return ( (m_netStop && state == MState.MStateNS) || (!m_netStop && state == MState.MStateFM) );
		}

	}

}
