/*
 * A checked exception with a plain message for failures while turning objects into XML.
 */
package com.lorvatix.xml.xmlhandler;

public class XWriterException extends Exception
{
    private static final long serialVersionUID = -7038303571165731474L;
    
    public XWriterException(final String string) {
        super(string);
    }
}
