/*
 * Serves as the fallback SAX error handler when none is set. It logs warnings, errors and fatal
 * errors at error level with the exception and rethrows none, so a recoverable error does not stop
 * the parse. How a fatal error ends parsing is left to the parser.
 */
package com.lorvatix.xml.xmlhandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class XMLDefaultErrorHandler implements ErrorHandler
{
    private static final Logger log = LogManager.getLogger(XMLDefaultErrorHandler.class);
    
    public void error(final SAXParseException ex) throws SAXException {
        XMLDefaultErrorHandler.log.error("Received Parsing error ", ex);
    }
    
    public void fatalError(final SAXParseException ex) throws SAXException {
        XMLDefaultErrorHandler.log.error("Received fatal Parsing error ", ex);
    }
    
    public void warning(final SAXParseException ex) throws SAXException {
        XMLDefaultErrorHandler.log.error("Received warning Parsing error ", ex);
    }
}
