package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * External extension as defined as part of an external system.<BR>Usually this is a list of extension defined&nbsp;
 * via static routes, multiple accounts on trunk clients for example.
 * 
 *
 */
public class ExternalExtension extends XNetObjectWithLabel implements IObjectWithExtension {

	private static final long serialVersionUID = 1L;

	/**
	 * Type of owner, usually {@link XNetObjectType.ExternalServerType} or {@link XNetObjectType.TrunkClientType}
	 *
	 */
	public enum OwnerType {
		OWNERTYPE_SERVER,
		OWNERTYPE_CLIENT;
	}
	
	/**
	 * Local extension, direct dialing.<BR>This can go from a real exclusive specific extension (ie 1234)
	 * to a partial extension (ie 0345 containing * for callgroup defined from this extension).<BR>There
	 * are only two fixed value/cases:
	 * <ul>
	 * <li>A starting * for an open rule
	 * 	<ul>
	 * 		<li>(the longer the better to avoid collisions with other extension points)
	 * 		<li>However, for trunks, an open extension point (which thus should not be deleted) uses the line
	 * 		face as an extension so all external trunks on that particular line will match also (if those
	 * 		trunks hold the rule). This effectively defines lines more than trunks.
	 * 	</ul>
	 * <li>The ending # to indicate no buffer to default call group or call zone.
	 * </ul>
	 */
	private String m_localNumber = null;
	
	/**
	 * Remote extension, direct dialing, as it appears from the IP PBX.<BR>This string may be identical
	 * to the extension (as long as it is a valid string). In some cases, specifically with K3 IP
	 * PBX, the remote extension can be of the form *<arg>, where <arg> can be:<BR>
	 * <ul>
	 * <li>Line number prefixed by A (e.g. *A1)
	 * <li>Line number prefixed by A and suffixed by '#ext' on the IP PBX (e.g. *A1#05)
	 * <li>Call Group extension prefixed by C (e.g. *C32)
	 * <li>Call zone index between 1-16 prefixed by Z (e.g. *Z2)
	 * </ul>
	 */
	private String m_remoteExtension = null;
		
	/**
	 * Owner of this external extension. The owner type indicates the XNetObjectType XObjectId of this
	 * path as defined below.<BR>
	 * For example, a {@link OwnerType} OWNERTYPE_SERVER indicates that the concrete XObjectId
	 * will be of type {@link XNetObjectType.ExternalServerType}.
	 */
	private OwnerType m_ownerType = null;
	
	/**
	 * Id of the owning server or trunk client; m_ownerType tells which, see getOwnerXId.
	 */
	private int m_ownerId = 0;
	
	/**
	 * If this external extension is monitored by Maylis, indicates the ID of this extension within
	 * Maylis's database.<BR>A zero id indicates this extension is not monitored.
	 */
	private int m_maylisId;
	
	public ExternalExtension(final int id) {
		super(id);
		
		this.m_maylisId = 0;
	}

	public String getExtension() {
		return m_localNumber;
	}
	
	public void setExtension(final String number) {
		this.m_localNumber = number;
	}

	public String getRemoteExtension() {
		return m_remoteExtension;
	}

	public void setRemoteExtension(final String remExt) {
		this.m_remoteExtension = remExt;
	}
	
	public void setOwnerType(final OwnerType ownerType) {
		this.m_ownerType = ownerType;
	}

	public OwnerType getOwnerType() {
		return m_ownerType;
	}

	public void setOwnerId(final int ownerId) {
		this.m_ownerId = ownerId;
	}

	public int getOwnerId() {
		return m_ownerId;
	}
	
	public int getMaylisId() {
		return m_maylisId;
	}
	
	public void setMaylisId(final int id) {
		this.m_maylisId = id;
	}
	
	/**
	 * A shallow copy is enough because the fields are strings, an enum and ints.
	 */
	@Override
	public ExternalExtension clone() throws CloneNotSupportedException {
		// Nothing for now...
		return (ExternalExtension) super.clone();
	}

	// Equality
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		
		if (!super.equals(obj))
			return false;

		if (!(obj instanceof ExternalExtension)) {
			return false;
		}

		final ExternalExtension other = (ExternalExtension) obj;
		if (!EqualHelp.areEquals(this.m_localNumber,  other.m_localNumber))
			return false;
		
		if (!EqualHelp.areEquals(this.m_remoteExtension,  other.m_remoteExtension))
			return false;
		
		if (!EqualHelp.areEquals(this.m_ownerType, other.m_ownerType))
			return false;
		
		// The owner type and id are compared separately, so the same id under a server and under a
		// trunk client are different owners.
		if (this.m_ownerId != other.m_ownerId)
			return false;
		
		if (this.m_maylisId != other.m_maylisId) {
			return false;
		}

		return true;

	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");

		sb.append("External Extension id=").append(this.getId()).append(nl);
		sb.append("\tlabel = ").append(this.getLabel()).append(nl);
		
		if (null != this.m_localNumber) {
			sb.append("\tLocal number = ").append(this.m_localNumber).append(nl); 
		}
		sb.append("\tRemote extension = ").append(this.m_remoteExtension).append(nl);
		sb.append("\tOwner type = ").append(this.m_ownerType).append(", owner id=").append(this.m_ownerId).append(nl);
		
		if (0 != this.m_maylisId) {
			sb.append("Maylis ID:").append(this.m_maylisId).append(nl);
		}
		
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ExternalExtensionType, this.getId());
	}
	
	/**
	 * Any type other than server or trunk client, including null, throws IllegalArgumentException.
	 */
	public static OwnerType getOwnerTypeForType(final XNetObjectType t) {
		if (XNetObjectType.ExternalServerType.equals(t)) {
			return OwnerType.OWNERTYPE_SERVER;
		}
		if (XNetObjectType.TrunkClientType.equals(t)) {
			return OwnerType.OWNERTYPE_CLIENT;
		}
		
		throw new IllegalArgumentException("Unexpected type: " + t);
	}
	
	/**
	 * A null xid leaves the owner unchanged. An unsupported type throws before either owner field
	 * is written, so the owner never ends up half set.
	 */
	public void setOwnerXId(final XObjectId xid) {
		if (null == xid) {
			return;
		}
		
		this.m_ownerType = getOwnerTypeForType(xid.getType());
		this.m_ownerId = xid.getId();
	}
	
	/**
	 * Inverse of setOwnerXId. Returns null while no owner type is set, so sortEEpsByOwner files
	 * such extensions under a null key.
	 */
	public XObjectId getOwnerXId() {
		if (null == this.m_ownerType) {
			return null;
		}
		
		XNetObjectType t = null;
		
		if (OwnerType.OWNERTYPE_SERVER.equals(this.m_ownerType))
		{
			t = XNetObjectType.ExternalServerType;
		}
		else if (OwnerType.OWNERTYPE_CLIENT.equals(this.m_ownerType))
		{
			t = XNetObjectType.TrunkClientType;
		}
		
		return new XObjectId(t, this.m_ownerId);
	}

	@Override
	public String getNumber() {
		return this.getExtension();
	}

	@Override
	public String getListSelectionDisplayLabel() {
		final StringBuilder sb = new StringBuilder();
		
		// A null local number prints as "null". The label part is added only when a label exists,
		// e.g. number "1234" with label "Lobby" gives "1234 (Lobby)".
		sb.append(m_localNumber);
		
		final String label = this.getLabel();
		if (null != label) {
			sb.append(" (").append(label).append(")");
		}
		
		return sb.toString();
	}
	
}
