package com.lorvatix.xnet.model.utils.equality;

/**
 * Helper to help equality detection
 * 
 */
public class EqualHelp {

  /**
   * Check equality of two objects. null objects are already tolerated.
   * 
   * @param o1
   * @param o2
   * @return True if each of objects is similar
   */
  public static boolean areEquals(Object o1, Object o2) {
    if (o1 == null) {
      return o2 == null;
    } else {
      // A null o2 gives false through the equals contract.
      return (o1.equals(o2));
    }
  }

  /**
   * Compare each String on "canonical" representation. (trim each item before
   * comparing)
   * 
   * @param s1
   * @param s2
   * @return true id ech item are similar, after trim.
   */
  public static boolean areTrimedEquals(String s1, String s2) {
    if (s1 == null)
      return s2 == null;
    else {
      // Without this check, s2.trim() below would throw on a null s2.
      if (null == s2)
        return false;
      // Only leading and trailing whitespace is ignored, e.g. " a " equals "a", but "a b" does not
      // equal "ab".
      return s1.trim().equals(s2.trim());
    }
  }

  /**
   * Check equality of two objects. null objects are already tolerated.
   * 
   * @param o1
   * @param o2
   * @return True if each of objects is similar
   */
  public static boolean areEqualsIgnoreCase(String o1, String o2) {
    if (o1 == null) {
      return o2 == null;
    } else {
      return (o1.equalsIgnoreCase(o2));
    }
  }

  /**
   * Compare each String on "canonical" representation. (trim each item before
   * comparing)
   * 
   * @param s1
   * @param s2
   * @return true id ech item are similar, after trim.
   */
  public static boolean areTrimedEqualsIgnoreCase(String s1, String s2) {
    if (s1 == null)
      return s2 == null;
    else {
      if (null == s2)
        return false;
      // Trim is applied before the case-insensitive comparison.
      return s1.trim().equalsIgnoreCase(s2.trim());
    }
  }

  /**
   * Compare each String, but null or empty string are considered as the same
   * thing.
   * 
   * @param s1
   * @param s2
   * @return true if each item are equals, and/or considered as half empty.
   */
  public static boolean areEqualsNotEmpty(String s1, String s2) {
    if (s1 == null) {
      return s2 == null || 0 == s2.length();
    } else {
      // An empty s1 matches a null or empty s2. Otherwise a null s2 never matches.
      return (0 == s1.length()) ? s2 == null || 0 == s2.length() : s1.equals(s2);
    }
  }
}
