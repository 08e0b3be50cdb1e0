package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.media.VDUCMediaConfig;
import com.lorvatix.xnet.model.states.monitoring.VideoMonitoring;

import java.io.Serializable;

/**
 * Defines the single signal triggered by XNet modules on a given event.
 */
public final class Signal implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Define the possible type of signals.
     */
    public enum SignalType {
        UNKNOWN,
        NO_SOUND_DETECTED,
        KEY_PRESSED_OVER_TIME,
        NO_MORE_STREAM,
        NOISE_AUTO_DETECTED,
        HSET_STATUS_CHANGED,
        VDUCMEDIACONFIG_RECEIVED,
        MSG_NOTIFY,
        KEYBOARD_I2C_DIAL_ERROR,
        SUPERVISOR_CONNECTION_STATE_CHANGED,
        VIDEO_MONITOR_STATE_CHANGED
    }

    private SignalType m_type = null;
    private String m_data = null;
    // Field to store VDUCMediaConfig notification
    // Not Serializable, hence transient; clone copies it by reference
    private transient VDUCMediaConfig m_config = null;

    /**
     * Constructor.
     * 
     * @param t
     *            the type
     */
    public Signal(SignalType t) {
        setType(t);
    }

    /**
     * Getter on the type
     * 
     * @return
     */
    public SignalType getType() {
        return m_type;
    }

    /**
     * Setter on the type
     * 
     * @param t
     */
    public void setType(SignalType t) {
        m_type = t;
    }

    /**
     * Getter on the data
     * 
     * @return
     */
    public String getData() {
        return m_data;
    }

    /**
     * Setter on the data
     * 
     * @param d
     */
    public void setData(String d) {
        m_data = d;
    }

    /**
     * Getter on the config
     * 
     * @return
     */
    public VDUCMediaConfig getConfig() {
        return m_config;
    }

    /**
     * Setter on the config
     * 
     * @param c
     */
    public void setConfig(VDUCMediaConfig c) {
        m_config = c;
    }

    /**
     * Shallow copy: the type and data are shared, and so is the config instance.
     */
    @Override
    public Signal clone() throws CloneNotSupportedException {
        return (Signal) super.clone();
    }

    @Override
    public String toString() {
        String nl = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("Signal (type=%s)%s", m_type, nl));
        if (null != m_data) {
            sb.append("\tdata=").append(m_data).append(nl);
        }
        if (null != m_config) {
            sb.append("\tconfig=").append(m_config).append(nl);
        }
        return sb.toString();
    }

    /**
     * @return Video Monitoring state.
     */
    public VideoMonitoring.VideoMonitoringState getVideoMonitoringState() {
        VideoMonitoring.VideoMonitoringState s = null;
        if ("A".equals(m_data))
        	s = VideoMonitoring.VideoMonitoringState.VMS_STARTED;
        else
        	if ("I".equals(m_data))
        		s = VideoMonitoring.VideoMonitoringState.VMS_STOPPED;
        return s;
    }
}
