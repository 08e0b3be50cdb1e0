package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.util.Collection;
import java.util.HashSet;

/*
 * XNET event for marking relations with the same cycle Id
 */

public class EMRelationCycle extends XEvent {

	private static final long serialVersionUID = 1L;

	private int m_cycleId = 0;

	/**
	 * A HashSet drops duplicate relation ids, and its iteration order, which toString follows, is
	 * not fixed.
	 */
	private Collection<Integer> m_relationIds = new HashSet<Integer>();

	/** Constructor */
	public EMRelationCycle(int gid) {
		super(gid);
	}

	public EMRelationCycle(int gid, int cycle, Collection<Integer> relIds) {
		super(gid);
		m_cycleId = cycle;
		m_relationIds.clear();
		// A null collection leaves the set empty.
		if(null != relIds ) {
			m_relationIds.addAll(relIds);
		}
	}

	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.ModuleType.equals( t );
	}

	public boolean match(XEventReport r) {
		// Any relation-cycle report matches, whatever its gid, cycle id or relation ids.
		return (null != r) && (r.getEvent() instanceof EMRelationCycle);
	}

	public boolean match(XNetStateObject s) {
		// This event never matches a system state.
		return false;
	}

	/** Event object comparison.
	* Method check if two objects are equal
	* @param obj object to be compared
	* @return true if objects are equal, otherwise false
	*
	* @note This is strict comparison, it is similar to matching but probability will be lower -
	* all attributes will be checked whether they match. Specific events can have
	* more fields (more than presented here) and their sense can be different.
	*/
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof EMRelationCycle)) {
			return false;
		}

		// Cycle id and relation ids take no part in equality.
		return super.equals( obj );
	}

	/** Event definition comparison.
	* Method check whether two events are defined the same
	* @param e event to be compared
	* @return true if events are defined same, otherwise false
	*/
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}

		if (!(e instanceof EMRelationCycle)) {
			return false;
		}

		return  super.equalsDefinition( e );
	}


	public Collection<Integer> getRelationIds() {
		// Returns the set this event holds, so changes made by the caller change this event.
		return m_relationIds;
	}

	/** get cycle Id
	 * @return cycle Id
	 */
	public int getCycleId() {
		return m_cycleId;
	}

	/** Method returns Element Id
	 * @return object of type Id representing unique element Id
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	/** Method prints object in string format
	 * @return string representation of event
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl  = System.getProperty("line.separator");

		sb.append( EMRelationCycle.class.getSimpleName() ).append(" event (cycle=").append(m_cycleId).append(")").append(nl);
		boolean first = true;
		// The header is printed even when the set is empty. Ids are separated by commas, with no
		// trailing line separator.
		if(null != m_relationIds ) {
			sb.append("Relation Ids: " );
			for(Integer rid : m_relationIds ) {
				if(first) {
					first = false;
				} else {
					sb.append(",");
				}
				sb.append(rid);
			}
		}
		return sb.toString();
	}


}
