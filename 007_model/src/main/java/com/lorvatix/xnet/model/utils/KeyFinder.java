/*
 * Serializable so that a container holding a key finder can be serialized with it.
 */
package com.lorvatix.xnet.model.utils;

import java.io.Serializable;

public interface KeyFinder<K,V> extends Serializable {

	K getKey(V o);
	
}
