/*
 * Checks XellipDialPlan: one server per prefix, removal by prefix and by server, the prefixes and
 * servers that differ between two plans, matching a number against prefixes, prefix boundaries,
 * filling an empty plan for an initial server, and Java serialization of the rules.
 */
package com.lorvatix.xnet.model.sip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.sip.XellipDialPlan.XellipDialPlanModifications;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class XellipDialPlanTest
{
	private static final XObjectId S1 = new XObjectId(XNetObjectType.SIPServerType, 1);
	private static final XObjectId S2 = new XObjectId(XNetObjectType.SIPServerType, 2);
	private static final XObjectId S3 = new XObjectId(XNetObjectType.SIPServerType, 3);

	/**
	 * Arguments alternate a prefix string and a server id.
	 */
	private static XellipDialPlan plan(Object... prefixAndServer)
	{
		XellipDialPlan dp = new XellipDialPlan();
		for (int i = 0; i < prefixAndServer.length; i += 2)
		{
			dp.addRule(new XellipDialPlanRule((String) prefixAndServer[i], (XObjectId) prefixAndServer[i + 1]));
		}
		return dp;
	}

	@Test
	void changedRoutesAreFound()
	{
		XellipDialPlan oldDp = plan("1", S1, "2", S1, "3", S2);
		XellipDialPlan newDp = plan("1", S1, "2", S2, "4", S3);
		// The rule for "3" is added then removed, so "3" is absent from newDp.
		newDp.addRule(new XellipDialPlanRule("3", S1));
		newDp.removePrefix("3");

		assertEquals(S2, newDp.getServerForPrefix("2"));
		assertNull(newDp.getServerForPrefix("3"));
		// "2" moved from S1 to S2, "3" was dropped (it was S2's), and "4" is new for S3. "1" is
		// unchanged, so the servers involved are S1, S2 and S3.
		XellipDialPlanModifications mods = XellipDialPlan.findModifications(oldDp, newDp);

		assertEquals(new HashSet<>(Arrays.asList("2", "3", "4")), mods.getModifiedPrefixes());
		assertEquals(new HashSet<>(Arrays.asList(S1, S2, S3)), mods.getModifiedServers());
		assertEquals(3, oldDp.size());
		assertEquals(3, newDp.size());
		// Two plans with no difference give null, not an empty result.
		assertNull(XellipDialPlan.findModifications(newDp, newDp.clone()));
	}

	@Test
	void onePrefixHasOneServer()
	{
		// The second rule for "12" replaces the first, so there is one rule, pointing to S2.
		XellipDialPlan dp = plan("12", S1, "12", S2);
		assertEquals(1, dp.size());
		assertEquals(S2, dp.getServerForPrefix("12"));
		// getServerForPrefix needs an exact prefix: "1" finds nothing.
		assertNull(dp.getServerForPrefix("1"));
		assertNull(dp.getServerForPrefix(null));

		// The plan still has a rule, so nothing is added. Once S2's only rule is removed, the
		// empty plan is filled with NBDIALPREFIXES prefixes, all for S3, "9" included.
		dp.populateForInitialServer(S3);
		assertEquals(1, dp.size());
		assertEquals(true, dp.removeServer(S2));
		dp.populateForInitialServer(S3);
		assertEquals(XellipDialPlan.NBDIALPREFIXES, dp.size());
		assertEquals(S3, dp.getServerForPrefix("9"));
		// A server without prefixes gives null.
		assertNull(dp.getServerPrefixes(S1));
	}

	@Test
	void serverMatchComparesTheShorterLength()
	{
		XellipDialPlan dp = plan("12", S1, "3", S2);
		// Only the shorter length is compared. "1" against "12" compares one digit, and "1234"
		// against "12" compares two. "13" fails against "12" on its second digit and against "3"
		// on its first, so it gives null.
		assertEquals(S1, dp.findServerMatch("1"));
		assertEquals(S1, dp.findServerMatch("1234"));
		assertEquals(S2, dp.findServerMatch("35"));
		assertNull(dp.findServerMatch("13"));
		// The expected values fit the first (false) and last (true) numbers of a given digit count
		// that start with the prefix: two-digit numbers starting with 1 run from 10 to 19, and
		// three-digit ones starting with 2 end at 299.
		assertEquals(19, XellipDialPlan.calculatePrefixBoundary(2, 1, true));
		assertEquals(10, XellipDialPlan.calculatePrefixBoundary(2, 1, false));
		assertEquals(299, XellipDialPlan.calculatePrefixBoundary(3, 2, true));
	}

	@Test
	void rulesSurviveSerialization() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(plan("1", S1, "2", S2));
		}
		XellipDialPlan dp;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			dp = (XellipDialPlan) in.readObject();
		}

		// Both rules come back after the round trip.
		assertEquals(2, dp.size());
		assertEquals(S2.toString(), dp.getServerForPrefix("2").toString());
	}
}
