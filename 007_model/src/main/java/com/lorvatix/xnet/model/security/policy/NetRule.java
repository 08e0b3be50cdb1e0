package com.lorvatix.xnet.model.security.policy;

import java.io.Serializable;
import java.util.Objects;

/**
 * Firewall configuration parameters.
 *
 */
public class NetRule implements Cloneable, Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /** Service policy id */
    private int m_spid = 0;
    
    /** Port to use (if a range of ports is defined, port = range minimum) */
    private int m_port = 0;
    
    /** Port end (max value) if a range of ports is defined */
    private int m_portMax = 0;
    
    /** Name of the rule */
    private String m_label = null;
    
    /** Transport protocol concerned when applying the rule */
    private String m_transport_protocol = null;
    
    /** Network interface concerned when applying the rule */
    private String m_network_interface = null;
    
    /** Direction concerned when applying the rule */
    private int m_direction = 0;
    
    /** Constructor */
    public NetRule() {
    } // NetRule
    
    /**
     * Constructor initializing needed fields.
     * @param label label of the rule.
     * @param port port number.
     * @param protocol transport protocol.
     */
    public NetRule(String label, int port, String protocol) {
        // Only label, port and protocol are set. m_portMax, m_spid and m_direction stay 0 and the
        // network interface stays null.
        setLabel(label);
        setPort(port);
        setTransportProtocol(protocol);
    } // NetRule
    
    public int getSpId() {
        return m_spid;
    }
    
    public void setSpId(int id) {
        this.m_spid = id;
    }

    /**
     * Gets m_port.
     * @return m_port, {@link #m_port}
     */
    public int getPort() {
        return m_port;
    }

    /**
     * Sets {@link #m_port}.
     * @param m_port the m_port value to set to {@link #m_port}.
     */
    public void setPort(int m_port) {
        // Nothing here keeps m_port no greater than m_portMax. For a range, callers set both, for
        // example port 8000 with max 8010.
        this.m_port = m_port;
    }

    /**
     * Gets m_portMax.
     * @return m_portMax, {@link #m_portMax}
     */
    public int getPortMax() {
        return m_portMax;
    }

    /**
     * Sets {@link #m_portMax}.
     * @param m_portMax the m_portMax value to set to {@link #m_portMax}.
     */
    public void setPortMax(int m_portMax) {
        this.m_portMax = m_portMax;
    }

    /**
     * Gets m_label.
     * @return m_label, {@link #m_label}
     */
    public String getLabel() {
        return m_label;
    }

    /**
     * Sets {@link #m_label}.
     * @param m_label the m_label value to set to {@link #m_label}.
     */
    public void setLabel(String m_label) {
        this.m_label = m_label;
    }

    /**
     * Gets m_direction.
     * @return m_direction, {@link #m_direction}
     */
    public int getDirection() {
        return m_direction;
    }

    /**
     * Sets {@link #m_direction}.
     * @param m_direction the m_direction value to set to {@link #m_direction}.
     */
    public void setDirection(int m_direction) {
        this.m_direction = m_direction;
    }

    /**
     * Gets m_transport_protocol.
     * @return m_transport_protocol, {@link #m_transport_protocol}
     */
    public String getTransportProtocol() {
        return m_transport_protocol;
    }

    /**
     * Sets {@link #m_transport_protocol}.
     * @param m_transport_protocol the m_transport_protocol value to set to {@link #m_transport_protocol}.
     */
    public void setTransportProtocol(String m_transport_protocol) {
        this.m_transport_protocol = m_transport_protocol;
    }

    /**
     * Gets m_network_interface.
     * @return m_network_interface, {@link #m_network_interface}
     */
    public String getNetworkInterface() {
        return m_network_interface;
    }

    /**
     * Sets {@link #m_network_interface}.
     * @param m_ni the value to set to {@link #m_network_interface}.
     */
    public void setNetworkInterface(String m_ni) {
        this.m_network_interface = m_ni;
    }

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("NetRule:").append(nl);
        // Both port values are always printed, even when 0. The string fields are printed only
        // when non-null.
        sb.append("\tPort = ").append(m_port).append(nl);
        sb.append("\tMax port = ").append(m_portMax).append(nl);

        if (null != m_label) {
            sb.append("\tLabel = ").append(m_label).append(nl);
        } // if

        if (null != m_transport_protocol) {
            sb.append("\tTransport protocol = ").append(m_transport_protocol).append(nl);
        } // if

        if (null != m_network_interface) {
            sb.append("\tNetwork interface = ").append(m_network_interface).append(nl);
        } // if
        
        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof NetRule)) {
            return false;
        } // if

        NetRule other = (NetRule) obj;
        // Equality uses port, max port, label, protocol and interface. m_spid and m_direction are
        // ignored, so two rules that differ only in direction are equal.
        if (m_port != other.m_port) { return false; }
        if (m_portMax != other.m_portMax) { return false; }
        // Objects.equals treats two null labels as equal.
        if (!(Objects.equals(m_label, other.m_label))) { return false; }
        if (!(Objects.equals(m_transport_protocol, other.m_transport_protocol))) { return false; }
        if (!(Objects.equals(m_network_interface, other.m_network_interface))) { return false; }
                
        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override  
    public NetRule clone() {
        NetRule clone = null;

        try {
            // A field-by-field copy is enough here because every field is a primitive or an
            // immutable String.
            clone = (NetRule) super.clone();
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone

    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode() {
        // The port is compared in equals, so equal rules always get the same hash. All rules on
        // port 8000 share one bucket.
        return m_port;
    } // hashCode

} // NetRule
