/*
 * Wraps a single video-monitoring state value, which starts as unknown until a constructor or
 * setState changes it. Two objects are equal when EqualHelp.areEquals finds their states equal.
 * toString prints the state, and shows "null" if the state was set to null.
 */
package com.lorvatix.xnet.model.states.monitoring;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public final class VideoMonitoring implements Serializable {
    private static final long serialVersionUID = 1L;

// --- types ------------------------------------------------------

    public enum VideoMonitoringState { // state of video monitoring
        VMS_UNKNOWN,
        VMS_STOPPED,
        VMS_STARTED
    }
    
// --- members ----------------------------------------------------

    private VideoMonitoringState m_state = VideoMonitoringState.VMS_UNKNOWN;
        
// --- methods ----------------------------------------------------

    public VideoMonitoring() {}

    /**
     * Stores vms as given, so passing null leaves the state null rather than unknown.
     */
    public VideoMonitoring(VideoMonitoringState vms) {
        setState(vms);
    }

    // --- state ---------------------------------

    public VideoMonitoringState getState() {
        return m_state;
    }
    
    public void setState(VideoMonitoringState s) {
        m_state = s;
    }
     
    // --- equality ------------------------------

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        
        // Because the class is final, only VideoMonitoring objects pass this test, so the cast
        // below cannot fail.
        if (obj == null || !(obj instanceof VideoMonitoring))
            return false;
        
        VideoMonitoring other = (VideoMonitoring)obj;

        // --- state -------------------------
        if (!EqualHelp.areEquals(m_state, other.m_state))
            return false;

        return true;
    }

    // --- display -------------------------------

    @Override
    public String toString() {
        // --- format the display string ---------------------------------------------------
        return String.format("Video Monitoring( state = %s )",
                             String.valueOf(m_state));
    }

    // --- hash ----------------------------------

    @Override
    public int hashCode() {
        assert false : "hashCode not designed";
        return 42; // any arbitrary constant will do 
    }
}
