/*
 * Writes a play-custom-stream action to XML by turning it into a generic RadioAction of type
 * PLAY_CUSTOM_STREAM with the same GId. The play value goes into param1 and the stream is copied
 * over before the inherited doWriteElement writes the action.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioPlayCustomStream;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioPlayCustomStreamHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioPlayCustomStreamHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		AMRadioPlayCustomStream radPlayCustStr = (AMRadioPlayCustomStream) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radPlayCustStr.getGId());
		radAct.setType(RadioAction.RadioActionType.PLAY_CUSTOM_STREAM);
		// getPlayAsInt returns an int that is written as decimal text, for example 1 becomes "1".
		radAct.setParam1(String.valueOf(radPlayCustStr.getPlayAsInt()));
		// The stream is passed on exactly as getStream returns it, and the parent writes it
		// together with the other fields.
		radAct.setStream(radPlayCustStr.getStream());
		super.doWriteElement(radAct, ch);
	}	
}
