/*
 * Collects GP child elements into a list when reading, and writes each profile of a collection as
 * a GP element through the factory's GP writer when writing.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.GivenProfile;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.SAXException;

public class GivenProfilesHandler extends ElementHandler {
    
    public GivenProfilesHandler(ObjectMapping om) {
        super(om);
    }
    
    /**
     * {@inheritDoc}
     */
    public Collection<GivenProfile> getObject() {
        return m_gps;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
        // The list is created on the first GP child, so getObject returns null rather than an
        // empty list when no profile was present.
        if("GP".equals(tagname)) {
            GivenProfile gp = (GivenProfile)eh.getObject();
            if(null == m_gps) {
                m_gps = new ArrayList<GivenProfile>();
            }
            m_gps.add(gp);
        } else {
            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname));
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
        // Null and empty input write nothing. This handler emits no start or end tag of its own,
        // only the GP elements.
        if(null == o) {
            return;
        }
        Collection<GivenProfile> gps = (Collection<GivenProfile>)o;
        if(0 == gps.size()) {
            return;
        }
        XMLWriter wGP = this.getXMLFactory().getXMLWriter("GP");
        for(GivenProfile gp : gps) {
            wGP.writeElement(gp, ch);
        }
    }

    private Collection<GivenProfile> m_gps = null;
}
