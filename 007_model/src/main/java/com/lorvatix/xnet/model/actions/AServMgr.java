/*
 * Describes a server-manager action whose only data besides the group id is an action type:
 * RESTART_PBX, UPDATE_PBXS or null. It is not tied to a network object. getXObjectId returns null,
 * so callers must handle a null id.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;

public final class AServMgr extends XAction {

    private static final long serialVersionUID = 1L;

    public enum AServMgrActionType {
        RESTART_PBX, UPDATE_PBXS;
    }

    /**
     * Stays null when the constructor or the setter receives null, and toString then prints null.
     */
    private AServMgrActionType m_actionType = null;

    public AServMgr(final int gid, final AServMgrActionType type) {
        super(gid);
        this.setActionType(type);
    }

    public void setActionType(AServMgrActionType actionType) {
        this.m_actionType = actionType;
    }

    public AServMgrActionType getActionType() {
        return this.m_actionType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AServMgr)) {
            return false;
        } else {
            final AServMgr other = (AServMgr) obj;
            if (other.getId() != getId()) {
                return false;
            }
            // Enum constants are singletons, so comparing references is enough, and two null types
            // also count as equal.
            if (other.m_actionType != m_actionType) {
                return false;
            }
        }

        return true;
    }// equals

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("AServMgr object:").append(nl);
        sb.append("\tGId = " + getId()).append(nl);
        sb.append("\tAction type = ").append(this.m_actionType).append(nl);
        return sb.toString();
    }// toString

    @Override
    public XObjectId getXObjectId() {
        return null;
    }// getXObjectId

}// AServMgr
