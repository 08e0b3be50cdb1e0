/*
 * Models an audio action that forwards to a destination, with an optional SIP server id and an
 * activation flag. The stop flag and activation are linked: setTo sets stop whenever the checked
 * destination comes back null, and setStop(true) clears activation. For that reason the
 * constructors apply the destination first, then activation, then the caller's stop value. getTo
 * hides the stored destination while stopped, but toString and equals read the stored field
 * directly.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public final class AAVForward extends XAction
{

	static final private long serialVersionUID = 1L;

    private String m_to = null;
    private boolean m_stop = false;
    private String m_sipId = null;
    private boolean m_activated = false;
    
    public AAVForward(int gid, String dest) {
        super(gid);
        setTo(dest);
    }

    public AAVForward(int gid, String dest, boolean stop) {
        // this(gid, dest) has already set stop from whether the destination is null. The explicit
        // value overrides it, so stop = false holds even when there is no destination.
        this(gid, dest);
        setStop(stop);
    }
    
    public AAVForward(int gid, String sipServerId, String dest, boolean stop) {
        this(gid, dest);
        setSipId(sipServerId);
        // Activation is derived from having a destination. setStop on the next line runs after it,
        // so passing stop = true still ends with activation false.
        setActive(null != m_to);
        setStop(stop);
    }
    
    public com.lorvatix.xnet.model.XObjectId getXObjectId() {
        return new com.lorvatix.xnet.model.XObjectId (XNetObjectType.AudioType, getId());
    }

    // A stopped forward has no destination
    public String getTo() {
        if (m_stop) {
            return null;
        }
        return m_to;
    }
    
    public void setTo (String to) {
        // A destination that the helper turns into null also marks the action as stopped. A
        // non-null one sets stop back to false, which does not turn activation back on.
        m_to = com.lorvatix.xnet.model.utils.StringHelper.checkNotEmpty(to);
        setStop (null == m_to);
    }

    public boolean getStop() {
        return m_stop;
    }

    public void setStop(boolean stop)
    {
        m_stop = stop;
        // Only stopping changes activation; setStop(false) leaves the activation flag as it was.
        if (m_stop) {
            m_activated = false;            
        }
    }

    public String getSipId()
    {
        return m_sipId;
    }
    
    public void setSipId(String id) {
        m_sipId = id;
    }

    public boolean getActive() {
        return m_activated;
    }
    
    /**
     * Does not touch the stop flag, so calling this after setStop(true) leaves an action that is
     * both stopped and active.
     */
    public void setActive(boolean m_active) {
        m_activated = m_active;
    }    
    
    public int getActiveAsInt() {
        return m_activated ? 1 : 0;
    }
    
    public void setActiveAsInt(int b) {
        // Any nonzero value counts as active: 2 or -1 both give true, while getActiveAsInt returns
        // only 0 or 1.
        m_activated = (0 != b);
    }

    public AAVForward clone() throws CloneNotSupportedException {
        return (AAVForward)super.clone();
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("AAVForward(").append("GId = ").append(getId());
        sb.append(", to = ").append (m_to);
        sb.append(", Stop = ").append(m_stop);
        // Activation is written to the text only when a SIP id is set.
        if (null != m_sipId) {
            sb.append(", SIP Id = ").append(m_sipId);            
            if (m_activated) {
                sb.append(", Activated");
            }
            else {
                sb.append(", Not actived");
            }
        }
        
        sb.append(")").append(nl);
        return sb.toString();    
    }

    public boolean equals (Object obj) {
        
        if (obj == this) {
            return true;
        }
        
        if (! (obj instanceof AAVForward)) {
            return false;
        }

        AAVForward other = (AAVForward) obj;

        if (! com.lorvatix.xnet.model.utils.equality.EqualHelp.areEquals(m_to, other.m_to)) {
            return false;
        }

        // Identity is checked through getId values here rather than through XAction.equals.
        if (other.getId() != getId()) {
            return false;
        }

        if (other.m_stop != m_stop) {
            return false;
        }
        
        if (! com.lorvatix.xnet.model.utils.equality.EqualHelp.areEquals(m_sipId, other.m_sipId)) {
            return false;
        }

        if (other.m_activated != m_activated) {
            return false;
        }

        
        return true;
    
    }    
 
    // Toggles the stop flag in place and returns this same action
    @Override
    public XAction revert(boolean includeTiming)
    {
        // Goes through setStop so that stopping clears activation; includeTiming is not used.
        setStop(!m_stop);
        return this;
    }

}
