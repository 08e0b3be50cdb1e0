package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.media.radio.RadioStream;

/**
 * The class that describe a radio action.
 */
public class RadioAction extends XAction {
    /**
     * Serial identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Possible types of radio action.
     */
    public static enum RadioActionType {
        /**
         * Each constant carries its own firmware code. Conversions should go through
         * getFirmwareValue rather than ordinal(); the two happen to coincide for this list but are
         * independent.
         */
        ERREUR(0), RADIO_ENABLE(1), CHANGE_STREAM_PROFILE(2), NEXT_STREAM(3), PREVIOUS_STREAM(4), DISABLE_BP_RADIO(5), DISABLE_BP_VOLUME(
                6), SET_VOLUME(7), VOLUME_INCREASE(8), VOLUME_DECREASE(9), PLAY_CUSTOM_STREAM(10);

        /**
         * Actual value of the message type.
         */
        private final int m_firmwareValue;

        /**
         * Constructor.
         */
        RadioActionType(int val) {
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
            // Prints the numeric firmware code, not the constant name. For example, SET_VOLUME
            // prints "7".
            return String.valueOf(m_firmwareValue);
        }
    }

    /**
     * Type of radio action.
     */
    private RadioActionType m_type = null;

    /**
     * An optional parameter for the action.
     */
    private String m_param1 = null;

    /**
     * A radio stream containing information about the stream to play.
     */
    private RadioStream m_stream = null;

    // METHODS

    /**
     * Getter for attribute m_type.
     */
    public RadioActionType getType() {
        return m_type;
    }

    /**
     * Setter for attribute m_type.
     */
    public void setType(RadioActionType t) {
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
     * Getter for attribute m_stream.
     */
    public RadioStream getStream() {
        return m_stream;
    }

    /**
     * Setter for attribute m_stream.
     */
    public void setStream(RadioStream s) {
        m_stream = s;
    }

    /**
     * Constructor.
     * 
     * @param gid
     *            Id of target module.
     */
    public RadioAction(int gid) {
        super(gid);
    }

    /**
     * Constructor.
     * 
     * @param gid
     *            Id of target module.
     * @param rat
     *            Type of action.
     * @param p1
     *            Optional parameter for the action.
     */
    public RadioAction(int gid, RadioActionType rat, String p1) {
        // Type and parameter are stored as given, and the parameter is not checked against the
        // type.
        this(gid);
        setType(rat);
        setParam1(p1);
    }

    /**
     * Build a new start stop radio action.
     * 
     * @param gid
     *            Id of target module.
     * @param stop
     *            Whether the action is start or stop.
     * @return RadioAction
     */
    public static RadioAction createActionStartStopRadio(int gid, boolean stop) {
        // The polarity is inverted relative to the flag: stop = true sends "0" and stop = false
        // sends "1".
        return new RadioAction(gid, RadioActionType.RADIO_ENABLE, stop ? "0" : "1");
    }

    /**
     * Build a new change profile action.
     * 
     * @param gid
     *            Id of target module.
     * @param profileId
     *            Id of the profile to change.
     * @return RadioAction
     */
    public static RadioAction createActionchangeProfile(int gid, int profileId) {
        // The profile id travels as a decimal string, so 12 becomes "12".
        return new RadioAction(gid, RadioActionType.CHANGE_STREAM_PROFILE, String.valueOf(profileId));
    }

    /**
     * Build a new play next stream action.
     * 
     * @param gid
     *            Id of target module.
     * @return RadioAction
     */
    public static RadioAction createActionNextStream(int gid) {
        // Actions that take no argument leave param1 null.
        return new RadioAction(gid, RadioActionType.NEXT_STREAM, null);
    }

    /**
     * Build a new play previous stream action.
     * 
     * @param gid
     *            Id of target module.
     * @return RadioAction
     */
    public static RadioAction createActionPreviousStream(int gid) {
        return new RadioAction(gid, RadioActionType.PREVIOUS_STREAM, null);
    }

    /**
     * Build a new Disable BP radio action.
     * 
     * @param gid
     *            Id of target module.
     * @return RadioAction
     */
    public static RadioAction createActionDisableRadioBP(int gid) {
        return new RadioAction(gid, RadioActionType.DISABLE_BP_RADIO, null);
    }

    /**
     * Build a new Disable BP volume action.
     * 
     * @param gid
     *            Id of target module.
     * @return RadioAction
     */
    public static RadioAction createActionDisableVolumeBP(int gid) {
        return new RadioAction(gid, RadioActionType.DISABLE_BP_VOLUME, null);
    }

    /**
     * Build a new Set volume action.
     * 
     * @param gid
     *            Id of target module.
     * @param volume
     *            Value to set the current volume to.
     * @return RadioAction
     */
    public static RadioAction createActionSetVolume(int gid, int volume) {
        // The volume is passed through as a decimal string with no range check, so -3 becomes
        // "-3".
        return new RadioAction(gid, RadioActionType.SET_VOLUME, String.valueOf(volume));
    }

    /**
     * Build a new increase volume action.
     * 
     * @param gid
     *            Id of target module.
     * @return RadioAction
     */
    public static RadioAction createActionVolumeIncrease(int gid) {
        return new RadioAction(gid, RadioActionType.VOLUME_INCREASE, null);
    }

    /**
     * Build a new decrease volume action.
     * 
     * @param gid
     *            Id of target module.
     * @return RadioAction
     */
    public static RadioAction createActionVolumeDecrease(int gid) {
        return new RadioAction(gid, RadioActionType.VOLUME_DECREASE, null);
    }

    /**
     * Build a new play custom stream action.
     * 
     * @param gid
     *            Id of target module.
     * @param s
     *            The stream to play.
     * @return RadioAction
     */
    public static RadioAction createActionPlayCustomStream(int gid, RadioStream s) {
        // This action carries its data in the stream field. param1 stays null.
        RadioAction rad = new RadioAction(gid, RadioActionType.PLAY_CUSTOM_STREAM, null);
        // A null stream is stored as is.
        rad.setStream(s);
        return rad;
    }

    @Override
    public XObjectId getXObjectId() {
        // Always identified as a module-type object built from the group id.
        return new XObjectId(XNetObjectType.ModuleType, getGId());
    }

}
