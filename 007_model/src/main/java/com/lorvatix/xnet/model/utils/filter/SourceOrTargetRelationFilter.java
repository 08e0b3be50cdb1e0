package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Filter on relations that are associated to a specified target object. The
 * associated object can be a source or a target of the relation
 * 
 */
public class SourceOrTargetRelationFilter extends SpecificFilter {

  private XObjectId m_targetId = null;

  public SourceOrTargetRelationFilter(XObjectId tgid) {
    super();
    m_targetId = tgid;
  }

  /**
   * Always the relation type. FilterHelper hands this filter back unchanged when given a range.
   */
  public XNetObjectType getType() {
    return XNetObjectType.RelationType;
  }

  public XObjectId getTargetId() {
    return m_targetId;
  }
}
