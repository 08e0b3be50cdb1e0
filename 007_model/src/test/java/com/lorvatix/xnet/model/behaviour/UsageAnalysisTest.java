/*
 * Tests which modules and objects relations, phone profiles and macro functions report as used,
 * and when an extension counts as used by other call objects. The helpers turn a (module,
 * peripheral, interface) triple into a global id, then wrap such ids as state-change logic events
 * or as activate actions. Each test builds a small model from these and compares the sets it
 * returns against the first number of each triple, which the tests treat as the module id. Where
 * nothing is found, the tests tell apart a null result and an empty collection.
 */
package com.lorvatix.xnet.model.behaviour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.model.enums.LogicOperator;
import com.lorvatix.xnet.model.enums.NumericOperator;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCommand;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionTransfer;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.pbxs.CallGroup;
import com.lorvatix.xnet.model.pbxs.CallZone;
import com.lorvatix.xnet.model.pbxs.ExtensionUsage;
import com.lorvatix.xnet.model.pbxs.PagingGroup;
import com.lorvatix.xnet.model.pbxs.XellipExtensionPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Which equipments and objects a relation, a phone profile or a macro function uses.
 */
class UsageAnalysisTest {

    /**
     * Module, peripheral and interface numbers are packed into one global id by IdConverter;
     * expected module sets below are read off the first argument.
     */
    private static int gid(int mid, int pid, int iid) {
        return IdConverter.getGlobalId(mid, pid, iid);
    }

    /**
     * Each call builds a fresh state-change input event on the id, wrapped as a LogicEvent with
     * its flag false.
     */
    private static LogicEvent ev(int gid) {
        return new LogicEvent(new EIChgState(gid, TypeChgInputState.TypeChgtInputStateA), false);
    }

    /**
     * Adds one AOActivate per id, in argument order; with no ids it returns an empty list, which
     * the tests use as distinct from a null action list.
     */
    private static List<XAction> actions(int... gids) {
        List<XAction> acts = new ArrayList<XAction>();
        for (int g : gids) {
            acts.add(new AOActivate(g, false));
        }
        return acts;
    }

    @Test
    void relationListsRemoteEquipmentsOfItsEventsAndActions() {
        // The logic part refers to modules 1, 2 and 2, through ids (1,1,1), (2,1,1) and (2,3,4).
        LogicCondition lc = new LogicCondition(ev(gid(1, 1, 1)), Arrays.asList(
                new LogicOperation(LogicOperator.LogicOperatorOR, ev(gid(2, 1, 1))),
                new LogicOperation(LogicOperator.LogicOperatorAND, ev(gid(2, 3, 4)))));
        // The numeric part refers to modules 3 and 1, so events from both kinds of advanced event
        // are expected to be scanned.
        NumericExpression ne = new NumericExpression(new EICChgValue(gid(3, 1, 1)),
                Arrays.asList(new NumericOperation(NumericOperator.NumericOperatorS, new EICChgValue(gid(1, 2, 2)))));
        Trigger t = new Trigger();
        t.setAdvEvents(Arrays.asList(new LogicAdvEvent(lc), new NumericAdvEvent(new NumericCondition(ne, CompType.CompTypeE, 1))));
        // The actions touch modules 1, 4 and 4.
        Relation r = new Relation(3, "rel", t, actions(gid(1, 1, 9), gid(4, 2, 1), gid(4, 3, 1)));

        // With local module 1, the events give modules 1, 2, 2, 3 and 1; dropping the local one
        // and the duplicates leaves {2, 3}. A null accumulator makes the method return a new
        // collection.
        assertEquals(new HashSet<Integer>(Arrays.asList(2, 3)), r.getEventsRemoteMids(1, null));
        Collection<Integer> acc = new HashSet<Integer>(Arrays.asList(7));
        // A given accumulator is filled and returned as the same instance, keeping its earlier 7.
        assertSame(acc, r.getEventsRemoteMids(1, acc));
        assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 7)), acc);

        // Unlike the remote-mid query, the local module 1 is kept here, and the two actions on
        // module 4 collapse into one module id.
        assertEquals(new HashSet<XObjectId>(Arrays.asList(XObjectId.getModuleXObjectId(gid(1, 0, 0)),
                XObjectId.getModuleXObjectId(gid(4, 0, 0)))), r.getEquipmentsUsedInActions());

        // Five distinct interface ids appear across the logic and numeric events, local module
        // included.
        Collection<XObjectId> used = t.getUsedXObjectIds();
        assertEquals(5, used.size());
        assertTrue(used.contains(new XObjectId(XNetObjectType.InterfaceType, gid(2, 3, 4))));
        assertTrue(used.contains(new XObjectId(XNetObjectType.InterfaceType, gid(1, 2, 2))));
    }

    @Test
    void remoteMidsSkipTheLocalModuleAndModuleZero() {
        Trigger t = new Trigger();
        // One event is on the local module 5 and the other on module 0.
        t.addLogAdvEvent(new LogicAdvEvent(new LogicCondition(ev(gid(5, 1, 1)), Arrays.asList(
                new LogicOperation(LogicOperator.LogicOperatorOR, ev(gid(0, 1, 1)))))));
        // Once module 5 (local) and module 0 are skipped, nothing remains, and the result is null
        // rather than an empty set.
        assertNull(new Relation(1, "local", t, actions()).getEventsRemoteMids(5, null));
        assertNull(new Relation(1, "no trigger", null, null).getEventsRemoteMids(5, null));
        // A null action list gives null, while an empty one gives an empty collection.
        assertNull(new Relation(1, "no actions", t, null).getEquipmentsUsedInActions());
        assertTrue(new Relation(1, "empty actions", t, actions()).getEquipmentsUsedInActions().isEmpty());
    }

    @Test
    void phoneProfileRemoteMidsComeFromCommandKeysOnly() {
        PhoneProfile php = new PhoneProfile(1, "profile");
        // A profile with no keys yields null.
        assertNull(php.getRemoteMids(1, null));

        FunctionKey cmd = new FunctionKey(1, "cmd");
        // With local module 1, only module 4 of this command key counts.
        cmd.setFunction(new FunctionCommand(actions(gid(1, 1, 1), gid(4, 1, 1))));
        FunctionKey transfer = new FunctionKey(2, "transfer");
        // The transfer target sits on module 6, yet 6 is absent from the expected set, so transfer
        // keys are not scanned.
        transfer.setFunction(new FunctionTransfer(gid(6, 1, 1), "100"));
        php.setFKeys(Arrays.asList(cmd, transfer));
        FunctionKey special = new FunctionKey(3, "special");
        // Special keys are scanned as well as function keys, adding module 5.
        special.setFunction(new FunctionCommand(actions(gid(5, 1, 1))));
        php.setSpecialKeys(Arrays.asList(special));

        assertEquals(new HashSet<Integer>(Arrays.asList(4, 5)), php.getRemoteMids(1, null));
    }

    @Test
    void macroFunctionCollectsTheModulesOfAllItsStates() {
        MFState on = new MFState(1, "on");
        on.setActions(actions(gid(1, 1, 1), gid(2, 1, 1)));
        MFState off = new MFState(2, "off");
        off.setActions(actions(gid(2, 2, 1), gid(3, 1, 1)));
        MacroFunction mf = new MacroFunction(100, "mf", Arrays.asList(on, off));
        // The union over states is {1, 2} with {2, 3}, giving {1, 2, 3}; no local module is
        // passed, so module 1 stays.
        assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), mf.extractMids());

        // A null state list gives null, while a state with no actions set gives an empty set.
        assertNull(new MacroFunction(101, "empty", null).extractMids());
        MFState none = new MFState(3, "none");
        assertTrue(new MacroFunction(102, "no actions", Arrays.asList(none)).extractMids().isEmpty());
    }

    @Test
    void extensionIsUsedOnceAnyReferenceIsAdded() {
        XObjectId ext = new XObjectId(XNetObjectType.SystemType, 1);
        ExtensionUsage nothing = new ExtensionUsage(ext);
        // Each add with null is ignored, so the extension is still reported unused.
        nothing.addCallGroup(null);
        nothing.addPagingGroup((PagingGroup) null);
        nothing.addPagingGroup((CallZone) null);
        nothing.addXepWithOverflow(null);
        assertFalse(nothing.callObjectIsUsedInOtherObjects());

        ExtensionUsage inGroup = new ExtensionUsage(ext);
        inGroup.addCallGroup(new CallGroup(1, "200", "b"));
        inGroup.addCallGroup(new CallGroup(2, "201", "A"));
        assertTrue(inGroup.callObjectIsUsedInOtherObjects());
        // "A" is added second yet comes first, so the call groups come back ordered by label.
        assertEquals("A", inGroup.getCallGroups().iterator().next().getLabel());

        ExtensionUsage inZone = new ExtensionUsage(ext);
        inZone.addPagingGroup(new CallZone(1, "zone"));
        assertTrue(inZone.callObjectIsUsedInOtherObjects());
        // A call zone given to the paging-group overload marks the extension as used but does not
        // appear among the paging groups, which stay null.
        assertNull(inZone.getPagingGroups());

        ExtensionUsage inPaging = new ExtensionUsage(ext);
        inPaging.addPagingGroup(new PagingGroup(1, "paging", "1"));
        assertTrue(inPaging.callObjectIsUsedInOtherObjects());

        ExtensionUsage overflow = new ExtensionUsage(ext);
        XellipExtensionPoint xep = new XellipExtensionPoint("300");
        xep.setLabel("xep");
        // Being the overflow target of an extension point is enough to count as used.
        overflow.addXepWithOverflow(xep);
        assertTrue(overflow.callObjectIsUsedInOtherObjects());
    }
}
