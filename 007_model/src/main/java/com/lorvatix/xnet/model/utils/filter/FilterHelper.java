/*
 * Narrows an existing object filter to a key range, with the result depending on the filter's
 * kind: an all-objects filter becomes a range filter, an id list keeps only ids in range, a range
 * filter is intersected, and a specific filter is returned unchanged. Null means nothing can match
 * or the kind is not handled.
 */
package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.XObjectId;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * helpful class to filter objects / ids
 * 
 */
public class FilterHelper {

  public static ObjectsFilter limitToRange(ObjectsFilter f, Object startKey, Object endKey) {
    ObjectsFilter result = null;
    if (f instanceof AllObjectsFilter) {
      AllObjectsFilter af = (AllObjectsFilter) f;
      result = new RangeFilter(af.getType(), startKey, endKey);
    } else {
      if (f instanceof ObjectIdsFilter) {
        // Both keys must be Integers on this path and the range path, or the cast throws
        // ClassCastException.
        int start = ((Integer) startKey).intValue();
        int end = ((Integer) endKey).intValue();
        ObjectIdsFilter oif = (ObjectIdsFilter) f;
        Collection<XObjectId> xids = oif.getIds();
        Collection<XObjectId> filteredIds = new HashSet<XObjectId>();
        Iterator<XObjectId> it = xids.iterator();
        while (it.hasNext()) {
          XObjectId xid = it.next();
          int id = xid.getId();
          // Bounds are inclusive: range 5..10 keeps ids 5 and 10.
          if (id >= start && id <= end) {
            filteredIds.add(xid);
          }
        }
        // If no id is in range, null is returned rather than an empty filter.
        if (filteredIds.size() > 0) {
          result = new ObjectIdsFilter(filteredIds);
        }
      } else {
        if (f instanceof RangeFilter) {
          RangeFilter rf = (RangeFilter) f;
          int initialStart = ((Integer) rf.getStartKey()).intValue();
          int initialEnd = ((Integer) rf.getEndKey()).intValue();
          int start = ((Integer) startKey).intValue();
          int end = ((Integer) endKey).intValue();
          // Example: existing 10..20 with requested 15..30 gives 15..20, while 25..30 gives null.
          if (start > initialEnd || end < initialStart) {
            result = null;
          } else {
            int newStart = (start >= initialStart) ? start : initialStart;
            int newEnd = (end <= initialEnd) ? end : initialEnd;
            // The new filter shares the original's types collection instead of copying it.
            result = new RangeFilter(rf.getTypes(), Integer.valueOf(newStart),
                        Integer.valueOf(newEnd));
          }
        } else {
          if (f instanceof SpecificFilter) {
            result = f;
          }
        }
      }
    }
    return result;
  }
}
