/*
 * Reply message acknowledging events by their integer ids, built from a single id or from a whole
 * collection.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ACK on one or more events
 */
public class MACKReply extends MMessage
{
    private Collection<Integer> m_eventIds = null;

    public MACKReply(int eventId)
    {
        // The field is still null here, so a fresh list is created and the single id is boxed into
        // it.
        if (m_eventIds == null) m_eventIds = new ArrayList<Integer>();
            m_eventIds.add(eventId);
    }

    public MACKReply(Collection<Integer> eventIds)
    {
        // Keeps the given collection itself, so the caller's later changes remain visible.
        this.m_eventIds = eventIds;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MMessage.MType.REPLY;
    }

    public Collection<Integer> getEventIds()
    {
        return m_eventIds;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ACKReply(");
        // Example: ids 3 and 7 give "ACKReply( 3 7 )".
        for (Integer id : m_eventIds)
        {
            sb.append(" ").append(id);
        }
        sb.append(" )");
        return sb.toString();
    }
}
