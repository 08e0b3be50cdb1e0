/*
 * Maps the Sd and Ed children of an access profile between text and Date. deSerialise hands
 * parsing to TimeHelper.parseFixedDate and reports a failure as a format error that names the tag
 * and a day-month pattern. serialise formats Date values with a day-month-year pattern and throws
 * for any other type under those tags.
 */
package com.lorvatix.xnet.xml.handlers.access;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.SAXException;

/**
 * Format : dd-MM
 *
 */
public class AccessProfilelDatesHelper extends IMapperHelperBase {


	@Override
	public Object deSerialise(IElementCtx ctx, String tag, Object o)
			throws SAXException {
		
		if(null==tag || null==o)
			return o;
		if(tag.equals("Sd") || tag.equals("Ed")){
			
			Date d;
			try {
				d = TimeHelper.parseFixedDate((String)o);
			} catch (ParseException e) {
				throw new SAXException(new XInvalidMessageFormatException(tag,String.format("Not in valid format (%s)", "dd-MM")));
			}
			return d;
		}
		
		return o;
	}

	@Override
	public Object serialise(IElementCtx ctx, String tag, Object o)
			throws XWriterException {

		if(null==tag)
			return o;
		if(tag.equals("Sd") || tag.equals("Ed")){

			// The null check comes after the tag test, so a null value for any tag, Sd and Ed
			// included, is returned as is without the Date type check.
			if(null == o) return o;
			
			if(o instanceof Date){
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				return format.format((Date)o);
			}
			else
				throw new XWriterException("Expecting Dates!!");
		}
		return o;
	}

}
