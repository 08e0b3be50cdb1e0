/*
 * Defines three schedule priorities (permanent, exceptional and derogation) as Serializable
 * BasicEnum constants holding dotted keys as text. valueOf turns a string back into one of them
 * through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

public final class SchedulePriority extends BasicEnum 
	implements Serializable
{
	/**
	 * Fixed serialization version; changing it stops previously serialized SchedulePriority
	 * objects from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	public static final SchedulePriority Permanent = new SchedulePriority("sched.prio.perma");
	public static final SchedulePriority Exceptionnal = new SchedulePriority("sched.prio.excep");
	public static final SchedulePriority Derogation = new SchedulePriority("sched.prio.derog");
	
	private SchedulePriority(String value)
	{
		setText(value);
	}
	public static SchedulePriority valueOf(String value) {
		return EnumsUtil.<SchedulePriority>getValueFromString(SchedulePriority.class, value);
	}

}
