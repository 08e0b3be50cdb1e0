package com.lorvatix.xnet.xml.handlers.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.behaviour.AdvEventInterface;
import com.lorvatix.xnet.model.behaviour.LogicAdvEvent;
import com.lorvatix.xnet.model.behaviour.LogicCondition;
import com.lorvatix.xnet.model.behaviour.NumericAdvEvent;
import com.lorvatix.xnet.model.behaviour.NumericCondition;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.behaviour.ScheduleAdvEvent;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.requests.MReqConf;
import com.lorvatix.xnet.modulecomm.requests.config.ConfAcces;
import com.lorvatix.xnet.modulecomm.requests.config.ConfRelation;
import com.lorvatix.xnet.xml.XMLConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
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
