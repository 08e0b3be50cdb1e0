/*
 * Builds a DOM tree inside a given Document from SAX-style start, characters and end events. It
 * keeps a cursor on the node that new children are appended to. It can also drop one element that
 * turns out to be empty, when told so in advance through setIgnoreWriteIfNextIsEmpty.
 */
package com.lorvatix.xml.xmlhandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DOMBuilder extends DefaultHandler implements XMLContentHandler
{
    private static final Logger log = LogManager.getLogger(DOMBuilder.class);
    private Document m_document = null;
    /**
     * The cursor starts at the document itself, moves down on each start event and back to the
     * parent on each end event, so start and end calls must pair up.
     */
    private Node m_current = null;
    private String m_ignoreWriteIfEmptyTag = null;
    
    DOMBuilder(Document doc)
    {
        m_document = doc;
        m_current = doc;
    }
    
    @Override
    public void startDocument() throws SAXException
    {
        log.debug("startDocument()");
    }
    
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
    {
        log.debug("startElement() {}", localName);
        // Tags are interned on both sides, so comparing references is enough. A start of any other
        // tag cancels the pending drop, while a start of the marked tag keeps it.
        if(m_ignoreWriteIfEmptyTag != localName.intern())
            m_ignoreWriteIfEmptyTag = null;

        Element e = m_document.createElement(localName);
        if(atts != null && atts.getLength() > 0)
        {
            for(int i = 0; i < atts.getLength(); i++)
            {
                String attrName = atts.getQName(i);
                // The value is looked up by qualified name, while the element itself is named by
                // the local name.
                String value = atts.getValue(attrName);
                Attr attr = m_document.createAttribute(attrName);
                attr.setValue(value);
                e.setAttributeNode(attr);
            }
        }
        m_current.appendChild(e);
        m_current = e;
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // Any character data, even whitespace, counts as content, so the element is kept.
        m_ignoreWriteIfEmptyTag = null;
        Text t = m_document.createTextNode(new String(ch, start, length));
        m_current.appendChild(t);
    }
    
    @Override
    public void endDocument() throws SAXException
    {
        log.debug("endDocument()");
    }
    
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException
    {
        log.debug("endElement() {}", localName);
        // The flag is still set here only when the marked element opened and got no text and no
        // child of another name, so it is removed and the cursor returns to its parent.
        if(m_ignoreWriteIfEmptyTag != null)
        {
            // element was marked to be dropped while still empty
            Node parent = m_current.getParentNode();
            parent.removeChild(m_current);
            m_current = parent;
            m_ignoreWriteIfEmptyTag = null;
        }
        else
        {
            m_current = m_current.getParentNode();
        }
    }

    @Override
    public void setIgnoreWriteIfNextIsEmpty(String tag)
    {
        m_ignoreWriteIfEmptyTag = tag.intern();
    }
}
