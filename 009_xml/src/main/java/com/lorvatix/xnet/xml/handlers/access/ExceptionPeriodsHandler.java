/*
 * Collects the integer Id children of an Es element into a list of period identifiers. Writing
 * emits such a collection back as a sequence of Id elements, each produced by the factory's Id
 * writer.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.SAXException;

/**
 * 
 * 
 * <Es>
 * <Id>150</Id>
 *	...
 * </Es>
 * 
 *
 */
public class ExceptionPeriodsHandler extends ElementHandler {

	private Collection<Integer> m_periodIds;

	public ExceptionPeriodsHandler(ObjectMapping om) {
		super(om);
		m_periodIds = null;
	}

	@Override
	public Collection<Integer> getObject() {
		return m_periodIds;
	}

	@Override
	public void handleChildElement(String tagname, ElementHandler eh)throws SAXException {

		if ("Id".equals(tagname)) {
			Integer id = (Integer) eh.getObject();
			// The list is created only when the first Id arrives, so an element with no Id
			// children makes getObject return null rather than an empty collection. Ids keep
			// document order, and duplicates are kept.
			if (null == m_periodIds)
				m_periodIds = new ArrayList<Integer>();
			
			m_periodIds.add(id);
		} else
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname));
	}

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)throws XWriterException {
		// A null or empty collection writes nothing. This method emits only the Id elements, with
		// no Es start or end tag of its own.
		if (null == o)
			return;
		
		@SuppressWarnings("unchecked")
		Collection<Integer> periodIds = (Collection<Integer>) o;
		if(periodIds.isEmpty()) return;
		
		XMLWriter wId = getXMLFactory().getXMLWriter("Id");

		for (Integer id : periodIds) {
			wId.writeElement(id, ch);
		}
	}
}
