/*
 * Reads and writes a two-part SpecifReaderISO2.Tupple for one element. While parsing, a Char or
 * Length child fills the first slot and a Position child fills the second, and the tuple is built
 * only when the element ends. When writing, the element's own tag decides which first child is
 * emitted.
 */
package com.lorvatix.xnet.xml.handlers.parameters;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.parameters.SpecifReaderISO2;

import org.xml.sax.SAXException;

public class SpecificReaderTuppleHandler extends ElementHandler {

	/**
	 * Either slot stays null if its child never appears, and a repeated child overwrites the
	 * earlier value.
	 */
	private Object m_obj1 = null;
	private Object m_obj2 = null;
	
	private SpecifReaderISO2.Tupple m_tupple = null;
	
	public SpecificReaderTuppleHandler(ObjectMapping om)
	{
    	super(om);
	}
	
    /**
     * Returns null until doEndElement has run.
     */
    @Override
    public SpecifReaderISO2.Tupple getObject ()
    {
        return m_tupple;
    }
    
	@Override
	public void handleChildElement(String sChildTag, ElementHandler child) throws SAXException
	{
		// Any other child tag stops parsing with an XInvalidMessageFormatException wrapped in a
		// SAXException.
		if ("Char".equals(sChildTag) || "Length".equals(sChildTag))
		{
			m_obj1 = child.getObject();
		}
		else if ("Position".equals(sChildTag))
		{
			m_obj2 = child.getObject();
		}
		else 
			throw new SAXException (new XInvalidMessageFormatException (getSupportedTag (), "Unexpected tag: " + sChildTag));
	}

	@Override
	public void doEndElement() throws SAXException {
		m_tupple = new SpecifReaderISO2.Tupple (m_obj1, m_obj2);
	}

	@Override
	public void doWriteElement(Object data, XMLContentHandler contentHandler)
			throws XWriterException
	{
		SpecifReaderISO2.Tupple tup = (SpecifReaderISO2.Tupple) data;
		String tagName = getSupportedTag();
		
		writeStartElement (contentHandler, tagName, null);
		
		// StartCode and EndCode write obj1 as Char, and UserCode and SiteCode write it as Length.
		// Any other tag skips obj1, while obj2 is written as Position for every tag.
		if ("StartCode".equals(tagName) || "EndCode".equals(tagName))
		{
			XMLWriter wDI = getXMLFactory().getXMLWriter("Char");
			wDI.writeElement(tup.obj1, contentHandler);
		}
		else if ("UserCode".equals(tagName) || "SiteCode".equals(tagName) )
		{
			XMLWriter wDI = getXMLFactory().getXMLWriter("Length");
			wDI.writeElement(tup.obj1, contentHandler);
		}
		
		XMLWriter wDI = getXMLFactory().getXMLWriter("Position");
		wDI.writeElement(tup.obj2, contentHandler);
		
		writeEndElement (contentHandler, getSupportedTag());
	}

}
