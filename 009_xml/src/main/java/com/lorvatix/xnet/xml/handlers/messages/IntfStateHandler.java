/*
 * Wraps one XState in an element that carries the state's GId as an attribute. Parsing keeps the
 * object of a child that is an XState. Writing adds the GId attribute, then hands the state to the
 * writer registered for its runtime class between the start and end tags.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.modulecomm.replies.states.XState;

import org.xml.sax.SAXException;

public class IntfStateHandler extends ElementHandler {
	private XState m_state = null;
	public IntfStateHandler(ObjectMapping om) { super(om); }
	
	public Object getObject(){ return m_state; }	
	public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
		Object o = eh.getObject();
		// A later XState child replaces an earlier one. Any child whose object is not an XState is
		// rejected with the offending tag name.
		if(o instanceof XState) m_state = (XState)o;
		else throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname));
	}
	
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		XState aIntfState = (XState)o;
		MyAttributes attrs = new MyAttributes();
		attrs.addAttribute("GId", String.valueOf(aIntfState.getGId()));
		writeStartElement(ch, getSupportedTag(), attrs);
		XMLWriter wIntfState = getXMLFactory().getXMLWriter(aIntfState.getClass());
		wIntfState.writeElement(aIntfState, ch);
		writeEndElement(ch, getSupportedTag());
	}
}
