/*
 * Stand-in for the outside library class com.eekboom.utils.Strings (not served by any registry).
 * Only the member that 001's MainTableRowSorter calls: a "natural" comparator in which runs of
 * digits compare by their value and other text case-insensitively, so 10.0.0.9 < 10.0.0.10.
 */
package com.eekboom.utils;

import java.math.BigInteger;
import java.util.Comparator;

public class Strings {

	private static final Comparator<String> NATURAL_COMPARATOR = new Comparator<String>() {
		@Override
		public int compare(String s1, String s2) {
			int i1 = 0;
			int i2 = 0;
			while (i1 < s1.length() && i2 < s2.length()) {
				char c1 = s1.charAt(i1);
				char c2 = s2.charAt(i2);
				if (Character.isDigit(c1) && Character.isDigit(c2)) {
					int e1 = endOfDigits(s1, i1);
					int e2 = endOfDigits(s2, i2);
					int cmp = new BigInteger(s1.substring(i1, e1)).compareTo(new BigInteger(s2.substring(i2, e2)));
					if (cmp != 0)
						return cmp;
					i1 = e1;
					i2 = e2;
				}
				else {
					int cmp = Character.compare(Character.toLowerCase(Character.toUpperCase(c1)), Character.toLowerCase(Character.toUpperCase(c2)));
					if (cmp != 0)
						return cmp;
					i1++;
					i2++;
				}
			}
			// the shorter text, once equal up to its end, comes first
			return (s1.length() - i1) - (s2.length() - i2);
		}
	};

	private Strings() {
	}

	private static int endOfDigits(String s, int start) {
		int end = start;
		while (end < s.length() && Character.isDigit(s.charAt(end)))
			end++;
		return end;
	}

	/**
	 * Comparator of texts in natural order: digit runs by value, the rest ignoring case.
	 */
	public static Comparator<String> getNaturalComparator() {
		return NATURAL_COMPARATOR;
	}
}
