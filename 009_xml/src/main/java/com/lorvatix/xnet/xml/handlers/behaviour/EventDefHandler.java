/*
 * Wraps an XEvent in an outer element that also carries Secured and Blocking markers. On read,
 * each child goes through handleChildElement: Secured and Blocking only set flags, and any other
 * child must produce an XEvent, which becomes the wrapped event. doEndElement then copies both
 * flags onto that event. On write, getEventWriter picks a writer for the event's concrete class,
 * preferring a dedicated "Def" tag writer. An event with no writer is skipped with a debug log
 * instead of raising an error.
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
import com.lorvatix.xnet.model.events.EAVStatus;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.events.EIDefImp;
import com.lorvatix.xnet.model.events.EIDisable;
import com.lorvatix.xnet.model.events.EIDoorAlarm;
import com.lorvatix.xnet.model.events.EIForceDisable;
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

/**
 * Element handler for EventDef
 *
 */
public class EventDefHandler extends ElementHandler
{

    /**
     * Used to log rejected children and events skipped because the protocol version has no writer
     * for them.
     */
    private static final Logger log = LogManager.getLogger(EventDefHandler.class);

    /**
     * The XEvent.
     */
    private XEvent m_event = null;

    /**
     * Event is secured ?
     */
    private boolean m_isSecured = false;

    /**
     * Event is blocking ?
     */
    private boolean m_isBlocking = false;

    /**
     * Constructor
     * @param om ObjectMapping
     */
    public EventDefHandler(ObjectMapping om)
    {
        super(om);
    }

    /**
     * Terminate an Element
     */
    public void doEndElement()
    {
        // The flags are applied only after all children have been read, so Secured and Blocking
        // may appear before or after the event child.
        m_event.setBlocking(m_isBlocking);
        m_event.setSecured(m_isSecured);
    }

    /**
     * Handle child element
     * @param tagname the name of the tag
     * @param eh the element handler for the tag
     * @throws SAXException if an error occured during the process
     */
    public void handleChildElement(String tagname, ElementHandler eh) throws SAXException
    {
        if ("Secured".equals(tagname))
        {
            // Presence means true, and the child's content is not read.
            m_isSecured = true;
        }
        else if ("Blocking".equals(tagname))
        {
            m_isBlocking = true;
        }
        else
        {
            Object o = eh.getObject();
            // A null object also fails this instanceof test. If there are several XEvent children,
            // each replaces the last, so the final one is kept.
            if (!(o instanceof XEvent))
            {
                log.error("the given object (tagname = " + tagname + ") is not an XEvent.");
                throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),"Unexpected tag: "+tagname));
            }
            m_event = (XEvent) o;
        }
    }

    /**
     * Write XML Document from the object <o>, using the XML core <ch>
     * @param o the object to serialize
     * @param ch the XML core
     * @throws XWriterException in case of write error
     */
    public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException
    {
        XEvent aEvent = (XEvent) o;
        XMLWriter evWriter = getEventWriter(aEvent);
        if(evWriter == null)
        {
            // Nothing is written in this case, not even the outer tag, so the event is dropped
            // from the output for this protocol version.
            log.debug("Protocol version {}: EventDefHandler::doWriteElement() skipping event {}",getXMLFactory().getProtocolVersion(),aEvent.getClass().getSimpleName());
            return;
        }
        writeStartElement(ch, getSupportedTag(), null);
        evWriter.writeElement(aEvent, ch);
        // Both flags are handed to the registered Secured and Blocking writers whatever their
        // value, after the event itself, so the output order is event, Secured, Blocking.
        XMLWriter wSecured = getXMLFactory().getXMLWriter("Secured");
        wSecured.writeElement(aEvent.isSecured(), ch);
        XMLWriter wBlocking = getXMLFactory().getXMLWriter("Blocking");
        wBlocking.writeElement(aEvent.isBlocking(), ch);
        writeEndElement(ch, getSupportedTag());
    }

    /**
     * Get the writer for an event, using its "Def" tag when it has one.
     * @param e the event
     * @return the writer, or null if none is available
     */
    private XMLWriter getEventWriter(XEvent e)
    {
        // The tests run in order and stop at the first match, so a subclass of a listed type that
        // is not listed itself gets the tag of its listed ancestor. For example, an EAVCall gets
        // "EAVCallDef".
        String evtag = null;
        if(e instanceof EMConWeb)
        {
            evtag = "EMConWebDef";
        }
        else if(e instanceof ERBdgAuto)
        {
            evtag = "ERBdgAutoDef";
        }
        else if(e instanceof ERBdgAutoOnProf)
        {
            evtag = "ERBdgAutoOnProfDef";
        }
        else if(e instanceof ERBdgRefused)
        {
            evtag = "ERBdgRefusedDef";
        }
        else if(e instanceof ERBdgLost)
        {
            evtag = "ERBdgLostDef";
        }
        else if(e instanceof ERChgBlock)
        {
            evtag = "ERChgBlockDef";
        }
        else if(e instanceof EIChgState)
        {
            evtag = "EIChgStateDef";
        }
        else if(e instanceof EIDefImp)
        {
            evtag = "EIDefImpDef";
        }
        else if(e instanceof EIDisable)
        {
            evtag = "EIDisableDef";
        }
        else if(e instanceof EIForceDisable)
        {
            evtag = "EIForceDisableDef";
        }
        else if(e instanceof EIDoorAlarm)
        {
            evtag = "EIDoorAlarmDef";
        }
        else if(e instanceof EICChgValue)
        {
            evtag = "EICChgValueDef";
        }
        else if(e instanceof EOChgState)
        {
            evtag = "EOChgStateDef";
        }
        else if(e instanceof EOChgForce)
        {
            evtag = "EOChgForceDef";
        }
        else if(e instanceof EAVCom)
        {
            evtag = "EAVComDef";
        }
        else if(e instanceof EAVCall)
        {
            evtag = "EAVCallDef";
        }
        else if(e instanceof EServMgrPeerStatus)
        {
            evtag = "EServMgrPeerStatusDef";
        }
        else if(e instanceof EAVStatus)
        {
            evtag = "EAVStatusDef";
        }
        else if(e instanceof EAVForward)
        {
            evtag = "EAVForwardDef";
        }
        else if(e instanceof EMFilteringChgState)
        {
            evtag = "EMFilteringChgStateDef";
        }
        else if(e instanceof EAVCallReceived)
        {
            evtag = "EAVCallReceivedDef";
        }
        else if(e instanceof ERBdgLock)
        {
            evtag = "ERBdgLockDef";
        }
        else if(e instanceof ERBdgLockOnProf)
        {
            evtag = "ERBdgLockOnProfDef";
        }
        // Once a tag has been chosen, only the writer for that tag is used. If the factory returns
        // null for it, this method returns null without trying the class-based writer.
        if(evtag != null)
        {
            return getXMLFactory().getXMLWriter(evtag);
        }
        // Events of classes not listed above fall back to a writer looked up by their runtime
        // class. This may also be null, which makes doWriteElement skip the event.
        return getXMLFactory().getXMLWriter(e.getClass());
    }

    /**
     * get the XEvent object
     * @return the XEvent object
     */
    @Override
    public Object getObject()
    {
        return m_event;
    }
}
