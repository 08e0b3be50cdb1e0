/*
 * Gathers the M children of its element into a list of MiniFiche objects, in document order.
 * doEndElement wraps that list in a GMiniFicheHolder, which getObject returns. doWriteElement
 * reverses this, emitting the supported tag around one element per entry from the factory's M
 * writer.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.effia.GMiniFicheHolder;
import com.lorvatix.xnet.model.access.effia.MiniFiche;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.SAXException;

/**
 * 
 * 
 * <GFs>
 * <M>
 * ...
 * </M>
 * <M>
 * ...
 * </M>
 * ...
 * </GFs>
 * 
 */
public class GMiniFicheNHandler extends ElementHandler {

	private Collection<MiniFiche> m_minifiches;
	private GMiniFicheHolder m_gmfh;
	
	public GMiniFicheNHandler(ObjectMapping om) {
		super(om);
		m_minifiches = null;
		m_gmfh = null;
	}

	@Override
	public Object getObject() {
		return m_gmfh;
	}

	@Override
	public void handleChildElement(String tagname, ElementHandler eh)
			throws SAXException {
		if("M".equals(tagname)){
			MiniFiche f = (MiniFiche)eh.getObject();
			if(null==m_minifiches)
				m_minifiches = new ArrayList<MiniFiche>();
			
			m_minifiches.add(f);
		}else
			throw new SAXException( new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname) );
	}

	@Override
	public void doEndElement() throws SAXException {
		// A holder is built on every end element, so an element without M children produces a
		// holder over null rather than no holder.
		m_gmfh = new GMiniFicheHolder(m_minifiches);
	}

	@Override
	public void doWriteElement(Object o, XMLContentHandler ch)
			throws XWriterException {

		if(null==o) return;
		
		GMiniFicheHolder gfh = (GMiniFicheHolder)o;
		Collection<MiniFiche> pcs = gfh.getFiches();
		
		writeStartElement(ch, getSupportedTag(), null);
		// A null or empty list inside the holder still yields an empty start and end tag pair.
		// Only a null holder, checked above, writes nothing.
		if(null!=pcs && pcs.size()>0){

			XMLWriter wF = getXMLFactory().getXMLWriter("M");
			for(MiniFiche f:pcs)
				wF.writeElement(f, ch);

		}
		writeEndElement(ch, getSupportedTag());
	}
}
