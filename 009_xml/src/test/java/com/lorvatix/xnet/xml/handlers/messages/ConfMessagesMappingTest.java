package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.access.FreeDaysGroup;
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
import com.lorvatix.xnet.model.enums.SchedulePriority;
import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.intrusion.AlarmPoint;
import com.lorvatix.xnet.model.intrusion.IntrusionControl;
import com.lorvatix.xnet.model.intrusion.IntrusionZone;
import com.lorvatix.xnet.model.time.Period;
import com.lorvatix.xnet.model.time.PeriodGroup;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.requests.MReqConf;
import com.lorvatix.xnet.modulecomm.requests.config.ConfAcces;
import com.lorvatix.xnet.modulecomm.requests.config.ConfIntrusion;
import com.lorvatix.xnet.modulecomm.requests.config.ConfRelation;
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
	private static final String DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final XMLConverter m_conv;

	public ConfMessagesMappingTest() throws ConverterException
	{
		m_conv = new XMLConverter("2.12.0");
	}

	private Object read(String xml) throws ConverterException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("MODULEGID", "196608");
		return m_conv.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
	}

	private String write(Object o) throws ConverterException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m_conv.objectTodata(o, out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replace(DECL, "");
	}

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

		SimpleDateFormat day = new SimpleDateFormat("dd-MM");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
		ScheduledProg prog = new ScheduledProg(SchedulePriority.Exceptionnal, day.parse("01-03"), day.parse("30-09"), time.parse("08:00:00"));
		prog.setStartYear(2024);
		prog.setEndYear(2025);
		prog.setEndTime(time.parse("18:30:00"));
		WeekDays days = new WeekDays();
		days.clear();
		days.setMonday(true);
		days.setSathurday(true);
		prog.setWeekDays(days);
		prog.setDayOffGroupIds(List.of(2));
		prog.setPeriods(List.of(7, 8));
		Trigger trigger = new Trigger();
		trigger.setScheduledProgs(List.of(prog));
		Relation rel = new Relation(20, "Opening", trigger, new ArrayList<XAction>(List.of(new AOActivate(196867, false))));
		rel.setComment("weekdays");
		rel.setAssoc(new RelAssoc(5, RelAssoc.RELASSOC_MF_SCHED));
		MFState on = new MFState(1, "On");
		on.setActions(new ArrayList<XAction>(List.of(new AOActivate(196867, false))));
		MacroFunction mf = new MacroFunction(5, "Light", List.of(on, new MFState(2, "Off")));
		mf.setComment("hall light");
		ConfRelation cr = new ConfRelation(null, null, List.of(rel));
		cr.setAddedMfs(List.of(mf));
		cr.setAddedGFrees(List.of(new FreeDaysGroup(3, List.of(day.parse("01-05")), null)));
		cr.setPeriodGroups(List.of(new PeriodGroup(8, List.of(new Period(Period.SPECIFIC_DAY_EASTER_MONDAY)))));
		MReqConf rc = new MReqConf("adm");
		rc.setConfRelation(cr);
		rc.setConfIntrusion(ci);

		String xml = "<ReqConf Login=\"adm\"><ConfRelation>"
			+ "<Relation Id=\"20\" Label=\"Opening\" Comment=\"weekdays\"><Trigger><ScheduledProg Priority=\"sched.prio.excep\" StartYear=\"2024\" EndYear=\"2025\">"
			+ "<StartDayOfYear>01-03</StartDayOfYear><EndDayOfYear>30-09</EndDayOfYear><Time>08:00:00</Time><EndTime>18:30:00</EndTime>"
			+ "<WeekDays Monday=\"true\" Saturday=\"true\"/>"
			+ "<DayOffGroupId>2</DayOffGroupId><PeriodId>7</PeriodId><PeriodId>8</PeriodId></ScheduledProg></Trigger>"
			+ "<ActionList><AOActivate GId=\"196867\" Stop=\"false\"/></ActionList><RelAssoc GId=\"5\" Type=\"SchedRel\"/></Relation>"
			+ "<FreeDaysGroup Id=\"3\" Label=\"G3\"><DayOfYear>01-05</DayOfYear></FreeDaysGroup>"
			+ "<MacroFunction Id=\"5\" Label=\"Light\" Comment=\"hall light\"><MFState Id=\"1\" Label=\"On\"><ActionList><AOActivate GId=\"196867\" Stop=\"false\"/></ActionList></MFState>"
			+ "<MFState Id=\"2\" Label=\"Off\"/></MacroFunction><PeriodGroup Id=\"8\"><Period SpecificDay=\"2\"/></PeriodGroup></ConfRelation>"
			+ "<ConfIntrusion><IntrusionZone Id=\"4\" Label=\"Hall\" Comment=\"ground floor\"><AlarmPoint GId=\"196865\" AutoEjection=\"1\"/>"
			+ "<IntrusionControl ReaderGId=\"196866\" InactivityDelay=\"30\"><GId>196865</GId></IntrusionControl></IntrusionZone></ConfIntrusion>"
			+ "</ReqConf>";
		assertEquals(xml, write(rc));
		MReqConf back = (MReqConf) read(xml);
		assertEquals(xml, write(back));

		IntrusionZone zoneBack = back.getConfIntrusion().getUpdatedZis().iterator().next();
		assertEquals(zone, zoneBack);
		assertEquals(30, zoneBack.getControls().iterator().next().getInactivityDelay());
		Relation relBack = back.getConfRelation().getAddRelations().iterator().next();
		assertEquals(rel, relBack);
		assertEquals(TriggerType.ScheduleTrigger, relBack.getTrigger().getTriggerType());
		assertEquals("weekdays", relBack.getComment());
		MacroFunction mfBack = back.getConfRelation().getAddedMfs().iterator().next();
		assertEquals(2, mfBack.getNbStates());
		assertEquals(1, mfBack.getState(1).getNbActions());
		assertEquals(cr.getAddedGFrees(), back.getConfRelation().getAddedGFrees());
		assertEquals(cr.getPeriodGroups(), back.getConfRelation().getPeriodGroups());
	}

	@Test
	public void reqConfReadsAndWritesTheSameXml() throws Exception
	{
		String xml = "<ReqConf Login=\"adm\">"
			+ "<ConfUsers><RemUsers><Login>bob</Login><Login>eve</Login></RemUsers></ConfUsers>"
			+ "<ConfAcces DeleteGlobalLockingConfig=\"true\"><RemFicheIds><Id>4</Id><Id>5</Id></RemFicheIds><RemProfilIds><Id>6</Id></RemProfilIds>"
			+ "<RemLostBadges><N>0099</N></RemLostBadges>"
			+ "<AddedPersonnalCards><F I=\"7\"><BG N=\"0123456789\"><GPs><GP I=\"3\"/></GPs></BG></F></AddedPersonnalCards>"
			+ "<AddedBlockedBadges><N>42</N></AddedBlockedBadges><UpdateACBlackList><N>666</N></UpdateACBlackList></ConfAcces>"
			+ "<ConfRelation><RemRelations><RelationIds><Id>1</Id></RelationIds><IdsRange StartId=\"10\" EndId=\"12\"/></RemRelations>"
			+ "<Relation Id=\"20\" Label=\"Door\"><Trigger><LogicAdvEvent><LogicCondition>"
			+ "<LogicEvent><EventDef><EIChgStateDef GId=\"196865\" Type=\"TypeChgtInputStateA\"/></EventDef></LogicEvent>"
			+ "<LogicOperation Operator=\"LogicOperatorAND\"><LogicEvent Not=\"true\"><EventDef><EIChgStateDef GId=\"196866\" Type=\"TypeChgtInputStateA\"/></EventDef></LogicEvent></LogicOperation>"
			+ "</LogicCondition></LogicAdvEvent></Trigger>"
			+ "<ActionList><AOActivate GId=\"196867\" Stop=\"false\"/></ActionList></Relation>"
			+ "<RemovedMRs><Id>2</Id></RemovedMRs>"
			+ "<MacroRelation Id=\"3\" Label=\"Night\"><Relation Id=\"21\"><ActionList><AMNetw Stop=\"true\"/></ActionList></Relation></MacroRelation>"
			+ "</ConfRelation>"
			+ "<ConfIntrusion><RemovedZis><Id>8</Id></RemovedZis></ConfIntrusion>"
			+ "</ReqConf>";
		MReqConf rc = (MReqConf) read(xml);
		assertEquals(xml, write(rc));

		assertEquals("adm", rc.getLogin());
		assertEquals(List.of("bob", "eve"), rc.getConfUsers().getRemUsers());
		ConfAcces ca = rc.getConfAcces();
		assertEquals(List.of(4, 5), ca.getRemFicheIds());
		assertEquals(7, ca.getAddedPersonnalCards().iterator().next().getId());
		assertTrue(ca.getDeleteGlobalLockingConfig());
		ConfRelation cr = rc.getConfRelation();
		assertEquals(12, cr.getRemRelIdsRanges().iterator().next().getEndId());
		Relation r = cr.getAddRelations().iterator().next();
		LogicCondition lc = ((LogicAdvEvent) r.getTrigger().getAdvEvents().get(0)).getLogicCondition();
		assertEquals(196865, lc.getLogicEvent().getEvent().getId());
		assertTrue(lc.getLogicOperations().get(0).getLogicEvent().isNot());
		// a module action in a macro relation's relation takes its GId from MODULEGID
		Relation inMacro = cr.getAddedMRs().iterator().next().getRelations().get(0);
		assertEquals(196608, inMacro.getActions().get(0).getId());
		assertEquals(List.of(8), rc.getConfIntrusion().getRemovedZis());
	}

	@Test
	public void aLogicTriggerHoldsNumericAndScheduleEvents() throws Exception
	{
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

		List<AdvEventInterface> advs = rc.getConfRelation().getAddRelations().iterator().next().getTrigger().getAdvEvents();
		NumericCondition nc = ((NumericAdvEvent) advs.get(0)).getCondition();
		assertEquals(CompType.CompTypeME, nc.getCompType());
		assertEquals(196866, nc.getNumericExpression().getNumOperations().get(0).getEvent().getId());
		ScheduleAdvEvent sched = (ScheduleAdvEvent) advs.get(1);
		assertTrue(sched.getWeekDays().isSathurday());
		assertEquals(List.of(1, 2), sched.getFreeDaysGroupsIds());
	}

	@Test
	public void anIdsRangeWithoutItsEndIsRefused()
	{
		ConverterException e = assertThrows(ConverterException.class,
			() -> read("<ReqConf><ConfRelation><RemRelations><IdsRange StartId=\"3\"/></RemRelations></ConfRelation></ReqConf>"));
		assertTrue(e.getMessage().contains("(IdsRange)") && e.getMessage().contains("EndId"), e.getMessage());
	}

}
