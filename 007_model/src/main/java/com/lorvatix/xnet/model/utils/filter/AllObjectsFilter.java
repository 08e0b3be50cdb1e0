package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * apply a filter on all objects of the specified type
 * 
 */
public final class AllObjectsFilter extends ObjectsFilter {

  private XNetObjectType m_type = null;

  /**
   * FilterHelper turns this filter into a RangeFilter on the same type.
   */
  public AllObjectsFilter(XNetObjectType t) {
    super();
    m_type = t;
  }

  public XNetObjectType getType() {
    return m_type;
  }
}
