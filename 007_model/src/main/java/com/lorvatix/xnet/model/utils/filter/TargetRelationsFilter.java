/*
 * Selects relations linked to a target object id, and adds a kind that says whether actions or
 * triggers are meant.
 */
package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * define a filter to get all relations that matches a specific target id
 * 
 */
public final class TargetRelationsFilter extends SpecificFilter {

  /**
   * Defaults to UsedInActions, so a filter whose setter is never called asks for the actions kind.
   */
  private TargetRelationsFilterType m_TargetRelationsFilterType = TargetRelationsFilterType.UsedInActions;
  private XObjectId m_targetId = null;

  public TargetRelationsFilter(XObjectId tgid) {
    super();
    m_targetId = tgid;
  }

  public XNetObjectType getType() {
    return XNetObjectType.RelationType;
  }

  public XObjectId getTargetId() {
    return m_targetId;
  }

  public void setTargetRelationsFilterType(TargetRelationsFilterType t) {
    m_TargetRelationsFilterType = t;
  }

  public TargetRelationsFilterType getTargetRelationsFilterType() {
    return m_TargetRelationsFilterType;
  }
}
