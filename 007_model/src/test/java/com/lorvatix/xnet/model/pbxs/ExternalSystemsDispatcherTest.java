/*
 * Checks how ExternalSystemsDispatcher places external servers and trunk clients under the SIP
 * servers of a dial plan, and how it groups external extensions by their owner. The first test
 * builds a plan with prefix "1" for S1 and "2" for S2. It then passes in one server that is
 * matched through its outgoing-rule prefixes, one matched through the extensions it owns, and one
 * that matches nothing, and asserts each resulting map. The second test calls the static grouping
 * method on its own.
 */
package com.lorvatix.xnet.model.pbxs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.sip.XellipDialPlan;
import com.lorvatix.xnet.model.sip.XellipDialPlanRule;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExternalSystemsDispatcherTest
{
	private static final XObjectId S1 = new XObjectId(XNetObjectType.SIPServerType, 1);
	private static final XObjectId S2 = new XObjectId(XNetObjectType.SIPServerType, 2);

	private static OutGoingRule rule(int id, String prefix)
	{
		OutGoingRule r = new OutGoingRule(id);
		r.setExtensionPrefix(prefix);
		return r;
	}

	private static ExternalExtension extension(int id, String number, XObjectId owner)
	{
		ExternalExtension ee = new ExternalExtension(id);
		ee.setExtension(number);
		ee.setOwnerXId(owner);
		return ee;
	}

	@Test
	void externalSystemsGoToTheServerOfTheirNumbers()
	{
		XellipDialPlan dp = new XellipDialPlan();
		// Dial plan for this test: numbers starting with 1 route to S1, numbers starting with 2
		// route to S2.
		dp.addRule(new XellipDialPlanRule("1", S1));
		dp.addRule(new XellipDialPlanRule("2", S2));
		ExternalServer byRule = new ExternalServer(1);
		// byRule owns no extension, so only its rule prefixes can place it: "25" is expected to
		// land under S2, while "9" matches neither plan prefix.
		byRule.setOutGoingRules(Arrays.asList(rule(1, "9"), rule(2, "25")));
		ExternalServer byExtension = new ExternalServer(2);
		// byExtension has no outgoing rules. It is placed through the extensions e1 and e2 that
		// name it as owner.
		ExternalServer unmatched = new ExternalServer(3);
		// unmatched has only the prefix "9" and owns no extension, so it appears under no key.
		unmatched.setOutGoingRules(Arrays.asList(rule(1, "9")));
		TrunkClient client = new TrunkClient(2);
		// e1 and e2 start with different plan prefixes, 1 and 2, yet the expected result lists
		// byExtension under S1 only.
		ExternalExtension e1 = extension(1, "150", byExtension.getXObjectId());
		ExternalExtension e2 = extension(2, "250", byExtension.getXObjectId());
		// e3 belongs to the trunk client; its number "260" is what puts the client under S2 in
		// dispatchTrunkClients.
		ExternalExtension e3 = extension(3, "260", client.getXObjectId());
		// Extension 4 has neither number nor owner and shows up in none of the results below.
		ExternalSystemsDispatcher esd = new ExternalSystemsDispatcher(dp, Arrays.asList(e1, e2, e3, new ExternalExtension(4)));

		Map<XObjectId, Collection<ExternalServer>> servers = esd.dispatchExternalServers(Arrays.asList(byRule, byExtension, unmatched));

		assertEquals(2, servers.size());
		assertEquals(Arrays.asList(byRule), servers.get(S2));
		assertEquals(Arrays.asList(byExtension), servers.get(S1));
		assertEquals(Collections.singletonMap(S2, Arrays.asList(client)), esd.dispatchTrunkClients(Arrays.asList(client)));
		// Only extensions owned by the given servers and clients are returned, in list order;
		// unmatched owns none and extension 4 has no owner.
		assertEquals(Arrays.asList(e1, e2, e3), esd.getExternalExtensionsForExternalSystems(Arrays.asList(byExtension, unmatched), Arrays.asList(client)));
		// When no server matches, the result is null rather than an empty map.
		assertNull(esd.dispatchExternalServers(Arrays.asList(unmatched)));
	}

	@Test
	void extensionsAreGroupedByOwner()
	{
		XObjectId tc = new XObjectId(XNetObjectType.TrunkClientType, 2);
		XObjectId es = new XObjectId(XNetObjectType.ExternalServerType, 2);
		ExternalExtension a = extension(1, "1", tc);
		ExternalExtension b = extension(2, "2", es);
		ExternalExtension c = extension(3, "3", tc);
		ExternalExtension noOwner = new ExternalExtension(4);

		// Extensions with no owner are grouped under the null key, and each group keeps input
		// order (a before c).
		Map<XObjectId, Collection<ExternalExtension>> byOwner = ExternalSystemsDispatcher.sortEEpsByOwner(Arrays.asList(a, b, c, noOwner));

		assertEquals(3, byOwner.size());
		assertEquals(Arrays.asList(a, c), byOwner.get(tc));
		assertEquals(Arrays.asList(b), byOwner.get(es));
		assertEquals(Arrays.asList(noOwner), byOwner.get(null));
		assertNull(ExternalSystemsDispatcher.sortEEpsByOwner(null));
	}
}
