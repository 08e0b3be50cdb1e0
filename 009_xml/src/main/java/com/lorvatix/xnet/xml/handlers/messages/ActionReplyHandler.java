/*
 * Maps an action reply element to and from an MActionReply that holds a list of reply messages.
 * During parsing, each OKReply or FailedReply child is appended to m_Replies in document order.
 * When the element ends, that list is wrapped in the MActionReply that getObject returns. Writing
 * walks the reply list and hands each entry to the writer registered for its tag.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.replies.MActionReply;
import com.lorvatix.xnet.modulecomm.replies.MFailedReply;
import com.lorvatix.xnet.modulecomm.replies.MOKReply;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

public class ActionReplyHandler extends ElementHandler {
	
	public ActionReplyHandler(ObjectMapping om){
		super(om);
	}
	
	/**
	 * Runs after every child has been handled, so the MActionReply sees all collected replies. An
	 * element with no children gives an empty list.
	 */
	public void doEndElement(){
		// Can have zero, one or more of these replies.
		m_ActionReply = new MActionReply(m_Replies);
	}	
	
	public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
		MMessage r;
		// An OKReply carries no data, so a fresh MOKReply is added and the child handler's object
		// is not read. A FailedReply instead takes the object its handler built.
		if ("OKReply".equals(tagname)) {
			r = new MOKReply();
			m_Replies.add(r);
		} else if ("FailedReply".equals(tagname)){
			r = (MFailedReply)eh.getObject();
			m_Replies.add(r);
		} else {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname));
		}
	}
	
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		MActionReply aActionReply = (MActionReply)o;
		writeStartElement(ch, getSupportedTag(), null);
		List<MMessage> replies = aActionReply.getActionResults();
		for (MMessage r:replies) {
			XMLWriter wMessage;
			if (r instanceof MOKReply) {
				wMessage = getXMLFactory().getXMLWriter("OKReply");
				// The OKReply writer is passed the constant true, not the reply object.
				wMessage.writeElement(true, ch);
			} else if (r instanceof MFailedReply) {
				MFailedReply f = (MFailedReply)r;
				wMessage = getXMLFactory().getXMLWriter("FailedReply");
				wMessage.writeElement(f, ch);
			} else {
				// Any other message type stops the write, and the exception names its class.
				throw new XWriterException("Invalid object found while writing ActionReply: " + r.getClass());
			}
		}
		writeEndElement(ch, getSupportedTag());
	}
	
	public Object getObject(){
		return m_ActionReply;
	}
	
	
	private List<MMessage> m_Replies = new ArrayList<MMessage>();
	private MActionReply m_ActionReply = null;		
}
