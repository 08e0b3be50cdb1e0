/*
 * Writes an object into a DOM document under a given node.
 */
package com.lorvatix.xml.xmlhandler;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface ISerialiser
{
    public Object serialise(Object o, Document doc, Node element);
}
