/*
 * Builds small state trees (module, peripheral, input, output, audio) and checks three behaviours.
 * First, lookups by global id or by filter find the right node. Second, each state lists its
 * current status as event reports through addStateEvents. Third, events match a state only when
 * id, kind and visibility agree. It also checks how StateError picks the worst of two errors and
 * what a child's error becomes for its parent. Merging of XStateChg and the deep clone of the SIP
 * server state are checked too. Every id is built with IdConverter.getGlobalId from module,
 * peripheral and interface numbers.
 */
package com.lorvatix.xnet.model.states;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.enums.TypeChgOutputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EAVCom;
import com.lorvatix.xnet.model.events.EAVSIPRegistration;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.events.EIExcluded;
import com.lorvatix.xnet.model.events.EMChgCrisis;
import com.lorvatix.xnet.model.events.EMPhoneProfileChanged;
import com.lorvatix.xnet.model.events.EMQuarantine;
import com.lorvatix.xnet.model.events.EMUserLogged;
import com.lorvatix.xnet.model.events.EMVDUCVisible;
import com.lorvatix.xnet.model.events.EOChgState;
import com.lorvatix.xnet.model.events.EPEvent;
import com.lorvatix.xnet.model.events.EPHandleState;
import com.lorvatix.xnet.model.events.EPLockState;
import com.lorvatix.xnet.model.events.EPVisiPeriph;
import com.lorvatix.xnet.model.events.EXQuarantine;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.events.XStateChg;
import com.lorvatix.xnet.model.states.sip.ForwardStatus;
import com.lorvatix.xnet.model.states.sip.SIPServerCASTELState;
import com.lorvatix.xnet.model.utils.filter.ComparatorFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The state tree, the events a state reports, and the matching of events against states.
 */
class StateTreeAndEventsTest {

    /**
     * An equipment type inside the Xellip2 range, offset from its start id.
     */
    private static final int XELLIP2_TYPE = IdConverter.XELLIP2_STARTID + 100;
    private static final int XELLIP1_TYPE = IdConverter.CAPIP1B_START;
    private static final int SERVER_TYPE = IdConverter.XSERVEUR_STARTID;

    private static int gid(int mid, int pid, int iid) {
        return IdConverter.getGlobalId(mid, pid, iid);
    }

    private static XModuleState module(int mid, int type) {
        XModuleState xms = new XModuleState(gid(mid, 0, 0), "module" + mid);
        xms.setConfiguredMaterialType(type);
        return xms;
    }

    /**
     * A fixed Date(0) is passed so the test can check that each report carries the date given to
     * addStateEvents.
     */
    private static List<XEventReport> events(XNetStateObject s) {
        List<XEventReport> evs = new ArrayList<XEventReport>();
        s.addStateEvents(evs, new Date(0));
        return evs;
    }

    /**
     * The filter states an object type as well as a label. The lookup with the same label but
     * another type returns null, so the search uses both.
     */
    private static ComparatorFilter<XNetStateObject> labelled(final XNetObjectType t, final String label) {
        return new ComparatorFilter<XNetStateObject>() {
            @Override
            public boolean match(XNetStateObject o) {
                return label.equals(o.getLabel());
            }

            @Override
            public XNetObjectType getXNetObjectType() {
                return t;
            }
        };
    }

    @Test
    void moduleTreeIsSearchedAndReportsItsEvents() {
        XModuleState xms = module(1, XELLIP2_TYPE);
        xms.setCrisisLevel(2);
        xms.setCurrentPhoneProfileId(4);
        XPeriphState periph = new XPeriphState(gid(1, 2, 0), "periph", 0);
        XInputState in = new XInputState(gid(1, 2, 1), "door", XNetObjectType.ImpStateInputType);
        in.setState(InputState.InputStateA);
        periph.addChild(in);
        xms.addChild(periph);

        // getChildDeep walks through the peripheral to reach the input. An interface number that
        // was never added gives null.
        assertSame(in, xms.getChildDeep(gid(1, 2, 1)));
        assertNull(xms.getChildDeep(gid(1, 2, 2)));
        // getStateForGid returns the module itself for its own gid, and otherwise searches its
        // children.
        assertSame(xms, xms.getStateForGid(gid(1, 0, 0)));
        assertSame(in, xms.getStateForGid(gid(1, 2, 1)));
        assertSame(in, xms.getFirstMatchingChild(labelled(XNetObjectType.ImpStateInputType, "door")));
        assertNull(xms.getFirstMatchingChild(labelled(XNetObjectType.NoImpStateInputType, "door")));
        // A change event for state A matches the input, because the input was set to InputStateA.
        assertTrue(new EIChgState(gid(1, 2, 1), TypeChgInputState.TypeChgtInputStateA).match(xms.getStateForGid(gid(1, 2, 1))));

        // An Xellip2 module yields four reports in this order: crisis level, phone profile, logged
        // user, then quarantine, which is off by default.
        List<XEventReport> evs = events(xms);
        assertEquals(4, evs.size());
        assertEquals(2, ((EMChgCrisis) evs.get(0).getEvent()).getLevel());
        assertInstanceOf(EMPhoneProfileChanged.class, evs.get(1).getEvent());
        assertInstanceOf(EMUserLogged.class, evs.get(2).getEvent());
        assertSame(EXQuarantine.QuarantineState.QS_OFF, ((EMQuarantine) evs.get(3).getEvent()).getState());
        assertEquals(new Date(0), evs.get(0).getDate());
    }

    @Test
    void moduleEventsDependOnTheEquipmentTypeAndVisibility() {
        // An Xellip1 module with one unreached VDUC still yields four reports, but the VDUC
        // visibility report sits at index 1 and the logged-user report at index 3. The VDUC id 7
        // is reported as the module gid (7,0,0).
        XModuleState x1 = module(1, XELLIP1_TYPE);
        x1.setNotConnectedVDUCs(Arrays.asList(new NotConnectedVDUC(7)));
        List<XEventReport> evs = events(x1);
        assertEquals(4, evs.size());
        assertEquals(Integer.valueOf(gid(7, 0, 0)), ((EMVDUCVisible) evs.get(1).getEvent()).getRemoteVDUC());
        assertInstanceOf(EMUserLogged.class, evs.get(3).getEvent());

        // A server module reports a single event.
        assertEquals(1, events(module(2, SERVER_TYPE)).size());

        XModuleState hidden = module(3, XELLIP2_TYPE);
        hidden.setError(StateError.NotVisible);
        assertTrue(events(hidden).isEmpty());
        // A module under a parent in ConnectionDisabled counts as not visible and reports nothing,
        // although its own error was never set.
        XModuleState child = module(4, XELLIP2_TYPE);
        XModuleState parent = module(5, SERVER_TYPE);
        parent.setError(StateError.ConnectionDisabled);
        parent.addChild(child);
        assertFalse(child.isVisible());
        assertTrue(events(child).isEmpty());
        // On such an invisible state, a call with null list and null date completes without an
        // exception.
        child.addStateEvents(null, null);
    }

    @Test
    void worstStateRanksByDeclarationOrder() {
        // getWorstState returns the worse of its two arguments. When one argument is Unused,
        // NoError is what comes back. checkWorstState with null keeps the receiver.
        assertSame(StateError.RelationError, StateError.getWorstState(StateError.BatteryLow, StateError.RelationError));
        assertSame(StateError.NoError, StateError.getWorstState(StateError.Unused, StateError.NoError));
        assertSame(StateError.ConfigMismatch, StateError.NoError.checkWorstState(StateError.ConfigMismatch));
        assertSame(StateError.NoError, StateError.NoError.checkWorstState(null));

        // getChildrenState maps a child's error onto the parent. ConnectionDisabled becomes
        // NoError, NotConnected becomes MaterialError and BatteryLow passes through. Under an
        // Undeclared parent, a Disabled child gives NoError.
        assertSame(StateError.NoError, StateError.getChildrenState(StateError.NoError, StateError.ConnectionDisabled));
        assertSame(StateError.MaterialError, StateError.getChildrenState(StateError.NoError, StateError.NotConnected));
        assertSame(StateError.BatteryLow, StateError.getChildrenState(StateError.NoError, StateError.BatteryLow));
        assertSame(StateError.NoError, StateError.getChildrenState(StateError.Undeclared, StateError.Disabled));

        // setErrorIfWorst replaces the error only with a worse one. After BatteryLow, the call
        // with ConfigMismatch changes nothing.
        XInputState s = new XInputState(gid(1, 1, 1), "in", XNetObjectType.ImpStateInputType);
        s.setErrorIfWorst(StateError.BatteryLow);
        s.setErrorIfWorst(StateError.ConfigMismatch);
        assertSame(StateError.BatteryLow, s.getError());
    }

    @Test
    void periphAndAudioStatesReportTheirStatus() {
        // A peripheral with two status bits set yields one visibility report followed by one
        // EPEvent per bit. The bits come out in the order battery low, then radio offline.
        XPeriphState periph = new XPeriphState(gid(1, 3, 0), "periph", 0);
        PeriphStatus status = new PeriphStatus();
        status.setState(PeriphStatus.PeriphStatusState.PS_BATTERY_LOW, true);
        status.setState(PeriphStatus.PeriphStatusState.PS_RADIO_OFFLINE, true);
        periph.setPeriphStatus(status);
        List<XEventReport> evs = events(periph);
        assertEquals(3, evs.size());
        assertTrue(((EPVisiPeriph) evs.get(0).getEvent()).isPeriphVisible());
        assertSame(EPEvent.PeriphEventType.PET_BATTERY_LOW, ((EPEvent) evs.get(1).getEvent()).getType());
        assertSame(EPEvent.PeriphEventType.PET_DEVICE_RADIO_OFFLINE, ((EPEvent) evs.get(2).getEvent()).getType());
        periph.setError(StateError.NotVisible);
        assertTrue(events(periph).isEmpty());

        // The audio state gets an ongoing call and SIP registration status 200.
        XAudioState audio = new XAudioState(gid(1, 255, 3), "audio");
        audio.setCurrentComm(new AudioCall("remote", "c1", 0));
        audio.setSipRegistrationStatus(200);
        evs = events(audio);
        EAVCom com = (EAVCom) evs.get(0).getEvent();
        assertFalse(com.isStop());
        assertEquals("remote", com.getRemoteId());
        // A start-of-call event (stop = false) matches a state that has a current call, and a stop
        // event does not.
        assertTrue(new EAVCom(audio.getId(), false).match(audio));
        assertFalse(new EAVCom(audio.getId(), true).match(audio));
        boolean registered = false;
        // The registration report's position in the list is not fixed, so the loop searches for
        // it. Status 200 must read as registered.
        for (XEventReport r : evs) {
            if (r.getEvent() instanceof EAVSIPRegistration) {
                registered = ((EAVSIPRegistration) r.getEvent()).getRegistered();
            }
        }
        assertTrue(registered);
        audio.setError(StateError.NotVisible);
        assertTrue(events(audio).isEmpty());
    }

    @Test
    void eventsMatchOnlyVisibleStatesOfTheirIdAndKind() {
        XInputState in = new XInputState(gid(1, 2, 1), "in", XNetObjectType.NoImpStateInputType);
        in.setState(InputState.InputStateI);
        assertTrue(new EIChgState(in.getId(), TypeChgInputState.TypeChgtInputStateI).match(in));
        assertFalse(new EIChgState(in.getId(), TypeChgInputState.TypeChgtInputStateA).match(in));
        assertTrue(new EIChgState(in.getId(), TypeChgInputState.TypeChgtInputStateX).match(in));
        assertFalse(new EIChgState(gid(1, 2, 2), TypeChgInputState.TypeChgtInputStateX).match(in));
        // Once the input is NotVisible, even the X event no longer matches.
        in.setError(StateError.NotVisible);
        assertFalse(new EIChgState(in.getId(), TypeChgInputState.TypeChgtInputStateX).match(in));

        XOutputState out = new XOutputState(gid(1, 2, 5), "out");
        out.setOutputState(GOutputState.GOutputStateE);
        assertTrue(new EOChgState(out.getId(), TypeChgOutputState.TypeChgOutputStateE).match(out));
        assertFalse(new EOChgState(out.getId(), TypeChgOutputState.TypeChgOutputStateD).match(out));
        // an input event never matches an output state
        assertFalse(new EIChgState(out.getId(), TypeChgInputState.TypeChgtInputStateX).match(out));

        // fitForType tells which object types an event can apply to. Input events accept input
        // types only, output events accept OutputType, and XStateChg accepts a module type.
        assertTrue(new EIChgState(1, TypeChgInputState.TypeChgtInputStateX).fitForType(XNetObjectType.NoImpStateInputType));
        assertFalse(new EIChgState(1, TypeChgInputState.TypeChgtInputStateX).fitForType(XNetObjectType.OutputType));
        assertTrue(new EOChgState(1, TypeChgOutputState.TypeChgOutputStateX).fitForType(XNetObjectType.OutputType));
        assertTrue(new XStateChg(1).fitForType(XNetObjectType.ModuleType));
    }

    @Test
    void exclusionEndMatchesAnInputNoLongerExcluded() {
        XInputState in = new XInputState(gid(1, 2, 1), "in", XNetObjectType.NoImpStateInputType);
        // An EIExcluded built with true matches an input that is not excluded, and one built with
        // false matches an excluded input.
        assertTrue(new EIExcluded(in.getId(), true).match(in));
        assertFalse(new EIExcluded(in.getId(), false).match(in));
        in.setExcluded(true);
        assertTrue(new EIExcluded(in.getId(), false).match(in));
        assertFalse(new EIExcluded(in.getId(), true).match(in));
    }

    @Test
    void lockStateEventsEqualAndMatchOnlyLockStateReports() {
        int door = gid(1, 3, 0);
        EPLockState locked = new EPLockState(door, XPeriphState.LockState.AP_LS_LOCKED);
        // Two lock events with the same id and lock state are equal. A lock event matches a report
        // holding such an event, but not a handle-state report for the same id.
        assertEquals(locked, new EPLockState(door, XPeriphState.LockState.AP_LS_LOCKED));
        assertTrue(locked.match(new XEventReport(new EPLockState(door, XPeriphState.LockState.AP_LS_LOCKED), new Date())));
        assertFalse(locked.match(new XEventReport(new EPHandleState(door, XPeriphState.HandleState.AP_HS_USED), new Date())));
    }

    @Test
    void stateChangesMergeAndMatchReports() {
        XInputState a = new XInputState(gid(1, 1, 1), "a", XNetObjectType.ImpStateInputType);
        XInputState b = new XInputState(gid(1, 1, 2), "b", XNetObjectType.ImpStateInputType);
        // The first change holds input a. The second holds input b, which is also recorded as
        // added, plus one removed interface id.
        XStateChg first = new XStateChg(new ArrayList<XNetStateObject>(Arrays.asList(a)));
        XStateChg second = new XStateChg(gid(1, 0, 0));
        second.addStateChg(b);
        second.addAddedState(b);
        second.addRemovedState(new XObjectId(XNetObjectType.InterfaceType, gid(1, 1, 3)));

        // merge appends the other change's states, added states and removed ids in order. Merging
        // null changes nothing.
        first.merge(second);
        first.merge(null);
        assertEquals(Arrays.asList(a, b), new ArrayList<XNetStateObject>(first.getStates()));
        assertEquals(Arrays.asList(b), new ArrayList<XNetStateObject>(first.getAddedStates()));
        assertEquals(1, first.getRemovedMaterialXids().size());

        XEventReport rep = new XEventReport(second, new Date());
        // After the merge, both changes match a report of the second. A change for module 2 does
        // not match it, and neither does a crisis report from module 1, because the event kinds
        // differ.
        assertTrue(first.match(rep));
        assertTrue(second.match(rep));
        assertFalse(new XStateChg(gid(2, 0, 0)).match(rep));
        assertFalse(first.match(new XEventReport(new EMChgCrisis(gid(1, 0, 0), 1), new Date())));
    }

    @Test
    void sipServerStateComparesForwardStatus() {
        SIPServerCASTELState state = new SIPServerCASTELState();
        state.setForwardStatus(new ArrayList<ForwardStatus>(Arrays.asList(new ForwardStatus(3, "sip:200@10.0.0.9", true))));
        // The clone copies the forward status entries. Changing the forward URI in the copy leaves
        // the original untouched, so the two then differ.
        SIPServerCASTELState copy = state.clone();
        assertEquals(state, copy);

        copy.getForwardStatus().iterator().next().setUriToForwarding("sip:201@10.0.0.9");
        assertFalse(state.equals(copy));
    }
}
