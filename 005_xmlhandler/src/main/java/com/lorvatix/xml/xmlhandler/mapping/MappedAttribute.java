package com.lorvatix.xml.xmlhandler.mapping;

/**
 * Mapping for an xml attribute
 **/

public class MappedAttribute
{
}
