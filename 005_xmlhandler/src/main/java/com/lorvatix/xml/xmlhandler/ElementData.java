/*
 * Holds two maps for one element, its child elements and its attributes, keyed by name. Both stay
 * null until set, and the getters return the stored map itself.
 */
package com.lorvatix.xml.xmlhandler;

import java.util.Map;

public class ElementData
{
    private Map<String, Object> elements = null;
    private Map<String, Object> attributes = null;

    public Map<String, Object> getAttributes()
    {
        return attributes;
    }

    public Map<String, Object> getElements()
    {
        return elements;
    }

    public void setAttributes(Map<String, Object> map)
    {
        attributes = map;
    }

    public void setElements(Map<String, Object> map)
    {
        elements = map;
    }
}
