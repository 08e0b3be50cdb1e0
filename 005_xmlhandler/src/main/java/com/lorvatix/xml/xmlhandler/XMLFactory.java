/*
 * Base for factories that supply writers by tag or class and element handlers by tag. The public
 * getXMLWriter methods call the subclass hook, then give any writer that is also an ElementHandler
 * the XMLHandler set through setXMLHandler. Other writers and null come back untouched.
 * XMLHandler's constructor makes that setXMLHandler call, so writers fetched before then receive
 * null.
 */
package com.lorvatix.xml.xmlhandler;

public abstract class XMLFactory
{
    private XMLHandler m_xh;
    
    
    public XMLFactory(){
        m_xh = null;
    }

    
    public final XMLWriter getXMLWriter(final String tag) {
        final XMLWriter result = this.doGetXMLWriter(tag);
        this.setXMLHandlerInWriter(result);
        return result;
    }
    
    protected abstract XMLWriter doGetXMLWriter(final String p0);

    
    public final XMLWriter getXMLWriter(final Class<?> c) {
        final XMLWriter result = this.doGetXMLWriter(c);
        this.setXMLHandlerInWriter(result);
        return result;
    }
    
    
    /**
     * This version string appears in XMLHandler's error for an element with no handler, and
     * subclasses may override it.
     */
    public String getProtocolVersion() {
        return "0.0.0";
    }
    
    protected abstract XMLWriter doGetXMLWriter(final Class<?> p0);

    
    public abstract ElementHandler getElementHandler(final String p0);

    
    protected final void setXMLHandler(final XMLHandler xh) {
        this.m_xh = xh;
    }
    
    private void setXMLHandlerInWriter(final XMLWriter xw) {
        if (xw == null || !(xw instanceof ElementHandler)) {
            return;
        }
        final ElementHandler e = (ElementHandler)xw;
        e.setXNetHandler(this.m_xh);
    }
}
