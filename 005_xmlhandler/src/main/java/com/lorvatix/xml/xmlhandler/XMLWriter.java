/*
 * Writes one object as XML events to an XMLContentHandler, and getQualifiedName gives the DOCTYPE
 * root name.
 */
package com.lorvatix.xml.xmlhandler;

public interface XMLWriter
{
    void writeElement(final Object p0, final XMLContentHandler p1) throws XWriterException;
    
    String getQualifiedName();
}
