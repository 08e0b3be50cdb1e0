/*
 * Builds and writes a Badge element that has a required N attribute, a GPs list of given profiles
 * and an optional Idd date interval. While reading, handleChildElement stores the objects produced
 * by the child handlers. doEndElement then combines them with the N attribute into a new Badge, so
 * the children must be handled before the end element. Writing follows the same layout, using the
 * factory's GPs and Idd writers.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.Badge;
import com.lorvatix.xnet.model.access.DateInterval;
import com.lorvatix.xnet.model.access.GivenProfile;

import java.util.Collection;

import org.xml.sax.SAXException;

/**
 * 
 *	<B N="0124587890" >
 *		<GPs>
 *			...
 *		</GPs>
 *		<Idd>...
 *		</Idd>
 *	</B>
 *
 */
public class BadgeHandler extends ElementHandler {
	
	private Badge					m_badge;
	private Collection<GivenProfile>	m_gps;
	private DateInterval			m_di;
	
	public BadgeHandler(ObjectMapping om) {
		super(om);
		m_badge = null;
		m_gps	= null;
		m_di	= null;
	}

	@Override
	public Object getObject() {
		return m_badge;
	}

	@Override
	public void handleChildElement(String tagname, ElementHandler eh)throws SAXException {
		
		// Any child other than GPs or Idd aborts parsing. A repeated GPs or Idd child replaces the
		// value stored earlier.
		if("GPs".equals(tagname)){
			@SuppressWarnings("unchecked")
			Collection<GivenProfile> profiles = (Collection<GivenProfile>)eh.getObject();
			m_gps = profiles;
		}
		else if("Idd".equals(tagname))
			m_di = (DateInterval)eh.getObject();
		else
			throw new SAXException( new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname) );

	}

	@Override
	public void doEndElement() throws SAXException {
		
		String number = (String)getAttributes().get("N");
	
		if(null==number)
			throw new SAXException( new XInvalidMessageFormatException(getSupportedTag(), String.format("Attribute %s missing!!", "N")));
		
		m_badge = new Badge(number);
		// Profiles are set even when no GPs child appeared, in which case the badge receives null.
		m_badge.setProfiles(m_gps);
		if(null!=m_di)
			m_badge.setBadgeDates(m_di);
	}

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)throws XWriterException {
		
		Badge bg = (Badge)o;
		MyAttributes attrs = new MyAttributes();
		attrs.addAttribute("N", bg.getBadgeNum());
		
		writeStartElement(ch, getSupportedTag(), attrs);
		Collection<GivenProfile> gps = bg.getProfiles();
		// Only GPs gets its start and end tags written here, around the list writer's output. The
		// Idd writer receives the interval with no wrapper and is skipped when the badge has no
		// interval.
		writeStartElement(ch, "GPs", null);
		XMLWriter wGPs = getXMLFactory().getXMLWriter("GPs");
		wGPs.writeElement(gps, ch);
		writeEndElement(ch, "GPs");

		DateInterval di = bg.getBadgeDates();
		if(null!=di){
			XMLWriter wDI = getXMLFactory().getXMLWriter("Idd");
			wDI.writeElement(di, ch);
		}
		writeEndElement(ch, getSupportedTag());
	}
}
