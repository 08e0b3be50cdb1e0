package com.lorvatix.xnet.model.security.policy;

import java.io.Serializable;

/**
 * Password policy parameters.
 *
 */
public class PasswordPolicy implements Cloneable, Serializable {
    
    
    /**
     * Serialized instances carry this value. Changing it stops earlier serialized forms from
     * loading.
     */
    private static final long serialVersionUID = 1L;

    /** Minimum number of characters in the password (at least 1 character). */
    private int m_minCharacters = 1;

    /** Minimum number of upper case in the password.  */
    private int m_minUpperLetters = 0;

    /** Minimum number of digit in the password.  */
    private int m_minDigit = 0;

    /** Minimum number of special characters in the password.  */
    private int m_minSpecialChars = 0;

    /** Maximum authentication attempts.  */
    private int m_maxAttempts = 0;

    /** Maximum password duration.  */
    private int m_durationMax = 0;

    /**Boolean indicating whether the password needs to be different from the username */
    private boolean m_compareLoginPassword = false;

    /**Number of the previous passwords which are saved into the historic */
    private int m_nbHistoric = 1;

    /**
     * Gets m_minCharacters.
     * @return m_minCharacters, {@link #m_minCharacters}
     */
    public int getMinCharacters() {
        return m_minCharacters;
    } // getMinCharacters

    /**
     * Sets {@link #m_minCharacters}.
     * @param minCharacters the m_minCharacters value to set to {@link #m_minCharacters}.
     */
    public void setMinCharacters(int minCharacters) {
        // The value is stored as given, without a range check. The field default of 1 means a new
        // policy already requires one character.
        this.m_minCharacters = minCharacters;
    } // setMinCharacters

    /**
     * Gets m_minUpperLetters.
     * @return m_minUpperLetters, {@link #m_minUpperLetters}
     */
    public int getMinUpperLetters() {
        return m_minUpperLetters;
    } // getMinUpperLetters

    /**
     * Sets {@link #m_minUpperLetters}.
     * @param minUpperLetters the m_minUpperLetters value to set to {@link #m_minUpperLetters}.
     */
    public void setMinUpperLetters(int minUpperLetters) {
        this.m_minUpperLetters = minUpperLetters;
    } // setMinUpperLetters

    /**
     * Gets m_minDigit.
     * @return m_minDigit, {@link #m_minDigit}
     */
    public int getMinDigit() {
        return m_minDigit;
    } // getMinDigit

    /**
     * Sets {@link #m_minDigit}.
     * @param minDigit the m_minDigit value to set to {@link #m_minDigit}.
     */
    public void setMinDigit(int minDigit) {
        this.m_minDigit = minDigit;
    } // setMinDigit

    /**
     * Gets m_minSpecialChars.
     * @return m_minSpecialChars, {@link #m_minSpecialChars}
     */
    public int getMinSpecialChars() {
        return m_minSpecialChars;
    } // getMinSpecialChars

    /**
     * Sets {@link #m_minSpecialChars}.
     * @param minSpecialChars the m_minSpecialChars value to set to {@link #m_minSpecialChars}.
     */
    public void setMinSpecialChars(int minSpecialChars) {
        this.m_minSpecialChars = minSpecialChars;
    } // setMinSpecialChars

    /**
     * Gets m_maxAttempts.
     * @return m_maxAttempts, {@link #m_maxAttempts}
     */
    public int getMaxAttempts() {
        return m_maxAttempts;
    } // getMaxAttempts

    /**
     * Sets {@link #m_maxAttempts}.
     * @param maxAttempts the m_maxAttempts value to set to {@link #m_maxAttempts}.
     */
    public void setMaxAttempts(int maxAttempts) {
        // The value is stored as given. The default is 0.
        this.m_maxAttempts = maxAttempts;
    } // setMaxAttempts

    /**
     * Gets m_durationMax.
     * @return m_durationMax, {@link #m_durationMax}
     */
    public int getDurationMax() {
        return m_durationMax;
    } // getDurationMax

    /**
     * Sets {@link #m_durationMax}.
     * @param durationMax the m_durationMax value to set to {@link #m_durationMax}.
     */
    public void setDurationMax(int durationMax) {
        this.m_durationMax = durationMax;
    } // setDurationMax

    /**
     * Gets m_compareLoginPassword.
     * @return <code>true</code> if the password must differ from the login,
     * <code>false</code> otherwise
     */
    public boolean getCompareLoginPassword() {
        return m_compareLoginPassword;
    } // getCompareLoginPassword

    /**
     * Sets {@link #m_compareLoginPassword}.
     * @param compareLoginPassword the m_compareLoginPassword value to set to {@link #m_compareLoginPassword}.
     */
    public void setCompareLoginPassword(boolean compareLoginPassword) {
        this.m_compareLoginPassword = compareLoginPassword;
    } // setCompareLoginPassword

    /**
     * Gets m_compareLoginPassword as an integer.
     * @return 1 if true, 0 if false
     */
    public int getCompareLoginPasswordAsInt() {
        // Maps true to 1 and false to 0. setCompareLoginPasswordAsInt reads this form back.
        return (m_compareLoginPassword ? 1 : 0);
    } // getCompareLoginPasswordAsInt
    
    /**
     * Sets m_compareLoginPassword as an integer.
     * @param value 1 if true, 0 if false
     */
    public void setCompareLoginPasswordAsInt(int value) {
        // Any non-zero value means true, so 2 or -1 also turn the check on. Only 0 turns it off.
        m_compareLoginPassword = (value != 0);
    } // setCompareLoginPasswordAsInt
    
    /**
     * Gets m_nbHistoric.
     * @return m_nbHistoric, {@link #m_nbHistoric}
     */
    public int getNbHistoric() {
        return m_nbHistoric;
    } // getNbHistoric

    /**
     * Sets {@link #m_nbHistoric}.
     * @param nbHistoric the m_nbHistoric value to set to {@link #m_nbHistoric}.
     */
    public void setNbHistoric(int nbHistoric) {
        // The value is stored as given. The field default is 1.
        this.m_nbHistoric = nbHistoric;
    } // setNbHistoric

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("Password Policy:").append(nl);
        sb.append("\tMin characters = ").append(m_minCharacters).append(nl);
        sb.append("\tMin Upper letters = ").append(m_minUpperLetters).append(nl);
        sb.append("\tMin digits = ").append(m_minDigit).append(nl);
        sb.append("\tMin special characters = ").append(m_minSpecialChars).append(nl);
        sb.append("\tMax attempts = ").append(m_maxAttempts).append(nl);
        sb.append("\tMax duration = ").append(m_durationMax).append(nl);
        // The flag is printed as true or false.
        sb.append("\tForbid password equals to login = ").append(m_compareLoginPassword).append(nl);
        sb.append("\thistoric size: ").append(m_nbHistoric).append(nl);

        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof PasswordPolicy)) {
            return false;
        } // if

        PasswordPolicy other = (PasswordPolicy) obj;

        // All eight fields take part in equality. A new field must be compared here too, or two
        // policies differing only in it will compare equal.
        if (m_minCharacters != other.m_minCharacters) { return false; }
        if (m_minUpperLetters != other.m_minUpperLetters) { return false; }
        if (m_minDigit != other.m_minDigit) { return false; }
        if (m_minSpecialChars != other.m_minSpecialChars) { return false; }
        if (m_maxAttempts != other.m_maxAttempts) { return false; }
        if (m_durationMax != other.m_durationMax) { return false; }
        if (m_compareLoginPassword != other.m_compareLoginPassword) { return false; }
        if (m_nbHistoric != other.m_nbHistoric) { return false; }

        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override  
    public PasswordPolicy clone() {
        PasswordPolicy clone = null;

        try {
            // A field-by-field copy is enough because every field is a primitive, so the clone
            // shares nothing with this object.
            clone = (PasswordPolicy) super.clone();
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone
    
    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode() {
        // m_minSpecialChars is compared in equals, so equal policies share this hash. This holds
        // only while that field stays in equals.
        return m_minSpecialChars;
    } // hashCode

} // PasswordPolicy
