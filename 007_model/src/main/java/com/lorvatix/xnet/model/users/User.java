package com.lorvatix.xnet.model.users;

import com.lorvatix.xnet.model.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * A user account. The constructor requires a non-empty login, password and language, but the
 * setters do not recheck them. equals ignores the intrusion and radius flags, the database ID, the
 * security value and the forced password change flag.
 */
public class User implements Cloneable, Serializable {

    // ===============================================================================================================
    // Serialization
    // ===============================================================================================================

    private static final long serialVersionUID = 1L;

    public enum UserEncryption {
        UECR_NONE, UECR_SHA512,
    }

    // ===============================================================================================================
    // Attributes
    // ===============================================================================================================

    private String m_login = null;

    private String m_password = null;

    private String m_language = null;

    /**
     * Never null after construction or clone. This is an ArrayList, so order and duplicates count
     * in equals.
     */
    private Collection<Integer> m_rights = new ArrayList<Integer>();

    /**
     * Right codes stored as Integer values in m_rights. canConfigMaterial checks for
     * USER_RIGHT_CONFIGURATION.
     */
    public static final int USER_RIGHT_VISUALISATION = 0;
    public static final int USER_RIGHT_EXECUTION = 1;
    public static final int USER_RIGHT_CONFIGURATION = 2;
    public static final int USER_RIGHT_TECHNIQUE = 3;

    private boolean m_showIntrusion = false;
    private boolean m_showRadius = false;

    // Database ID for the current user
    private int m_dbId = 0;

    private int m_security = 0;
    // Flag specifying if the current user should be forced to change its password at its next connection
    private boolean m_forcePwdChg = false;

    // RTSP rights - If it can use it or not
    private boolean m_rtspRight = false;

    private String m_prefixSalt = null;

    private String m_suffixSalt = null;

    /**
     * Null means no encryption has been set. It still takes part in equals.
     */
    private UserEncryption m_encyption = null;

    // Applications managed by this user
    private Collection<UserApplication> m_userapps = null;

    /**
     * Type strings meant for addApplication. That method does not check the value.
     */
    public static final String USER_APPLICATION_STR_WEB = "WEB";
    public static final String USER_APPLICATION_STR_RTSP = "RTSP";
    public static final String USER_APPLICATION_STR_ONVIF = "ONVIF";

    // ===============================================================================================================
    // Constructor
    // ===============================================================================================================

    public User(String login, String password, String lang, Collection<Integer> rights) {
        // Checked in order login, password, language; the first failing check throws.
        if (login == null || login.length() == 0) {
            throw new IllegalArgumentException("Login can not be null or empty.");
        }
        if (password == null || password.length() == 0) {
            throw new IllegalArgumentException("Password can not be null or empty.");
        }
        if (lang == null || lang.length() == 0) {
            throw new IllegalArgumentException("Lang can not be null or empty.");
        }

        m_login = login;
        m_password = password;
        m_language = lang;

        // The rights are copied, so later changes to the caller's collection do not affect this
        // user. Null means no rights.
        if (rights != null) {
            m_rights.addAll(rights);
        }
    }

    // ===============================================================================================================
    // Public services
    // ===============================================================================================================

    /**
     * @return the language
     */
    public String getLanguage() {
        return m_language;
    }

    /**
     * @return the login
     */
    public String getLogin() {
        return m_login;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return m_password;
    }

    /**
     * @return the rights
     */
    public Collection<Integer> getRights() {
        // Returns the internal collection. Changes made by the caller change this user and its
        // equality.
        return m_rights;
    }

    /**
     * @param language
     *            the language to set
     */
    public void setLanguage(String language) {
        m_language = language;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        // Unlike the constructor, this setter accepts null and empty values.
        m_password = password;
    }

    /**
     * @return the prefixSalt
     */
    public String getPrefixSalt() {
        return m_prefixSalt;
    }

    /**
     * @param prefixSalt
     *            the prefixSalt to set
     */
    public void setPrefixSalt(String prefixSalt) {
        m_prefixSalt = StringHelper.checkNotEmpty(prefixSalt);
    }

    /**
     * @return the suffixSalt
     */
    public String getSuffixSalt() {
        return m_suffixSalt;
    }

    /**
     * @param suffixSalt
     *            the suffixSalt to set
     */
    public void setSuffixSalt(String suffixSalt) {
        m_suffixSalt = StringHelper.checkNotEmpty(suffixSalt);
    }

    /**
     * @return the encryption
     */
    public UserEncryption getEncyption() {
        return m_encyption;
    }

    /**
     * @param encryption
     *            the encryption to set
     */
    public void setEncyption(UserEncryption encryption) {
        m_encyption = encryption;
    }

    /**
     * Override the toString method. The password is masked.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // The password is always masked here. The salts below are printed as they are.
        sb.append("User (L = ").append(m_login).append(",P = ").append("***");
        sb.append(", Lang = ").append(m_language).append(", Rights = ").append(m_rights);
        sb.append(", RTSP right = ").append(m_rtspRight).append(nl);
        // The salt line is added only when at least one salt is set.
        if (null != m_prefixSalt || null != m_suffixSalt) {
            sb.append("\tSecurisation: Prefix=\"").append(m_prefixSalt).append("\", suffix=\"").append(m_suffixSalt)
                    .append("\"").append(nl);
        }

        return sb.toString();
    }

    /**
     * Override the clone method.
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        // super.clone shares every reference, so the mutable collections are replaced next. The
        // rights list is copied, and each application is cloned; a null application list stays
        // null.
        User clone = (User) super.clone();
        clone.m_rights = new ArrayList<Integer>();
        clone.m_rights.addAll(m_rights);
        if (null != m_userapps) {
            clone.m_userapps = new ArrayList<UserApplication>();
            for (UserApplication userApp : m_userapps) {
                UserApplication uaclone = userApp.clone();
                clone.m_userapps.add(uaclone);
            }
        }
        return clone;
    }

    /**
     * Override the equals method.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null || !(obj instanceof User)) {
            return false;
        }

        User other = (User) obj;

        // Quick comparison
        if (m_rtspRight != other.m_rtspRight) {
            return false;
        }
        if (!Objects.equals(m_login, other.m_login)) {
            return false;
        }
        if (!Objects.equals(m_password, other.m_password)) {
            return false;
        }
        if (!Objects.equals(m_language, other.m_language)) {
            return false;
        }

        // This is a list comparison, so rights [1, 2] and [2, 1] are not equal.
        if (!Objects.equals(m_rights, other.m_rights)) {
            return false;
        }
        if (!Objects.equals(m_prefixSalt, other.m_prefixSalt)) {
            return false;
        }
        if (!Objects.equals(m_suffixSalt, other.m_suffixSalt)) {
            return false;
        }
        if (!Objects.equals(m_encyption, other.m_encyption)) {
            return false;
        }
        // A null application list and an empty one are not equal.
        if (!Objects.equals(m_userapps, other.m_userapps)) {
            return false;
        }
        return true;
    }

    /**
     * Override the hashCode method.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whatever fields change. It puts every User
        // in the same hash bucket, as happens in Users.getUsers.
        return 10;
    }

    /**
     * @return the Collection<UserApplication>
     */
    public Collection<UserApplication> getUserApps() {
        return m_userapps;
    }

    /**
     * @param userApps
     *            the userApps to set
     */
    public void setUserApps(Collection<UserApplication> userApps) {
        // Stores the given collection itself, not a copy. Null is allowed.
        m_userapps = userApps;
    }

    /**
     * Creates the list on first use. The same type can be added more than once.
     */
    public void addApplication(String type) {
        if (null == m_userapps) {
            m_userapps = new ArrayList<UserApplication>();
        }
        m_userapps.add(new UserApplication(type));
    }

    public boolean getShowIntrusion() {
        return m_showIntrusion;
    }

    public void setShowIntrusion(boolean showIntrusion) {
        m_showIntrusion = showIntrusion;
    }

    public boolean getShowRadius() {
        return m_showRadius;
    }

    public void setShowRadius(boolean showRadius) {
        m_showRadius = showRadius;
    }

    // True when the user has the USER_RIGHT_CONFIGURATION right
    public boolean canConfigMaterial() {
        if (null != m_rights) {
            return m_rights.contains(Integer.valueOf(USER_RIGHT_CONFIGURATION));
        }

        return false;
    }

    // ===============================================================================================================
    // Specific
    // ===============================================================================================================

    /**
     * Getter on the RTSP right configuration.
     *
     * @return true if user can access to the RTSP video feed.
     */
    public boolean getRtspRight() {
        return m_rtspRight;
    }

    /**
     * Setter for the RTSP right configuration.
     *
     * @param rtspRight
     *            true if user can use the RTSP functionality.
     */
    public void setRtspRight(boolean rtspRight) {
        m_rtspRight = rtspRight;
    }

    /**
     * Getter on the RTSP right configuration as int.
     *
     * @return 1 if user can access to the RTSP video feed, 0 else.
     */
    public int getRtspRightAsInt() {
        return (m_rtspRight ? 1 : 0);
    }

    /**
     * Setter for the RTSP right configuration.
     *
     * @param rtspRight
     *            1 if the RTSP use is allowed.
     */
    public void setRtspRightAsInt(int rtspRight) {
        // Any non-zero value grants the right. For example, 2 is stored as true and
        // getRtspRightAsInt then returns 1.
        m_rtspRight = (rtspRight != 0);
    }

    /**
     * Get the database identifier of the user.
     *
     * @return the database identifier.
     */
    public int getDBId() {
        return m_dbId;
    }

    /**
     * Set the database identifier of the user.
     *
     * @param id
     *            the database identifier
     */
    public void setDBId(int id) {
        m_dbId = id;
    }

    /**
     * Get the security value related to the creation/update of the data.
     *
     * @return the security value.
     */
    public int getSecurity() {
        return m_security;
    }

    /**
     * Set the security value related to the creation/update of the data.
     *
     * @param security
     *            the security value.
     */
    public void setSecurity(int security) {
        m_security = security;
    }

    /**
     * Check if the current user must change its password at its next connection.
     * 
     * @return True if the user should be forced to change its password.
     */
    public boolean getForcePwdChg() {
        return m_forcePwdChg;
    }

    /**
     * Set the flag used to force this user to change its password at its next connection.
     * 
     * @param forcePwdChg
     *            True if the current user must change its password.
     */
    public void setForcePwdChg(boolean forcePwdChg) {
        m_forcePwdChg = forcePwdChg;
    }

}
