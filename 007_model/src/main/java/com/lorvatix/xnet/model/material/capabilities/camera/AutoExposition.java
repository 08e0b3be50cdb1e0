/*
 * Holds an auto-exposure setting as a default value plus its allowed minimum and maximum. When
 * built with no arguments these are 52, 0 and 255. It offers value equality over the three
 * numbers, a field-by-field clone and a one-line text form.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

/**
 * This class represents the autoExposittion parameters .
 */
public class AutoExposition implements Cloneable {

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    private int m_default = 52;
    private int m_min = 0;
    private int m_max = 255;
    // ////////////////////////////////////
    // Constructors.
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public AutoExposition() {

    }

    /**
     * Constructor 2
     */
    public AutoExposition(int def, int min, int max) {
        // The three values go through the setters and are stored as given. Nothing checks that the
        // default lies between min and max.
        setDef(def);
        setMin(min);
        setMax(max);
    }

    // ////////////////////////////////////
    // Public interface.
    // ////////////////////////////////////
    public int getDef() {
        return m_default;
    }

    public void setDef(int d) {
        m_default = d;
    }

    public int getMin() {
        return m_min;
    }

    public void setMin(int min) {
        m_min = min;
    }

    public int getMax() {
        return m_max;
    }

    public void setMax(int max) {
        m_max = max;
    }

    @Override
    public int hashCode() {
        // Hashing on the default alone stays consistent with equals, since equal instances always
        // share the default.
        return m_default;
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
        if (!(obj instanceof AutoExposition)) {
            return false;
        }
        AutoExposition other = (AutoExposition) obj;
        if (other.m_default != m_default) {
            return false;
        }
        if (other.m_min != m_min) {
            return false;
        }
        if (other.m_max != m_max) {
            return false;
        }
        return true;
    }

    @Override
    protected AutoExposition clone() {
        AutoExposition res = null;
        try {
            // Object.clone only throws when a class lacks Cloneable, which this class has. All
            // three fields are ints, so the copy shares no state with the original.
            res = (AutoExposition) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // With the built-in values this prints "AutoExposition - id :52 min: 0 max: 255" followed
        // by the platform line separator. The "id" label shows the default value.
        sb.append("AutoExposition - id :").append(m_default).append(" min: ")
                .append(m_min).append(" max: ").append(m_max).append(nl);
        return sb.toString();
    }

}
