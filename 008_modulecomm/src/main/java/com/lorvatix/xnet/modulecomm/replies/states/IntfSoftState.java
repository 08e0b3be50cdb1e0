package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.enums.InputState;

/**
 * \~english Class for soft state \~french Classe pour état logiciel
 */
public class IntfSoftState extends XState {
	private boolean m_disabled = false; // optional
	/**
	 * The constructor always overwrites this initial InputStateI with its argument, which may be
	 * null.
	 */
	private InputState m_state = InputState.InputStateI; // mandatory
														 // value

	private int m_value = 0;

	/**
	 * \~english Method to create a soft state from global identification and
	 * state \~french Constructeur à partir de l'identification globale et de
	 * l'état
	 * 
	 * @param gid
	 *            : Global identification
	 * @param s
	 *            : value return by the soft
	 */
	public IntfSoftState(int gid, final InputState s) {
		super(gid);
		m_state = s;
	}

	/* Getters-setters */

	public boolean isDisabled() {
		return m_disabled;
	}

	public void setDisabled(boolean disabled) {
		m_disabled = disabled;
	}

	public InputState getState() {
		return m_state;
	}

	public void setState(InputState state) {
		m_state = state;
	}

	/* Additional getters-setters */
	public int getValue() {
		return m_value;
	}

	public void setValue(int value) {
		m_value = value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("SoftState ( ").append("GId = ").append(getGId());
		// A non-zero value is printed in place of the state. With value 0 the state is shown
		// instead, so a real value of 0 looks the same as no value.
		if (0 != m_value)
			sb.append(", value=").append(m_value);
		else
			sb.append(", state= ").append(m_state);
		sb.append(" )").append(nl);

		return sb.toString();
	}

}
