package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.Badge;
import com.lorvatix.xnet.model.access.PersonnalCard;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.SAXException;

public class PersonnalCardHandler extends ElementHandler {

    public PersonnalCardHandler(ObjectMapping om) {
        super(om);
    }
    
    /**
     * {@inheritDoc}
     */
    public PersonnalCard getObject() {
        return m_card;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
        
        // Repeated SC or CC children keep only the last value, and BG children accumulate in
        // arrival order. The EPs handler is cast to ExceptionPeriodsHandler to read its
        // collection, and ZapEx counts only by its presence, without reading its content.
        if("SC".equals(tagname)) {
            m_secretCode = (String)eh.getObject();
        } else if("CC".equals(tagname)) {
            m_constraintCode = (String)eh.getObject();
        } else if("BG".equals(tagname)) {
            if(null == m_badges) {
                m_badges = new ArrayList<Badge>();
            }
            m_badges.add((Badge)eh.getObject());
        } else if("EPs".equals(tagname)) {
            ExceptionPeriodsHandler periodsHandler = (ExceptionPeriodsHandler)eh;
            m_periods = periodsHandler.getObject();
        } else if("ZapEx".equals(tagname)) {
            m_zapbException = true;
        } else {
            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: " + tagname));
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void doEndElement() throws SAXException {
        String idStr = null;
        int id = 0;
        String lockRightStr = null;
        
        try {
            idStr = (String)this.getAttributes().get("I");
            id = Integer.parseInt(idStr);
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),
                    String.format("Invalid value for attriute %s : %s", "Id", idStr)));
        }
        m_card = new PersonnalCard(id, m_badges, null); // Note m_badges might be null. It's ok!
        m_card.setSecretCode(m_secretCode);
        m_card.setConstraintCode(m_constraintCode);
        if(m_zapbException) {
            m_card.setZapbException(true);
        }
        // Lock is tested only for presence, so Lock="0" still grants lock rights; the writer
        // always writes it as 1.
        lockRightStr = (String)this.getAttributes().get("Lock");
        if(null != lockRightStr) {
            m_card.setLockRights(true);
        }
        // setPeriods is called only when an EPs child was seen.
        if(null != m_periods) {
            m_card.setPeriods(m_periods);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
        PersonnalCard pc = (PersonnalCard)o;
        MyAttributes attrs = new MyAttributes();
        attrs.addAttribute("I", String.valueOf(pc.getId()));
        if(pc.getLockRights()) {
            attrs.addAttribute("Lock", "1");
        } 
        ElementHandler.writeStartElement(ch, this.getSupportedTag(), attrs);
        Collection<Badge> bgs =  pc.getBadges();
        if(null != bgs) {
            XMLWriter wBG = this.getXMLFactory().getXMLWriter("BG");
            for(Badge bdg : bgs) {
                wBG.writeElement(bdg, ch);
            }
        }
        // The EPs wrapper is written only for a non-empty period list, with each period as an Id
        // child. An empty list and a null one both produce no EPs element.
        Collection<Integer> periods = pc.getPeriods();
        if(null != periods) {
            if(!periods.isEmpty()) {
                ElementHandler.writeStartElement(ch, "EPs", null);
                XMLWriter wId = this.getXMLFactory().getXMLWriter("Id");
                for(Integer id : periods) {
                    wId.writeElement(id, ch);
                }
                ElementHandler.writeEndElement(ch, "EPs");
            } 
        } // (null != periods)
        String sc = pc.getSecretCode();
        // A secret code made only of whitespace is omitted, whereas CC is written whenever it is
        // non-null, even if empty.
        if((null != sc) && (0 != sc.trim().length())) {
            this.addSimpleElement(ch, "SC", sc);
        }
        String cc = pc.getConstraintCode();
        if(null != cc) {
            this.addSimpleElement(ch, "CC", cc);
        }

        // ZapEx is written as an empty element, because the reader needs only its name to set the
        // flag.
        if(pc.getZapbException()) {
            this.addSimpleElement(ch, "ZapEx", null);
        }

        ElementHandler.writeEndElement(ch, this.getSupportedTag());
    }

    /**
     * Parsing state filled by handleChildElement and read by doEndElement. doEndElement does not
     * clear any of it.
     */
    private Collection<Badge> m_badges = null;
    private Collection<Integer> m_periods = null;
    private String m_secretCode = null;
    private String m_constraintCode = null;
    private boolean m_zapbException = false;
    private PersonnalCard m_card = null;
}
