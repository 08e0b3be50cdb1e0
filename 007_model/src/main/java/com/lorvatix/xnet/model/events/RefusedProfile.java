package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.enums.TypeBdgRefuse;

import java.io.Serializable;

/**
 * Pairs an id with the reason it was refused. The defaults are id 0 and a null reason.
 */
public final class RefusedProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private int m_id = 0;
    private TypeBdgRefuse m_TypeBdgRefuse = null;

    /**
     * Constructor.
     */
    public RefusedProfile() { }

    /**
     * Constructor.
     *
     * @param id The id.
     * @param t The TypeBdgRefuse.
     */
    public RefusedProfile(int id, TypeBdgRefuse t) {
        setId(id);
        setTypeBdgRefuse(t);
    }

    /**
     * Get id.
     * @return The id.
     */
    public int getId() {
        return m_id;
    }

    /**
     * Set id
     * @param id Id to set
     */
    public void setId(int id) {
        this.m_id = id;
    }

    /**
     * Get TypeBdgRefuse
     * @return The Type Bdg Refuse.
     */
    public TypeBdgRefuse getTypeBdgRefuse() {
        return m_TypeBdgRefuse;
    }

    /**
     * Set TypeBdgRefuse.
     *
     * @param t Type Badge Refuse to set.
     */
    public void setTypeBdgRefuse(TypeBdgRefuse t) {
        this.m_TypeBdgRefuse = t;
    }


    /**
     * String.valueOf lets a null reason print as "null" instead of throwing. Example: id 3 with no
     * reason gives "Refused Profile id: 3 reason: null".
     */
    @Override
    public String toString() {
        return String.format("Refused Profile id: %d reason: %s", m_id, 
                            String.valueOf(m_TypeBdgRefuse));
    }
}
