/*
 * Closed set of forced-state change values. Only the four constants below can exist, since the
 * constructor is private, and each one's text is its own field name.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRelHistEv value type
 */
public final class TypeChgForceState extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeChgForceState(String text) {
        this.setText(text);
    }

    /**
     * Hands the string and this class to EnumsUtil for the conversion; the texts given to the
     * constructor below, such as "TypeChgForceStateA", are the strings the constants carry.
     */
    public static TypeChgForceState valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeChgForceState.class, value);
    }

    public static final TypeChgForceState TypeChgForceStateX = new TypeChgForceState("TypeChgForceStateX"); // porte non forcée
    public static final TypeChgForceState TypeChgForceStateA = new TypeChgForceState("TypeChgForceStateA"); // Alarme violation porte
    public static final TypeChgForceState TypeChgForceStateI = new TypeChgForceState("TypeChgForceStateI"); // Porte ignorée
    public static final TypeChgForceState TypeChgForceStateE = new TypeChgForceState("TypeChgForceStateE"); // Effacement temporisation
}
