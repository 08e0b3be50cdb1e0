/*
 * Finishes a ModuleState once its children are parsed, and flattens its crisis date for writing.
 * doEndElement lets the context build the object first. It then sets the module date from the Date
 * and Time elements, the crisis date from a DateTime element when one is present, and the GId from
 * the MODULEGID parameter. serialise turns the CrisisChangedDate Date into a DateTime.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.utils.DatesHelper;
import com.lorvatix.xnet.modulecomm.replies.states.DateTime;
import com.lorvatix.xnet.modulecomm.replies.states.ModuleState;

import java.util.Date;
import java.util.Map;

import org.xml.sax.SAXException;

public class ModuleStateHandlerHelper extends IMapperHelperBase {
	
	public Object doEndElement(IElementCtx ctx) throws SAXException{
		// Called first because it produces the result object and element map read below.
		ctx.defaultDoEndElement();
		ModuleState ms = (ModuleState)ctx.getResultObject();
		Map<String, Object> elems = ctx.getElements();
		Date d =(Date)elems.get("Date");
		Date t =(Date)elems.get("Time");
		ms.setModuleDate(DatesHelper.combineDateAndTime(d, t));
		// Handle CrisisChangedDate...
		DateTime dt = (DateTime)elems.get("CrisisChangedDate");
		if (null != dt) {
			ms.setCrisisChangedDate(DatesHelper.combineDateAndTime(dt.getDate(), dt.getTime()));
		}
		String modGIdStr = ctx.getParameter("MODULEGID");
		// A missing parameter fails the parse. A non-numeric value throws NumberFormatException
		// from parseInt.
		if (modGIdStr == null) {
			throw new SAXException("Failed to find MODULEGID in parameters.");
		}
		int modGId = Integer.parseInt(modGIdStr);
		ms.setGId(modGId);
		return ms;
	}

	public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException{
		Object res = o;
		if ("CrisisChangedDate".equals(tag)) {
			Date crisisChangedDate = (Date)o;
			if (null != crisisChangedDate) {
				// The same Date is passed as both the date part and the time part. A null date
				// stays null.
				DateTime dt = new DateTime(crisisChangedDate, crisisChangedDate);
				res = dt;
			} else {
				res = null;
			}
		}
		return res;
	}
}
