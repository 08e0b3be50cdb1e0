/*
 * Closed set of three video connector kinds, created only here through the private constructor,
 * whose texts equal the field names.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * CfgAudioVideoParams.VideoConnector value type
 */
public final class VideoConnector extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private VideoConnector(String text) {
        this.setText(text);
    }

    public static VideoConnector valueOf(String value) {
        return EnumsUtil.getValueFromString(VideoConnector.class, value);
    }

    public static final VideoConnector COAX = new VideoConnector("COAX");
    public static final VideoConnector DIFF = new VideoConnector("DIFF");
    /**
     * DIFFCOAX is a separate instance with its own text, not a combination of the DIFF and COAX
     * objects.
     */
    public static final VideoConnector DIFFCOAX = new VideoConnector("DIFFCOAX");
}
