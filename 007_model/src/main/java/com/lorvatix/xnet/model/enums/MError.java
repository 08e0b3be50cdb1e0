/*
 * Lists module error outcomes as BasicEnum constants. One means no error (OK). Five name a kind of
 * failure: relation, power supply, internal, memory and configuration. The last one is used when
 * there is no connection. Each is built once with a text, and valueOf maps a string to an MError
 * through EnumsUtil.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class MError extends BasicEnum 
{
	private static final long serialVersionUID = 1L;

	private MError(String value)
	{
		setText(value);
	}
	/**
	 * Gives EnumsUtil both the type argument and the class object, so the lookup is typed as
	 * MError.
	 */
	public static MError valueOf(String value) {
		return EnumsUtil.<MError>getValueFromString(MError.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Pas d'erreur  */
	public static final MError MErrorOK = new MError("OK");
	/**erreur de Relation  */
	public static final MError MErrorRE = new MError("Relation Error");
	/**erreur d'Alimentation  */
	public static final MError MErrorAE = new MError("Alimentation Error");
	/**erreur interne  */
	public static final MError MErrorIE = new MError("Internal Error");
	/**erreur mémoire  */
	public static final MError MErrorME = new MError("Memory Error");
	/**erreur de configuration  */
	public static final MError MErrorCE = new MError("Configuration Error");
	
	/**
	 * Unlike the other MError constants, its text is a dotted key and not a readable English
	 * phrase.
	 */
	public static final MError MErrorNC = new MError("error.notConnected");
}
