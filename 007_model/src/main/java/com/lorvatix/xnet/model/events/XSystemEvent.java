/*
 * Reports the state of one module: a state-machine state and error, plus optional details such as
 * configuration changes, non-visible and config-error peripheral lists, relation errors,
 * not-connected VDUCs, audio card, autotest, Maylis, synchronic and radio information. The
 * constructors set only the state, error and autotest flag; every optional detail starts null and
 * is filled through setters, which store the passed object as is. Listeners use match with an id-0
 * wildcard, and equals defers to the parent once the type is checked. Clone gives the copy its own
 * lists and cloned sub-objects for most details, so it can be changed apart from the source.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.ModifConfig;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.autotests.AutoTestState;
import com.lorvatix.xnet.model.enums.MError;
import com.lorvatix.xnet.model.enums.MState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.errors.RelationError;
import com.lorvatix.xnet.model.states.AudioCardStatus;
import com.lorvatix.xnet.model.states.NotConnectedVDUC;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.maylis.MaylisCardStates;
import com.lorvatix.xnet.model.states.maylis.MaylisConnectionState;
import com.lorvatix.xnet.model.states.maylis.MaylisStationStates;
import com.lorvatix.xnet.model.states.radio.RadioStateInfo;
import com.lorvatix.xnet.model.states.synchronic.SynchronicStatesInfo;

import java.util.ArrayList;
import java.util.Collection;

public class XSystemEvent extends XEvent {

    private static final long serialVersionUID = 1L;

    /** State machine system event */
    private MState m_MState;
    /** Error (to be used when the state is error) */
    private MError m_MError;
    /** Mean that the states doesn't exprime the global state. */
    private boolean m_autoTest;
    /** Configuration modifications report */
    private ModifConfig m_modif;
    /** Collection of non visible module ids. */
    private Collection<Integer> m_NVPeriphs;
    /** Collection of config error module ids. */
    private Collection<Integer> m_CEPeriphs;
    /** Collection of configuration relation errors. */
    private Collection<RelationError> m_relationErrors;
    /** Not connected VDUCs */
    private Collection<NotConnectedVDUC> m_notConnectedVDUCs;
    /** Audio card status */
    private AudioCardStatus m_audioCardStatus;
    /** The current autotest state */
    private AutoTestState m_currentAutoTestState;
    /** The Maylis Connection states */
    private Collection<MaylisConnectionState> m_maylisConnectionStates;
    /** The Maylis Card states */
    private MaylisCardStates m_maylisCardStates;
    /** The Maylis Station states */
    private MaylisStationStates m_maylisStationStates;
    /** The Synchronic states */
    private SynchronicStatesInfo m_synchronicStatesInfo;
    /** Radio State */
    private RadioStateInfo m_radioState;

    public XSystemEvent(int gid) {
        // Starts in MStateNC with MErrorOK and no details; the explicit nulls below only restate
        // Java defaults.
        super(gid);
        m_MState = MState.MStateNC;
        m_MError = MError.MErrorOK;
        m_autoTest = false;
        m_modif = null;
        m_NVPeriphs = null;
        m_CEPeriphs = null;
        m_relationErrors = null;
        m_notConnectedVDUCs = null;
        m_audioCardStatus = null;
    }

    public XSystemEvent(final int gid, final MError mError) {
        // Fixes the state to MStateFM and stores the given error, so a caller that wants another
        // state with an error uses the three-argument constructor.
        super(gid);
        m_MState = MState.MStateFM;
        m_MError = mError;
        m_autoTest = false;
        m_modif = null;
        m_NVPeriphs = null;
        m_CEPeriphs = null;
        m_relationErrors = null;
        m_notConnectedVDUCs = null;
        m_audioCardStatus = null;
    }

    /**
     * Constructeur.
     * 
     * @param gid
     *            Id Global
     * @param state
     *            state
     * @param mError
     *            error
     */
    public XSystemEvent(final int gid, final MState state, final MError mError) {
        // State and error are stored as given; no value is checked, null included.
        super(gid);
        m_MState = state;
        m_MError = mError;
        m_autoTest = false;
        m_modif = null;
        m_NVPeriphs = null;
        m_CEPeriphs = null;
        m_relationErrors = null;
        m_notConnectedVDUCs = null;
        m_audioCardStatus = null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("SystemEvent event:");
        sb.append("\tModule = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tMState = ").append(m_MState).append(nl);
        sb.append("\tMError = ").append(m_MError).append(nl);
        sb.append("\tModifConfig = ").append(m_modif).append(nl);
        sb.append("\tAutoTest = ").append(m_autoTest).append(nl);
        sb.append("\tNon visible periphs = ").append(IdConverter.printElementGIds(m_NVPeriphs)).append(nl);
        sb.append("\tConfig Error periphs = ").append(IdConverter.printElementGIds(m_CEPeriphs)).append(nl);
        sb.append("\tRelation Errors = ").append(m_relationErrors).append(nl);
        // Sections from here on appear only when their data is set. Maylis and synchronic details
        // are appended through their own toString, with no label.
        if (m_notConnectedVDUCs != null) {
            sb.append("\tNot connected VDUCs = ").append(nl);
            for (final NotConnectedVDUC ncv : m_notConnectedVDUCs) {
                sb.append(ncv).append(nl);
            }
        }
        if (null != m_audioCardStatus) {
            sb.append("\tAudioCardStatus = ").append(m_audioCardStatus).append(nl);
        }
        if (null != m_currentAutoTestState) {
            sb.append("\tCurrent AutoTest State ").append(m_currentAutoTestState).append(nl);
        }
        if (m_maylisConnectionStates != null) {
            sb.append(m_maylisConnectionStates);
        }
        if (m_maylisCardStates != null) {
            sb.append(m_maylisCardStates);
        }
        if (m_maylisStationStates != null) {
            sb.append(m_maylisStationStates);
        }
        if (m_synchronicStatesInfo != null) {
            sb.append(m_synchronicStatesInfo);
        }
        return sb.toString();
    }

    public boolean isAutoTest() {
        return m_autoTest;
    }

    public Collection<Integer> getConfigErrorPeriphs() {
        return m_CEPeriphs;
    }

    public Collection<RelationError> getRelationErrors() {
        return m_relationErrors;
    }

    public MError getMError() {
        return m_MError;
    }

    public ModifConfig getModifConfig() {
        return m_modif;
    }

    public Collection<Integer> getNonVisiblePeriphs() {
        return m_NVPeriphs;
    }

    public void setAutoTest(final boolean b) {
        m_autoTest = b;
    }

    /**
     * A null list clears the entry, and clone then leaves it null.
     */
    public void setConfigErrorPeriphs(final Collection<Integer> list) {
        m_CEPeriphs = list;
    }

    public void setRelationErrors(final Collection<RelationError> list) {
        m_relationErrors = list;
    }

    public void setModifConfig(final ModifConfig config) {
        m_modif = config;
    }

    public void setNonVisiblePeriphs(final Collection<Integer> list) {
        m_NVPeriphs = list;
    }

    @Override
    public boolean match(final XEventReport r) {
        boolean match = false;
        if (r == null) {
            return match;
        }
        final XEvent e = r.getEvent();
        // Id 0 matches any XSystemEvent report; otherwise the report's event id must equal this
        // one, e.g. 12 matches 12 but not 13. A null report gives false.
        return ((getId() == 0) || (getId() == e.getId())) && (e instanceof XSystemEvent);
    }

    @Override
    public boolean match(final XNetStateObject s) {
        // System events cannot be matched against a single state object, and any call fails, so
        // callers must not route state matching to this type.
        throw new UnsupportedOperationException();
    }

    public MState getMState() {
        return m_MState;
    }

    /**
     * Changing the state leaves the error as it was.
     */
    public void setMState(final MState state) {
        m_MState = state;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XSystemEvent)) {
            return false;
        }
        // Only the type is checked here, and the comparison itself is left to XEvent.equals, so
        // this method does not compare the state, error and detail fields of this class.
        return super.equals(obj);
    }

    @Override
    public boolean fitForType(final XNetObjectType t) {
        return true;
    }

    @Override
    public XSystemEvent clone() throws CloneNotSupportedException {
        final XSystemEvent ev = (XSystemEvent) super.clone();
        // The boolean and enum fields are set from the source; enum values are shared constants,
        // so they need no copy.
        ev.m_autoTest = m_autoTest;
        ev.m_MError = m_MError;
        ev.m_MState = m_MState;
        // A new list is built whenever the source list is set. A null list
        // stays as super.clone copied it.
        if (m_CEPeriphs != null) {
            // The copy holds the same Integer objects in a separate list, so adding to or removing
            // from one event's list leaves the other's unchanged.
            final Collection<Integer> cePerphs = new ArrayList<Integer>();
            cePerphs.addAll(m_CEPeriphs);
            ev.m_CEPeriphs = cePerphs;
        }

        if (m_NVPeriphs != null) {
            final Collection<Integer> nvPerphs = new ArrayList<Integer>();
            nvPerphs.addAll(m_NVPeriphs);
            ev.m_NVPeriphs = nvPerphs;
        }

        if (m_modif != null) {
            // Configuration changes, audio card, autotest and radio details are replaced by what
            // their own clone methods return, so the copy does not hold the source's instances of
            // these.
            ev.m_modif = m_modif.clone();
        }
        if (m_notConnectedVDUCs != null) {
            // Only the list is new; the NotConnectedVDUC entries themselves are shared with the
            // source, as are the relation errors and Maylis connection states below.
            final Collection<NotConnectedVDUC> newMids = new ArrayList<NotConnectedVDUC>();
            newMids.addAll(m_notConnectedVDUCs);
            ev.m_notConnectedVDUCs = newMids;
        }
        if (m_relationErrors != null) {
            ev.m_relationErrors = new ArrayList<RelationError>(m_relationErrors);
        }
        if (m_maylisConnectionStates != null) {
            ev.m_maylisConnectionStates = new ArrayList<MaylisConnectionState>(m_maylisConnectionStates);
        }
        if (null != m_audioCardStatus) {
            ev.m_audioCardStatus = m_audioCardStatus.clone();
        }
        if (null != m_currentAutoTestState) {
            ev.m_currentAutoTestState = m_currentAutoTestState.clone();
        }
        if (null != m_radioState) {
            ev.m_radioState = m_radioState.clone();
        }
        // Maylis card and station states and synchronic info are not reassigned here, and keep
        // what super.clone gave.
        return ev;
    }

    public Collection<NotConnectedVDUC> getNotConnectedVDUCs() {
        return m_notConnectedVDUCs;
    }

    /**
     * Stores the caller's collection itself, so later changes to it show in this event until clone
     * gives a separate list.
     */
    public void setNotConnectedVDUCs(Collection<NotConnectedVDUC> notConnectedVDUCs) {
        m_notConnectedVDUCs = notConnectedVDUCs;
    }

    @Override
    public XObjectId getXObjectId() {
        // Identifies the module by this event's id, unlike state change events, which always
        // report the system object.
        return new XObjectId(XNetObjectType.ModuleType, getId());
    }

    public AudioCardStatus getAudioCardStatus() {
        return m_audioCardStatus;
    }

    public void setAudioCardStatus(AudioCardStatus s) {
        m_audioCardStatus = s;
    }

    public void setCurrentAutoTestState(AutoTestState t) {
        // Stored as is; toString shows it only when it is not null.
        m_currentAutoTestState = t;
    }

    public AutoTestState getCurrentAutoTestState() {
        return m_currentAutoTestState;
    }

    public Collection<MaylisConnectionState> getMaylisConnectionStates() {
        return m_maylisConnectionStates;
    }

    public void setMaylisConnectionStates(final Collection<MaylisConnectionState> s) {
        this.m_maylisConnectionStates = s;
    }

    public MaylisCardStates getMaylisCardStates() {
        return m_maylisCardStates;
    }

    public void setMaylisCardStates(MaylisCardStates s) {
        this.m_maylisCardStates = s;
    }

    public MaylisStationStates getMaylisStationStates() {
        return m_maylisStationStates;
    }

    public void setMaylisStationStates(MaylisStationStates s) {
        this.m_maylisStationStates = s;
    }

    public SynchronicStatesInfo getSynchronicStatesInfo() {
        return m_synchronicStatesInfo;
    }

    public void setSynchronicStatesInfo(SynchronicStatesInfo s) {
        this.m_synchronicStatesInfo = s;
    }

    public RadioStateInfo getRadioState() {
        return m_radioState;
    }

    public void setRadioState(RadioStateInfo s) {
        // The radio state is carried through clone but is not printed by toString.
        this.m_radioState = s;
    }
}
