package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * Telephone line situations. Each constant holds the matching Str text, so a text read as a String
 * can be compared with the Str constants.
 */
public final class TelLineInfo extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private TelLineInfo(String value)
	{
		setText(value);
	}
	/**
	 * Text lookup goes through EnumsUtil for this class.
	 */
	public static TelLineInfo valueOf(String value) {
		return EnumsUtil.<TelLineInfo>getValueFromString(TelLineInfo.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	
	public final static String AnyStr = "Any";
	/**
	 * Like AnyStr, these are compile-time constants. They can be switch case labels and are set
	 * before the TelLineInfo constants below read them.
	 */
	public final static String IdleStr = "Idle";
	public final static String CallingStr = "Calling";
	public final static String RingingStr = "Ringing";
	public final static String InCommStr = "InComm";
	public final static String BusyStr = "Busy";
	public final static String HangUpStr = "HangUp";
	public final static String IncomingCallStr = "IncomingCall";
	public final static String CodeStr = "Code";

	/**Line Info any other state  */
	public static final TelLineInfo Any = new TelLineInfo(AnyStr);
	/**Line Info Idle  */
	public static final TelLineInfo Idle = new TelLineInfo(IdleStr);
	/**Line Info Calling  */
	public static final TelLineInfo Calling = new TelLineInfo(CallingStr);
	/**Line Info Ringing  */
	public static final TelLineInfo Ringing = new TelLineInfo(RingingStr);
	/**Line Info In Communication  */
	public static final TelLineInfo InComm = new TelLineInfo(InCommStr);
	/**Line Info Callee Busy  */
	public static final TelLineInfo Busy = new TelLineInfo(BusyStr);
	/**Line Info Hang up  */
	public static final TelLineInfo HangUp = new TelLineInfo(HangUpStr);
	/**Line Info Incoming Call  */
	public static final TelLineInfo IncomingCall = new TelLineInfo(IncomingCallStr);
	/**Line Info Code 	usage in input */
	public static final TelLineInfo Code = new TelLineInfo(CodeStr);

}
