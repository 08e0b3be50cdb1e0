package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Filter based on a criterion
 * 
 */
public abstract class ComparatorFilter<T> extends ObjectsFilter {

  /**
   * compare a given object line and say if the criterion is true
   * 
   * @param o
   *          given object
   * @return true if the object matches the criterion
   */
  public abstract boolean match(T o);

  /**
   * Object type the criterion applies to. It is declared apart from the parameter T.
   */
  public abstract XNetObjectType getXNetObjectType();
}
