/*
 * Reply message reporting a failure as an error code paired with a text label, both fixed at
 * construction and read back through getters.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.modulecomm.MMessage;

public class MFailedReply extends MMessage
{
    private ErrCode m_code = null;
    private String m_label = null;

    public MFailedReply(ErrCode code, String label)
    {
        this.m_code = code;
        this.m_label = label;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MMessage.MType.REPLY;
    }

    public ErrCode getCode()
    {
        return m_code;
    }

    public String getLabel()
    {
        return m_label;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        // A null code or label still prints, as the text null, since StringBuilder.append accepts
        // null.
        sb.append("Failed Reply Message: ").append(nl);
        sb.append("\tError Code: ").append(m_code).append(nl);
        sb.append("\tLabel: ").append(m_label).append(nl);
        return sb.toString();
    }
}
