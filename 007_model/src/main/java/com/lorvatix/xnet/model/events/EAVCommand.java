/*
 * Carries a command string as an event tied to an object id. Both equality methods pair the
 * base-class check with a null-tolerant comparison of the command. Matching a report needs the
 * same event class, the same id and an equal command. Matching a state always succeeds, and the
 * event accepts audio and video object types but always reports an audio object id.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * XNet proxy commands.
 */
public class EAVCommand extends XEvent
{
    /** This class is serializable. */
    private static final long serialVersionUID = 1L;

    /** Id of the proxy command. */
    private String m_command = null;

    /** Constructor. */
    public EAVCommand(int gId, String commandId)
    {
        super(gId);
        m_command = commandId;
    }

    /**
     * Get the proxy command.
     * @return the proxyCommand id.
     */
    public String getCommand()
    {
        return m_command;
    }

    /**
     * Set the proxy commmand id of the EAVCommand.
     * @param command : the proxyCommand to be set.
     */
    public void setCommand(String command)
    {
        this.m_command = command;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;

        if (!(obj instanceof EAVCommand)) return false;
        EAVCommand otherEAVCommand = (EAVCommand) obj;
        // Two null commands count as equal and a null never equals a non-null, so equals is never
        // called on a null reference.
        if (super.equals(obj) && (m_command == null ? otherEAVCommand.m_command == null
                : m_command.equals(otherEAVCommand.m_command))) return true;
        return false;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) return true;
        if (!(e instanceof EAVCommand)) return false;
        EAVCommand otherEAVCommand = (EAVCommand) e;
        if (super.equalsDefinition(e) && (m_command == null ? otherEAVCommand.m_command == null
                : m_command.equals(otherEAVCommand.m_command))) return true;

        return false;
    }

    @Override
    public boolean match(XEventReport r)
    {
        if (r == null) return false;

        XEvent e = r.getEvent();
        if (!(e instanceof EAVCommand)) return false;

        EAVCommand rep = (EAVCommand) e;
        // The id must be identical; a zero id gets no wildcard treatment here.
        if (getId() != rep.getId()) return false;

        // Compare proxyCommand
        if (!EqualHelp.areEquals(m_command, rep.m_command)) { return false; }

        return true;

    }

    /**
     * This have no sense for EAVCommand events.
     * @param s irrelevant
     * @return 'true'
     */
    @Override
    public boolean match(XNetStateObject s)
    {
        // The argument is never read, so every state, null included, matches.
        return true;
    }

    @Override
    public EAVCommand clone()
            throws CloneNotSupportedException
    {
        EAVCommand ev = (EAVCommand)super.clone();
        ev.m_command = m_command;
        return ev;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        // Produces one line such as "EAVCommand event: GId=<id> Id= <command>" plus the platform
        // line separator; a null command prints as "null".
        sb.append("EAVCommand event: GId=").append(IdConverter.getElementGIdAsString(getId()));
        sb.append(" Id= ").append(m_command).append(nl);

        return sb.toString();
    }

    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Video is accepted here, yet the object id below is always built with the audio type.
        return XNetObjectType.AudioType.equals(t) || XNetObjectType.VideoType.equals(t);
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
}
