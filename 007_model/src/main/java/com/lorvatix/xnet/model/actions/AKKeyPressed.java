/*
 * Describes a key press on a keyboard interface object: a key id plus an optional delay and tempo,
 * both zero when the two-argument constructor is used. Unlike the interface actions, its object id
 * is built from getGId with the keyboard interface type. The class does not override revert, so
 * reverting uses the base-class behaviour.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AKKeyPressed extends XAction {
    private static final long serialVersionUID = 1L;

    /**
     * Key identifier, stored as given with no range check.
     */
    private int m_keyId = 0;

    private int m_Tempo = 0;

    private int m_Delay = 0;

    public AKKeyPressed(int gid, int key) {
        super(gid);
        m_keyId = key;
    }

    public AKKeyPressed(int gid, int key, int aDelay, int aTempo) {
        super(gid);
        m_keyId = key;
        m_Delay = aDelay;
        m_Tempo = aTempo;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof AKKeyPressed))
            return false;

        AKKeyPressed other = (AKKeyPressed) obj;
        // Id, key, delay and tempo must all match, so the same key with different timing is a
        // distinct action.
        if ((other.getId() == getId())
                && (other.m_keyId == m_keyId)
                && (other.m_Delay == m_Delay)
                && (other.m_Tempo == m_Tempo))
            return true;

        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("AMKeyPressed object (gid:").append(getGId()).append(")")
                .append(nl);

        sb.append("\tKey = ").append(m_keyId).append(nl);
        // Delay and tempo are printed only when they are non-zero.
        if (m_Delay != 0)
            sb.append("\tDelay = ").append(m_Delay).append(nl);
        if (m_Tempo != 0)
            sb.append("\tTempo = ").append(m_Tempo).append(nl);

        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.lorvatix.xnet.model.XAction#clone()
     */
    @Override
    public final AKKeyPressed clone() throws CloneNotSupportedException {
        // Unlike the sibling actions, this re-assigns no fields after the base clone, so the
        // copy's key and timing come from whatever the base clone produces.
        return (AKKeyPressed) super.clone();
    }

    public int getKey() {
        return m_keyId;
    }

    public int getDelay() {
        return m_Delay;
    }

    public int getTempo() {
        return m_Tempo;
    }

    /**
     * @param delay
     *            the m_Delay to set
     */
    public void setDelay(int delay) {
        m_Delay = delay;
    }

    /**
     * @param tempo
     *            the m_Tempo to set
     */
    public void setTempo(int tempo) {
        m_Tempo = tempo;
    }

    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.KeyboardInterfaceType, getGId());
    }
}
