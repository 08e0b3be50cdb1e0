package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.IElementWithId;

import java.io.Serializable;
import java.util.Comparator;

/**
 * comparator to compare two objects based on their id. Note that object with
 * the same id are always recognized different regarded to the fact they are
 * different or not
 * 
 */
public class IElementWithIdComparator implements Comparator<IElementWithId>, Serializable {

  public int compare(IElementWithId o1, IElementWithId o2) {
    if (o1.equals(o2)) {
      return 0;
    } else {
      int o1Id = o1.getId();
      int o2Id = o2.getId();
      if (o1Id == o2Id) {
        // Distinct objects with the same id are ordered by identity hash, so a sorted set keeps
        // both and the order is consistent whichever argument comes first.
        return Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
      } else {
        return o1.getId() - o2.getId();
      }
    }
  }
}
