/*
 * Writes a radio enable or disable action to XML by turning it into a generic RadioAction of type
 * RADIO_ENABLE with the same GId, which the inherited doWriteElement then writes. The enabled flag
 * goes into param1.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioEnable;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioEnableHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioEnableHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		AMRadioEnable radEnable = (AMRadioEnable) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radEnable.getGId());
		radAct.setType(RadioAction.RadioActionType.RADIO_ENABLE);
		// An enabled radio gives "1" and a disabled one gives "0", so both states produce the same
		// element and differ only in this value.
		radAct.setParam1(radEnable.getEnabled()==true?"1":"0");

		super.doWriteElement(radAct, ch);	
	}	
}
