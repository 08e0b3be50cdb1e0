package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * Output operating modes. Each text is the upper-case constant name, so renaming a constant leaves
 * its stored text unchanged unless the string is edited too.
 */
public final class OutputMode extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private OutputMode(String value)
	{
		setText(value);
	}
	/**
	 * Text lookup goes through EnumsUtil for this class.
	 */
	public static OutputMode valueOf(String value) {
		return EnumsUtil.<OutputMode>getValueFromString(OutputMode.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Sortie OMR en fermeture contact sec MONOSTABLE  */
	public static final OutputMode MONOSTABLE = new OutputMode("MONOSTABLE");
		/**Sortie OMR en fermeture contact sec BISTABLE  */
	public static final OutputMode BISTABLE = new OutputMode("BISTABLE");
	/**Sortie OMR en fermeture contact sec BLINKING  */
	public static final OutputMode BLINKING = new OutputMode("BLINKING");
	/**Sortie OMR en téléruptor  */
	public static final OutputMode TELERUPTOR = new OutputMode("TELERUPTOR");
	/**Sortie OMR en mode camera  */
	public static final OutputMode CAMERA = new OutputMode("CAMERA");
	/**Sortie OMR Incoming  */
	public static final OutputMode INCOMING = new OutputMode("INCOMING");
	/**Sortie OMR Incoming et communicating  */
	public static final OutputMode INCOMINGANDCOMM = new OutputMode("INCOMINGANDCOMM");
	/**Sortie OMR tranquilisation  */
	public static final OutputMode TRANQUILISATION = new OutputMode("TRANQUILISATION");

}
