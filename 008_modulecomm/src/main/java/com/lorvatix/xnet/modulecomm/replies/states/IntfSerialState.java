/*
 * Tracks the serial port state of one entity by gid, using the SerialState enum nested in
 * ESerialChgState, and toString prints both.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.events.ESerialChgState;

/**
 * Base class for XNet Serial entity (Serial port)
 * 
 * 
 */
public class IntfSerialState extends XState {

	/**
	 * Starts at DISCONNECTED, so a new object reports that until setSerialState is called.
	 */
	private ESerialChgState.SerialState m_serialState = ESerialChgState.SerialState.DISCONNECTED;

	public IntfSerialState(int gid) {
		super(gid);
	}

	public ESerialChgState.SerialState getSerialState() {
		return m_serialState;
	}

	public void setSerialState(ESerialChgState.SerialState state) {
		m_serialState = state;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("SerialState ( ").append("GId = ").append(getGId());
		sb.append(", state = ").append(m_serialState).append(" )").
		append(nl);

		return sb.toString();
	}
}
