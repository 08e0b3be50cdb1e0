/*
 * Writes a set-volume action to XML by turning it into a generic RadioAction of type SET_VOLUME
 * with the same GId, with the requested volume in param1, and passing that to the inherited
 * doWriteElement.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioSetVolume;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioSetVolumeHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioSetVolumeHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		AMRadioSetVolume radSetVolume = (AMRadioSetVolume) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radSetVolume.getGId());
		radAct.setType(RadioAction.RadioActionType.SET_VOLUME);
		// The volume is sent as decimal text, so 40 becomes param1 "40". No range check is made
		// here.
		radAct.setParam1(String.valueOf(radSetVolume.getVolume()));

		super.doWriteElement(radAct, ch);		
	}
}
