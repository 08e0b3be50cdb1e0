/*
 * Reply message carrying a collection of physical peripherals passed to the constructor and
 * returned by reference through getPhysicalPeriphs.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

public class MPhysPeriphReply extends MMessage
{
    private Collection<PhysicalPeriph> m_physPeriph = null;

    public MPhysPeriphReply(Collection<PhysicalPeriph> periph)
    {
        // No copy is made; the caller's collection is kept as is.
        this.m_physPeriph = periph;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MMessage.MType.REPLY;
    }

    public Collection<PhysicalPeriph> getPhysicalPeriphs()
    {
        return m_physPeriph;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("PhysPeriphReply - Peripherics:").append(nl);

        // A null collection leaves only the header; otherwise each peripheral is printed on its
        // own tab-indented line after it.
        if (m_physPeriph != null)
        {
            for(PhysicalPeriph p : m_physPeriph)
            {
                sb.append("\t").append(p).append(nl);
            }
        }

        return sb.toString();
    }
}
