/*
 * Models a keyboard interface of a peripheral: sensitivity, a light-signal flag, the key tone, an
 * operating mode and a lock duration. It also carries static key codes and fixed key lists for an
 * unknown keyboard and for two keyboard models. Instances always report KeyboardInterfaceType, and
 * getXObjectId pairs that type with the id. The static helpers treat a window of 64 codes starting
 * at KEY_FUNCTION_START as function keys and turn such a code into a 1-based label number. equals
 * compares the GId and every field declared here, without calling the base-class equals.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class Keyboard extends PhysicalInterface {

    private static final long serialVersionUID = 1L;

    public static final String KEYBOARD_DEFAULT_LABEL = "keyboard.default.label";

    /**
     * KEY_NO_KEY sits just below KEY_OFFSET, and every key code declared in this class lies above
     * KEY_OFFSET, so the no-key value never matches a key listed here.
     */
    public static final int KEY_OFFSET = 1000;
    /**
     * Start of the function-key window. isFunctionKeyId accepts this code and the 63 codes after
     * it; each key list below ends with its first four codes.
     */
    public static final int KEY_FUNCTION_START = 1064;
    public static final int KEY_NO_KEY = 999;

    public static final int KEY_VALUE_OK = 1028;
    public static final int KEY_VALUE_DIR_RIGHT = 1032;
    public static final int KEY_VALUE_DIR_LEFT = 1034;
    public static final int KEY_VALUE_DIR_UP = 1035;
    public static final int KEY_VALUE_DIR_DOWN = 1048;
    public static final int KEY_VALUE_WAIT = 1030;
    public static final int KEY_VALUE_FIN = 1033;
    public static final int KEY_VALUE_PE = 1025;
    public static final int KEY_VALUE_RING = 1031;
    public static final int KEY_VALUE_MUTE = 1050;
    public static final int KEY_VALUE_DIRECTORY = 1019;
    public static final int KEY_VALUE_CALL = 1057;
    public static final int KEY_VALUE_LEFT = 1042;
    public static final int KEY_VALUE_RIGHT = 1054;
    public static final int KEY_VALUE_CLAV_1 = 1002;
    public static final int KEY_VALUE_CLAV_2 = 1003;
    public static final int KEY_VALUE_CLAV_3 = 1004;
    public static final int KEY_VALUE_CLAV_4 = 1005;
    public static final int KEY_VALUE_CLAV_5 = 1006;
    public static final int KEY_VALUE_CLAV_6 = 1007;
    public static final int KEY_VALUE_CLAV_7 = 1008;
    public static final int KEY_VALUE_CLAV_8 = 1009;
    public static final int KEY_VALUE_CLAV_9 = 1010;
    public static final int KEY_VALUE_CLAV_0 = 1011;
    public static final int KEY_VALUE_CLAV_STAR = 1018;
    public static final int KEY_VALUE_CLAV_SHARP = 1052;
    public static final int KEY_CMD_RELAY = 1020;

    public static enum KeyboardMode {

        KM_AUTO, KM_CALL, KM_ACCESS
    };

    // Key list for unknow keyboard
    // Fn key
    public static final int[] KEYBOARD_UNKNOWN = new int[] { KEY_FUNCTION_START, KEY_FUNCTION_START + 1, KEY_FUNCTION_START + 2, KEY_FUNCTION_START + 3 };

    // key list for 1755 keyboard
    public static final int[] KEYBOARD_1755 = new int[] {

            KEY_VALUE_OK, KEY_VALUE_DIR_RIGHT, KEY_VALUE_DIR_LEFT, KEY_VALUE_DIR_UP, KEY_VALUE_DIR_DOWN,
            KEY_VALUE_WAIT, KEY_VALUE_FIN,
            KEY_VALUE_PE, KEY_VALUE_RING, KEY_VALUE_MUTE,
            KEY_VALUE_DIRECTORY,
            KEY_VALUE_CLAV_0, KEY_VALUE_CLAV_1, KEY_VALUE_CLAV_2, KEY_VALUE_CLAV_3, KEY_VALUE_CLAV_4, KEY_VALUE_CLAV_5,
            KEY_VALUE_CLAV_6, KEY_VALUE_CLAV_7,
            KEY_VALUE_CLAV_8, KEY_VALUE_CLAV_9, KEY_VALUE_CLAV_STAR, KEY_VALUE_CLAV_SHARP,
            // Fn key
            KEY_FUNCTION_START, KEY_FUNCTION_START + 1,
            KEY_FUNCTION_START + 2, KEY_FUNCTION_START + 3,
    };

    // key list for 1756 keyboard
    public static final int[] KEYBOARD_1756 = new int[] {

            KEY_VALUE_CALL,
            KEY_VALUE_LEFT,
            KEY_VALUE_RIGHT,
            // Fn key
            KEY_FUNCTION_START, KEY_FUNCTION_START + 1, KEY_FUNCTION_START + 2, KEY_FUNCTION_START + 3,
    };

    // Waiting time before new lock
    static public final int DEFAULT_LOCK_DURATION = 10;
    /**
     * The lock duration starts at DEFAULT_LOCK_DURATION, which lies between these bounds, but
     * setLockDuration stores any value without comparing it to them.
     */
    static public final int MINIMUM_LOCK_DURATION = 5;
    static public final int MAXIMUM_LOCK_DURATION = 60;

    private int m_sensitivity = 50;

    private boolean m_lightSignal = false;

    /**
     * Each keyboard gets its own ToneConfig at construction. setKeyToneConf replaces the
     * reference, and getKeyToneConf returns that same object, so a caller holding it shares it
     * with this keyboard.
     */
    private ToneConfig m_KeyToneConf = new ToneConfig(50, null);

    private KeyboardMode m_mode = KeyboardMode.KM_AUTO;

    private int m_lockDuration = DEFAULT_LOCK_DURATION;

    public Keyboard(int gid) {

        // Unlike Input, this constructor takes no label argument, so every keyboard starts with
        // KEYBOARD_DEFAULT_LABEL.
        super(gid, KEYBOARD_DEFAULT_LABEL);

    }

    public void setSensitivity(int sensitivity) {
        m_sensitivity = sensitivity;
    }

    public int getSensitivity() {

        return m_sensitivity;
    }

    public boolean getLightSignal() {
        return m_lightSignal;
    }

    public void setLightSignal(boolean lightSignal) {
        m_lightSignal = lightSignal;
    }

    /**
     * Integer view of the light signal, 1 for true and 0 for false.
     */
    public int getLightSignalAsInt() {

        return m_lightSignal ? 1 : 0;
    }

    /**
     * Any non-zero value counts as true, so 2 or -1 switch the signal on just as 1 does.
     */
    public void setLightSignalAsInt(int lightSignal) {

        m_lightSignal = (0 != lightSignal);
    }

    public ToneConfig getKeyToneConf() {
        return m_KeyToneConf;
    }

    public void setKeyToneConf(ToneConfig keyToneConf) {
        m_KeyToneConf = keyToneConf;
    }

    public void setMode(KeyboardMode mode) {
        this.m_mode = mode;
    }

    public KeyboardMode getMode() {
        return m_mode;
    }

    public int getLockDuration() {
        return m_lockDuration;
    }

    public void setLockDuration(int l) {
        this.m_lockDuration = l;
    }

    /**
     * Returns the matching XNetObjectType.
     */
    @Override
    public XNetObjectType getObjectType() {

        return XNetObjectType.KeyboardInterfaceType;
    }

    /**
     * Returns a XObjectId identifying the object.
     */
    @Override
    public XObjectId getXObjectId() {

        // Uses the same constant that getObjectType returns, so the two always agree.
        return new XObjectId(XNetObjectType.KeyboardInterfaceType, getId());
    }

    /**
     * Overriding the toString method of the standard object.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // The header shows the id twice: first as IdConverter formats it, then as the raw gid in
        // parentheses.
        sb.append("Keyboard (").append(IdConverter.getElementGIdAsString(getId()));
        sb.append(" - gid = ").append(this.getId()).append(") ").append(nl);
        sb.append("Label=").append(getLabel()).append(nl);
        sb.append("Sensitivity=").append(m_sensitivity).append(nl);
        sb.append("Light signal=").append(m_lightSignal).append(nl);
        sb.append("key pressed tone=").append(m_KeyToneConf).append(nl);
        sb.append("Mode = ").append(m_mode).append(nl);
        sb.append("Lock duration = ").append(m_lockDuration).append(nl);

        return sb.toString();
    }

    /**
     * Standard equal method.
     * 
     * @return true if the content of both objects are the same
     */
    @Override
    public boolean equals(Object obj) {

        // Same-instance shortcut; the checks below would also pass, but only after doing all the
        // work.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Keyboard)) {
            return false;
        }

        // Only the GId and the fields declared in this class decide equality. The base-class
        // equals is not called, so the label does not take part.
        Keyboard other = (Keyboard) obj;

        // Elements d'egalite
        if (this.getGId() != other.getGId()) {
            return false;
        }

        if (other.m_sensitivity != this.m_sensitivity) {
            return false;
        }

        if (other.m_lightSignal != this.m_lightSignal) {
            return false;
        }

        // The tone config, mode and lock duration go through EqualHelp, while the sensitivity and
        // light flag use plain comparison.
        if (EqualHelp.areEquals(m_KeyToneConf, other.m_KeyToneConf) == false) {
            return false;
        }

        if (EqualHelp.areEquals(m_mode, other.m_mode) == false) {
            return false;
        }

        if (EqualHelp.areEquals(m_lockDuration, other.m_lockDuration) == false) {

            return false;
        }

        return true;
    }

    // check if the key id is a function key id
    static public boolean isFunctionKeyId(int keyId) {

        // The window is half-open: 1064 through 1127 are function keys and 1128 is not. Every
        // other code declared in this class lies below 1064 and falls outside the window.
        return keyId >= KEY_FUNCTION_START && keyId < (KEY_FUNCTION_START + 64);
    }

    // get the label id of a function key
    // return -1 if not a function key id
    static public int getFunctionKeyLabelId(int keyId) {

        // For example, 1064 gives label 1, 1067 gives 4 and 1127 gives 64, while a code outside
        // the window, such as 1028, leaves -1.
        int id = -1;
        if (isFunctionKeyId(keyId)) {

            id = keyId - KEY_FUNCTION_START + 1;
        }
        return id;
    }
}
