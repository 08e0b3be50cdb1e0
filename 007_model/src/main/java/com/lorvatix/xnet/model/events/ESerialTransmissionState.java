/*
 * Reports the outcome of the last transaction on a serial interface device, together with a
 * failure reason and the id of the request it relates to. match treats an expected ANY as a
 * wildcard state; otherwise it needs an equal state and id, and it ignores both reason and request
 * id. equals and equalsDefinition require the same state and reason but not the same request id.
 * The three constructors add request id and then reason, and otherwise leave the defaults 0 and
 * None. The event fits and addresses SerialInterfaceType objects only.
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
public class ESerialTransmissionState extends XEvent{

	private static final long serialVersionUID = 1L;
	/**
	 * Pathway for serial interface device
	 */
	public enum SerialTransmissionState{
		/**
		 * ANY is a wildcard only when it is the expected state in match.
		 */
		ANY, FAILEDLASTTRANSACTION, SUCCEEDEDLASTTRANSACTION;
	}
	public enum SerialFailureReason {
			/**
			 * Any and None are distinct values, and equality compares reasons exactly, so Any is
			 * not treated as a wildcard anywhere in this class.
			 */
			Any,
			None,
			BadFormat,
			WriteFailed,
			BadAnswer,
			Missing,
			Timeout,
			Delivery,
	}
	/**
	 * Serial state
	 */
	private SerialTransmissionState m_state = SerialTransmissionState.ANY;
	
	/**
	 * Defaults to None, so events from the two shorter constructors carry reason None.
	 */
	private SerialFailureReason m_reason = SerialFailureReason.None;

	/* Identifier of the request this transmission result relates to */
	private int m_requestId = 0;

	/**
	 * @param gId
	 * @param s
	 */
	public ESerialTransmissionState(int gId, SerialTransmissionState s) {
		// Leaves the request id at 0 and the reason at None.
		super(gId);
		m_state = s;
	}
	
	public ESerialTransmissionState(int gId, SerialTransmissionState s, int requestId) {
		super(gId);
		m_state = s;
		m_requestId = requestId;
	}
	
	public ESerialTransmissionState(int gId, SerialTransmissionState s, int requestId, SerialFailureReason r) {
		super(gId);
		m_state = s;
		m_requestId = requestId;
		m_reason = r;
	}

	public SerialFailureReason getReason() {
		return m_reason;
	}

	public void setReason(SerialFailureReason reason) {
		this.m_reason = reason;
	}

	public SerialTransmissionState getState() {
		return m_state;
	}

	public void setState(SerialTransmissionState state) {
		m_state = state;
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.SerialInterfaceType.equals(t);
	}

	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(null == r)
			return match;

		XEvent e = r.getEvent();
		if (e != null && (e instanceof ESerialTransmissionState)){
			ESerialTransmissionState rep = (ESerialTransmissionState) e;
			// Example: expected FAILEDLASTTRANSACTION with id 5 matches a report with id 5 and
			// FAILEDLASTTRANSACTION, whatever its reason or request id. Expected ANY with id 5
			// matches any state reported for id 5. A null m_state throws here once the ids agree.
			match = (getId() == rep.getId()) && 
					(SerialTransmissionState.ANY.equals(m_state) || (m_state.equals(rep.m_state))); 
		}
		return match;
	}

	public int getRequestId() {
		return m_requestId;
	}

	public void setRequestId(int id) {
		m_requestId = id;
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
		if (!(obj instanceof ESerialTransmissionState)) {
			return false;
		}
		ESerialTransmissionState otherESerialTransmissionState = (ESerialTransmissionState)obj;
		// Request id is not compared, so results for different requests with the same state and
		// reason are equal.
		if ((super.equals(obj)) && otherESerialTransmissionState.m_state == m_state && otherESerialTransmissionState.m_reason == m_reason) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equalsDefinition(XEvent e) {
		if(e == this)
			return true;
		if (!(e instanceof ESerialTransmissionState))
			return false;
		ESerialTransmissionState otherESerialTransmissionState = (ESerialTransmissionState)e;
		return super.equalsDefinition(e) && m_state == otherESerialTransmissionState.m_state && m_reason == otherESerialTransmissionState.m_reason;
	}

	@Override
	public ESerialTransmissionState clone() throws CloneNotSupportedException {
		// No field is reassigned, so the copy's state, reason and request id are whatever XEvent's
		// clone produces.
		return (ESerialTransmissionState)super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ESerialTransmissionState event (").append(nl);
		sb.append("GId=" + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("Serial state: ").append(m_state);
		sb.append("Serial reason: ").append(m_reason);
		sb.append("Request Id: ").append(m_requestId);
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.SerialInterfaceType, getId());
	}
}
