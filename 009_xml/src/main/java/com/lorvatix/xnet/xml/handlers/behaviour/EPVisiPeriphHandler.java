/*
 * Converts an EPVisiPeriph event to and from an element that holds its data mostly as attributes,
 * plus an optional empty NotVisible child. On read, handleChildElement only records NotVisible by
 * clearing the visible flag. doEndElement then builds the event from the collected attributes and
 * that flag, so getObject returns null until the element has ended. On write, doWriteElement emits
 * only the optional attributes whose values are set. The bus id is written as a name looked up
 * through BusHandlerHelper, and reading reverses that lookup.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.events.EPVisiPeriph;
import com.lorvatix.xnet.xml.handlers.material.BusHandlerHelper;

import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Element handler for EPVisiPeriph.
 *
 */
public class EPVisiPeriphHandler extends ElementHandler
{

    /**
     * Periph is visible ?
     */
    private boolean m_visible = true;

    /**
     * The XEvent.
     */
    private EPVisiPeriph m_ev = null;

    /**
     * Constructor
     * @param om ObjectMapping
     */
    public EPVisiPeriphHandler(ObjectMapping om)
    {
        super(om);
    }

    /**
     * get the EPVisiPeriph object
     * @return the EPVisiPeriph object
     */
    @Override
    public Object getObject()
    {
        return m_ev;
    }

    /**
     * Write XML Document from the object <o>, using the XML core <ch>
     * @param o the object to serialize
     * @param ch the XML core
     * @throws XWriterException in case of write error
     */
    public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException
    {
        EPVisiPeriph ev = (EPVisiPeriph) o;
        MyAttributes attrs = new MyAttributes();
        // GId is always written, and reading requires it to parse as an int.
        attrs.addAttribute("GId", String.valueOf(ev.getId()));
        if (ev.getTrouble())
        {
            attrs.addAttribute("Troubles", "true");
        }
        // PType is written only together with Undeclared, which matches the read side: it looks at
        // PType only when Undeclared is present.
        if (ev.getUndeclared())
        {
            attrs.addAttribute("Undeclared", "true");
            attrs.addAttribute("PType", String.valueOf(ev.getPType()));
        }

        String materialId = ev.getMaterialId();
        // Null or whitespace-only ids are left out, and non-blank ones are written trimmed.
        if (null != materialId && 0 != materialId.trim().length())
        {
            attrs.addAttribute("MaterialId", materialId.trim());
        }

        int busId = ev.getBusId();
        // A bus id of 0 means no BusName attribute. A nonzero id with no known name stops the
        // write instead of dropping the attribute.
        if (0 != busId)
        {
            String busName = BusHandlerHelper.getBusNameFromBusId(busId);
            if (null == busName)
            {
                throw new XWriterException(String.format("Failed to find name for bus id %d", busId));
            }
            attrs.addAttribute("BusName",busName.trim());
        }

        int rsAddr = ev.getRSAddress();
        // An RS address of 0 is left out, so reading such output never calls setRSAddress.
        if (0 != rsAddr)
        {
            attrs.addAttribute("RSAddress", String.valueOf(rsAddr));
        }

        String versionSoft = ev.getVersionSoft();
        if (null != versionSoft && 0 != versionSoft.trim().length())
        {
            attrs.addAttribute("VersionSoft", versionSoft.trim());
        }

        // All attributes must be collected before this call, because the start tag is written with
        // them in one step.
        writeStartElement(ch, getSupportedTag(), attrs);
        if (!ev.isPeriphVisible())
        {
            // NotVisible has no content; its presence alone marks the peripheral as hidden.
            addSimpleElement(ch, "NotVisible", null);
        }
        writeEndElement(ch, getSupportedTag());
    }

    /**
     * Handle child element
     * @param tagname the name of the tag
     * @param eh the element handler for the tag
     * @throws SAXException if an error occured during the process
     */
    public void handleChildElement(String tagname, ElementHandler eh) throws SAXException
    {
        if ("NotVisible".equals(tagname))
        {
            // Any NotVisible child marks the peripheral hidden, whatever its content. Without one,
            // the flag keeps its default of true.
            m_visible = false;
        }
        else
        {
            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),"Unexpected tag: "+tagname));
        }
    }

    /**
     * Terminate an Element
     * @throws SAXException if an error occured during the process
     */
    public void doEndElement() throws SAXException
    {
        //build the object
        Map<String, Object> attrs = getAttributes();
        String gidStr = (String) attrs.get("GId");
        // A missing GId gives null, which parseInt rejects with NumberFormatException. So an
        // absent id and a non-numeric id both end in the "Invalid gid" SAXException.
        int gid = -1;
        try
        {
            gid = Integer.parseInt(gidStr);
        }
        catch(NumberFormatException e)
        {
            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),"Invalid gid: "+gidStr));
        }
        m_ev = new EPVisiPeriph(gid, m_visible);
        // MaterialId and VersionSoft are copied exactly as read, with no trimming, and are null
        // when absent.
        m_ev.setMaterialId((String) attrs.get("MaterialId"));

        String rsAddrStr = (String) attrs.get("RSAddress");
        if (null != rsAddrStr)
        {
            int rsAddr = -1;
            try
            {
                rsAddr = Integer.parseInt(rsAddrStr);
                m_ev.setRSAddress(rsAddr);
            }
            catch(NumberFormatException e)
            {
                throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),"Invalid rs address: "+rsAddrStr));
            }
        }

        m_ev.setVersionSoft((String) attrs.get("VersionSoft"));

        // Only presence counts, so Undeclared="false" still marks the event as undeclared.
        boolean undeclared = (null != attrs.get("Undeclared"));
        if (undeclared)
        {
            m_ev.setUndeclared(undeclared);
            String ptypeStr = (String) attrs.get("PType");
            // A missing or non-numeric PType is ignored, and setPType is not called.
            try
            {
                int ptype = Integer.parseInt(ptypeStr);
                m_ev.setPType(ptype);
            }
            catch(NumberFormatException e)
            {
                // an invalid PType is ignored
            }
        }

        String busName = (String) attrs.get("BusName");
        if (null != busName)
        {
            int busId = BusHandlerHelper.getBusIdFromBusName(busName);
            // BusHandlerHelper returns -1 for an unknown name. This SAXException carries only a
            // message, not an XInvalidMessageFormatException like the other errors here.
            if (-1 == busId)
            {
                throw new SAXException(String.format("Failed to find busId for name %s", busName));
            }
            m_ev.setBusId(busId);
        }

        // Troubles is also read by presence, whatever its value.
        if (null != attrs.get("Troubles"))
        {
            m_ev.setTrouble(true);
        }
   }
}
