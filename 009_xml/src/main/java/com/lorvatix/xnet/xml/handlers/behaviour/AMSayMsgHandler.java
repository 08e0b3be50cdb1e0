/*
 * Writes an AMSayMsg as a SystemAction of type X2SayMsg, with the text in Param1 and, when a
 * language is set, its firmware code in Param2, then lets the parent emit the element. The
 * parent's reading rebuilds the message and the language from those two params.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMSayMsg;
import com.lorvatix.xnet.model.actions.SystemAction;

public class AMSayMsgHandler extends AMSystemActionHandler {

    public AMSayMsgHandler(ObjectMapping om) {
	    super(om);
    }

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		AMSayMsg sayMsg = (AMSayMsg)o;
		SystemAction sysAct = new SystemAction(sayMsg.getGId());
		sysAct.setType(SystemAction.SystemActionType.X2SayMsg);
		sysAct.setParam1(sayMsg.getText());
		AMSayMsg.Language l = sayMsg.getLang();
		if (null != l) {
			sysAct.setParam2(l.getFirmwareCode());
		}
		super.doWriteElement(sysAct, ch);
	}
}
