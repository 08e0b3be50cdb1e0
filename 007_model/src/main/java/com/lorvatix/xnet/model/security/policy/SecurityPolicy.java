package com.lorvatix.xnet.model.security.policy;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.Objects;

/**
 * <p>SecurityPolicy cover any security information
 * regarding a product security configuration.</p>
 * <p>The security configuration includes:</p>
 * <p>- Global security level</p>
 * <p>- Firewall enabling</p>
 * <p>- Password policy</p>
 * <p>- Service policies (ssh, web, rtsp...).</p>
 *
 */
public class SecurityPolicy extends XNetObject implements XNetConfigObject, Cloneable {
	private static final long serialVersionUID = 1L;

    /**
     * Enumeration of level of security applied globally on all service.
     */
    public enum SecurityLevel {
        SL_WEAK, SL_MODERATE, SL_STRONG, SL_CUSTOM;
    } // enum SecurityLevel
    
    /**security level declared for the equipment.*/
    private SecurityLevel m_securityLevel = SecurityLevel.SL_WEAK;
            
    /**password policy*/
    private PasswordPolicy m_passwordPolicy = new PasswordPolicy();
    
    /**firewall enabling or disabling*/
    private boolean m_firewallEnabled = false;

    /** user custom rules enabling or disabling */
    private boolean m_userCustomRuleEnabled = false;

    /**list of rules for services (ssh, rtsp...)*/
    private ServicePolicies m_servicePolicies = new ServicePolicies();
    
    /** Default constructor. */
    public SecurityPolicy() {
        // Uses id 0, the same GID that getMainPolicyXObjectId uses for the main policy.
        super(0);
    } // SecurityPolicy
    
    /**
     * Constructor.
     * @param id id of the security policy.
     */
    public SecurityPolicy(int id) {
        super(id);
    } // SecurityPolicy

    /**
     * Gets m_securityLevel.
     * @return m_securityLevel, {@link #m_securityLevel}
     */
    public SecurityLevel getSecurityLevel() {
        return m_securityLevel;
    } // getSecurityLevel

    /**
     * Sets {@link #m_securityLevel}.
     * @param level the m_securityLevel value to set to {@link #m_securityLevel}.
     */
    public void setSecurityLevel(SecurityLevel level) {
        this.m_securityLevel = level;
    } // setSecurityLevel

    /**
     * Gets PasswordPolicy.
     * @return PasswordPolicy, {@link #m_passwordPolicy} 
     */
    public PasswordPolicy getPasswordPolicy() {
        return m_passwordPolicy;
    } // getPasswordPolicy

    /**
     * Sets {@link #m_passwordPolicy}.
     * @param policy the m_passwordPolicy value to set to {@link #m_passwordPolicy}.
     */
    public void setPasswordPolicy(PasswordPolicy policy) {
        // null is accepted. toString then prints "?" and clone leaves the field null.
        this.m_passwordPolicy = policy;
    } // setPasswordPolicy

    /**
     * Gets m_firewallEnabled.
     * @return m_firewallEnabled, {@link #m_firewallEnabled}
     */
    public boolean getFirewallEnabled() {
        return m_firewallEnabled;
    } // getFirewallEnabled

    /**
     * Sets {@link #m_firewallEnabled}.
     * @param enabled the m_firewallEnabled value to set to {@link #m_firewallEnabled}.
     */
    public void setFirewallEnabled(boolean enabled) {
        this.m_firewallEnabled = enabled;
    } // setFirewallEnabled

    /**
     * Gets m_userCustomRuleEnabled.
     * @return <code>true</code> if custom user rules are currently enabled. <code>false</code> otherwise.
     */
    public boolean getUserCustomRulesEnabled() {
        return m_userCustomRuleEnabled;
    } // getUserCustomRulesEnabled

    /**
     * set user rule custom enabled.
     * @param enabled <code>true</code> if enabled.
     */
    public void setUserCustomRulesEnabled(boolean enabled) {
        this.m_userCustomRuleEnabled = enabled;
    } // setUserCustomRulesEnabled

    /**
     * Gets m_userCustomRuleEnabled as an integer.
     * @return 1 if enabled, otherwise 0.
     */
    public int getUserCustomRulesEnabledAsInt() {
        return m_userCustomRuleEnabled ? 1 : 0;
    } // getUserCustomRulesEnabledAsInt

    /**
     * Sets {@link #m_userCustomRuleEnabled}.
     * @param value the m_userCustomRuleEnabled to set.
     */
    public void setUserCustomRulesEnabledAsInt(int value) {
        this.m_userCustomRuleEnabled = (value != 0);
    } // setUserCustomRulesEnabledAsInt

    /**
     * Gets m_firewallEnabled as an integer.
     * @return 1 if true, 0 if false
     */
    public int getFirewallEnabledAsInt() {
        return (m_firewallEnabled ? 1 : 0);
    } // getFirewallEnabledAsInt
    
    /**
     * Sets {@link #m_firewallEnabled}.
     * @param value the m_firewallEnabled value to set to {@link #m_firewallEnabled}.
     */
    public void setFirewallEnabledAsInt(int value) {
        this.m_firewallEnabled = (value != 0);
    } // setFirewallEnabledAsInt

    /**
     * Gets m_servicePolicies.
     * @return m_servicePolicies, {@link #m_servicePolicies}
     */
    public ServicePolicies getServicePolicies() {
        return m_servicePolicies;
    } // getServicePolicies

    /**
     * Sets {@link #m_servicePolicies}.
     * @param m_servicePolicies the m_servicePolicies value to set to {@link #m_servicePolicies}.
     */
    public void setServicePolicies(ServicePolicies m_servicePolicies) {
        // The given object is stored as is, not cloned, so later changes to it show up here.
        this.m_servicePolicies = m_servicePolicies;
    }

    /** @see com.lorvatix.xnet.model.XNetObject#setId(int) */
    @Override
    public void setId(int id) {
        // The base id is set first. Then every service policy's mid is recomputed from the new
        // GID, so none keeps a mid derived from the previous id.
        super.setId(id);

        // update MIDs using this GID
        m_servicePolicies.updateMid(IdConverter.getMIdFromGId(id));
    } // setId

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append(String.format("SecurityPolicy (sysId: %d) :", getId())).append(nl);
        sb.append("\tSecurity level = ").append(m_securityLevel).append(nl);
        sb.append("\tFirewall enabled = ").append(m_firewallEnabled).append(nl);
        // Prints "?" when no password policy is set.
        sb.append("\tPasword policy = ").append((null != m_passwordPolicy) ? m_passwordPolicy.toString() : "?").append(nl);
        sb.append("\tService policies = ").append(m_servicePolicies).append(nl);

        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof SecurityPolicy)) {
            return false;
        } // if

        SecurityPolicy other = (SecurityPolicy) obj;
        // Equality covers the level, password policy, firewall flag, user custom rules flag and
        // service policies. The id is not compared.
        if (!EqualHelp.areEquals(m_securityLevel, other.m_securityLevel)) { return false; }
        if (!EqualHelp.areEquals(m_passwordPolicy, other.m_passwordPolicy)) { return false; }
        if (m_firewallEnabled != other.m_firewallEnabled) { return false; }
        if (m_userCustomRuleEnabled != other.m_userCustomRuleEnabled) { return false; }
        if (!(Objects.equals(m_servicePolicies, other.m_servicePolicies))) { return false; }

        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override
    public SecurityPolicy clone() {
        SecurityPolicy clone = null;

        try {
            // super.clone copies each field. The two nested policy objects are then replaced by
            // their own clone() results, so the copy does not hold the same instances. Null fields
            // stay null.
            clone = (SecurityPolicy) super.clone();

            if (null != m_passwordPolicy) {
                clone.m_passwordPolicy = m_passwordPolicy.clone();
            } // if
            
            if (null != m_servicePolicies) {
                clone.m_servicePolicies = m_servicePolicies.clone();
            } // if
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone

    /** @see com.lorvatix.xnet.model.XNetObject#getXObjectId() */
    @Override
    public XObjectId getXObjectId() {
        // Built from the current id, which is the one passed to the constructor or to setId.
        return new XObjectId(XNetObjectType.SecurityPolicy, getId());
    } // getXObjectId
    
    /**
     * Retrieves the XObjectId of the main policy (GID=0).
     * @return the XObjectId.
     */
    public static XObjectId getMainPolicyXObjectId() {
        return new XObjectId(XNetObjectType.SecurityPolicy, 0);
    } // getMainPolicyXObjectId
    
    /** @see com.lorvatix.xnet.model.XNetObject#isEqual(java.lang.Object, java.util.Collection) */
    @Override
    public boolean isEqual(Object obj, Collection<XNetObjectType> mismatched) {
        // mismatched may be null. The type is recorded only when the objects differ, so one
        // collection can gather mismatches across several calls.
        boolean equal = equals(obj);
        if (null != mismatched && !equal) {
            mismatched.add(XNetObjectType.SecurityPolicy);
        } // if

        return equal;
    } // isEqual

    /** @see com.lorvatix.xnet.model.XNetObject#getCorrespondingObjectTypes() */
    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // Returns a copy so callers cannot alter the shared static array.
        return s_types.clone();
    } // getCorrespondingObjectTypes
    
    /** constant table containing the type of the object. */
    private static final XNetObjectType[] s_types = { XNetObjectType.SecurityPolicy };
} // SecurityPolicy
