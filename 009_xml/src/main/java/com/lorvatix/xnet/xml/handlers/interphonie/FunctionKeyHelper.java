/*
 * Shifts function-key ids between their XML and model forms and passes every other tag through
 * unchanged. deSerialise adds Keyboard.KEY_OFFSET to an "Id" read from XML, and serialise
 * subtracts it on writing, so each call undoes the other.
 */
package com.lorvatix.xnet.xml.handlers.interphonie;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.material.Keyboard;

import org.xml.sax.SAXException;

public class FunctionKeyHelper extends IMapperHelperBase {

	public Object deSerialise(IElementCtx ctx, String tag, Object o)
			throws SAXException {
		
		Object finalObject = o;
		
		if (tag == null)
			return o;
	
		// function key ids are shifted by 1000 between XML and model
		if (tag.equals("Id") == true)
		{
			// The value must be numeric text, or parseInt throws NumberFormatException instead of
			// SAXException. The result is returned as text: with an offset K, "7" becomes the text
			// of 7+K.
			Integer id = Integer.parseInt((String) o);
			int modifiedId = id + Keyboard.KEY_OFFSET;
			finalObject = String.valueOf(modifiedId);
		}

		return finalObject;		
	}

	public Object serialise(IElementCtx ctx, String tag, Object o)
			throws XWriterException {
		
		Object finalObject = o;
	
		if (tag == null)
			return o;
		
		if (tag.equals("Id") == true)
		{
			// On writing, the model value must be an Integer, and the result is returned as a
			// number, not as text.
			Integer id = (Integer) o;
			int modifiedId = id - Keyboard.KEY_OFFSET;
			finalObject = modifiedId;
		}
		
        return finalObject;		
	}
	
}
