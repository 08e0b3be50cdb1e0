package com.lorvatix.xnet.model.security.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * List of service policies
 *
 */
public class ServicePolicies implements Cloneable, Serializable {
    
    private static final long serialVersionUID = 1L;

    /** List of security rules associated to each service */
    private Map<String, ServicePolicy> m_servicePolicyByName = new HashMap<String, ServicePolicy>();
    
    /**
     * Gets m_servicePolicyByName.
     * @return m_servicePolicyByName, {@link #m_servicePolicyByName}
     */
    public Map<String, ServicePolicy> getServicePolicyByName() {
        // Returns the live map, so callers that change it change this object.
        return m_servicePolicyByName;
    }

    /**
     * Sets {@link #m_servicePolicyByName}.
     * @param spoMap the m_servicePolicyByName value to set to {@link #m_servicePolicyByName}.
     */
    public void setServicePolicyByName(Map<String, ServicePolicy> spoMap) {
        this.m_servicePolicyByName = spoMap;
    }

    /**
     * Return a policy from a name.
     * @param name name of the policy.
     * @return the policy.
     */
    public ServicePolicy getServicePolicy(String name) {
        // Returns null both when no map is set and when no policy has this name.
        ServicePolicy spo = null;
        if (null != m_servicePolicyByName) {
            spo = m_servicePolicyByName.get(name);
        } // if
        
        return spo;
    } // getServicePolicy
    
    /**
     * Add a policy.
     * @param sp policy to add.
     */
    public void addServicePolicy(ServicePolicy sp) {
        if (null == m_servicePolicyByName) {
            m_servicePolicyByName = new HashMap<String, ServicePolicy>();
        } // if
        
        // The first policy stored for a name wins, and a later one with the same name is ignored.
        // setServicePolicies replaces instead.
        if (!m_servicePolicyByName.containsKey(sp.getName())) {
            m_servicePolicyByName.put(sp.getName(), sp);
        } // if
    } // addServicePolicy
    
	/**
	 * Gets the service policies.
	 * @return the values of {@link #m_servicePolicyByName}, or <code>null</code>
	 */
	public Collection <ServicePolicy> getServicePolicies() {
	    Collection <ServicePolicy> sp_list = null;

        if (null != m_servicePolicyByName) {
            // values() is a view backed by the map, not a snapshot.
            sp_list = m_servicePolicyByName.values();
        }

        return sp_list;
	}   // getServicePolicies

	/**
	 * Sets {@link #m_servicePolicyByName}.
	 * @param sp_list the service policies to set.
	 */
	public void setServicePolicies(Collection <ServicePolicy> sp_list) {
	    if (null == m_servicePolicyByName) {
	        m_servicePolicyByName = new HashMap<String, ServicePolicy>();
	    } // if
	    
        // put overwrites any policy already stored under the same name. Existing entries whose
        // names are not in sp_list are kept.
        for (ServicePolicy sp : sp_list) {
            m_servicePolicyByName.put(sp.getName(), sp);
        } // for
	} // setServicePolicies
	
	/**
	 * Update mid (managed identifier) with new value for All sub-objects.
	 * @param mid new mId.
	 */
	public void updateMid(int mid) {
	    if (null != m_servicePolicyByName) {
            // Every policy gets the same mid. A null or empty map changes nothing.
            for (ServicePolicy sp : m_servicePolicyByName.values()) {
                sp.setMid(mid);
            } // for
	    } // if
	} // updateMid

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        if (null != m_servicePolicyByName) {
            sb.append("\tService policies = ").append(new ArrayList<ServicePolicy>(m_servicePolicyByName.values())).append(nl);
        } // if

        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof ServicePolicies)) {
            return false;
        } // if

        ServicePolicies other = (ServicePolicies) obj;

        if (null != other.m_servicePolicyByName
                && m_servicePolicyByName.size() != other.m_servicePolicyByName.size()) {
            return false;
        } // if

        // Each policy here must have an equal policy under the same name in other. A missing name
        // yields null, which ServicePolicy.equals rejects.
        for (ServicePolicy sp : m_servicePolicyByName.values()) {
            ServicePolicy sp2 = other.m_servicePolicyByName.get(sp.getName());

            if (!sp.equals(sp2)) {
                return false;
            } // if
        } // for

        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override
    public ServicePolicies clone() {
        ServicePolicies clone = null;

        try {
            clone = (ServicePolicies) super.clone();
            if (null != m_servicePolicyByName) {
                clone.m_servicePolicyByName = new HashMap<String, ServicePolicy>(m_servicePolicyByName);
            } // if
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone
    
    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode() {
        // A constant hash agrees with any equals result.
        return 12;
    } // hashCode
        
} // ServicePolicies
