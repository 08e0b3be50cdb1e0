/*
 * Evaluates logic and numeric conditions against input states kept in a map and read through an
 * IStatesHolder. It also checks Relation validity and a serialisation round trip of a macro
 * function. input() registers an XInputState under its global id, and conditions built by
 * active(), op() and sum() are then evaluated through m_holder. States must therefore be
 * registered before evaluation, and changing them afterwards changes the next result.
 */
package com.lorvatix.xnet.model.behaviour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.StateException;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.actions.ASIChgState;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.LogicOperator;
import com.lorvatix.xnet.model.enums.NumericOperator;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.EICChgValue;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XOutputState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Evaluation of logic and numeric conditions against a states holder, and Relation.isValid.
 */
class BehaviourEvaluationTest {

    /**
     * IN1 to IN3 and OUT share their first two id parts and differ only in the last one.
     */
    private static final int IN1 = IdConverter.getGlobalId(1, 2, 1);
    private static final int IN2 = IdConverter.getGlobalId(1, 2, 2);
    private static final int IN3 = IdConverter.getGlobalId(1, 2, 3);
    private static final int OUT = IdConverter.getGlobalId(1, 2, 9);

    /**
     * By JUnit's default, each test method gets a new instance, so this map starts empty in every
     * test.
     */
    private final Map<Integer, XNetStateObject> m_states = new HashMap<Integer, XNetStateObject>();
    /** The holder looks states up by the xid the model builds, as a caller's states manager does. */
    private final IStatesHolder m_holder = xid -> {
        // Every lookup the model makes must ask for InterfaceType. A condition building an id of
        // another type fails here instead of silently finding nothing.
        assertEquals(XNetObjectType.InterfaceType, xid.getType());
        // An unregistered id returns null, which the model reports as StateNotFound.
        return m_states.get(xid.getId());
    };

    /**
     * A later call with the same gid replaces the earlier state. A null value means the input has
     * no numeric value.
     */
    private XInputState input(int gid, InputState st, Integer value) {
        XInputState s = new XInputState(gid, "in" + gid, XNetObjectType.ImpStateInputType);
        s.setState(st);
        s.setValue(value);
        m_states.put(gid, s);
        return s;
    }

    /**
     * The event means the input entered state A, and not inverts its result.
     */
    private static LogicEvent active(int gid, boolean not) {
        return new LogicEvent(new EIChgState(gid, TypeChgInputState.TypeChgtInputStateA), not);
    }

    private static LogicOperation op(LogicOperator o, int gid) {
        return new LogicOperation(o, active(gid, false));
    }

    /**
     * With no operations the expression gets a null list, not an empty one.
     */
    private static NumericExpression sum(int main, NumericOperation... ops) {
        return new NumericExpression(new EICChgValue(main), ops.length == 0 ? null : new ArrayList<NumericOperation>(Arrays.asList(ops)));
    }

    @Test
    void relationTriggerFollowsTheInputStates() {
        input(IN1, InputState.InputStateA, null);
        XInputState in2 = input(IN2, InputState.InputStateI, null);
        // IN1 active AND NOT IN2 active
        LogicCondition cond = new LogicCondition(active(IN1, false),
                new ArrayList<LogicOperation>(Arrays.asList(new LogicOperation(LogicOperator.LogicOperatorAND, active(IN2, true)))));
        Trigger t = new Trigger();
        t.addLogAdvEvent(new LogicAdvEvent(cond));
        List<XAction> acts = new ArrayList<XAction>();
        acts.add(new AOActivate(OUT, false));
        Relation r = new Relation(5, "rel", t, acts);

        assertTrue(r.isValid());
        // The event reads the holder on each call, so making IN2 active turns NOT IN2 false and
        // the whole condition false.
        assertTrue(r.getTrigger().getAdvEvents().get(0).isRealised(m_holder));
        in2.setState(InputState.InputStateA);
        assertFalse(r.getTrigger().getAdvEvents().get(0).isRealised(m_holder));
    }

    @Test
    void logicOperatorsCombineTheRunningResult() {
        input(IN1, InputState.InputStateA, null);
        input(IN2, InputState.InputStateI, null);
        // Operators fold left to right into a running result. With IN1 true and IN2 false: true
        // AND false gives false, false OR true gives true, true XOR true gives false, and true XOR
        // false gives true.
        assertFalse(new LogicCondition(active(IN1, false), Arrays.asList(op(LogicOperator.LogicOperatorAND, IN2))).isRealised(m_holder));
        assertTrue(new LogicCondition(active(IN2, false), Arrays.asList(op(LogicOperator.LogicOperatorOR, IN1))).isRealised(m_holder));
        assertFalse(new LogicCondition(active(IN1, false), Arrays.asList(op(LogicOperator.LogicOperatorXOR, IN1))).isRealised(m_holder));
        assertTrue(new LogicCondition(active(IN1, false), Arrays.asList(op(LogicOperator.LogicOperatorXOR, IN2))).isRealised(m_holder));
        // (true NAND true) = false, then (false NOR false) = true
        assertTrue(new LogicCondition(active(IN1, false),
                Arrays.asList(op(LogicOperator.LogicOperatorNAND, IN1), op(LogicOperator.LogicOperatorNOR, IN2))).isRealised(m_holder));
        // false NAND true gives true, while false NOR true gives false.
        assertTrue(new LogicCondition(active(IN2, false), Arrays.asList(op(LogicOperator.LogicOperatorNAND, IN1))).isRealised(m_holder));
        assertFalse(new LogicCondition(active(IN2, false), Arrays.asList(op(LogicOperator.LogicOperatorNOR, IN1))).isRealised(m_holder));
    }

    @Test
    void logicEventThrowsForMissingOrFailingStatesEvenWhenNegated() {
        // Negation does not turn a missing state into a result. The exception carries the gid that
        // was not found.
        StateException missing = assertThrows(StateException.class, () -> active(IN3, true).isRealised(m_holder));
        assertEquals(StateException.StateNotFound, missing.getError());
        assertEquals(IN3, missing.getGid());

        // A registered state carrying an error is also refused, again even when negated.
        input(IN3, InputState.InputStateI, null).setError(StateError.MaterialError);
        StateException inError = assertThrows(StateException.class, () -> active(IN3, true).isRealised(m_holder));
        assertEquals(StateException.StateInError, inError.getError());
    }

    @Test
    void numericExpressionAddsAndSubtractsInputValues() {
        input(IN1, InputState.InputStateI, 5);
        input(IN2, InputState.InputStateI, 3);
        input(IN3, InputState.InputStateI, 2);
        NumericExpression exp = sum(IN1, new NumericOperation(NumericOperator.NumericOperatorA, new EICChgValue(IN2)),
                new NumericOperation(NumericOperator.NumericOperatorS, new EICChgValue(IN3)));
        // 5 + 3 - 2 = 6. With no operations, the value is simply the main input's value.
        assertEquals(6, exp.getValue(m_holder));
        assertEquals(5, sum(IN1).getValue(m_holder));

        // borders of the comparison with the constant
        assertFalse(new NumericCondition(exp, CompType.CompTypeL, 6).isRealised(m_holder));
        assertTrue(new NumericCondition(exp, CompType.CompTypeLE, 6).isRealised(m_holder));
        assertTrue(new NumericCondition(exp, CompType.CompTypeE, 6).isRealised(m_holder));
        assertFalse(new NumericCondition(exp, CompType.CompTypeD, 6).isRealised(m_holder));
        assertTrue(new NumericCondition(exp, CompType.CompTypeME, 6).isRealised(m_holder));
        assertFalse(new NumericCondition(exp, CompType.CompTypeM, 6).isRealised(m_holder));
        assertTrue(new NumericCondition(exp, CompType.CompTypeM, 5).isRealised(m_holder));
    }

    @Test
    void numericExpressionReportsTheFaultyOperand() {
        input(IN1, InputState.InputStateI, null);
        // An input with no value gives ConfigMismatch, not StateNotFound.
        StateException noValue = assertThrows(StateException.class, () -> sum(IN1).getValue(m_holder));
        assertEquals(StateException.ConfigMismatch, noValue.getError());

        input(IN1, InputState.InputStateI, 1);
        NumericExpression withMissing = sum(IN1, new NumericOperation(NumericOperator.NumericOperatorA, new EICChgValue(IN2)));
        // The error names the operand IN2, not the main input.
        StateException missing = assertThrows(StateException.class, () -> withMissing.getValue(m_holder));
        assertEquals(StateException.StateNotFound, missing.getError());
        assertEquals(IN2, missing.getGid());

        // IN2 now has a value of 4, but its error still makes the expression fail.
        input(IN2, InputState.InputStateI, 4).setError(StateError.NotConnected);
        StateException inError = assertThrows(StateException.class, () -> withMissing.getValue(m_holder));
        assertEquals(StateException.StateInError, inError.getError());

        // a state that is not an input state is reported as not found
        m_states.put(OUT, new XOutputState(OUT, "out"));
        // A non-input state under a known gid is reported the same way as a missing one.
        StateException wrongType = assertThrows(StateException.class, () -> sum(OUT).getValue(m_holder));
        assertEquals(StateException.StateNotFound, wrongType.getError());
        assertEquals(OUT, wrongType.getGid());
    }

    @Test
    void relationValidityNeedsACompleteTriggerAndActions() {
        List<XAction> acts = new ArrayList<XAction>(Arrays.asList((XAction) new AOActivate(OUT, false)));
        // The static form accepts null and gives false.
        assertFalse(Relation.isValid(null));
        assertFalse(new Relation(1, "no trigger", null, acts).isValid());

        Trigger sched = new Trigger();
        // A schedule trigger needs at least one program, and the relation also needs at least one
        // action.
        sched.setScheduledProgs(new ArrayList<ScheduledProg>());
        assertFalse(new Relation(1, "no prog", sched, acts).isValid());
        sched.setScheduledProgs(Arrays.asList(new ScheduledProg()));
        assertTrue(new Relation(1, "sched", sched, acts).isValid());
        assertFalse(new Relation(1, "no action", sched, new ArrayList<XAction>()).isValid());

        Trigger noMain = new Trigger();
        // A logic condition without a main event makes the relation invalid.
        noMain.addLogAdvEvent(new LogicAdvEvent(new LogicCondition(null, Arrays.asList(op(LogicOperator.LogicOperatorOR, IN1)))));
        assertFalse(new Relation(1, "no main event", noMain, acts).isValid());

        Trigger numeric = new Trigger();
        // A numeric condition is invalid until a comparison type is set.
        NumericCondition nc = new NumericCondition(sum(IN1), null, 3);
        numeric.setAdvEvents(Arrays.asList((AdvEventInterface) new NumericAdvEvent(nc)));
        assertFalse(new Relation(1, "no comparison", numeric, acts).isValid());
        nc.setCompType(CompType.CompTypeM);
        assertTrue(new Relation(1, "numeric", numeric, acts).isValid());

        Trigger schedEvent = new Trigger();
        // A schedule event with every part null is not enough.
        schedEvent.setAdvEvents(Arrays.asList((AdvEventInterface) new ScheduleAdvEvent(null, null, null)));
        assertFalse(new Relation(1, "schedule adv event", schedEvent, acts).isValid());
    }

    @Test
    void aMacroFunctionSentAsObjectsKeepsItsConstantsAndTakesNewStates() throws Exception {
        MFState on = new MFState(1, "on");
        on.setActions(new ArrayList<XAction>(Arrays.asList((XAction) new ASIChgState(IN1, InputState.InputStateA))));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialisation round trip through an in-memory byte array.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new MacroFunction(7, "Hall", Arrays.asList(on)));
        }
        MacroFunction read = (MacroFunction) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // Java serialisation gives back the same enum constant, so assertSame holds.
        assertSame(InputState.InputStateA, ((ASIChgState) read.getState(1).getActions().get(0)).getState());
        // The read-back function still accepts a new state, giving two.
        read.addState(new MFState(2, "off"));
        assertEquals(2, read.getNbStates());
    }
}
