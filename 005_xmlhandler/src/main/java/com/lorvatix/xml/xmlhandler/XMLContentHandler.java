/*
 * A SAX ContentHandler that also accepts setIgnoreWriteIfNextIsEmpty for a given tag.
 */
package com.lorvatix.xml.xmlhandler;

import org.xml.sax.ContentHandler;

public interface XMLContentHandler extends ContentHandler
{
    void setIgnoreWriteIfNextIsEmpty(String tag);
}
