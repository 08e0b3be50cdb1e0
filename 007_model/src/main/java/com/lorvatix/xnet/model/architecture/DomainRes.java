/*
 * Holds one domain's id and label as a plain value. Equality compares both fields, while the hash
 * is the id alone, so equal objects always hash alike. clone is a shallow copy, which is enough
 * because the fields are an int and an immutable String.
 */
package com.lorvatix.xnet.model.architecture;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class DomainRes implements Cloneable
{
    private int m_id;

    private String m_label;

    public DomainRes(int id, String label) {
        this.m_id = id;
        this.m_label = label;
    }

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    @Override
    public final DomainRes clone() throws CloneNotSupportedException {
        return (DomainRes) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DomainRes)) {
            return false;
        }
        final DomainRes other = (DomainRes) obj;
        if (m_id != other.m_id) {
            return false;
        }
        if (!EqualHelp.areEquals(m_label, other.m_label)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Two domains with the same id but different labels share this hash yet are not equal.
        return m_id;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DomainRes (").append(m_id).append(", ").append(m_label).append(")");
        return sb.toString();
    }
}
