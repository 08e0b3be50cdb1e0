/*
 * Keeps GId out of the element content. Serialising replaces its value with null. When it is
 * missing on parsing, the default is read from an enclosing element's GId attribute, which
 * IntfStateHandler writes, and parsed as an Integer. All other values pass through unchanged both
 * ways.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;

import org.xml.sax.SAXException;

public class InterfaceStatesHandlerHelper extends IMapperHelperBase {

	public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException{
		return o;
	}
	
	public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException{
		Object res = o;
		String itag = tag.intern();
		if (itag == "GId") {
			res = null;
		} 
		return res;
	}
	
	public Object getDefaultValue(IElementCtx ctx, String tag) {
		Object res = null;
		String itag = tag.intern();
		if (itag == "GId") {
			// The GId is taken from the attribute of an enclosing element.
			String gidStr = ctx.getAttributeFromParents("GId", null, -1);
			res = Integer.valueOf(gidStr);
		} 
		return res;	
	}	
}
