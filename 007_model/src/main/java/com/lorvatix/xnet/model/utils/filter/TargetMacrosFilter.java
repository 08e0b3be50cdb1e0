package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Filter on macros that are linked to a specified target object.
 * 
 */
public class TargetMacrosFilter extends SpecificFilter {

  private XObjectId m_targetXid = null;

  public TargetMacrosFilter(XObjectId xid) {
    super();
    m_targetXid = xid;
  }

  @Override
  public XNetObjectType getType() {
    // Always the macro function type. FilterHelper never narrows this filter by key range.
    return XNetObjectType.MacroFunctionType;
  }

  public XObjectId getTargetXid() {
    return m_targetXid;
  }

}
