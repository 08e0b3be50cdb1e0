/*
 * Exercises how the three GId matchers select global ids and how model objects drop whatever a
 * matcher selects. Ids are composed through IdConverter.getGlobalId from three parts, and the
 * matchers test them by the first part, by the first two parts, or against an explicit set. A
 * relation hands the matcher to its trigger and its actions, and a trigger hands it to each
 * advanced event. Each event trims its main event and operation list and reports whether anything
 * changed. Intrusion zones and macro relation instances are checked with plain gid lists instead
 * of a matcher.
 */
package com.lorvatix.xnet.model.utils.matcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.behaviour.AdvEventInterface;
import com.lorvatix.xnet.model.behaviour.LogicAdvEvent;
import com.lorvatix.xnet.model.behaviour.LogicCondition;
import com.lorvatix.xnet.model.behaviour.LogicEvent;
import com.lorvatix.xnet.model.behaviour.LogicOperation;
import com.lorvatix.xnet.model.behaviour.NumericAdvEvent;
import com.lorvatix.xnet.model.behaviour.NumericCondition;
import com.lorvatix.xnet.model.behaviour.NumericExpression;
import com.lorvatix.xnet.model.behaviour.NumericOperation;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.behaviour.Trigger;
import com.lorvatix.xnet.model.behaviour.macrorelation.MacroRelationInstance;
import com.lorvatix.xnet.model.behaviour.macrorelation.MappedInterfaces;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.model.enums.LogicOperator;
import com.lorvatix.xnet.model.enums.NumericOperator;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.intrusion.AlarmPoint;
import com.lorvatix.xnet.model.intrusion.IntrusionZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Removing the elements of an equipment, a periph or a gid set from relations, intrusion zones
 * and macro relation instances.
 */
class GIDMatcherRemoveElementsTest {

    /**
     * Builds a global id from its three parts mid, pid and iid through IdConverter, so the test
     * ids stay readable and line up with the parts the matchers compare.
     */
    private static int gid(int mid, int pid, int iid) {
        return IdConverter.getGlobalId(mid, pid, iid);
    }

    /**
     * A logic event on the state change of one gid; only its gid matters to the matchers here.
     */
    private static LogicEvent ev(int gid) {
        return new LogicEvent(new EIChgState(gid, TypeChgInputState.TypeChgtInputStateA), false);
    }

    /**
     * The operations are copied into a resizable ArrayList because removeElements takes operations
     * out of the expression, and a list from Arrays.asList alone is fixed-size.
     */
    private static NumericAdvEvent numeric(int main, NumericOperation... ops) {
        return new NumericAdvEvent(new NumericCondition(
                new NumericExpression(new EICChgValue(main), new ArrayList<NumericOperation>(Arrays.asList(ops))), CompType.CompTypeM, 0));
    }

    /**
     * One operation applying operator o to the value of a single gid.
     */
    private static NumericOperation num(NumericOperator o, int gid) {
        return new NumericOperation(o, new EICChgValue(gid));
    }

    @Test
    void removingAnEquipmentPrunesTriggerAndActions() {
        // Main event on equipment 1 OR an event on equipment 2; removing equipment 2 should leave
        // only the main event.
        LogicCondition lc = new LogicCondition(ev(gid(1, 1, 1)),
                new ArrayList<LogicOperation>(Arrays.asList(new LogicOperation(LogicOperator.LogicOperatorOR, ev(gid(2, 1, 1))))));
        Trigger t = new Trigger();
        // The numeric event's only id is on equipment 2, so the whole event is expected to vanish,
        // leaving one advanced event.
        t.setAdvEvents(Arrays.asList(new LogicAdvEvent(lc), numeric(gid(2, 3, 1))));
        // One action per equipment; only the equipment 1 action should remain.
        List<XAction> acts = new ArrayList<XAction>(Arrays.asList(new AOActivate(gid(1, 1, 5), false), new AOActivate(gid(2, 1, 5), false)));
        Relation r = new Relation(7, "rel", t, acts);

        // The relation applies the matcher to its trigger and to its action list in this one call.
        r.removeElements(new EquipmentGIDMatcher(2));

        assertEquals(1, t.getAdvEvents().size());
        LogicCondition kept = ((LogicAdvEvent) t.getAdvEvents().get(0)).getLogicCondition();
        assertEquals(gid(1, 1, 1), kept.getLogicEvent().getEvent().getGId());
        // An emptied operation list may come back as null or as an empty list; both are accepted.
        assertTrue(null == kept.getLogicOperations() || kept.getLogicOperations().isEmpty());
        assertEquals(1, r.getActions().size());
        assertEquals(gid(1, 1, 5), r.getActions().get(0).getGId());
    }

    @Test
    void matchersTellWhichGidsBelong() {
        // Matches on the first part alone: 3 with any other parts, from 0,0 up to 255,255, while 2
        // and 4 never match.
        EquipmentGIDMatcher eq = new EquipmentGIDMatcher(3);
        assertTrue(eq.match(gid(3, 0, 0)));
        assertTrue(eq.match(gid(3, 255, 255)));
        assertFalse(eq.match(gid(4, 0, 0)));
        assertFalse(eq.match(gid(2, 255, 255)));

        // Built from a periph id whose last part is 0; it matches that id and every id sharing its
        // first two parts, but not another periph, the equipment-level id 3,0,0 or another
        // equipment.
        PeriphGIDMatcher pm = new PeriphGIDMatcher(gid(3, 4, 0));
        assertTrue(pm.match(gid(3, 4, 0)));
        assertTrue(pm.match(gid(3, 4, 200)));
        assertFalse(pm.match(gid(3, 5, 1)));
        assertFalse(pm.match(gid(3, 0, 0)));
        assertFalse(pm.match(gid(4, 4, 1)));
        // The constructor throws for an id whose second part is 0 or whose last part is not 0, so
        // only a periph-level id is accepted.
        assertThrows(RuntimeException.class, () -> new PeriphGIDMatcher(gid(3, 0, 0)));
        assertThrows(RuntimeException.class, () -> new PeriphGIDMatcher(gid(3, 4, 1)));

        List<Integer> gids = new ArrayList<Integer>(Arrays.asList(gid(1, 1, 1), gid(1, 2, 0)));
        SpecificGIDsMatcher sm = new SpecificGIDsMatcher(gids);
        // Clearing the source list after construction leaves the matcher unchanged, so it holds
        // its own copy of the ids.
        gids.clear();
        assertTrue(sm.match(gid(1, 1, 1)));
        assertTrue(sm.match(gid(1, 2, 0)));
        // Matching is exact: 1,2,1 is rejected although 1,2,0 is in the set.
        assertFalse(sm.match(gid(1, 2, 1)));
        // A null list gives a matcher that matches nothing instead of failing.
        assertFalse(new SpecificGIDsMatcher(null).match(0));
    }

    @Test
    void matchedMainEventIsReplacedByTheFirstRemainingOperation() {
        // A OR B AND C, A removed: B becomes the main event, C keeps its operator
        LogicCondition lc = new LogicCondition(ev(gid(1, 1, 1)), new ArrayList<LogicOperation>(Arrays.asList(
                new LogicOperation(LogicOperator.LogicOperatorOR, ev(gid(1, 1, 2))),
                new LogicOperation(LogicOperator.LogicOperatorAND, ev(gid(1, 1, 3))))));
        LogicAdvEvent lae = new LogicAdvEvent(lc);
        // removeElements returns true when it changed the event and false when no id matched, as
        // the last check on this event shows.
        assertTrue(lae.removeElements(new SpecificGIDsMatcher(Arrays.asList(gid(1, 1, 1)))));
        // The OR that tied B to A is dropped along with A, since a main event carries no operator.
        assertEquals(gid(1, 1, 2), lc.getLogicEvent().getEvent().getGId());
        assertEquals(1, lc.getLogicOperations().size());
        assertSame(LogicOperator.LogicOperatorAND, lc.getLogicOperations().get(0).getOperator());
        assertFalse(lae.removeElements(new SpecificGIDsMatcher(Arrays.asList(gid(9, 1, 1)))));

        // A + B - C, A removed: B - C
        NumericAdvEvent nae = numeric(gid(1, 1, 1), num(NumericOperator.NumericOperatorA, gid(1, 1, 2)), num(NumericOperator.NumericOperatorS, gid(1, 1, 3)));
        // The same promotion applies to numeric expressions: B becomes the main value and the
        // subtraction of C stays.
        assertTrue(nae.removeElements(new SpecificGIDsMatcher(Arrays.asList(gid(1, 1, 1)))));
        NumericExpression exp = nae.getCondition().getNumericExpression();
        assertEquals(gid(1, 1, 2), exp.getEvent().getGId());
        assertEquals(1, exp.getNumOperations().size());
        assertSame(NumericOperator.NumericOperatorS, exp.getNumOperations().get(0).getOperator());
        assertFalse(nae.isEmpty());
    }

    @Test
    void triggerDropsEventsEmptiedByTheMatcher() {
        // Both ids of this event are on equipment 2, so the matcher empties it completely.
        NumericAdvEvent all = numeric(gid(2, 1, 1), num(NumericOperator.NumericOperatorA, gid(2, 1, 2)));
        Trigger t = new Trigger();
        t.setAdvEvents(Arrays.asList((AdvEventInterface) all));
        assertTrue(t.removeElements(new EquipmentGIDMatcher(2)));
        assertTrue(all.isEmpty());
        // A trigger left with no events reports null rather than an empty list, and isEmpty is
        // true.
        assertNull(t.getAdvEvents());
        assertTrue(t.isEmpty());
        // A second pass finds nothing to remove and returns false.
        assertFalse(t.removeElements(new EquipmentGIDMatcher(2)));

        // Null operations and a matching main event: the periph matcher built from 2,1,0 covers
        // 2,1,1, so the event is emptied and the trigger drops it.
        LogicAdvEvent onlyMain = new LogicAdvEvent(new LogicCondition(ev(gid(2, 1, 1)), null));
        Trigger lt = new Trigger();
        lt.addLogAdvEvent(onlyMain);
        assertTrue(lt.removeElements(new PeriphGIDMatcher(gid(2, 1, 0))));
        assertTrue(onlyMain.isEmpty());
        assertNull(lt.getAdvEvents());
    }

    @Test
    void intrusionZoneAndMacroInstanceForgetRemovedGids() {
        IntrusionZone zone = new IntrusionZone(1, "zone");
        zone.setAlarmPoints(Arrays.asList(new AlarmPoint(gid(1, 1, 1)), new AlarmPoint(gid(1, 1, 2)), new AlarmPoint(gid(1, 2, 1))));
        // Alarm points whose gid is listed are removed; 5,5,5 matches no point and is ignored.
        zone.deleteAlarmPoints(Arrays.asList(gid(1, 1, 2), gid(1, 2, 1), gid(5, 5, 5)));
        assertEquals(1, zone.getAlarmPoints().size());
        assertEquals(gid(1, 1, 1), zone.getAlarmPoints().iterator().next().getGid());
        zone.deleteAlarmPoints(Arrays.asList(gid(1, 1, 1)));
        // Removing the last point leaves an empty collection, not null.
        assertTrue(zone.getAlarmPoints().isEmpty());

        MacroRelationInstance mri = new MacroRelationInstance(1, 2, "inst");
        // Interfaces are grouped by type id: type 10 gets two gids, types 11 and 12 get one each,
        // and 1,1,1 sits under both 10 and 11.
        mri.addInterface(10, gid(1, 1, 1));
        mri.addInterface(10, gid(1, 1, 2));
        mri.addInterface(11, gid(1, 1, 1));
        mri.addInterface(12, gid(1, 1, 3));
        // Type 12 does not hold 1,1,1, so this call changes nothing.
        mri.removeInterface(12, gid(1, 1, 1));
        // Without a type, the gid is removed from every type; type 11 held only that gid and
        // disappears, while type 10 keeps 1,1,2.
        mri.removeInterface(gid(1, 1, 1));
        Set<Integer> types = new HashSet<Integer>();
        for (MappedInterfaces mi : mri.getInterfaces()) {
            types.add(mi.getTypeId());
            assertFalse(mi.getGids().contains(gid(1, 1, 1)));
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(10, 12)), types);
        // Removing the only gid of type 12 removes the type too, leaving type 10 alone.
        mri.removeInterface(12, gid(1, 1, 3));
        assertEquals(1, mri.getInterfaces().size());
    }
}
