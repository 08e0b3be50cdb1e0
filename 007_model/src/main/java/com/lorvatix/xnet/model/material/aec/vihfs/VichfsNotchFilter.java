package com.lorvatix.xnet.model.material.aec.vihfs;

import java.io.Serializable;

/**
 * Programmable notch filter properties.
 */
public class VichfsNotchFilter implements Cloneable, Serializable {
    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Statics
    // /////////////////////////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = 1L;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Enables (1) / disables (0) the notch filter. Default : 0.
     */
    private int enable;
    /**
     * Center frequency of the filter (Hz). Default : 0.00 .
     */
    private double freq;
    /**
     * Gain of the filter (dB). Default : 0.00.
     */
    private double gain;
    /**
     * Bandwidth of the filter (Hz). Default : 0.00 .
     */
    private double bandwith;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Public interface
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getEnable() {
        return enable;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iEnable the new value.
     */
    public void setEnable(int iEnable) {
        // Only 0 and 1 are documented values. Any other int is stored unchanged.
        enable = iEnable;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public double getFreq() {
        return freq;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param fFreq the new value.
     */
    public void setFreq(double fFreq) {
        freq = fFreq;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public double getGain() {
        return gain;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param fGain the new value.
     */
    public void setGain(double fGain) {
        gain = fGain;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public double getBandwith() {
        return bandwith;
    }
    /**
     * Sets the corresponding attribute.
     *
     * @param fBandwith the new value.
     */
    public void setBandwith(double fBandwith) {
        bandwith = fBandwith;
    }

    /**
     * All fields are primitives, so the shallow copy is independent of the original. Being
     * protected, it is callable only from this package and subclasses.
     */
    @Override
    protected VichfsNotchFilter clone() throws CloneNotSupportedException {
        return (VichfsNotchFilter) super.clone();
    }

    /**
     * Compare 2 instances.
     *
     * @param obj The object to compare to.
     *
     * @return true if equals, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof VichfsNotchFilter)) {
            return false;
        }

        VichfsNotchFilter object = (VichfsNotchFilter) obj;

        if (object.enable != enable) {
            return false;
        }
        // Doubles are compared with !=. A NaN field never matches, so two distinct instances
        // holding NaN are never equal, while 0.0 and -0.0 do match.
        if (object.freq != freq) {
            return false;
        }
        if (object.gain != gain) {
            return false;
        }
        if (object.bandwith != bandwith) {
            return false;
        }

        return true;
    }

    /**
     * Hashes on enable alone, which equal instances always share. Enabled filters with different
     * frequencies therefore collide.
     */
    @Override
    public int hashCode() {
        return enable;
    }

}
