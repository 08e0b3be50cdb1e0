package com.lorvatix.xnet.model.material.aec.vihfs;

import java.io.Serializable;

/**
 * Initialisation parameters for the handfree library
 */
public class VicHfsInitParams implements Cloneable, Serializable {
    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Statics
    // /////////////////////////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = 1L;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Sampling rate of the signal to process.
     **/
    private int u2SamplingRate;
    /**
     * Number of samples in a frame (should be either 10 ms or 20 ms of the
     * selected sampling rate). (it is the number of samples and not bytes).
     **/
    private int u2FrameLen;
    /**
     * The estimated round-trip delay of the audio controller in millisecond
     * unit.
     **/
    private int u2AudioDelay;
    /**
     * The estimated round-trip delay of the Telco line in millisecond unit.
     **/
    private int u2LineDelay;
    /**
     * The number of tail samples (1 sample length = 1 / sampling rate) of the
     * echo to be removed, This parameter must be set according to the number of
     * samples in a frame. ((not in byte))
     **/
    private int u2AecTailLen;
    /**
     * The number of tail samples (1 sample length = 1 / sampling rate) of the
     * echo to be removed, This parameter must be set according to the number of
     * samples in a frame. (not in bytes).
     **/
    private int u2LecTailLen;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // Public interface
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getU2SamplingRate() {
        // Stored and returned as given; no range check happens here, so zero or negative rates
        // pass through unchanged.
        return u2SamplingRate;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iSamplingRate the new value.
     */
    public void setU2SamplingRate(int iSamplingRate) {
        u2SamplingRate = iSamplingRate;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getU2FrameLen() {
        return u2FrameLen;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iFrameLen the new value.
     */
    public void setU2FrameLen(int iFrameLen) {
        // Counts samples, not bytes. At 16000 Hz a 10 ms frame is 160 samples and a 20 ms frame is
        // 320. Nothing here checks it against the sampling rate.
        u2FrameLen = iFrameLen;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getU2AudioDelay() {
        return u2AudioDelay;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iAudioDelay the new value.
     */
    public void setU2AudioDelay(int iAudioDelay) {
        u2AudioDelay = iAudioDelay;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getU2LineDelay() {
        return u2LineDelay;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iLineDelay the new value.
     */
    public void setU2LineDelay(int iLineDelay) {
        u2LineDelay = iLineDelay;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getU2AecTailLen() {
        return u2AecTailLen;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iAecTailLen the new value.
     */
    public void setU2AecTailLen(int iAecTailLen) {
        // The tail length is in samples, like the frame length. Nothing here ties the two
        // together, so callers must keep them consistent.
        u2AecTailLen = iAecTailLen;
    }

    /**
     * Returns the corresponding attribute.
     *
     * @return the corresponding attribute.
     */
    public int getU2LecTailLen() {
        return u2LecTailLen;
    }

    /**
     * Sets the corresponding attribute.
     *
     * @param iLecTailLen the new value.
     */
    public void setU2LecTailLen(int iLecTailLen) {
        u2LecTailLen = iLecTailLen;
    }

    /**
     * Every field is an int, so the shallow copy from super.clone() shares nothing with the
     * original. The class implements Cloneable, so the declared exception is not thrown here, but
     * callers must still handle it.
     */
    @Override
    public VicHfsInitParams clone() throws CloneNotSupportedException {
        return (VicHfsInitParams) super.clone();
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

        if (!(obj instanceof VicHfsInitParams)) {
            return false;
        }

        VicHfsInitParams object = (VicHfsInitParams) obj;

        if (object.u2SamplingRate != u2SamplingRate) {
            return false;
        }
        if (object.u2FrameLen != u2FrameLen) {
            return false;
        }
        if (object.u2AudioDelay != u2AudioDelay) {
            return false;
        }
        if (object.u2LineDelay != u2LineDelay) {
            return false;
        }
        if (object.u2AecTailLen != u2AecTailLen) {
            return false;
        }
        if (object.u2LecTailLen != u2LecTailLen) {
            return false;
        }

        return true;
    }

    /**
     * Hashes on the sampling rate alone. Equal instances always share it, so this agrees with
     * equals, but instances that differ only in other fields collide.
     */
    @Override
    public int hashCode() {
        return u2SamplingRate;
    }

}
