/*
 * Writes a volume-increase action to XML by turning it into a generic RadioAction of type
 * VOLUME_INCREASE that carries only the GId, then lets the inherited doWriteElement write it. The
 * constructor only passes the mapping up.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioVolumeIncrease;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioVolumeIncreaseHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioVolumeIncreaseHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		AMRadioVolumeIncrease radEnable = (AMRadioVolumeIncrease) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radEnable.getGId());
		// This step takes no argument, so no parameter is set before delegating.
		radAct.setType(RadioAction.RadioActionType.VOLUME_INCREASE);

		super.doWriteElement(radAct, ch);	
	}	
}
