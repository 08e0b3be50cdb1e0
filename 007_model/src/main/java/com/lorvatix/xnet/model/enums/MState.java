package com.lorvatix.xnet.model.enums;

/**
 * Module states held as dotted "mstate." texts. This class declares no valueOf of its own.
 */
public final class MState extends BasicEnum 
{
	private static final long serialVersionUID = 1L;

	private MState(String value)
	{
		setText(value);
	}

	/***************************************************************/
	/******************** ENUM DEFINITION **************************/
	/***************************************************************/
	/**Etat Pas encore Connecté au module */
	public static final MState MStateNC = new MState("mstate.NotConnected");
	/**Etat Mode Plein  */
	public static final MState MStateFM = new MState("mstate.FullMode");
	/**Etat Net Stoppé  */
	public static final MState MStateNS = new MState("mstate.NetStopped");
	/**Etat Mode Desactivé */
	public static final MState MStateMD = new MState("mstate.Disabled");
	/**Etat Config  */
	public static final MState MStateEC = new MState("mstate.ConfigFile");


}
