package com.lorvatix.xnet.model.utils;

import java.util.List;

public class CollectionsUtils {

	/**
	 * Removes the element at pos. A null list stays null and a pos out of range leaves the list as
	 * it is. Callers keep null for "none", so a list left empty gives null.
	 */
	public static <T> List<T> removeElementFromList(List<T> list, int pos) {
		if (null == list) {
			return null;
		}
		if ((pos < 0) || (pos >= list.size())) {
			return list;
		}
		list.remove(pos);
		return list.isEmpty() ? null : list;
	}
}
