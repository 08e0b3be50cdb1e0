/*
 * Holds whether an equipment's SSH service is enabled and which port it uses, defaulting to
 * enabled on port 22. Equality compares only these two fields, not the identifiers inherited from
 * XNetMaterialObject. toString reports the inherited gid, and getXObjectId builds an
 * SSHConfig-typed id from the inherited id.
 */
package com.lorvatix.xnet.model.security;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class SSHConfig extends XNetMaterialObject implements Cloneable {
    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default SSH port.
     */
    public static final int DEFAULT_SSH_PORT = 22;

    /**
     * SSH service enabled.
     */
    private boolean m_service_enabled = true;

    /**
     * Port the sshd is listening on.
     */
    private int m_port = DEFAULT_SSH_PORT;

    /**
     * @return the m_service_enabled
     */
    public boolean getServiceEnabled() {
        return m_service_enabled;
    }

    /**
     * @param b the m_service_enabled to set
     */
    public void setServiceEnabled(final boolean b) {
        this.m_service_enabled = b;
    }

    /**
     * @return the m_port
     */
    public int getPort() {
        return m_port;
    }

    /**
     * @param p the m_port to set
     */
    public void setPort(final int p) {
        this.m_port = p;
    }

    public SSHConfig() {
        super(0);
    }

    public SSHConfig(final int port, final boolean enabled) {
        // Chains to the no-argument constructor first, so the superclass is built with 0; the
        // given port and flag then replace the defaults.
        this();
        setPort(port);
        setServiceEnabled(enabled);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if(!(obj instanceof SSHConfig)) {
            return false;
        }

        final SSHConfig other = (SSHConfig) obj;

        if (m_service_enabled != other.m_service_enabled) {
            return false;
        }

        if (m_port != other.m_port) {
            return false;
        }

        return true;
    }

    @Override
    public SSHConfig clone() throws CloneNotSupportedException {
        // Shallow copy via Object.clone; both fields declared here are primitives, so the copy
        // shares none of them with the original.
        return (SSHConfig) super.clone();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        // With default values the output is this header, then "SSH service enabled." and "SSH port
        // = 22", each ended by the platform line separator.
        sb.append(String.format("SSH config (gid=%d): ", getGId())).append(nl);
        if (m_service_enabled) {
            sb.append("\tSSH service enabled.").append(nl);
        } else {
            sb.append("\tSSH service disabled.").append(nl);
        }
        sb.append("\tSSH port = ").append(m_port).append(nl);

        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId() {
        // A new id object is built on each call from the inherited getId(), tagged with the
        // SSHConfig type.
        return new XObjectId(XNetObjectType.SSHConfig, getId());
    }

}
