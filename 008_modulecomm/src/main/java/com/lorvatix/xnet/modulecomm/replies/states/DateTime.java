package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.Date;

/**
 * Encapsules needed XML attributes. Date is defined by the time (timeS) and a date (dat)
 */
public class DateTime {

    private Date m_date = null; // mandatory
    private Date m_time = null; // mandatory

    /**
     * Leaves both parts null even though they are marked mandatory, so callers must set both.
     */
    public DateTime() {
    }

    /**
     * Both parts go through TimeHelper.getDefensiveCopy, as every accessor here does. Keep any new
     * accessor on that same path.
     */
    public DateTime(Date d, Date t) {
        m_date = TimeHelper.getDefensiveCopy(d);
        m_time = TimeHelper.getDefensiveCopy(t);
    }

    /**
     * Time part
     *
     * @return a defensive copy of the time
     */
    public Date getTime() {
        return TimeHelper.getDefensiveCopy(m_time);
    }

    public void setTime(Date time) {
        m_time = TimeHelper.getDefensiveCopy(time);
    }


    public void setDate(Date date) {
        m_date = TimeHelper.getDefensiveCopy(date);
    }

    public Date getDate() {
        return TimeHelper.getDefensiveCopy(m_date);
    }
}
