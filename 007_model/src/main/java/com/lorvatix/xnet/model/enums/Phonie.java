package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * Audio mode choices. Each text equals its constant name, e.g. "SIMPLEXE", and the private
 * constructor keeps the set to these five.
 */
public final class Phonie extends BasicEnum 
{
	private static final long serialVersionUID = 1L;
	
	private Phonie(String value)
	{
		setText(value);
	}
	/**
	 * Text lookup goes through EnumsUtil for this class.
	 */
	public static Phonie valueOf(String value) {
		return EnumsUtil.<Phonie>getValueFromString(Phonie.class, value);
	}
	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Phonie en Duplex ou semi-duplex SAI 4	  */
	public static final Phonie DUPLEX = new Phonie("DUPLEX");
	/**Phonie en HalfDuplex SAI 8  */
	public static final Phonie HALFD = new Phonie("HALFD");
	/**Phonie en SIMPLEX emission SAI 8  */
	public static final Phonie SIMPLEXE = new Phonie("SIMPLEXE");
	/**Phonie en SIMPLEX LP SAI 8  */
	public static final Phonie SIMPLEXP = new Phonie("SIMPLEXP");
	/**Phonie mixte LP et emission  */
	public static final Phonie MIXTEHALF = new Phonie("MIXTEHALF");

}
