package com.lorvatix.xnet.model.parameters.functionnalities;

import com.lorvatix.xnet.model.simpleaccess.UserAccessCode.CodeFormat;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * This class represents the 'user local access' functionality defined in a module definition <p/> It implements the equals method based on EqualHelp utility class <p/> It does not implement
 * Serializable interface
 */
public final class UserLocalAccessFunctionnalityConfig implements Cloneable
{
	/**
	 * The default user access code format
	 */
	private CodeFormat m_defaultCodeFormat = CodeFormat.CF_Decimal;

	/**
	 * Create a 'user local access' functionality with the decimal default code format
	 */
	public UserLocalAccessFunctionnalityConfig() {
	}

	/**
	 * Create a 'user local access' functionality
	 * 
	 * @param cf
	 *            The 'default code format'
	 */
	public UserLocalAccessFunctionnalityConfig(final CodeFormat cf) {
		// A null cf is stored as it is and replaces the decimal default.
		this.setDefaultFormat(cf);
	}

	/**
	 * Get the default's code format
	 * 
	 * @return The default's code format
	 */
	public CodeFormat getDefaultFormat() {
		return m_defaultCodeFormat;
	}

	/**
	 * Set the default's code format
	 * 
	 * @param f
	 *            The default's code format
	 */
	public void setDefaultFormat(final CodeFormat f) {
		this.m_defaultCodeFormat = f;
	}

	/**
	 * Compare this instance with another
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof UserLocalAccessFunctionnalityConfig)) {
			return false;
		}

		final UserLocalAccessFunctionnalityConfig other = (UserLocalAccessFunctionnalityConfig) obj;
		// Equality rests only on the default code format, which may be null.
		if (!EqualHelp.areEquals(m_defaultCodeFormat, other.m_defaultCodeFormat)) {
			return false;
		}

		return true;
	} // equals()

	/**
	 * Return a deep clone of the specified object
	 */
	@Override
	public final UserLocalAccessFunctionnalityConfig clone() throws CloneNotSupportedException {
		// A field copy shares the same CodeFormat value with the clone.
		return (UserLocalAccessFunctionnalityConfig) super.clone();
	}

	/**
	 * Return a string representation of this class
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// String.valueOf prints "null" for a null format instead of throwing.
		sb.append(String.format("User Local Access Code (Default format = %s)", String.valueOf(m_defaultCodeFormat)));

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals. With assertions enabled, any call fails
		// here.
		assert false : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}
}
