/*
 * Holds the alarm activation mode of one intrusion zone. The zone is identified by gid and label
 * and registered with the IntrusionZone object type through XNetStateObject. The activation mode
 * and its date stay null until set, and the date passes through TimeHelper.getDefensiveCopy in
 * both directions. toString renders both for logging.
 */
package com.lorvatix.xnet.model.states.intrusion;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.Date;

public class IntrusionZoneState extends XNetStateObject
{
	private static final long serialVersionUID = 1L;

	public static enum AlarmActivationType
	{
		AAT_Disabled, // 0
		AAT_Enabled, // 1
		AAT_Enabled_Silent;
	}

	/**
	 * Null means the activation mode is not known yet; toString shows it as "?".
	 */
	private AlarmActivationType m_activation = null;

	private Date m_activationDate = null;

	public IntrusionZoneState(int gid, String label)
	{
		super(gid, label, XNetObjectType.IntrusionZone);
	}

	public AlarmActivationType getActivation()
	{
		return m_activation;
	}

	public void setActivation(AlarmActivationType activation)
	{
		m_activation = activation;
	}

	public Date getActivationDate()
	{
		return TimeHelper.getDefensiveCopy(m_activationDate);
	}

	public void setActivationDate(Date activationDate)
	{
		m_activationDate = TimeHelper.getDefensiveCopy(activationDate);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(String.format("Intrusion Zone state \"%s\": gid=%d", getLabel(), getId())).append(nl);
		// A missing date prints as an empty string inside the parentheses, e.g. "Activation state:
		// AAT_Enabled (Date: )".
		sb.append(String.format("Activation state: %s (Date: %s)", (null != m_activation) ? m_activation.toString()
				: "?", (null != m_activationDate) ? String.valueOf(m_activationDate) : ""));
		return sb.toString();
	}
}
