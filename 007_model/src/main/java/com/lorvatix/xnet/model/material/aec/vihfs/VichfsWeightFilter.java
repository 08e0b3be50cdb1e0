package com.lorvatix.xnet.model.material.aec.vihfs;

import java.io.Serializable;

/**
 * FIlter parameters.
 */
public class VichfsWeightFilter implements Cloneable, Serializable {
    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Statics
    // /////////////////////////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = 1L;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    /** Center frequency of the filter (Hz). Default : 0.00 */
    private double freq;
    /** Gain of the filter (dB). Default : 0.00 */
    private double gain;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Public interface
    // /////////////////////////////////////////////////////////////////////////////////////////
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
     * @param f the new value.
     */
    public void setFreq(double f) {
        freq = f;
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
     * @param g the new value.
     */
    public void setGain(double g) {
        gain = g;
    }

    /**
     * Both fields are doubles, so the shallow copy from super.clone() shares nothing with the
     * original.
     */
    @Override
    protected VichfsWeightFilter clone() throws CloneNotSupportedException {
        return (VichfsWeightFilter) super.clone();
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

        if (!(obj instanceof VichfsWeightFilter)) {
            return false;
        }

        VichfsWeightFilter object = (VichfsWeightFilter) obj;

        // Doubles are compared with !=. NaN in either field makes two distinct instances unequal,
        // while 0.0 and -0.0 match.
        if (object.freq != freq) {
            return false;
        }
        if (object.gain != gain) {
            return false;
        }

        return true;
    }

    /**
     * A constant keeps hashCode consistent with equals for any field values. The cost is that
     * every instance falls into the same hash bucket.
     */
    @Override
    public int hashCode() {
        return 50;
    }

}
