package com.lorvatix.xnet.model.utils;

public interface KeyFinder<K,V> {

	/**
	 * Returns the key under which IndexedContainer stores o. A null key means o is not stored.
	 */
	K getKey(V o);
	
}
