/*
 * Defines the two trigger kinds, logic and schedule, as Serializable BasicEnum constants with
 * dotted keys as text. valueOf converts a string back to one of them through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

public final class TriggerType extends BasicEnum 
	implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private TriggerType(String value)
	{
		setText(value);
	}

	/**
	 * Passes the class object so the shared generic helper returns a TriggerType.
	 */
	public static TriggerType valueOf(String value) {
		return EnumsUtil.<TriggerType>getValueFromString(TriggerType.class, value);
	}

	public static final TriggerType LogicTrigger = new TriggerType("TriggerType.Logic");
	public static final TriggerType ScheduleTrigger = new TriggerType("TriggerType.Schedule");
}
