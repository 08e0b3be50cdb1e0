package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Defines utils method for events.
 */
public class EventsHelper {

    /**
     * Helper method to check if a badge event is fit for a given type
     * 
     * @param t
     *            the type to check
     * @return true if event is fit for given type
     */
    public static boolean badgeEventFitForType(XNetObjectType t) {
        return (XNetObjectType.ReaderType.equals(t) || XNetObjectType.VideoType.equals(t) || XNetObjectType.AccessKeyboardInterfaceType
                .equals(t));
    }

}
