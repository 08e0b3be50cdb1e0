/*
 * Converts the value bound to a ConfigIP tag between a collection of ConfigIP objects and a
 * collection of plain strings, in both directions. A null tag name or any other tag passes the
 * object through unchanged. Reading keeps each entry's DNS name, or its IP when that name is null.
 * Writing rebuilds each ConfigIP from its string through CalledCompatibilityHandler.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.ConfigIP;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.SAXException;

/**
 * Be careful this is synchronic with {@link CalledCompatibilityHandler}
 *
 */
public class AAVCallHandlerHelper extends IMapperHelperBase {

	public Object deSerialise(IElementCtx ctx, String tagname, Object o)	throws SAXException {
		
		if (tagname == null) {
			return o;
		}
		
		if (tagname.equals("ConfigIP")) {
			
			Collection<String> calls = new ArrayList<String>();
			
			Collection<ConfigIP> ips = (Collection<ConfigIP>)o;
			for (ConfigIP ip : ips) {
				String dns = ip.getDNSName();
				calls.add(dns != null ? dns : ip.getIP());
			}
			return calls;
		}
				
		return o;
	}
	
	public Object serialise(IElementCtx ctx, String tagname, Object o) throws XWriterException {
		
		if (tagname == null) {
			return o;
		}
		
		if (tagname.equals("ConfigIP")) {
			
			Collection<String> calls = (Collection<String>)o;
			Collection<ConfigIP> ips = new ArrayList<ConfigIP>();
			for (String call : calls) {
				ips.add(CalledCompatibilityHandler.getConfIpFromString(call));
			}
			return ips;
		}
		
		return o;
	}

}
