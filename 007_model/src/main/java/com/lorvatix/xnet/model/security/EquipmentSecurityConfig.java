package com.lorvatix.xnet.model.security;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;
import java.util.Objects;

/**
 * Security configuration for an equipment.
 */
public class EquipmentSecurityConfig implements XNetConfigObject {

	/**
	 * The different modes of the security functionality
	 */
	public static enum EqptSecurityMode {

		/**
		 * Report only.
		 */
		ESCSM_REPORT,

		/**
		 * SSH service of the equipment.
		 */
		ESCSM_SERVICESSH,

		/**
		 * Change password of the equipment.
		 */
		ESCSM_CHG_PASSWORD,
		
		/**
		 * Reset password of the equipment.
		 */
		ESCSM_RESET_PASSWORD
	}

	/**
	 * Mode used for the treatment.
	 */
	private EqptSecurityMode m_mode = EqptSecurityMode.ESCSM_REPORT;

	/**
	 * SSH configuration of the equipment.
	 */
	private SSHConfig m_sshConf = new SSHConfig();

	/**
	 * Password management of for the equipment.
	 */
	private PasswordMngt m_passMngt = null;
	
	/**
	 * @return the mode.
	 */
	public EqptSecurityMode getMode() {
		return m_mode;
	}

	/**
	 * @param m new mode.
	 */
	public void setMode(final EqptSecurityMode m) {
		this.m_mode = m;
	}

	/**
	 * @return the m_sshConf
	 */
	public SSHConfig getSshConf() {
		return m_sshConf;
	}

	/**
	 * @param c the m_sshConf to set
	 */
	public void setSshConf(final SSHConfig c) {
		// A null argument is replaced by a default SSHConfig, so the SSH delegates below never
		// dereference null.
		m_sshConf = c;
		if (null == m_sshConf) {
			m_sshConf = new SSHConfig();
		}
	}

	/**
	 * @return the m_passMngt
	 */
	public PasswordMngt getPassMngt() {
		return m_passMngt;
	}

	/**
	 * @param p the m_passMngt to set
	 */
	public void setPassMngt(final PasswordMngt p) {
		m_passMngt = p;
	}
	
    /**
     * @return 1,0 depending if ssh is enabled as integer.
     */
    public int getEnabledSshAsInt() {
        // Enabled maps to 1, disabled to 0.
        return m_sshConf.getServiceEnabled() ? 1 : 0;
    }

    /**
     * @param b set enabled ssh as int.
     */
    public void setEnabledSshAsInt(final int b) {
        // Any nonzero value enables the service, not only 1.
        m_sshConf.setServiceEnabled(0 != b);
    }

	/**
	 * @return the port of the ssh connection.
	 */
	public int getPortSsh() {
		return m_sshConf.getPort();
	}
	
	/**
	 * @param p port of the ssh connection.
	 */
	public void setPortSsh(final int p) {
		m_sshConf.setPort(p);
	}
	
	/**
	 * @return the login for the ssh connection.
	 */
	public String getLoginSsh() {
		// Null when no password management has been set.
		return null != m_passMngt ? m_passMngt.getLogin() : null;
	}
	
	/**
	 * @param l login for the ssh connection.
	 */
	public void setLoginSsh(final String l) {
		// Null is ignored, so these setters never clear a value. The first non-null value creates
		// the PasswordMngt.
		if (null != l) {
			if (null == m_passMngt) {
				m_passMngt = new PasswordMngt();
			}
			m_passMngt.setLogin(l);
		}
	}
	
	/**
	 * @return old password.
	 */
	public String getOldPass() {
		return null != m_passMngt ? m_passMngt.getOldPassword() : null;
	}

	/**
	 * @param p the old password.
	 */
	public void setOldPass(final String p) {
		if (null != p) {
			if (null == m_passMngt) {
				m_passMngt = new PasswordMngt();
			}
			m_passMngt.setOldPassword(p);
		}
	}
	
	/**
	 * @return new password.
	 */
	public String getNewPass() {
		return null != m_passMngt ? m_passMngt.getNewPassword() : null;
	}

	/**
	 * @param p the new password.
	 */
	public void setNewPass(final String p) {
		if (null != p) {
			if (null == m_passMngt) {
				m_passMngt = new PasswordMngt();
			}
			m_passMngt.setNewPassword(p);
		}
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof EquipmentSecurityConfig)) {
			return false;
		}
		
		final EquipmentSecurityConfig other = (EquipmentSecurityConfig) obj;
		
		// Mode, SSH configuration and password management must all match.
		if (m_mode != other.m_mode) {
			return false;
		}
		
		if (!Objects.equals(m_sshConf, other.m_sshConf)) {
			return false;
		}
		
		if (!Objects.equals(m_passMngt, other.m_passMngt)) {
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("EquipmentSecurityConfig : ").append(nl);
		sb.append("\tMode: ").append(m_mode).append(nl);
		if (null != m_sshConf) {
			sb.append("\tSSH: ").append(m_sshConf).append(nl);
		}
		if (null != m_passMngt) {
			sb.append("\tPasswordMngt: ").append(m_passMngt).append(nl);
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal objects on equal hashes, but puts every instance in the same
		// hash bucket.
		return 42;
	}

	@Override
	public boolean isEqual(final Object o,
			final Collection<XNetObjectType> mismatched) {
		// Only the SSH configuration is compared here; mode and passwords are ignored. An argument
		// of another class throws ClassCastException.
		final EquipmentSecurityConfig other = (EquipmentSecurityConfig) o;
		final boolean sshEquals = Objects.equals(m_sshConf, other.getSshConf());
        if (!sshEquals) {
            mismatched.add(XNetObjectType.SSHConfig);
        }
        return sshEquals;
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
        // Lists only SSHConfig, matching the single type that isEqual can report.
        return new XNetObjectType[]{XNetObjectType.SSHConfig};
	}
}
