package com.lorvatix.xnet.model.utils.filter;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compares strings, optionally ignoring case and optionally in reverse order.
 * 
 */
public class StringComparator implements Comparator<String>, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * By default, comparison ignores case and sorts in ascending order.
   */
  private boolean m_ignoreCase = true;
  private boolean m_ascending = true;

  /**
   * Descending swaps the arguments instead of negating, e.g. "a" against "b" is negative ascending
   * and positive descending. Null strings throw.
   */
  public int compare(String o1, String o2) {
    String s1 = (m_ascending) ? o1 : o2;
    String s2 = (m_ascending) ? o2 : o1;
    return (m_ignoreCase) ? s1.compareToIgnoreCase(s2) : s1.compareTo(s2);
  }

  /**
   * set the flag to treat differently each case.
   * 
   * @param ignoreCase
   */
  public void setIgnoreCase(boolean ignoreCase) {
    m_ignoreCase = ignoreCase;
  }

  /**
   * define sort mode. true if ascending order, irrelevant regarding to the
   * String concept, but sort can be reversed in this manner.
   * 
   * @param ascending
   */
  public void setAscending(boolean ascending) {
    m_ascending = ascending;
  }

}
