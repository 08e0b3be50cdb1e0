/*
 * Models the connection lifecycle of a module with four BasicEnum constants: not connected,
 * connecting, connected and stopped. Each constant stores a readable phrase as its text, and
 * valueOf maps a string back to one of them through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class MConnectionState extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private MConnectionState(String value)
	{
		setText(value);
	}
	/**
	 * Passes the class token so the generic EnumsUtil helper works on MConnectionState and returns
	 * that type.
	 */
	public static MConnectionState valueOf(String value) {
		return EnumsUtil.<MConnectionState>getValueFromString(MConnectionState.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	public static final MConnectionState NOTCONNECTED = new MConnectionState("Not connected.");
	public static final MConnectionState CONNECTING = new MConnectionState("Connecting");
	public static final MConnectionState CONNECTED = new MConnectionState("Connected");
	public static final MConnectionState STOPPED = new MConnectionState("Stopped");

}
