/*
 * Writes a stream-profile change to XML by turning it into a generic RadioAction and passing that
 * to the inherited writer. The constructor only hands the object mapping up. doWriteElement keeps
 * the GId, sets the type to CHANGE_STREAM_PROFILE and puts the profile id in param1, then
 * delegates.
 */
package com.lorvatix.xnet.xml.handlers.behaviour.radio;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioChangeProfile;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler;

public class AMRadioChangeProfileHandler extends AMRadioActionHandler {

	/**
	 * Constructor
	 * @param om
	 */
	public AMRadioChangeProfileHandler(ObjectMapping om) {
		super(om);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.xml.handlers.behaviour.AMRadioActionHandler#doWriteElement(java.lang.Object, com.lorvatix.xml.xmlhandler.XMLContentHandler)
	 */
	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		// The mapping must route only AMRadioChangeProfile objects here, or this cast throws
		// ClassCastException.
		AMRadioChangeProfile radChgProf = (AMRadioChangeProfile) o;
		
		// convert the component into a radio action
		RadioAction radAct = new RadioAction(radChgProf.getGId());
		radAct.setType(RadioAction.RadioActionType.CHANGE_STREAM_PROFILE);
		// The id is sent as decimal text, so profile 3 becomes param1 "3".
		radAct.setParam1(String.valueOf(radChgProf.getProfileId()));

		super.doWriteElement(radAct, ch);		
	}
}
