/*
 * Wraps a collection of PersonnalCard objects as an XNetConfigObject and reports how many cards it
 * holds.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

public class GFicheHolder implements XNetConfigObject {

    // -------------------------------------------------------------------------
    // Constructor

    public GFicheHolder(Collection<PersonnalCard> fiches) {
        // The collection is kept by reference, so later changes the caller makes to it show
        // through getFiches and getNbFiches.
        m_fiches = fiches;
    }

    // -------------------------------------------------------------------------
    // Public methods

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // not implemented
        return null;
    }

    @Override
    public boolean isEqual(Object obj, Collection<XNetObjectType> outDifferingAttributes) {
        // not implemented
        return false;
    }

    public Collection<PersonnalCard> getFiches() {
        return m_fiches;
    }

    public int getNbFiches() {
        // A null collection counts as 0, the same as an empty one, so callers can ask for a count
        // without checking for null first.
        return null != m_fiches ? m_fiches.size() : 0;
    }

    // -------------------------------------------------------------------------
    // Private attributes

    private Collection<PersonnalCard> m_fiches = null;
}
