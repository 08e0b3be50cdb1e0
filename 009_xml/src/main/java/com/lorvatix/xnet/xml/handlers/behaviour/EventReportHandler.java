/*
 * Reads and writes the event-report element that wraps one event object. While parsing,
 * handleChildElement records a Secured child as a flag and keeps any other child's object as the
 * event, and getObject returns that event with the flag applied. While writing, doWriteElement
 * opens the supported tag, lets a writer picked by getEventWriter from the event's concrete class
 * write the inner element, and closes the tag. The two fields hold the parse state of one element,
 * so the child callbacks must run before getObject is read.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.events.EAVCall;
import com.lorvatix.xnet.model.events.EAVCallReceived;
import com.lorvatix.xnet.model.events.EAVCom;
import com.lorvatix.xnet.model.events.EAVForward;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.events.EIDefImp;
import com.lorvatix.xnet.model.events.EIDisable;
import com.lorvatix.xnet.model.events.EIDoorAlarm;
import com.lorvatix.xnet.model.events.EIForceDisable;
import com.lorvatix.xnet.model.events.EKAccessCodeAuthorized;
import com.lorvatix.xnet.model.events.EKAccessCodeRefused;
import com.lorvatix.xnet.model.events.EMConWeb;
import com.lorvatix.xnet.model.events.EMFilteringChgState;
import com.lorvatix.xnet.model.events.EOChgForce;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.ERBdgAuto;
import com.lorvatix.xnet.model.events.ERBdgAutoOnProf;
import com.lorvatix.xnet.model.events.ERBdgLock;
import com.lorvatix.xnet.model.events.ERBdgLockOnProf;
import com.lorvatix.xnet.model.events.ERBdgLost;
import com.lorvatix.xnet.model.events.ERBdgRefused;
import com.lorvatix.xnet.model.events.ERChgBlock;
import com.lorvatix.xnet.model.events.EServMgrPeerStatus;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class EventReportHandler extends ElementHandler
{
	private final static Logger log  = LogManager.getLogger(EventReportHandler.class);
	/**
	 * Event taken from the latest non-Secured child; a later child replaces an earlier one.
	 */
	private XEvent m_event = null;
	/**
	 * Pushed into the event only when getXevent runs, so the Secured child may come before or
	 * after the event child.
	 */
	private boolean m_secured = false;
	
	public EventReportHandler ( ObjectMapping om )
	{
		super (om ) ;
	}
	
	public void handleChildElement( String tagname, ElementHandler eh ) throws SAXException
	{
		try
		{
			if ("Secured".equals(tagname))
				m_secured = true;
			else
				m_event = (XEvent) eh.getObject();
			
			return;
		}
		catch (Exception ex)
		{
			log.error( String.format("the given object (tagname = %s) is not an XEvent.", tagname) );
			 
		}
		// Reached only through the catch, since both branches of the try return.
		throw new SAXException ( new XInvalidMessageFormatException(getSupportedTag(),"Unexpected tag: "+ tagname) );
	}
	
	public XEvent
		getXevent() 
	{
		if (m_secured)
			m_event.setSecured(true);
		return m_event;
	}
	
	public Object
		getObject ( )
	{
		// Delegates so that callers using the generic handler interface also get the Secured flag
		// applied.
		return getXevent() ;
	}
	
	public void 
		doWriteElement (Object o, XMLContentHandler ch) throws XWriterException
	{
		 
		XEvent ev = (XEvent) o;
		// The writer lookup and the cast above sit outside the try, so their failures reach the
		// caller without being wrapped as XWriterException.
		XMLWriter w = getEventWriter(ev);
		
		try
		{
			// The supported tag is written with no attributes around the event's own element; for
			// example an EIDoorAlarm is written by the writer registered for EIDoorAlarmRep inside
			// this tag.
			writeStartElement (ch,getSupportedTag(),null );
			w.writeElement(ev,ch);
			writeEndElement(ch,getSupportedTag());	 
		}catch (Exception e) {
			e.printStackTrace();
			// Any write failure is rethrown as XWriterException carrying only the original
			// message.
			throw new XWriterException(e.getMessage());
		}
	}
	
	private XMLWriter
		getEventWriter ( XEvent e)
	{
		// Filled by an instanceof chain in which the first matching test wins, so if one listed
		// class extended another, the earlier check would decide the tag.
		String evtag = null;
		
		if (e instanceof EMConWeb)
		{
			evtag = "EMConWebRep";
		}
		else if (e instanceof ERBdgAuto)
		{
			evtag = "ERBdgAutoRep";
		}
		else if (e instanceof ERBdgAutoOnProf)
		{
			evtag = "ERBdgAutoOnProfRep";
		}
		else if (e instanceof ERBdgRefused)
		{
			evtag = "ERBdgRefusedRep";
		}
		else if (e instanceof ERBdgLost)
		{
			evtag = "ERBdgLostRep";
		}
		else if (e instanceof ERChgBlock)
		{
			evtag = "ERChgBlockRep";
		}
		else if (e instanceof EIChgState)
		{
			evtag = "EIChgStateRep";
		}
		else if (e instanceof EIDefImp)
		{
			evtag = "EIDefImpRep";
		}
		else if (e instanceof EIDisable)
		{
			evtag = "EIDisableRep";
		}
		else if (e instanceof EIForceDisable)
		{
			evtag = "EIForceDisableRep";
		}
		else if (e instanceof EIDoorAlarm)
		{
			evtag = "EIDoorAlarmRep";
		}
		else if (e instanceof EICChgValue)
		{
			evtag = "EICChgValueRep";
		}
		else if ( e instanceof EOChgState)
		{
			evtag = "EOChgStateRep";
		}
		else if ( e instanceof EOChgForce )
		{
			evtag = "EOChgForceRep";
		}
		else if (e instanceof EAVCom )
		{
			evtag = "EAVComRep";
		}
		else if ( e instanceof EAVCall )
		{
			evtag = "EAVCallRep";
		}
		else if (e instanceof EServMgrPeerStatus)
		{
			evtag = "EServMgrPeerStatusRep";
		}else if (e instanceof EKAccessCodeAuthorized)
		{
			// Unlike the other entries, the two access-code events use their class name as the
			// tag, with no Rep suffix.
			evtag = "EKAccessCodeAuthorized";
		}else if (e instanceof EKAccessCodeRefused) {
			evtag = "EKAccessCodeRefused";
		}else if ( e instanceof EAVForward )
		{
			evtag = "EAVForwardRep";
		}
		else if (e instanceof EMFilteringChgState)
		{
			evtag = "EMFilteringChgStateRep";
		}
		else if ( e instanceof EAVCallReceived )
		{
			evtag = "EAVCallReceivedRep";
		}
		else if ( e instanceof ERBdgLock )
		{
			evtag = "ERBdgLockRep";
		}
		else if ( e instanceof ERBdgLockOnProf )
		{
			evtag = "ERBdgLockOnProfRep";
		}
		
		
		// An event matching none of the tests falls back to a writer registered for its concrete
		// class.
		if (evtag!=null)
			return getXMLFactory().getXMLWriter(evtag);
		else
			return getXMLFactory().getXMLWriter( e.getClass() );
	}
	
}
