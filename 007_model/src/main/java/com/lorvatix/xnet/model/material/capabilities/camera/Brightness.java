/*
 * Holds a brightness setting as a default value plus its allowed minimum and maximum. When built
 * with no arguments these are 0, -64 and 64. It offers value equality over the three numbers, a
 * field-by-field clone and a one-line text form.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

/**
 * This class represents the brightness parameters .
 */
public class Brightness implements Cloneable {

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    private int m_default = 0;
    private int m_min = -64;
    private int m_max = 64;
    // ////////////////////////////////////
    // Constructors.
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public Brightness() {

    }

    /**
     * Constructor 2
     */
    public Brightness(int def, int min, int max) {
        // The three values go through the setters and are stored as given. Nothing checks their
        // order, so a default outside min..max is kept as is.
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
        // Hashing on the default alone is consistent with equals, which also requires equal
        // defaults. Instances that differ only in min or max share a hash but still compare
        // unequal.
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
        if (!(obj instanceof Brightness)) {
            return false;
        }
        Brightness other = (Brightness) obj;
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
    protected Brightness clone() {
        Brightness res = null;
        try {
            // Object.clone only throws when a class lacks Cloneable, which this class has. All
            // fields are ints, so the copy is fully independent of the original.
            res = (Brightness) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // With the built-in values this prints "Brightness - id :0 min: -64 max: 64" plus the line
        // separator. The "id" label shows the default value.
        sb.append("Brightness - id :").append(m_default).append(" min: ")
                .append(m_min).append(" max: ").append(m_max).append(nl);
        return sb.toString();
    }
}
