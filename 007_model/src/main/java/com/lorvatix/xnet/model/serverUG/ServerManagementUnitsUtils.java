package com.lorvatix.xnet.model.serverUG;

import java.util.Collection;

/**
 * Some services used to determine if a list of UGs contains/match another one<br>
 * The class actually contains two static methods<br>
 */
public class ServerManagementUnitsUtils {

	/**
	 * Check if all the UG ID of the second list exist in the first list
	 * 
	 * @param availableUGs
	 *            The first list (to match with)
	 * @param ugsTomatch
	 *            The second list to match
	 * @return true if first list contains all id of the second, false otherwise if second contains at least one id
	 *         which is not into first
	 */
	public static boolean firstUGsContainAllSecondUGs(Collection<Integer> availableUGs, Collection<Integer> ugsTomatch) {
		// A null availableUGs always gives false. A null ugsTomatch counts as no requirement and
		// gives true whenever availableUGs is non-null, even if it is empty.
		boolean match = false;
		if (null != availableUGs) {
			if (null == ugsTomatch) {
				match = true;
			}
			else {
				// all second must be into first
				match = availableUGs.containsAll(ugsTomatch);
			}
		}
		return match;
	}

	/**
	 * Check if at least one id from first list is found into second list
	 * 
	 * @param ugids1
	 *            The first list (to match with)
	 * @param ugids2
	 *            The second list to match
	 * @return true if contains at least one matching ID between the 2 lists, false otherwise
	 */
	public static boolean gotMatchingUG(Collection<Integer> ugids1, Collection<Integer> ugids2) {
		boolean match = false;
		if (null != ugids1 && null != ugids2) {

			// Stops at the first shared ID. Either list null or empty gives false. For example
			// {1,2} and {2,5} give true.
			for (Integer ugId : ugids1) {
				if (ugids2.contains(ugId)) {
					match = true;
					break;
				}
			}
		}
		return match;
	}
}
