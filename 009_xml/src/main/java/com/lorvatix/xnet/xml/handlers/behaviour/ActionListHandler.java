package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.XAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Element handler for a list of XAction
 */
public class ActionListHandler extends ElementHandler
{
	/**
	 * List of XAction
	 */
	private List<XAction> m_actionList = new ArrayList<XAction>();

	/**
	 * Constructor
	 * @param om ObjectMapping
	 */
	public ActionListHandler(ObjectMapping om)
	{
		super(om);
	}

	/**
	 * handle Child Element
	 * @param tagname String
	 * @param eh ElementHandler
	 * @throws SAXException
	 */
	public void handleChildElement(String tagname, ElementHandler eh) throws SAXException
	{
		// Each child must produce an XAction; any other object aborts the parse with an
		// invalid-message error naming the child tag.
		Object o = eh.getObject();

		if (o instanceof XAction)
		{
			m_actionList.add((XAction) o);
		}
		else
		{
			throw new SAXException(new XInvalidMessageFormatException(getSupportedTag(),"Unexpected tag: "+tagname));
		}
	}

	/**
	 * Write XML representation.
	 * @param o Object
	 * @param ch XMLContentHandler
	 * @throws XWriterException
	 */
	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException
	{
		Collection aActionList = (Collection) o;
		// The start tag is already written when an empty collection is rejected below.
		writeStartElement(ch, getSupportedTag(), null);
		if (aActionList.size() == 0)
		{
			throw new XWriterException("Element "+getSupportedTag()+" can not be empty!!");
		}
		for (Object rawAct : aActionList)
		{
			XAction act = (XAction)rawAct;
			// The writer is looked up by the runtime class of each action, so every concrete
			// action class needs its own writer for the factory's protocol version.
			XMLWriter w = getXMLFactory().getXMLWriter(act.getClass());
			if (w == null)
			{
				throw new XWriterException(String.format("Protocol %s: no writer for class %s",
														 getXMLFactory().getProtocolVersion(),
														 act.getClass().getName()));
			}
			w.writeElement(act, ch);
		}
		writeEndElement(ch, getSupportedTag());
	}

	/**
	 * Get List<XAction>
	 * @return Object List<XAction>
	 */
	@Override
	public Object getObject()
	{
		// Returns the list that collects actions across all handled children.
		return m_actionList;
	}
}
