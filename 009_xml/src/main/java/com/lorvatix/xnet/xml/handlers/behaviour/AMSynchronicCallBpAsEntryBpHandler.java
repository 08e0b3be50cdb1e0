/*
 * Writes an AMSynchronicCallBpAsEntryBp as a parameterless SystemAction of type
 * SynchronicEnterButton through the parent AMSystemActionHandler. Reading is inherited; the parent
 * maps that type back to this action using only the group id.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMSynchronicCallBpAsEntryBp;
import com.lorvatix.xnet.model.actions.SystemAction;

public class AMSynchronicCallBpAsEntryBpHandler extends AMSystemActionHandler {

    public AMSynchronicCallBpAsEntryBpHandler(ObjectMapping om) {
	    super(om);
    }

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		AMSynchronicCallBpAsEntryBp syncCallBPAsEntryBP = (AMSynchronicCallBpAsEntryBp)o;
		SystemAction sysAct = new SystemAction(syncCallBPAsEntryBP.getGId());
		sysAct.setType(SystemAction.SystemActionType.SynchronicEnterButton);
		super.doWriteElement(sysAct, ch);
	}
	
}
