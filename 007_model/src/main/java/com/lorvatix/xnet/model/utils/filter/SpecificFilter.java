package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * specific filter applying to a single object type
 * 
 */
public abstract class SpecificFilter extends ObjectsFilter {

  /**
   * FilterHelper.limitToRange returns subclasses unchanged and ignores the requested key range.
   */
  public abstract XNetObjectType getType();
}
