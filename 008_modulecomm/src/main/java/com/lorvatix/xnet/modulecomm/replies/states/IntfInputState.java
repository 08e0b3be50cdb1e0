/*
 * Holds the reported state of one input, identified by the gid passed to the XState constructor,
 * with flags and optional readings a reply may carry. Values come in through plain setters, and
 * toString renders them on one line, adding each optional part only when it is set or true.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.enums.DoorAlarmType;
import com.lorvatix.xnet.model.enums.ImpedState;
import com.lorvatix.xnet.model.enums.InputState;

/**
 * Base class for XNet Input entity (interface to input)
 * 
 * 
 */
public class IntfInputState extends XState {

	/**
	 * Comes from the constructor argument, which may be null; setState can replace it later.
	 */
	private InputState m_state = null; // mandatory
	private boolean m_disabled = false; // mandatory
	/**
	 * Appears in toString only as a "(forced)" suffix right after the disabled value, whether or
	 * not m_disabled is true; for example, false plus forced prints "disabled = false(forced)".
	 */
	private boolean m_forcedDisabled = false; // optional
	private ImpedState m_impedState = null; // optional
	/**
	 * Boxed so that null can mean no value was reported; toString then leaves the part out.
	 */
	private Integer m_value = null; // optional
	private DoorAlarmType m_DoorAlarmType = null;
	private boolean m_excluded = false;

	public IntfInputState(int gid, final InputState istate) {
		super(gid);
		m_state = istate;
	}

	/* Getters-setters */

	public boolean isDisabled() {
		return m_disabled;
	}

	public ImpedState getImpedState() {
		return m_impedState;
	}

	public InputState getState() {
		return m_state;
	}

	public Integer getValue() {
		return m_value;
	}

	public void setDisabled(boolean b) {
		m_disabled = b;
	}

	public void setImpedState(ImpedState state) {
		m_impedState = state;
	}

	public void setState(InputState state) {
		m_state = state;
	}

	public void setValue(Integer i) {
		m_value = i;
	}

	/* Additional */

	public boolean getForcedDisabled() {
		return m_forcedDisabled;
	}

	public void setForcedDisabled(boolean disabled) {
		m_forcedDisabled = disabled;
	}

	public DoorAlarmType getDoorAlarmType() {
		return m_DoorAlarmType;
	}

	public void setDoorAlarmType(DoorAlarmType doorAlarmType) {
		m_DoorAlarmType = doorAlarmType;
	}

	public boolean getExcluded() {
		return m_excluded;
	}

	public void setExcluded(boolean excluded) {
		m_excluded = excluded;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// Each optional part below starts with its own comma, so the line stays well formed
		// whichever fields are present.
		sb.append("InputState ( ").append("GId = ").append(getGId());
		sb.append(", state = ").append(m_state);
		sb.append(", disabled = ").append(m_disabled);
		if (m_forcedDisabled)
			sb.append("(forced)");
		if (m_impedState != null) {
			sb.append(", Impedant state = ").append(m_impedState);
		}
		if ((m_value != null)) {
			sb.append(", New Value = ").append(m_value);
		}
		if (m_DoorAlarmType != null) {
			sb.append(", DoorAlarm=").append(m_DoorAlarmType);
		}
		if (m_excluded) {
			sb.append(", excluded ");
		}
		sb.append(" )").append(nl);

		return sb.toString();
	}
}
