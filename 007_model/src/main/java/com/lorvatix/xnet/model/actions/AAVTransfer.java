/*
 * Describes an audio action that transfers a call to a destination, with an optional SIP server id
 * and call id. Unlike the forward action, there is no stop or activation state. The destination
 * passes through StringHelper.checkNotEmpty, while the other two strings are stored as given.
 * equals compares the destination, id, SIP id and call id.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public final class AAVTransfer extends XAction
{

	static final private long serialVersionUID = 1L;

    private String m_to = null;
    private String m_sipId = null;
    private String m_cid = null;
    
    public AAVTransfer(int gid, String dest) {
        super(gid);
        setTo(dest);
    }

    public AAVTransfer(int gid, String sipServerId, String dest, String cid) {
        // Chains to the two-argument constructor so the destination goes through the same check in
        // setTo.
        this(gid, dest);
        setSipId(sipServerId);
        setCId(cid);
    }
    
    public com.lorvatix.xnet.model.XObjectId getXObjectId() {
        return new com.lorvatix.xnet.model.XObjectId (XNetObjectType.AudioType, getId());
    }

    public String getTo() {
        return m_to;
    }

    public void setTo(String to) {
        m_to = com.lorvatix.xnet.model.utils.StringHelper.checkNotEmpty (to);
    }
    
    public String getSipId()
    {
        return m_sipId;
    }
    
    public void setSipId(String id) {
        m_sipId = id;
    }

    public String getCId()
    {
        return m_cid;
    }
    
    public void setCId(String id) {
        m_cid = id;
    }

    public AAVTransfer clone() throws CloneNotSupportedException {
        return (AAVTransfer)super.clone();
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("AAVTransfer(").append("GId = ").append(getId());
        sb.append(", to = ").append (m_to);
        // Optional parts appear only when set, so a plain transfer prints only its id and
        // destination.
        if (null != m_sipId) {
            sb.append(", SIP Id = ").append(m_sipId);
        }
        if (null != m_cid) {
            sb.append(", Call id =").append(getCId());
        }
        sb.append(")").append(nl);
        return sb.toString();    
    }

    
    public boolean equals (Object obj) {
        
        if (obj == this) {
            return true;
        }
        
        if (! (obj instanceof AAVTransfer)) {
            return false;
        }

        AAVTransfer other = (AAVTransfer) obj;

        if (! com.lorvatix.xnet.model.utils.equality.EqualHelp.areEquals(m_to, other.m_to)) {
            return false;
        }

        if (other.getId() != getId()) {
            return false;
        }

        if (! com.lorvatix.xnet.model.utils.equality.EqualHelp.areEquals(m_sipId, other.m_sipId)) {
            return false;
        }

        if (! com.lorvatix.xnet.model.utils.equality.EqualHelp.areEquals(m_cid, other.m_cid)) {
            return false;
        }

        return true;
    
    }
}
