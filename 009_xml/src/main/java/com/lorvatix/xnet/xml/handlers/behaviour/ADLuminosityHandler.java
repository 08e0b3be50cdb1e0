/*
 * Writes an ADLuminosity by recasting it as a generic DisplayAction of type AD_Luminosity, with
 * the luminosity as parameter 1, and lets the parent handler emit the ADisplay element. Reading is
 * inherited; the parent turns that type back into an ADLuminosity.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.ADLuminosity;
import com.lorvatix.xnet.model.actions.DisplayAction;

public class ADLuminosityHandler extends ADisplayActionHandler {

    public ADLuminosityHandler(ObjectMapping om) {
	    super(om);
    }

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		ADLuminosity adLum = (ADLuminosity) o;
		DisplayAction dispAct = new DisplayAction(adLum.getGId());
		dispAct.setType(DisplayAction.DisplayActionType.AD_Luminosity);
		dispAct.addParam(1, adLum.getLuminosity());
		super.doWriteElement(dispAct, ch);
	}
	
}
