package com.lorvatix.xnet.model.security.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * List of addresses or address ranges (format xxx.xxx.xxx.xxx-yyy or xxx.xxx.xxx.xxx/mm or xxx.xxx.xxx.yyy) from which connections to the service are allowed
 *
 */
public class AuthorizedAddresses implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    
    /**List of addresses or address ranges (format xxx.xxx.xxx.xxx-yyy or xxx.xxx.xxx.xxx/mm or xxx.xxx.xxx.yyy) from which the service is allowed*/
    private Collection<String> m_authorizedAddresses = new ArrayList<String>();

    /**
     * Gets m_authorizedAddresses.
     * @return m_authorizedAddresses, {@link #m_authorizedAddresses}
     */
    public Collection<String> getAuthorizedAddresses() {
        // Returns the live collection, not a copy, so changes made through it change this object.
        return m_authorizedAddresses;
    }

    /**
     * Sets {@link #m_authorizedAddresses}.
     * @param m_authorized_addresses the value to set to {@link #m_authorizedAddresses}.
     */
    public void setAuthorizedAddresses(Collection<String> m_authorized_addresses) {
        // Keeps the given collection itself, which may be null. addAuthorizedAddress then creates
        // a new empty list before adding.
        this.m_authorizedAddresses = m_authorized_addresses;
    }
    
    /**
     * Add an authorized address.
     * @param address the address to add.
     */
    public void addAuthorizedAddress(String address) {
        if (null == m_authorizedAddresses) {
            m_authorizedAddresses = new ArrayList<String>();
        } // if
        
        if (!m_authorizedAddresses.contains(address)) {
            m_authorizedAddresses.add(address);
        } // if
    } // addAuthorizedAddress

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        if (null != m_authorizedAddresses) {
            sb.append("\tAuthorized addresses = ").append(m_authorizedAddresses).append(nl);
        } // if

        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof AuthorizedAddresses)) {
            return false;
        } // if

        AuthorizedAddresses other = (AuthorizedAddresses) obj;

        if (null == m_authorizedAddresses || null == other.m_authorizedAddresses) {
            return m_authorizedAddresses == other.m_authorizedAddresses;
        } // if

        if (null != m_authorizedAddresses) {
            // Order is ignored, so [a, b] equals [b, a]. The sizes must match and each list must
            // contain every element of the other.
            if (m_authorizedAddresses.size() != other.m_authorizedAddresses.size()) {
                return false;
            }

            for (String address : m_authorizedAddresses) {
                if (!other.m_authorizedAddresses.contains(address)) {
                    return false;
                } // if
            } // for

            for (String address : other.m_authorizedAddresses) {
                if (!m_authorizedAddresses.contains(address)) {
                    return false;
                } // if
            } // for
        } // if

        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override
    public AuthorizedAddresses clone() {
        AuthorizedAddresses clone = null;

        try {
            clone = (AuthorizedAddresses) super.clone();
            if (null != m_authorizedAddresses) {
                clone.m_authorizedAddresses = new ArrayList<String>(m_authorizedAddresses);
            } // if
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone

    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode() {
        // A constant hash stays consistent with the order-insensitive equals.
        return 15;
    } // hashCode

} // AuthorizedAddresses
