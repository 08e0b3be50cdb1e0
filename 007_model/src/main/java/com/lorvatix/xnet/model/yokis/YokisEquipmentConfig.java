/*
 * Holds the flat configuration for one gateway equipment: label, address, login, password, a
 * local-configuration flag, scenarios keyed by UUID, and a list of button-to-scenario pairs held
 * in the nested YokisButton class. initFromYokisConfig is the main entry point. It reads a
 * YokisConfig and its gateway, copies the connection data, merges the gateway's scenarios and
 * builds one YokisButton per monitor button. When no gateway is present it falls back to built-in
 * credentials and placeholder buttons. Both collections start null, are created lazily by the add
 * methods, and are reset to null by setters given empty input. equals compares every field, and
 * isEqual reports a mismatch under the YokisConfigType entry.
 */
package com.lorvatix.xnet.model.yokis;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.StringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class YokisEquipmentConfig implements XNetConfigObject {
    
    /** Label of the equipment */
    private String m_label = null;
    
    /** Login of the equipment */
    private String m_login = null;
    
    /** Password of the equipment */
    private String m_password = null;

    /** Address of the yokis gateway **/
    private String m_address = null;
    
    /**
     * Either use yno account -> then false
     * either configure the box itself -> then true
     */
    private boolean m_localConfig = false;
    
    /**
     * The scenario list that can be played on that equipment
     * Using map in order to avoid duplication...
     */
    private Map<String /*uuid*/, YokisScenario> m_scenarios = null;

    /**
     * The association of yokis scenario to buttons...
     */
    private Collection<YokisButton> m_yokisButtons = null;
    
    /**
     * Yokis buttons configuration holder
     */
    public static class YokisButton {
        /**
         * Button number, 0 by default, and isempty treats 0 as no button; buttons built by
         * initFromYokisConfig run from 1 to MONITOR_MAX_BUTTONS.
         */
        private int m_bpId = 0;
        /**
         * Starts as a blank scenario so the label and UUID setters work at once; the two-argument
         * constructor may replace it with null, which the accessors below tolerate.
         */
        private YokisScenario m_scenario = new YokisScenario();
        
        public YokisButton() {}
        
        /**
         * Keeps the given scenario by reference, so later changes to that scenario show through
         * getLabel and getUuid.
         */
        public YokisButton(int id, YokisScenario s) {
            m_bpId = id;
            m_scenario = s;
        }
        
        public int getBpId() { return m_bpId; }
        public void setBpId(int i) { m_bpId = i; }
        
        /**
         * Returns null when null was passed to the constructor.
         */
        public YokisScenario getScenario() { return m_scenario; }
        
        /**
         * Reads through to the scenario, returning null rather than failing when there is none.
         */
        public String getLabel() { 
            return null != m_scenario ? m_scenario.getLabel() : null;        
        }
        /**
         * Creates a blank scenario first if none is held, so a label can be set on a button built
         * with null.
         */
        public void setLabel(String label) { 
            if (null == m_scenario) {
                m_scenario = new YokisScenario();
            }
            m_scenario.setLabel(label);
        }
        
        public String getUuid() { 
            return null != m_scenario ? m_scenario.getUuid() : null;
        }
        /**
         * Same lazy creation as setLabel, so the label and UUID end up on one scenario object.
         */
        public void setUuid(String uuid) { 
            if (null == m_scenario) {
                m_scenario = new YokisScenario();
            }
            m_scenario.setUuid(uuid);
        }
        
        /**
         * override object::hashcode method
         */
        @Override
        public int hashCode() {
            // Uses only the button number. Equal buttons always share a number, so this agrees
            // with equals, while buttons with the same number but different scenarios share a
            // bucket.
            return m_bpId;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj) {
            // same objects
            if (obj == this) {
                return true;
            }
            // same type
            if (!(obj instanceof YokisButton)) {
                return false;
            }
            YokisButton other = (YokisButton)obj;
            // Buttons are equal only when both number and scenario match; scenarios compare by
            // label and UUID, so their ids do not count.
            if (m_bpId != other.m_bpId) {
                return false;
            }
            // Objects.equals makes two null scenarios equal, and a null scenario unequal to a
            // non-null one.
            if (false == Objects.equals(m_scenario, other.m_scenario)) {
                return false;
            }
            return true;
        }
        
        /**
         * Determine if the current button is empty or not
         * @return true if button is nothing, false if button has something
         */
        public boolean isempty() {
            // All three conditions must hold: number 0, and both label and UUID giving null from
            // StringHelper.checkNotEmpty. A button numbered 3 with a blank scenario is therefore
            // not empty.
            if (0 == m_bpId && 
                null == StringHelper.checkNotEmpty(getLabel()) &&
                null == StringHelper.checkNotEmpty(getUuid())) {
                return true;
            }
            return false;
        }
    }
    
    public String getLabel() { return m_label; }
    public void setLabel(String l) { m_label = l; }
    
    public String getLogin() { return m_login; }
    public void setLogin(String l) { m_login = l; }
    
    public String getPassword() { return m_password; }
    public void setPassword(String p) { m_password = p; }
    
    public String getAddress() { return m_address; } 
    public void setAddress(String a) { m_address = a; }
    
    public boolean getLocalConfig() { return m_localConfig; } 
    public void setLocalConfig(boolean l) { m_localConfig = l; }
    /**
     * The int form maps true to 1 and false to 0; on input, any non-zero value such as 2 or -1
     * means true.
     */
    public int getLocalConfigAsInt() { return m_localConfig ? 1 : 0; }
    public void setLocalConfigAsInt(int l) { m_localConfig = (l != 0); } 
    
    /**
     * Returns the map's live values view, in hash order rather than insertion order, or null when
     * no scenario was ever stored.
     */
    public Collection<YokisScenario> getScenarios() {
        return null != m_scenarios ? m_scenarios.values() : null; 
    }
    /**
     * Null or empty input drops all scenarios. Otherwise entries are merged into the existing map
     * keyed by UUID, so old scenarios stay and a new one with the same UUID replaces the earlier
     * one. Two scenarios that both have a null UUID collapse into one entry.
     */
    public void setScenarios(Collection<YokisScenario> s) {
        if (null == s || s.isEmpty()) {
            m_scenarios = null;
        } else {
            if (null == m_scenarios) {
                m_scenarios = new HashMap<String, YokisScenario>();
            }
            for (YokisScenario ys : s) {
                m_scenarios.put(ys.getUuid(), ys);
            }
        }
    }
    
    public Collection<YokisButton> getYokisButtons() { return m_yokisButtons; }
    /**
     * Empty input is stored as null, so an empty collection and no collection compare equal in
     * equals; a non-empty collection is kept by reference.
     */
    public void setYokisButtons(Collection<YokisButton> b) { 
        if (null == b || b.isEmpty()) {
            m_yokisButtons = null;
        } else {
            m_yokisButtons = b;
        }
    }
    
    /**
     * Always returns a new object and never null; a null config, or one without a gateway, takes
     * the default path.
     */
    public static YokisEquipmentConfig initFromYokisConfig(YokisConfig yc) {
        YokisEquipmentConfig yec = new YokisEquipmentConfig();
        // we should test if config can be unwrapped
        // if not we should transmit default values..
        boolean needDefaultInit = true;
        
        if (null != yc) {
            // A config without a gateway leaves needDefaultInit true, so no address and no
            // scenarios are set.
            YokisGateway yg = yc.getYokisGateway();
            if (null != yg) { // normally this should always be true
                yec.setAddress(StringHelper.checkNotEmpty(yg.getAddress()));
                // Built-in credentials are used unless the gateway asks for its account; they have
                // the same values as YokisGateway's DEFAULT_USERNAME and DEFAULT_PASSWORD.
                String login = "admin";
                String password = "yokis";
                
                // With the account flag on, the gateway's username and password pass through
                // StringHelper.checkNotEmpty; local configuration is the inverse of that flag, so
                // flag true gives localConfig false.
                if (yg.getUseYnoAccount()) {
                    login = StringHelper.checkNotEmpty(yg.getYnoUsername());
                    password = StringHelper.checkNotEmpty(yg.getYnoPassword());
                }
                yec.setLocalConfig(!yg.getUseYnoAccount());
                yec.setLogin(login);
                yec.setPassword(password);
                
                // Scenarios merge by UUID; a null or empty gateway list leaves m_scenarios null.
                yec.setScenarios(yg.getScenarioList());
                
                Map<Integer, YokisScenario> bpConfig = yc.getButtonScenario();    
                // Exactly MONITOR_MAX_BUTTONS buttons are appended, numbered 1 to 6 as i runs from
                // 0 to 5. A number with no assigned scenario gets a blank YokisScenario, so the
                // sequence never has gaps.
                for (int i = 0; i < YokisConfig.MONITOR_MAX_BUTTONS; ++i) {
                    int bpId = i + 1; // only 1-6 exists
                    YokisScenario ys = bpConfig.get(bpId);
                    if (null == ys) {
                        ys = new YokisScenario();
                    }
                    yec.addYokisButton(new YokisButton(bpId, ys));
                }    
             
                // Reached only after the connection data and buttons were filled from the gateway.
                needDefaultInit = false;
            }
        }
        
        // Fallback for a null config or a config without a gateway: local mode, built-in
        // credentials and a fixed label, with address and scenarios left null.
        if (needDefaultInit) {
            yec.setLocalConfig(true);
            yec.setLogin("admin");
            yec.setPassword("yokis");
            yec.setLabel("test");
        }
        
        // ensure that every button exists even if garbage data
        if (null == yec.getYokisButtons()) {
            // Only the fallback path arrives here with no buttons, because the gateway path always
            // adds six; each placeholder gets number i + 1 and a label built from i.
            for (int i = 0; i < YokisConfig.MONITOR_MAX_BUTTONS; ++i) {
                int bpId = 1 + i;
                YokisScenario ys = new YokisScenario();
                ys.setLabel("Button"+i);
                yec.addYokisButton(new YokisButton(bpId, ys));
            }
        }
        return yec;
    }
    
    /**
     * Null buttons are ignored; the list is created on first use, and duplicates, repeated numbers
     * included, are appended as they come.
     */
    private void addYokisButton(YokisButton b) {
        if (null != b) {
            if (null == m_yokisButtons) {
                m_yokisButtons = new ArrayList<YokisEquipmentConfig.YokisButton>();
            }
            m_yokisButtons.add(b);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // same objects
        if (obj == this) {
            return true;
        }
        // same type
        if (!(obj instanceof YokisEquipmentConfig)) {
            return false;
        }
        YokisEquipmentConfig other = (YokisEquipmentConfig)obj;
        // Each field is compared with Objects.equals, so two nulls match. Scenarios compare as
        // maps keyed by UUID. Button lists built by addYokisButton compare in order, so the same
        // buttons in a different order differ.
        if (false == Objects.equals(m_label, other.m_label)) {
            return false;
        }
        if (false == Objects.equals(m_address, other.m_address)) {
            return false;
        }
        if (false == Objects.equals(m_login, other.m_login)) {
            return false;
        }
        if (false == Objects.equals(m_password, other.m_password)) {
            return false;
        }
        if (m_localConfig != other.m_localConfig) {
            return false;
        }
        if (false == Objects.equals(m_scenarios, other.m_scenarios)) {
            return false;
        }
        if (false == Objects.equals(m_yokisButtons, other.m_yokisButtons)) {
            return false;
        }
        return true;
    }
    
    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
        // Adds YokisConfigType to the caller's collection only on a mismatch, and only when that
        // collection is non-null.
        boolean equal = equals(o);
        if (null != mismatched && !equal) {
            mismatched.add(XNetObjectType.YokisConfigType);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // TODO: not good at all!
        return 42;
    }
    
    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // Builds a fresh array on each call, holding the single type this config maps to.
        return new XNetObjectType[] { XNetObjectType.YokisConfigType };
    }
    
    /**
     * Null is ignored; a scenario whose UUID is already present replaces the stored one.
     */
    public void addScenario(YokisScenario ys) {
        if (null != ys) {
            if (null == m_scenarios) {
                m_scenarios = new HashMap<String, YokisScenario>();
            }
            m_scenarios.put(ys.getUuid(), ys);
        }
    }
    
    /**
     * A null scenario is ignored. Otherwise a button is appended without checking whether bpId is
     * already used, so calling this twice with bpId 2 leaves two entries for button 2.
     */
    public void addBPconfig(int bpId, YokisScenario ys) {
        if (null != ys) {
            addYokisButton(new YokisButton(bpId, ys));
        }
    }
}
