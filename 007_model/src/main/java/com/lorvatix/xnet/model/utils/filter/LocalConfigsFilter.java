/*
 * Holds the object type whose local configurations are queried and a flag asking for ids only; the
 * constructor sets both through the setters, which can change them later.
 */
package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Filter on local configurations of a given type
 * 
 */
public final class LocalConfigsFilter extends SpecificFilter {

  private XNetObjectType m_type = null;
  private boolean m_idsOnly = false;

  public LocalConfigsFilter(XNetObjectType type, boolean idsOnly) {
    setType(type);
    setMidsOnly(idsOnly);
  }

  public void setType(XNetObjectType type) {
    m_type = type;
  }

  /**
   * type to filter on
   */
  public XNetObjectType getType() {
    return m_type;
  }

  public void setMidsOnly(boolean idsOnly) {
    m_idsOnly = idsOnly;
  }

  public boolean getMidsOnly() {
    return m_idsOnly;
  }
}
