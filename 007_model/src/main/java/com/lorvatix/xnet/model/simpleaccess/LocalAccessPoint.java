package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Data structure used to store all the information to configure one UAC entry of the local access points <br>
 * Data structure defines the id of the local access point, the associated post, the relay id and the reader id of
 * access point
 * 
 */
public final class LocalAccessPoint extends XNetObject {

	/**
	 * Serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * post id
	 */
	private int m_postGid = 0;

	/**
	 * reader id
	 */
	private int m_readId = 0;

	/**
	 * relay module id
	 */
	private int m_relayId = 0;

	// ---------------------------------------------------------------------
	// Public API

	/**
	 * Default constructor
	 * 
	 * @param id
	 *            the id of the access point
	 */
	public LocalAccessPoint(int id) {
		super(id);
	}

	/**
	 * Constructor setting elements
	 * 
	 * @param id
	 *            The id of the access point
	 * @param posteId
	 *            The post id the access point belongs
	 * @param readerId
	 *            The module id of the linked reader
	 * @param relayId
	 *            The module id of the linked relay
	 */
	public LocalAccessPoint(int id, int posteId, int readerId, int relayId) {
		super(id);
		this.setPostGid(posteId);
		this.setReadId(readerId);
		this.setRelayId(relayId);

	}

	/**
	 * getPostId
	 * 
	 * @return the post id
	 */
	public int getPostGid() {
		return m_postGid;
	}

	/**
	 * Sets the post id
	 * 
	 * @param postId
	 *            the post id
	 */
	public void setPostGid(int postId) {
		m_postGid = postId;
	}

	/**
	 * get reader id
	 * 
	 * @return the reader id
	 */
	public int getReadId() {
		return m_readId;
	}

	/**
	 * Sets the reader id
	 * 
	 * @param readId
	 *            the reader id
	 */
	public void setReadId(int readId) {
		m_readId = readId;
	}

	/**
	 * getRelayId
	 * 
	 * @return the relay id
	 */
	public int getRelayId() {
		return m_relayId;
	}

	/**
	 * Sets the relay id
	 * 
	 * @param relayId
	 *            the relay id
	 */
	public void setRelayId(int relayId) {
		m_relayId = relayId;
	}

	@Override
	public boolean equals(final Object obj) {

		// Check for identity
		if (obj == this) {
			return true;
		}

		// check for type compatibility
		if (!(obj instanceof LocalAccessPoint)) {
			return false;
		}

		// check parent classes
		if (!super.equals(obj)) {
			return false;
		}
		// Cast into right object
		final LocalAccessPoint other = (LocalAccessPoint) obj;

		// compare local attributes
		if (!EqualHelp.areEquals(m_postGid, other.m_postGid)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_relayId, other.m_relayId)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_readId, other.m_readId)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		// Newline to use
		final String nl = System.getProperty("line.separator");

		// No newline follows the id part, so the first field printed stays on the same line. Zero
		// fields are left out.
		sb.append("UAC (id =  ").append(getId()).append(")");

		if (0 != m_postGid) {
			sb.append("\tPost gid : ").append(m_postGid).append(nl);
		}
		if (0 != m_relayId) {
			sb.append("\tRelay id : ").append(m_relayId).append(nl);
		}

		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		// The point is identified by its type and its id only.
		return new XObjectId(XNetObjectType.LocalAccessPointType, getId());
	}

	@Override
	protected LocalAccessPoint clone() throws CloneNotSupportedException {

		// The fields of this class are all ints, so the copy made by super.clone already separates
		// them from the original.
		final LocalAccessPoint clone = (LocalAccessPoint) super.clone();

		return clone;
	}
}
