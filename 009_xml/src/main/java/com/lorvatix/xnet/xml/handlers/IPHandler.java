/*
 * Reads an element's text as an IP address and writes an address back as element text.
 * doEndElement parses the collected characters into an InetAddress, which getObject and getIP both
 * return. doWriteElement writes the numeric form under the mapping's tag.
 */
package com.lorvatix.xnet.xml.handlers;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.xml.sax.SAXException;

public class IPHandler extends ElementHandler 
{
	private InetAddress m_address;
	
	public IPHandler(ObjectMapping om) {
		super(om);
		m_address = null;
	}
	
	
	public InetAddress getIP(){
		return m_address;
	}
	
	@Override
	public void doEndElement() throws SAXException {
		String addrStr = getCharsAsString();
		
		try {
			// getByName accepts a literal address or a host name, resolving a host name through a
			// name lookup. A value that cannot be resolved becomes a format error for this tag,
			// and a host name read in is written back as its numeric address.
			m_address = InetAddress.getByName(addrStr);
		} 
		catch (UnknownHostException e) {
			throw new SAXException( new XInvalidMessageFormatException(getObjectMapping().getTag(), "Invalid IP address format."));
		}
	}

	@Override
	public Object getObject() {
		return m_address;
	}

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {
		InetAddress addr = (InetAddress)o;
		String addrStr = addr.getHostAddress();
		addSimpleElement(ch, getObjectMapping().getTag(), addrStr);
	}
}
