/*
 * Reads and writes a MiniFiche as an empty element that carries its id in I, its number in N and
 * an optional end date in E, formatted day-month-year. doEndElement checks the attributes and
 * builds the object that getObject returns, and every child element is rejected.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.effia.MiniFiche;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.SAXException;

public class MiniFicheHandler extends ElementHandler {

    public MiniFicheHandler(ObjectMapping om) {
        super(om);
    }

    /**
     * {@inheritDoc}
     */
    public MiniFiche getObject() {
        return m_fiche;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
        throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(), "Unexpected tag: " + tagname));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doEndElement() throws SAXException {
        int id = 0;
        Date endDate = null;
        String idStr = (String)this.getAttributes().get("I");
        if(null == idStr) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(), String.format("Attribute %s missing!!",
                    "I")));
        }
        try {
            id = Integer.parseInt(idStr);
        } catch (NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Attribute %s is not a number (%s)!!", "I", idStr)));
        }
        String number = (String)this.getAttributes().get("N");
        if(null == number) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(), String.format("Attribute %s missing!!",
                    "N")));
        }
        // End date is optional
        String enddateStr = (String)this.getAttributes().get("E");
        if(null != enddateStr) {
            // A new SimpleDateFormat is built per call, so no formatter instance is shared between
            // calls. Its default lenient parsing rolls out-of-range fields, such as day 32, into
            // the next month instead of failing.
            SimpleDateFormat format = new SimpleDateFormat(datePattern);
            try {
                endDate = format.parse(enddateStr);
            } catch(ParseException e) {
                throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                        String.format("Attribute %s not in valid format (%s)", "E", datePattern)));
            }
        }
        // setEndDate is called only when E was given.
        m_fiche = new MiniFiche(id, number);
        if(null != endDate) {
            m_fiche.setEndDate(endDate);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
        MiniFiche mf = (MiniFiche)o;
        MyAttributes attrs = new MyAttributes();
        attrs.addAttribute("I", String.valueOf(mf.getId()));
        attrs.addAttribute("N", String.valueOf(mf.getNumber()));
        Date endDate = mf.getEndDate();
        if(null != endDate) {
            SimpleDateFormat format = new SimpleDateFormat(datePattern);
            attrs.addAttribute("E", format.format(endDate));
        }
        ElementHandler.writeStartElement(ch, this.getSupportedTag(), attrs);
        ElementHandler.writeEndElement(ch, this.getSupportedTag());
    }

    private MiniFiche m_fiche = null;
    /**
     * Pattern shared by reader and writer: two-digit day and month and a four-digit year,
     * separated by hyphens.
     */
    private static final String datePattern = "dd-MM-yyyy";
}
