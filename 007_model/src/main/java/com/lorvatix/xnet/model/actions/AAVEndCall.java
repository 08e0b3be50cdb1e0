package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * AAVEndCall object description.
 * 
 */
public class AAVEndCall extends XAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Video interface.
     */
    private int m_VideoIntf = 0;

    /**
     * (Optional) Free field which can be used to override reason displayed by
     * callers.
     */
    private String m_customReason = null;

    /**
     * Constructor with video interface set as audio interface + 1.
     * 
     * @param aAudioIntf
     *            Audio interface to handle.
     */
    public AAVEndCall(int aAudioIntf)
    {
        super(aAudioIntf);

        // Video is audio + 1, for example audio 20 gives video 21.
        this.m_VideoIntf = aAudioIntf + 1;
    }

    /**
     * Constructor with custom reason.<br>
     * 
     * @param aAudioIntf
     *            Audio interface to handle.
     * @param customReason
     *            Custom reason.
     */
    public AAVEndCall(int aAudioIntf, String customReason)
    {
        // Delegating first applies the audio + 1 rule. The reason then goes through the setter, so
        // it gets the same StringHelper.checkNotEmpty handling as later updates.
        this(aAudioIntf);
        // Validate custom reason field.
        this.setCustomReason(customReason);
    }

    /**
     * 
     * @param aAudioIntf
     *            Audio interface to handle.
     * @param aVideoIntf
     *            Video interface to handle.
     */
    public AAVEndCall(int aAudioIntf, int aVideoIntf)
    {
        super(aAudioIntf);
        // A later setId call replaces this explicit value with gid + 1.
        this.m_VideoIntf = aVideoIntf;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof AAVEndCall) == false)
        {
            return false;
        }

        AAVEndCall other = (AAVEndCall) obj;

        // Only the audio gid and the custom reason are compared. Two end calls differing only in
        // video interface count as equal.
        if (other.getId() != this.getId())
        {
            return false;
        }

        if (EqualHelp.areEquals(this.m_customReason, other.m_customReason) == false)
        {
            return false;
        }

        // Everything is ok!
        return true;
    }

    public int getVideoIntf()
    {
        return this.m_VideoIntf;
    }

    /**
     * The audio interface is the base-class id.
     */
    public int getAudioIntf()
    {
        return this.getId();
    }

    /**
     * Custom reason.<br>
     * See {@link #setCustomReason(String)} for more details.
     * @return Custom reason string.
     */
    public String getCustomReason()
    {
        return this.m_customReason;
    }

    /**
     * Custom reason.<br>
     * Can be used to enrich (alter) reason shown to caller.
     *
     * @param reason Custom reason string.
     */
    public void setCustomReason(String reason)
    {
        this.m_customReason = StringHelper.checkNotEmpty(reason);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("AAVEndCall object:").append(nl);
        sb.append("\tAudioIntf = ").append(this.getId()).append(nl);
        // The video line is skipped when it is 0, and the reason line when no reason is set.
        if (0 != this.m_VideoIntf)
        {
            sb.append("\tVideoIntf = ").append(this.m_VideoIntf).append(nl);
        }
        if (null != this.m_customReason)
        {
            sb.append("\tCustom reason: ").append(this.m_customReason).append(nl);
        }
        return sb.toString();
    }

    @Override
    public final AAVEndCall clone() throws CloneNotSupportedException
    {
        // The object's clone
        // The own fields are an int and an immutable String, so the shallow copy suffices.
        return (AAVEndCall) super.clone();
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }

    @Override
    public void setId(int gid)
    {
        // The base id is updated first, so getId() already returns the new gid when the video
        // interface is derived from it.
        super.setId(gid);
        // Video interface is always set as AudioIntf + 1.
        this.m_VideoIntf = this.getId() + 1;
    }

}// ~ End class AAVEndCall
