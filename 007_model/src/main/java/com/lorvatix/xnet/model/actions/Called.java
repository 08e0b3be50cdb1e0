/*
 * Holds routing data for a called address: a main URI, optional deported and context URIs, and a
 * tempo. Each URI setter passes its value through StringHelper.checkNotEmpty. equals compares all
 * four fields, while hashCode uses only the tempo, which still gives equal objects the same hash.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * translation d'une adresse dans la tête de ligne d'un autocommutateur
 */
public final class Called implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set in every constructor through setMainUri. The deported and context URIs stay null until
     * their setters are called.
     */
    private String m_mainUri = null;
    private int m_tempo = 0;
    private String m_deportedUri = null;
    private String m_contextUri = null;

    /**
     * Normal route that calls the original number
     * @param uri affixé au "to:" de la tête de ligne
     */
    public Called(final String uri) {
        this.setMainUri(uri);
    }

    /**
     * Normal route that calls the original number
     * @param uri affixé au "to:" de la tête de ligne
     * @param tempo delay between two calls
     */
    public Called(final String uri, final int tempo) {
        // The main URI is set before the tempo, so this constructor behaves like the one-argument
        // constructor followed by setTempo.
        this(uri);
        this.setTempo(tempo);
    }

    public int getTempo() {
        return m_tempo;
    }

    public void setTempo(int i) {
        this.m_tempo = i;
    }

    public String getMainUri() {
        return this.m_mainUri;
    }

    public void setMainUri(String uri) {
        this.m_mainUri = StringHelper.checkNotEmpty(uri);
    }

    public String getDeportedUri() {
        return this.m_deportedUri;
    }

    public void setDeportedUri(String uri) {
        this.m_deportedUri = StringHelper.checkNotEmpty(uri);
    }

    public String getContextUri() {
        return this.m_contextUri;
    }

    public void setContextUri(String uri) {
        this.m_contextUri = StringHelper.checkNotEmpty(uri);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Called)) {
            return false;
        }
        final Called otherCalled = (Called) obj;
        if (!EqualHelp.areEquals(otherCalled.m_mainUri, this.m_mainUri)) {
            return false;
        }
        if (otherCalled.m_tempo != this.m_tempo) {
            return false;
        }
        if (!EqualHelp.areEquals(otherCalled.m_deportedUri, this.m_deportedUri)) {
            return false;
        }
        if (!EqualHelp.areEquals(otherCalled.m_contextUri, this.m_contextUri)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("Called:").append(nl);
        sb.append("	Normal uri = ").append(this.m_mainUri).append(nl);
        sb.append("	Normal tempo = ").append(this.m_tempo).append(nl);

        sb.append("	Deported Config = ").append(this.m_deportedUri).append(nl);
        sb.append("	Context Uri = ").append(this.m_contextUri).append(nl);

        return sb.toString();
    }

    @Override
    public final Called clone() throws CloneNotSupportedException {
        return (Called) super.clone();
    }

    @Override
    public int hashCode() {
        // Equal objects always have the same tempo, so they hash alike. For example, two Called
        // values with tempo 5 but different URIs both hash to 5 and are told apart only by equals.
        return this.m_tempo;
    }
}
