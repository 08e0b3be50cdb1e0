/*
 * Closed set of line-impedance states, from unknown through normal. The private constructor blocks
 * any other instance, and each constant keeps its field name as text.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRelHistEv value type
 */
public final class TypeChgImpedance extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeChgImpedance(String text) {
        this.setText(text);
    }

    public static TypeChgImpedance valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeChgImpedance.class, value);
    }

    /**
     * X marks an unknown impedance rather than a normal one; the normal case is N, at the end of
     * the list.
     */
    public static final TypeChgImpedance TypeChgImpedanceX = new TypeChgImpedance("TypeChgImpedanceX"); // inconnue
    public static final TypeChgImpedance TypeChgImpedanceD = new TypeChgImpedance("TypeChgImpedanceD"); // Double
    public static final TypeChgImpedance TypeChgImpedanceO = new TypeChgImpedance("TypeChgImpedanceO"); // Ouvert
    public static final TypeChgImpedance TypeChgImpedanceC = new TypeChgImpedance("TypeChgImpedanceC"); // court circuit
    public static final TypeChgImpedance TypeChgImpedanceN = new TypeChgImpedance("TypeChgImpedanceN"); // Normal
}
