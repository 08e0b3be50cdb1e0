/*
 * Checks FilterHelper.limitToRange, which narrows an object filter to an inclusive key range. An
 * all-objects filter becomes a range filter. An id filter is cut down to the ids in range. Range
 * filters are intersected, and specific filters pass through. Null means nothing is left. The file
 * also checks several comparators and the ordered collections built from them. It checks which
 * posts ULAUtils counts as simple-access or full-access.
 */
package com.lorvatix.xnet.model.utils.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.behaviour.RelAssoc;
import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteFunctionnalities;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.functionnalities.UserLocalAccessFunctionnalityConfig;
import com.lorvatix.xnet.model.pbxs.CallZone;
import com.lorvatix.xnet.model.simpleaccess.LocalAccessProfile;
import com.lorvatix.xnet.model.simpleaccess.ULAUtils;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XRelState;
import com.lorvatix.xnet.model.states.filter.DtmfRelComparator;
import com.lorvatix.xnet.model.states.filter.XRelTypeComparator;
import com.lorvatix.xnet.model.states.filter.XStateLabelComparator;
import com.lorvatix.xnet.model.time.Period;
import com.lorvatix.xnet.model.time.PeriodGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * Narrowing filters to a key range, the comparators and the ordered collections.
 */
class FiltersAndOrderingTest {

    private static XObjectId relXid(int id) {
        return new XObjectId(XNetObjectType.RelationType, id);
    }

    /**
     * Returns the labels in the collection's own iteration order, so a sorted set can be compared
     * to a plain list.
     */
    private static List<String> labels(Collection<? extends XNetObjectWithLabel> objs) {
        List<String> l = new ArrayList<String>();
        for (XNetObjectWithLabel o : objs) {
            l.add(o.getLabel());
        }
        return l;
    }

    /**
     * A null association gid leaves the relation without a RelAssoc.
     */
    private static XRelState rel(int id, String label, TriggerType t, Integer assocGid) {
        XRelState r = new XRelState(id, label, t, null);
        if (null != assocGid) {
            r.setRelAssoc(new RelAssoc(assocGid));
        }
        return r;
    }

    @Test
    void filtersAreNarrowedToTheRequestedRange() {
        // Limiting an all-objects filter gives a RangeFilter with the same single type and the
        // requested bounds.
        ObjectsFilter all = FilterHelper.limitToRange(new AllObjectsFilter(XNetObjectType.RelationType), 10, 20);
        RangeFilter rf = assertInstanceOf(RangeFilter.class, all);
        assertEquals(new HashSet<XNetObjectType>(Arrays.asList(XNetObjectType.RelationType)), rf.getTypes());
        assertEquals(10, rf.getStartKey());
        assertEquals(20, rf.getEndKey());

        // Keys 10 and 20 lie on the bounds and are kept, while 9 and 21 are dropped. A range
        // holding none of the ids gives null.
        ObjectIdsFilter ids = new ObjectIdsFilter(new HashSet<XObjectId>(Arrays.asList(relXid(9), relXid(10), relXid(20), relXid(21))), false);
        ObjectIdsFilter kept = assertInstanceOf(ObjectIdsFilter.class, FilterHelper.limitToRange(ids, 10, 20));
        assertEquals(new HashSet<XObjectId>(Arrays.asList(relXid(10), relXid(20))), kept.getIds());
        assertNull(FilterHelper.limitToRange(ids, 30, 40));
    }

    @Test
    void rangesIntersectAndSpecificFiltersStayAsTheyAre() {
        RangeFilter rf = new RangeFilter(XNetObjectType.RelationType, 10, 50);
        // [10,50] limited to [30,80] gives [30,50]. Limited to [0,10], it gives [10,10], because a
        // single shared key is enough. The result reuses the same type set.
        RangeFilter inter = (RangeFilter) FilterHelper.limitToRange(rf, 30, 80);
        assertEquals(30, inter.getStartKey());
        assertEquals(50, inter.getEndKey());
        inter = (RangeFilter) FilterHelper.limitToRange(rf, 0, 10);
        assertEquals(10, inter.getStartKey());
        assertEquals(10, inter.getEndKey());
        assertSame(rf.getTypes(), inter.getTypes());
        // Ranges that do not overlap give null.
        assertNull(FilterHelper.limitToRange(rf, 51, 60));
        assertNull(FilterHelper.limitToRange(rf, 0, 9));

        SpecificFilter sf = new TargetRelationsFilter(relXid(3));
        // A specific filter is returned as the same instance, whatever the range.
        assertSame(sf, FilterHelper.limitToRange(sf, 0, 1));
    }

    @Test
    void comparatorsOrderByIdOrLabel() {
        CallZone a = new CallZone(3, "b");
        CallZone b = new CallZone(7, "B");
        // GIDComparator orders by id and ignores labels: id 3 "b" comes before id 7 "B".
        assertTrue(new GIDComparator().compare(a, b) < 0);
        assertTrue(new GIDComparator().compare(b, a) > 0);

        // distinct elements sharing an id are all kept in a sorted set
        IElementWithId one = () -> 5;
        IElementWithId other = () -> 5;
        IElementWithId low = () -> 1;
        // The comparator does not report equality for distinct elements with the same id. If it
        // did, the TreeSet would keep only two elements. The lowest id still comes first.
        TreeSet<IElementWithId> byId = new TreeSet<IElementWithId>(new IElementWithIdComparator());
        byId.addAll(Arrays.asList(one, other, low));
        assertEquals(3, byId.size());
        assertSame(low, byId.first());

        // By default the comparison ignores case and is ascending. Case-sensitive, "ABC" sorts
        // before "abc". Descending order reverses that.
        StringComparator sc = new StringComparator();
        assertEquals(0, sc.compare("abc", "ABC"));
        sc.setIgnoreCase(false);
        assertTrue(sc.compare("ABC", "abc") < 0);
        sc.setAscending(false);
        assertTrue(sc.compare("ABC", "abc") > 0);

        // false means descending here, and labels compare without case: Gamma, beta, alpha.
        XStateLabelComparator desc = new XStateLabelComparator(false);
        TreeSet<XNetStateObject> states = new TreeSet<XNetStateObject>(desc);
        states.addAll(Arrays.asList(rel(1, "alpha", TriggerType.LogicTrigger, null), rel(2, "Gamma", TriggerType.LogicTrigger, null),
                rel(3, "beta", TriggerType.LogicTrigger, null)));
        assertEquals(Arrays.asList("Gamma", "beta", "alpha"), labels(states));
    }

    @Test
    void relationComparatorsUseGroupThenLabelOrTriggerType() {
        List<XRelState> rels = new ArrayList<XRelState>(Arrays.asList(rel(1, "b", TriggerType.ScheduleTrigger, 20),
                rel(2, "a", TriggerType.LogicTrigger, 20), rel(3, "z", TriggerType.LogicTrigger, 10)));
        // The association gid comes first, so 10 sorts before 20. Inside one association, labels
        // decide: "z" comes before "a" and "b".
        rels.sort(new DtmfRelComparator());
        assertEquals(Arrays.asList("z", "a", "b"), labels(rels));
        // without an association only the labels count
        assertTrue(new DtmfRelComparator().compare(rel(4, "a", TriggerType.LogicTrigger, 99), rel(5, "b", TriggerType.LogicTrigger, null)) < 0);

        // With this argument, the ScheduleTrigger relation comes first.
        rels.sort(new XRelTypeComparator(false));
        assertEquals("b", rels.get(0).getLabel());
    }

    @Test
    void orderedCollectionsKeepLabelsEqualIgnoringCaseAndGroupFilteringDropsEmpties() {
        // Labels are sorted ignoring case, and labels equal ignoring case are both kept, with
        // "Alpha" before "ALPHA". A null input gives an empty collection.
        Collection<CallZone> ordered = XNetObjectWithLabel.getOrderedCollection(Arrays.asList(new CallZone(1, "delta"),
                new CallZone(2, "Alpha"), new CallZone(3, "charlie"), new CallZone(4, "ALPHA")));
        assertEquals(Arrays.asList("Alpha", "ALPHA", "charlie", "delta"), labels(ordered));
        assertTrue(XNetObjectWithLabel.getOrderedCollection(null).isEmpty());
        LocalAccessProfile hall = new LocalAccessProfile(1);
        hall.setLabel("Hall");
        LocalAccessProfile lowerHall = new LocalAccessProfile(2);
        lowerHall.setLabel("hall");
        // Profiles whose labels differ only in case are both kept.
        assertEquals(2, LocalAccessProfile.getOrderedLocalAccessProfiles(Arrays.asList(hall, lowerHall)).size());

        // filterGroups drops groups with an empty list and groups built without periods. It
        // returns null when none remain or when given null.
        PeriodGroup full = new PeriodGroup(1, Arrays.asList(new Period("08:00", "12:00")));
        PeriodGroup empty = new PeriodGroup(2, new ArrayList<Period>());
        assertEquals(Arrays.asList(full), new ArrayList<PeriodGroup>(PeriodGroup.filterGroups(Arrays.asList(empty, full, new PeriodGroup(3)))));
        assertNull(PeriodGroup.filterGroups(Arrays.asList(empty)));
        assertNull(PeriodGroup.filterGroups(null));
    }

    @Test
    void simpleAccessPostsAreTheXellip1WithUserLocalAccess() {
        // Only the Xellip1 post type whose functionalities hold a user local access configuration
        // supports simple access.
        int withAccess = IdConverter.CAPIP1B_START;
        int withoutAccess = IdConverter.CAPIP2B_START;
        PosteType ptAccess = new PosteType(withAccess, "with", 1);
        PosteFunctionnalities funcs = new PosteFunctionnalities();
        funcs.setUserLocalAccessConfig(new UserLocalAccessFunctionnalityConfig());
        ptAccess.setFunctionnalities(funcs);
        PosteType ptPlain = new PosteType(withoutAccess, "without", 1);
        ptPlain.setFunctionnalities(new PosteFunctionnalities());
        Parameters params = new Parameters();
        params.setPosteTypes(Arrays.asList(ptAccess, ptPlain, new PosteType(IdConverter.XELLIP2_STARTID, "x2", 1)));

        XModuleState simple = module(1, withAccess);
        XModuleState plain = module(2, withoutAccess);
        XModuleState x2 = module(3, IdConverter.XELLIP2_STARTID);
        List<XModuleState> xmss = Arrays.asList(simple, plain, x2);

        // The simple-access filter needs the parameters to read each post type. The full-access
        // filter keeps the Xellip2 module only.
        assertEquals(Arrays.asList(simple.getXObjectId()), ULAUtils.filterSimpleAccessPosts(params, xmss));
        assertEquals(Arrays.asList(x2.getXObjectId()), ULAUtils.filterFullAccessPosts(xmss));
        // A type without the configuration, an Xellip2 type and a type absent from the parameters
        // (1) all give false.
        assertTrue(ULAUtils.postSupportsSimpleAccess(params, withAccess));
        assertTrue(!ULAUtils.postSupportsSimpleAccess(params, withoutAccess));
        assertTrue(!ULAUtils.postSupportsSimpleAccess(params, IdConverter.XELLIP2_STARTID));
        assertTrue(!ULAUtils.postSupportsSimpleAccess(params, 1));
        // An empty input gives null, while an input with no match gives an empty list.
        assertNull(ULAUtils.filterFullAccessPosts(new ArrayList<XModuleState>()));
        assertTrue(ULAUtils.filterFullAccessPosts(Arrays.asList(simple)).isEmpty());
    }

    private static XModuleState module(int mid, int type) {
        XModuleState xms = new XModuleState(IdConverter.getGlobalId(mid, 0, 0), "m" + mid);
        xms.setConfiguredMaterialType(type);
        return xms;
    }
}
