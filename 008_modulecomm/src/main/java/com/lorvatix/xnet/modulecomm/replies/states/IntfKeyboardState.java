/*
 * Carries only the disabled flag of a keyboard identified by the gid given to XState; toString
 * prints the gid and that flag.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

/**
 * Base class for XNet Keyboard entity (interface to input)
 * 
 */
public class IntfKeyboardState extends XState {

	/**
	 * Stays false until setDisabled is called.
	 */
	private boolean m_disabled = false; // mandatory

	public IntfKeyboardState(int gid) {
		super(gid);
	}

	/* Getters-setters */

	public boolean isDisabled() {
		return m_disabled;
	}

	public void setDisabled(boolean b) {
		m_disabled = b;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("KeyboardState ( ").append("GId = ").append(getGId());
		sb.append(", disabled = ").append(m_disabled);
		sb.append(" )").append(nl);

		return sb.toString();
	}
}
