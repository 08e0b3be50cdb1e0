package com.lorvatix.xnet.model.utils;

import java.util.Calendar;
import java.util.Date;

public class DatesHelper {

	/**
	 * Joins the year, month and day of date with the time of day of time, by calendar fields in
	 * the default time zone. A null argument gives the other one (null when both are null).
	 */
	public static Date combineDateAndTime(Date date, Date time) {
		if (null == date) {
			return time;
		}
		if (null == time) {
			return date;
		}
		Calendar t = Calendar.getInstance();
		t.setTime(time);
		Calendar res = Calendar.getInstance();
		res.setTime(date);
		res.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		res.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		res.set(Calendar.SECOND, t.get(Calendar.SECOND));
		res.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
		return res.getTime();
	}
}
