package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * A dialplan maps dial prefixes to the servers that answer them. addRule keeps at most one rule
 * per prefix.
 */
public class XellipDialPlan extends XNetObject implements Cloneable
{
	private static final long serialVersionUID = 1L;
	/** Maximum number of digits for a number prefix */
	public final static int NUMBER_PREFIX_MAX_SIZE = 2;
	/**
	 * Number of prefixes that populateForInitialServer creates, "1" up to "9".
	 */
	public final static int NBDIALPREFIXES = 9;
	/** Collection of XellipDialPlanRule */
	private transient Collection<XellipDialPlanRule> m_rules = null;

	/** Constructor */
	public XellipDialPlan()
	{
		super(0);
		m_rules = createEmptyRuleSet();
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		out.writeObject(new ArrayList<XellipDialPlanRule>(m_rules));
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		m_rules = createEmptyRuleSet();
		Collection<XellipDialPlanRule> rules;
		try {
			rules = (Collection<XellipDialPlanRule>)in.readObject();
		}
		catch (OptionalDataException e) {
			// Data written without the rule list
			return;
		}
		if(null != rules) {
			m_rules.addAll(rules);
		}
	}

	/**
	 * @param sXid an XObjectId
	 * @return the collection of prefixes answered by the given server
	 */
	public Collection<String> getServerPrefixes(XObjectId sXid)
	{
		// Returns null rather than an empty collection when no rule points to the server.
		Collection<String> prefixes = null;
		for(XellipDialPlanRule r : m_rules) {
			if(sXid.equals(r.getServerXid())==true) {
				if(null==prefixes) {
					prefixes = new ArrayList<>();
				}
				prefixes.add(r.getPrefix());
			}
		}
		return prefixes;
	}

	/** Removes the given prefix from the collection of rules */
	public void removePrefix(String prefix)
	{
		// Only the first matching rule is removed. Because addRule keeps prefixes unique, at most
		// one rule can match.
		Iterator<XellipDialPlanRule> iterator = m_rules.iterator();
		XellipDialPlanRule r;
		while(iterator.hasNext()) {
			r = iterator.next();
			if(r.getPrefix().equals(prefix)==true) {
				iterator.remove();
				break;
			}
		}
	}

	/**
	 * Removes all rules
	 */
	public void removeAllPrefixes()
	{
		m_rules.clear();
	}

	/**
	 * Removes all rules with the given serverXid from the collection of rules
	 * @param xid a server xid
	 * @return true if rules are deleted, else false
	 */
	public boolean removeServer(XObjectId xid)
	{
		boolean modified = false;
		Iterator<XellipDialPlanRule> iter = m_rules.iterator();
		XellipDialPlanRule r;
		while(iter.hasNext()) {
			r = iter.next();
			if(xid.equals(r.getServerXid())==true) {
				iter.remove();
				modified = true;
			}
		}
		return modified;
	}

	public XellipDialPlan clone()
	{
		try {
			// super.clone is shallow, so the clone would otherwise share this rule set. It gets
			// its own set and a copy of each rule.
			XellipDialPlan clone = (XellipDialPlan)super.clone();
			clone.m_rules = createEmptyRuleSet();
			for(XellipDialPlanRule r : m_rules) {
				clone.addRule(r.clone());
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			log.error("Exception:",e);
			// Callers get null if cloning is refused.
			return null;
		}
	}

	/**
	 * If a rule with the same prefix already exists, only its server is replaced. The given object
	 * is not stored, so its ruleId and prefix2 are dropped.
	 */
	public void addRule(XellipDialPlanRule r)
	{
		// Search for a rule with the same prefix
		XellipDialPlanRule existingRule = null;
		for(XellipDialPlanRule xdpr : m_rules) {
			if(xdpr.getPrefix().equals(r.getPrefix())) {
				existingRule = xdpr;
				break;
			}
		}
		if(null==existingRule) {
			m_rules.add(r);
		} else {
			existingRule.setServerXid(r.getServerXid());
		}
	}

	public Collection<XellipDialPlanRule> getRules()
	{
		// This is a new set ordered by prefix only, and rules with the same prefix collapse into
		// one. Adding to or removing from it leaves the dialplan unchanged, but the rule objects
		// in it are shared.
		Collection<XellipDialPlanRule> rules = new TreeSet<XellipDialPlanRule>(new Comparator<XellipDialPlanRule>()
		{
			public int compare(XellipDialPlanRule r1, XellipDialPlanRule r2)
			{
				return r1.getPrefix().compareTo(r2.getPrefix());
			}
		});
		if(null != m_rules) {
			rules.addAll(m_rules);
		}
		return rules;
	}

	public boolean equals(Object obj)
	{
		if (this == obj) { return true; }
		if (!(obj instanceof XellipDialPlan)) { return false; }
		XellipDialPlan other = (XellipDialPlan) obj;

		// Only the rule collections are compared.
		if(EqualHelp.areEquals(m_rules, other.m_rules)==false) { return false; }

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("XellipDialPlan: ").append(nl);
		for(XellipDialPlanRule r : m_rules) {
			sb.append("\t").append(r).append(nl);
		}
		return sb.toString();
	}

	/**
	 * Holds the prefixes and servers that have been modified between two dialplans
	 */
	public static class XellipDialPlanModifications
	{
		private Collection<String> m_modifiedPrefixes = null;
		private Collection<XObjectId> m_modifiedServers = null;

		protected XellipDialPlanModifications(Collection<String> modifiedPrefixes,Collection<XObjectId> modifiedServers)
		{
			m_modifiedPrefixes = modifiedPrefixes;
			m_modifiedServers  = modifiedServers;
		}

		public Collection<String> getModifiedPrefixes()
		{
			return m_modifiedPrefixes;
		}

		public Collection<XObjectId> getModifiedServers()
		{
			return m_modifiedServers;
		}
	}

	/**
	 * Allows to identify the modifications between two dialplans<br>
	 * If a rule of the oldDp is not present in newDp : the prefix is added to the list of modified<br>
	 * If a rule of the newDp is not present in oldDp : the prefix is added to the list of modified<br>
	 * If a rule's server is modified : the prefix is added to the list of modified<br>
	 * @param oldDp The old dialplan <br>
	 * @param newDp The new dialplan <br>
	 * @return the modified prefixes and servers, or null if nothing was modified
	 */
	public static XellipDialPlanModifications findModifications(XellipDialPlan oldDp,XellipDialPlan newDp)
	{
		XellipDialPlanModifications result = null;
		Collection<String> modifiedPrefixes = null;
		Collection<XObjectId> modifiedServers = null;
		// The work is done on copies so that the caller's dialplans are not touched.
		XellipDialPlan workOldDp = oldDp.clone();
		XellipDialPlan workNewDp = newDp.clone();

		Collection<XellipDialPlanRule> oldRules = workOldDp.getRules();
		Collection<XellipDialPlanRule> newRules = workNewDp.getRules();

		// Workflow for oldDp
		// if a rule is not in new DP => must be added
		// if a rule is in new DP but config differs => must be added
		XellipDialPlanRule newR;
		for(XellipDialPlanRule oldR : oldRules) {
			boolean foundMatch = false;
			newR = null;
			Iterator<XellipDialPlanRule> iter = newRules.iterator();
			while(iter.hasNext()==true && foundMatch==false) {
				newR = iter.next();
				if(newR.getPrefix().equals(oldR.getPrefix())) {
					// found equivalent prefix, we check the server
					foundMatch = true;
					// Each matched new rule is removed here. After the loop, newRules holds only
					// the prefixes that oldDp lacks.
					iter.remove();
					break;
				}
			}

			boolean needUpdate = false;
			if(foundMatch==true) {
				// Check if the configured server has changed
				if(newR.getServerXid().equals(oldR.getServerXid())==false) {
					needUpdate = true;
				}
			} else {
				newR = null;
				needUpdate = true;
			}
			if(needUpdate==true) {
				if(null==modifiedPrefixes) {
					modifiedPrefixes = new HashSet<String>();
					modifiedServers = new HashSet<XObjectId>();
				}
				modifiedPrefixes.add(oldR.getPrefix());
				// Both the old server and, when the prefix still exists, the new server are
				// recorded as modified.
				modifiedServers.add(oldR.getServerXid());
				if(null!=newR) {
					modifiedServers.add(newR.getServerXid());
				}
			}
		}

		// We now should only have the configs that are only in newconfig
		if(newRules.size()>0) {
			for(XellipDialPlanRule r : newRules) {
				if(null==modifiedPrefixes) {
					modifiedPrefixes = new HashSet<String>();
					modifiedServers = new HashSet<XObjectId>();
				}
				modifiedPrefixes.add(r.getPrefix());
				modifiedServers.add(r.getServerXid());
			}
		}

		if(null!=modifiedPrefixes) {
			result = new XellipDialPlanModifications(modifiedPrefixes,modifiedServers);
		}

		// Null means the two dialplans route every prefix to the same server.
		return result;
	}

	/**
	 * Rules are ordered by ruleId, then prefix, then server. Rules are duplicates only when all
	 * three are equal.
	 */
	private Collection<XellipDialPlanRule> createEmptyRuleSet()
	{
		return new TreeSet<XellipDialPlanRule>(new Comparator<XellipDialPlanRule>()
		{
			public int compare(XellipDialPlanRule xdpr1, XellipDialPlanRule xdpr2)
			{
				int diff = xdpr1.getRuleId()-xdpr2.getRuleId();
				if(0 == diff)
				{
					diff = xdpr1.getPrefix().compareTo(xdpr2.getPrefix());
				}
				if(0 == diff)
				{
					diff = xdpr1.getServerXid().compareTo(xdpr2.getServerXid());
				}
				return diff;
			}
		});
	}

	/**
	 * @return the XObjectId allowing to reference the "main" dialplan
	 */
	public static XObjectId getMainDialPlanXObjectId()
	{
		// There is a single main dialplan, always with id 0. getXObjectId returns this id for
		// every instance.
		return new XObjectId(XNetObjectType.XellipDialPlan,0);
	}

	/** @return the number of rules in the dialplan */
	public int size()
	{
		return m_rules.size();
	}

	/** If this dialplan is empty, generates a standard initial dialplan by pointing every prefix from 1 to
	 * 9 to the xservXid parameter
	 * @param xservXid a server xid
	 */
	public void populateForInitialServer(XObjectId xservXid)
	{
		if(null == xservXid) { return; }

		// A dialplan that already has rules is left untouched.
		if(size()>0) { return; }

		// Else generate a standard initial dialplan if no rules was already found
		for(int d=0;d<NBDIALPREFIXES;d++) {
			addRule(new XellipDialPlanRule(String.valueOf(d+1),xservXid));
		}
	}

	/**
	 * Find the server that would handle an extension if the dialplan was to
	 * be applied to it
	 * @param extensionPrefix a prefix (ie. first 2 digits of an extension)
	 * @return the extension server XObjectId or null if no rule matches
	 */
	public XObjectId findServerMatch(String extensionPrefix)
	{
		// findServerMatch compares only as many leading characters as the shorter string has. The
		// first rule in set order wins. For example, extension "12" matches rule "1", and
		// extension "1" matches rule "12".
		if(null == extensionPrefix) { return null; }

		int extPrefixLen = extensionPrefix.length();
		for(XellipDialPlanRule xdpr : m_rules)
		{
			String rulePrefix = xdpr.getPrefix();
			int rulePrefixSize = rulePrefix.length();
			int compSize = extPrefixLen > rulePrefixSize ? rulePrefixSize : extPrefixLen;
			String extPrefComp = extensionPrefix.substring(0,compSize);
			String rulePrefComp = rulePrefix.substring(0,compSize);
			if(extPrefComp.equals(rulePrefComp))
			{
				return xdpr.getServerXid();
			}
		}
		return null;
	}

	/**
	 * @param dialPrefix a dial prefix
	 * @return the server Xid as configured in the current dialplan corresponding
	 * to the given dial prefix or null if no rule defines it
	 */
	public XObjectId getServerForPrefix(String dialPrefix)
	{
		if(null == dialPrefix) { return null; }

		for(XellipDialPlanRule xdpr : m_rules)
		{
			if(dialPrefix.equals(xdpr.getPrefix()))
			{
				return xdpr.getServerXid();
			}
		}
		return null;
	}

	/**
	 * Calculate a prefix floor/ceiling given the prefix size and the type of counter
	 * @param extensionsSize the digit count of the top-level extension number,
	 * ie "19" is returned if the prefixboundary is up, the prefix is "1"
	 * and the ext size is 2
	 * @param prefix the prefix value, ie "1" if we configured a notification
	 * attached to "1" when extsize==2
	 * @param up if true, the boundary is ceiling else it's flooring
	 * @return 19 if the prefixboundary is up and the prefix is "1" on extsize==2,
	 * 10 if prefixboundary is down and prefix==1
	 */
	public static int calculatePrefixBoundary(int extensionsSize, int prefix, boolean up)
	{
		// For up, prefix 1 and size 2: (1+1)*10-1 = 19. For down: 1*10 = 10. For up with size 3:
		// 2*100-1 = 199.
		int value = prefix+(up?1:0);
		for(int i=0;i<extensionsSize-1;i++){ value*=10; }
		return up?(value-1):value;
	}

	@Override
	public XObjectId getXObjectId() {
		return getMainDialPlanXObjectId();
	}
}
