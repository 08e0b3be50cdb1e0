package com.lorvatix.xnet.model.utils.matcher;

/**
 * Generic form of the gid matchers, for any object type K.
 */
public interface ObjectMatcher<K> {
	/**
	 * Determine if a given object matches its various criterias
	 * @param obj the object to test
	 * @return true if match else false
	 */
	public boolean match(K obj);
}
