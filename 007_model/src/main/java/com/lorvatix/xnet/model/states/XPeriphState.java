/*
 * Gathers the state reported for one peripheral: identity strings, type, bus and display links,
 * status flags, lock-related enums and quarantine duration. The type passed to the constructor
 * decides the object type given to the superclass, either Aperio lock or generic peripheral. The
 * same type also drives the four type tests, which all delegate to the type helpers. Setters only
 * store values, and addStateEvents later reads the optional fields, emitting a report only for
 * those that are set, so setter order does not matter as long as the setters run before events are
 * built.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EMQuarantine;
import com.lorvatix.xnet.model.events.EPEvent;
import com.lorvatix.xnet.model.events.EPFreeAccess;
import com.lorvatix.xnet.model.events.EPVisiPeriph;
import com.lorvatix.xnet.model.events.EXQuarantine;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.parameters.PeriphType;
import com.lorvatix.xnet.model.states.aperio.FreeAccessStatus;

import java.util.Collection;
import java.util.Date;

/**
 * XPeriphState
 * Collect state data for an Peripherical
 */
public class XPeriphState extends XNetMaterialState {

    /**
     * Each of the three nested enums ends with an ANY value alongside its concrete states; fields
     * of these types stay null until set, and toString prints them only then.
     */
    public static enum HandleState {
        AP_HS_NOTUSED,
        AP_HS_USED,
        AP_HS_ANY
    }

    public static enum CylinderState {
        AP_CS_NOTUSED,
        AP_CS_USED,
        AP_CS_ANY
    }

    public static enum LockState {
        AP_LS_UNKNOWN,
        AP_LS_UNLOCKED,
        AP_LS_LOCKED,
        AP_LS_SECURED,
        AP_LS_JAMMED,
        AP_LS_ANY
    }

    /**
     * Placeholder kept in the version and serial number fields until a non-null value is supplied.
     */
    private static final String Unknown = "?";

    private static final long serialVersionUID = 1L;

    private String m_hardVersion = Unknown;

    private String m_softVersion = Unknown;

    private String m_serialNumber = Unknown;

    /**
     * The -1 default is always replaced by the constructor argument.
     */
    private int m_periphType = -1;

    private boolean m_disabled = false;

    private int m_configMismatch = 0;

    private boolean m_commTrouble = false;

    private int m_busGid = -1;

    private int m_displayId = 0;

    /**
     * Null means no status was received, and addStateEvents then skips the battery and radio
     * reports.
     */
    private PeriphStatus m_periphStatus = null;

    /**
     * Only its presence matters to addStateEvents: any non-null value yields a FAS_START report,
     * whatever it holds.
     */
    private FreeAccessStatus m_freeAccess = null;

    private HandleState m_handleState = null;

    private CylinderState m_cylinderState = null;

    private LockState m_lockState = null;

    /**
     * Zero counts as unset for toString, which then leaves the Maylis address out.
     */
    private int m_maylisAddress = 0;

    private String m_materialId = null;

    private int m_softType = 0;

    /**
     * Any non-zero value, negative included, makes addStateEvents report quarantine as on for
     * Maylis peripheral types.
     */
    private int m_quarantinedDuration = 0;

    public XPeriphState(int gid, String label, int type) {
        // The object type has to be chosen inside the super call. The same PeriphType.isAperioLock
        // test used by isAperioLock picks AperioLockType or PeriphType before the type field is
        // stored.
        super(gid, label, PeriphType.isAperioLock(type) ? XNetObjectType.AperioLockType : XNetObjectType.PeriphType);
        m_periphType = type;
    }

    public String getHardVersion() {
        return m_hardVersion;
    }

    public String getSoftVersion() {
        return m_softVersion;
    }

    public void setHardVersion(String hardVersion) {
        // A null argument is ignored, so the field keeps its previous value, which is "?" until a
        // real version arrives; the soft version and serial number setters follow the same rule.
        if (hardVersion != null) {
            m_hardVersion = hardVersion;
        }
    }

    public void setSoftVersion(String softVersion) {
        if (softVersion != null) {
            m_softVersion = softVersion;
        }
    }

    /**
     * return communacation matter.
     */
    public boolean getCommTrouble() {
        return m_commTrouble;
    }

    public void setCommTrouble(boolean commTrouble) {
        this.m_commTrouble = commTrouble;
    }

    public int getBusGid() {
        return m_busGid;
    }

    public void setBusGid(int busGid) {
        this.m_busGid = busGid;
    }

    public int getPeriphType() {
        return m_periphType;
    }

    public String getSerialNumber() {
        return m_serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        if (serialNumber != null) {
            m_serialNumber = serialNumber;
        }
    }

    public int getConfigMismatch() {
        return m_configMismatch;
    }

    public boolean isDisabled() {
        return m_disabled;
    }

    public void setConfigMismatch(int configMisMatch) {
        m_configMismatch = configMisMatch;
    }

    public void setDisabled(boolean disabled) {
        m_disabled = disabled;
    }

    public int getDisplayId() {
        return m_displayId;
    }

    public void setDisplayId(int displayId) {
        m_displayId = displayId;
    }

    public PeriphStatus getPeriphStatus() {
        return m_periphStatus;
    }

    public void setPeriphStatus(PeriphStatus periphStatus) {
        m_periphStatus = periphStatus;
    }

    public FreeAccessStatus getFreeAccess() {
        return m_freeAccess;
    }

    public void setFreeAccess(FreeAccessStatus freeAccess) {
        m_freeAccess = freeAccess;
    }

    public int getMaylisAddress() {
        return m_maylisAddress;
    }

    public void setMaylisAddress(int maylisAddress) {
        m_maylisAddress = maylisAddress;
    }

    /**
     * These four tests read only the stored type code, so their answers never change after
     * construction.
     */
    public boolean isPMAPeriph() {
        return PeriphType.isPMAPeriphType(m_periphType);
    }

    public boolean isAperioLock() {
        return PeriphType.isAperioLock(m_periphType);
    }

    public boolean isEffiaReader() {
        return PeriphType.isEffiaReader(m_periphType);
    }

    public boolean isMaylisEquipment() {
        return PeriphType.isMaylisEquipment(m_periphType);
    }

    public String getMaterialId() {
        return m_materialId;
    }

    public void setMaterialId(String materialId) {
        this.m_materialId = materialId;
    }

    public HandleState getHandleState() {
        return m_handleState;
    }

    public void setHandleState(HandleState handleState) {
        this.m_handleState = handleState;
    }

    public CylinderState getCylinderState() {
        return m_cylinderState;
    }

    public void setCylinderState(CylinderState cylinderState) {
        this.m_cylinderState = cylinderState;
    }

    public LockState getLockState() {
        return m_lockState;
    }

    public void setLockState(LockState lockState) {
        this.m_lockState = lockState;
    }

    public int getSoftType() {
        return m_softType;
    }

    public void setSoftType(int softType) {
        m_softType = softType;
    }

    public int getQuarantinedDuration() {
        return m_quarantinedDuration;
    }

    public void setQuarantinedDuration(int quarantinedDuration) {
        this.m_quarantinedDuration = quarantinedDuration;
    }

    @Override
    public void addStateEvents(Collection<XEventReport> events, Date d) {
        if (events == null) {
            return;
        }
        if (getError() != StateError.NotVisible) {
            if (d == null) {
                // A single Date is shared by every report from this call, so they all carry one
                // timestamp.
                d = new Date();
            }
            // The visibility report comes first and is sent for every peripheral not in the
            // NotVisible error state; each report after it depends on optional data.
            events.add(new XEventReport(new EPVisiPeriph(getId(), true), d));
            // Each status flag is checked on its own, so a status with both battery low and radio
            // offline set yields two EPEvent reports.
            if (null != m_periphStatus) {
                if (m_periphStatus.isStateSet(PeriphStatus.PeriphStatusState.PS_BATTERY_LOW)) {
                    events.add(new XEventReport(new EPEvent(getId(), EPEvent.PeriphEventType.PET_BATTERY_LOW), d));
                }
                if (m_periphStatus.isStateSet(PeriphStatus.PeriphStatusState.PS_RADIO_DISTURBANCE)) {
                    events.add(new XEventReport(new EPEvent(getId(), EPEvent.PeriphEventType.PET_RADIO_DISTURBANCE), d));
                }
                if (m_periphStatus.isStateSet(PeriphStatus.PeriphStatusState.PS_RADIO_OFFLINE)) {
                    events.add(new XEventReport(new EPEvent(getId(), EPEvent.PeriphEventType.PET_DEVICE_RADIO_OFFLINE), d));
                }
            }
            if (null != m_freeAccess) {
                events.add(new XEventReport(new EPFreeAccess(getId(), EPFreeAccess.FreeAccessState.FAS_START), d));
            }
            // add Maylis quarantined event
            if (IdConverter.isMaylisPeriphType(m_periphType)) {
                // Quarantine is derived only from the duration: 0 gives QS_OFF, while 120, for
                // example, gives QS_ON. The type test here goes through IdConverter rather than
                // the PeriphType helpers.
                EXQuarantine.QuarantineState quarantineState = EXQuarantine.QuarantineState.QS_OFF;
                if (0 != m_quarantinedDuration) {
                    quarantineState = EXQuarantine.QuarantineState.QS_ON;
                }
                events.add(new XEventReport(new EMQuarantine(getId(), quarantineState), d));
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("[XPeriphState]:").append(nl);
        sb.append("\tGid = ").append(getId()).append(nl);
        sb.append("\tLabel = ").append(getLabel()).append(nl);
        sb.append("\tType = ").append(m_periphType).append(nl);
        sb.append("\tError = ").append(getError()).append(nl);
        // Optional parts are appended only when they are set or non-zero, so a freshly built
        // peripheral prints just its gid, label, type and error.
        if (null != m_periphStatus) {
            sb.append(m_periphStatus).append(nl);
        }
        if (null != m_freeAccess) {
            sb.append(m_freeAccess).append(nl);
        }
        if (0 != m_maylisAddress) {
            sb.append("\tMaylis address:").append(m_maylisAddress).append(nl);
        }
        if (null != m_handleState) {
            sb.append("\tHandle state:").append(m_handleState).append(nl);
        }
        if (null != m_cylinderState) {
            sb.append("\tCylinder state:").append(m_cylinderState).append(nl);
        }
        if (null != m_lockState) {
            sb.append("\tLock state:").append(m_lockState).append(nl);
        }
        if (0 != m_softType) {
            sb.append("\tSoft type:").append(m_softType).append(nl);
        }
        if (0 != m_quarantinedDuration) {
            sb.append("\tQuarantined duration:").append(m_quarantinedDuration).append(nl);
        }
        return sb.toString();
    }
}
