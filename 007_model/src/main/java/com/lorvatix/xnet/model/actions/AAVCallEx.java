package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * AAVCallEx extends A/V #AAVCall action. Added features are: priority and
 * custom call content (information of the calleds).
 * <p>
 * AAVCallEx object description.
 * <p>
 * See also {@link Called} object.
 * 
 */
public class AAVCallEx extends XAction
{
    private static final long serialVersionUID = 1L;

    // //////////////////////////////////////////////////////////////////////
    /*
     * Public values.
     */

    /**
     * 'Lower' call priority.
     */
    public static final int CALL_PRIORITY_MIN = 0;

    /**
     * 'Middle' call priority.
     */
    public static final int CALL_PRIORITY_NORMAL = 2;

    /**
     * Maximal call priority.
     */
    public static final int CALL_PRIORITY_MAX = 4;

    /**
     * 'Lower' call priority for Mailis.
     */
    public static final int MAYLIS_CALL_PRIORITY_MIN = 0;

    /**
     * 'Middle' call priority value for Mailis.
     */
    public static final int MAYLIS_CALL_PRIORITY_NORMAL = 5;

    /**
     * Maximal call priority for Mailis.
     */
    public static final int MAYLIS_CALL_PRIORITY_MAX = 10;

    /**
     * Call recipients. Can be one or many...
     */
    private Collection<Called> m_Calleds = null;

    /**
     * Call duration.
     */
    private int m_Tempo = 0;

    /**
     * (Optional) Priority.<br>
     * From MIN to MAX, with MAX higher priority. <br>
     * Default value is CALL_PRIORITY_MIN.
     */
    private int m_priority = CALL_PRIORITY_MIN;

    /**
     * (Optional) If not 0, repeat call after specified interval.
     */
    private int m_repeatInterval = 0;

    /**
     * (Optional) Sequential call.
     */
    private boolean m_sequentialCall = false;

    /**
     * 
     * @param audiogid
     *            - Audio interface GId.
     * @param called
     *            - List of calls.
     * @param aTempo
     *            - Call duration.
     */
    public AAVCallEx(int audiogid, Collection<Called> called, int aTempo)
    {
        // Priority stays at CALL_PRIORITY_MIN (0), repeat interval at 0 and sequential call at
        // false.
        super(audiogid);

        // The calleds collection is kept by reference, not copied.
        this.m_Calleds = called;
        this.m_Tempo = aTempo;
    }

    /**
     * 
     * @param audiogid
     *            - Audio interface GId.
     * @param called
     *            - List of calls.
     * @param aTempo
     *            - Call duration.
     * @param priority
     *            - Priority, between CALL_PRIORITY_MIN and CALL_PRIORITY_MAX.
     */
    public AAVCallEx(int audiogid, Collection<Called> called, int aTempo, int priority)
    {
        super(audiogid);

        this.m_Calleds = called;
        this.m_Tempo = aTempo;
        // Priority is stored unchecked. The 0..4 range of CALL_PRIORITY_MIN..MAX is not enforced,
        // and nothing here chooses between that scale and the 0..10 MAYLIS_ scale.
        this.m_priority = priority;
    }

    /**
     * Targets of the call.
     * 
     * @return Targets of the call.
     */
    public Collection<Called> getCalleds()
    {
        return this.m_Calleds;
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

    /**
     * Targets of the call.
     * 
     * @param calleds
     *            - List of calls.
     */
    public void setCalleds(Collection<Called> calleds)
    {
        this.m_Calleds = calleds;
    }

    /**
     * Call duration.
     * 
     * @param tempo
     *            - Call duration.
     */
    public void setTempo(int tempo)
    {
        this.m_Tempo = tempo;
    }

    /**
     * Call priority.<br>
     * From CALL_PRIORITY_MIN to CALL_PRIORITY_MAX.
     * 
     * @param priority
     *            - Call priority.
     */
    public void setPriority(int priority)
    {
        // No range check here either, so any int is kept.
        this.m_priority = priority;
    }

    /**
     * Repeat interval.<br>
     * If not 0, repeat call after specified interval.
     * 
     * @return Repeat interval value.
     */
    public int getRepeatInterval()
    {
        return this.m_repeatInterval;
    }

    /**
     * Repeat interval.<br>
     * If not 0, repeat call after specified interval.
     * 
     * @param interval
     *            - Interval value.
     */
    public void setRepeatInterval(int interval)
    {
        // 0 means the call is not repeated.
        this.m_repeatInterval = interval;
    }

    /**
     * Sequential call.
     * 
     * @return Sequential call status.
     */
    public boolean getSequentialCall()
    {
        return this.m_sequentialCall;
    }

    /**
     * Sequential call.
     * 
     * @param sequentialCall
     *            - Sequential call status.
     */
    public void setSequentialCall(boolean sequentialCall)
    {
        this.m_sequentialCall = sequentialCall;
    }

    /**
     * Sequential call status, as an integer.
     * 
     * @return Sequential call status, as an integer.
     */
    public int getSequentialCallAsInt()
    {
        return (m_sequentialCall ? 1 : 0);
    }

    /**
     * Sequential call status, as an integer.
     * 
     * @param value
     *            - Boolean value, with 0 as false.
     */
    public void setSequentialCallAsInt(int value)
    {
        // Only 0 gives false. For example, -1 sets true and getSequentialCallAsInt() then returns
        // 1.
        this.m_sequentialCall = (0 == value ? false : true);
    }

    /**
     * Call priority.<br>
     * From CALL_PRIORITY_MIN to CALL_PRIORITY_MAX.
     * 
     * @return Priority of the call.<br>
     *         The higher the value, the higher the priority.
     */
    public int getPriority()
    {
        return this.m_priority;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof AAVCallEx) == false)
        {
            return false;
        }

        AAVCallEx otherAAVCallEx = (AAVCallEx) obj;

        // equals covers the calleds, the audio gid, tempo, priority, repeat interval and
        // sequential flag. A new field must be added here too, or instances differing only in it
        // count as equal.
        if (EqualHelp.areEquals(otherAAVCallEx.m_Calleds, this.m_Calleds) == false)
        {
            return false;
        }
        // The audio interface is held as the base-class id, not in a field of its own.
        if (otherAAVCallEx.getId() != this.getId()) // Audio interface
        {
            return false;
        }
        if (otherAAVCallEx.m_Tempo != this.m_Tempo)
        {
            return false;
        }
        if (otherAAVCallEx.m_priority != this.m_priority)
        {
            return false;
        }
        if (otherAAVCallEx.m_repeatInterval != this.m_repeatInterval)
        {
            return false;
        }
        if (otherAAVCallEx.m_sequentialCall != this.m_sequentialCall)
        {
            return false;
        }

        // Everything is ok!
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("AAVCallEx object:").append(nl);
        sb.append("\tCalleds = ").append(this.m_Calleds).append(nl);
        sb.append("\tAudioIntf = ").append(this.getId()).append(nl);
        sb.append("\tTempo = " + this.m_Tempo).append(nl);
        sb.append("\tPriority = " + this.m_priority).append(nl);
        // Repeat interval is printed only when non-zero, and the sequential flag only when true.
        if (0 != this.m_repeatInterval)
        {
            sb.append("\tRepeat Interval = " + this.m_repeatInterval).append(nl);
        }
        if (this.m_sequentialCall)
        {
            sb.append("\tSequential Call!").append(nl);
        }
        return sb.toString();
    }

    @Override
    public final AAVCallEx clone() throws CloneNotSupportedException
    {
        // The object's clone
        AAVCallEx act = (AAVCallEx) super.clone();
        // The object's fields clone
        if (this.m_Calleds != null)
        {
            // Each Called is cloned, so edits to a clone's calleds never reach the original. The
            // collection must hold no null element, or c.clone() throws NullPointerException. The
            // copy is always an ArrayList, whatever type was given.
            List<Called> calleds = new ArrayList<Called>();
            for (Called c : this.m_Calleds)
            {
                calleds.add(c.clone());
            }
            act.m_Calleds = calleds;
        }
        return act;
    }

    @Override
    public XObjectId getXObjectId()
    {
        // Keyed by getId(), which is the audio interface gid.
        return new XObjectId(XNetObjectType.AudioType, getId());
    }

}// ~ End class AAVCallEx
