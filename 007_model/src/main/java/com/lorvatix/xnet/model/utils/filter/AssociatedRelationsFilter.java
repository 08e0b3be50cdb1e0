/*
 * Carries a global id for a relation query, with the object type fixed to relations; the id stays
 * 0 unless given.
 */
package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * filter to get associated relations gid
 * 
 */
public class AssociatedRelationsFilter extends SpecificFilter {

  private int m_associatedGid = 0;

  public AssociatedRelationsFilter(int gid) {
    super();
    m_associatedGid = gid;
  }

  @Override
  public XNetObjectType getType() {
    return XNetObjectType.RelationType;
  }

  public int getAssociatedGid() {
    return m_associatedGid;
  }

}
