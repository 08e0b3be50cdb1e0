package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * AAVCall object description.
 * 
 */
public class AAVCall extends XAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Video interface.
     */
    private int m_VideoIntf = 0;

    /**
     * Audio interface.
     */
    private int m_AudioIntf = 0;

    /**
     * Call recipients. Can be one or many...
     */
    private Collection<String> m_calls = null;

    /**
     * Call duration.
     */
    private int m_Tempo = 0;

    /**
     * Constructor with video interface set as audio interface + 1.
     */
    public AAVCall(int aAudioIntf, Collection<String> calls, int aTempo)
    {
        super(aAudioIntf);
        // The call list is kept by reference, not copied, so later changes by the caller show
        // through getCalleds.
        this.m_calls = calls;
        // The video interface is derived as audio + 1, for example audio 20 gives video 21.
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        this.m_VideoIntf = aAudioIntf + 1;
        this.m_AudioIntf = aAudioIntf;
        this.m_Tempo = aTempo;
    }

    /**
     * 
     * @param aAudioIntf
     *            - Audio interface GId.
     * @param aVideoIntf
     *            - Video interface GId.
     * @param calls
     *            - List of calls.
     * @param aTempo
     *            - Call duration.
     */
    public AAVCall(int aAudioIntf, int aVideoIntf, Collection<String> calls, int aTempo)
    {
        // This form lets the video interface differ from audio + 1.
        super(aAudioIntf);
        this.m_calls = calls;
        this.m_VideoIntf = aVideoIntf;
        this.m_AudioIntf = aAudioIntf;
        this.m_Tempo = aTempo;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof AAVCall) == false)
        {
            return false;
        }

        AAVCall otherAAVCall = (AAVCall) obj;

        // Compares the call list with its own equals, both interfaces and the duration. Base-class
        // equality is not consulted.
        if ((otherAAVCall.m_calls == null ? this.m_calls == null : otherAAVCall.m_calls.equals(this.m_calls)) && // Call list
                (otherAAVCall.m_VideoIntf == this.m_VideoIntf) && // video interface
                (otherAAVCall.m_AudioIntf == this.m_AudioIntf) && // audio interface
                (otherAAVCall.m_Tempo == this.m_Tempo))
        { // call duration
            return true;
        }

        return false;
    }

    /**
     * Targets of the call.
     * 
     * @return Targets of the call.
     */
    public Collection<String> getCalleds()
    {
        return this.m_calls;
    }

    /**
     * Video interface GId.
     * 
     * @return Video interface GId.
     */
    public int getVideoIntf()
    {
        return this.m_VideoIntf;
    }

    /**
     * Audio interface GId.
     * 
     * @return Audio interface GId.
     */
    public int getAudioIntf()
    {
        return this.m_AudioIntf;
    }

    /**
     * Call duration.
     * 
     * @return Call duration.
     */
    public int getTempo()
    {
        return this.m_Tempo;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("AAVCall object:").append(nl);
        sb.append("\tCalled = ").append(this.m_calls).append(nl);
        sb.append("\tVideoIntf = ").append(this.m_VideoIntf).append(nl);
        sb.append("\tAudioIntf = ").append(this.m_AudioIntf).append(nl);
        sb.append("\tTempo = ").append(this.m_Tempo).append(nl);
        return sb.toString();
    }

    /**
     * Clone method.
     */
    @Override
    public final AAVCall clone() throws CloneNotSupportedException
    {
        // The object's clone
        AAVCall act = (AAVCall) super.clone();
        // The primitive fields clone
        act.m_AudioIntf = this.m_AudioIntf;
        act.m_VideoIntf = this.m_VideoIntf;
        act.m_Tempo = this.m_Tempo;
        // The object's fields clone
        if (this.m_calls != null)
        {
            // Calls are copied into a fresh list so the clone and the original do not share one
            // collection. The Strings are immutable and need no copy. A null list stays null.
            List<String> calleds = new ArrayList<String>();
            calleds.addAll(this.m_calls);
            act.m_calls = calleds;
        }
        return act;
    }

    @Override
    public XObjectId getXObjectId()
    {
        // getId() holds the audio interface passed to the base constructor.
        return new XObjectId(XNetObjectType.AudioType, getId());
    }

}// ~ End class AAVCall
