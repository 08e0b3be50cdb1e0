/*
 * Completes a PhoneUsers object at the end of its element: after the default handling it requires
 * the MODULEGID parameter, which it parses and stores as the id.
 */
package com.lorvatix.xnet.xml.handlers.interphonie;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xnet.model.interphonie.users.PhoneUsers;

import org.xml.sax.SAXException;

public class PhoneUsersHelper extends IMapperHelperBase {

	public Object doEndElement(IElementCtx ctx) throws SAXException {
		ctx.defaultDoEndElement();
		
		PhoneUsers phusObj = (PhoneUsers) ctx.getResultObject();
		
		String modGIdStr = ctx.getParameter("MODULEGID");
		if (modGIdStr == null)
			throw new SAXException("Failed to find MODULEGID in parameters.");
		
		// A value of "12" gives id 12. Text that is not a number throws NumberFormatException.
		phusObj.setId(Integer.parseInt(modGIdStr));
		
        return phusObj;					
	}
}
