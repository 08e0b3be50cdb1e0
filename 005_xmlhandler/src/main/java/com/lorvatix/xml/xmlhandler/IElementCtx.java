/*
 * Context that a mapper helper receives while reading or writing an element. It offers the
 * element's attributes and child elements, its mapping, writers looked up by tag or class, the
 * result object, and the default end and write steps.
 */
package com.lorvatix.xml.xmlhandler;

import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import java.util.Map;

import org.xml.sax.SAXException;

public interface IElementCtx
{
    public Map<String, Object> getAttributes();

    public Map<String, Object> getElements();

    public String getAttributeFromParents(String attrTag, String parentTag, int maxlevel);

    public ObjectMapping getMapping();

    public XMLWriter getXMLWriter(String tag);

    public XMLWriter getXMLWriter(Class<?> stdObject);

    public Object getResultObject();

    public void defaultDoWriteElement(Object o, XMLContentHandler handler) throws XWriterException;

    public void defaultDoEndElement() throws SAXException;

    public String getParameter(String name);

    public String getProtocolVersion();
}
