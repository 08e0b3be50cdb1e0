package com.lorvatix.xnet.modulecomm.replies.states;

/**
 * Specific state for lift
 */
public class LiftState {
    /**
     * Both flags start false and are set independently of each other.
     */
    private boolean m_filtering = false; // mandatory
    private boolean m_alarm = false; // mandatory

    public boolean getFiltering() {
        return m_filtering;
    }

    public void setFiltering(boolean f) {
        m_filtering = f;
    }

    /** Convenient method for JAXB
     *
     * @return 1 if filtering, otherwise 0
     */
    public int getFilteringAsInt() {
        return m_filtering ? 1 : 0;
    }

    /** Convenient method for JAXB
     *
     * @param f filtering state, 0 meaning false
     */
    public void setFilteringAsInt(int f) {
        // Any non-zero value, negatives included, sets filtering. The alarm setter follows the
        // same rule.
        m_filtering = 0 != f;
    }

    public boolean getAlarm() {
        return m_alarm;
    }

    public void setAlarm(boolean a) {
        m_alarm = a;
    }

    /** Convenient method for JAXB
     *
     * @return 1 if alarm, otherwise 0
     */
    public int getAlarmAsInt() {
        return m_alarm ? 1 : 0;
    }

    /** Convenient method for JAXB
     *
     * @param a alarm state, 0 meaning false
     */
    public void setAlarmAsInt(int a) {
        m_alarm = 0 != a;
    }

    @Override
    public String toString() {
        String nl = System.getProperty("line.separator");
        // The flags are formatted as "true" or "false", and the text ends with the platform line
        // separator.
        return String.format("LiftState (Filtering=%s Alarme=%s)%s", String.valueOf(m_filtering),
                String.valueOf(m_alarm), nl);
    }

}
