/*
 * Holds the output state of one entity identified by its gid, and toString renders both on one
 * line.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.enums.GOutputState;

/**
 * Base class for XNet Output (input) entity.
 * 
 * 
 */
public class IntfOutputState extends XState {

	/**
	 * Starts at GOutputStateD, so the getter returns that value rather than null before any
	 * setOutputState call; the setter itself accepts null.
	 */
	private GOutputState m_outputState = GOutputState.GOutputStateD;

	public IntfOutputState(int gid) {
		super(gid);
	}

	public GOutputState getOutputState() {
		return m_outputState;
	}

	public void setOutputState(GOutputState state) {
		m_outputState = state;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("OutputState ( ").append("GId = ").append(getGId());
		sb.append(", state = ").append(m_outputState).append(" )").
		append(nl);

		return sb.toString();
	}
}
