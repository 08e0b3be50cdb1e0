package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.ConfigIP;
import com.lorvatix.xnet.model.actions.Called;

import java.net.InetAddress;

import org.xml.sax.SAXException;

/**
 * Element handler for named Called
 *
 */
public class CalledCompatibilityHandler extends ElementHandler
{
	/**
	 * Resulting Called object
	 */
	private Called m_result = null; 
	
	/**
	 * Main URI extracted from ConfIp.
	 */
	private String m_mainUri = null;
	

	/**
	 * Deported URI.
	 */
	private String m_deportedUri = null;

	/**
	 * Tempo value
	 */
	private Integer m_tempo = 0;
	
	/**
	 * Constructor
	 * @param om ObjectMapping
	 */
	public CalledCompatibilityHandler(ObjectMapping om)
	{
		super(om);
	}
	
	/**
	 * handle Child Element
	 * @param tagname String
	 * @param o ElementHandler containing ConfigIP element
	 * @throws SAXException
	 */
	public void handleChildElement(String tagname, ElementHandler o) throws SAXException
	{
        if ("ConfigIP".equals(tagname))
        {
            ConfigIP ip = (ConfigIP) o.getObject();
            // The main URI is the DNS name when it is non-blank, otherwise the IP.
            m_mainUri = convertConfigIPToUri(ip);
        }
        else if ("Tempo".equals(tagname))
        {
        	// m_tempo starts at 0, so a message without Tempo yields tempo 0; it is null only if
        	// the Tempo handler itself yields null.
        	m_tempo = (Integer) o.getObject();
        }
        else if ("Deported".equals(tagname))
        {
			m_deportedUri = (String) o.getObject();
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
		Called called = (Called)o;
		writeStartElement(ch, getSupportedTag(), null);
        
        XMLWriter wConfIP = getXMLFactory().getXMLWriter(ConfigIP.class);
        // Null when the main URI is null or blank.
        ConfigIP confIP = getConfIpFromString(called.getMainUri());
        wConfIP.writeElement(confIP, ch);
        
        int tempo = called.getTempo();
        // Tempo 0 is not written; on read its absence gives 0 again through the field's initial
        // value.
        if (tempo != 0)
        {
            addSimpleElement(ch,"Tempo", String.valueOf(tempo));
        }
        String deportedUri = called.getDeportedUri();
        // Deported is written only when set, and on read it is applied only when present.
        if (deportedUri != null)
        {
        	XMLWriter wDeported = getXMLFactory().getXMLWriter("Deported");
        	wDeported.writeElement(deportedUri, ch);
        }
										   		
		writeEndElement(ch, getSupportedTag());
	}
	
	/**
	 * @return the built object
	 */
	@Override
	public Object getObject()
	{
		return m_result;
	}

	/**
	 * End element
	 * @throws SAXException
	 */
	public void doEndElement() throws SAXException
	{
		// init object
		Called c = new Called(m_mainUri);
		if (m_tempo != null)
		{
			c.setTempo(m_tempo.intValue());
		}
		if (m_deportedUri != null)
		{
			c.setDeportedUri(m_deportedUri);
		}

		m_result = c;
	}
	
	/**
	 * Build a ConfigIP object from DNS name.
	 * @param str dns name
	 * @return a new ConfigIP object, or null if str is empty
	 */
	public static ConfigIP getConfIpFromString(String str)
	{
		InetAddress addr = null;
		
		// A null or blank string yields null instead of a ConfigIP.
		if (str != null && str.trim().length() != 0)
		{
			try {
				addr = InetAddress.getByName(str);
				return new ConfigIP(str, addr.getHostAddress());
			} catch (Exception e) {
				// On any failure the name is kept and the IP is left null.
				return new ConfigIP(str, null);
			}			
		}
		else return null;	
	}
	
	
	/**
	 * Convert a ConfigIP object into an uri String.
	 * URI String is used for URI (dns) or IP (no dns).
	 * @param ip ConfigIP object
	 * @return the uri in String format
	 */
	public static String convertConfigIPToUri(ConfigIP ip)
	{
		// A non-blank DNS name wins; otherwise the IP is returned, which may be null.
		String dns = ip.getDNSName();
		if (dns != null && dns.trim().length() > 0)
			return dns;
		else return ip.getIP();
	}
}
