package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D Trigger mode</b>
 * When the I/O module raises an alarm by closing the alarm contact
 * - as long as the contact is closed <br/>
 * - as long as the contact is closed or until the operator confirm <br/>
 * - once the contact was closed <br/>
 */
public final class DoorAlarmType extends BasicEnum
{
	private static final long serialVersionUID = 1L;

	private DoorAlarmType(final String text)
	{
		setText(text);
	}

	public static DoorAlarmType valueOf(String str){
		return EnumsUtil.getValueFromString(DoorAlarmType.class, str);
	}

	/** Long mode */
	public final static DoorAlarmType DoorAlarmTypeL = new DoorAlarmType("DoorAlarmTypeL");
	/** Fast mode */
	public final static DoorAlarmType DoorAlarmTypeF = new DoorAlarmType("DoorAlarmTypeF");
	/** By number mode */
	public final static DoorAlarmType DoorAlarmTypeN = new DoorAlarmType("DoorAlarmTypeN");
}
