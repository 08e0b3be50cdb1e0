/*
 * Closed set of block-request values. The private constructor limits instances to the three
 * constants below, each tagged with its own field name as text, and valueOf turns such a string
 * back into a constant.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRelHistEv value type
 */
public final class TypeChgBlocage extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeChgBlocage(String text) {
        this.setText(text);
    }

    public static TypeChgBlocage valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeChgBlocage.class, value);
    }

    public static final TypeChgBlocage TypeChgBlocageX = new TypeChgBlocage("TypeChgBlocageX");  // Blocage demandé
    public static final TypeChgBlocage TypeChgBlocageB = new TypeChgBlocage("TypeChgBlocageB");  // Déblocage demandé
    public static final TypeChgBlocage TypeChgBlocageU = new TypeChgBlocage("TypeChgBlocageU");  // Inconnu
}
