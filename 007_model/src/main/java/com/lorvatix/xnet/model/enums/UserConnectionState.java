/*
 * Two-value connection state for a user, C or D, each held as its full field name text. The
 * private constructor prevents any third value.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * SfGuardUser connectionState value type
 */
public final class UserConnectionState extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private UserConnectionState(String text) {
        this.setText(text);
    }

    /**
     * Takes the full text, for example "ConnectionStateD", not the single letter.
     */
    public static UserConnectionState valueOf(String value) {
        return EnumsUtil.getValueFromString(UserConnectionState.class, value);
    }

    public static final UserConnectionState ConnectionStateC = new UserConnectionState("ConnectionStateC");
    public static final UserConnectionState ConnectionStateD = new UserConnectionState("ConnectionStateD");
}
