/*
 * Exposes one SIP extension's PeerStatus as a network state object, together with the id of an
 * associated interface. The object's label is taken from the peer's username at construction. The
 * number and display labels are read from the current PeerStatus each time they are asked for.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.pbxs.IObjectWithExtension;
import com.lorvatix.xnet.model.pbxs.XellipExtensionPoint;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class XellIPExtensionState extends XNetStateObject implements IObjectWithExtension {
	private static final long serialVersionUID = 1L;
	
	private PeerStatus m_status = null;
	private XObjectId m_associatedInterface = null;
	
	
	public XellIPExtensionState(int id, PeerStatus status) {
		// The status must be non-null here because its username is read before the field is set. A
		// later setPeerStatus does not change this label.
		super(id,status.getUsername(),XNetObjectType.XellipExtensionPointType);
		setPeerStatus(status);
	}

	public void setPeerStatus(PeerStatus status) {
		m_status=status;
	}
	
	public PeerStatus getPeerStatus() {
		return m_status;
	}
	
	
	public void setAssociatedInterface(XObjectId associatedInterface) {
		this.m_associatedInterface = associatedInterface;
	}

	public XObjectId getAssociatedInterface() {
		return m_associatedInterface;
	}

	@Override
	public String getListSelectionDisplayLabel() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(m_status.getExtension());
		String username = m_status.getUsername();
		
		// Extension 201 with username desk gives "201 (desk)"; with no username only "201" is
		// shown.
		if(null!=username)
			sb.append(" (").append(username).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this==obj)
			return true;
		
		// The base state's fields are checked first, then the interface id and the peer status.
		if(!super.equals(obj))
			return false;
		
		if(!(obj instanceof XellIPExtensionState))
			return false;
		
		XellIPExtensionState other = (XellIPExtensionState)obj;
		
		if(!EqualHelp.areEquals(m_associatedInterface,other.m_associatedInterface))
			return false;
		
		if(!EqualHelp.areEquals(m_status,other.m_status))
			return false;
		
		return true;
		
	}
	
	@Override
	public String toString() {
		final String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		
		StringBuilder sb = new StringBuilder();
		sb.append("Xellip extension ").append(m_status.getExtension()).append(nl); //$NON-NLS-1$
		sb.append("Status: ").append(m_status).append(nl); //$NON-NLS-1$
		sb.append("Associated interface: ").append(m_associatedInterface).append(nl); //$NON-NLS-1$

		return sb.toString();
	}

	@Override
	public String getNumber() {
		// Unlike the label and toString methods, this accepts a null status and returns null.
		return null!=m_status ? m_status.getExtension() : null;
	}
	
	public String getFullLabel() {
		return XellipExtensionPoint.getFullLabel(getLabel(), getNumber());
	}
}
