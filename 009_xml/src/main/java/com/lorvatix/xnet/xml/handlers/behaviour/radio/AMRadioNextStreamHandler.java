/*
 * Writes a next-stream action to XML by turning it into a generic RadioAction of type NEXT_STREAM
 * that carries only the GId, then lets the inherited doWriteElement write it. The constructor only
 * passes the mapping up.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioNextStream;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioNextStreamHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioNextStreamHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		AMRadioNextStream radEnable = (AMRadioNextStream) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radEnable.getGId());
		// This step takes no argument, so neither param1 nor a stream is set before delegating.
		radAct.setType(RadioAction.RadioActionType.NEXT_STREAM);

		super.doWriteElement(radAct, ch);	
	}	
}
