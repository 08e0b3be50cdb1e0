/*
 * Holds the mode and the three thresholds of an impedance input (short circuit, state and open
 * circuit, as toString labels them), starting from the class defaults. Values come in through the
 * no-argument constructor plus setters, or through the four-argument constructor, which routes
 * through the same setters; nothing checks their order or range. equals compares the mode by
 * identity and each threshold through EqualHelp. clone is a field copy that fully separates the
 * two objects, because every field is a primitive or an enum constant.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Class regrouping parameters of an impedant input
 */
public final class ImpedanceParams implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Display bounds for a reading; the default thresholds below all lie inside them (0.5, 2.25
     * and 4.0 within 0 to 4.5).
     */
    public static double VD4LECT_DISPLAY_MIN_VALUE = 0.;
    public static double VD4LECT_DISPLAY_MAX_VALUE = 4.5;

    // for 4 det default values
    public static final double VD4LECT_DEFAULT_SCTHRESHOLD = 0.5;
    public static final double VD4LECT_DEFAULT_STATETHRESHOLD = 2.25;
    public static final double VD4LECT_DEFAULT_OCTHRESHOLD = 4.;

    public static enum InputImpedanceMode {

        IIM_Unknown, IIM_Normal
    };

    /**
     * A fresh object takes the normal mode and the three defaults, so new ImpedanceParams() holds
     * the same values as new ImpedanceParams(IIM_Normal, 0.5, 2.25, 4.).
     */
    private InputImpedanceMode m_mode = InputImpedanceMode.IIM_Normal;
    private double m_scThreshold = VD4LECT_DEFAULT_SCTHRESHOLD;
    private double m_stateThreshold = VD4LECT_DEFAULT_STATETHRESHOLD;
    private double m_ocThreshold = VD4LECT_DEFAULT_OCTHRESHOLD;

    public ImpedanceParams() {

    }

    /**
     * Assigns through the setters rather than the fields, and accepts any values, including an sc
     * threshold above oc.
     */
    public ImpedanceParams(InputImpedanceMode mode, double sc, double state, double oc) {

        setMode(mode);
        setScThreshold(sc);
        setStateThreshold(state);
        setOcThreshold(oc);
    }

    public InputImpedanceMode getMode() {
        return m_mode;
    }

    public void setMode(InputImpedanceMode m) {
        this.m_mode = m;
    }

    public double getScThreshold() {
        return m_scThreshold;
    }

    public void setScThreshold(double t) {
        this.m_scThreshold = t;
    }

    public double getStateThreshold() {
        return m_stateThreshold;
    }

    public void setStateThreshold(double t) {
        this.m_stateThreshold = t;
    }

    public double getOcThreshold() {
        return m_ocThreshold;
    }

    public void setOcThreshold(double t) {
        this.m_ocThreshold = t;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Input Impedance params :").append(nl);
        sb.append("\tMode = ").append(m_mode).append(nl);
        sb.append("\tShort circuit threshold = ").append(m_scThreshold).append(nl);
        sb.append("\tState threshold = ").append(m_stateThreshold).append(nl);
        sb.append("\tOpen circuit threshold = ").append(m_ocThreshold).append(nl);

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof ImpedanceParams)) {
            return false;
        }

        ImpedanceParams other = (ImpedanceParams) obj;

        // Enum constants are singletons, so reference comparison is enough for the mode.
        if (other.m_mode != m_mode) {
            return false;
        }
        // The doubles are compared through EqualHelp rather than with ==, so the rule for
        // floating-point equality stays in one shared helper.
        if (EqualHelp.areEquals(other.m_scThreshold, m_scThreshold) == false) {
            return false;
        }
        if (EqualHelp.areEquals(other.m_stateThreshold, m_stateThreshold) == false) {
            return false;
        }
        if (EqualHelp.areEquals(other.m_ocThreshold, m_ocThreshold) == false) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        assert false : "hashCode not designed";
        return 42; // any arbitrary constant will do
    }

    @Override
    public ImpedanceParams clone() throws CloneNotSupportedException {
        // super.clone copies the mode reference and the three doubles; none of them is a mutable
        // object, so the copy shares no state with the original.
        return (ImpedanceParams) super.clone();
    }
}
