/*
 * Handles the GId field of system events: serialise returns null in place of its value while
 * passing other fields through, and getDefaultValue supplies GId from the context's MODULEGID
 * parameter.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;

public class SystemEventHandlerHelper extends IMapperHelperBase
{
	public SystemEventHandlerHelper( )
	{
		
	}
	
	public Object serialise(IElementCtx ctx,String tag, Object val) throws XWriterException
	{
		if (tag == null ) return val;
		if ( !tag.equals("GId")) return val;
		return null;
	}
	
	public Object getDefaultValue(IElementCtx ctx, String tag )
	{
		if ( tag == null ) return null;
		if ( tag.equals("GId") )
		{
			// Integer.parseInt throws NumberFormatException if MODULEGID is absent or not a
			// decimal integer.
			return Integer.parseInt(ctx.getParameter("MODULEGID"));
		}
		return null;
	}

}
