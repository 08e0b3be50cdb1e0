/*
 * Closed set of door-alarm change values. The private constructor means only the four constants
 * here exist, and each stores its field name as text.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUserRelHistEv value type
 */
public final class TypeChgDoorAlarm extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private TypeChgDoorAlarm(String text) {
        this.setText(text);
    }

    public static TypeChgDoorAlarm valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeChgDoorAlarm.class, value);
    }

    public static final TypeChgDoorAlarm TypeChgDoorAlarmX = new TypeChgDoorAlarm("TypeChgDoorAlarmX");  // Porte fermée
    public static final TypeChgDoorAlarm TypeChgDoorAlarmL = new TypeChgDoorAlarm("TypeChgDoorAlarmL");  // Porte ouverte trop longtemps
    public static final TypeChgDoorAlarm TypeChgDoorAlarmF = new TypeChgDoorAlarm("TypeChgDoorAlarmF");  // Porte forcée
    /**
     * TypeChgDoorAlarmN has no trailing note, but it is built like the others and carries the text
     * "TypeChgDoorAlarmN" for valueOf.
     */
    public static final TypeChgDoorAlarm TypeChgDoorAlarmN = new TypeChgDoorAlarm("TypeChgDoorAlarmN");
}
