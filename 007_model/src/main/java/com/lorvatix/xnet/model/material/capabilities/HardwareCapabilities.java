/*
 * Holds a device's hardware capabilities as a configuration object. At present the only part is a
 * camera capability. Equality, hashing, cloning and the text form all go through that one camera
 * value, with equality decided by EqualHelp.areEquals. isEqual wraps equals and reports a mismatch
 * by adding the HardwareCapabilities object type to a collection the caller passes in, so callers
 * can gather which kinds of configuration object differ.
 */
package com.lorvatix.xnet.model.material.capabilities;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.capabilities.camera.CameraCapability;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * This class represents hardware capabilities.
 */
public class HardwareCapabilities implements XNetConfigObject {

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * The camera capabilities.
     */
    private CameraCapability m_camera = null;
    // ////////////////////////////////////
    // Constructors
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public HardwareCapabilities() {

    }

    /**
     * Constructor 2
     */
    public HardwareCapabilities(CameraCapability camera) {
        // Stores the reference as given, so a null camera is accepted here.
        m_camera = camera;
    }

    // ////////////////////////////////////
    // Public interface.
    // ////////////////////////////////////
    /**
     * Returns the camera capabilities.
     * 
     * @return the camera capabilities.
     */
    public CameraCapability getCamera() {
        return m_camera;
    }

    /**
     * Sets the camera capabilities.
     * 
     * @param c the camera capabilities.
     */
    public void setCamera(CameraCapability c) {
        m_camera = c;
    }

    /**
     * Compare 2 objects.
     * 
     * @param obj the other object.
     * @return <code>true</code> if equals, <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HardwareCapabilities)) {
            return false;
        }
        HardwareCapabilities other = (HardwareCapabilities) obj;

        if (!EqualHelp.areEquals(m_camera, other.m_camera)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A missing camera hashes to 0. Otherwise the camera's own hash is used, which agrees with
        // equals because equals compares only the camera.
        return m_camera == null ? 0 : m_camera.hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // super.clone already copies the field. The explicit assignment keeps the same camera
        // object rather than a copy, so changes made through that shared object show in both the
        // clone and the original.
        HardwareCapabilities clone = (HardwareCapabilities) super.clone();
        clone.m_camera = m_camera;
        return clone;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HardwareCapabilities : ").append(m_camera);
        return sb.toString();
    }

    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
        boolean isEquals = equals(o);
        if (!isEquals) {
            // A null collection is allowed. The equality result is still returned; it just isn't
            // recorded anywhere.
            if (null != mismatched) {
                mismatched.add(XNetObjectType.HardwareCapabilities);
            }
        }
        return isEquals;
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // Returns a copy of the static array, so a caller that writes into the result can't change
        // the types reported to later callers.
        return s_types.clone();
    }
    private static final XNetObjectType[] s_types = { XNetObjectType.HardwareCapabilities };
}
