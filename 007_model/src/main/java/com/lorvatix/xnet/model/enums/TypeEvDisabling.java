/*
 * Closed set of event-disabling scopes: all events, activation or inhibition. Only these three
 * instances are possible, since the constructor is private.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRel value type
 */
public final class TypeEvDisabling extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeEvDisabling(String text) {
        this.setText(text);
    }

    public static TypeEvDisabling valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeEvDisabling.class, value);
    }

    /**
     * Unlike the TypeChg classes, these texts are plain upper-case words, so valueOf takes a
     * string such as "ACTIVATION".
     */
    public static final TypeEvDisabling ALLEVENTS = new TypeEvDisabling("ALLEVENTS");
    public static final TypeEvDisabling ACTIVATION = new TypeEvDisabling("ACTIVATION");
    public static final TypeEvDisabling INHIBITION = new TypeEvDisabling("INHIBITION");
}
