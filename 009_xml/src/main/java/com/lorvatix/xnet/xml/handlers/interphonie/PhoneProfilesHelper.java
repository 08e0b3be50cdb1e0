/*
 * Finishes the end of a phone-profile element while XML is read, starting from the default end
 * handling. For a single PhoneProfile it clears the white list when no WhiteList element was read.
 * Any other result is treated as the PhoneProfiles container, which takes its gid from the
 * MODULEGID parser parameter.
 */
package com.lorvatix.xnet.xml.handlers.interphonie;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;

import org.xml.sax.SAXException;

public class PhoneProfilesHelper extends IMapperHelperBase {

	public Object doEndElement(IElementCtx ctx) throws SAXException {
		ctx.defaultDoEndElement();
		
		// On a PhoneProfile: a white list left out is none (a new profile starts with an empty one, written <WhiteList/>)
		if (ctx.getResultObject() instanceof PhoneProfile) {
			if (null == ctx.getElements() || null == ctx.getElements().get("WhiteList"))
				((PhoneProfile) ctx.getResultObject()).setWhiteList(null);
			return ctx.getResultObject();
		}
		
		// Results other than PhoneProfile must be PhoneProfiles, or this cast throws
		// ClassCastException.
		PhoneProfiles phpsObj = (PhoneProfiles) ctx.getResultObject();
		
		String modGIdStr = ctx.getParameter("MODULEGID");
		if (null == modGIdStr)
			throw new SAXException("Failed to find MODULEGID in parameters.");
		
		// A non-numeric MODULEGID throws NumberFormatException, while "12" sets gid 12.
		phpsObj.setGid(Integer.parseInt(modGIdStr));
		
        return phpsObj;					
	}
}
