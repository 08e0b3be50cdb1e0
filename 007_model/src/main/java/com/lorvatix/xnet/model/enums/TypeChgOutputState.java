/*
 * Closed set of output-state change values. The private constructor allows only the three
 * constants below, each holding its field name as text for valueOf.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRelHistEv value type
 */
public final class TypeChgOutputState extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeChgOutputState(String text) {
        this.setText(text);
    }

    public static TypeChgOutputState valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeChgOutputState.class, value);
    }

    public static final TypeChgOutputState TypeChgOutputStateX = new TypeChgOutputState("TypeChgOutputStateX");  // Au repos
    public static final TypeChgOutputState TypeChgOutputStateE = new TypeChgOutputState("TypeChgOutputStateE");  // Excitée
    /**
     * D has no trailing note; it is built and looked up the same way as the other two.
     */
    public static final TypeChgOutputState TypeChgOutputStateD = new TypeChgOutputState("TypeChgOutputStateD");
}
