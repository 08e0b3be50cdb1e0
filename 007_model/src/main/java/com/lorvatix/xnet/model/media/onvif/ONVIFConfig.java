package com.lorvatix.xnet.model.media.onvif;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;

/* ONVIFConfig Object
*/
public class ONVIFConfig extends XNetMaterialObject implements XNetConfigObject, Cloneable {

	private static final long serialVersionUID = 1L;

	/* UUID for ONVIF */
	private String m_uuid = null;
	
	/* Enable ONVIF discovery */
	boolean m_enable_discovery = false; 
	
	/* List of scopes for ONVIF */
	private Collection<ONVIFScope> m_scopes = null;
	
	/* List of user ids */
	private Collection<Integer> m_serviceUserIds = null;
	
	public String getUuid() {
		return m_uuid;
	}

	public void setUuid(String uuid) {
		this.m_uuid = uuid;
	}

	public boolean getEnableDiscovery() {
		return m_enable_discovery;
	}
	
	public void setEnableDiscovery(boolean enableDiscovery) {
		this.m_enable_discovery = enableDiscovery;
	}
	
	public int getEnableDiscoveryAsInt() {
		return (m_enable_discovery ? 1 : 0);
	}
	
	public void setEnableDiscoveryAsInt(int enable) {
		m_enable_discovery = (enable != 0);
	}
	
	public Collection<ONVIFScope> getScopes() {
		return m_scopes;
	}

	public void setScopes(Collection<ONVIFScope> scopes) {
		m_scopes = scopes;
	}
	
	public ONVIFConfig(){
		super(0);
	}

	/* Equals override
	 * Have a special look at the collections and add the right logic 
	 * or this object does not make sens.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == this) 
			return true;
		if(!(obj instanceof ONVIFConfig)) {
			return false;
		}
		ONVIFConfig other = (ONVIFConfig) obj;
		// Only the discovery flag and the scopes decide equality; uuid and service user ids are
		// ignored.
		if(m_enable_discovery != other.m_enable_discovery) {
			return false;
		}
		
		// When this object's scopes are null, the other object's scopes must be null as well.
		if (null != m_scopes) {
			if (!m_scopes.equals(other.m_scopes)) {
				return false;
			}
		} else if (null != other.m_scopes) {
			return false;
		}
		
		//Do we care about the UUID ? 
		
		return true;
	}
	
	/**
     * Copies the scope and user id collections so the clone does not share them.
     */
    @Override
    public ONVIFConfig 
    clone() throws CloneNotSupportedException {
        
        // Starts as a field-by-field copy, so both collections would still be shared until
        // replaced below.
        ONVIFConfig clone = (ONVIFConfig) super.clone();
        
        // A null collection stays null in the clone, and a non-null one always becomes an
        // ArrayList whatever its original type.
        if (null != m_scopes) {
            clone.m_scopes = new ArrayList<>();
            // The new list holds the same scope objects; the scopes themselves are not cloned.
            clone.m_scopes.addAll(m_scopes);
        }
        
        if (null != m_serviceUserIds) {
            clone.m_serviceUserIds = new ArrayList<>();
            clone.m_serviceUserIds.addAll(m_serviceUserIds);
        }
        
        return clone;
    }
    
	@Override
	public String
	toString() {
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty( "line.separator" );

		sb.append( String.format("ONVIF config (gid=%d): ", getGId() ) ).append( nl );
		sb.append( "\tUuid = "  ).append( m_uuid  ).append( nl );
		if ( m_enable_discovery ) {
			sb.append( "\tONVIF discovery enabled." ).append( nl );
		} else {
			sb.append( "\tONVIF discovery disabled." ).append( nl );
		}
		if (null != m_scopes) {
			sb.append( "\tScope = "  ).append( m_scopes  ).append( nl );
		}
		if (null != m_serviceUserIds) {
			sb.append( "\tUser ids = "  ).append( m_serviceUserIds  ).append( nl );
		}
		return sb.toString();
	}

	// Returns collection of user id allowed to access the service.
	public Collection<Integer> getServiceUserIds() {
		return m_serviceUserIds;
	}

	// Allows setting the list of user IDs.
	public void setServiceUserIds(Collection<Integer> serviceUserIds) {
		m_serviceUserIds = serviceUserIds;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ONVIFConfig, this.getId());
	}

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		// The mismatched collection is touched only on a mismatch, when exactly one ONVIFConfig
		// entry is added.
		if (!this.equals(o) ) {
			mismatched.add(XNetObjectType.ONVIFConfig);
			return false;
		}
		return true;
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// Hands out a copy so callers cannot change the shared static array.
		return s_types.clone();
	}
	
	private static final XNetObjectType s_types[] = {
		XNetObjectType.ONVIFConfig
	};
}
