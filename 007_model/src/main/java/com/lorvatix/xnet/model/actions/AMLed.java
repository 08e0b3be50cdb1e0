package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ModeLed;
import com.lorvatix.xnet.model.enums.TargetLed;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that fixes the status of status LEDs of the interface.
 *
 */
public class AMLed extends XAction {

	private static final long serialVersionUID = 1L;
	private ModeLed m_ModeLed = null;
	private TargetLed m_TargetLed = null;
	
	/**
	 * Constructor.
	 * 
	 * @param aModeLed LED mode
	 * @param aTargetLed targeted LED
	 */
	public AMLed(int gid, ModeLed aModeLed, TargetLed aTargetLed) {
		super(gid);
		m_ModeLed = aModeLed;
		m_TargetLed = aTargetLed;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMLed)) {
			return false;
		} else {
			AMLed otherAMLed = (AMLed) obj;
			// Enum values compare by identity, so both fields must hold the same constant, and
			// null matches only null. The id takes no part.
			if (otherAMLed.m_ModeLed == this.m_ModeLed && otherAMLed.m_TargetLed == this.m_TargetLed) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Access to the ModeLed.
	 * 
	 * @return A ModeLed object
	 */
	public ModeLed getModeLed() {
		return m_ModeLed;
	}

	/**
	 * Access to the TargetLed.
	 * 
	 * @return A TargetLed object
	 */
	public TargetLed getTargetLed() {
		return m_TargetLed;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("AMLed object:").append(nl);
		sb.append("\tModeLed = ").append(m_ModeLed).append(nl);
		sb.append("\tTargetLed = ").append(m_TargetLed).append(nl);

		return sb.toString();
	}

	@Override
	public final AMLed clone() throws CloneNotSupportedException {
		AMLed act = (AMLed) super.clone();
		// Both fields are enum references, so the clone shares them.
		act.m_ModeLed = m_ModeLed;
		act.m_TargetLed = m_TargetLed;
		return act;
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id is of module type and is built from getId().
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
