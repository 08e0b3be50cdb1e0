/*
 * An XMessageException subtype that passes its tag and message unchanged to the base class.
 */
package com.lorvatix.xml.xmlhandler;

public class XEmptyElementException extends XMessageException
{
    private static final long serialVersionUID = -2278253279655393202L;

    public XEmptyElementException(final String TAG, final String message) {
        super(TAG, message);
    }
}
