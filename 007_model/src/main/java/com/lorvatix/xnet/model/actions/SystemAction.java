package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * The class that describe a System Action.
 */
public class SystemAction extends XAction {
    /**
     * Serial identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All possible System Action types.
     */
    public static enum SystemActionType {
        /**
         * Firmware codes start at 1, so no constant maps to 0. As with RadioActionType, use
         * getFirmwareValue instead of ordinal().
         */
        GipcCardsDiscovery(1), GipcStationsDiscovery(2), GipcChgStationMaylisAddress(3), GipcChgSendMaylisConfigToStation(
                4), GipcChgSendMaylisConfigToAll(5), GipcChgResetMaylisConfigResults(6), GipcRAZMaylisStation(7), GipcChgMaylisCardAddress(
                8), X2SayIP(9), X2SayMsg(10), LoginFailed(11), SynchronicEnterButton(12);

        /**
         * Actual value of the message type.
         */
        private final int m_firmwareValue;

        /**
         * Constructor.
         */
        SystemActionType(int val) {
            m_firmwareValue = val;
        }

        /**
         * Convert to firmware value.
         */
        public int getFirmwareValue() {
            return m_firmwareValue;
        }

        @Override
        public String toString() {
            // Prints the numeric firmware code, so for example X2SayIP prints "9" rather than its
            // name.
            return String.valueOf(m_firmwareValue);
        }
    }

    /**
     * Type of system action.
     */
    public SystemActionType m_type = null;

    /**
     * An optional parameter for the action.
     */
    public String m_param1 = null;

    /**
     * An optional parameter for the action.
     */
    public String m_param2 = null;

    // METHODS

    /**
     * Getter for attribute m_type.
     */
    public SystemActionType getType() {
        return m_type;
    }

    /**
     * Setter for attribute m_type.
     */
    public void setType(SystemActionType t) {
        m_type = t;
    }

    /**
     * Getter for attribute m_param1.
     */
    public String getParam1() {
        return m_param1;
    }

    /**
     * Setter for attribute m_param1.
     */
    public void setParam1(String p) {
        m_param1 = p;
    }

    /**
     * Getter for attribute m_param2.
     */
    public String getParam2() {
        return m_param2;
    }

    /**
     * Setter for attribute m_param2.
     */
    public void setParam2(String p) {
        m_param2 = p;
    }

    /**
     * Constructor.
     * 
     * @param gid
     *            Id of target module.
     */
    public SystemAction(int gid) {
        super(gid);
    }

    /**
     * Constructor.
     * 
     * @param gid
     *            Id of target gateway.
     * @param sat
     *            Type of action.
     * @param p1
     *            First optional parameter for this sys action.
     * @param p2
     *            Second optional parameter for this sys action.
     */
    public SystemAction(int gid, SystemActionType sat, String p1, String p2) {
        // Both parameters are stored as given. Types that need none receive null for both.
        this(gid);
        setType(sat);
        setParam1(p1);
        setParam2(p2);
    }

    /**
     * Creates an action for card discovery.
     * 
     * @param gid
     *            : the target gateway Id.
     */
    public static SystemAction createActionForCardDiscovery(int gid) {
        return new SystemAction(gid, SystemActionType.GipcCardsDiscovery, null, null);
    }

    /**
     * Creates an action for stations discovery.
     * 
     * @param gid
     *            : the target gateway Id.
     */
    public static SystemAction createActionForStationsDiscovery(int gid) {
        return new SystemAction(gid, SystemActionType.GipcStationsDiscovery, null, null);
    }

    /**
     * Creates an action for changing a station's address.
     * 
     * @param gid
     *            : the target gateway Id.
     * @param mac
     *            : the mac address of the target station.
     * @param newMaylisAddress
     *            : the new Maylis address of the target station.
     */
    public static SystemAction createActionForStationAddrChg(int gid, String mac, String newMaylisAddress) {
        // Parameter order matters: param1 holds the MAC address and param2 the new address.
        return new SystemAction(gid, SystemActionType.GipcChgStationMaylisAddress, mac, newMaylisAddress);
    }

    /**
     * Creates an action for sending configuration to one station.
     * 
     * @param gid
     *            : the target gateway Id.
     * @param maylisAddress
     *            : the identifier of the station.
     */
    public static SystemAction createActionForSendConfigToOne(int gid, int maylisAddress) {
        // The address goes into param1 as a decimal string, so 17 becomes "17". param2 stays null.
        return new SystemAction(gid, SystemActionType.GipcChgSendMaylisConfigToStation, String.valueOf(maylisAddress),
                null);
    }

    /**
     * Creates an action for sending configuration to all stations.
     * 
     * @param gid
     *            : the target gateway Id.
     */
    public static SystemAction createActionForSendConfigToAll(int gid) {
        return new SystemAction(gid, SystemActionType.GipcChgSendMaylisConfigToAll, null, null);
    }

    /**
     * Creates an action for resetting send transfer status.
     * 
     * @param gid
     *            : the target gateway Id.
     */
    public static SystemAction createActionForSendResetTransferStatus(int gid) {
        return new SystemAction(gid, SystemActionType.GipcChgResetMaylisConfigResults, null, null);
    }

    @Override
    public XObjectId getXObjectId() {
        // Always identified as a module-type object built from the group id.
        return new XObjectId(XNetObjectType.ModuleType, getGId());
    }
}
