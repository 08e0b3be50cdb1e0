/*
 * Represents an action that ends a tone on the interface given by its gid. Beyond the inherited id
 * it holds nothing that equals, toString or getXObjectId read.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * AAVEndTone object description.
 * 
 */
public class AAVEndTone extends XAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Reserved value.
     */
    private int m_GId = 0;

    /**
     * Constructor.
     * 
     * @param aGId
     *            Global identifier (generic).
     */
    public AAVEndTone(int aGId)
    {
        super(aGId);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof AAVEndTone) == false)
        {
            return false;
        }

        AAVEndTone otherAAVEndTone = (AAVEndTone) obj;

        // Equality rests only on getId(), so two end-tone actions for the same gid compare equal
        // whatever else XAction holds.
        if (otherAAVEndTone.getId() == this.getId())
        {
            return true;
        }

        return false;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("AAVEndTone object:").append(nl);
        sb.append("\tGId = " + this.getId()).append(nl);
        return sb.toString();
    }

    @Override
    public final AAVEndTone clone() throws CloneNotSupportedException
    {
        // The object's clone
        AAVEndTone act = (AAVEndTone) super.clone();
        // The primitive fields clone
        act.m_GId = this.m_GId;
        // super.clone() already copies every field, so the copy differs from this object only by
        // identity.
        return act;
    }

    @Override
    public XObjectId getXObjectId()
    {
        // Like the other audio actions, the target is keyed as an audio-type object with the
        // action's id.
        return new XObjectId(XNetObjectType.AudioType, getId());
    }

}// ~ End class AAVEndTone
