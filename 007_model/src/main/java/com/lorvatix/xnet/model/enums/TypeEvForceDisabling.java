/*
 * Closed set of three forced-disabling values, created only here through the private constructor,
 * each storing its field name as text.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRel value type
 */
public final class TypeEvForceDisabling extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeEvForceDisabling(String text) {
        this.setText(text);
    }

    /**
     * Hands the string and this class to EnumsUtil; the texts the constants carry are full field
     * names such as "TypeEvForceDisablingF", not the one-letter suffix.
     */
    public static TypeEvForceDisabling valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeEvForceDisabling.class, value);
    }

    public static final TypeEvForceDisabling TypeEvForceDisablingX = new TypeEvForceDisabling("TypeEvForceDisablingX");
    public static final TypeEvForceDisabling TypeEvForceDisablingF = new TypeEvForceDisabling("TypeEvForceDisablingF");
    public static final TypeEvForceDisabling TypeEvForceDisablingN = new TypeEvForceDisabling("TypeEvForceDisablingN");
}
