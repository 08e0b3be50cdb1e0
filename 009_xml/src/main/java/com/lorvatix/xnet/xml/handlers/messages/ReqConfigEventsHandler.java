/*
 * Maps a configuration events request to and from MReqConfigEvents. Parsing accepts only an
 * UpdateEvents child, whose ElementData supplies the EventDef collection and whether an AllEvents
 * element was present. doEndElement then builds the request with no arguments for all events, or
 * with the collected events otherwise. Writing emits UpdateEvents holding either the EventDef list
 * or an empty AllEvents marker, chosen by the request type.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.ElementData;
import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.modulecomm.requests.MReqConfigEvents;

import java.util.Collection;
import java.util.Iterator;

import org.xml.sax.SAXException;

public class ReqConfigEventsHandler extends ElementHandler {
	public ReqConfigEventsHandler(ObjectMapping om) {
		super(om);
	}
	
	/**
	 * If no UpdateEvents child was seen, the flag stays false and m_UpdateEvents stays null, so
	 * the request is built from null.
	 */
	public void doEndElement() {
		// By now all of UpdateEvents is accounted for. Allocate the MReqConfigEvents object with the results.
		if (m_getAllEvents) {
			m_ReqConfigEvents = new MReqConfigEvents();
		} else {
			m_ReqConfigEvents = new MReqConfigEvents(m_UpdateEvents);
		}
		
	}
	
	public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
		if ("UpdateEvents".equals(tagname)) {
			ElementData ed = (ElementData)eh.getObject();
			
			// This wrapped class holds both update events and a flag indicating
			// they've asked for all events.
			m_UpdateEvents =  (Collection<XEvent>)ed.getElements().get("EventDef");
			// Only presence counts: any non-null AllEvents entry sets the flag. In that case
			// doEndElement ignores the EventDef collection.
			m_getAllEvents = (ed.getElements().get("AllEvents")) != null;
		} else {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname));
		}
	}
	
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		MReqConfigEvents aReqConfigEvents = (MReqConfigEvents)o;
		String tag = getSupportedTag();
		writeStartElement(ch, tag, null);
		MReqConfigEvents.ConfigEventRequestType reqType = aReqConfigEvents.getRequestType();
		if (reqType == MReqConfigEvents.ConfigEventRequestType.UpdateRequestType){
			writeStartElement(ch, "UpdateEvents", null);
			writeEventDefs(aReqConfigEvents.getUpdateEvents(), ch);
			writeEndElement(ch, "UpdateEvents");
		} else if (reqType == MReqConfigEvents.ConfigEventRequestType.AllEventsRequestType){
			writeStartElement(ch, "UpdateEvents", null);
			addSimpleElement(ch, "AllEvents", null);
			writeEndElement(ch, "UpdateEvents");			
		}
		writeEndElement(ch, tag);
	}
	
	private void writeEventDefs(Collection<XEvent> events, XMLContentHandler ch) throws XWriterException {
		// A null collection leaves UpdateEvents empty. Otherwise the writer is fetched once and
		// reused for each event in iteration order.
		if (null != events){
			XMLWriter eventDefWriter = getXMLFactory().getXMLWriter("EventDef");
			Iterator<XEvent> it = events.iterator();
			while (it.hasNext()) {
				XEvent ev = it.next();
				eventDefWriter.writeElement(ev, ch);
			}
		}
	}
	public Object getObject(){
		return m_ReqConfigEvents;
	}
	
	private Collection<XEvent> m_UpdateEvents = null;
	private boolean m_getAllEvents = false;
	private MReqConfigEvents m_ReqConfigEvents = null;
}
