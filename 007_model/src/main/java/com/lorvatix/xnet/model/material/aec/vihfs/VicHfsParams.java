package com.lorvatix.xnet.model.material.aec.vihfs;

import java.io.Serializable;
import java.util.Objects;

/**
 * Run-time parameters for the handfree library: its programmable notch filter and its weight
 * filter.
 */
public class VicHfsParams implements Cloneable, Serializable {
    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Statics
    // /////////////////////////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = 1L;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Programmable notch filter.
     **/
    private VichfsNotchFilter notchFilter = new VichfsNotchFilter();
    /**
     * Weight filter.
     **/
    private VichfsWeightFilter weightFilter = new VichfsWeightFilter();

    /**
     * Both filters are cloned, so changing the copy's filters leaves this instance unchanged.
     */
    @Override
    public VicHfsParams clone() throws CloneNotSupportedException {
        VicHfsParams clone = (VicHfsParams) super.clone();
        clone.notchFilter = (notchFilter != null) ? notchFilter.clone() : null;
        clone.weightFilter = (weightFilter != null) ? weightFilter.clone() : null;
        return clone;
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

        if (!(obj instanceof VicHfsParams)) {
            return false;
        }

        VicHfsParams object = (VicHfsParams) obj;

        if (!Objects.equals(object.notchFilter, notchFilter)) {
            return false;
        }
        if (!Objects.equals(object.weightFilter, weightFilter)) {
            return false;
        }

        return true;
    }

    /**
     * Hashes on the notch filter, which equal instances share.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(notchFilter);
    }

}
