/*
 * Maps a GivenProfile to and from an XML element whose settings travel as integer-coded
 * attributes, with validity dates in one nested Idd child. When reading, handleChildElement
 * receives the Idd child's handler and stores its DateInterval in m_di. doEndElement then parses
 * every attribute, turns the codes into enum values and builds the profile that getObject returns.
 * When writing, doWriteElement reverses the mapping, leaves out attributes whose value is null or
 * zero, and hands the Idd child to the writer the XML factory returns for that tag. Unknown codes
 * are rejected unless the XMLHandlingCompatMode parameter is set.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.access.DateInterval;
import com.lorvatix.xnet.model.access.GivenProfile;
import com.lorvatix.xnet.model.utils.StringHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class GivenProfileHandler extends ElementHandler {

    public GivenProfileHandler(ObjectMapping om) {
        super(om);
    }
    
    /**
     * {@inheritDoc}
     */
    public GivenProfile getObject() {
        return m_gp;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
        
        // Only an Idd child is accepted, and a second Idd replaces the first. Any other tag stops
        // parsing with a SAXException that wraps an invalid-format error.
        if("Idd".equals(tagname)) {
            m_di = (DateInterval)eh.getObject();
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
        try {
            idStr = (String)this.getAttributes().get("I");
            id = Integer.parseInt(idStr);
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attriute %s : %s", "Id", idStr)));
        }
        
        // CLS is optional. When it is absent, cls stays 0, and the end of this method then never
        // calls setCrisisLevelsAsInt.
        String clsStr = (String)this.getAttributes().get("CLS");
        int cls = 0;
        try {
            if(null != clsStr) {
                cls = Integer.parseInt(clsStr);
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attriute %s : %s", "CLS",
                            clsStr)));
        }
        
        // AdvFeature code 1 maps to AF_FREEACCESS and 2 maps to AF_ACCESSCODE, while an absent
        // attribute leaves the feature null. For any other number, such as 3, the profile gets
        // AF_FREEACCESS if the XMLHandlingCompatMode parameter is present with any value, and
        // parsing fails otherwise.
        GivenProfile.AdvancedFeature advFea = null;
        String advFeatStr = (String)this.getAttributes().get("AdvFeature");
        try {
            if(null != advFeatStr) {
                int advFeaInt = Integer.parseInt(advFeatStr);
                switch(advFeaInt) {
                case ADVANCED_FEATURE_FREEACCESS:
                        advFea = GivenProfile.AdvancedFeature.AF_FREEACCESS;
                        break;
                case ADVANCED_FEATURE_ENTRYCODE:
                        advFea = GivenProfile.AdvancedFeature.AF_ACCESSCODE;
                        break;
                default:
                    {
                        String compatMode = this.getParameter("XMLHandlingCompatMode");
                        if(null != compatMode) {
                            // XXX Must fix a real default for Advanced Feature!!!!
                            advFea = GivenProfile.AdvancedFeature.AF_FREEACCESS;
                        } else {
                            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),
                                String.format("Invalid value for attribute %s : %s",  "AdvFeature", advFeatStr)));
                        }
                    }
                }
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attribute %s : %s", "AdvFeature", advFeatStr)));
        }
        // FAMode uses the same scheme: 1 is FAM_ENDOFSCHEDULE and 2 is FAM_DURATION, and other
        // numbers fall back to FAM_ENDOFSCHEDULE only in compatibility mode. It is read even when
        // AdvFeature is absent, although the writer only emits it alongside AdvFeature.
        GivenProfile.FreeAccessMode fam = null;
        String famStr = (String)this.getAttributes().get("FAMode");
        try {
            if(null != famStr) {
                int famInt = Integer.parseInt(famStr);
                switch(famInt) {
                case FREE_ACCESS_MODE_ENDOFSCHEDULE:
                        fam = GivenProfile.FreeAccessMode.FAM_ENDOFSCHEDULE;
                        break;
                case FREE_ACCESS_MODE_DURATION:
                        fam = GivenProfile.FreeAccessMode.FAM_DURATION;
                        break;
                default:
                {
                    String compatMode = this.getParameter("XMLHandlingCompatMode");
                    if(null != compatMode) {
                        // XXX Must fix a real default for Free Access Mode!!!!
                        fam = GivenProfile.FreeAccessMode.FAM_ENDOFSCHEDULE;
                    } else {
                        throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),
                                String.format("Invalid value for attribute %s : %s",  "FAMode", famStr)));
                    }
                }
                }
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attribute %s : %s", "FAMode", famStr)));
        }
        // Both durations default to 0 when absent. The writer omits zero durations, so an explicit
        // 0 and a missing attribute read back the same.
        String durationStr = (String)this.getAttributes().get("FADuration");
        int duration = 0;
        try {
            if(null != durationStr) {
                duration = Integer.parseInt(durationStr);
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attribute %s : %s", "FADuration", durationStr)));
        }
        String schEndFAdurationStr = (String)this.getAttributes().get("SchEndFADuration");
        int schEndFAduration = 0;
        try {
            if(null != schEndFAdurationStr) {
                schEndFAduration = Integer.parseInt(schEndFAdurationStr);
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attribute %s : %s", "SchEndFADuration", schEndFAdurationStr)));
        }
        
        // LightMode uses 1 for LM_NORMAL and 2 for LM_PREHEATING, with the same compatibility
        // fallback to LM_NORMAL. Competition is only examined when LightMode is present, and any
        // non-zero integer means true.
        GivenProfile.LightingMode lm = null;
        boolean competition = false;
        String lightingModeStr = (String)this.getAttributes().get("LightMode");
        try {
            if(null != lightingModeStr) {
                int lightModeInt = Integer.parseInt(lightingModeStr);
                switch(lightModeInt) {
                case LIGHTING_MODE_NORMAL:
                        lm = GivenProfile.LightingMode.LM_NORMAL;
                        break;
                case LIGHTING_MODE_PREHEATING:
                        lm = GivenProfile.LightingMode.LM_PREHEATING;
                        break;
                default:
                    {
                        String compatMode = this.getParameter("XMLHandlingCompatMode");
                        if(null != compatMode) {
                            // XXX Must fix a real default for Lighting Mode!!!!
                            lm = GivenProfile.LightingMode.LM_NORMAL;
                        } else {
                            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),
                                String.format("Invalid value for attribute %s : %s",  "LightMode", lightingModeStr)));
                        }
                    }
                }
                // lm is never null at this point, because the switch above either assigns it or
                // throws.
                if(null != lm) {
                    // A non-numeric Competition value raises NumberFormatException inside this
                    // try, so it is reported as an invalid LightMode value.
                    String competitionStr = StringHelper.checkNotEmpty((String)this.getAttributes().get("Competition"));
                    if(null != competitionStr) {
                        int competitionInt = Integer.parseInt(competitionStr);
                        competition = (0 != competitionInt) ? true : false;
                    }
                }
                
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attribute %s : %s", "LightMode", lightingModeStr)));
        }
        // HeatMode maps 1 to HM_NORMAL and 2 to HM_PREHEATING, and other numbers fall back to
        // HM_NORMAL only in compatibility mode. An absent attribute leaves it null.
        GivenProfile.HeatingMode hm = null;
        String heatingModeStr = (String)this.getAttributes().get("HeatMode");
        try {
            if(null != heatingModeStr) {
                int heatModeInt = Integer.parseInt(heatingModeStr);
                switch(heatModeInt) {
                case HEATING_MODE_NORMAL:
                        hm = GivenProfile.HeatingMode.HM_NORMAL;
                        break;
                case HEATING_MODE_PREHEATING:
                        hm = GivenProfile.HeatingMode.HM_PREHEATING;
                        break;
                default:
                    {
                        String compatMode = this.getParameter("XMLHandlingCompatMode");
                        if(null != compatMode) {
                            // XXX Must fix a real default for Heating Mode!!!!
                            hm = GivenProfile.HeatingMode.HM_NORMAL;
                        } else {
                            throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),
                                String.format("Invalid value for attribute %s : %s",  "HeatMode", heatingModeStr)));
                        }
                    }
                }
            }
        } catch(NumberFormatException e) {
            throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(),
                    String.format("Invalid value for attribute %s : %s", "HeatMode", heatingModeStr)));
        }

        // The profile is built only after all attributes have parsed, so a failure in any of them
        // leaves m_gp unchanged. The validity dates come from m_di, which is null when no Idd
        // child was handled before this end tag.
        m_gp = new GivenProfile(id);
        m_gp.setValidityDates(m_di);
        m_gp.setAdvancedFeature(advFea);
        m_gp.setFreeAccessMode(fam);
        m_gp.setFreeAccessDuration(duration);
        m_gp.setScheduleEndFADuration(schEndFAduration);
        m_gp.setLightingMode(lm);
        m_gp.setCompetition(competition); 
        m_gp.setHeatingMode(hm);
        if(0 != cls) {
            m_gp.setCrisisLevelsAsInt(cls);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
        GivenProfile gp = (GivenProfile)o;
        MyAttributes attrs = new MyAttributes();
        attrs.addAttribute("I", String.valueOf(gp.getProfileId()));
        int cls = gp.getCrisisLevelsAsInt();
        if(0 != cls) {
            attrs.addAttribute("CLS", String.valueOf(cls));
        }
        GivenProfile.AdvancedFeature af = gp.getAdvancedFeature();
        if(null != af) {
            int value = 0;
            switch(af) {
            case AF_FREEACCESS:
                    value = ADVANCED_FEATURE_FREEACCESS;
                    break;
            case AF_ACCESSCODE:
                    value = ADVANCED_FEATURE_ENTRYCODE;
                    break;
            default:
                    log.error("Unexpected free mode value: {}", af);
            }
            // FAMode, FADuration and SchEndFADuration are nested under a written AdvFeature and a
            // non-null free-access mode, so without an advanced feature none of them is written.
            // For example, AF_ACCESSCODE with FAM_DURATION and a duration of 30 yields
            // AdvFeature="2" FAMode="2" FADuration="30".
            if(0 != value) {
                attrs.addAttribute("AdvFeature", String.valueOf(value));
                GivenProfile.FreeAccessMode m = gp.getFreeAccessMode();
                if(null != m) {
                    value = 0;
                    switch(m) {
                    case FAM_ENDOFSCHEDULE:
                            value = FREE_ACCESS_MODE_ENDOFSCHEDULE;
                            break;
                    case FAM_DURATION:
                            value = FREE_ACCESS_MODE_DURATION;
                            break;
                    default:
                            log.error("Unexpected free mode value: {}", m);
                    }
                    if(0 != value) {
                        attrs.addAttribute("FAMode", String.valueOf(value));
                    }
                    int duration = gp.getFreeAccessDuration();
                    if(0 != duration) {
                        attrs.addAttribute("FADuration", String.valueOf(duration));
                    }
                    int schEndFAduration = gp.getScheduleEndFADuration();
                    if(0 != schEndFAduration) {
                        attrs.addAttribute("SchEndFADuration", String.valueOf(schEndFAduration));
                    }
                } // null != m
            }
        } // null != af
        GivenProfile.LightingMode lm = gp.getLightingMode();
        if(null != lm) {
            int value = 0;
            switch(lm) {
            case LM_NORMAL:
                    value = LIGHTING_MODE_NORMAL;
                    break;
            case LM_PREHEATING:
                    value = LIGHTING_MODE_PREHEATING;
                    break;
            default:
                    log.error("Unexpected lighting mode value: {}", lm);
            }
            // Competition is written as 1 only together with LightMode, matching the reader, which
            // ignores Competition when LightMode is absent.
            if(0 != value) {
                attrs.addAttribute("LightMode", String.valueOf(value));
                if(gp.getCompetition()) {
                    attrs.addAttribute("Competition", "1");
                }
            }
        } // null != lm
        
        GivenProfile.HeatingMode hm = gp.getHeatingMode();
        if(null != hm) {
            int value = 0;
            switch(hm) {
            case HM_NORMAL:
                    value = HEATING_MODE_NORMAL;
                    break;
            case HM_PREHEATING:
                    value = HEATING_MODE_PREHEATING;
                    break;
            default:
                    log.error("Unexpected heating mode value: {}", hm);
            }
            if(0 != value) {
                attrs.addAttribute("HeatMode", String.valueOf(value));
            }
        } // null != hm
        // All attributes must be collected before the start tag is written. The Idd child follows
        // the start tag and is produced by the writer the XML factory supplies for that tag.
        ElementHandler.writeStartElement(ch, this.getSupportedTag(), attrs);
        DateInterval di = gp.getValidityDates();
        if(null != di) {
            XMLWriter wDI = this.getXMLFactory().getXMLWriter("Idd");
            wDI.writeElement(di, ch);
        }
        ElementHandler.writeEndElement(ch, this.getSupportedTag());
    }
    
    /**
     * In this class the logger is used only by doWriteElement, to report enum values that have no
     * XML code.
     */
    public static final Logger log = LogManager.getLogger(GivenProfileHandler.class);
    
    /**
     * Integer codes used in the XML attributes. Each pair starts at 1, which keeps them apart from
     * the 0 that doWriteElement treats as no value.
     */
    public static final int ADVANCED_FEATURE_FREEACCESS = 1;
    public static final int ADVANCED_FEATURE_ENTRYCODE = 2;
    public static final int FREE_ACCESS_MODE_ENDOFSCHEDULE = 1;
    public static final int FREE_ACCESS_MODE_DURATION = 2;
    public static final int LIGHTING_MODE_NORMAL = 1;
    public static final int LIGHTING_MODE_PREHEATING = 2;
    public static final int HEATING_MODE_NORMAL = 1;
    public static final int HEATING_MODE_PREHEATING = 2;
    /**
     * Result of the last doEndElement, returned by getObject; it is null until an end tag has been
     * processed.
     */
    private GivenProfile m_gp = null;
    /**
     * Validity dates from the most recent Idd child, read by doEndElement.
     */
    private DateInterval m_di = null;
}
