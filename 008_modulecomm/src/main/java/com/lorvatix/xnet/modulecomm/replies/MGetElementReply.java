/*
 * Reply message carrying one configuration object plus an integer part number that defaults to 0.
 * equals compares the object through EqualHelp.areEquals and the part number directly. hashCode
 * returns the constant 10, so every instance hashes alike and stays consistent with equals.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

public class MGetElementReply
    extends MMessage
{
    private XNetConfigObject m_receivedElement = null;
    /**
     * 0 means no part was set; toString omits the part line in that case.
     */
    private int m_reqElementPart = 0;

    public MGetElementReply(XNetConfigObject received)
    {
        this.m_receivedElement = received;
    }

    @Override
    public MType getMessageType()
    {
        return MType.REPLY;
    }

    public XNetConfigObject getReceivedElement()
    {
        return m_receivedElement;
    }

    public int getReqElementPart()
    {
        return m_reqElementPart;
    }

    public void setReqElementPart(int part)
    {
        this.m_reqElementPart = part;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("GetElementReply Message - received element: ").append(nl);
        sb.append(m_receivedElement).append(nl);
        // Example: part 3 adds the line "\tPart = 3", while part 0 adds nothing.
        if (0 != m_reqElementPart)
        {
            sb.append("\tPart = ").append(m_reqElementPart).append(nl);
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
    
        // instanceof is false for null, so a null argument returns false here without a separate
        // check.
        if (! (obj instanceof MGetElementReply))
        {
            return false;
        }
              
        MGetElementReply other = (MGetElementReply)obj;
        if (!EqualHelp.areEquals(other.m_receivedElement, this.m_receivedElement))
            return false;
    
        // Both the element and the part number must match; differing parts alone make the replies
        // unequal.
        if (m_reqElementPart != other.m_reqElementPart)
            return false;
        
        return true;
    }

    @Override
    public int hashCode()
    {
        return 10;
    }
}
