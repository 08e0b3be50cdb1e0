package com.lorvatix.xnet.model.material;

import java.io.Serializable;

/**
 * Class regrouping parameters of the headset
 */
public class HeadSetConfig implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Indicate the use of the external microphone.
     */
    private boolean m_useExternalMicrophone = false;

    /**
     * Indicate if the telephone must keep the local headphone active.
     */
    private boolean m_keepPosteHPActive = true;

    /**
     * If m_keepPosteHPActive is false, then use this value to indicate if the telephone must keep
     * the ring when the user use an external headphone
     */
    private boolean m_keepRinging = true;

    /**
     * Default ctor.
     */
    public HeadSetConfig() {

    }

    /**
     * Getter for the m_useExternalMicrophone field
     * 
     * @return whether the external microphone is used
     */
    public boolean getUseExternalMicrophone() {
        return m_useExternalMicrophone;
    }

    /**
     * Setter for the m_useExternalMicrophone field
     * 
     * @param useExternalMicrophone
     *            External microphone usage
     */
    public void setUseExternalMicrophone(boolean useExternalMicrophone) {
        m_useExternalMicrophone = useExternalMicrophone;
    }

    public int getUseExternalMicrophoneAsInt() {

        return m_useExternalMicrophone ? 1 : 0;
    }

    /**
     * Any nonzero value counts as true; the AsInt getters give back only 1 or 0.
     */
    public void setUseExternalMicrophoneAsInt(int useExternalMicrophone) {

        m_useExternalMicrophone = (0 != useExternalMicrophone);
    }

    /**
     * Getter for the m_keepPosteHPActive field
     * 
     * @return whether or not local headphone is kept active
     */
    public boolean getKeepPosteHPActive() {
        return m_keepPosteHPActive;
    }

    /**
     * Setter for the m_keepPosteHPActive field
     * 
     * @param keepPosteHPActive
     *            whether or not local headphone is kept active
     */
    public void setKeepPosteHPActive(boolean keepPosteHPActive) {
        m_keepPosteHPActive = keepPosteHPActive;
    }

    public int getKeepPosteHPActiveAsInt() {

        return m_keepPosteHPActive ? 1 : 0;
    }

    public void setKeepPosteHPActiveAsInt(int keepPosteHPActive) {

        m_keepPosteHPActive = (0 != keepPosteHPActive);
    }

    public void setKeepRinging(boolean r) {

        m_keepRinging = r;
    }

    public boolean getKeepRinging() {

        return m_keepRinging;
    }

    public int getKeepRingingAsInt() {

        return m_keepRinging ? 1 : 0;
    }

    public void setKeepRingingAsInt(int k) {

        m_keepRinging = (0 != k);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("HeadSet config :").append(nl);
        sb.append("\tUse external micro = ").append(m_useExternalMicrophone).append(nl);
        sb.append("\tkeep poste HP active = ").append(m_keepPosteHPActive).append(nl);
        // Keep ringing is printed only when the local headphone is not kept active, the only case
        // where the field comment gives it meaning. Equals still compares it in every case.
        if (!m_keepPosteHPActive) {
            sb.append("\tkeep ringing = ").append(m_keepRinging).append(nl);
        }

        return sb.toString();
    }

    @Override
    public final HeadSetConfig clone() throws CloneNotSupportedException {

        return (HeadSetConfig) super.clone();
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof HeadSetConfig)) {
            return false;
        }

        HeadSetConfig other = (HeadSetConfig) obj;

        if (other.m_useExternalMicrophone != this.m_useExternalMicrophone) {
            return false;
        }

        if (other.m_keepPosteHPActive != m_keepPosteHPActive) {
            return false;
        }
        if (other.m_keepRinging != m_keepRinging) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash keeps equal objects on equal hashes whatever their fields hold.
     */
    @Override
    public int hashCode() {

        return 0;
    }

    private static final String delimiter = "#";

    /**
     * Fields are written in a fixed order: microphone, local headphone, ringing. Each is written
     * as 1 or 0, so false, true, true gives "0#1#1".
     */
    public String getAsCodedString() {

        return String.format("%d%s%d%s%d", m_useExternalMicrophone ? 1 : 0, delimiter, m_keepPosteHPActive ? 1 : 0,
                delimiter, m_keepRinging ? 1 : 0);
    }

    /**
     * Null, or fewer than three tokens, yields the defaults (false, true, true). Extra tokens are
     * ignored, any nonzero number reads as true, and a non-integer token throws
     * NumberFormatException.
     */
    static public HeadSetConfig createFromCodedString(final String str) {

        HeadSetConfig hdsConf = new HeadSetConfig();
        if (null == str) {
            return hdsConf;
        }
        String tokens[] = str.split(delimiter);
        if (tokens.length >= 3) {
            hdsConf.setUseExternalMicrophoneAsInt(Integer.parseInt(tokens[0]));
            hdsConf.setKeepPosteHPActiveAsInt(Integer.parseInt(tokens[1]));
            hdsConf.setKeepRingingAsInt(Integer.parseInt(tokens[2]));
        }

        return hdsConf;
    }
}
