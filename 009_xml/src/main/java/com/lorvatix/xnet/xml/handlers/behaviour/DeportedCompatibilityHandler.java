/*
 * Reads and writes a deported address that travels inside a ConfigIP child element, while the rest
 * of the program handles it as a plain String. On read, handleChildElement turns the ConfigIP into
 * a string with CalledCompatibilityHandler.convertConfigIPToUri, and getObject returns that
 * string. On write, doWriteElement turns the string back into a ConfigIP with getConfIpFromString
 * and passes it to the ConfigIP writer inside this handler's own tag.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.ConfigIP;

import org.xml.sax.SAXException;

/**
 * Element handler for deported addr to support backward compatibility.
 *
 */
public class DeportedCompatibilityHandler extends ElementHandler
{
	/**
	 * Deported addr
	 */
	private String m_deportedAddr = null;
	
	/**
	 * Constructor
	 * @param om ObjectMapping
	 */
	public DeportedCompatibilityHandler(ObjectMapping om)
	{
		super(om);
	}
	
	/**
	 * Handle child element
	 */
	public void handleChildElement(String tagname, ElementHandler o) throws SAXException
	{
        if ("ConfigIP".equals(tagname))
        {
            ConfigIP ip = (ConfigIP) o.getObject();
            // The DNS name is kept when it is non-blank, otherwise the IP string is used. If
            // several ConfigIP children arrive, each overwrites the field, so the last one wins.
            m_deportedAddr = CalledCompatibilityHandler.convertConfigIPToUri(ip);
        }
        else
        {
            throw new SAXException(new XInvalidMessageFormatException(
            		getSupportedTag(),"Unexpected tag: "+tagname));
        }
	}
	
	/**
	 * Write XML representation.
	 * @param o Object
	 * @param ch XMLContentHandler
	 * @throws XWriterException
	 */
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException
	{
		String deported = (String)o;
		writeStartElement(ch, getSupportedTag(), null);
		
        XMLWriter wConfIP = getXMLFactory().getXMLWriter(ConfigIP.class);
        // The name is resolved through InetAddress.getByName. An unresolvable name still gives a
        // ConfigIP holding only the name, while a null or blank string gives null, which is passed
        // to the writer as is.
        ConfigIP confIP = CalledCompatibilityHandler.getConfIpFromString(deported);
        wConfIP.writeElement(confIP, ch);
        
		writeEndElement(ch, getSupportedTag());
	}

	/**
	 * @return the deported address
	 */
	@Override
	public Object getObject()
	{
		return m_deportedAddr;
	}

}
