/*
 * Carries the connection state of a serial interface device. An expected event whose state is ANY
 * matches every serial-state report with the same id; any other state must be equal to the
 * reported one. equals and equalsDefinition both require the exact same state, so ANY works as a
 * wildcard only in matching. The event fits and addresses SerialInterfaceType objects only.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Event used for serial interface devices
 */
public class ESerialChgState extends XEvent{

	private static final long serialVersionUID = 1L;

	/**
	 * Serial state pathway
	 * PORT_ALREADY_USED: specific state when starting the driver for a used port,
	 * it could be used to know if we are trying to plug a used devices
	 */
	public enum SerialState{
		/**
		 * match treats ANY as a wildcard on the expected side.
		 */
		ANY, DISCONNECTED, NOTBUSY, CALLING, PORT_ALREADY_USED;
	}

	/**
	 * Serial state
	 */
	private SerialState m_state = SerialState.DISCONNECTED;

	/**
	 * @param gId
	 * @param state
	 */
	public ESerialChgState(int gId, SerialState state) {
		super(gId);
		// The state should not be null: when it is not ANY, match calls m_state.equals on a
		// same-id report.
		m_state = state;
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.SerialInterfaceType.equals(t);
	}

	public SerialState getState() {
		return m_state;
	}

	public void setState(SerialState state) {
		m_state = state;
	}


	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(null == r)
			return match;

		XEvent e = r.getEvent();
		if (e != null && (e instanceof ESerialChgState)){
			ESerialChgState rep = (ESerialChgState) e;
			// Example: with the same id, expected ANY matches a reported CALLING, while expected
			// NOTBUSY does not. A different id fails before the states are looked at.
			match = getId() == rep.getId() && 
					(SerialState.ANY.equals(m_state) || (m_state.equals(rep.m_state))); 
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ESerialChgState)) {
			return false;
		}
		ESerialChgState otherESerialChgState = (ESerialChgState)obj;
		// Enum states are compared by reference, so ANY equals only ANY here.
		if ((super.equals(obj)) && otherESerialChgState.m_state == m_state) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equalsDefinition(XEvent e) {
		if(e == this)
			return true;
		if (!(e instanceof ESerialChgState))
			return false;
		ESerialChgState otherESerialChgState = (ESerialChgState)e;
		return super.equalsDefinition(e) && m_state == otherESerialChgState.m_state;
	}

	@Override
	public ESerialChgState clone() throws CloneNotSupportedException {
		return (ESerialChgState)super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ESerialChgState event (").append(nl);
		sb.append("GId=" + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("Serial state: ").append(m_state);
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.SerialInterfaceType, getId());
	}
}
