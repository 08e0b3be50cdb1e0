/*
 * Translates bus references between names in the XML and numeric ids in the model via
 * BusHandlerHelper. Parsing turns a BusName into its id as a String and fails with SAXException
 * when the lookup gives -1. Writing turns a nonzero Integer id into its name and fails when no
 * name is found.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.xml.handlers.material.BusHandlerHelper;

import org.xml.sax.SAXException;

public class PhysicalPeriphHandlerHelper extends IMapperHelperBase {

	public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException {
		Object res = o;
		String itag = tag.intern();
		if ("BusName".equals(itag)) { 
			String name = (String)o;
			int busId = BusHandlerHelper.getBusIdFromBusName(name);
			if (-1 == busId) {
				throw new SAXException(String.format("Failed to find busId for name %s", name));
			} 
			return String.valueOf(busId);
		} 
		return res;
	}

	public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException{
		Object res = o;
		String itag = tag.intern();
		if ("BusName".equals(itag)) {
			Integer busId = (Integer)o;
			// An id of 0 skips the lookup and is returned unchanged as the Integer 0.
			if (0 != busId.intValue()) {
				String name = BusHandlerHelper.getBusNameFromBusId(busId);
				if (null == name) {
					throw new XWriterException(String.format("Failed to find name for bus id %d", busId));
				}
				return name;
			}
		}
		return res;
	}	
}
