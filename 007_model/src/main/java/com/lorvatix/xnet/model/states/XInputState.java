package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.DoorAlarmType;
import com.lorvatix.xnet.model.enums.ImpedState;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.events.EIDefImp;
import com.lorvatix.xnet.model.events.EIDisable;
import com.lorvatix.xnet.model.events.EIDoorAlarm;
import com.lorvatix.xnet.model.events.EIExcluded;
import com.lorvatix.xnet.model.events.EIForceDisable;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.Collection;
import java.util.Date;

/**
 * Keeps the state for inputs
 */
public class XInputState extends XNetMaterialState {

	private static final long serialVersionUID = 1L;

	private InputState 	m_state = InputState.InputStateI;

	private boolean    	m_disabled = false;

	// Force disabled
	private boolean		m_forcedDisabled = false;
	
	private ImpedState 	m_impedState = ImpedState.ImpedStateN;

	// This is used by ImpCount or NoImpcCount inputs, as well as by
	// tempo and gtb modules to be able to read resistances or 
	// (on tempo module) input counters
	private Integer     m_value = null;
	
	// This is depending on door alarms inputs (door alarm A or B)
	private DoorAlarmType	m_doorAlarmType = null;
	
	// Excluded door alarm ?
	private boolean	m_excluded = false;

	/**
	 * Constructor
	 * 
	 * @param gid
	 * @param label
	 * @param t : actual input type
	 */
	public XInputState(int gid, String label, XNetObjectType t) {
		super(gid, label, t);
		// "Basic" constructor initializes to most relaxed configuration
	}
	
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
		// Make sure we can't have a null impedState
		m_impedState = (state != null) ? state : ImpedState.ImpedStateN;
	}
	
	public void setState(InputState state) {
		m_state = state;
	}
	
	public void setValue(Integer i) {
		m_value = i;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		// No line separator follows this prefix, so the GId entry shares its line.
		sb.append("XInputState:");
		
		sb.append("GId = ").append(getId()).append(nl);
		sb.append("Label = ").append(getLabel()).append(nl);
		sb.append("StateError = ").append(getError()).append(nl);
		sb.append("Type = ").append(getType()).append(nl);
		sb.append("Disabled = ").append(m_disabled).append(nl);
		sb.append("Forced Disabled = ").append(m_forcedDisabled).append(nl);
		sb.append("ImpedState = ").append(m_impedState).append(nl);
		sb.append("InputState = ").append(m_state).append(nl);
		sb.append("value = ").append(m_value).append(nl);
		if (null != m_doorAlarmType) 
			sb.append("door alarm type = ").append(m_doorAlarmType).append(nl);
		if (m_excluded) 
			sb.append("Input Excluded!!").append(nl);
		return sb.toString();
	}

	/**
	 * Generate the state dependent events of an input
	 * @param events: event collection to fill with the state events 
	 * (events must be pre-allocated, maybe not empty)
	 */
	@Override
	public void addStateEvents(Collection<XEventReport> events, Date d) {
		if (events == null)
			return;
		if (getError() == StateError.NotVisible)
			return;
		// All events of one call share the same timestamp.
		if (d == null)
			d = new Date();

		XNetObjectType t = getType();
		// These three events carry the negated flag, e.g. true when the input is not excluded.
		// They are always added, even for disabled inputs.
		events.add(new XEventReport(new EIExcluded(getId(), !m_excluded), d));
		events.add(new XEventReport(new EIDisable(getId(), !m_disabled), d));
		events.add(new XEventReport(new EIForceDisable(getId(), !m_forcedDisabled), d));
		// A disabled or force-disabled input reports nothing beyond the three events above.
		if (m_disabled || m_forcedDisabled)
			return;
		
		// Impedance state is only reported for the two impedance input types.
		if (t == XNetObjectType.ImpStateInputType
				|| t == XNetObjectType.ImpCountInputType)
			events.add(new XEventReport(new EIDefImp(getId(), m_impedState), d));
		
		// State, value and door alarm events are only added while the impedance state is
		// ImpedStateN.
		if (m_impedState == ImpedState.ImpedStateN) {
			
			// State input types report their state. Every other type reports a value, with a null
			// value reported as 0.
			if (t == XNetObjectType.ImpStateInputType || t == XNetObjectType.NoImpStateInputType) 
				events.add(new XEventReport(new EIChgState(getId(), m_state), d));
			else 
				events.add(new XEventReport(new EICChgValue(getId(), (null != m_value) ? m_value : 0), d));
			
			// A door alarm event is always added here, with DoorAlarmTypeN used when no type is
			// set.
			if (null != m_doorAlarmType) 
				events.add(new XEventReport(new EIDoorAlarm(getId(), m_doorAlarmType), d));
			else
				events.add(new XEventReport(new EIDoorAlarm(getId(), DoorAlarmType.DoorAlarmTypeN), d));
		}
		
	}
	
	/**
	 * Get forced disabled property
	 */
	public boolean getForcedDisabled() {
		return m_forcedDisabled;
	}
	
	/**
	 * Set forced disabled property
	 * @param disabled
	 */
	public void setForcedDisabled(boolean disabled) {
		m_forcedDisabled = disabled;
	}
	
	/**
	 * Get door alarm type
	 */
	public DoorAlarmType getDoorAlarmType() {
		return m_doorAlarmType;
	}
	
	/**
	 * Set door alarm type
	 * @param alarmType
	 */
	public void setDoorAlarmType(DoorAlarmType alarmType) {
		m_doorAlarmType = alarmType;
	}

	/**
	 * Get excluded property
	 */
	public boolean getExcluded() {
		return m_excluded;
	}
	
	/**
	 * Set excluded property
	 * @param excluded
	 */
	public void setExcluded(boolean excluded) {
		m_excluded = excluded;
	}
}
