/*
 * Holds the forced state of one output and turns it into event reports. The constructor fixes the
 * object type to an output, and the single mutable field starts at GOutputStateD. addStateEvents
 * reads that field and emits a force-change report. For the four mapped values it then adds a
 * plain state-change report.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.OutputState;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EOChgForce;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.Collection;
import java.util.Date;

/**
 * XOutputState
 * Collect state data for an output.
 */
public class XOutputState extends XNetMaterialState {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at GOutputStateD, so an output whose state was never set reports a force of D and a
     * state of OutputStateD.
     */
    private GOutputState m_outputState = GOutputState.GOutputStateD;

    public XOutputState(int gid, String label) {
        super(gid, label, XNetObjectType.OutputType);
    }

    public GOutputState getOutputState() {
        return m_outputState;
    }

    public void setOutputState(GOutputState outputState) {
        this.m_outputState = outputState;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("XOutputState:");
        sb.append("GId = ").append(getId()).append(nl);
        sb.append("Label = ").append(getLabel()).append(nl);
        sb.append("StateError = ").append(getError()).append(nl);
        sb.append("Type = ").append(getType()).append(nl);
        sb.append("GOutputState = ").append(m_outputState).append(nl);
        return sb.toString();
    }

    @Override
    public void addStateEvents(Collection<XEventReport> events, Date d) {
        // A null target collection makes the call a no-op rather than a failure.
        if (events == null) {
            return;
        }
        if (getError() != StateError.NotVisible) {
            if (d == null) {
                // One Date is created here and reused for every report below, so all reports from
                // this call carry the same timestamp.
                d = new Date();
            }
            // The force report is emitted first for any value, so a listener sees the raw forced
            // value before the derived state.
            events.add(new XEventReport(new EOChgForce(getId(), m_outputState), d));
            if (GOutputState.GOutputStateD.equals(m_outputState) || GOutputState.GOutputStateE.equals(m_outputState)) {
                events.add(new XEventReport(new EOChgState(getId(), GOutputState.GOutputStateD.equals(m_outputState) ? OutputState.OutputStateD
                        : OutputState.OutputStateE), d));
            } else {
                if (m_outputState == GOutputState.GOutputStateA)
                    // Activated
                    events.add(new XEventReport(new EOChgState(getId(), OutputState.OutputStateE), d));
                else if (m_outputState == GOutputState.GOutputStateI)
                    // Desactivated
                    events.add(new XEventReport(new EOChgState(getId(), OutputState.OutputStateD), d));
            }
        }
    }
}
