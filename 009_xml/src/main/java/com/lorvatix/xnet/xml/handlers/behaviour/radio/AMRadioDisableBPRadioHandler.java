/*
 * Writes a disable-BP-radio action to XML by turning it into a generic RadioAction of type
 * DISABLE_BP_RADIO with the same GId, which the inherited doWriteElement then writes. The disable
 * flag goes into param1.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioDisableBPRadio;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioDisableBPRadioHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioDisableBPRadioHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		AMRadioDisableBPRadio radEnable = (AMRadioDisableBPRadio) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radEnable.getGId());
		radAct.setType(RadioAction.RadioActionType.DISABLE_BP_RADIO);
		// True is written as "1" and false as "0", so a set disable flag gives param1 "1".
		radAct.setParam1(radEnable.getDisable()==true?"1":"0");

		// Type and parameter are set before this call because the parent writes the action as it
		// is at this point.
		super.doWriteElement(radAct, ch);	
	}	
}
