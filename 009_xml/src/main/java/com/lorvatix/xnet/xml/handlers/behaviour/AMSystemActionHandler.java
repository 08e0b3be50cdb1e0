/*
 * Maps system actions to and from an AMSystemAction element with GId and Type attributes and
 * optional Param1 and Param2 child elements carrying text. While parsing, handleChildElement
 * stores each param, then doEndElement builds the SystemAction in m_action from the attributes and
 * those values. getObject must come after that; it returns AMSayIP, AMSayMsg or
 * AMSynchronicCallBpAsEntryBp for their types and the plain SystemAction otherwise. Subclasses
 * reuse doWriteElement by first converting their specific action into a SystemAction.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMSayIP;
import com.lorvatix.xnet.model.actions.AMSayMsg;
import com.lorvatix.xnet.model.actions.AMSynchronicCallBpAsEntryBp;
import com.lorvatix.xnet.model.actions.SystemAction;
import com.lorvatix.xnet.model.utils.StringHelper;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class AMSystemActionHandler extends ElementHandler {

	public static final Logger log = LogManager.getLogger(AMSystemActionHandler.class);
	private String m_param1 = null;
	private String m_param2 = null;
	private SystemAction m_action = null;

    public AMSystemActionHandler(ObjectMapping om) {
	    super(om);
    }
    
	@Override
	public Object getObject() {
		
		Object res = null;
		switch (m_action.getType()) {
		case X2SayIP:
			AMSayIP sayIP = new AMSayIP(m_action.getGId());
			res = sayIP;
			break;
		case X2SayMsg:
			AMSayMsg sayMsg = new AMSayMsg(m_action.getGId());
			sayMsg.setText(m_action.getParam1());
			// Param2 holds the language firmware code. An empty or missing code leaves the
			// language unset, a null lookup result leaves it unset too, and an exception from the
			// lookup is only logged, so the parse does not fail.
			String param2 = m_action.getParam2();
			if (null != param2 && !param2.isEmpty()) {
				try {
					AMSayMsg.Language l = AMSayMsg.Language.valueOfFirmwareCode(param2);
					if (null != l) {
						sayMsg.setLang(l);
					}
				}
				catch(Exception e) {
					log.error("Unexpected language firmware code: {}", param2);
				}
			}
			res = sayMsg;
			break;
		case SynchronicEnterButton:
			AMSynchronicCallBpAsEntryBp sync = new AMSynchronicCallBpAsEntryBp(m_action.getGId());
			res = sync;
			break;
		default:
			res = m_action;
		}
		
		return res;
	}

	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		SystemAction sysAct = (SystemAction)o;
		MyAttributes attrs = new MyAttributes();
		attrs.addAttribute("GId", String.valueOf(sysAct.getId()));
		attrs.addAttribute("Type", sysAct.getType().toString());
		
		ElementHandler.writeStartElement(ch, "AMSystemAction", attrs);
		
		// Params are child elements here, unlike the Param attributes used by the display and
		// radio handlers. Each one is omitted when checkNotEmpty gives null.
		String param1 = StringHelper.checkNotEmpty(sysAct.getParam1());
		if (null != param1) {
			ElementHandler.addSimpleElement(ch, "Param1", param1);
		}
		String param2 = StringHelper.checkNotEmpty(sysAct.getParam2());
		if (null != param2) {
			ElementHandler.addSimpleElement(ch, "Param2", param2);
		}
		
		ElementHandler.writeEndElement(ch, "AMSystemAction");
	}

	public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
		// Only Param1 and Param2 are accepted as children; a repeated one overwrites the earlier
		// value.
		if ("Param1".equals(tagname)) {
			m_param1 = (String)eh.getObject();
		}
		else if ("Param2".equals(tagname)) {
			m_param2 = (String)eh.getObject();
		}
		else {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: "+tagname));
		}
	}
	
	public void doEndElement() throws SAXException {
		Map<String,Object> attrs = getAttributes();
		
		//gid
		String gidStr = (String)attrs.get("GId");
		// A missing GId or Type reaches parseInt as null and fails as invalid, the same as
		// non-numeric text.
		int gid = -1;
		try {
			gid = Integer.parseInt(gidStr);
		}
		catch (NumberFormatException e) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Invalid gid: "+gidStr));
		}
		
		//type
		String typeStr = (String)attrs.get("Type");
		int typeInt = -1;
		try {
			typeInt = Integer.parseInt(typeStr);
		}
		catch (NumberFormatException e) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Invalid type: "+typeStr));
		}
		// Type must be an integer equal to some constant's getFirmwareValue, the value
		// doWriteElement is expected to have written via toString.
		SystemAction.SystemActionType theType = null;
		SystemAction.SystemActionType[] systActypes = SystemAction.SystemActionType.values();
		for (SystemAction.SystemActionType sat : systActypes) {
			if (typeInt == sat.getFirmwareValue()) {
				theType = sat;
				break;
			}
		}
		if (null == theType) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unknown type: "+typeStr));
		}
		
		m_action = new SystemAction(gid);
		m_action.setType(theType);
		m_action.setParam1(m_param1);
		m_action.setParam2(m_param2);
	}
}
