/*
 * Hooks that customise reading and writing of a mapped element, each given the element's context.
 * They cover the start and end of reading, writing, per-value conversion in either direction, and
 * a default value.
 */
package com.lorvatix.xml.xmlhandler;

import org.xml.sax.SAXException;

public interface IMapperHelper
{

    public void doStartElement(IElementCtx ctx) throws SAXException;

    public Object doEndElement(IElementCtx ctx) throws SAXException;

    public void doWriteElement(IElementCtx ctx, Object o, XMLContentHandler handler)
            throws XWriterException;

    public Object deSerialise(IElementCtx ctx, String tag, Object value) throws SAXException;

    public Object serialise(IElementCtx ctx, String tag, Object value) throws XWriterException;

    public Object getDefaultValue(IElementCtx ctx, String className);

}
