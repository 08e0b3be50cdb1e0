/*
 * Describes a key range over one or more object types; keys are held as plain Objects, and
 * FilterHelper.limitToRange casts them to Integer.
 */
package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;
import java.util.HashSet;

/**
 * apply a filter on a key range for the given types
 * 
 */
public final class RangeFilter extends ObjectsFilter {

  private Collection<XNetObjectType> m_types = null;
  private Object m_startKey = null;
  private Object m_endKey = null;

  public RangeFilter(XNetObjectType t, Object startkey, Object endKey) {
    super();
    // The single-type constructor builds its own set, whereas the collection constructor keeps the
    // caller's collection, so later changes to that collection show through.
    m_types = new HashSet<XNetObjectType>();
    m_types.add(t);
    m_startKey = startkey;
    m_endKey = endKey;
  }

  public RangeFilter(Collection<XNetObjectType> ts, Object startkey, Object endKey) {
    super();
    m_types = ts;
    m_startKey = startkey;
    m_endKey = endKey;
  }

  public Object getEndKey() {
    return m_endKey;
  }

  public Object getStartKey() {
    return m_startKey;
  }

  public Collection<XNetObjectType> getTypes() {
    return m_types;
  }

}
