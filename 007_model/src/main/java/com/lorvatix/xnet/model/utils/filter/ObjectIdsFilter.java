package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XObjectId;

import java.util.Collection;
import java.util.HashSet;

/**
 * apply a filter on a list of object ids
 * 
 */
public final class ObjectIdsFilter extends ObjectsFilter {

  private Collection<XObjectId> m_ids = null;
  /**
   * True by default. Only the two-argument constructor sets another value.
   */
  private boolean m_treatNotFoundAsError = true;

  /**
   * Ids stay null until the first add. In that state size() returns 0 and getIds() returns null.
   */
  public ObjectIdsFilter() {
    super();
  }

  public ObjectIdsFilter(XObjectId id) {
    addXObjextId(id);
  }

  /**
   * Keeps the caller's collection itself. Later changes to it show in the filter, and addXObjextId
   * adds into it.
   */
  public ObjectIdsFilter(Collection<XObjectId> ids) {
    m_ids = ids;
  }

  public ObjectIdsFilter(Collection<XObjectId> ids, boolean notFoundAsError) {
    m_ids = ids;
    setTreatNotFoundAsError(notFoundAsError);
  }

  public Collection<XObjectId> getIds() {
    return m_ids;
  }

  public boolean getTreatNotFoundAsError() {
    return m_treatNotFoundAsError;
  }

  public void setTreatNotFoundAsError(boolean b) {
    m_treatNotFoundAsError = b;
  }

  /** add a single object id to the list */
  public void addXObjextId(XObjectId xid) {
    if (null == m_ids) {
      m_ids = new HashSet<XObjectId>();
    }
    m_ids.add(xid);
  }

  /** number of ids in the filter */
  public int size() {
    if (null == m_ids)
      return 0;
    return m_ids.size();
  }
}
