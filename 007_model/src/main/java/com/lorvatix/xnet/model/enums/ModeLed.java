package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * LED behaviour choices. Each text equals its constant name, e.g. "ModeLedB", and the private
 * constructor keeps the set to these four.
 */
public final class ModeLed extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private ModeLed(String value)
	{
		setText(value);
	}
	/**
	 * Text lookup goes through EnumsUtil for this class.
	 */
	public static ModeLed valueOf(String value) {
		return EnumsUtil.<ModeLed>getValueFromString(ModeLed.class, value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Seule cette Led signalera l'entrée sur appel  */
	public static final ModeLed ModeLedL = new ModeLed("ModeLedL");
	/**Seule cette Led allumera  */
	public static final ModeLed ModeLedE = new ModeLed("ModeLedE");
	/**La Led Clignote  */
	public static final ModeLed ModeLedB = new ModeLed("ModeLedB");
	/**La Led Amber Clignote  */
	public static final ModeLed ModeLedA = new ModeLed("ModeLedA");
}
