/*
 * A filter with no criteria of its own; all it carries is the extension point type returned by
 * getType.
 */
package com.lorvatix.xnet.model.utils.filter.xellip;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.filter.SpecificFilter;

public class AvailableExtensionsFilter extends SpecificFilter {
    @Override
    public XNetObjectType getType() {
        return XNetObjectType.XellipExtensionPointType;
    }
}
