/*
 * Enumeration built on BasicEnum with two constants, each labelled by its text.
 */
package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.BasicEnum;

/**
 * Type of target filters on Relations
 * 
 */
public final class TargetRelationsFilterType extends BasicEnum {

  private static final long serialVersionUID = 1L;

  /**
   * Private, so this class creates only the constants declared below.
   */
  private TargetRelationsFilterType(String text) {
    super();
    setText(text);
  }

  public static final TargetRelationsFilterType UsedInActions = new TargetRelationsFilterType(
              "Actions");

  public static final TargetRelationsFilterType UsedInTrigger = new TargetRelationsFilterType(
              "Trigger");

}
