/*
 * Writes an AMSayIP as a parameterless SystemAction of type X2SayIP through the parent handler's
 * AMSystemAction element. Reading is inherited; the parent maps X2SayIP back to an AMSayIP
 * carrying only its group id.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMSayIP;
import com.lorvatix.xnet.model.actions.SystemAction;

public class AMSayIPHandler extends AMSystemActionHandler {

    public AMSayIPHandler(ObjectMapping om) {
	    super(om);
    }

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		AMSayIP sayIP = (AMSayIP)o;
		SystemAction sysAct = new SystemAction(sayIP.getGId());
		sysAct.setType(SystemAction.SystemActionType.X2SayIP);
		super.doWriteElement(sysAct, ch);
	}
}
