/*
 * Describes one codec choice offered by a camera as a numeric id, a display text and a libelle
 * string. The id is the key CamCodecs uses when it indexes codecs. Equality covers all three
 * fields, with the two strings compared through EqualHelp.areEquals, while hashing uses only the
 * id. The class also provides a field-by-field clone and a one-line text form.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * This class represents the CamCodec parameters .
 */
public class CamCodec implements Cloneable {

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    private int m_id = 0;
    /**
     * Both strings stay null after the no-argument constructor until a setter or the
     * three-argument constructor fills them.
     */
    private String m_displayText = null;
    private String m_libelle;
    // ////////////////////////////////////
    // Constructors.
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public CamCodec() {

    }

    /**
     * Constructor 2
     */
    public CamCodec(int id, String dt, String l) {
        setId(id);
        setDisplayText(dt);
        setLibelle(l);
    }

    // ////////////////////////////////////
    // Public interface.
    // ////////////////////////////////////
    public int getId() {
        return m_id;
    }

    public void setId(int i) {
        m_id = i;
    }

    public String getDisplayText() {
        return m_displayText;
    }

    public void setDisplayText(String t) {
        m_displayText = t;
    }

    public String getLibelle() {
        return m_libelle;
    }

    public void setLibelle(String l) {
        m_libelle = l;
    }

    @Override
    public int hashCode() {
        // Hashing on the id alone is consistent with equals, because equal codecs always share the
        // id. Codecs that differ only in their texts collide in the hash but still compare
        // unequal.
        return m_id;
    }

    /**
     * Compare two objects.
     * 
     * @param obj the other object.
     * @return <code>true</code> if equals, <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CamCodec)) {
            return false;
        }
        CamCodec other = (CamCodec) obj;
        if (other.m_id != m_id) {
            return false;
        }
        if (!EqualHelp.areEquals(m_displayText, other.m_displayText)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_libelle, other.m_libelle)) {
            return false;
        }
        return true;
    }

    @Override
    protected CamCodec clone() {
        CamCodec res = null;
        try {
            // The id is copied and the two String references are shared. Strings are immutable, so
            // the copy can't be changed through them.
            res = (CamCodec) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // With id 3, text "A" and libelle "B" this gives "CamCodec - id :3, text : A, libellé : B"
        // followed by the line separator. A null string prints as "null".
        sb.append("CamCodec - id :").append(m_id).append(", text : ")
                .append(m_displayText).append(", libellé : ").append(m_libelle)
                .append(nl);
        return sb.toString();
    }
}
