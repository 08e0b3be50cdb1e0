package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * Tone types. Each text equals its constant name, e.g. "TonTypeRE", and the private constructor
 * keeps the set to the fifteen declared below.
 */
public final class TonType extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private TonType(String value)
	{
		setText(value);
	}
	/**
	 * Text lookup goes through EnumsUtil for this class.
	 */
	public static TonType valueOf(String value) {
		return EnumsUtil.<TonType>getValueFromString(TonType.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Rappel de décrochage d'un correspondant ignoré	  */
	public static final TonType TonTypeRE = new TonType("TonTypeRE");
	/**Confirmation de terminaison de connexion  */
	public static final TonType TonTypeCT = new TonType("TonTypeCT");
	/**Autorisation de décrochage   */
	public static final TonType TonTypeO = new TonType("TonTypeO");
	/**Confirmation de rappel  */
	public static final TonType TonTypeCR = new TonType("TonTypeCR");
	/**Sonnerie d'appel	  */
	public static final TonType TonTypeA = new TonType("TonTypeA");
	/**Invitation à composer	  */
	public static final TonType TonTypeCI = new TonType("TonTypeCI");
	/**Confirmation de composition	  */
	public static final TonType TonTypeCD = new TonType("TonTypeCD");
	/**Appel d'un correspondant ignoré	  */
	public static final TonType TonTypeK = new TonType("TonTypeK");
	/**Occupation	  */
	public static final TonType TonTypeS = new TonType("TonTypeS");
	/**Etat spécial	  */
	public static final TonType TonTypeES = new TonType("TonTypeES");
	/**Remplacé par le D1 sur les autos S40	  */
	public static final TonType TonTypeOU = new TonType("TonTypeOU");
	/**Remplacé par le D4 sur les autos S40	  */
	public static final TonType TonTypeOW = new TonType("TonTypeOW");
	/**Remplacé par le D3 sur les autos S40	  */
	public static final TonType TonTypeAR = new TonType("TonTypeAR");
	/**Remplacé par le D2 sur les autos S40  */
	public static final TonType TonTypeWC = new TonType("TonTypeWC");
	/**Remplacé par le D5 sur les autos S40	  */
	public static final TonType TonTypeNL = new TonType("TonTypeNL");
}
