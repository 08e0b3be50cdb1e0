/*
 * Closed set of input-state change values: three constants, with no others possible through the
 * private constructor.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRelHistEv value type
 */
public final class TypeChgInputState extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeChgInputState(String text) {
        this.setText(text);
    }

    public static TypeChgInputState valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeChgInputState.class, value);
    }

    /**
     * The fields and their texts spell "TypeChgt" with an extra t, unlike the class name, so
     * strings passed to valueOf use that spelling, for example "TypeChgtInputStateA".
     */
    public static final TypeChgInputState TypeChgtInputStateX = new TypeChgInputState("TypeChgtInputStateX");  // A l'état de repos
    public static final TypeChgInputState TypeChgtInputStateA = new TypeChgInputState("TypeChgtInputStateA");  // Activer
    public static final TypeChgInputState TypeChgtInputStateI = new TypeChgInputState("TypeChgtInputStateI");  // Inhiber
}
