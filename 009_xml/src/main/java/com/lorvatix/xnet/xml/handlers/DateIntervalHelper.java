/*
 * Converts the text of date-interval children to and from java.util.Date values for the XML
 * mapper. deSerialise turns Sd and Ed into dates with the day-month-year pattern, and STime and
 * ETime into times of day. serialise formats those values back with the same patterns. Both
 * directions choose the conversion by tag name alone. A parse failure surfaces as a SAXException
 * wrapping an XInvalidMessageFormatException that names the tag and the expected pattern.
 */
package com.lorvatix.xnet.xml.handlers;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XInvalidMessageFormatException;
import com.lorvatix.xml.xmlhandler.XWriterException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.SAXException;

/**
 * 
 * dd-MM-yyyy
 * 
 * <Idd>
 * <Sd>...</Sd>
 * <Ed>...</Ed>
 * <STime>08:00:00</STime>
 * <ETime>21:00:00</ETime>
 * </Idd>
 * 
 * 
 *
 */
public class DateIntervalHelper extends IMapperHelperBase {

	private static final String datePattern = "dd-MM-yyyy";
	private static final String timePattern	= "HH:mm:ss";
	
	@Override
	public Object deSerialise(IElementCtx ctx, String tag, Object o)
			throws SAXException {
		
		// A null tag or value (an absent optional child), or any tag other than the four handled
		// below, returns the value unchanged.
		if(null==tag || null==o)
			return o;
		if(tag.equals("Sd") || tag.equals("Ed"))
			return parseDate((String)o, tag);
		if(tag.equals("STime") || tag.equals("ETime"))
			return parseTime((String)o, tag);
		return o;
		
	}

	@Override
	public Object serialise(IElementCtx ctx, String tag, Object o)
			throws XWriterException {

		if(null==tag || null==o)
			return o;
		else if(tag.equals("Sd") || tag.equals("Ed")){
			if(o instanceof Date){
				SimpleDateFormat format = new SimpleDateFormat(datePattern);
				return format.format((Date)o);
			}
			else
				throw new XWriterException("Expecting Dates!!");
		}else if(tag.equals("STime") || tag.equals("ETime")){
			// Unlike Sd and Ed, a time value that is not a Date is not rejected here; it falls
			// through and is returned unchanged.
			if(o instanceof Date){
				SimpleDateFormat format = new SimpleDateFormat(timePattern);
				return format.format((Date)o);
			}
		}
		return o;
	}

	public static Date parseDate(final String input, final String tag) throws SAXException{
		return parseDateTime(input, datePattern, tag);
	}
	
	public static Date parseTime(final String input, final String tag) throws SAXException{
		return parseDateTime(input, timePattern, tag);
	}
	
	/**
	 * A new SimpleDateFormat is built on every call, so no formatter is shared between threads.
	 * With its defaults, a time-only pattern leaves the date fields at the epoch day, so
	 * "08:00:00" becomes 08:00 local time on that day. Lenient parsing rolls an out-of-range day
	 * such as 32 into the following month.
	 */
	private static final Date parseDateTime(final String input,final String pattern,final String tag) throws SAXException{
		
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			return format.parse(input);
		} catch (ParseException e) {
			throw new SAXException(new XInvalidMessageFormatException(tag,String.format("Not in valid format (%s)", pattern)));
		}
	}
}
