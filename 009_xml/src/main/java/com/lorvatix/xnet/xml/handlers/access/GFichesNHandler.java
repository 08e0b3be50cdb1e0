/*
 * Gathers the F children of a GFs element into a list of PersonnalCard objects and wraps them in a
 * GFicheHolder when the element ends. Writing reverses this: it emits the supported tag around one
 * F element per card, each produced by the factory's F writer.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.GFicheHolder;
import com.lorvatix.xnet.model.access.PersonnalCard;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.SAXException;

/**
 * 
 * 
 * <GFs>
 * <F>
 * ...
 * </F>
 * <F>
 * ...
 * </F>
 * ...
 * </GFs>
 * 
 * 
 *
 */
public class GFichesNHandler extends ElementHandler {

	private Collection<PersonnalCard> m_cards;
	private GFicheHolder m_gfh;
	
	public GFichesNHandler(ObjectMapping om) {
		super(om);
		m_cards = null;
		m_gfh = null;
	}

	@Override
	public Object getObject() {
		return m_gfh;
	}

	@Override
	public void handleChildElement(String tagname, ElementHandler eh)
			throws SAXException {
		if("F".equals(tagname)){
			PersonnalCard f = (PersonnalCard)eh.getObject();
			// The list exists only after an F child arrives, so a GFs element with no children
			// produces a holder built with null. Cards stay in document order.
			if(null==m_cards)
				m_cards = new ArrayList<PersonnalCard>();
			
			m_cards.add(f);
		}else
			throw new SAXException( new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname) );
	}

	@Override
	public void doEndElement() throws SAXException {
		m_gfh = new GFicheHolder(m_cards);
	}

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {

		// A null holder writes nothing at all. A holder whose card collection is null or empty
		// still writes an empty start and end tag pair.
		if(null==o) return;
		
		GFicheHolder gfh = (GFicheHolder)o;
		Collection<PersonnalCard> pcs = gfh.getFiches();
		
		writeStartElement(ch, getSupportedTag(), null);
		if(null!=pcs && pcs.size()>0){

			XMLWriter wF = getXMLFactory().getXMLWriter("F");
			for(PersonnalCard f:pcs)
				wF.writeElement(f, ch);

		}
		writeEndElement(ch, getSupportedTag());
	}
	
	
}
