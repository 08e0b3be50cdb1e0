/*
 * Describes an action that accepts a call on the audio interface given by its gid, with an
 * optional call id. Equality combines the XAction comparison with the call id. clone returns a
 * shallow copy, and getXObjectId reports the target as an audio-type object keyed by getId().
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * AAccept action (for A/V level). <br>
 * Allows to quickly accept a call.
 */
public class AAVAccept extends XAction
{
    private static final long serialVersionUID = 1L;

    /**
     * CallId field.<br>
     * CallId is optional.
     */
    private String m_callId = null;

    /**
     * 
     * @param gid
     *            - Audio interface GId.
     * @param callId
     *            {@code callId} may be null.
     */
    public AAVAccept(int gid, String callId)
    {
        super(gid);
        this.m_callId = callId;
    }

    public String getCallId()
    {
        return this.m_callId;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        // The inherited comparison runs first, so the call id only decides the result once XAction
        // also finds the two objects equal.
        if (super.equals(obj) == false)
        {
            return false;
        }

        if ((obj instanceof AAVAccept) == false)
        {
            return false;
        }

        AAVAccept peer = (AAVAccept) obj;

        // Two accepts for the same target but with different call ids are not equal.
        if (EqualHelp.areEquals(this.m_callId, peer.m_callId) == false)
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("AAVAccept(gid: ").append(this.getGId()).append(", callid: ").append(
                this.m_callId).append(")").append(nl);
        return sb.toString();
    }

    @Override
    public final AAVAccept clone() throws CloneNotSupportedException
    {
        // A shallow copy is enough here because the only own field is a String, which is
        // immutable.
        return (AAVAccept) super.clone();
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }

}// ~ End class AAVAccept
