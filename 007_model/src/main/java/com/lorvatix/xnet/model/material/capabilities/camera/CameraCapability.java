/*
 * Wraps one camera description as the camera part of the hardware capabilities. Equality, hashing
 * and the text form all defer to that description, and cloning keeps the same description object.
 * Without a description the wrapper hashes to 0 and prints as "Camera : null".
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * This class represents the camera capabilities.
 */
public class CameraCapability implements Cloneable {

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    private CameraDesc m_cameraDesc = null;

    // ////////////////////////////////////
    // Constructors.
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public CameraCapability() {

    }

    /**
     * Constructor 2
     */
    public CameraCapability(CameraDesc cameraDesc) {
        // Stores the reference as given, so a null description is allowed.
        this.m_cameraDesc = cameraDesc;
    }

    // ////////////////////////////////////
    // Public interface.
    // ////////////////////////////////////
    /**
     * Returns the camera description.
     * 
     * @return the camera description.
     */
    public CameraDesc getCameraDesc() {
        return null != m_cameraDesc ? m_cameraDesc : null;
    }

    /**
     * Sets the camera description.
     * 
     * @param c the camera description.
     */
    public void setCameraDesc(CameraDesc c) {
        m_cameraDesc = c;
    }

    @Override
    protected CameraCapability clone() throws CloneNotSupportedException {
        // The field is already copied by super.clone. The assignment keeps the same description
        // object, so the copy and the original share it and every mutable part inside it.
        CameraCapability clone = (CameraCapability) super.clone();
        clone.m_cameraDesc = m_cameraDesc;
        return clone;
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
        if (!(obj instanceof CameraCapability)) {
            return false;
        }
        CameraCapability other = (CameraCapability) obj;

        if (!EqualHelp.areEquals(m_cameraDesc, other.m_cameraDesc)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which compares only this one field.
        return null != m_cameraDesc ? m_cameraDesc.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Camera : ");
        // StringBuilder.append writes "null" for a missing description, so nothing here can throw.
        sb.append(m_cameraDesc);
        return sb.toString();
    }

}
