/*
 * Declares one lookup that derives a key of type K from any object.
 */
package com.lorvatix.xnet.model.utils;

public interface IKeyFinderBasic<K>  {

	K getKey(Object o);
	
}
