/*
 * Stores objects in a hash map under keys that the supplied KeyFinder derives from each object, so
 * lookup, removal and replacement all work by key. Equality compares only the stored key-object
 * pairs.
 */
package com.lorvatix.xnet.model.utils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class IndexedContainer<K,V> implements Serializable {	

	
	private static final long serialVersionUID = 1L;
		
	/**
	 * Serialized with the stored objects, so a deserialized container still keys what is added.
	 */
	private KeyFinder<K,V> m_kf = null;

	private Map<K,V> m_objects = new HashMap<K,V>();
	
	
	public IndexedContainer(KeyFinder<K, V> kf) {
		// With a null key finder, the first addObject throws NullPointerException.
		m_kf = kf;
	}	
	
	public void addObject(V o) {
		K key = m_kf.getKey(o);
		// An object whose key is null is not stored, and an object with an equal key replaces the
		// earlier one.
		if (key != null) {
			m_objects.put(key, o);	
		}
		
	}
	
	public void removeObject(K key) {
		m_objects.remove(key);
	}
	
	public V getObject(K key) {
		return m_objects.get(key);
	}
	
	public Collection<V> getObjects() {
		// Builds a fresh set, so values that are equal to each other appear once.
		Collection<V> res = new HashSet<V>();
		res.addAll(m_objects.values());
		return res;
	}
	
	public void setObjects(Collection<V> objs) {
		m_objects.clear();
		if (objs != null) {			
			for (V v:objs) {				
				addObject(v);
			}
		}
	}
	
	public Collection<K> keySet() {
		// Returns the map's live key view, so removing a key through it removes that object.
		return m_objects.keySet();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		for (Iterator<V> iter = m_objects.values().iterator(); iter.hasNext();) {
			sb.append(iter.next()).append(nl);			
		}		
		return sb.toString();
	}
	
	public final int size() {
		return m_objects.size();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj != null) {
			if (obj instanceof IndexedContainer) {
				@SuppressWarnings("rawtypes")
                IndexedContainer otherIndexedContainer = (IndexedContainer) obj;
				return m_objects.equals(otherIndexedContainer.m_objects);
			}
		}
		return false;
	}

	public void clear() {
		m_objects.clear();
	}	
	public int hashCode() {
		// Constant, so equal containers always share a hash code.
		return 10;		
	}

}
