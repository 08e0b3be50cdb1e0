package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * An interface that can be soft (simulated) activated or desactivated.
 * If it is on counter interface then it is an interface that is set 1 time only.
 *
 */
public class SoftInterface extends PhysicalInterface {

	/**
	 * Default value
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This interface can be used for metering counter
	 */
	private boolean m_counterInterface = false;
	/**
	 * The default state of the interface
	 */
	private InputState m_initialState = InputState.InputStateI;
	/**
	 * Allow negative values
	 */
	private boolean m_allowNegative = false;

	public SoftInterface(int gid, String label) {
		super(gid, label);
	}

	/**
	 * Check if the soft interface is counter interface (used to count events)
	 * @return
	 */
	public boolean isCounterInterface() {
		return m_counterInterface;
	}

	/**
	 * Set the counter interface state
	 * @param counterInterface
	 */
	public void setCounterInterface(boolean counterInterface) {
		m_counterInterface = counterInterface;
	}

	/**
	 * Retrieve the initial state of the interface
	 * @return
	 */
	public InputState getInitialState() {
		return m_initialState;
	}

	/**
	 * Set the initial state of the interface
	 * @param state
	 */
	public void setInitialState(InputState state) {
		m_initialState = state;
	}

	public boolean getAllowNegative() {
		return m_allowNegative;
	}

	public void setAllowNegative(boolean allowNegative) {
		m_allowNegative = allowNegative;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("SoftInterface (").append(nl);
		sb.append("GId=").append(getId()).append(nl);
		sb.append(", Label=").append(getLabel()).append(nl);
		// A counter interface prints its flag in place of its initial state. The initial state
		// shows only for non-counter interfaces.
		if (m_counterInterface) {
			sb.append(", counter)").append(m_counterInterface).append(nl);
		} else {
			sb.append(", default state=").append(m_initialState).append(")").append(nl);
		}
		
		if (m_allowNegative) {
			sb.append("Allow negative values!").append(nl);
		}

		return sb.toString();
	}

	public boolean equals(Object obj) {
		/*
		 * check super class
		 */
		if (!super.equals(obj)) return false;

		// The superclass check runs first. After it, the counter flag, the initial state and the
		// negative-value flag must all match.
		if (!(obj instanceof SoftInterface)) return false;
		SoftInterface other = (SoftInterface) obj;
		if (other.m_counterInterface != m_counterInterface) return false;
		if (other.m_initialState != m_initialState) return false;
		if (other.m_allowNegative != m_allowNegative) return false;

		return true;
	}

	@Override
	public XNetObjectType getObjectType() {
		// The counter flag alone picks the object type. Toggling setCounterInterface changes what
		// getObjectType reports for the same instance.
		return isCounterInterface() ? XNetObjectType.CountSoftInterfaceType
				: XNetObjectType.StateSoftInterfaceType;
	}

	@Override
	public XObjectId getXObjectId() {
		// The identity always uses InterfaceType, whatever the counter flag says. So a counter and
		// a state soft interface with the same id give equal XObjectIds.
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}

}
