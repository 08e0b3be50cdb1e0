/*
 * Reply message grouping the result messages of several actions into one list, kept in the given
 * order.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.List;

public class MActionReply extends MMessage
{
    private List<MMessage> m_actionResults = null;

    public MActionReply(List<MMessage> actionResults)
    {
        // Stores the caller's list directly; no copy is made.
        this.m_actionResults = actionResults;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MMessage.MType.REPLY;
    }

    public List<MMessage> getActionResults()
    {
        return m_actionResults;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("ActionReply : ").append(nl);
        // Each nested result is printed through its own toString on a double-tab-indented line, in
        // list order.
        for (MMessage mm : m_actionResults)
        {
            sb.append("\t\t").append(mm).append(nl);
        }
        return sb.toString();
    }
}
