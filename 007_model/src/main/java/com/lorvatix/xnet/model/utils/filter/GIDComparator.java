package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XNetObject;

import java.io.Serializable;
import java.util.Comparator;

/**
 * comparator to sort objects according to their global ids
 * 
 * @see XNetObject
 */
public class GIDComparator implements Comparator<XNetObject>, Serializable {
  public int compare(XNetObject o1, XNetObject o2) {
    // Negative when o1 has the lower id, e.g. ids 3 and 7 give -4.
    return o1.getId() - o2.getId();
  }
}
