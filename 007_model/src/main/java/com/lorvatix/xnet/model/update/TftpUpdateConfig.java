package com.lorvatix.xnet.model.update;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Objects;

/**
 * A TFTP update configuration. equals compares server, directory, mode and interval only, so two
 * configs with different IDs can be equal.
 */
public class TftpUpdateConfig extends XNetObject implements Cloneable {

    // ===============================================================================================================
    // Serialization
    // ===============================================================================================================

    private static final long serialVersionUID = 1L;

    /**
     * Default value of the update check frequency
     */
    public static final int DEFAULT_UPDATE_FREQUENCY = 30;

    /**
     * Minimum value supported for update check frequency
     */
    public static final int MIN_UPDATE_FREQUENCY = 10;

    /**
     * Maximum value supported for update check frequency
     */
    public static final int MAX_UPDATE_FREQUENCY = 50000;

    // ===============================================================================================================
    // Nested classes
    // ===============================================================================================================

    public enum TftpUpdateMode {
        /**
         * Update only when the unit starts up
         */
        TFTP_STARTUP,
        /**
         * Update at a fixed time interval
         */
        TFTP_INTERVAL,
        /**
         * Update run manually by user
         */
        TFTP_MANUAL
    }

    // ===============================================================================================================
    // Attributes
    // ===============================================================================================================

    /**
     * Object attributes
     */
    private String m_serverAddr = null;
    private String m_updateDirectory = null;
    /**
     * A new config starts in manual mode, so nothing runs until a mode is chosen.
     */
    private TftpUpdateMode m_mode = TftpUpdateMode.TFTP_MANUAL;
    /**
     * Starts at 1800, which lies inside MIN_UPDATE_FREQUENCY..MAX_UPDATE_FREQUENCY but differs
     * from DEFAULT_UPDATE_FREQUENCY. setInterval stores whatever it is given.
     */
    private int m_interval = 1800;

    // ===============================================================================================================
    // Constructors
    // ===============================================================================================================

    /**
     * Create an empty TFTP update config object
     */
    public TftpUpdateConfig() {
        super(20);
    }

    // ===============================================================================================================
    // Public Services
    // ===============================================================================================================

    /**
     * Get the TFTP server address
     *
     * @return the server address. Returns null if no address set for TFTP server.
     */
    public String getServerAddr() {
        return m_serverAddr;
    }

    /**
     * Set the TFTP server address
     *
     * @param serverAddr
     *            the TFTP server address. null could be used to remove the address from configuration
     */
    public void setServerAddr(String serverAddr) {
        m_serverAddr = serverAddr;
        // An empty string is stored as null, so "" and null compare equal in equals and both print
        // as null.
        if (null != m_serverAddr && 0 == m_serverAddr.length()) {
            m_serverAddr = null;
        }
    }

    /**
     * Get the TFTP update directory
     *
     * @return the directory where we can find the update file. Returns null if not set
     */
    public String getUpdateDirectory() {
        return m_updateDirectory;
    }

    /**
     * Set the TFTP update directory
     *
     * @param updateDirectory
     *            the update directory. null could be used to remove the directory from configuration
     */
    public void setUpdateDirectory(String updateDirectory) {
        m_updateDirectory = updateDirectory;
        // An empty string is stored as null, the same way as the server address.
        if (null != m_updateDirectory && 0 == m_updateDirectory.length()) {
            m_updateDirectory = null;
        }
    }

    /**
     * Get the TFTP update mode.
     *
     * @return the TFTP update mode
     */
    public TftpUpdateMode getMode() {
        return m_mode;
    }

    /**
     * Set the TFTP update mode.
     *
     * @param mode
     *            the TFTP update mode
     */
    public void setMode(TftpUpdateMode mode) {
        // Stored as given. Null is accepted and takes part in equals and toString.
        m_mode = mode;
    }

    /**
     * Get the update check frequency. This attribute is used for TFTP_INTERVAL mode.
     *
     * @return the update check frequency.
     */
    public int getInterval() {
        return m_interval;
    }

    /**
     * Set the update check frequency. This attribute is used for TFTP_INTERVAL mode.
     *
     * @param interval
     *            the update check frequency.
     */
    public void setInterval(int interval) {
        // No range check: values outside MIN_UPDATE_FREQUENCY..MAX_UPDATE_FREQUENCY are kept
        // unchanged.
        m_interval = interval;
    }

    /**
     * Override the equals method. Does not consider the object ID.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // instanceof also rejects null and accepts subclasses.
        if (!(obj instanceof TftpUpdateConfig)) {
            return false;
        }

        TftpUpdateConfig other = (TftpUpdateConfig) obj;
        if (!EqualHelp.areEquals(m_serverAddr, other.m_serverAddr)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_updateDirectory, other.m_updateDirectory)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_mode, other.m_mode)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_interval, other.m_interval)) {
            return false;
        }

        return true;

    }

    /**
     * Override the hashCode method. Uses the same fields as equals and does not consider the object ID.
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return Objects.hash(m_serverAddr, m_updateDirectory, m_mode, Integer.valueOf(m_interval));
    }

    /**
     * Override the toString method.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // The ID is printed here even though equals ignores it.
        sb.append(String.format("Tftp update config (gid=%d): ", Integer.valueOf(getId()))).append(nl);
        sb.append("\tserver = ").append(m_serverAddr).append(nl);
        sb.append("\tdirectory = ").append(m_updateDirectory).append(nl);
        sb.append("\tmode = ").append(m_mode).append(nl);
        sb.append("\tInterval = ").append(m_interval).append(nl);

        return sb.toString();

    }

    /**
     * Shallow copy. This class adds only String, enum and int fields, so nothing here needs deep
     * copying.
     */
    @Override
    public TftpUpdateConfig clone() throws CloneNotSupportedException {
        // Note: No specific attributes for now so call the super clone implementation directly
        return (TftpUpdateConfig) super.clone();
    }

    @Override
    public XObjectId getXObjectId() {
        // A new identifier is built on every call from the type and the current getId().
        return new XObjectId(XNetObjectType.TftpUpdateConfig, getId());
    }

}
