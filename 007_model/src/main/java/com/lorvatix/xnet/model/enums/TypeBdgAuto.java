package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * Sector type choices. Each text equals the upper-case constant name, and the private constructor
 * keeps the set to NORMAL, SECRET and CONSTRAINT.
 */
public final class TypeBdgAuto extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private TypeBdgAuto(String value)
	{
		setText(value);
	}
	/**
	 * Text lookup goes through EnumsUtil.
	 */
	public static TypeBdgAuto valueOf(String value) {
		return EnumsUtil.<TypeBdgAuto>getValueFromString(TypeBdgAuto.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Défini si le secteur peut être en état normal */
	public static final TypeBdgAuto NORMAL = new TypeBdgAuto("NORMAL");
	/**Défini si le secteur peut être en état alarm */
	public static final TypeBdgAuto SECRET = new TypeBdgAuto("SECRET");
	/**Défini un type pour signifier la présence d'une contrainte dans la window list */
	public static final TypeBdgAuto CONSTRAINT = new TypeBdgAuto("CONSTRAINT");
}
