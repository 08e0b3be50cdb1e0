/*
 * Joins separately parsed date and time values into one Date for three tag pairs: Date/Time,
 * Sd/StT and LastACChangeDate/LastACChangeTime. When either half of a pair is deserialised, its
 * partner is looked up in the context's element map and both go through
 * DatesHelper.combineDateAndTime. Other tags pass through unchanged.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xnet.model.utils.DatesHelper;

import java.util.Date;
import java.util.Map;

import org.xml.sax.SAXException;

public class DateTimeHandlerHelper extends IMapperHelperBase {

	/**
	 * Used when the time half arrives. With no element map the time is returned as is; otherwise
	 * the date stored under dateTag is combined with it.
	 */
	private Date combineTimeWithDate(Date time, Map<String, Object> elems, String dateTag) {
		Date res = time;
		if (null != elems) {
			Date d =(Date)elems.get(dateTag);
			res = DatesHelper.combineDateAndTime(d, time);
		}
		return res;
	}
	/**
	 * Counterpart of combineTimeWithDate for when the date half arrives. The call still passes the
	 * date first and the time second.
	 */
	private Date combineDateWithTime(Date date, Map<String, Object> elems, String timeTag) {
		Date res = date;
		if (null != elems) {
			Date t =(Date)elems.get(timeTag);
			res = DatesHelper.combineDateAndTime(date, t);
		}		
		return res;
	}	
	public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException{
		Object res = o;
		if("Time".equals(tag)) {
			Date t = (Date)o;
			Map<String, Object> elems = ctx.getElements();
			// Combine time and date.
			res = combineTimeWithDate(t, elems, "Date");
		} else if("Date".equals(tag)){
			Date d = (Date)o;
			Map<String, Object> elems = ctx.getElements();
			res = combineDateWithTime(d, elems, "Time");			
		} else if("StT".equals(tag)){
			Date t = (Date)o;
			Map<String, Object> elems = ctx.getElements();
			res = combineTimeWithDate(t, elems, "Sd");
		} else if("Sd".equals(tag)){	
			Date d = (Date)o;
			Map<String, Object> elems = ctx.getElements();
			res = combineDateWithTime(d, elems, "StT");
		} else if("LastACChangeTime".equals(tag)) {
			Date t = (Date)o;
			Map<String, Object> elems = ctx.getElements();
			res = combineTimeWithDate(t, elems, "LastACChangeDate");
		} else if("LastACChangeDate".equals(tag)){	
			Date d = (Date)o;
			Map<String, Object> elems = ctx.getElements();
			res = combineDateWithTime(d, elems, "LastACChangeTime");				
		}
		return res;
	}	
}
