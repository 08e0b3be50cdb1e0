package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

/**
 * get all relations that are linked to a collection of equipments to be sources
 * or targets of the relations
 * 
 */
public class SourceOrTargetRelOnMultiEquipmentsFilter extends SpecificFilter {

  private Collection<XObjectId> m_eqptXids = null;

  /**
   * Holds the caller's collection itself, so later edits to it change the filter. The type is
   * always relations.
   */
  public SourceOrTargetRelOnMultiEquipmentsFilter(Collection<XObjectId> eqptXids) {
    super();
    m_eqptXids = eqptXids;
  }

  public XNetObjectType getType() {
    return XNetObjectType.RelationType;
  }

  public Collection<XObjectId> getEqptXIds() {
    return m_eqptXids;
  }
}
