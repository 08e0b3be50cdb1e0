/*
 * Default helper that changes nothing. Reading ends with the context's default end step and
 * result, writing uses the default write step, values pass through unconverted, and no default
 * value is given.
 */
package com.lorvatix.xml.xmlhandler;

import org.xml.sax.SAXException;

public class IMapperHelperBase implements IMapperHelper
{
    @Override
    public void doStartElement(IElementCtx ctx) throws SAXException
    {
    }

    @Override
    public Object doEndElement(IElementCtx ctx) throws SAXException
    {
        // The order matters: the result is read only after the default end step has run.
        ctx.defaultDoEndElement();
        return ctx.getResultObject();
    }

    @Override
    public void doWriteElement(IElementCtx ctx, Object o, XMLContentHandler handler)
            throws XWriterException
    {
        ctx.defaultDoWriteElement(o, handler);
    }

    @Override
    public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException
    {
        return o;
    }

    @Override
    public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException
    {
        return o;
    }

    @Override
    public Object getDefaultValue(IElementCtx ctx, String tag)
    {
        return null;
    }
}
