/*
 * Holds the configuration-side state of one relation: its trigger type, the configuration errors
 * grouped by module, an optional association and a macro id. It extends XNetStateObject directly,
 * and its addStateEvents adds nothing. A relation therefore exposes its state only through its
 * getters and toString.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.behaviour.RelAssoc;
import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.errors.ConfError;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * XRelState
 * Collect state data for a relation.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class XRelState extends XNetStateObject {

    private static final long serialVersionUID = 1L;

    private TriggerType m_triggerType = null;

    // Keyed by module gid as passed to the constructor; the map is stored as given and may be
    // null, in which case toString lists no errors.
    private Map<Integer, Collection<ConfError>> m_errorsByModule = null;

    private RelAssoc m_relAssoc = null;

    // Zero means no macro: toString prints the id only when it differs from 0.
    private int m_macroId = 0x00;

    public XRelState(int gid, String label, TriggerType triggerType, Map<Integer, Collection<ConfError>> errorsByModuleGid) {
        super(gid, label, XNetObjectType.RelationType);
        m_triggerType = triggerType;
        m_errorsByModule = errorsByModuleGid;
    }

    public Map<Integer, Collection<ConfError>> getErrorsMap() {
        return m_errorsByModule;
    }

    public TriggerType getTriggerType() {
        return m_triggerType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("XRelState:");
        sb.append("GId = ").append(getId()).append(nl);
        sb.append("Label = ").append(getLabel()).append(nl);
        sb.append("Type = ").append(getType()).append(nl);
        sb.append("TriggerType = ").append(m_triggerType).append(nl);
        // Each error collection is copied into an ArrayList so that it prints as a bracketed list.
        // This requires every map value to be non-null, because the copy constructor rejects null.
        if (m_errorsByModule != null) {
            Collection<Map.Entry<Integer, Collection<ConfError>>> entries = m_errorsByModule.entrySet();
            Iterator<Map.Entry<Integer, Collection<ConfError>>> iter = entries.iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, Collection<ConfError>> errors = iter.next();
                sb.append("Errors on Module = ").append(errors.getKey()).append(":").append(nl);
                sb.append("Errors = ").append(new ArrayList(errors.getValue())).append(nl);
            }
        }
        if (m_relAssoc != null) {
            sb.append(m_relAssoc).append(nl);
        }
        if (0 != m_macroId) {
            sb.append("Macro Id=").append(m_macroId).append(nl);
        }
        return sb.toString();
    }

    public RelAssoc getRelAssoc() {
        return m_relAssoc;
    }

    public void setRelAssoc(RelAssoc relAssoc) {
        m_relAssoc = relAssoc;
    }

    // Adds no reports and leaves the given collection untouched, whatever the relation holds.
    @Override
    public void addStateEvents(Collection<XEventReport> events, Date d) {

    }

    public int getMacroId() {
        return m_macroId;
    }

    public void setMacroId(int macroId) {
        this.m_macroId = macroId;
    }

}
