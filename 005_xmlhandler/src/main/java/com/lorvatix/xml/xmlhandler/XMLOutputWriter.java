/*
 * Writes one object as an XML document to a byte stream. write looks up the factory's writer for
 * the object's runtime class and configures a StreamWriter with the optional charset, indentation
 * and optional system DOCTYPE. It then sends document start, the writer's events and document end.
 * Each caught failure reaches the caller as an XWriterException, and stack traces are printed only
 * under debug logging.
 */
package com.lorvatix.xml.xmlhandler;

import com.lorvatix.xml.xmlhandler.writer.StreamWriter;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

class XMLOutputWriter
{
    private static final Logger log;
    private String m_charset;
    private boolean m_indenting;
    private String m_dtdSrc;
    
    static {
        log = LogManager.getLogger(XMLOutputWriter.class);
    }
    
    
    public XMLOutputWriter() {
        m_charset = null;
        // Indentation is on unless setIndenting turns it off.
        m_indenting = true;
        m_dtdSrc = null;
    }
    
    
    public void setCharset(final String charset) {
        m_charset = charset;
    }
    
    
    public void setIndenting(final boolean indent) {
        m_indenting = indent;
    }
    
    
    public void setDTDSrc(final String dtdSrc) {
        m_dtdSrc = dtdSrc;
    }
    
    
    public void write(final Object o, final OutputStream out, final XMLHandler xh) throws XWriterException {
        try {
            final Class<? extends Object> cl = o.getClass();
            final XMLWriter xmlW = xh.getXMLFactory().getXMLWriter(cl);
            // The message uses Class.toString, e.g. "Failed to find writer for class class Order".
            if (null == xmlW) {
                throw new XWriterException(String.format("Failed to find writer for class %s", cl));
            }
            
            final StreamWriter w = new StreamWriter(out);
            if (m_charset != null) {
                w.setCharset(m_charset);
            }
            w.setIndentation(m_indenting);
            if (m_dtdSrc != null) {
                // The DOCTYPE names the writer's qualified name as root and uses dtdSrc as the
                // system identifier.
                w.setSystemDocType(xmlW.getQualifiedName(), m_dtdSrc);
            }
            w.startDocument();
            xmlW.writeElement(o, w);
            w.endDocument();
        }
        catch (XWriterException e2) {
            if (XMLOutputWriter.log.isDebugEnabled()) {
                e2.printStackTrace();
            }
            throw e2;
        }
        catch (SAXException e) {
            if (XMLOutputWriter.log.isDebugEnabled()) {
                e.printStackTrace();
            }
            // Uses the wrapped exception's text when the SAXException carries one, otherwise its
            // own.
            throw new XWriterException(e.getException() != null ? e.getException().toString() : e.toString());
        }
        catch (UnsupportedEncodingException e3) {
            if (XMLOutputWriter.log.isDebugEnabled()) {
                e3.printStackTrace();
            }
            // A charset that cannot be used surfaces here with the exception's toString text.
            throw new XWriterException(e3.toString());
        }
    }
}
