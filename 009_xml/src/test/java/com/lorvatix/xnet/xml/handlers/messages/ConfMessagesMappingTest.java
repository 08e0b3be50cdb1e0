/*
 * Builds configuration requests and their parts by hand or from literal XML, writes them with the
 * converter and compares the text, then reads the text back and writes it again. This proves that
 * reading and writing agree in both directions. One converter serves both helpers. Every read also
 * passes the same MODULEGID value, so objects read from XML without a global id still get one.
 * Most tests also check fields of the read objects, and one test checks that a malformed range is
 * refused with an error naming the element and the missing attribute.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.access.AccessArea;
import com.lorvatix.xnet.model.access.AccessPoint;
import com.lorvatix.xnet.model.access.AccessProfile;
import com.lorvatix.xnet.model.access.AccessProfileDates;
import com.lorvatix.xnet.model.access.FreeDaysGroup;
import com.lorvatix.xnet.model.access.Schedule;
import com.lorvatix.xnet.model.access.ZAPB;
import com.lorvatix.xnet.model.access.aperio.FreeAccessConfig;
import com.lorvatix.xnet.model.access.aperio.FreeAccessTiming;
import com.lorvatix.xnet.model.access.effia.EffiaProfileConfig;
import com.lorvatix.xnet.model.access.effia.NetworkIdConfig;
import com.lorvatix.xnet.model.access.lock.LockConfigGlobal;
import com.lorvatix.xnet.model.access.lock.LockingArea;
import com.lorvatix.xnet.model.access.specifics.PlanifConfig;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.behaviour.AdvEventInterface;
import com.lorvatix.xnet.model.behaviour.LogicAdvEvent;
import com.lorvatix.xnet.model.behaviour.LogicCondition;
import com.lorvatix.xnet.model.behaviour.MFState;
import com.lorvatix.xnet.model.behaviour.MacroFunction;
import com.lorvatix.xnet.model.behaviour.NumericAdvEvent;
import com.lorvatix.xnet.model.behaviour.NumericCondition;
import com.lorvatix.xnet.model.behaviour.RelAssoc;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.behaviour.ScheduleAdvEvent;
import com.lorvatix.xnet.model.behaviour.ScheduledProg;
import com.lorvatix.xnet.model.behaviour.Trigger;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.SchedulePriority;
import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.enums.TypeChgInputState;
import com.lorvatix.xnet.model.events.EIChgState;
import com.lorvatix.xnet.model.intrusion.AlarmPoint;
import com.lorvatix.xnet.model.intrusion.IntrusionControl;
import com.lorvatix.xnet.model.intrusion.IntrusionZone;
import com.lorvatix.xnet.model.time.Period;
import com.lorvatix.xnet.model.time.PeriodGroup;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.users.User;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.requests.MReqConf;
import com.lorvatix.xnet.modulecomm.requests.config.ConfAcces;
import com.lorvatix.xnet.modulecomm.requests.config.ConfIntrusion;
import com.lorvatix.xnet.modulecomm.requests.config.ConfRelation;
import com.lorvatix.xnet.modulecomm.requests.config.ConfUsers;
import com.lorvatix.xnet.xml.XMLConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The configuration request (ReqConf) and its parts through XNetMapping2-12-0.xml: the XML read by XMLConverter
 * and written back the same.
 */
public class ConfMessagesMappingTest
{
	/**
	 * The XML declaration the writer puts in front of every document; write removes it so expected
	 * strings can start at the root element.
	 */
	private static final String DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final XMLConverter m_conv;

	public ConfMessagesMappingTest() throws ConverterException
	{
		// Under JUnit's default per-method lifecycle each test method gets a fresh instance, and
		// so a fresh converter; a ConverterException here fails the test before it runs.
		m_conv = new XMLConverter("2.12.0");
	}

	/**
	 * Parses a UTF-8 copy of the string and returns whatever object the root tag maps to, so
	 * callers cast to the request type they expect.
	 */
	private Object read(String xml) throws ConverterException
	{
		Map<String, String> params = new HashMap<String, String>();
		// Always passed, so objects whose XML has no GId can still get one; this is why the macro
		// relation's action in reqConfReadsAndWritesTheSameXml reads back with 196608.
		params.put("MODULEGID", "196608");
		return m_conv.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
	}

	/**
	 * Serialises into memory and decodes as UTF-8, matching how read encodes, so non-ASCII text
	 * compares correctly.
	 */
	private String write(Object o) throws ConverterException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m_conv.objectTodata(o, out);
		// If the writer's declaration differs from DECL by any character, nothing is removed and
		// every string comparison in the class fails.
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replace(DECL, "");
	}

	/**
	 * Object to XML to object to XML: the first assertion pins the exact text written, the second
	 * proves that reading keeps everything the writer emits, and the later assertions compare read
	 * objects with the originals.
	 */
	@Test
	public void reqConfWithAnIntrusionZoneAScheduledRelationAndAMacroFunctionIsWrittenAndReadBack() throws Exception
	{
		IntrusionZone zone = new IntrusionZone(4, "Hall");
		zone.setComment("ground floor");
		AlarmPoint point = new AlarmPoint(196865);
		point.setAutoEjection(true);
		zone.setAlarmPoints(List.of(point));
		IntrusionControl control = new IntrusionControl(196866);
		control.setInactivityDelay(30);
		control.setAlarmPointsGid(List.of(196865));
		zone.setControls(List.of(control));
		ConfIntrusion ci = new ConfIntrusion();
		ci.setUpdatedZis(List.of(zone));

		// Both patterns lack a year, so parsed values fall in 1970; the expected XML shows only
		// day-month and time, so the year never matters to the comparison.
		SimpleDateFormat day = new SimpleDateFormat("dd-MM");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
		// Arguments are priority, start day, end day and start time; Exceptionnal is written as
		// Priority="sched.prio.excep" and the times as separate StartDayOfYear, EndDayOfYear and
		// Time elements.
		ScheduledProg prog = new ScheduledProg(SchedulePriority.Exceptionnal, day.parse("01-03"), day.parse("30-09"), time.parse("08:00:00"));
		prog.setStartYear(2024);
		prog.setEndYear(2025);
		prog.setEndTime(time.parse("18:30:00"));
		WeekDays days = new WeekDays();
		// A new WeekDays has days already set (one built in reqConfAddsAUserAndEachAccessObject
		// writes Monday to Friday after only the weekend is cleared), so clear() is needed or all
		// the other days would be written too.
		days.clear();
		days.setMonday(true);
		days.setSathurday(true);
		prog.setWeekDays(days);
		prog.setDayOffGroupIds(List.of(2));
		prog.setPeriods(List.of(7, 8));
		Trigger trigger = new Trigger();
		trigger.setScheduledProgs(List.of(prog));
		// Actions go in as a mutable ArrayList of XAction; AOActivate(196867, false) is written as
		// GId and Stop="false".
		Relation rel = new Relation(20, "Opening", trigger, new ArrayList<XAction>(List.of(new AOActivate(196867, false))));
		rel.setComment("weekdays");
		// Written after the ActionList as RelAssoc with GId 5, and the constant is written as
		// Type="SchedRel".
		rel.setAssoc(new RelAssoc(5, RelAssoc.RELASSOC_MF_SCHED));
		MFState on = new MFState(1, "On");
		on.setActions(new ArrayList<XAction>(List.of(new AOActivate(196867, false))));
		MacroFunction mf = new MacroFunction(5, "Light", List.of(on, new MFState(2, "Off")));
		mf.setComment("hall light");
		// Only the third argument is filled; the two null arguments add nothing to the expected
		// XML.
		ConfRelation cr = new ConfRelation(null, null, List.of(rel));
		cr.setAddedMfs(List.of(mf));
		// No label is set, yet Label="G3" is expected: the label comes out as G followed by the id
		// (G2 for id 2 in the other mapping test). The null second list writes no FixedDate.
		cr.setAddedGFrees(List.of(new FreeDaysGroup(3, List.of(day.parse("01-05")), null)));
		// A Period built from a specific day alone is written with Id 0, as no id is set, and
		// SpecificDay 2, with no Start or End.
		cr.setPeriodGroups(List.of(new PeriodGroup(8, List.of(new Period(Period.SPECIFIC_DAY_EASTER_MONDAY)))));
		MReqConf rc = new MReqConf("adm");
		rc.setConfRelation(cr);
		rc.setConfIntrusion(ci);

		// Children follow the mapping's order, not the setter order: inside ConfRelation come
		// relations, free-days groups, macro functions, then period groups, although setAddedMfs
		// ran before setAddedGFrees. Booleans differ by attribute: AutoEjection is written "1" but
		// Stop is written "false".
		String xml = "<ReqConf Login=\"adm\"><ConfRelation>"
			+ "<Relation Id=\"20\" Label=\"Opening\" Comment=\"weekdays\"><Trigger><ScheduledProg Priority=\"sched.prio.excep\" StartYear=\"2024\" EndYear=\"2025\">"
			+ "<StartDayOfYear>01-03</StartDayOfYear><EndDayOfYear>30-09</EndDayOfYear><Time>08:00:00</Time><EndTime>18:30:00</EndTime>"
			+ "<WeekDays Monday=\"true\" Saturday=\"true\"/>"
			+ "<DayOffGroupId>2</DayOffGroupId><PeriodId>7</PeriodId><PeriodId>8</PeriodId></ScheduledProg></Trigger>"
			+ "<ActionList><AOActivate GId=\"196867\" Stop=\"false\"/></ActionList><RelAssoc GId=\"5\" Type=\"SchedRel\"/></Relation>"
			+ "<FreeDaysGroup Id=\"3\" Label=\"G3\"><DayOfYear>01-05</DayOfYear></FreeDaysGroup>"
			+ "<MacroFunction Id=\"5\" Label=\"Light\" Comment=\"hall light\"><MFState Id=\"1\" Label=\"On\"><ActionList><AOActivate GId=\"196867\" Stop=\"false\"/></ActionList></MFState>"
			+ "<MFState Id=\"2\" Label=\"Off\"/></MacroFunction><PeriodGroup Id=\"8\"><Period Id=\"0\" SpecificDay=\"2\"/></PeriodGroup></ConfRelation>"
			+ "<ConfIntrusion><IntrusionZone Id=\"4\" Label=\"Hall\" Comment=\"ground floor\"><AlarmPoint GId=\"196865\" AutoEjection=\"1\"/>"
			+ "<IntrusionControl ReaderGId=\"196866\" InactivityDelay=\"30\"><GId>196865</GId></IntrusionControl></IntrusionZone></ConfIntrusion>"
			+ "</ReqConf>";
		assertEquals(xml, write(rc));
		// The same text that was just produced is parsed; writing the parsed object must give it
		// again character for character.
		MReqConf back = (MReqConf) read(xml);
		assertEquals(xml, write(back));

		// The getters return collections, so iterator().next() takes the single element each list
		// was given.
		IntrusionZone zoneBack = back.getConfIntrusion().getUpdatedZis().iterator().next();
		assertEquals(zone, zoneBack);
		// Checked on its own in addition to zone equality, so a lost InactivityDelay is reported
		// directly.
		assertEquals(30, zoneBack.getControls().iterator().next().getInactivityDelay());
		Relation relBack = back.getConfRelation().getAddRelations().iterator().next();
		assertEquals(rel, relBack);
		// No trigger type was set on the built Trigger; one holding only scheduled programs reads
		// back as ScheduleTrigger.
		assertEquals(TriggerType.ScheduleTrigger, relBack.getTrigger().getTriggerType());
		assertEquals("weekdays", relBack.getComment());
		MacroFunction mfBack = back.getConfRelation().getAddedMfs().iterator().next();
		// State 2 is written as an empty MFState element and still counts, so two states come
		// back; state 1 keeps its single action.
		assertEquals(2, mfBack.getNbStates());
		assertEquals(1, mfBack.getState(1).getNbActions());
		// Compared as whole lists, so the G3 label produced on write must also read back equal to
		// the label-less original.
		assertEquals(cr.getAddedGFrees(), back.getConfRelation().getAddedGFrees());
		assertEquals(cr.getPeriodGroups(), back.getConfRelation().getPeriodGroups());
	}

	/**
	 * Unlike the test above, no object is built by hand: the literal XML is the source, so the
	 * only oracle is that parsing then writing gives the same text, plus spot checks on fields.
	 */
	@Test
	public void reqConfReadsAndWritesTheSameXml() throws Exception
	{
		// Covers the removal lists, badge number lists, the short F, BG and GP tags for a personal
		// card, an IdsRange from 10 to 12, a logic trigger with one AND-NOT operation and a macro
		// relation whose relation has an AMNetw action with no GId.
		String xml = "<ReqConf Login=\"adm\">"
			+ "<ConfUsers><RemUsers><Login>bob</Login><Login>eve</Login></RemUsers></ConfUsers>"
			+ "<ConfAcces DeleteGlobalLockingConfig=\"true\"><RemFicheIds><Id>4</Id><Id>5</Id></RemFicheIds><RemProfilIds><Id>6</Id></RemProfilIds>"
			+ "<RemLostBadges><N>0099</N></RemLostBadges>"
			+ "<AddedPersonnalCards><F I=\"7\"><BG N=\"0123456789\"><GPs><GP I=\"3\"/></GPs></BG></F></AddedPersonnalCards>"
			+ "<AddedBlockedBadges><N>42</N></AddedBlockedBadges><UpdateACBlackList><N>666</N></UpdateACBlackList></ConfAcces>"
			+ "<ConfRelation><RemRelations><RelationIds><Id>1</Id></RelationIds><IdsRange StartId=\"10\" EndId=\"12\"/></RemRelations>"
			+ "<Relation Id=\"20\" Label=\"Door\"><Trigger><LogicAdvEvent Delay=\"3\" Tempo=\"4\"><LogicCondition>"
			+ "<LogicEvent><EventDef><EIChgStateDef GId=\"196865\" Type=\"TypeChgtInputStateA\"/></EventDef></LogicEvent>"
			+ "<LogicOperation Operator=\"LogicOperatorAND\"><LogicEvent Not=\"true\"><EventDef><EIChgStateDef GId=\"196866\" Type=\"TypeChgtInputStateA\"/></EventDef></LogicEvent></LogicOperation>"
			+ "</LogicCondition></LogicAdvEvent></Trigger>"
			+ "<ActionList><AOActivate GId=\"196867\" Stop=\"false\"/></ActionList></Relation>"
			+ "<RemovedMRs><Id>2</Id></RemovedMRs>"
			+ "<MacroRelation Id=\"3\" Label=\"Night\" Comment=\"after hours\"><Relation Id=\"21\"><ActionList><AMNetw Stop=\"true\"/></ActionList></Relation></MacroRelation>"
			+ "</ConfRelation>"
			+ "<ConfIntrusion><RemovedZis><Id>8</Id></RemovedZis></ConfIntrusion>"
			+ "</ReqConf>";
		MReqConf rc = (MReqConf) read(xml);
		// Written right after reading, so any element the reader drops or renames shows up as a
		// text mismatch.
		assertEquals(xml, write(rc));

		assertEquals("adm", rc.getLogin());
		assertEquals(List.of("bob", "eve"), rc.getConfUsers().getRemUsers());
		ConfAcces ca = rc.getConfAcces();
		assertEquals(List.of(4, 5), ca.getRemFicheIds());
		assertEquals(7, ca.getAddedPersonnalCards().iterator().next().getId());
		assertTrue(ca.getDeleteGlobalLockingConfig());
		ConfRelation cr = rc.getConfRelation();
		// The range StartId 10, EndId 12 is kept apart from the explicit id 1 in RelationIds.
		assertEquals(12, cr.getRemRelIdsRanges().iterator().next().getEndId());
		Relation r = cr.getAddRelations().iterator().next();
		// The trigger has one advanced event, the logic event, at index 0, so the cast assumes
		// that position.
		LogicCondition lc = ((LogicAdvEvent) r.getTrigger().getAdvEvents().get(0)).getLogicCondition();
		assertEquals(196865, lc.getLogicEvent().getEvent().getId());
		// Not="true" is on the event inside the first LogicOperation, the one for GId 196866, not
		// on the leading event.
		assertTrue(lc.getLogicOperations().get(0).getLogicEvent().isNot());
		// a module action in a macro relation's relation takes its GId from MODULEGID
		Relation inMacro = cr.getAddedMRs().iterator().next().getRelations().get(0);
		assertEquals(196608, inMacro.getActions().get(0).getId());
		assertEquals(List.of(8), rc.getConfIntrusion().getRemovedZis());
	}

	@Test
	public void aLogicTriggerHoldsNumericAndScheduleEvents() throws Exception
	{
		// The root has no Login attribute and writing keeps it absent. CompType holds spaces
		// around an escaped greater-or-equal sign; it reads as " >= " and must be escaped back to
		// &gt; on write for the strings to match.
		String xml = "<ReqConf><ConfRelation><Relation Id=\"22\" Label=\"Count\"><Trigger>"
			+ "<NumericAdvEvent Delay=\"2\" Tempo=\"5\"><NumericCondition CompType=\" &gt;= \" Value=\"10\"><NumericExpression>"
			+ "<EventDef><EICChgValueDef GId=\"196865\"/></EventDef>"
			+ "<NumericOperation Operator=\" - \"><EventDef><EICChgValueDef GId=\"196866\"/></EventDef></NumericOperation>"
			+ "</NumericExpression></NumericCondition></NumericAdvEvent>"
			+ "<ScheduleAdvEvent><StartTime>08:30:00</StartTime><EndTime>18:00:00</EndTime>"
			+ "<WeekDays Monday=\"true\" Tuesday=\"true\" Wednesday=\"true\" Thursday=\"true\" Friday=\"true\" Saturday=\"true\" Sunday=\"true\"/>"
			+ "<FreeDaysGroupsIds><Id>1</Id><Id>2</Id></FreeDaysGroupsIds></ScheduleAdvEvent>"
			+ "</Trigger></Relation></ConfRelation></ReqConf>";
		MReqConf rc = (MReqConf) read(xml);
		assertEquals(xml, write(rc));

		// Events keep their XML order: the numeric event at index 0, the schedule event at index
		// 1.
		List<AdvEventInterface> advs = rc.getConfRelation().getAddRelations().iterator().next().getTrigger().getAdvEvents();
		NumericCondition nc = ((NumericAdvEvent) advs.get(0)).getCondition();
		// The attribute text " >= ", spaces included, maps to CompTypeME.
		assertEquals(CompType.CompTypeME, nc.getCompType());
		// The second operand of the " - " operation is the change-of-value event on 196866.
		assertEquals(196866, nc.getNumericExpression().getNumOperations().get(0).getEvent().getId());
		ScheduleAdvEvent sched = (ScheduleAdvEvent) advs.get(1);
		// isSathurday is the getter for the Saturday attribute; all seven days are true in this
		// XML.
		assertTrue(sched.getWeekDays().isSathurday());
		assertEquals(List.of(1, 2), sched.getFreeDaysGroupsIds());
	}

	@Test
	public void anIdsRangeWithoutItsEndIsRefused()
	{
		// Only a read is attempted; the range has a StartId and no EndId.
		ConverterException e = assertThrows(ConverterException.class,
			() -> read("<ReqConf><ConfRelation><RemRelations><IdsRange StartId=\"3\"/></RemRelations></ConfRelation></ReqConf>"));
		// The message must name the element in parentheses and the missing attribute; the second
		// argument prints the actual message when the check fails.
		assertTrue(e.getMessage().contains("(IdsRange)") && e.getMessage().contains("EndId"), e.getMessage());
	}

	@Test
	public void reqConfAddsAUserAndEachAccessObject() throws Exception
	{
		// Arguments are login, password, language and rights; the rights list 0, 2 is written as
		// two Right elements.
		User user = new User("bob", "secret", "fr", List.of(0, 2));
		user.setShowIntrusion(true);
		user.setShowRadius(true);
		user.setDBId(12);
		user.setSecurity(3);
		user.setForcePwdChg(true);
		// RtspRight is written as "1" while ShowIntrusion, ShowRadius and ForcePwdChg are written
		// as "true".
		user.setRtspRight(true);
		user.setPrefixSalt("ab");
		user.setSuffixSalt("cd");
		user.setEncyption(User.UserEncryption.UECR_SHA512);
		// The application constant is written as a UserApplication child with Type="WEB".
		user.addApplication(User.USER_APPLICATION_STR_WEB);
		MReqConf rc = new MReqConf("adm");
		rc.setConfUsers(new ConfUsers(null, List.of(user)));

		ConfAcces ca = new ConfAcces();
		PlanifConfig planif = new PlanifConfig();
		planif.setBuzzer(1);
		planif.setRelay1(2);
		planif.setRelay2(3);
		planif.setCompetitionRelay(4);
		planif.setT1(5);
		planif.setT2(6);
		planif.setT3(7);
		planif.setT4(8);
		planif.setHeatingRelay(9);
		planif.setPreHeatingTempo(10);
		planif.setIntrusionRelay(11);
		// The expected XML lists reader 196866 before 196865, the reverse of the list given;
		// equality after reading is checked at the end of the test.
		AccessArea area = new AccessArea(1, List.of(196865, 196866));
		area.setAntiTimeBackDuration(30);
		area.setCheckEffiaEndDate(true);
		area.setCheckEffiaBlackList(true);
		area.setPlanifConfig(planif);
		ca.setAddedAccessAreas(List.of(area));
		// getAnnualDate(25, 12) is written as DayOfYear 25-12 and getFixedDate(1, 5, 2025) as
		// FixedDate 01-05-2025.
		FreeDaysGroup gfree = new FreeDaysGroup(2, List.of(TimeHelper.getAnnualDate(25, 12)), List.of(TimeHelper.getFixedDate(1, 5, 2025)));
		gfree.setLabel("Holidays");
		ca.setAddedGFrees(List.of(gfree));
		WeekDays mondayWednesday = new WeekDays();
		mondayWednesday.clear();
		mondayWednesday.setMonday(true);
		mondayWednesday.setWednesday(true);
		Schedule schedule = new Schedule(TimeHelper.getTime(8, 0, 0), TimeHelper.getTime(18, 30, 0), mondayWednesday);
		schedule.setCodeConfirm(true);
		schedule.setAccessAreas(List.of(1));
		schedule.setFreeDaysGroupsIds(List.of(2));
		schedule.setPeriods(List.of(8));
		NetworkIdConfig netId = new NetworkIdConfig("250");
		netId.addIssuerId("17");
		// setZapbException writes an empty ZapEx element, setLockRights writes Lock="1" and the
		// dates are written as Sd and Ed children.
		AccessProfile profile = new AccessProfile(3, List.of(schedule));
		profile.setLabel("Staff");
		profile.setZapbException(true);
		profile.setLockRights(true);
		profile.setEffiaConfig(new EffiaProfileConfig(List.of(netId)));
		profile.setDates(new AccessProfileDates(TimeHelper.getFixedDate(1, 1, 2025), TimeHelper.getFixedDate(31, 12, 2025)));
		ca.setAddedProfilAcces(List.of(profile));
		ca.setAddedZAPB(List.of(new ZAPB(4, List.of(196865), List.of(196866))));
		// Only mode and duration are set, yet the expected XML gives this timing an STime of
		// 00:00:00.
		FreeAccessTiming forDuration = new FreeAccessTiming();
		forDuration.setMode(FreeAccessTiming.StartFAMode.SFAM_FORDURATION);
		forDuration.setDuration(15);
		FreeAccessTiming timed = new FreeAccessTiming();
		timed.setMode(FreeAccessTiming.StartFAMode.SFAM_TIME);
		timed.setStartTime(TimeHelper.getTime(7, 0, 0));
		timed.setEndTime(TimeHelper.getTime(9, 0, 0));
		WeekDays weekEnd = new WeekDays();
		weekEnd.clear();
		weekEnd.setSathurday(true);
		weekEnd.setSunday(true);
		timed.setWeekDays(weekEnd);
		FreeAccessConfig freeAccess = new FreeAccessConfig();
		// Given as timed then forDuration, but the expected XML writes the for-duration timing
		// first; the order checked is the writer's.
		freeAccess.setFreeAccessTimings(List.of(timed, forDuration));
		AccessPoint point = new AccessPoint(5, 196865);
		// The event goes in a ValidEntryEvent child and the 20 is written as the ValidEntryTimeout
		// attribute on AccessPoint.
		point.setValidEntryEvent(new EIChgState(196867, TypeChgInputState.TypeChgtInputStateA), 20);
		point.setGacheGId(196868);
		point.setDoorOpenedEvent(new EIChgState(196869, TypeChgInputState.TypeChgtInputStateX));
		point.setDoorOpenedAllowedTime(40);
		point.setIsAperio(true);
		point.setUnlockDuration(5);
		point.setDoubleBdgMaxInterval(10);
		point.setFreeAccessConfig(freeAccess);
		ca.setAddedAccessPoints(List.of(point));
		LockingArea locking = new LockingArea(6, List.of(196865));
		locking.setZid(7);
		locking.setLockFlagGid(196870);
		locking.setLockFlagState(InputState.InputStateA);
		ca.setAddedLockingAreas(List.of(locking));
		// The same FreeAccessConfig object is set on the access point and as the update, so the
		// same timings fragment appears twice in the XML.
		ca.setUpdateFreeAccessConfig(freeAccess);
		LockConfigGlobal lockConfig = new LockConfigGlobal();
		lockConfig.setDoubleBadgeTimeout(12);
		lockConfig.setTripleBadge(true);
		ca.setUpdateGlobalLockingConfig(lockConfig);
		// Start and end are day-month strings written as Start and End attributes.
		Period period = new Period("01-07", "31-08");
		period.setId(8);
		period.setLabel("Summer");
		period.setComment("closed");
		period.setSpecificDay(Period.SPECIFIC_DAY_ASCENSION);
		period.setTypeOf(Period.TYPE_OF_FLYING);
		// Starts from a fresh WeekDays and turns off Saturday and Sunday, and the expected XML has
		// Monday to Friday, so a new WeekDays has all days set.
		WeekDays workDays = new WeekDays();
		workDays.setSathurday(false);
		workDays.setSunday(false);
		period.setWeekDays(workDays);
		period.setServerUGIds(List.of(1));
		period.setAccessUGIds(List.of(2));
		PeriodGroup group = new PeriodGroup(9);
		group.setLabel("Year");
		group.setComment("all year");
		// USED_IN_ACCESS is written as UsedIn="A"; SPECIFIC_DAY_ASCENSION above comes out as
		// SpecificDay 3 and TYPE_OF_FLYING as TypeOf 2.
		group.setUsedIn(PeriodGroup.USED_IN_ACCESS);
		group.addPeriod(period);
		group.setServerUGIds(List.of(3));
		group.setAccessUGIds(List.of(4));
		ca.setPeriodGroups(List.of(group));
		rc.setConfAcces(ca);

		// Kept in one string because the same timings are expected inside AccessPoint and again
		// directly under ConfAcces.
		String timings = "<FreeAccessConfig><FreeAccessTiming FAMode=\"SFAM_FORDURATION\" FADuration=\"15\"><STime>00:00:00</STime></FreeAccessTiming>"
			+ "<FreeAccessTiming FAMode=\"SFAM_TIME\"><STime>07:00:00</STime><ETime>09:00:00</ETime><WeekDays Saturday=\"true\" Sunday=\"true\"/></FreeAccessTiming></FreeAccessConfig>";
		String xml = "<ReqConf Login=\"adm\"><ConfUsers>"
			+ "<User Login=\"bob\" Password=\"secret\" Language=\"fr\" ShowIntrusion=\"true\" ShowRadius=\"true\" DBId=\"12\" Security=\"3\" ForcePwdChg=\"true\" RtspRight=\"1\""
			+ " PrefixSalt=\"ab\" SuffixSalt=\"cd\" Encryption=\"UECR_SHA512\"><Right>0</Right><Right>2</Right><UserApplication Type=\"WEB\"/></User></ConfUsers>"
			+ "<ConfAcces><AddedAccessAreas><AccessArea Id=\"1\" AntiTimeBackDuration=\"30\" CheckEffiaEndDate=\"1\" CheckEffiaBlackList=\"1\"><Readers><GId>196866</GId><GId>196865</GId></Readers>"
			+ "<PlanifConfig Buzzer=\"1\" Relay1=\"2\" Relay2=\"3\" CompetitionRelay=\"4\" T1=\"5\" T2=\"6\" T3=\"7\" T4=\"8\" HeatingRelay=\"9\" PreHeatingTempo=\"10\" IntrusionRelay=\"11\"/></AccessArea></AddedAccessAreas>"
			+ "<AddedGFrees><FreeDaysGroup Id=\"2\" Label=\"Holidays\"><DayOfYear>25-12</DayOfYear><FixedDate>01-05-2025</FixedDate></FreeDaysGroup></AddedGFrees>"
			+ "<AddedProfilAcces><AccessProfile Id=\"3\" Label=\"Staff\" Lock=\"1\"><Schedule CodeConfirm=\"true\"><STime>08:00:00</STime><ETime>18:30:00</ETime><WeekDays Monday=\"true\" Wednesday=\"true\"/>"
			+ "<AccessAreas><Id>1</Id></AccessAreas><FreeDaysGroups><Id>2</Id></FreeDaysGroups><Periods><Id>8</Id></Periods></Schedule><ZapEx/>"
			+ "<EffiaProfileConfig><NetworkIdConfig NetworkId=\"250\"><IssuerId>17</IssuerId></NetworkIdConfig></EffiaProfileConfig><Dates><Sd>01-01-2025</Sd><Ed>31-12-2025</Ed></Dates></AccessProfile></AddedProfilAcces>"
			+ "<AddedZAPBs><ZAPB Id=\"4\"><EntryReaders><GId>196865</GId></EntryReaders><ExitReaders><GId>196866</GId></ExitReaders></ZAPB></AddedZAPBs>"
			+ "<AddedAccessPoints><AccessPoint Id=\"5\" ReaderGid=\"196865\" ValidEntryTimeout=\"20\" GacheGId=\"196868\" DoorOpenedAllowedTime=\"40\" IsAperio=\"1\" UnlockDuration=\"5\" DoubleBdgMaxInterval=\"10\">"
			+ "<ValidEntryEvent><EventDef><EIChgStateDef GId=\"196867\" Type=\"TypeChgtInputStateA\"/></EventDef></ValidEntryEvent>"
			+ "<DoorOpenedEvent><EventDef><EIChgStateDef GId=\"196869\" Type=\"TypeChgtInputStateX\"/></EventDef></DoorOpenedEvent>" + timings + "</AccessPoint></AddedAccessPoints>"
			+ "<AddedLockingAreas><LockingArea Id=\"6\" Zid=\"7\" LockFlagGid=\"196870\" LockFlagState=\"Active\"><Readers><GId>196865</GId></Readers></LockingArea></AddedLockingAreas>"
			+ timings + "<LockConfigGlobal DoubleBadgeTimeout=\"12\" TripleBadge=\"1\"/>"
			+ "<PeriodGroup Id=\"9\" Label=\"Year\" Comment=\"all year\" UsedIn=\"A\"><Period Id=\"8\" Label=\"Summer\" Comment=\"closed\" Start=\"01-07\" End=\"31-08\" SpecificDay=\"3\" TypeOf=\"2\">"
			+ "<WeekDays Monday=\"true\" Tuesday=\"true\" Wednesday=\"true\" Thursday=\"true\" Friday=\"true\"/><ServerUGs><Id>1</Id></ServerUGs><AccessUGs><Id>2</Id></AccessUGs></Period>"
			+ "<ServerUGs><Id>3</Id></ServerUGs><AccessUGs><Id>4</Id></AccessUGs></PeriodGroup></ConfAcces></ReqConf>";
		// Child order under ConfAcces is fixed by the writer: areas, free-days groups, profiles,
		// ZAPBs, access points, locking areas, the free access update, the global locking config,
		// then period groups.
		assertEquals(xml, write(rc));
		MReqConf read = (MReqConf) read(xml);
		assertEquals(xml, write(read));

		// Compared as a list, so a user read back with an extra or missing entry fails here.
		assertEquals(List.of(user), read.getConfUsers().getAddUsers());
		ConfAcces readAcces = read.getConfAcces();
		assertEquals(area, readAcces.getAddedAccessAreas().iterator().next());
		assertEquals(profile, readAcces.getAddedProfilAcces().iterator().next());
		AccessPoint readPoint = readAcces.getAddedAccessPoints().iterator().next();
		assertEquals(point, readPoint);
		// Equality alone does not prove that the door-opened event keeps its concrete class after
		// reading, so the class is asserted too.
		assertInstanceOf(EIChgState.class, readPoint.getDoorOpenedEvent());
		assertEquals(group, readAcces.getPeriodGroups().iterator().next());
		// Checked on its own because UsedIn is written as the one-letter code A and must map back
		// to the same constant.
		assertEquals(PeriodGroup.USED_IN_ACCESS, readAcces.getPeriodGroups().iterator().next().getUsedIn());
	}

}
