/*
 * Builds an in-memory DOM Document from an object: the factory's writer for the object's class
 * writes into a DOMBuilder that wraps a fresh document. Factory and parser setup errors are logged
 * and replaced by an XWriterException with a fixed message, while writer failures pass through
 * unchanged. Unlike XMLManager.objectToXMLDOM, this method does not call startDocument or
 * endDocument on the builder.
 */
package com.lorvatix.xml.xmlhandler;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;

public final class XMLDOMBuilder
{
    private static final Logger log = LogManager.getLogger(XMLDOMBuilder.class);
    
    Document buildDocument(final Object o, final XMLHandler xh) throws XWriterException {
        Document result = null;
        try {
            DocumentBuilderFactory fact = null;
            fact = DocumentBuilderFactory.newInstance();
            final DocumentBuilder docBuilder = fact.newDocumentBuilder();
            // A null object throws NullPointerException here, which none of the catch clauses
            // handle.
            final XMLWriter xmlW = xh.getXMLFactory().getXMLWriter(o.getClass());
            final Document doc = docBuilder.newDocument();
            final DOMBuilder domWr = new DOMBuilder(doc);
            xmlW.writeElement(o, domWr);
            result = doc;
        }
        catch (FactoryConfigurationError e) {
            XMLDOMBuilder.log.error(e, e);
            throw new XWriterException("Failed to get Builder Factory.");
        }
        catch (ParserConfigurationException e2) {
            XMLDOMBuilder.log.error(e2, e2);
            throw new XWriterException("Failed to load Parser.");
        }
        catch (XWriterException e3) {
            throw e3;
        }
        return result;
    }
}
