package com.lorvatix.xnet.model.security;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Login and passwords used for the management of passwords.
 */
public class PasswordMngt implements Cloneable {

	/**
	 * Login username of the equipment we want to change the password of.
	 */
	private String m_login = null;

	/**
	 * The old password of the equipment we want to change the password of.
	 */
	private String m_oldPassword = null;

	/**
	 * The new password of the equipment we want to give to the equipment.
	 */
	private String m_newPassword = null;

	/**
	 * Default constructor
	 */
	public PasswordMngt() {
		// nothing to do
	}

	/**
	 * Constructor with values.
	 * 
	 * @param login
	 *            login to set.
	 * @param oldPass
	 *            old password to set.
	 * @param newPass
	 *            new password to set.
	 */
	public PasswordMngt(final String login, final String oldPass,
			final String newPass) {
		super();
		// Values go through the setters, so a setter override also applies during construction.
		setLogin(login);
		setOldPassword(oldPass);
		setNewPassword(newPass);
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return m_login;
	}

	/**
	 * @param l
	 *            the login to set
	 */
	public void setLogin(final String l) {
		this.m_login = l;
	}

	/**
	 * @return the oldPassword
	 */
	public String getOldPassword() {
		return m_oldPassword;
	}

	/**
	 * @param p
	 *            the oldPassword to set
	 */
	public void setOldPassword(final String p) {
		this.m_oldPassword = p;
	}

	/**
	 * @return the newPassword
	 */
	public String getNewPassword() {
		return m_newPassword;
	}

	/**
	 * @param p
	 *            the newPassword to set
	 */
	public void setNewPassword(final String p) {
		this.m_newPassword = p;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PasswordMngt)) {
			return false;
		}
		final PasswordMngt other = (PasswordMngt) obj;

		// Login, old and new password must all match.
		if (!EqualHelp.areEquals(m_login, other.m_login)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_oldPassword, other.m_oldPassword)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_newPassword, other.m_newPassword)) {
			return false;
		}

		return true;
	}

	@Override
	public PasswordMngt clone() throws CloneNotSupportedException {
		// Shallow copy; the clone shares the same String instances, which cannot change.
		final PasswordMngt clone = (PasswordMngt) super.clone();
		return clone;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		// The login is left out of this text.
		sb.append("PasswordMngt : ").append(nl);
		sb.append("\tOld pass: ").append(m_oldPassword == null ? "null" : "****").append(nl);
		sb.append("\tNew Pass: ").append(m_newPassword == null ? "null" : "****").append(nl);
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal objects on equal hashes, at the cost of one shared bucket.
		return 42;
	}

}
