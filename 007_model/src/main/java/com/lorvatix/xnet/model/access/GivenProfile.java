/*
 * Holds one profile assignment keyed by an integer id: a validity DateInterval, crisis levels, and
 * optional advanced-feature, free-access, lighting, heating and competition settings, each set on
 * its own through a setter. hashCode uses the id alone while equals compares every field, so two
 * profiles with the same id but different settings share a hash but are not equal. clone replaces
 * the interval and crisis levels with their own clones. Crisis levels can be set as an object or
 * as an int, and the int form creates a CrisisLevels object when none exists yet.
 */
package com.lorvatix.xnet.model.access;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * <b>GivenProfile is a class with everything described my be written on a badge as well as the profile id</b><br>
 * <i>Note : the CrisisLevels class is delegated the task of holding critical levels together.</i><br>
 * 
 */
public class GivenProfile implements Cloneable {

    // -------------------------------------------------------------------------
    // Enums

    public enum AdvancedFeature
    {
        AF_FREEACCESS,
        AF_ACCESSCODE
    }

    public enum FreeAccessMode
    {
        FAM_DURATION,
        FAM_ENDOFSCHEDULE
    }

    public enum LightingMode
    {
        LM_NORMAL,
        LM_PREHEATING
    }

    public enum HeatingMode
    {
        HM_NORMAL,
        HM_PREHEATING
    }

    // -------------------------------------------------------------------------
    // Attributes

    private int m_profileId = 0;
    private DateInterval m_interval = null;
    private CrisisLevels m_crisisLevels = null;

    /**
     * Null means no advanced feature, and toString then leaves out the whole advanced-feature
     * section.
     */
    private AdvancedFeature m_advancedFeature = null;
    private FreeAccessMode m_freeAccessMode = null;
    /**
     * Printed by toString only when the advanced feature is AF_FREEACCESS; this field and the next
     * are set apart from the mode and are not checked against it.
     */
    private int m_freeAccessDuration = 0;
    private int m_scheduleEndFADuration = 0;
    /**
     * Also controls whether the competition flag appears in toString, because the two are printed
     * together only when a lighting mode is set.
     */
    private LightingMode m_lightMode = null;
    private boolean m_competition = false;
    private HeatingMode m_heatingMode = null;

    // -------------------------------------------------------------------------
    // Public methods

    /**
     * <b>Basic constructor</b>
     * 
     * @param id
     */
    public GivenProfile(int id) {
        m_profileId = id;
    }

    public void setValidityDates(DateInterval inter) {
        m_interval = inter;
    }

    public DateInterval getValidityDates() {
        return m_interval;
    }

    public int getProfileId() {
        return m_profileId;
    }

    public CrisisLevels getCrisisLevels() {
        return m_crisisLevels;
    }

    public void setCrisisLevels(CrisisLevels cls) {
        m_crisisLevels = cls;
    }

    @Override
    public int hashCode() {
        // Only the id goes into the hash, so equal profiles, which must have the same id, always
        // hash alike.
        return m_profileId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the global line ends with the platform line separator; the later sections follow
        // one another with no separator between them.
        String nl = System.getProperty("line.separator");

        // global
        sb.append("Given Profile ( Id = ").append(m_profileId);
        if (m_interval != null) {
            sb.append(", ").append(m_interval);
        }
        if (null != m_crisisLevels) {
            sb.append(", ").append(m_crisisLevels);
        }
        sb.append(" )").append(nl);

        // advanced features
        if (null != m_advancedFeature) {
            // When free access is selected, the mode and both durations are printed whatever their
            // values, so a null mode prints as "null". For example, FAM_DURATION with durations 30
            // and 0 gives "Free access: Mode: FAM_DURATION Duration: 30 FromEnd duration: 0".
            if (AdvancedFeature.AF_FREEACCESS.equals(m_advancedFeature)) {
                sb.append(String.format("Free access: Mode: %s Duration: %d FromEnd duration: %d",
                        m_freeAccessMode, m_freeAccessDuration,
                        m_scheduleEndFADuration));
            } else if (AdvancedFeature.AF_ACCESSCODE.equals(m_advancedFeature)) {
                sb.append("Access code.");
            }
        }

        // other
        if (null != m_lightMode) {
            // The competition flag is turned into 1 or 0 because the %d conversion takes a number,
            // and passing it a boolean would throw an IllegalFormatConversionException.
            sb.append(String.format("Lighting mode: %s Competition: %d",
                    String.valueOf(m_lightMode), m_competition?1:0));
        }
        if (null != m_heatingMode) {
            sb.append(String.format("Heating mode: %s",
                    String.valueOf(m_heatingMode)));
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GivenProfile))
            return false;

        GivenProfile other = (GivenProfile) obj;
        // The id and the competition flag are primitives and are compared directly. The nullable
        // and enum fields go through EqualHelp.
        if (m_profileId != other.m_profileId)
            return false;
        if (!EqualHelp.areEquals(m_interval, other.m_interval))
            return false;
        if (!EqualHelp.areEquals(m_crisisLevels, other.m_crisisLevels))
            return false;
        if (!EqualHelp.areEquals(m_advancedFeature, other.m_advancedFeature))
            return false;
        if (!EqualHelp.areEquals(m_freeAccessMode, other.m_freeAccessMode))
            return false;
        if (!EqualHelp.areEquals(m_freeAccessDuration, other.m_freeAccessDuration))
            return false;
        if (!EqualHelp.areEquals(m_scheduleEndFADuration, other.m_scheduleEndFADuration))
            return false;
        if (!EqualHelp.areEquals(m_lightMode, other.m_lightMode))
            return false;
        if (m_competition != other.m_competition)
            return false;
        if (!EqualHelp.areEquals(m_heatingMode, other.m_heatingMode))
            return false;
        return true;
    }

    @Override
    protected GivenProfile clone() throws CloneNotSupportedException {
        // super.clone copies every field as it stands, including the enums and ints. After that,
        // the interval and crisis levels, when present, are replaced by the results of their own
        // clone methods.
        GivenProfile clone = (GivenProfile) super.clone();
        if (null != m_interval) {
            clone.m_interval = m_interval.clone();
        }
        if (null != m_crisisLevels) {
            clone.m_crisisLevels = m_crisisLevels.clone();
        }
        return clone;
    }
    
    public void setCrisisLevelsAsInt(int levels) {
        // The CrisisLevels object is created on demand, so the int form can be used on a profile
        // that was never given crisis levels.
        if (null == m_crisisLevels) {
            m_crisisLevels = new CrisisLevels();
        }
        m_crisisLevels.setLevelsFromInt(levels);
    }
    
    public int getCrisisLevelsAsInt() {
        // A profile with no crisis levels reads as 0 instead of throwing.
        if (null==m_crisisLevels) {
            return 0;
        }
        return m_crisisLevels.getLevelsAsInt();
    }

    public FreeAccessMode getFreeAccessMode() {
        return m_freeAccessMode;
    }

    public void setFreeAccessMode(FreeAccessMode m) {
        m_freeAccessMode = m;
    }

    public int getFreeAccessDuration() {
        return m_freeAccessDuration;
    }

    public void setFreeAccessDuration(int d) {
        m_freeAccessDuration = d;
    }

    public int getScheduleEndFADuration() {
        return m_scheduleEndFADuration;
    }

    public void setScheduleEndFADuration(int d) {
        m_scheduleEndFADuration = d;
    }

    public AdvancedFeature getAdvancedFeature() {
        return m_advancedFeature;
    }

    public void setAdvancedFeature(AdvancedFeature f) {
        m_advancedFeature = f;
    }

    public LightingMode getLightingMode() {
        return m_lightMode;
    }

    public void setLightingMode(LightingMode l) {
        m_lightMode = l;
    }

    public boolean getCompetition() {
        return m_competition;
    }

    public void setCompetition(boolean b) {
        m_competition = b;
    }
    
    public HeatingMode getHeatingMode() {
        return m_heatingMode;
    }
    
    public void setHeatingMode(HeatingMode m) {
        m_heatingMode = m;
    }

}
