package com.lorvatix.xnet.model.utils.filter;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

/**
 * get a collection of macros which have the specified target id
 * 
 */
public class TargetMacrosMatcherFilter extends SpecificFilter {

  private IGIDMatcher m_matcher = null;

  /**
   * The matcher is kept as given. This class adds no check of its own.
   */
  public TargetMacrosMatcherFilter(IGIDMatcher matcher) {
    super();
    m_matcher = matcher;
  }

  @Override
  public XNetObjectType getType() {
    return XNetObjectType.MacroFunctionType;
  }

  public IGIDMatcher getIGIDMatcher() {
    return m_matcher;
  }
}
