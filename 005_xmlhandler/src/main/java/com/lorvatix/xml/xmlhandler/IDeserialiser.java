/*
 * Turns an element's collected data into an object, given an existing object.
 */
package com.lorvatix.xml.xmlhandler;

import org.xml.sax.SAXException;

public interface IDeserialiser
{
    public Object deserialise(Object o, ElementData data) throws SAXException;
}
