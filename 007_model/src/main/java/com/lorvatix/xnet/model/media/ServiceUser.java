package com.lorvatix.xnet.model.media;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

/**
 * X-NET Service User class.
 */
public class ServiceUser extends XNetObject implements Cloneable, IXNetObjectWithLabel, IServerUGHolder {

	private static final long serialVersionUID = 1L;

	/**
	 * Login max length.
	 */
	public static final int APPLICATION_LOGIN_MAX_LENGTH = 50;

	/**
	 * Password max length.
	 */
	public static final int APPLICATION_PASSWORD_MAX_LENGTH = 50;

	/**
	 * User login used to connect to X-NET application.
	 */
	private String m_login;

	/**
	 * User password used to connect to X-NET application.
	 */
	private String m_password;

	/**
	 * X-NET application user quality preset.
	 */
	private int m_quality;

	/**
	 * User type.
	 */
	private String m_type;


	/**
	 * Server UG holder.
	 */
	private ServerUGHolder m_serverUGHolder;

	/**
	 * Constructor.
	 * @param id
	 *			service user id.
	 */
	public ServiceUser(final int id) {

		// Each constructor builds its own holder, so the server UG methods below always find one.
		super(id);

		m_login = null;
		m_password = null;
		m_quality = 0;
		m_type = null;
		m_serverUGHolder = new ServerUGHolder();
	}

	/**
	 * Constructor
	 */
	public ServiceUser() {

		// The no-argument form uses id 0.
		super(0);

		m_login = null;
		m_password = null;
		m_quality = 0;
		m_type = null;
		m_serverUGHolder = new ServerUGHolder();
	}

	/**
	 * @return m_login
	 */
	public String getLogin(){

		return m_login;
	}

	/**
	 * @param login
	 * 			the string to set
	 */
	public void setLogin(final String login){

		// Stored as given; APPLICATION_LOGIN_MAX_LENGTH is not applied here.
		m_login = login;
	}

	/**
	 * @return m_password
	 */
	public String getPassword(){

		return m_password;
	}

	/**
	 * @param password
	 * 			the string to set
	 */
	public void setPassword(final String password){

		// Stored as given; APPLICATION_PASSWORD_MAX_LENGTH is not applied here.
		m_password = password;
	}

	/**
	 * @return m_quality
	 */
	public int getQuality() {

		return m_quality;
	}

	/**
	 * @param quality
	 * 			the int to set
	 */
	public void setQuality(final int quality) {

		m_quality = quality;
	}

	@Override
	public ServiceUser clone() throws CloneNotSupportedException {

		final ServiceUser copy = (ServiceUser) super.clone();
		copy.m_serverUGHolder = new ServerUGHolder();
		final Collection<Integer> ugids = m_serverUGHolder.getServerUGIds();
		if (null != ugids) {
			copy.m_serverUGHolder.setServerUGIds(new ArrayList<Integer>(ugids));
		}
		return copy;
	}

	@Override
	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		}

		if(!(obj instanceof ServiceUser)) {
			return false;
		}

		// The inherited comparison must hold before login, password and quality are compared.
		if (!super.equals(obj)) {
			return false;
		}

		final ServiceUser other = (ServiceUser)obj;

		if (!EqualHelp.areEquals(this.m_login, other.m_login)) {
			return false;
		}

		if (!EqualHelp.areEquals(this.m_password, other.m_password)) {
			return false;
		}

		if (this.m_quality != other.m_quality) {
			return false;
		}

		if (!EqualHelp.areEquals(this.m_type, other.m_type)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		final String nl = System.getProperty("line.separator"); //$NON-NLS-1$

		// On the password line, a null password prints as "null" and any other prints eight
		// asterisks, so its length is not shown either.
		sb.append("Service User (").append(getId()).append(") : ").append(m_login).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// the password itself is never written out
		sb.append("\t").append("Password : ").append(null != this.m_password ? "********" : null).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		if (null != m_type) {
			sb.append("\t").append("Type : ").append(this.m_type).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ServiceUser, getId());
	}

	@Override
	public String getLabel() {
		// Label and list display both come from the login, so they are null until a login is set.
		return getLogin();
	}

	@Override
	public String getListSelectionDisplayLabel() {
		return getLogin();
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * @param type
	 * 			the type to set
	 */
	public void setType(final String type) {
		this.m_type = type;
	}

	@Override
	public void addServerUGId(final int serverUGId) {
		// All server UG calls go to the holder that the constructor created.
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	@Override
	public void setServerUGIds(final Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}

	@Override
	public void removeServerUGId(final int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
	}
}
