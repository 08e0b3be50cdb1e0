/*
 * Drives reading as a SAX handler. Each start tag asks the factory for an ElementHandler, which
 * becomes current with the prior handler as its parent and receives the element's events until its
 * end tag. Control then climbs back to the parent. Unknown tags either fail the parse or, when
 * skipping is allowed, silence the whole subtree through a depth counter. After parsing, getObject
 * reads the result from the handler still current, which is the root.
 */
package com.lorvatix.xml.xmlhandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class XMLHandler extends DefaultHandler
{
    private static final Logger log;
    private ElementHandler m_handler;
    private ElementHandler m_parent;
    /**
     * reset merges entries into this map and never clears it, so a key from an earlier parse stays
     * visible unless overwritten.
     */
    private Map<String, String> m_parameters;
    private XMLFactory m_xmlFactory;
    private boolean m_skippingModeAllowed;
    private boolean m_skipUnknown;
    /**
     * Tracks the depth inside the skipped subtree; skipping ends when it falls back to zero.
     */
    private int m_skipModeLevel;
    
    static {
        log = LogManager.getLogger(XMLHandler.class);
    }
    
    public XMLHandler(final XMLFactory xf) {
        this.m_handler = null;
        this.m_parent = null;
        this.m_parameters = new HashMap<String, String>();
        this.m_xmlFactory = null;
        this.m_skippingModeAllowed = false;
        this.m_skipUnknown = false;
        this.m_skipModeLevel = 0;
        this.m_xmlFactory = xf;
        // Registers this handler so that writers obtained from the factory are linked to it.
        this.m_xmlFactory.setXMLHandler(this);
    }
    
    public void startDocument() throws SAXException {
        XMLHandler.log.debug("startDocument()");
    }
    
    /**
     * With skipping allowed, an unknown <a> sets the level to 1 and a nested <b> raises it to 2.
     * Then </b> lowers it to 1 and </a> to 0, which resumes normal dispatch.
     */
    public void startElement(final String uri, final String local, final String raw, final Attributes attrs) throws SAXException {
        if (this.m_skipUnknown) {
            ++this.m_skipModeLevel;
            return;
        }
        final ElementHandler nextHandler = this.m_xmlFactory.getElementHandler(local);
        if (nextHandler == null) {
            if (!this.m_skippingModeAllowed) {
                // The tagged cause is wrapped so XMLManager can unwrap and rethrow it.
                throw new SAXException(new XInvalidMessageFormatException(local, String.format("Failed to find a corresponding handler (version %s).", this.m_xmlFactory.getProtocolVersion())));
            }
            this.m_skipUnknown = true;
            this.m_skipModeLevel = 1;
        }
        else {
            // The previous current handler becomes the parent, linked on the new handler so
            // endElement can climb back through getParent.
            this.m_parent = this.m_handler;
            this.m_handler = nextHandler;
            this.m_handler.setXNetHandler(this);
            this.m_handler.setParent(this.m_parent);
            this.m_handler.startElement(uri, local, raw, attrs);
        }
    }
    
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        if (this.m_skipUnknown) {
            return;
        }
        this.m_handler.characters(ch, start, length);
    }
    
    public void processingInstruction(final String target, final String data) throws SAXException {
        if (this.m_skipUnknown) {
            return;
        }
        this.m_handler.processingInstruction(target, data);
    }
    
    public void endElement(final String uri, String local, final String raw) throws SAXException {
        if (this.m_skipUnknown) {
            --this.m_skipModeLevel;
            if (this.m_skipModeLevel == 0) {
                this.m_skipUnknown = false;
            }
            return;
        }
        // Handlers receive the interned instance, which is identical by == to an equal string
        // literal.
        local = local.intern();
        this.m_handler.endElement(uri, local, raw);
        // The root has no parent, so it stays current after its end tag and getObject can read it.
        if (this.m_parent != null) {
            this.m_handler = this.m_parent;
            this.m_parent = this.m_parent.getParent();
        }
    }
    
    public void endDocument() throws SAXException {
        XMLHandler.log.debug("endDocument() m_handler = {}", this.m_handler);
    }
    
    public Object getObject() {
        return (this.m_handler != null) ? this.m_handler.getObject() : null;
    }
    
    /**
     * Clears the handler chain and skip state before a parse, while the skipping-allowed flag and
     * stored parameters remain.
     */
    protected void reset(final Map<String, String> parameters) {
        this.m_handler = null;
        this.m_parent = null;
        this.m_skipUnknown = false;
        this.m_skipModeLevel = 0;
        if (null != parameters && !parameters.isEmpty()) {
            this.m_parameters.putAll(parameters);
        }
    }
    
    public String getParameter(final String name) {
        return (null != this.m_parameters) ? this.m_parameters.get(name) : null;
    }
    
    protected XMLFactory getXMLFactory() {
        return this.m_xmlFactory;
    }
    
    public void setSkippingMode(final boolean skipAllowed) {
        this.m_skippingModeAllowed = skipAllowed;
    }
    
    public boolean isSkippingModeEnabled() {
        return this.m_skippingModeAllowed;
    }
}
