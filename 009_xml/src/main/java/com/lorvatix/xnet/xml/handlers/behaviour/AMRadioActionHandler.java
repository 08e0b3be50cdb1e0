/*
 * Maps radio actions to and from an AMRadioStream element carrying GId, Type and an optional
 * Param1 attribute, with an optional Stream child handled by the factory's Stream writer and child
 * handler. Parsing runs in order: doStartElement captures Param1, handleChildElement stores the
 * stream, and doEndElement builds the RadioAction in m_action. getObject must come after that; it
 * turns the action into the specific AMRadio action for its type, or returns the RadioAction
 * itself for any other type. A non-numeric Param1 is logged and treated as 0 or false rather than
 * rejected.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.actions.AMRadioChangeProfile;
import com.lorvatix.xnet.model.actions.AMRadioDisableBPRadio;
import com.lorvatix.xnet.model.actions.AMRadioDisableBPVolume;
import com.lorvatix.xnet.model.actions.AMRadioEnable;
import com.lorvatix.xnet.model.actions.AMRadioNextStream;
import com.lorvatix.xnet.model.actions.AMRadioPlayCustomStream;
import com.lorvatix.xnet.model.actions.AMRadioPreviousStream;
import com.lorvatix.xnet.model.actions.AMRadioSetVolume;
import com.lorvatix.xnet.model.actions.AMRadioVolumeDecrease;
import com.lorvatix.xnet.model.actions.AMRadioVolumeIncrease;
import com.lorvatix.xnet.model.actions.RadioAction;
import com.lorvatix.xnet.model.media.radio.RadioStream;
import com.lorvatix.xnet.model.utils.StringHelper;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class AMRadioActionHandler extends ElementHandler {

	public static final Logger log = LogManager.getLogger(AMRadioActionHandler.class);
	/**
	 * Raw Param1 text; getObject decodes it per type, either as a flag or as an integer.
	 */
	private String m_param1 = null;
	/**
	 * Set only when a Stream child was seen; otherwise PLAY_CUSTOM_STREAM receives null.
	 */
	private RadioStream m_stream = null;
	private RadioAction m_action = null;

    public AMRadioActionHandler(ObjectMapping om) {
	    super(om);
    }
    
	@Override
	public Object getObject() {
		
		Object res = null;
		switch (m_action.getType()) {
		case RADIO_ENABLE:
			// Any nonzero integer means enabled, e.g. "2" gives true and "0" gives false. A
			// missing or unparseable Param1 leaves false.
			boolean enable = false;
			if (null != m_param1) {
				try {
					int enabledInt = Integer.parseInt(m_param1);
					enable = enabledInt != 0 ? true : false;
				}
				catch (NumberFormatException e) {
					log.error("Unexpected enable state: {}", m_param1); //$NON-NLS-1$
				}
			}
			AMRadioEnable enbl = new AMRadioEnable(m_action.getGId(), enable);
			res = enbl;
			break;
		case CHANGE_STREAM_PROFILE:
			// A missing or unparseable Param1 falls back to profile 0.
			int profileId = 0;
			if (null != m_param1) {
				try {
					profileId = Integer.parseInt(m_param1);
				}
				catch (NumberFormatException e) {
					log.error("Unexpected profile id: {}", m_param1); //$NON-NLS-1$
				}
			}
			AMRadioChangeProfile chgProfile = new AMRadioChangeProfile(m_action.getGId(), profileId);
			res = chgProfile;
			break;
		case NEXT_STREAM:
			AMRadioNextStream nextStr = new AMRadioNextStream(m_action.getGId());
			res = nextStr;
			break;
		case PREVIOUS_STREAM:
			AMRadioPreviousStream prevStr = new AMRadioPreviousStream(m_action.getGId());
			res = prevStr;
			break;
		case DISABLE_BP_RADIO:
			boolean disable = false;
			if (null != m_param1) {
				try {
					int disableInt = Integer.parseInt(m_param1);
					disable = disableInt != 0 ? true : false;
				}
				catch (NumberFormatException e) {
					log.error("Unexpected enable state: {}", m_param1); //$NON-NLS-1$
				}
			}
			AMRadioDisableBPRadio disableBpRadio = new AMRadioDisableBPRadio(m_action.getGId(), disable);
			res = disableBpRadio;
			break;
		case DISABLE_BP_VOLUME:
			
			boolean disableBpVol = false;
			if (null != m_param1) {
				try {
					int disableInt = Integer.parseInt(m_param1);
					disableBpVol = disableInt != 0 ? true : false;
				}
				catch (NumberFormatException e) {
					log.error("Unexpected enable state: {}", m_param1); //$NON-NLS-1$
				}
			}
			AMRadioDisableBPVolume disableBpVolume = new AMRadioDisableBPVolume(m_action.getGId(), disableBpVol);
			res = disableBpVolume;
			break;
		case SET_VOLUME:
			// Same fallback as the profile id: a missing or non-numeric Param1 gives volume 0, and
			// the value is passed on without any range check.
			int volume = 0;
			if (null != m_param1) {
				try {
					volume = Integer.parseInt(m_param1);
				}
				catch (NumberFormatException e) {
					log.error("Unexpected profile id: {}", m_param1); //$NON-NLS-1$
				}
			}
			AMRadioSetVolume chgVol = new AMRadioSetVolume(m_action.getGId(), volume);
			res = chgVol;
			break;
		case VOLUME_INCREASE:
			AMRadioVolumeIncrease volInc = new AMRadioVolumeIncrease(m_action.getGId());
			res = volInc;
			break;
		case VOLUME_DECREASE:
			AMRadioVolumeDecrease volDec = new AMRadioVolumeDecrease(m_action.getGId());
			res = volDec;
			break;
		case PLAY_CUSTOM_STREAM:
			// Param1 acts as a play flag here, and the stream child is passed alongside it.
			boolean play = false;
			if (null != m_param1) {
				try {
					int playInt = Integer.parseInt(m_param1);
					play = playInt != 0 ? true : false;
				}
				catch (NumberFormatException e) {
					log.error("Unexpected enable state: {}", m_param1); //$NON-NLS-1$
				}
			}
			AMRadioPlayCustomStream playCust = new AMRadioPlayCustomStream(m_action.getGId(), m_stream, play);
			res = playCust;
			break;
		default:
			res = m_action;
		}
		
		return res;
	}
	
	@Override
	public void doStartElement() throws SAXException {
		super.doStartElement();
		
		// Read at start, before doEndElement copies it into the RadioAction. When the attributes
		// map is null or empty, m_param1 stays null.
		Map<String, Object> attributesMap = this.getAttributes();
		if (null != attributesMap && !attributesMap.isEmpty()) {
			m_param1 = (String)attributesMap.get("Param1");
		}
		
	}

	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException {
		
		RadioAction radioAct = (RadioAction)o;
		MyAttributes attrs = new MyAttributes();
		attrs.addAttribute("GId", String.valueOf(radioAct.getId()));
		// doEndElement parses Type as an integer and matches it to getFirmwareValue, so this
		// string must be that numeric value for the element to be read back.
		attrs.addAttribute("Type", radioAct.getType().toString());
		
		// When checkNotEmpty yields null, no Param1 attribute is written, and reading then leaves
		// m_param1 null.
		String param1 = StringHelper.checkNotEmpty(radioAct.getParam1());
		if (null != param1) {
			attrs.addAttribute("Param1", param1);
		}
		ElementHandler.writeStartElement(ch, "AMRadioStream", attrs);
		
		RadioStream stream = radioAct.getStream();
		if (null != stream) {
			// The stream is nested between the AMRadioStream start and end tags using the writer
			// the factory returns for Stream. The read side accepts it only through
			// handleChildElement.
			XMLWriter wStream = getXMLFactory().getXMLWriter("Stream");
			wStream.writeElement(stream, ch);
		}
		
		ElementHandler.writeEndElement(ch, "AMRadioStream");
	}
	
	public void handleChildElement(String tagname, ElementHandler eh) throws SAXException {
	
		// Stream is the only child allowed; any other tag aborts parsing.
		if ("Stream".equals(tagname)) {
			m_stream  = (RadioStream)eh.getObject();;
			return;
		}
		
		//other case is an error
		throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unexpected tag: "+tagname));
	}
	
	public void doEndElement() throws SAXException {
		Map<String,Object> attrs = getAttributes();
		
		//gid
		String gidStr = (String)attrs.get("GId");
		// A missing GId reaches parseInt as null and is reported as invalid, the same as
		// non-numeric text.
		int gid = -1;
		try {
			gid = Integer.parseInt(gidStr);
		}
		catch (NumberFormatException e) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Invalid gid: "+gidStr));
		}
		
		//type
		String typeStr = (String)attrs.get("Type");
		int typeInt = -1;
		try {
			typeInt = Integer.parseInt(typeStr);
		}
		catch (NumberFormatException e) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Invalid type: "+typeStr));
		}
		RadioAction.RadioActionType theType = null;
		RadioAction.RadioActionType[] radioActTypes = RadioAction.RadioActionType.values();
		// Linear search over all enum constants; no constant with a matching firmware value is an
		// error.
		for (RadioAction.RadioActionType rat : radioActTypes) {
			if (typeInt == rat.getFirmwareValue()) {
				theType = rat;
				break;
			}
		}
		if (null == theType) {
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(), "Unknown type: "+typeStr));
		}
		
		m_action = new RadioAction(gid);
		m_action.setType(theType);
		// Param1 stays as raw text on the RadioAction, which is what getObject returns for types
		// without a dedicated class.
		m_action.setParam1(m_param1);
	}
}
