/*
 * Base for per-tag handlers that both read an element from SAX events and write an object back out
 * as events. On reading, startElement collects attributes, characters buffers text, and endElement
 * runs the subclass hook and then reports this handler to its parent, so the chain of parents
 * mirrors the element nesting. On writing, writeElement delegates to doWriteElement and turns any
 * failure into an XWriterException. The static helpers emit start, end and simple elements to a
 * ContentHandler. Parameters, the factory and skipping mode come from the XMLHandler, which must
 * be set before they are used.
 */
package com.lorvatix.xml.xmlhandler;

import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public abstract class ElementHandler implements XMLWriter
{
    private static final Logger log = LogManager.getLogger(ElementHandler.class);
    private ElementHandler m_parent = null;
    private ObjectMapping m_om = null;
    private StringBuilder m_buffer = null;
    private XMLHandler m_xnetHandler = null;
    private Map<String, Object> m_attributes = null;
    private String m_supportedTag = null;

    protected ElementHandler(ObjectMapping om)
    {
        m_om = om;
        m_supportedTag = m_om.getTag().intern();
    }

    protected ElementHandler(String tag)
    {
        this(new ObjectMapping(tag));
    }

    protected ObjectMapping getObjectMapping()
    {
        return m_om;
    }

    /**
     * Lets one handler be reused for another mapping: text and attributes of the previous element
     * are dropped, while the parent and XMLHandler links are kept.
     */
    protected void reset(ObjectMapping om)
    {
        m_om = om;
        m_supportedTag = m_om.getTag().intern();
        m_buffer = null;
        m_attributes = null;
    }

    public final void startElement(String uri, String local, String raw, Attributes attrs) throws SAXException
    {
        // The map is empty when there are no attributes, so handlers that look up a missing
        // attribute get null and report it.
        m_attributes = new HashMap<String, Object>();
        if(attrs != null && attrs.getLength() > 0)
        {
            for(int i = 0; i < attrs.getLength(); i++)
            {
                String attr = attrs.getQName(i);
                String value = attrs.getValue(attr);
                // Keys are interned qualified names and values are the raw attribute strings.
                m_attributes.put(attr.intern(), value);
            }
        }

        doStartElement();
    }

    public void processingInstruction(String target, String data) throws SAXException
    {
    }

    public final void characters(char[] ch, int start, int length) throws SAXException
    {
        // The buffer is created lazily, so an element without text leaves it null. Several
        // characters calls for one element are appended in order.
        if(m_buffer == null)
            m_buffer = new StringBuilder();
        m_buffer.append(ch, start, length);
    }

    protected String getCharsAsString()
    {
        String result = "";
        if(m_buffer != null)
        {
            // Text from all events is joined before trimming, so "  42 " split over two events
            // gives "42". No text at all gives an empty string.
            result = m_buffer.toString().trim();
        }
        return result;
    }

    public final void endElement(String uri, String local, String raw) throws SAXException
    {
        log.debug("endElement(): m_tag = {} local = {}", m_supportedTag, local);

        // The subclass finishes its object before the parent receives it through
        // handleChildElement. The root has no parent and is reported to no one.
        doEndElement();
        if(m_parent != null)
        {
            m_parent.handleChildElement(local, this);
        }
    }

    protected Map<String, Object> getAttributes()
    {
        return m_attributes;
    }

    public String getSupportedTag()
    {
        return m_supportedTag;
    }

    public void handleChildElement(String tagname, ElementHandler child) throws SAXException
    {

        // By default any child element is an error, unless skipping mode is on, in which case it
        // is ignored. Handlers that expect children override this.
        if(!isSkippingModeEnabled())
        {
            throw new SAXException(
                    new XEmptyElementException(m_supportedTag, "Unexpected tag: " + tagname));
        }
    }

    public void doStartElement() throws SAXException
    {
    }

    public void doEndElement() throws SAXException
    {
    }

    protected final void setParent(ElementHandler handler)
    {
        m_parent = handler;
    }

    protected final ElementHandler getParent()
    {
        return m_parent;
    }

    /**
     * Looks up an attribute on this handler and then up the parent chain. A null parentTag matches
     * every level; otherwise only levels whose tag equals it are searched. For maxlevel 1 the
     * search checks this handler, then its parent with 0, and stops there.
     */
    protected final String getAttributeFromParents(String attrTag,
            String parentTag, int maxlevel)
    {
        String res = null;
        Map<String, Object> attrs = null;
        if((parentTag != null && parentTag.equals(m_supportedTag)) || parentTag == null)
        {
            attrs = getAttributes();
        }
        if(attrs != null)
            res = (String) attrs.get(attrTag);
        if(res != null)
        {
            return res;
        }
        if(maxlevel != 0 && m_parent != null)
        {
            // A maxlevel of -1 is passed on unchanged, so the walk then ends only at the root.
            return m_parent.getAttributeFromParents(attrTag, parentTag, (maxlevel != -1) ? maxlevel - 1 : maxlevel);
        }
        return null;
    }

    public abstract Object getObject();

    @Override
    public final void writeElement(Object o, XMLContentHandler handler) throws XWriterException
    {
        try
        {
            doWriteElement(o, handler);
        } catch(Exception e)
        {
            e.printStackTrace();
            // Writer failures are rethrown as they are. Any other exception is wrapped in a
            // message with its text and the object's string form.
            if(e instanceof XWriterException)
                throw (XWriterException) e;
            else
                throw new XWriterException("Internal Error: Exception thrown: " + e + "(" + o + ")");
        }
    }

    public abstract void doWriteElement(Object o, XMLContentHandler handler) throws XWriterException;

    @Override
    public String getQualifiedName()
    {
        return getSupportedTag();
    }

    /**
     * This must be called before getXMLFactory, getParameter, isSkippingModeEnabled or the default
     * handleChildElement, since they all read this link.
     */
    protected void setXNetHandler(XMLHandler handler)
    {
        m_xnetHandler = handler;
    }

    protected XMLFactory getXMLFactory()
    {
        return m_xnetHandler.getXMLFactory();
    }

    protected String getParameter(String name)
    {
        return m_xnetHandler.getParameter(name);
    }

    protected boolean isSkippingModeEnabled()
    {
        return m_xnetHandler.isSkippingModeEnabled();
    }

    public static void writeStartElement(ContentHandler ch, String tag, Attributes attrs) throws XWriterException
    {
        try
        {
            // The namespace URI and qualified name are passed as null, so a receiver such as
            // DOMBuilder names the element by the tag alone.
            ch.startElement(null, tag, null, attrs);
        } catch(SAXException e)
        {
            if(log.isDebugEnabled())
                e.printStackTrace();
            // The message uses the wrapped exception when the SAXException carries one, and
            // otherwise the SAXException itself.
            Exception ex = e.getException();
            throw new XWriterException((ex != null) ? ex.toString() : e.toString());
        }
    }

    public static void writeEndElement(ContentHandler ch, String tag) throws XWriterException
    {
        try
        {
            ch.endElement(null, tag, null);
        } catch(SAXException e)
        {
            if(log.isDebugEnabled())
                e.printStackTrace();
            Exception ex = e.getException();
            throw new XWriterException((ex != null) ? ex.toString() : e.toString());
        }
    }

    public static void addSimpleElement(ContentHandler ch, String tag, String t) throws XWriterException
    {
        try
        {
            ch.startElement(null, tag, null, null);
            // With null text no characters event is sent, so the element is empty. A DOMBuilder
            // told to drop the next empty tag would then remove it.
            if(t != null)
            {
                char[] chars = t.toCharArray();
                ch.characters(chars, 0, chars.length);
            }
            ch.endElement(null, tag, null);
        } catch(SAXException e)
        {
            if(log.isDebugEnabled())
                e.printStackTrace();
            Exception ex = e.getException();
            throw new XWriterException((ex != null) ? ex.toString() : e.toString());
        }
    }
}
