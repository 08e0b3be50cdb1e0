/*
 * Lists the outcomes of a connection attempt to a module as BasicEnum constants: no error,
 * unreachable, invalid security, invalid data and unsupported protocol. Each is created once with
 * a text, and valueOf gets a constant back from a string through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class MaterialConnectionError extends BasicEnum
{
	private static final long serialVersionUID = 1L;
	
	private MaterialConnectionError(String value)
	{
		setText(value);
	}
	/**
	 * Hands the class object to EnumsUtil so the shared generic helper returns a
	 * MaterialConnectionError.
	 */
	public static MaterialConnectionError valueOf(String value) {
		return EnumsUtil.<MaterialConnectionError>getValueFromString(MaterialConnectionError.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	public static final MaterialConnectionError NOERROR = new MaterialConnectionError("No error.");
	/**
	 * Starting with this constant, the texts are dotted keys, while NOERROR above holds a readable
	 * sentence.
	 */
	public static final MaterialConnectionError UNREACHABLE = new MaterialConnectionError("module.unreachable");
	public static final MaterialConnectionError INVALIDSECURITY = new MaterialConnectionError("security.invalid");
	public static final MaterialConnectionError INVALIDDATA = new MaterialConnectionError("data.invalid");
	public static final MaterialConnectionError UNSUPPORTEDPROTOCOL = new MaterialConnectionError("protocol.unsupported");

}
