/*
 * Wraps a list of event reports as an EVENT-type module message, built either from a whole list or
 * from a single report.
 */
package com.lorvatix.xnet.modulecomm.events;

import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.ArrayList;
import java.util.List;

public class MEventNotif extends MMessage
{
    private List<XEventReport> m_eventList = null;

    public MEventNotif(List<XEventReport> events)
    {
        // Keeps the caller's list itself, so later changes to it show through getEventList.
        this.m_eventList = events;
    }

    public MEventNotif(XEventReport er)
    {
        // A null report yields an empty list rather than a list holding null, so toString prints
        // only the header.
        List<XEventReport> events = new ArrayList<XEventReport>();
        if (er != null)
            events.add(er);
        this.m_eventList = events;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MMessage.MType.EVENT;
    }

    public List<XEventReport> getEventList()
    {
        return m_eventList;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("EventNotif Message - events: ").append(nl);
        // Each report follows the header on its own line, in list order.
        for (XEventReport ev : m_eventList)
        {
            sb.append(ev).append(nl);
        }

        return sb.toString();
    }
}
