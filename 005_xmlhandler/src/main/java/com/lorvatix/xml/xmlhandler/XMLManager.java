/*
 * Serves as the entry point for both directions. The constructor wraps the factory in one
 * XMLHandler and installs it as the given reader's content handler. xmlToObject resets that
 * handler, sets an error handler, parses and returns the object the handlers built. objectToXML
 * streams an object through XMLOutputWriter, and objectToXMLDOM writes it into a new DOM Document.
 * The reader and handler are reused by every call, so parses on one instance must not overlap.
 */
package com.lorvatix.xml.xmlhandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLManager
{
    private static final Logger log;
    protected static final String DEFAULT_PARSER_NAME = "org.apache.crimson.parser.XMLReaderImpl";
    public static final String COMPATIBILITY_MODE = "XMLHandlingCompatMode";
    private XMLHandler m_xmlH;
    private ErrorHandler m_errorHandler;
    private XMLReader m_parser;

    static {
        log = LogManager.getLogger(XMLManager.class);
    }
    
    
    /**
     * Both arguments are required, and a null throws IllegalArgumentException before any state is
     * built.
     */
    public XMLManager(final XMLReader parser, final XMLFactory xf) {
        m_xmlH = null;
        m_errorHandler = null;
        m_parser = null;
        if (parser == null) {
            throw new IllegalArgumentException("The Parser can not be null.");
        }
        if (xf == null) {
            throw new IllegalArgumentException("The HandlersFactory can not be null.");
        }
        m_xmlH = new XMLHandler(xf);
        m_parser = parser;
        m_parser.setContentHandler(m_xmlH);
    }
    
    
    /**
     * Parameters are merged into the handler for ElementHandlers to read. An XMessageException
     * carried inside a SAXException, such as the tagged error for an unknown element or a bad
     * date, is rethrown as is. Other SAX and I/O failures become an XMessageException with a null
     * tag. If skipping swallows the root element, no handler becomes current and null is returned.
     */
    public Object xmlToObject(final InputStream in, final Map<String, String> parameters) throws XMessageException {
        try {
            m_xmlH.reset(parameters);
            ErrorHandler aErrorHandler = m_errorHandler;
            if (aErrorHandler == null) {
                // A new default handler is made here only when setErrorHandler gave none. The
                // choice is read on each parse, so a later setErrorHandler applies from the next
                // call.
                aErrorHandler = new XMLDefaultErrorHandler();
            }
            m_parser.setErrorHandler(aErrorHandler);
            final InputSource source = new InputSource(new BufferedInputStream(in));
            m_parser.parse(source);
            return m_xmlH.getObject();
        }
        catch (SAXException e) {
            XMLManager.log.error(e, e);
            final Exception includedEx = e.getException();
            if (includedEx != null && includedEx instanceof XMessageException) {
                throw (XMessageException)includedEx;
            }
            throw new XMessageException(null, e.getMessage());
        }
        catch (IOException e2) {
            XMLManager.log.error(e2, e2);
            throw new XMessageException(null, e2.getMessage());
        }
    }
    
    
    /**
     * Applies the settings to a fresh XMLOutputWriter on each call. A null charset keeps the
     * StreamWriter's default, and a null dtdSrc writes no DOCTYPE.
     */
    public void objectToXML(final Object o, final OutputStream out, final String charset, final boolean indenting, final String dtdSrc) throws XWriterException {
        final XMLOutputWriter xNetWr = new XMLOutputWriter();
        xNetWr.setCharset(charset);
        xNetWr.setIndenting(indenting);
        xNetWr.setDTDSrc(dtdSrc);
        xNetWr.write(o, out, m_xmlH);
    }
    


    public Document objectToXMLDOM(final Object o) throws XWriterException
    {
        try {
            final DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            final DocumentBuilder docBuilder = fact.newDocumentBuilder();
            final Document doc = docBuilder.newDocument();
            final DOMBuilder domB = new DOMBuilder(doc);
            final XMLWriter xmlW = m_xmlH.getXMLFactory().getXMLWriter(o.getClass());
            // The startDocument and endDocument calls frame the writer's events on the DOMBuilder.
            domB.startDocument();
            xmlW.writeElement(o, domB);
            domB.endDocument();
            return doc;
        }
        catch (ParserConfigurationException e) {
            XMLManager.log.error(e);
            throw new XWriterException(e.toString());
        }
        catch (SAXException e2) {
            XMLManager.log.error(e2);
            throw new XWriterException(e2.toString());
        }
    }
    
    
    public String getProtocolVersion() {
        return m_xmlH.getXMLFactory().getProtocolVersion();
    }
    
    
    public void setErrorHandler(final ErrorHandler handler) {
        m_errorHandler = handler;
    }
    
    
    /**
     * When true, unknown elements and everything inside them are ignored instead of failing the
     * parse, from the next parse on.
     */
    public void setSkipUnknownElements(final boolean state) {
        m_xmlH.setSkippingMode(state);
    }
}
