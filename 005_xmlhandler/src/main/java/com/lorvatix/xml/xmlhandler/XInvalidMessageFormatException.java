/*
 * A tagged XMessageException, raised here for elements with no handler and for unparseable dates.
 */
package com.lorvatix.xml.xmlhandler;

public class XInvalidMessageFormatException extends XMessageException
{
    private static final long serialVersionUID = -2555729452719067755L;

    public XInvalidMessageFormatException(final String TAG, final String message) {
        super(TAG, message);
    }
}
