/*
 * Holds one user application type string, such as the values User offers in its application string
 * constants. User.addApplication builds entries from a type, User.clone copies each entry through
 * clone, and User.equals compares its entry collections through equals here. Equality and hashing
 * depend only on the type string.
 */
package com.lorvatix.xnet.model.users;

import java.io.Serializable;
import java.util.Objects;

public class UserApplication implements Cloneable, Serializable {

    // ===============================================================================================================
    // Serialization
    // ===============================================================================================================

    private static final long serialVersionUID = 1L;

    // ===============================================================================================================
    // Attributes
    // ===============================================================================================================

    private String m_type = null;

    // ===============================================================================================================
    // Constructor
    // ===============================================================================================================

    public UserApplication() {
        super();
    }

    public UserApplication(String type) {
        super();
        // Goes through setType so that construction and later updates store the type the same way;
        // the value is not checked and may be null or empty.
        setType(type);
    }

    // ===============================================================================================================
    // Getters/Setters
    // ===============================================================================================================

    /**
     * @return the type
     */
    public String getType() {
        return m_type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.m_type = type;
    }

    // ===============================================================================================================
    // Public services
    // ===============================================================================================================

    /**
     * Override the clone method.
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public UserApplication clone() throws CloneNotSupportedException {
        // A field copy from Object.clone is enough because the only field is a String reference,
        // and Strings cannot be changed.
        UserApplication clone = (UserApplication) super.clone();
        return clone;
    }

    /**
     * Override the equals method.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Because instanceof is used, a subclass instance with the same type also compares equal.
        if (obj == null || !(obj instanceof UserApplication)) {
            return false;
        }

        UserApplication other = (UserApplication) obj;
        // Objects.equals treats two null types as equal, which matches hashCode giving both the
        // same fixed value.
        if (!Objects.equals(m_type, other.m_type)) {
            return false;
        }

        return true;
    }

    /**
     * Override the hashCode method.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A null type hashes to the fixed value 42, and equal non-null types share
        // String.hashCode, so equal objects always hash alike.
        return (null != m_type ? m_type.hashCode() : 42);
    }

}
