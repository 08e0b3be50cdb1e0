/*
 * Maps display actions to and from an empty ADisplay element. Its attributes hold the group id,
 * the type, a parameter count NbParam and one ParamN attribute per parameter. On reading,
 * doEndElement parses the attributes collected by the base handler into a DisplayAction held in
 * m_action, so getObject must only be called after it. getObject then returns an ADLuminosity for
 * AD_Luminosity and the DisplayAction itself for any other type. A missing or non-numeric number,
 * an unknown type or an absent parameter raises a SAXException.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.ADLuminosity;
import com.lorvatix.xnet.model.actions.DisplayAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class ADisplayActionHandler extends ElementHandler {

	public static final Logger log = LogManager.getLogger(ADisplayActionHandler.class);

	/**
	 * Created on the first parameter read, so it stays null when NbParam is zero or negative.
	 */
	private Map<Integer, String> m_params = null;
	private DisplayAction m_action = null;

    public ADisplayActionHandler(ObjectMapping om) {
	    super(om);
    }
    
	@Override
	public Object getObject() {
		
		Object res = null;
		switch (m_action.getType()) {
		case AD_Luminosity:
			ADLuminosity lum = new ADLuminosity(m_action.getGId(), m_action.getIntegerParameter(1));
			res = lum;
			break;
		default:
			res = m_action;
		}
		
		return res;
	}

	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		DisplayAction dispAct = (DisplayAction)o;
		MyAttributes attrs = new MyAttributes();
		attrs.addAttribute("GId", String.valueOf(dispAct.getId()));
		// doEndElement reads Type back with Integer.parseInt and matches it against
		// getFirmwareValue, so this string has to be that numeric value for the element to be read
		// back.
		attrs.addAttribute("Type", dispAct.getType().toString());
		int nbParams = 0;
		Map<Integer, String> params = dispAct.getParameters();
		if (null != params) {
			nbParams = params.size();
			Iterator<Entry<Integer, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Entry<Integer,String> e = it.next();
				// Each key becomes an attribute name, e.g. key 1 gives Param1. Reading looks up
				// Param1 to ParamN in sequence, so keys must run from 1 without gaps.
				attrs.addAttribute("Param"+e.getKey(), e.getValue());
			}
		}
		attrs.addAttribute("NbParam", nbParams);
		
		ElementHandler.writeStartElement(ch, "ADisplay", attrs);
		ElementHandler.writeEndElement(ch, "ADisplay");
	}
	
	public void doEndElement() throws SAXException {
		Map<String,Object> attrs = getAttributes();
		
		//gid
		String gidStr = (String)attrs.get("GId");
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
		DisplayAction.DisplayActionType theType = null;
		DisplayAction.DisplayActionType[] dispActypes = DisplayAction.DisplayActionType.values();
		for (DisplayAction.DisplayActionType dat : dispActypes) {
			if (typeInt == dat.getFirmwareValue()) {
				theType = dat;
				break;
			}
		}
		if (null == theType) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unknown type: "+typeStr));
		}
		
		//params
		String nbParamsStr = (String)attrs.get("NbParam");
		int nbParam = -1;
		try {
			nbParam = Integer.parseInt(nbParamsStr);
		}
		catch (NumberFormatException e) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Invalid nb params: "+nbParamsStr));
		}
		
		// With NbParam 2, attributes Param1 and Param2 must both exist and are stored under keys 1
		// and 2. A count of zero or less skips this and leaves the parameters null.
		if (nbParam > 0) {
			for (int i = 0; i<nbParam; i++) {
				int paramId = i + 1;
				String paramName = "Param" + paramId;
				String paramVal = (String)attrs.get(paramName);
				if (null == paramVal) {
					throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Failed to get value for param: "+paramName));
				}
				if (null == m_params) {
					m_params = new HashMap<Integer, String>();
				}
				m_params.put(paramId, paramVal);
			}
		}
		
		m_action = new DisplayAction(gid);
		m_action.setType(theType);
		m_action.setParameters(m_params);
	}
}
